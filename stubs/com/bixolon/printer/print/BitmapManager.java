// Stand-in for the Bixolon printer SDK's image helper (com.bixolon.printer, a vendor jar no
// registry serves): a picture scaled to the paper width as rows of one-bit dots.
package com.bixolon.printer.print;

import android.graphics.Bitmap;

public final class BitmapManager {

    private BitmapManager() {
    }

    public static int bytesOfWidth(int width) {
        return (width + 7) / 8;
    }

    /** Height of the picture once scaled to width, keeping its proportions. */
    public static int getBitmapHeight(Bitmap bitmap, int width) {
        return Math.max(1, Math.round(bitmap.getHeight() * (float) width / bitmap.getWidth()));
    }

    /**
     * The picture scaled to width, as getBitmapHeight rows of bytesOfWidth bytes, leftmost dot in
     * the high bit. brightness 0..100 moves the dark/light threshold (50 is neutral, higher prints
     * lighter). With dither, grey is spread as error diffusion; otherwise it is cut at the
     * threshold. The compress level is accepted; the data is not compressed.
     */
    public static byte[] bitmap2printerData(Bitmap bitmap, int width, int brightness, int compressLevel, boolean dither) {
        int height = getBitmapHeight(bitmap, width);
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int rowBytes = bytesOfWidth(width);
        byte[] data = new byte[rowBytes * height];
        int threshold = 128 - (Math.max(0, Math.min(100, brightness)) - 50) * 2;
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] grey = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int luminance = (299 * ((p >> 16) & 0xFF) + 587 * ((p >> 8) & 0xFF) + 114 * (p & 0xFF)) / 1000;
            // Transparent counts as white paper.
            grey[i] = (p >>> 24) < 128 ? 255 : luminance;
        }
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                boolean dark = grey[i] < threshold;
                if (dark) data[y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                if (dither) {
                    int error = grey[i] - (dark ? 0 : 255);
                    if (x + 1 < width) grey[i + 1] += error * 7 / 16;
                    if (y + 1 < height) {
                        if (x > 0) grey[i + width - 1] += error * 3 / 16;
                        grey[i + width] += error * 5 / 16;
                        if (x + 1 < width) grey[i + width + 1] += error / 16;
                    }
                }
            }
        }
        return data;
    }
}
