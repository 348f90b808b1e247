// Stand-in for the Dravalor jpos printer SDK (com.dravalor, a vendor library no registry serves):
// turns grey levels into the dot rows of a raster image.
package com.dravalor.jpos.image;

public class MobileImageConverter {

    private int rowBytes;
    private int rows;

    /**
     * One dot per grey level below threshold, eight dots a byte with the leftmost in the high bit;
     * the size of the result is then given by getxL/getxH (bytes per row) and getyL/getyH (rows).
     */
    public byte[] convertBitImage(int[][] grey, int threshold) {
        rows = grey.length;
        int width = rows == 0 ? 0 : grey[0].length;
        rowBytes = (width + 7) / 8;
        byte[] data = new byte[rowBytes * rows];
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < width; x++) {
                if (grey[y][x] < threshold) data[y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
            }
        }
        return data;
    }

    public int getxL() {
        return rowBytes % 256;
    }

    public int getxH() {
        return rowBytes / 256;
    }

    public int getyL() {
        return rows % 256;
    }

    public int getyH() {
        return rows / 256;
    }
}
