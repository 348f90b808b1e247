// Stand-in for the Bixolon printer SDK's printer connection (com.bixolon.printer, a vendor jar no
// registry serves). There is no printer to reach: connecting always succeeds, state changes and
// completions go to the caller's handler as the SDK's messages, and what is printed is kept in
// PRINTED_BITMAPS and PRINTED_COMMANDS for a run to read.
package com.bixolon.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BixolonPrinter {

    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_PRINT_COMPLETE = 8;
    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;

    /** Every picture printed, oldest first. */
    public static final List<Bitmap> PRINTED_BITMAPS = Collections.synchronizedList(new ArrayList<>());
    /** Every other print command, as text such as "line 10,10,20,10,1", oldest first. */
    public static final List<String> PRINTED_COMMANDS = Collections.synchronizedList(new ArrayList<>());

    private final Handler handler;
    private boolean connected;

    public BixolonPrinter(Context context, Handler handler, Looper looper) {
        this.handler = handler;
    }

    /** Connects to the printer at the (Bluetooth) address; an empty address stays disconnected. */
    public void connect(String address) {
        if (address == null || address.isEmpty()) {
            sendState(STATE_NONE);
            return;
        }
        sendState(STATE_CONNECTING);
        connected = true;
        sendState(STATE_CONNECTED);
    }

    public void disconnect() {
        if (!connected) return;
        connected = false;
        sendState(STATE_NONE);
    }

    /** Asks which pictures are stored in the printer's memory; this printer stores none. */
    public void getDefinedNvImageKeyCodes() {
    }

    public void printLine(int x1, int y1, int x2, int y2, int thickness, boolean getResponse) {
        if (!connected) return;
        PRINTED_COMMANDS.add("line " + x1 + "," + y1 + "," + x2 + "," + y2 + "," + thickness);
        if (getResponse) send(MESSAGE_PRINT_COMPLETE, 0);
    }

    /**
     * Prints the picture in the file. A width of -1 takes the paper width (384 dots) and 0 the
     * picture's own; alignment, level, dither and compress shape the dots and are not kept.
     */
    public void printBitmap(String path, int alignment, int width, int level, boolean dither,
                            boolean compress, boolean getResponse) {
        if (!connected) return;
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) return;
        int target = width == -1 ? 384 : width <= 0 ? bitmap.getWidth() : width;
        if (target != bitmap.getWidth()) {
            int height = Math.max(1, Math.round(bitmap.getHeight() * (float) target / bitmap.getWidth()));
            bitmap = Bitmap.createScaledBitmap(bitmap, target, height, true);
        }
        PRINTED_BITMAPS.add(bitmap);
        if (getResponse) send(MESSAGE_PRINT_COMPLETE, 0);
    }

    private void sendState(int state) {
        send(MESSAGE_STATE_CHANGE, state);
    }

    private void send(int what, int arg1) {
        if (handler != null) handler.obtainMessage(what, arg1, 0).sendToTarget();
    }
}
