// Stand-in for the KishCore card terminal SDK (com.kishcore.sdk, a vendor library no registry serves):
// told when a print has finished, on the main thread.
package com.kishcore.sdk.hybrid.api;

public interface PrintCallback {
    void onFinish();
}
