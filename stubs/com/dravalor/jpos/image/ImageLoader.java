// Stand-in for the Dravalor jpos printer SDK (com.dravalor, a vendor library no registry serves):
// reads a picture as grey levels.
package com.dravalor.jpos.image;

import android.graphics.Bitmap;

public class ImageLoader {

    private int thresholdValue = 128;

    /**
     * The picture's grey levels, [row][column], 0 black to 255 white (transparent counts as
     * white); null for no picture. Also sets the threshold value to the mean grey level.
     */
    public int[][] getByteArray(Bitmap bitmap) {
        if (bitmap == null) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[][] grey = new int[height][width];
        int[] row = new int[width];
        long sum = 0;
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int p = row[x];
                int luminance = (299 * ((p >> 16) & 0xFF) + 587 * ((p >> 8) & 0xFF) + 114 * (p & 0xFF)) / 1000;
                grey[y][x] = (p >>> 24) < 128 ? 255 : luminance;
                sum += grey[y][x];
            }
        }
        if (width > 0 && height > 0) thresholdValue = (int) (sum / ((long) width * height));
        return grey;
    }

    /** The mean grey level of the picture last read. */
    public int getThresHoldValue() {
        return thresholdValue;
    }
}
