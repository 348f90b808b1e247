// Stand-in for the rest of the Teldano barcode decoder SDK (com.teldano.decodesdk, a vendor library no registry serves):
// told when the scanner starts decoding.
package com.teldano.decodesdk;

public interface StartListener {
    void onDecodeStart();
}
