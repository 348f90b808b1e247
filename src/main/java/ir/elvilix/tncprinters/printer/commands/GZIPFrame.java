/*
 * Gzip-compresses a byte array in memory, then overwrites two fields of the output with the
 * compressed length and a CRC32. The gzip format uses header bytes 4 to 7 for a modification time
 * and the last four bytes for the uncompressed size.
 */
package ir.elvilix.tncprinters.printer.commands;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.GZIPOutputStream;

public class GZIPFrame {
    public static byte[] codec(byte data[], int flag) {
        ByteArrayOutputStream array = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzip = new GZIPOutputStream(
                    new BufferedOutputStream(array));
            gzip.write(data);
            gzip.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] gzipdata = array.toByteArray();
        // Written little-endian into header bytes 4 to 7.
        long compressedLength = gzipdata.length;
        // CRC over the bytes between the 8-byte head and the 4-byte tail of the frame
        CRC32 crc32 = new CRC32();
        crc32.update(gzipdata, 8, (int) (compressedLength - 8 - 4));
        long lcrc32 = crc32.getValue();
        // A 300-byte result gives 0x2C, 0x01, 0 and 0 in bytes 4 to 7.
        gzipdata[4] = (byte) ((compressedLength >> (8 * 0)) & 0xFF);
        gzipdata[5] = (byte) ((compressedLength >> (8 * 1)) & 0xFF);
        gzipdata[6] = (byte) ((compressedLength >> (8 * 2)) & 0xFF);
        gzipdata[7] = (byte) ((compressedLength >> (8 * 3)) & 0xFF);
        // The CRC replaces the last four bytes, low byte first.
        gzipdata[gzipdata.length - 4] = (byte) ((lcrc32 >> (8 * 0)) & 0xFF);
        gzipdata[gzipdata.length - 3] = (byte) ((lcrc32 >> (8 * 1)) & 0xFF);
        gzipdata[gzipdata.length - 2] = (byte) ((lcrc32 >> (8 * 2)) & 0xFF);
        gzipdata[gzipdata.length - 1] = (byte) ((lcrc32 >> (8 * 3)) & 0xFF);
        return gzipdata;
    }
}
