// Stand-in for the live tracker SDK (ir.zallenex.tracker, not served by any registry):
// publishes this device's location on a topic at a fixed interval, taking it from the
// platform's location providers (see TrackerHub for who receives it).
package ir.zallenex.tracker;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

public class Publisher {

    private final Context context;
    private final String apiKey;
    private final String topic;
    private final TrackerEvent.PublishListener listener;
    private long intervalMs;
    private boolean ready;
    private boolean listening;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            publish(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private Publisher(Context context, String apiKey, String topic, TrackerEvent.PublishListener listener) {
        this.context = context;
        this.apiKey = apiKey;
        this.topic = topic;
        this.listener = listener;
    }

    /**
     * Problems with the arguments are reported through the listener when the publisher starts.
     * The flag is accepted for the SDK's background mode, which this stand-in does not have.
     */
    public static Publisher getLiveTracker(Context context, String apiKey, String topic, boolean flag,
                                           TrackerEvent.PublishListener listener) {
        return new Publisher(context, apiKey, topic, listener);
    }

    public synchronized boolean isReady() {
        return ready;
    }

    /** Starts publishing a location at most every intervalMs milliseconds. */
    public synchronized void start(int intervalMs) {
        this.intervalMs = intervalMs;
        PublisherError error = null;
        if (context == null) error = PublisherError.MISSING_CONTEXT;
        else if (apiKey == null || apiKey.trim().isEmpty()) error = PublisherError.MISSING_API_KEY;
        else if (topic == null || topic.trim().isEmpty()) error = PublisherError.MISSING_TRACK_ID;
        else if (!hasLocationPermission()) error = PublisherError.LOCATION_PERMISSION;
        if (error != null) {
            fail(error);
            return;
        }
        ready = true;
        listen();
    }

    /** Stops publishing; the listener is told it is disconnected. */
    public synchronized void stop() {
        boolean wasReady = ready;
        ready = false;
        unlisten();
        if (wasReady && listener != null) TrackerHub.post(listener::onLiveTrackerDisconnected);
    }

    /** Stops taking locations until onResume; the publisher stays ready. */
    public synchronized void onPause() {
        unlisten();
    }

    public synchronized void onResume() {
        if (ready) listen();
    }

    private boolean hasLocationPermission() {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void listen() {
        if (listening) return;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return;
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (manager.getAllProviders().contains(provider)) {
                    manager.requestLocationUpdates(provider, intervalMs, 0f, locationListener, Looper.getMainLooper());
                    listening = true;
                }
            }
        } catch (SecurityException e) {
            ready = false;
            fail(PublisherError.LOCATION_PERMISSION);
        }
    }

    private void unlisten() {
        if (!listening) return;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) manager.removeUpdates(locationListener);
        listening = false;
    }

    private void fail(PublisherError error) {
        if (listener != null) TrackerHub.post(() -> listener.onFailure(error));
    }

    private void publish(Location location) {
        synchronized (this) {
            if (!ready) return;
        }
        if (listener != null) listener.publishedLocation(location);
        TrackerHub.publish(topic, location);
    }
}
