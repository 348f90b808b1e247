// Stand-in for the live tracker SDK (ir.zallenex.tracker, not served by any registry):
// why a subscriber could not start.
package ir.zallenex.tracker;

public enum SubscriberError {
    INITIALIZE_ERROR, TELEPHONY_PERMISSION, MISSING_API_KEY, MISSING_TRACK_ID, MISSING_CONTEXT
}
