// Stand-in for the Dravalor jpos printer SDK (com.dravalor, a vendor library no registry serves):
// the link to an LKP31 form printer and its form commands. There is no printer to reach: every
// byte sent is kept in order, for a run to read with sentBytes().
package com.dravalor.jpos.printer.lkp31;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;

public class FormPrinter {

    private static final ByteArrayOutputStream SENT = new ByteArrayOutputStream();

    /** Everything sent to any FormPrinter so far. */
    public static byte[] sentBytes() {
        synchronized (SENT) {
            return SENT.toByteArray();
        }
    }

    public void sendCommand(byte[] data) {
        sendCommand(data, data.length);
    }

    /** Sends the first size bytes of data. */
    public void sendCommand(byte[] data, int size) {
        synchronized (SENT) {
            SENT.write(data, 0, Math.max(0, Math.min(size, data.length)));
        }
    }

    /** Sends the form stored in the file (its bytes as they are); a missing file sends nothing. */
    public void loadForm(String fileName) {
        try {
            sendCommand(Files.readAllBytes(new File(fileName).toPath()));
        } catch (IOException e) {
            // No form to load.
        }
    }

    /** FF: prints the loaded form with what was drawn on it. */
    public void printForm() {
        sendCommand(new byte[]{0x0C});
    }

    /** Text at x, y: ESC $ x, GS $ y (low byte first), then the text in UTF-8. */
    public byte[] printTextCommand(int x, int y, String text) throws UnsupportedEncodingException {
        byte[] textBytes = text.getBytes("UTF-8");
        byte[] command = new byte[8 + textBytes.length];
        command[0] = 0x1B;
        command[1] = 0x24;
        command[2] = (byte) (x % 256);
        command[3] = (byte) (x / 256);
        command[4] = 0x1D;
        command[5] = 0x24;
        command[6] = (byte) (y % 256);
        command[7] = (byte) (y / 256);
        System.arraycopy(textBytes, 0, command, 8, textBytes.length);
        return command;
    }

    /** A line from (x1, y1) to (x2, y2): GS ( L, the four coordinates low byte first, the thickness. */
    public byte[] PrintLineCommand(int x1, int y1, int x2, int y2, int thick) {
        return shapeCommand((byte) 0x4C, x1, y1, x2, y2, thick);
    }

    /** A box with corners (x1, y1) and (x2, y2): GS ( B, as for a line. */
    public byte[] PrintBoxCommand(int x1, int y1, int x2, int y2, int thick) {
        return shapeCommand((byte) 0x42, x1, y1, x2, y2, thick);
    }

    private static byte[] shapeCommand(byte kind, int x1, int y1, int x2, int y2, int thick) {
        return new byte[]{0x1D, 0x28, kind,
                (byte) (x1 % 256), (byte) (x1 / 256), (byte) (y1 % 256), (byte) (y1 / 256),
                (byte) (x2 % 256), (byte) (x2 / 256), (byte) (y2 % 256), (byte) (y2 / 256),
                (byte) thick};
    }

    /** Raster data placed at x, y: ESC $ x, GS $ y, then the data as it is. */
    public void printImageOnForm(int x, int y, byte[] bitmapData) {
        sendCommand(new byte[]{0x1B, 0x24, (byte) (x % 256), (byte) (x / 256),
                0x1D, 0x24, (byte) (y % 256), (byte) (y / 256)});
        sendCommand(bitmapData);
    }

    /** As printImageOnForm with the file's bytes; a missing file sends nothing. */
    public void printImageOnForm(int x, int y, String bitmapPath) {
        try {
            printImageOnForm(x, y, Files.readAllBytes(new File(bitmapPath).toPath()));
        } catch (IOException e) {
            // No picture to print.
        }
    }
}
