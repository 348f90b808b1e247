/*
 * Renders a bitmap onto a white RGB_565 page, converts the page into rows of one-bit printer data,
 * passes them through GZIPFrame.codec and sends the result with the inherited driver. drawGraphic
 * drives the sequence. SetImageBitmap scales wide images, zp_page_create and createPaint set up
 * the shared page fields, and the bitmap is drawn. zp_page_print then encodes, sends and releases
 * the page. The page fields hold a page only between zp_page_create and zp_page_free, so these
 * steps must keep this order.
 */
package ir.elvilix.tncprinters.printer.commands;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import ir.elvilix.tncprinters.GlobalSetting;
import ir.elvilix.tncprinters.printer.Preferences;
import ir.elvilix.tncprinters.printer.drivers.PaperWidth;
import ir.elvilix.tncprinters.printer.handlers.BasePrinterService;
import ir.elvilix.tncprinters.printer.handlers.ValueHolder;

import java.util.ArrayList;

public class UROVOK319Handler extends BasePrinterService {
    public UROVOK319Handler() {
    }

    public UROVOK319Handler(Context ctx, Preferences.DeviceType deviceType) throws Exception {
        super(ctx, deviceType);
    }


    /**
     * Page state shared by the drawGraphic steps; zp_page_free resets it after each print.
     */
    private int myBitmapWidth = 0;
    private int myBitmapHeight = 0;
    private Canvas myCanvas = null;
    private Bitmap myBitmap = null;
    private Paint myPaint = null;
    private Bitmap bitmappublic;



    public void drawGraphic(int x, int y, Bitmap bitmap) {
        bitmappublic = bitmap;
        SetImageBitmap();
        // The page is exactly the size of the bitmap, so x and y shift the image within that same
        // area.
        zp_page_create(bitmappublic.getWidth(), bitmappublic.getHeight());
        createPaint();
        myCanvas.drawBitmap(bitmappublic, x, y, myPaint);
        zp_page_print();
    }

    private void zp_page_create(double x, double y) {
        myBitmapWidth = (int) x;
        myBitmapHeight = (int) y;
        // drawColor fills the page white first, so transparent parts of the drawn bitmap print as
        // blank.
        myBitmap = Bitmap.createBitmap(myBitmapWidth, myBitmapHeight, Bitmap.Config.RGB_565);
        myCanvas = new Canvas(myBitmap);
        myCanvas.drawColor(Color.WHITE);
    }

    private void createPaint() {
        myPaint = new Paint();
        myPaint.setColor(Color.BLACK);
        myPaint.setTextSize(30 + 6);
        myPaint.setTextAlign(Paint.Align.LEFT);//設置繪製起始點
        myPaint.setStrokeWidth(1);
    }

    private void zp_page_print() {

        // Rows are limited to 800 pixels; anything wider is cut off on the right.
        if (myBitmapWidth > 800) myBitmapWidth = 800;

        // Each row is 4 header bytes plus ceil(width/8) data bytes. Width 384 gives x = 48 and
        // size 52, so 100 rows fill 5200 bytes.
        int x = (myBitmapWidth + 7) / 8;
        int size = (x + 4);
        byte[] bmpb = new byte[size * myBitmapHeight];

        int pixels[] = new int[myBitmapWidth * myBitmapHeight];

        myBitmap.getPixels(pixels, 0, myBitmapWidth, 0, 0, myBitmapWidth, myBitmapHeight);

        int _offset = 0;

        // each row: 1F 10, row length in bytes (low, high), then one bit per pixel
        for (int h1 = 0; h1 < myBitmapHeight; h1++) {

            bmpb[_offset] = (byte) 0x1F;
            bmpb[_offset + 1] = (byte) 0x10;
            bmpb[_offset + 2] = (byte) (x % 256);
            bmpb[_offset + 3] = (byte) (x / 256);

            for (int w1 = 0; w1 < x; w1++) {
                bmpb[(_offset + 4) + w1] = 0x00;
            }

            for (int w1 = 0; w1 < myBitmapWidth; w1++) {
                int pix = pixels[(myBitmapWidth * h1) + w1];
                int red = ((pix >> 16) & 0xFF);
                int green = ((pix >> 8) & 0xFF);
                int blue = ((pix >> 0) & 0xFF);

                int rgb = 0;
                // An average below 153 prints as a dot: (150,150,150) prints and (160,160,160)
                // does not.
                rgb = (red + green + blue) / 3;

				if (rgb < 153) {
					// Bit order is most significant first, so w1 = 9 sets 0x40 in the row's second
					// data byte.
					bmpb[(_offset + 4) + (w1 / 8)] |= 0x80 >> (w1 % 8);
				}

            }
            bmpb[_offset + 2] = (byte) (x % 256);
            bmpb[_offset + 3] = (byte) (x / 256);
            _offset = _offset + size;
        }


        // _offset now equals size times height, the number of bytes filled, and is passed as the
        // length.
        byte[] printbuffer = GZIPFrame.codec(bmpb, _offset);


        sendData(printbuffer);
        zp_page_free();
        zp_page_clear();

    }

    private void sendData(byte[] data) {
        if (data.length > 0) {
            driver.print(data);
        }
    }

    private void zp_page_free() {
        // Recycles the page bitmap, so each zp_page_create allows only one zp_page_print.
        myBitmap.recycle();
        myBitmap = null;
        myCanvas = null;
        myPaint = null;
        myBitmapHeight = 0;
        myBitmapWidth = 0;
    }

    private void zp_page_clear() {
        if (myCanvas != null) myCanvas.drawColor(Color.WHITE);
    }

    @Override
    public void disconnect() {
        if (driver != null)
            driver.disconnect();
    }


    @Override
    public PaperWidth getPaperWidth() {
        return new PaperWidth(192, 384, 576, 832);
    }

    @Override
    public void printReport(ArrayList<ValueHolder> holderArrayList, int feedMode) {
    }


    private void SetImageBitmap() {
        // Only images wider than 601 pixels are scaled, to the configured paper width with the
        // aspect ratio kept. An 800x1200 image scaled to width 576 becomes 576x864.
        if (bitmappublic.getWidth() > 601) {
            Bitmap bitmap = bitmappublic;
            float newWidth = paperWidth.getValueByName(GlobalSetting.printerPreferences.paperWidth);
            float newHeight = bitmap.getHeight() * newWidth / bitmap.getWidth();
            bitmappublic = getResizedBitmap(bitmap, (int) newWidth, (int) newHeight);
        }
    }

    /**
     * Returns a scaled copy and recycles bm. A bitmap wider than 601 pixels passed to drawGraphic
     * must therefore not be used by the caller afterwards.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // create a matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bit map
        matrix.postScale(scaleWidth, scaleHeight);
        // recreate the new Bitmap
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, false);
        bm.recycle();
        return resizedBitmap;
    }

    @Override
    public int getEMS() {
        return 16;
    }

    @Override
    protected void pirntBMPImage(int compression, int dpi, int start, int finish, Bitmap bitmap) {

    }
}
