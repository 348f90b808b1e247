// Stand-in for the Dravalor jpos printer SDK (com.dravalor, a vendor library no registry serves):
// the ARIA cipher the LKP31 printer's encrypted mode uses. The cipher itself is not reproduced
// here: the key is taken, but encoding fails, so only the printer's plain mode works. (No screen
// of the app uses the encrypted mode.)
package com.dravalor.request.android;

import java.security.InvalidKeyException;

public final class ARIAEngine {

    private static final ARIAEngine INSTANCE = new ARIAEngine();

    private byte[] key;

    private ARIAEngine() {
    }

    public static ARIAEngine getInstance() {
        return INSTANCE;
    }

    /** Takes a 128, 192 or 256 bit key. */
    public synchronized void enable_ARIA(byte[] key, int keyBits) throws InvalidKeyException {
        if (keyBits != 128 && keyBits != 192 && keyBits != 256 || key == null || key.length * 8 < keyBits) {
            throw new InvalidKeyException("ARIA key must have 128, 192 or 256 bits");
        }
        this.key = java.util.Arrays.copyOf(key, keyBits / 8);
    }

    public synchronized byte[] encode_ARIA(byte[] data) throws InvalidKeyException {
        if (key == null) throw new InvalidKeyException("ARIA is not enabled");
        throw new UnsupportedOperationException("ARIA encryption is not part of this stand-in");
    }
}
