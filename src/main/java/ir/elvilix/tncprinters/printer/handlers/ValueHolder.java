/*
 * Holds the content of one printed block: either a bitmap, or rows of data with border and
 * alignment bit flags. Rows are read one at a time by getNextValue. A row is either converted by
 * the fetcher or used directly as a String array. The fetcher can ask for iteration to restart
 * from the first row.
 */
package ir.elvilix.tncprinters.printer.handlers;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class ValueHolder<T> {
    public static final byte BOX_AROUND_TABLE = 1;
    public static final byte BOX_AROUND_ROW = 2;
    public static final byte BOX_AROUND_COLUMN = 4;
    public static final byte NO_BORDER = 0;

    public static final byte ALIGN_RIGHT = 1;
    public static final byte ALIGN_LEFT = 2;
    /**
     * Centre is both bits set, so readers must test with mask equality and check it before left or
     * right.
     */
    public static final byte ALIGN_HORIZONTALLY_CENTER = ALIGN_LEFT + ALIGN_RIGHT;
    public static final byte ALIGN_TOP = 4;
    public static final byte ALIGN_BOTTOM = 8;
    public static final byte ALIGN_VERTICALLY_CENTER = ALIGN_TOP + ALIGN_BOTTOM;
    /**
     * All four alignment bits, value 15.
     */
    public static final byte ALIGN_CENTER = ALIGN_HORIZONTALLY_CENTER + ALIGN_VERTICALLY_CENTER;

    private List<T> arr = null;
    private float[] colWidthPercent = null;
    private int counter = 0;
    private byte drawBorder = NO_BORDER;
    /**
     * A one-element array so the fetcher can write the restart flag back through its parameter.
     */
    private Boolean[] reset = new Boolean[]{false};
    private Bitmap bmp = null;
    private byte align;
    private boolean distributeSpaceBetweenTextsFairly;
    private IOnReadData<T> fetcher;

    public ValueHolder(Bitmap bmp) {
        this.bmp = bmp;
    }

    public ValueHolder(List<T> values, IOnReadData<T> fetcher, byte drawBorder, byte align, float... colWidthPercent) {
        this.arr = values;
        this.fetcher = fetcher;
        this.colWidthPercent = colWidthPercent;
        this.drawBorder = drawBorder;
        this.align = align;
    }

    /**
     * Stores the whole varargs array as a single row with no fetcher, so getNextValue casts it
     * back to String[].
     */
    @SuppressWarnings("unchecked")
    public ValueHolder(boolean distributeSpaceBetweenTextsFairly, byte drawBorder, byte align, String... values) {
        arr = new ArrayList<>();
        arr.add((T) values);
        this.distributeSpaceBetweenTextsFairly = distributeSpaceBetweenTextsFairly;
        this.drawBorder = drawBorder;
        this.align = align;
    }

    /**
     * Returns null once all rows are read. When the fetcher sets reset[0], the counter returns to
     * 0 and the flag is cleared, so the next call starts again at the first row. This needs arr
     * set by a list-based constructor.
     */
    public String[] getNextValue() {
        if (counter < arr.size()) {
            String[] res = fetcher != null ? fetcher.getValues(arr.get(counter), reset) : (String[]) arr.get(counter);
            if (reset[0]) {
                counter = 0;
                reset[0] = false;
            } else
                counter++;

            return res;
        } else {
            return null;
        }
    }

    public Bitmap getImage() {
        return bmp;
    }

    public float[] getColWidth() {
        return colWidthPercent;
    }

    public byte getDrawBorderType() {
        return drawBorder;
    }

    public boolean getUsageOfBalancedSpaceDistribution() {
        return distributeSpaceBetweenTextsFairly;
    }

    public byte getAlign() {
        return align;
    }

    public interface IOnReadData<T> {
        String[] getValues(T resource, Boolean[] resetCounter);
    }

}
