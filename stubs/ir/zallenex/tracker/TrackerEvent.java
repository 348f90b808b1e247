// Stand-in for the live tracker SDK (ir.zallenex.tracker, not served by any registry):
// the callbacks of a publisher and of a subscriber, called on the main thread.
package ir.zallenex.tracker;

import android.location.Location;

public interface TrackerEvent {

    interface PublishListener {
        /** A location of this device was published. */
        void publishedLocation(Location location);

        void onFailure(PublisherError error);

        void onLiveTrackerDisconnected();
    }

    interface SubscribeListener {
        /** A location was published on a topic the subscriber follows. */
        void onLocationReceived(String topic, Location location);

        void onFailure(SubscriberError error);

        void onLiveTrackerDisconnected();
    }
}
