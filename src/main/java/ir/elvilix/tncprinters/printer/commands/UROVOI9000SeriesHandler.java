/*
 * Prints bitmaps through android.device.PrinterManager, doing all printer work on one background
 * thread that owns a Looper. The constructor starts that thread, whose run method publishes
 * mPrintHandler. startPrint waits for that handler and posts the bitmap as message 0, and the
 * handler calls printBitmap on the print thread. printBitmap opens the printer and prints only
 * when the status is 0. updatePrintStatus then shows a toast for known error codes and calls
 * endPrint, which clears the page and closes the printer.
 */
package ir.elvilix.tncprinters.printer.commands;

import android.content.Context;
import android.device.PrinterManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

public class UROVOI9000SeriesHandler {

    private PrinterManager mPrinterManager;
    private final Context context;

    private final CustomThread thread;
    /**
     * Written by the print thread and polled by startPrint; volatile so the polling thread sees
     * the assignment.
     */
    private volatile Handler mPrintHandler;

    public UROVOI9000SeriesHandler(Context context) {
        this.context = context;
        thread = new CustomThread();
        thread.start();
    }

    public void startPrint(Bitmap bitmap) {
        // wait until the print thread has set up its handler
        while (mPrintHandler == null || !thread.isAlive()) { }

        final Message msg = mPrintHandler.obtainMessage(0);
        msg.obj = bitmap;
        msg.sendToTarget();
    }

    private void printBitmap(Bitmap bitmap) {
        instantiatePrinterManager();

        int printStatus = mPrinterManager.getStatus();
        mPrinterManager.setupPage(384, -1);
        mPrinterManager.setGrayLevel(4);

        // A non-zero status skips drawing and printing and goes straight to updatePrintStatus.
        if (printStatus == 0) {
            if (bitmap != null) {
                mPrinterManager.drawBitmap(bitmap, 30, 0);
            } else {
                showToast("Picture is null");
            }
            // The print result replaces the earlier status, so a failure here is reported as well.
            printStatus = mPrinterManager.printPage(0);
            mPrinterManager.paperFeed(16);
        }

        updatePrintStatus(printStatus);
    }

    @SuppressWarnings("unused")
    public void endPrint() {
        if (mPrinterManager != null) {
            mPrinterManager.clearPage();
            mPrinterManager.close();
        }

        // The print thread is excluded because a thread joining itself would wait forever. When
        // called from updatePrintStatus, the current thread is the print thread, so no join
        // happens.
        if (thread != null && thread.isAlive() && Thread.currentThread() != thread) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the manager once but opens it on every print, since endPrint closes it after each
     * job.
     */
    private void instantiatePrinterManager() {
        if (mPrinterManager == null) mPrinterManager = new PrinterManager();
        mPrinterManager.open();
    }

    private void updatePrintStatus(int status) {
        // Only these six codes show a message. Status 0 and any other value show nothing, but
        // endPrint still runs.
        if (status == -1) {
            showToast("کاغذ پرینتر تمام شده است.");
        } else if (status == -2) {
            showToast("دمای پرینتر بیش از حد زیاد شده است.");
        } else if (status == -3) {
            showToast("ولتاژ ورودی پرینتر پایین است.");
        } else if (status == -4) {
            showToast("پرینتر مشغول است.");
        } else if (status == -256) {
            showToast("خطا در پرینتر!");
        } else if (status == -257) {
            showToast("خطا در درایور پرینتر!");
        }

        endPrint();
    }

    private void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    private class CustomThread extends Thread {
        @Override
        public void run() {
            // prepare must run before the Handler is built on this thread's Looper. loop then
            // blocks here, handling messages until the Looper quits.
            Looper.prepare();
            mPrintHandler = new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    final int what = msg.what;
                    if (what == 0) {
                        final Bitmap bitmap = (Bitmap) msg.obj;
                        printBitmap(bitmap);
                    }
                }
            };
            Looper.loop();
        }
    }
}
