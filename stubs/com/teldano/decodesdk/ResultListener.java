// Stand-in for the rest of the Teldano barcode decoder SDK (com.teldano.decodesdk, a vendor library no registry serves):
// receives decoded barcodes: all of one scan, then the first on its own.
package com.teldano.decodesdk;

import java.util.List;

public interface ResultListener {
    void onDecodeResults(List<String> data, List<String> type);

    void onDecodeResult(String data, String type);
}
