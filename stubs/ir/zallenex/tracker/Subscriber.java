// Stand-in for the live tracker SDK (ir.zallenex.tracker, not served by any registry):
// follows the locations published on a topic (see TrackerHub for where they come from).
package ir.zallenex.tracker;

import android.content.Context;
import android.location.Location;

public class Subscriber {

    private final Context context;
    private final String apiKey;
    private final String topic;
    private final TrackerEvent.SubscribeListener listener;
    private boolean ready;

    private Subscriber(Context context, String apiKey, String topic, TrackerEvent.SubscribeListener listener) {
        this.context = context;
        this.apiKey = apiKey;
        this.topic = topic;
        this.listener = listener;
    }

    /** Problems with the arguments are reported through the listener when the subscriber starts. */
    public static Subscriber getLiveTracker(Context context, String apiKey, String topic,
                                            TrackerEvent.SubscribeListener listener) {
        return new Subscriber(context, apiKey, topic, listener);
    }

    public synchronized boolean isReady() {
        return ready;
    }

    public synchronized void start() {
        SubscriberError error = null;
        if (context == null) error = SubscriberError.MISSING_CONTEXT;
        else if (apiKey == null || apiKey.trim().isEmpty()) error = SubscriberError.MISSING_API_KEY;
        else if (topic == null || topic.trim().isEmpty()) error = SubscriberError.MISSING_TRACK_ID;
        if (error != null) {
            SubscriberError failure = error;
            if (listener != null) TrackerHub.post(() -> listener.onFailure(failure));
            return;
        }
        ready = true;
        TrackerHub.add(this);
    }

    /** Stops following the topic; the listener is told it is disconnected. */
    public synchronized void stop() {
        boolean wasReady = ready;
        ready = false;
        TrackerHub.remove(this);
        if (wasReady && listener != null) TrackerHub.post(listener::onLiveTrackerDisconnected);
    }

    String topicFilter() {
        return topic;
    }

    void deliver(String publishedTopic, Location location) {
        synchronized (this) {
            if (!ready) return;
        }
        if (listener != null) listener.onLocationReceived(publishedTopic, location);
    }
}
