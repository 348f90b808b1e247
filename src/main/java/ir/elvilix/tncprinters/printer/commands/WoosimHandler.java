/*
 * Builds Woosim command bytes for images and writes them through the driver inherited from
 * BasePrinterService. Each image print resets the printer, switches to page mode, sends the bytes
 * that WoosimImage encodes from the bitmap and, in the draw and print variants, feeds two lines.
 * printReport sends every holder image through the printBitmap variant. Each print method recycles
 * the bitmap it is given, so a caller can't use that bitmap again afterwards.
 */
package ir.elvilix.tncprinters.printer.commands;

import android.content.Context;
import android.graphics.Bitmap;

import com.Sinap.woosimprinter.WoosimCmd;
import com.Sinap.woosimprinter.WoosimImage;

import ir.elvilix.tncprinters.printer.Preferences;
import ir.elvilix.tncprinters.printer.drivers.PaperWidth;
import ir.elvilix.tncprinters.printer.handlers.BasePrinterService;
import ir.elvilix.tncprinters.printer.handlers.ValueHolder;

import java.util.ArrayList;

public class WoosimHandler extends BasePrinterService {

    public WoosimHandler() {
    }

    public WoosimHandler(Context context, Preferences.DeviceType deviceType) throws Exception {
        super(context, deviceType);
    }

    @Override
    public void disconnect() {
        // With no driver there is nothing to close.
        if (driver != null) {
            driver.disconnect();
        }
    }

    @Override
    public int getEMS() {
        return 0;
    }

    @Override
    public PaperWidth getPaperWidth() {
        return new PaperWidth(192, 384, 576, 832);
    }

    @Override
    protected void pirntBMPImage(int aligment, int sp, int width, int height, Bitmap bitmap) {
    }

    public void printImageDrawBitmap(Bitmap yBitmap)  {
        sendData(WoosimCmd.initPrinter());
        sendData(WoosimCmd.setPageMode());
        byte[] temp = WoosimImage.drawBitmap(0, 0, yBitmap);
        // temp already holds the encoded image, so the bitmap is recycled before the bytes go out.
        yBitmap.recycle();
        sendData(temp);
        sendData(WoosimCmd.printLineFeed(2));
    }

    public void printImagePrintBitmap(Bitmap yBitmap)  {
        sendData(WoosimCmd.initPrinter());
        sendData(WoosimCmd.setPageMode());
        byte[] temp = WoosimImage.printBitmap(0, 0, 0, 0, yBitmap);
        yBitmap.recycle();
        sendData(temp);
        sendData(WoosimCmd.printLineFeed(2));
    }

    public void printImageFastPrintBitmap(Bitmap yBitmap)  {
        sendData(WoosimCmd.initPrinter());
        sendData(WoosimCmd.setPageMode());
        byte[] temp = WoosimImage.fastPrintBitmap(0, 0, 0, 0, yBitmap);
        yBitmap.recycle();
        // Unlike the other two variants, no line feed follows the image.
        sendData(temp);
    }

    private void sendData(byte[] arrByte) {
        // Empty command arrays are not sent; a null array throws here.
        if (arrByte.length > 0) {
            driver.print(arrByte);
        }
    }

    /**
     * Prints the image of each holder; holders without an image are skipped. A copy is printed,
     * because printImagePrintBitmap recycles its bitmap and callers print the same holders once
     * per copy.
     */
    @Override
    public void printReport(ArrayList<ValueHolder> arrValues, int rowsCount) {
        for (ValueHolder holder : arrValues) {
            if (holder.getImage() != null)
                printImagePrintBitmap(holder.getImage().copy(Bitmap.Config.ARGB_8888, false));
        }
    }
}
