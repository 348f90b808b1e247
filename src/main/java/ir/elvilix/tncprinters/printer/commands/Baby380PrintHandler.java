/*
 * Builds ESC/POS byte commands and sends them through the driver inherited from
 * BasePrinterService. printImage sends a centering command, then has addRastBitImage turn the
 * bitmap into a GS v 0 raster command, and may then feed lines. addRastBitImage fills the Command
 * vector and copies it out with ByteTo_byte. The other add* methods only return small command
 * arrays and send nothing themselves. Command is created only by the context constructor, so
 * addRastBitImage needs an instance built that way.
 */
package ir.elvilix.tncprinters.printer.commands;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.gprinter.command.GpUtils;

import ir.elvilix.tncprinters.printer.Preferences;
import ir.elvilix.tncprinters.printer.drivers.PaperWidth;
import ir.elvilix.tncprinters.printer.handlers.BasePrinterService;
import ir.elvilix.tncprinters.printer.handlers.ValueHolder;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Vector;

public class Baby380PrintHandler extends BasePrinterService {

    /**
     * Scratch buffer for one raster command, with room for 4096 bytes and growth in steps of 1024;
     * the no-argument constructor leaves it null.
     */
    Vector<Byte> Command = null;

    static ByteBuffer bufferRasterBitImage;

    public Baby380PrintHandler() {
        super();
    }

    public Baby380PrintHandler(Context context, Preferences.DeviceType deviceType) throws Exception {
        super(context, deviceType);
        Command = new Vector<Byte>(4096, 1024);
    }

    @Override
    public void disconnect() {
        if (driver != null)
            driver.disconnect();
    }

    @Override
    public void printReport(ArrayList<ValueHolder> reportLines, int paperWidth) {

    }

    /**
     * addRastBitImage rounds the width 550 up to 552 dots. A lineFeed of 1 adds a feed of three
     * lines, and any other value adds none.
     */
    public void printImage(Bitmap bitmap, int lineFeed) {
        // ESC a 1 centers the image that follows.
        sendData(new byte[]{0x1B, 0x61, 0x01});
        byte[] bmpBytes = addRastBitImage(bitmap, 550, 0);
        sendData(bmpBytes);
        if (lineFeed == 1)
            sendData(addPrintAndFeedLines((byte) 3));
    }

    /**
     * Empty arrays are skipped, so the empty command built for a null bitmap never reaches the
     * driver.
     */
    private void sendData(byte[] bytes) {
        if (bytes.length > 0)
            driver.print(bytes);
    }

    private void addArrayToCommand(byte a[]) {
        int length = a.length;
        for (int i = 0; i < length; i++)
            Command.add(a[i]);
    }

    /**
     * Unboxes the vector element by element into a new array of the same size.
     */
    public static byte[] ByteTo_byte(Vector<Byte> Command) {
        int len = Command.size();
        byte[] ret = new byte[len];
        for (int i = 0; i < len; i++) {
            ret[i] = Command.get(i).byteValue();
        }
        return ret;
    }

    public byte[] addRastBitImage(Bitmap bmp, int imageWidth, int nMode) {

        // Each call builds the command of its own image only.
        Command.clear();
        if (bmp != null) {
            // Rounds the width up to whole bytes: 550 gives 557 / 8 = 69, and 69 * 8 = 552 dots.
            int width = ((imageWidth + 7) / 8) * 8;
            // Keeps the aspect ratio: a bitmap 400 wide and 300 high gives 300 * 552 / 400 = 414
            // rows.
            int height = bmp.getHeight() * width / bmp.getWidth();
            Bitmap grayBitmap = GpUtils.toGrayscale(bmp);
            Bitmap rszBitmap = GpUtils.resizeImage(grayBitmap, width, height);

            byte[] src = GpUtils.bitmapToBWPix(rszBitmap);
            byte[] codecontent = new byte[8];
            // The row count is recomputed from the converted pixel array so the header matches the
            // data that follows it.
            height = src.length / width;
            int rowbytes = (width + 7) / 8;

            // This is the GS v 0 header: a mode byte, then the width in bytes and the height in
            // rows, each as low byte then high byte. For 69 bytes and 414 rows that is 69, 0, 158,
            // 1.
            codecontent[0] = 0x1D;
            codecontent[1] = 0x76;
            codecontent[2] = 0x30;
            // Only the lowest bit of nMode is kept, so the mode byte is 0 or 1.
            codecontent[3] = (byte) (nMode & 0x01);
            codecontent[4] = (byte) (rowbytes % 256);
            codecontent[5] = (byte) (rowbytes / 256);
            codecontent[6] = (byte) (height % 256);
            codecontent[7] = (byte) (height / 256);
            addArrayToCommand(codecontent);

            byte[] bimg = GpUtils.pixToEscRastBitImageCmd(src);
            for (int k = 0; k < bimg.length; k++) {
                Command.add(Byte.valueOf(bimg[k]));
            }
        } else {
            Log.d("BMP", "bmp.  null ");
        }
        // With a null bmp the command is empty.
        return ByteTo_byte(Command);
    }

    @Override
    protected void pirntBMPImage(int x, int y, int width, int height, Bitmap bitmap) {

    }

    /**
     * ESC $ followed by the position as low and high byte; 300 gives 44 and 1.
     */
    public byte[] addSetAbsolutePrintPosition(short TIMES_FOR_LOWBYTE) {

        byte printPosition[] = new byte[]{27, 36, 0, 0};
        byte nL = (byte) (TIMES_FOR_LOWBYTE % 256);
        byte nH = (byte) (TIMES_FOR_LOWBYTE / 256);
        printPosition[2] = nL;
        printPosition[3] = nH;
        return printPosition;
    }

    /**
     * GS W followed by the width as low and high byte.
     */
    public byte[] addSetPrintingAreaWidth(short container_invoice_width) {

        byte widthCommand[] = new byte[]{29, 87, 0, 0};
        byte nL = (byte) (container_invoice_width % 256);
        byte nH = (byte) (container_invoice_width / 256);
        widthCommand[2] = nL;
        widthCommand[3] = nH;
        return widthCommand;

    }

    /**
     * ESC d prints the buffer and feeds nLine lines.
     */
    public byte[] addPrintAndFeedLines(byte nLine) {

        byte lineFeedsCommand[] = new byte[]{27, 100, 0};
        lineFeedsCommand[2] = nLine;
        return lineFeedsCommand;
    }

    public byte[] addPrintAndLineFeed() {

        byte feedLineCommand[] = new byte[]{0x0A};
        return feedLineCommand;

    }

    /**
     * GS P followed by the horizontal and vertical motion units, passed through unchanged.
     */
    public byte[] addSetHorAndVerMotionUnits(byte hor, byte ver) {
        byte move[] = new byte[]{0x1D, 0x50, 0x00, 0x00};
        move[2] = hor;
        move[3] = ver;
        return move;
    }

    @Override
    public int getEMS() {
        return 0;
    }

    @Override
    public PaperWidth getPaperWidth() {
        return null;
    }
}
