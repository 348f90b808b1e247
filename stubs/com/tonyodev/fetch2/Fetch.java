// Stand-in for the Fetch2 download library (com.tonyodev.fetch2, not served by any registry):
// the download manager. Requests are downloaded over HTTP(S) one at a time into their file;
// observers hear every change on the main thread.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.FetchObserver;
import com.tonyodev.fetch2core.Func;

public interface Fetch {

    /** Queues the request; func hears the queued request, func2 why it was refused. */
    Fetch enqueue(Request request, Func<Request> func, Func<Error> func2);

    Fetch pause(int id);

    Fetch resume(int id);

    Fetch cancel(int id);

    /** Stops the download and deletes its file. */
    Fetch delete(int id);

    Fetch attachFetchObserversForDownload(int id, FetchObserver<Download>... observers);

    Fetch removeFetchObserversForDownload(int id, FetchObserver<Download>... observers);

    /** Stops all downloads and observers; later calls do nothing. */
    void close();

    class Impl {
        private Impl() {
        }

        public static Fetch getInstance(FetchConfiguration configuration) {
            return new HttpFetch(configuration);
        }
    }
}
