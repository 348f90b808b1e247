// Stand-in for the GPrinter SDK's image helpers (com.gprinter, a vendor jar no registry
// serves): grey-scaling, scaling and turning a picture into ESC/POS raster bytes.
package com.gprinter.command;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class GpUtils {

    private GpUtils() {
    }

    public static Bitmap toGrayscale(Bitmap source) {
        Bitmap grey = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(grey).drawBitmap(source, 0, 0, paint);
        return grey;
    }

    public static Bitmap resizeImage(Bitmap source, int width, int height) {
        return Bitmap.createScaledBitmap(source, width, height, true);
    }

    /**
     * One byte per pixel, row by row: 1 for a dark pixel (luminance below the middle), 0 for a
     * light or transparent one.
     */
    public static byte[] bitmapToBWPix(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] dots = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int alpha = p >>> 24;
            int luminance = (299 * ((p >> 16) & 0xFF) + 587 * ((p >> 8) & 0xFF) + 114 * (p & 0xFF)) / 1000;
            dots[i] = (byte) (alpha > 127 && luminance < 128 ? 1 : 0);
        }
        return dots;
    }

    /** Packs eight dots into a byte, leftmost dot in the high bit, as a raster image's data. */
    public static byte[] pixToEscRastBitImageCmd(byte[] dots) {
        byte[] packed = new byte[(dots.length + 7) / 8];
        for (int i = 0; i < dots.length; i++) {
            if (dots[i] != 0) packed[i / 8] |= (byte) (0x80 >> (i % 8));
        }
        return packed;
    }
}
