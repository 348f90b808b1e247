// Stand-in for the IKCCC (Iran Kish) external payment SDK (ir.ikccc.externalpayment, a vendor library no registry serves):
// sends a picture to the terminal's printer. What is sent is kept in PRINTED_BITMAPS, in order,
// for a run to read.
package ir.ikccc.externalpayment;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrinterRequest {

    /** Every picture sent to the printer, oldest first. */
    public static final List<Bitmap> PRINTED_BITMAPS = Collections.synchronizedList(new ArrayList<>());

    public PrinterRequest(Context context) {
    }

    /** False when there is no picture to send. */
    public boolean sendBigBitmap(Bitmap bitmap) {
        if (bitmap == null) return false;
        PRINTED_BITMAPS.add(bitmap);
        return true;
    }
}
