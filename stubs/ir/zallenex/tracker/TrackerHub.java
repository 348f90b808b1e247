// Stand-in for the live tracker SDK (ir.zallenex.tracker, not served by any registry):
// the broker between publishers and subscribers. The vendor's tracking server cannot be reached
// from here, so locations are relayed within this process: a subscriber hears every location a
// publisher in the same app publishes on a matching topic.
package ir.zallenex.tracker;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

final class TrackerHub {

    private static final List<Subscriber> SUBSCRIBERS = new ArrayList<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TrackerHub() {
    }

    static synchronized void add(Subscriber subscriber) {
        if (!SUBSCRIBERS.contains(subscriber)) SUBSCRIBERS.add(subscriber);
    }

    static synchronized void remove(Subscriber subscriber) {
        SUBSCRIBERS.remove(subscriber);
    }

    static void publish(String topic, Location location) {
        List<Subscriber> targets = new ArrayList<>();
        synchronized (TrackerHub.class) {
            for (Subscriber subscriber : SUBSCRIBERS) {
                if (matches(subscriber.topicFilter(), topic)) targets.add(subscriber);
            }
        }
        for (Subscriber subscriber : targets) {
            Location copy = new Location(location);
            post(() -> subscriber.deliver(topic, copy));
        }
    }

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /**
     * MQTT-style topic filters: levels are separated by '/', '+' matches one level and a final
     * '#' matches all remaining levels. "a/#" matches "a/b" and "a/b/c".
     */
    static boolean matches(String filter, String topic) {
        String[] f = filter.split("/", -1);
        String[] t = topic.split("/", -1);
        for (int i = 0; i < f.length; i++) {
            if (f[i].equals("#")) return i == f.length - 1;
            if (i >= t.length) return false;
            if (!f[i].equals("+") && !f[i].equals(t[i])) return false;
        }
        return f.length == t.length;
    }
}
