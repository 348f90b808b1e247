/*
 * Lays out one table row of bitmaps. Each image wider than its column is shrunk to the column
 * width, and the row height is the height of the tallest image. Each cell is then positioned by
 * the alignment bits in flag and passed to a delegate that draws it into the output stream. Column
 * widths for the layout come from the images' pixel widths.
 */
package ir.elvilix.tncprinters.printer.handlers;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class PrinterCalculatorForBitmap extends AbstractPrinterCalculator<Bitmap> {
    private IBitmapOperatorDelegate delegate;

    public PrinterCalculatorForBitmap(IBitmapOperatorDelegate d) {
        this.delegate = d;
    }

    @Override
    public int appendARowTable(Column[] cols,  Bitmap[] bmps, int dy, byte flag, ByteArrayOutputStream out) {
    // با توجه به طول محاسبه شود
        resizeImages(bmps, cols);
        Bitmap[] ba = new Bitmap[1];
        int lenCols = bmps.length;
        // Starting at 1 keeps the returned row height at least 1.
        int rowHeight = 1;
        for (int k = 0; k < lenCols; k++) {
            if (rowHeight < bmps[k].getHeight()) {
                rowHeight = bmps[k].getHeight();
            }
        }
        for (int k = 0; k < lenCols; k++) {
            ba[0] = bmps[k];
            printACell(rowHeight, dy, cols[k], ba, flag, out);
        }
        return rowHeight;
    }

    @Override
    protected void printACell(int rowHeight, int dy, Column cols, Bitmap[] bmps, byte flag, ByteArrayOutputStream out) {
        int vm, hm;
        if ((flag & ValueHolder.ALIGN_VERTICALLY_CENTER) == ValueHolder.ALIGN_VERTICALLY_CENTER) { // vertical center
            vm = (rowHeight - bmps[0].getHeight()) / 2;
        } else if ((flag & ValueHolder.ALIGN_TOP) == ValueHolder.ALIGN_TOP) { // vertical top
            vm = 0;
        } else if ((flag & ValueHolder.ALIGN_BOTTOM) == ValueHolder.ALIGN_BOTTOM) { // vertical bottom
            vm = rowHeight - bmps[0].getHeight();
        } else
            vm = 0;

        if ((flag & ValueHolder.ALIGN_HORIZONTALLY_CENTER) == ValueHolder.ALIGN_HORIZONTALLY_CENTER) { // horizontal center
            hm = (cols.width - bmps[0].getWidth()) / 2;
        } else if ((flag & ValueHolder.ALIGN_RIGHT) > 0) { // horizontal right
            hm = cols.width - bmps[0].getWidth();
        } else
            hm = 0;
        this.delegate.printBitmap(cols.leftMargine + hm, dy + vm, bmps[0].getWidth(), rowHeight, bmps[0], out);
    }

    @Override
    protected Integer[] getColsLength(Bitmap[] cols) {
        Integer[] widths = new Integer[cols.length];
        for (int k = widths.length - 1; k >= 0; k--) {
            widths[k] = cols[k].getWidth();

        }
        return widths;

    }

    private void resizeImages(Bitmap[] bmps, Column[] cols) {
        // جاءيي با فاصله ها هم بايد يک درصد محاسبه شود
        int w;
        for (int k = 0; k < bmps.length; k++) {
            w = cols[k].width;
            // An image exactly as wide as its column is also rescaled, to the same size. For a
            // 400x80 image in a 100-wide column, nh is 100 / 400 * 80 = 20. Math.max keeps the
            // height at least 1.
            if (bmps[k].getWidth() >= w) {
                int nh = Math.max(1, (int) (((float) w / bmps[k].getWidth()) * bmps[k].getHeight()));
                bmps[k] = Bitmap.createScaledBitmap(bmps[k], w, nh, false);
            }
        }
    }


    public interface IBitmapOperatorDelegate {
        public void printBitmap(int dx, int dy, int w, int h, Bitmap bm, ByteArrayOutputStream out);

    }


}
