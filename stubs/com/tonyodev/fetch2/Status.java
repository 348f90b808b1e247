// Stand-in for the Fetch2 download library (com.tonyodev.fetch2, not served by any registry):
// the states of a download.
package com.tonyodev.fetch2;

public enum Status {
    QUEUED, DOWNLOADING, PAUSED, COMPLETED, CANCELLED, FAILED, DELETED
}
