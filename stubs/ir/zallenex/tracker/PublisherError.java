// Stand-in for the live tracker SDK (ir.zallenex.tracker, not served by any registry):
// why a publisher could not start.
package ir.zallenex.tracker;

public enum PublisherError {
    MISSING_CONTEXT, MISSING_API_KEY, MISSING_TRACK_ID, LOCATION_PERMISSION
}
