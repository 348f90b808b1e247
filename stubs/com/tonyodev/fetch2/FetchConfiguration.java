// Stand-in for the Fetch2 download library (com.tonyodev.fetch2, not served by any registry):
// the settings a Fetch instance is made with.
package com.tonyodev.fetch2;

import android.content.Context;

public class FetchConfiguration {

    final Context context;
    final int autoRetryMaxAttempts;

    private FetchConfiguration(Context context, int autoRetryMaxAttempts) {
        this.context = context;
        this.autoRetryMaxAttempts = autoRetryMaxAttempts;
    }

    public static class Builder {
        private final Context context;
        private int autoRetryMaxAttempts;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /** How often a failed download is tried again before it is reported as failed. */
        public Builder setAutoRetryMaxAttempts(int attempts) {
            this.autoRetryMaxAttempts = Math.max(0, attempts);
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(context, autoRetryMaxAttempts);
        }
    }
}
