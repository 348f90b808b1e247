/*
 * Prints a bitmap on a receipt printer through the driver inherited from BasePrinterService, using
 * the ESC/POS helper to build the raster command. printBitmapBrightness reads the bitmap's pixels
 * with ImageLoader and packs them into one-bit image data with MobileImageConverter, at a
 * threshold shifted by the brightness argument. It wraps that data and the converter's size bytes
 * in a GS v command, sends it, and can follow it with line feeds.
 */
package ir.elvilix.tncprinters.printer.commands;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.dravalor.jpos.command.ESCPOS;
import com.dravalor.jpos.image.ImageLoader;
import com.dravalor.jpos.image.MobileImageConverter;

import ir.elvilix.tncprinters.printer.Preferences;
import ir.elvilix.tncprinters.printer.drivers.PaperWidth;
import ir.elvilix.tncprinters.printer.handlers.BasePrinterService;
import ir.elvilix.tncprinters.printer.handlers.ValueHolder;

import java.io.IOException;
import java.util.ArrayList;

public class DravalorLKP21BHandler extends BasePrinterService {

    /**
     * ESC/POS command builder, created in both constructors so it is set before any print call.
     */
    protected ESCPOS escpos;
    private final byte[] LF = "\n".getBytes();

    public DravalorLKP21BHandler() {
        Log.i("", "empty-constructor");
        escpos = new ESCPOS();
    }

    public DravalorLKP21BHandler(Context ctx, Preferences.DeviceType deviceType) throws Exception {
        super(ctx, deviceType);
        escpos = new ESCPOS();
        Log.i("", "DravalorLKP21BHandler-constructor");
    }

    @Override
    public void disconnect() {
        if (driver != null)
            driver.disconnect();
    }

    /**
     * Zero-length arrays are dropped here. Any other array is passed to driver, which must already
     * be set by the base class.
     */
    private void sendData(byte[] data) {
        if (data.length > 0) {
            driver.print(data);
        }
    }

    /**
     * @param paperStraight 1 feeds three lines after the image
     */
    public int printBitmapBrightness(Bitmap bitmap, int width, int mode, int brightness, int align, int paperStraight) throws IOException {
        try {
            byte[] printCommand = new byte[]{};
            sendData(printCommand);
            ImageLoader imageLoader = new ImageLoader();
            MobileImageConverter converter = new MobileImageConverter();
            int pixelRows[][] = imageLoader.getByteArray(bitmap);
            // A null pixel array from getByteArray ends the call with -1, and no image is sent.
            if (pixelRows != null) {
                // Brightness shifts the loader's threshold. At 60 it is unchanged, and each point
                // above 60 lowers it by one: a loader threshold of 128 with brightness 80 gives
                // 108.
                int threshold = imageLoader.getThresHoldValue() + 60 - brightness;
                byte[] imageData = converter.convertBitImage(pixelRows, threshold);
                // The mode and the four size bytes from the converter go into the GS v raster
                // command together with the packed data.
                byte[] command = escpos.GS_v(mode, converter.getxL(), converter.getxH(), converter.getyL(), converter.getyH(), imageData);
                sendData(command);
                if (paperStraight == 1)
                {

                    for (int i = 0; i < 3; i++)
                        sendData(LF);
                }
                return 0;
            } else {
                return -1;
            }
        } catch (Exception e) {
            Log.e("", "printBitmapBrightness: ", e);
            return -1;
        }
    }


    @Override
    public PaperWidth getPaperWidth() {
        return new PaperWidth(192, 384, 576, 832);
    }


    @Override
    public void printReport(ArrayList<ValueHolder> holderArrayList, int feedMode) {
    }


    @Override
    public int getEMS() {
        return 16;
    }

    @Override
    protected void pirntBMPImage(int compression, int dpi, int start, int finish, Bitmap bitmap) {

    }
}
