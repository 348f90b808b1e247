/*
 * Drives a printer through the Bixolon command constants. printReport walks a list of ValueHolder
 * rows, sending images as striped raster commands and laying out text as a page-mode table. For
 * text, a PrinterCalculatorForString computes the columns and calls back into setPosition and
 * appendFarsiTextToBuffer to write positioned, encoded text into one ByteArrayOutputStream, and
 * printBox adds borders to the same stream. That buffer is sent between page-mode, print-area,
 * form-feed and standard-mode commands, then reset for the next holder. printBitmap and
 * printRasterBitImage turn a bitmap into alignment and raster commands in stripes of up to 80
 * rows.
 */
package ir.elvilix.tncprinters.printer.commands;

import android.content.Context;
import android.graphics.Bitmap;

import com.bixolon.printer.print.BitmapManager;
import com.bixolon.printer.utility.Command;

import ir.elvilix.tncprinters.printer.Preferences;
import ir.elvilix.tncprinters.printer.drivers.PaperWidth;
import ir.elvilix.tncprinters.printer.handlers.AbstractPrinterCalculator;
import ir.elvilix.tncprinters.printer.handlers.BasePrinterService;
import ir.elvilix.tncprinters.printer.handlers.PrinterCalculatorForString;
import ir.elvilix.tncprinters.printer.handlers.ValueHolder;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class BixolonHandler extends BasePrinterService {
    /**
     * Row height handed to the column calculator.
     */
    private static final int ROW_HEIGHT = 50;
    /**
     * Holds only the stripe that printRasterBitImage is building at the moment. It is static, so
     * all instances share it.
     */
    static ByteBuffer bufferRasterBitImage;

    /**
     * Parameter byte for executeCommandCodePageFarsi. Nothing in this class changes it, so it is
     * sent as (byte) -1, which is 0xFF.
     */
    private int mCodePage = -1;

    public BixolonHandler() {
        super();
    }

    public BixolonHandler(Context context, Preferences.DeviceType deviceType) throws Exception {
        super(context, deviceType);
    }

    @Override
    public void disconnect() {
        if (driver != null)
            driver.disconnect();
    }

    /**
     * Empty arrays are skipped before they reach the driver.
     */
    private void sendData(byte[] bytes) {
        if (bytes.length > 0)
            driver.print(bytes);
    }

    @Override
    protected void pirntBMPImage(int x, int y, int width, int height, Bitmap bitmap) {

    }

    @Override
    public void printReport(ArrayList<ValueHolder> reportLines, int paperWidth) {
        // Per-holder buffer: the table branch fills it and sends it, and it is reset at the end of
        // each iteration. After the loop it carries only the closing line feeds.
        ByteArrayOutputStream byteArray = new ByteArrayOutputStream(1024);
        sendData(Command.INITIALIZATION);
        for (ValueHolder holder : reportLines) {
            // A single newline starts each holder's buffer. In the image branch the reset discards
            // it, because only the table branch sends the buffer.
            byte[] emptyLine = "\n".getBytes();
            for (int i = 0; i < 1; i++) {
                byteArray.write(emptyLine, 0, emptyLine.length);
            }

            if (holder.getImage() != null) {
                //Getting Our Bitmap From holder.
                Bitmap mbitmap = holder.getImage();
                // Alignment 1 centers the image, paper width -1 becomes 384 dots, and brightness
                // is 80.
                byte[] command = printBitmap(mbitmap, 1, -1, 80);
                // The holder's bitmap is recycled as soon as its bytes are built, so it cannot be
                // drawn again afterwards.
                mbitmap.recycle();
                sendData(command);
            } else {
                //Use printer calculator column feature to calculate most features that we need for configuring the output of the printer.
                AbstractPrinterCalculator<String> featureCalculator = new PrinterCalculatorForString(ROW_HEIGHT, getEMS(), new PrinterCalculatorForString.ITextOperatorDelegate() {
                    @Override
                    public void setPosition(int x, int y, ByteArrayOutputStream byteArray) {
                        byte[] horizontalOffsetPrintCommand = setAbsolutePrintPosition(x);
                        byteArray.write(horizontalOffsetPrintCommand, 0, horizontalOffsetPrintCommand.length);
                        // The vertical position is moved 20 units below the y the calculator asks
                        // for.
                        byte[] verticalOffsetPrintCommand = setAbsoluteVerticalPrintPosition(y + 20);
                        byteArray.write(verticalOffsetPrintCommand, 0, verticalOffsetPrintCommand.length);
                    }

                    @Override
                    public void appendFarsiTextToBuffer(ByteArrayOutputStream byteArray, String val) {
                        byte[] code = FarsiBuilderforEng.UnicodeToIranforEng(val);
                        byteArray.write(code, 0, code.length);
                    }
                });
                // The first row also decides the column layout below, and later rows reuse that
                // layout.
                String[] row = holder.getNextValue();
                AbstractPrinterCalculator.Column[] columnFeatures = featureCalculator.getAppropriateColumnFeatures(holder, paperWidth, row);

                // The code page command goes into the page buffer before any row text.
                byte[] codePageTrCommand = executeCommandCodePageFarsi();
                byteArray.write(codePageTrCommand, 0, codePageTrCommand.length);

                boolean isBorderPrint = false;
                // Row borders are drawn only when the BOX_AROUND_ROW bit is set.
                if (holder.getDrawBorderType() != ValueHolder.NO_BORDER) {
                    if ((holder.getDrawBorderType() & ValueHolder.BOX_AROUND_ROW) > 0)
                        isBorderPrint = true;
                }

                int start = 0;
                do {
                    // Each pass writes one row at vertical offset start and returns its height, so
                    // start ends as the total table height. For rows 50, 50 and 60 high, the rows
                    // span 0-50, 50-100 and 100-160, and start ends at 160.
                    int height = featureCalculator.appendARowTable(columnFeatures, row, start, holder.getAlign(), byteArray);
                    if (isBorderPrint) {
                        // The box runs from x 0 to paperWidth and from start to start + height.
                        // The first row uses type 3 and every later row type 1.
                        byte[] result = printBox(0, start, paperWidth, start + height, start == 0 ? 3 : 1);
                        byteArray.write(result, 0, result.length);
                    }
                    start += height;
                    row = holder.getNextValue();
                } while (row != null);

                // Column boxes need the whole BOX_AROUND_COLUMN mask. Each spans its column plus 2
                // dots and the full table height, and drawing them also marks borders as drawn.
                if ((ValueHolder.BOX_AROUND_COLUMN & holder.getDrawBorderType()) == ValueHolder.BOX_AROUND_COLUMN) {
                    for (int j = 0; j < columnFeatures.length; j++) {
                        byte[] result = printBox(columnFeatures[j].leftMargine, 0, columnFeatures[j].leftMargine + columnFeatures[j].width + 2, start, 1);
                        byteArray.write(result, 0, result.length);
                    }
                    isBorderPrint = true;
                }

                // A table box is added only when no row or column box was drawn and the border
                // type equals BOX_AROUND_TABLE exactly, not merely contains it.
                if (!isBorderPrint && holder.getDrawBorderType() == ValueHolder.BOX_AROUND_TABLE) {
                    byte[] result = printBox(0, 0, paperWidth, start, 1);
                    byteArray.write(result, 0, result.length);
                }


                // Page mode collects the content in a print area as wide as the paper and as tall
                // as the table. The form-feed command then prints it, and the standard-mode
                // command switches back.
                sendData(Command.PAGE_MODE);
                sendData(setPrintArea(0, 0, paperWidth, start));
                sendData(byteArray.toByteArray());
                sendData(Command.FORM_FEED);
                sendData(Command.STANDARD_MODE);
                sendData(Command.DRAWER_CONNECTOR_PIN5);
            }

            byteArray.reset();
        }
        // The last reset leaves the buffer empty, so these two line feeds are all that is sent at
        // the end.
        byteArray.write(Command.LINE_FEED, 0, Command.LINE_FEED.length);
        byteArray.write(Command.LINE_FEED, 0, Command.LINE_FEED.length);
        sendData(byteArray.toByteArray());
    }

    /**
     * A paper width of -1 means 384 dots, 0 or a negative value means the bitmap's own width, and
     * any result above 384 is cut to 384. A 500-dot bitmap passed with 0 prints at 384.
     */
    public byte[] printBitmap(Bitmap bitmap, int alignment, int paperWidth, int brightness) {
        if (paperWidth == -1)
            paperWidth = 384;
        else if (paperWidth == 0 || paperWidth < 0)
            paperWidth = bitmap.getWidth();

        if (paperWidth > 384)
            paperWidth = 384;


        byte[] data = BitmapManager.bitmap2printerData(bitmap, paperWidth, brightness, 0, true);
        return printRasterBitImage(data, paperWidth, BitmapManager.getBitmapHeight(bitmap, paperWidth), alignment);
    }


    /**
     * The code page selection command followed by one parameter byte.
     */
    private byte[] executeCommandCodePageFarsi() {
        ByteBuffer bufferCodePage = ByteBuffer.allocate(Command.CHARACTER_CODE_PAGE.length + 1);
        bufferCodePage.put(Command.CHARACTER_CODE_PAGE);
        bufferCodePage.put((byte) mCodePage);

        return bufferCodePage.array();
    }

    /**
     * Absolute position command followed by the position as low and high byte; 300 gives 44 and 1.
     */
    private byte[] setAbsolutePrintPosition(int position) {
        ByteBuffer bufferHorizontalPosition = ByteBuffer.allocate(Command.ABSOLUTE_POSITION.length + 2);
        bufferHorizontalPosition.put(Command.ABSOLUTE_POSITION);
        bufferHorizontalPosition.put((byte) (position % 256));
        bufferHorizontalPosition.put((byte) (position / 256));

        return bufferHorizontalPosition.array();
    }

    private byte[] setAbsoluteVerticalPrintPosition(int position) {
        ByteBuffer bufferVerticalPosition = ByteBuffer.allocate(Command.ABSOLUTE_VERTICAL_POSITION.length + 2);
        bufferVerticalPosition.put(Command.ABSOLUTE_VERTICAL_POSITION);
        bufferVerticalPosition.put((byte) (position % 256));
        bufferVerticalPosition.put((byte) (position / 256));

        return bufferVerticalPosition.array();
    }

    /**
     * Splits the image into stripes of up to 80 rows, each with its own alignment and raster
     * header. Height 200 gives count (200 + 79) / 80 = 3, with rows 80, 80 and 40. A height of up
     * to 80 gives one stripe holding all rows.
     */
    private byte[] printRasterBitImage(byte[] data, int width, int height, int alignment) {
        int stripe = 80; // stripe height
        int count = height > stripe ? (height + stripe - 1) / stripe : 1;
        int bytesOfWidth = BitmapManager.bytesOfWidth(width);
        ByteArrayOutputStream stripes = new ByteArrayOutputStream();

        for (int i = 0; i < count; i++) {
            int rows;

            if (height > stripe * (i + 1))
                rows = stripe;
            else
                // last rasterBitImage
                rows = height - stripe * i;

            int size = rows * bytesOfWidth;
            byte[] buffer = new byte[size];
            // Stripe i starts i * bytesOfWidth * 80 bytes into data, because every earlier stripe
            // is full.
            System.arraycopy(data, i * bytesOfWidth * stripe, buffer, 0, size);

            // The size uses ALIGNMENT_LEFT's length for every alignment, so the center and right
            // commands must be no longer or put overflows. The 4 extra bytes hold the width in
            // bytes and the row count.
            bufferRasterBitImage = ByteBuffer.allocate(Command.ALIGNMENT_LEFT.length + Command.RASTER_BIT_IMAGE_NORMAL.length + 4 + size);
            // 1 centers the image, 2 aligns it right, anything else aligns it left
            if (alignment == 1)
                bufferRasterBitImage.put(Command.ALIGNMENT_CENTER);
            else if (alignment == 2)
                bufferRasterBitImage.put(Command.ALIGNMENT_RIGHT);
            else
                bufferRasterBitImage.put(Command.ALIGNMENT_LEFT);

            bufferRasterBitImage.put(Command.RASTER_BIT_IMAGE_NORMAL);
            // Width in bytes, then rows, each as low byte then high byte.
            bufferRasterBitImage.put((byte) (bytesOfWidth % 256));
            bufferRasterBitImage.put((byte) (bytesOfWidth / 256));
            bufferRasterBitImage.put((byte) (rows % 256));
            bufferRasterBitImage.put((byte) (rows / 256));
            bufferRasterBitImage.put(buffer);

            byte[] stripeCommand = bufferRasterBitImage.array();
            stripes.write(stripeCommand, 0, stripeCommand.length);
        }

        return stripes.toByteArray();
    }

    /**
     * Box command followed by four 16-bit values, low byte first, then one type byte. Callers pass
     * right and bottom edges in the width and height places.
     */
    public byte[] printBox(int x, int y, int width, int height, int type) {
        ByteBuffer bufferPrintBox = ByteBuffer.allocate(Command.PRINT_BOX.length + 9);
        bufferPrintBox.put(Command.PRINT_BOX);
        bufferPrintBox.put((byte) (x % 256));
        bufferPrintBox.put((byte) (x / 256));
        bufferPrintBox.put((byte) (y % 256));
        bufferPrintBox.put((byte) (y / 256));
        bufferPrintBox.put((byte) (width % 256));
        bufferPrintBox.put((byte) (width / 256));
        bufferPrintBox.put((byte) (height % 256));
        bufferPrintBox.put((byte) (height / 256));
        bufferPrintBox.put((byte) type);

        return bufferPrintBox.array();
    }

    /**
     * Print area command followed by x, y, width and height as low and high byte pairs.
     * printReport passes paperWidth as the width and the table height as the height.
     */
    public byte[] setPrintArea(int x, int y, int width, int height) {
        ByteBuffer bufferPrintArea = ByteBuffer.allocate(Command.PRINT_AREA.length + 8);
        bufferPrintArea.put(Command.PRINT_AREA);
        bufferPrintArea.put((byte) (x % 256));
        bufferPrintArea.put((byte) (x / 256));
        bufferPrintArea.put((byte) (y % 256));
        bufferPrintArea.put((byte) (y / 256));
        bufferPrintArea.put((byte) (width % 256));
        bufferPrintArea.put((byte) (width / 256));
        bufferPrintArea.put((byte) (height % 256));
        bufferPrintArea.put((byte) (height / 256));

        return bufferPrintArea.array();
    }

    @Override
    public PaperWidth getPaperWidth() {
        return new PaperWidth(192, 384, 576, 832);
    }

    @Override
    public int getEMS() {
        // Passed to the column calculator in printReport.
        return 13;
    }
}
