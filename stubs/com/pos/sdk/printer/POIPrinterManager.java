// Stand-in for the POS terminal printer SDK (com.pos.sdk.printer, a vendor jar no registry serves):
// the terminal's built-in printer. Lines are queued and printed by beginPrint; every printed line
// is kept in PRINTED_LINES, in order, for a run to read.
package com.pos.sdk.printer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pos.sdk.printer.models.BitmapPrintLine;
import com.pos.sdk.printer.models.PrintLine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class POIPrinterManager {

    public interface IPrinterListener {
        void onStart();

        void onFinish();

        void onError(int errorCode, String errorMessage);
    }

    public static final int PRINTER_STATE_NORMAL = 0;
    /** The printer has not been opened. */
    public static final int PRINTER_STATE_NOT_OPEN = 4;
    public static final int ERROR_NO_CONTENT = 1;

    /** Every line printed on any POIPrinterManager, oldest first. */
    public static final List<PrintLine> PRINTED_LINES = Collections.synchronizedList(new ArrayList<>());

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<PrintLine> queue = new ArrayList<>();
    private boolean open;

    public POIPrinterManager(Context context) {
    }

    public void open() {
        open = true;
    }

    public void close() {
        open = false;
        queue.clear();
    }

    public int getPrinterState() {
        return open ? PRINTER_STATE_NORMAL : PRINTER_STATE_NOT_OPEN;
    }

    /** Darkness of the print; the kept lines are as they were sent. */
    public void setPrintGray(int gray) {
    }

    public void addPrintLine(PrintLine line) {
        queue.add(line);
    }

    /**
     * Prints the queued lines; the listener hears onStart, then onFinish, or onError when the
     * printer is not open or a picture line has no picture.
     */
    public void beginPrint(IPrinterListener listener) {
        List<PrintLine> job = new ArrayList<>(queue);
        queue.clear();
        boolean isOpen = open;
        handler.post(() -> {
            listener.onStart();
            if (!isOpen) {
                listener.onError(PRINTER_STATE_NOT_OPEN, "printer is not open");
                return;
            }
            for (PrintLine line : job) {
                if (line instanceof BitmapPrintLine && ((BitmapPrintLine) line).getBitmap() == null) {
                    listener.onError(ERROR_NO_CONTENT, "bitmap line without a bitmap");
                    return;
                }
            }
            PRINTED_LINES.addAll(job);
            listener.onFinish();
        });
    }
}
