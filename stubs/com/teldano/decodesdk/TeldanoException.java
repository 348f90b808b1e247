// Stand-in for the rest of the Teldano barcode decoder SDK (com.teldano.decodesdk, a vendor library no registry serves):
// an error of the decoder service, with its code.
package com.teldano.decodesdk;

public class TeldanoException extends RuntimeException {

    private final int errorCode;

    public TeldanoException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
