// Stand-in for the Urovo device ROM's printer API (android.device.PrinterManager, part of that
// vendor's system image, not of any SDK a registry serves). It draws each page into a bitmap; a
// printed page is kept in PRINTED_PAGES, in order, for a run to read.
package android.device;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrinterManager {

    /** Every page printed on any PrinterManager, oldest first. */
    public static final List<Bitmap> PRINTED_PAGES = Collections.synchronizedList(new ArrayList<>());

    public static final int PRNSTS_OK = 0;
    /** The printer has not been opened. */
    public static final int PRNSTS_ERR_DRIVER = -257;

    private boolean open;
    private int pageWidth = 384;
    private Bitmap page;

    public void open() {
        open = true;
    }

    public void close() {
        open = false;
        page = null;
    }

    public int getStatus() {
        return open ? PRNSTS_OK : PRNSTS_ERR_DRIVER;
    }

    /** A height of -1 lets the page grow with what is drawn on it. */
    public int setupPage(int width, int height) {
        pageWidth = width > 0 ? width : 384;
        page = height > 0 ? blank(pageWidth, height) : null;
        return PRNSTS_OK;
    }

    /** The darkness setting of the print head; a drawn page is kept as it is. */
    public void setGrayLevel(int level) {
    }

    public int drawBitmap(Bitmap bitmap, int x, int y) {
        if (bitmap == null) return PRNSTS_OK;
        int needed = y + bitmap.getHeight();
        if (page == null) {
            page = blank(pageWidth, Math.max(1, needed));
        } else if (page.getHeight() < needed) {
            Bitmap taller = blank(pageWidth, needed);
            new Canvas(taller).drawBitmap(page, 0, 0, null);
            page = taller;
        }
        new Canvas(page).drawBitmap(bitmap, x, y, null);
        return PRNSTS_OK;
    }

    /** Prints the page drawn so far; the rotation is not applied. */
    public int printPage(int rotation) {
        if (!open) return PRNSTS_ERR_DRIVER;
        if (page != null) PRINTED_PAGES.add(page.copy(Bitmap.Config.ARGB_8888, false));
        return PRNSTS_OK;
    }

    /** Feeds paper; nothing is kept for it. */
    public int paperFeed(int steps) {
        return open ? PRNSTS_OK : PRNSTS_ERR_DRIVER;
    }

    public int clearPage() {
        page = null;
        return PRNSTS_OK;
    }

    private static Bitmap blank(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }
}
