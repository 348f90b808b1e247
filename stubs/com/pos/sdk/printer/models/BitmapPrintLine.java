// Stand-in for the POS terminal printer SDK (com.pos.sdk.printer, a vendor jar no registry serves):
// a picture line of a print job.
package com.pos.sdk.printer.models;

import android.graphics.Bitmap;

public class BitmapPrintLine extends PrintLine {

    private final Bitmap bitmap;

    public BitmapPrintLine(Bitmap bitmap, int position) {
        super(position);
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
