/*
 * Turns an Android bitmap into one-bit raster printer commands and sends them through the
 * inherited driver. convertBMPtoX4image packs pixels into rows of bits. The builders wrap those
 * rows in ESC W, ESC X 4 and 1B 0C sequences, splitting the image into bands of at most 255 rows,
 * because each band's row count travels in one byte. printBitmap and printBitmap1 emit one ESC W
 * header and place the bands with ESC O, while fastPrintBitmap makes every band a separate page
 * with its own header. printImageWoosimWSPR241 sends fastPrintBitmap's output between Woosim
 * page-mode and standard-mode commands.
 */
package ir.elvilix.tncprinters.printer.commands;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.Sinap.woosimprinter.WoosimCmd;

import ir.elvilix.tncprinters.printer.Preferences;
import ir.elvilix.tncprinters.printer.drivers.PaperWidth;
import ir.elvilix.tncprinters.printer.handlers.BasePrinterService;
import ir.elvilix.tncprinters.printer.handlers.ValueHolder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Both constructors leave driver setup to BasePrinterService, and sendData dereferences driver, so
 * it must be set before printing.
 */
public class PrintBitmapHandler extends BasePrinterService {
    public PrintBitmapHandler() {
    }

    public PrintBitmapHandler(Context ctx, Preferences.DeviceType deviceType) throws Exception {
        super(ctx, deviceType);
    }

    @Override
    public void disconnect() {
        if (driver != null)
            driver.disconnect();
    }

    /**
     * Empty arrays are dropped before they reach the driver.
     */
    private void sendData(byte[] data) {
        if (data.length > 0) {
            driver.print(data);
        }
    }


    @Override
    protected void pirntBMPImage(int compression, int dpi, int start, int finish, Bitmap bitmap) {

    }

    /**
     * Uses feed mode 0, x offset 0 and width 384. A height of -1 makes fastPrintBitmap use the
     * bitmap's own height. The image bytes go out between the page-mode and standard-mode
     * commands.
     */
    public void printImageWoosimWSPR241(Bitmap b, int feedMode) {
        // b is not recycled: callers print the same receipt once per copy.
        byte[] data = fastPrintBitmap(0, 0, 384, -1, b);
        sendData(WoosimCmd.setPageMode());
        sendData(data);
        sendData(WoosimCmd.PM_setStdMode());
        // feedMode 1 adds three line feeds after the image; any other value adds none.
        if (feedMode == 1)// go to new page
        {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] new_line = "\n".getBytes();
            for (int i = 0; i < 3; i++)
                outStream.write(new_line, 0, new_line.length);
            sendData(outStream.toByteArray());
        }
    }


    @Override
    public void printReport(ArrayList<ValueHolder> holderArrayList, int feedMode) {
    }


    @Override
    public PaperWidth getPaperWidth() {
        return new PaperWidth(192, 384, 576, 832);
    }


    /**
     * 打印bitmap
     * [参数]
     * feed_mode：送纸过程中，设置用于定位的信号
     * 0：detect gap ,not move feed
     * 1：detect gap ,move feed(go to next page)
     * x_offset：图像打印时,在水平方向的起始位置,如果不为0,则指定x_offset处水平打印
     * print_width：图像打印时,打印图像的宽度
     * print_higth：图像打印时,打印图像的高度
     * bmp：bitmap数据
     * 返回byte[]打印的指令
     */
    public byte[] printBitmap(int feed_mode, int x_offset, int print_width, int print_higth, Bitmap bmp) {
        // A zero or negative width or height falls back to the bitmap's own size.
        if (print_width <= 0) {
            print_width = bmp.getWidth();
        }
        if (print_higth <= 0) {
            print_higth = bmp.getHeight();
        }

        ByteArrayOutputStream printBmp = new ByteArrayOutputStream(1024);

        byte feed_mode_byte = (byte) (feed_mode & 0x00FF);
        byte x_offset_byte = (byte) ((feed_mode >> 8) & 0x00FF);
        // ESC W header: the feed mode as two bytes, then the x offset, width and height, each as
        // low byte then high byte. For example, width 384 becomes 80 01.
        byte[] Escw = {0x1B, 0x57, feed_mode_byte, x_offset_byte, (byte) (x_offset & 0x00FF), (byte) ((x_offset >> 8) & 0x00FF), (byte) (print_width & 0x00FF), (byte) ((print_width >> 8) & 0x00FF), (byte) (print_higth & 0x00FF), (byte) ((print_higth >> 8) & 0x00FF)};
        printBmp.write(Escw, 0, 10);

        // Packed bits for the whole bitmap. Each band below is a byte range cut from this one
        // array.
        byte[] imageCommd = convertBMPtoX4image(bmp);

        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int widthlong = width;
        int heightlong = height;
        byte[] header = {};

        int widthByte = 0;

        // Row length in bytes, rounded up: width 384 gives 48 and width 385 gives 49. It is sent
        // as a single byte, so it only holds widths up to 2040 pixels.
        widthByte = widthlong;
        if (widthlong % 8 != 0) {
            widthByte = widthByte / 8 + 1;
        } else {
            widthByte /= 8;
        }

        // Full 255-row bands. A 600-row image gives 600/255 = 2 bands, where band i reads
        // widthByte*255 bytes from offset widthByte*255*i. The remaining 90 rows go out in the
        // block below.
        for (int i = 0; i < heightlong / 255; i++) {
            header = new byte[]{0x1B, 0x58, 0x34, (byte) (widthByte), (byte) (255)};//ESC X 4 xl yl
            printBmp.write(header, 0, 5);
            printBmp.write(imageCommd, widthByte * 255 * i, widthByte * 255);

            header = new byte[]{0x1B, 0x4F, 0, 0, (byte) ((255 * (i + 1)) & 0x00FF), (byte) (((255 * (i + 1)) >> 8) & 0x00FF)};//ESC O x y: the next band starts below this one
            // After band 0 the y position is 255 (FF 00); after band 1 it is 510 (FE 01).
            printBmp.write(header, 0, 6);
        }

        // Remainder band, sent only when the height is not a multiple of 255. Its data starts
        // right after the last full band.
        if (heightlong % 255 != 0) {
            header = new byte[]{0x1B, 0x58, 0x34, (byte) (widthByte), (byte) (heightlong % 255)};//ESC X 4 xl yl
            printBmp.write(header, 0, header.length);
            printBmp.write(imageCommd, widthByte * 255 * (heightlong / 255), widthByte * (heightlong % 255));
        }

        // 1B 0C is written once, after all bands.
        header = new byte[]{0x1b, 0x0C};
        printBmp.write(header, 0, 2);

        return printBmp.toByteArray();
    }

    /**
     * Each row is padded to whole bytes. Width 10 gives 2 bytes per row, and pixel x=9 sets bit
     * 0x40 of that row's second byte.
     */
    private static byte[] convertBMPtoX4image(Bitmap bmpOriginal) {
        int width = bmpOriginal.getWidth();
        int height = bmpOriginal.getHeight();
        int[] pix = new int[width * height];
        bmpOriginal.getPixels(pix, 0, width, 0, 0, width, height);
        int bytesreaded = width / 8 + ((bmpOriginal.getWidth() % 8 == 0) ? 0 : 1);
        byte[] byteImage = new byte[bytesreaded * height];
        Arrays.fill(byteImage, (byte) 0x00);
        int red = 0;
        int green = 0;
        int blue = 0;

        int byteind = 0;
        int Bytebitindex = 0;

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                byteind = x / 8;
                Bytebitindex = x % 8;
                int pixelsval = pix[y * width + x];
                int resByteIndex = y * bytesreaded + byteind; // one bit per pixel, most significant bit first

                red = Color.red(pixelsval);
                green = Color.green(pixelsval);
                blue = Color.blue(pixelsval);
                // A bit is set only when R+G+B is below 702 and the ARGB value is not 0, so fully
                // transparent black stays blank. For example, (230,230,230) sums to 690 and
                // prints, while (234,234,234) sums to 702 and does not.
                int clr = red + green + blue;
                if ((clr < 702) && (pixelsval != 0)) {
                    byteImage[resByteIndex] |= (byte) (1 << (7 - Bytebitindex));
                }

            }
        }

        return byteImage;
    }


    /**
     * Builds the same byte sequence as printBitmap, but collects it in a List<Byte> and copies it
     * into an array at the end.
     */
    public byte[] printBitmap1(int feed_mode, int x_offset, int print_width, int print_higth, Bitmap bmp) {
        List<Byte> list = new ArrayList<Byte>();

        if (print_width <= 0) {
            print_width = bmp.getWidth();
        }
        if (print_higth <= 0) {
            print_higth = bmp.getHeight();
        }


        /*
         * 1B 57   [ESC W]
         * 命令功能:图像打印
         * 命令格式:ESC W feed_mode x_offset print_width print_higth data
         *
         * [参数]
         * feed_mode：送纸过程中，设置用于定位的信号
         * 0：detect gap ,not move feed
         * 1：detect gap ,move feed(go to next page)
         * x_offset：图像打印时,在水平方向的起始位置,如果不为0,则指定x_offset处水平打印
         * print_width：图像打印时,打印图像的宽度
         * print_higth：图像打印时,打印图像的高度
         * data：图像数据，最大支持打印：384*255点
         */

        byte feed_mode_byte = (byte) (feed_mode & 0x00FF);
        byte x_offset_byte = (byte) ((feed_mode >> 8) & 0x00FF);
        byte[] Escw = new byte[10];
        Escw[0] = 0x1B;
        Escw[1] = 0x57;
        Escw[2] = feed_mode_byte;
        Escw[3] = x_offset_byte;
        Escw[4] = (byte) (x_offset & 0x00FF);
        Escw[5] = (byte) ((x_offset >> 8) & 0x00FF);
        Escw[6] = (byte) (print_width & 0x00FF);
        Escw[7] = (byte) ((print_width >> 8) & 0x00FF);
        Escw[8] = (byte) (print_higth & 0x00FF);
        Escw[9] = (byte) ((print_higth >> 8) & 0x00FF);

        for (int index = 0; index < Escw.length; index++) {
            list.add(Escw[index]);
        }

        byte[] imageCommd = convertBMPtoX4image(bmp);

        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int widthlong = width;
        int heightlong = height;
        byte[] header = {};

        int widthByte = 0;

        widthByte = widthlong;
        if (widthlong % 8 != 0) {
            widthByte = widthByte / 8 + 1;
        } else {
            widthByte /= 8;
        }

        for (int i = 0; i < heightlong / 255; i++) {
            header = new byte[]{0x1B, 0x58, 0x34, (byte) (widthByte), (byte) (255)};//ESC X 4 xl yl
            for (int index = 0; index < 5; index++) {
                list.add(header[index]);
            }
            for (int index = 0; index < widthByte * 255; index++) {
                list.add(imageCommd[widthByte * 255 * i + index]);
            }

            header = new byte[]{0x1B, 0x4F, 0, 0, (byte) ((255 * (i + 1)) & 0x00FF), (byte) (((255 * (i + 1)) >> 8) & 0x00FF)};//ESC O x y: the next band starts below this one
            for (int index = 0; index < 6; index++) {
                list.add(header[index]);
            }
        }

        if (heightlong % 255 != 0) {
            header = new byte[]{0x1B, 0x58, 0x34, (byte) (widthByte), (byte) (heightlong % 255)};//ESC X 4 xl yl
            for (int index = 0; index < header.length; index++) {
                list.add(header[index]);
            }
            for (int index = 0; index < widthByte * (heightlong % 255); index++) {
                list.add(imageCommd[widthByte * 255 * (heightlong / 255) + index]);
            }
        }

        header = new byte[]{0x1b, 0x0C};
        for (int index = 0; index < 2; index++) {
            list.add(header[index]);
        }

        // Unboxes every collected byte, in order, into the returned array.
        byte[] command = new byte[list.size()];
        for (int indexE = 0; indexE < list.size(); indexE++) {
            command[indexE] = list.get(indexE);
        }

        return command;
    }

    /**
     * Unlike printBitmap, each band becomes its own page: a 0x18 byte, an ESC W header carrying
     * the band's row count, the ESC X 4 raster block and 1B 0C. There is no ESC O positioning
     * between bands.
     */
    public byte[] fastPrintBitmap(int feed_mode, int x_offset, int print_width, int print_higth, Bitmap bmp) {
        if (print_width <= 0) {
            print_width = bmp.getWidth();
        }
        if (print_higth <= 0) {
            print_higth = bmp.getHeight();
        }

        ByteArrayOutputStream printBmp = new ByteArrayOutputStream(1024);

        byte feed_mode_byte = (byte) (feed_mode & 0x00FF);
        byte x_offset_byte = (byte) ((feed_mode >> 8) & 0x00FF);

        byte[] imageCommd = convertBMPtoX4image(bmp);

        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int widthlong = width;
        int heightlong = height;
        byte[] header = {};

        int widthByte = 0;

        widthByte = widthlong;
        if (widthlong % 8 != 0) {
            widthByte = widthByte / 8 + 1;
        } else {
            widthByte /= 8;
        }


        // A print height smaller than the bitmap keeps only the top rows. A larger one changes
        // nothing, because the band headers carry band heights, not print_higth.
        if (heightlong > print_higth) {
            heightlong = print_higth;
        }

        byte[] pageEnd = new byte[]{0x1b, 0x0C};

        // the image is sent in bands of at most 255 rows
        for (int i = 0; i < heightlong / 255; i++) {
            printBmp.write(0x18);
            // The height field is written as 255 low byte and 0 high byte, matching the rows in
            // this band.
            header = new byte[]{0x1B, 0x57, feed_mode_byte, x_offset_byte, (byte) (x_offset & 0x00FF), (byte) ((x_offset >> 8) & 0x00FF), (byte) (print_width & 0x00FF), (byte) ((print_width >> 8) & 0x00FF), (byte) 255, (byte) ((255 >> 8) & 0x00FF)};

            printBmp.write(header, 0, header.length);

            header = new byte[]{0x1B, 0x58, 0x34, (byte) (widthByte), (byte) (255)};//xl,y1

            printBmp.write(header, 0, header.length);
            printBmp.write(imageCommd, widthByte * 255 * i, widthByte * 255);

            printBmp.write(pageEnd, 0, 2);
        }

        if (heightlong % 255 != 0) {

            printBmp.write(0x18);
            // Rows left after the full bands, e.g. 90 for a 600-row image. This is always below
            // 255, so the header's high height byte is 0.
            int lastHeight = heightlong % 255;

            header = new byte[]{0x1B, 0x57, feed_mode_byte, x_offset_byte, (byte) (x_offset & 0x00FF), (byte) ((x_offset >> 8) & 0x00FF), (byte) (print_width & 0x00FF), (byte) ((print_width >> 8) & 0x00FF), (byte) lastHeight, (byte) ((0 >> 8) & 0x00FF)};

            printBmp.write(header, 0, header.length);

            header = new byte[]{0x1B, 0x58, 0x34, (byte) (widthByte), (byte) (lastHeight)};//ESC X 4 xl yl

            printBmp.write(header, 0, header.length);
            printBmp.write(imageCommd, widthByte * 255 * (heightlong / 255), widthByte * (lastHeight));

            printBmp.write(pageEnd, 0, 2);
        }

        return printBmp.toByteArray();
    }

    @Override
    public int getEMS() {

        return 16;
    }
}
