// Stand-in for the Woosim printer SDK's image encoder (com.Sinap.woosimprinter, a vendor jar no
// registry serves): a picture as positioned ESC/POS raster image bytes.
package com.Sinap.woosimprinter;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WoosimImage {

    private WoosimImage() {
    }

    /** The whole picture at x, y. */
    public static byte[] drawBitmap(int x, int y, Bitmap bitmap) {
        return printBitmap(x, y, 0, 0, bitmap);
    }

    /**
     * The picture at x, y, cut to width x height; a width or height of 0 or less takes the
     * picture's own.
     */
    public static byte[] printBitmap(int x, int y, int width, int height, Bitmap bitmap) {
        if (bitmap == null) return new byte[0];
        int w = width > 0 ? Math.min(width, bitmap.getWidth()) : bitmap.getWidth();
        int h = height > 0 ? Math.min(height, bitmap.getHeight()) : bitmap.getHeight();
        int rowBytes = (w + 7) / 8;
        int[] pixels = new int[w];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ESC $ / GS $: absolute horizontal and vertical position in page mode.
        out.write(0x1B); out.write(0x24); out.write(x & 0xFF); out.write((x >> 8) & 0xFF);
        out.write(0x1D); out.write(0x24); out.write(y & 0xFF); out.write((y >> 8) & 0xFF);
        // GS v 0: raster image, bytes per row and rows low byte first, then the rows.
        out.write(0x1D); out.write(0x76); out.write(0x30); out.write(0);
        out.write(rowBytes & 0xFF); out.write((rowBytes >> 8) & 0xFF);
        out.write(h & 0xFF); out.write((h >> 8) & 0xFF);
        for (int row = 0; row < h; row++) {
            bitmap.getPixels(pixels, 0, w, 0, row, w, 1);
            byte[] line = new byte[rowBytes];
            for (int col = 0; col < w; col++) {
                int p = pixels[col];
                int luminance = (299 * ((p >> 16) & 0xFF) + 587 * ((p >> 8) & 0xFF) + 114 * (p & 0xFF)) / 1000;
                if ((p >>> 24) > 127 && luminance < 128) line[col / 8] |= (byte) (0x80 >> (col % 8));
            }
            out.write(line, 0, line.length);
        }
        return out.toByteArray();
    }

    /** As printBitmap; the real printer's faster transfer makes the same picture. */
    public static byte[] fastPrintBitmap(int x, int y, int width, int height, Bitmap bitmap) {
        return printBitmap(x, y, width, height, bitmap);
    }
}
