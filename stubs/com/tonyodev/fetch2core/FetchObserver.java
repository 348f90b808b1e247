// Stand-in for the Fetch2 download library (com.tonyodev.fetch2, not served by any registry):
// an observer told of every change of a download, on the main thread.
package com.tonyodev.fetch2core;

public interface FetchObserver<T> {
    void onChanged(T data, Reason reason);
}
