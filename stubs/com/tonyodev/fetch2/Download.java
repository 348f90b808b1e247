// Stand-in for the Fetch2 download library (com.tonyodev.fetch2, not served by any registry):
// a snapshot of one download's state as handed to observers.
package com.tonyodev.fetch2;

public final class Download {

    private final int id;
    private final Status status;
    private final int progress;
    private final Error error;
    private final int autoRetryAttempts;

    Download(int id, Status status, int progress, Error error, int autoRetryAttempts) {
        this.id = id;
        this.status = status;
        this.progress = progress;
        this.error = error;
        this.autoRetryAttempts = autoRetryAttempts;
    }

    public int getId() {
        return id;
    }

    public Status getStatus() {
        return status;
    }

    /** Percent done, 0..100, or -1 while the size is unknown. */
    public int getProgress() {
        return progress;
    }

    public Error getError() {
        return error;
    }

    /** How many times the download was retried after a failure. */
    public int getAutoRetryAttempts() {
        return autoRetryAttempts;
    }
}
