// Stand-in for the Fetch2 download library (com.tonyodev.fetch2, not served by any registry):
// why an observer is being told about a download.
package com.tonyodev.fetch2core;

public enum Reason {
    OBSERVER_ATTACHED,
    DOWNLOAD_QUEUED,
    DOWNLOAD_STARTED,
    DOWNLOAD_PROGRESS_CHANGED,
    DOWNLOAD_PAUSED,
    DOWNLOAD_RESUMED,
    DOWNLOAD_COMPLETED,
    DOWNLOAD_CANCELLED,
    DOWNLOAD_DELETED,
    DOWNLOAD_ERROR
}
