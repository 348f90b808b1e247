package ir.elvilix.tncprinters.printer.commands;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import ir.elvilix.tncprinters.printer.drivers.BluetoothDriver;
import ir.jalderia.tncFramework.DevTool;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;

/**
 * Opens a Bixolon SPP-R310 or SPP-R200III by name and prints image files on it, using the raster
 * commands of BixolonHandler over its own Bluetooth connection. Images are written in order on a
 * worker thread.
 */
public class BixolonPrinterNew {
    public static final int PORT_TYPE_BLUETOOTH = 0;

    /**
     * BixolonHandler.printBitmap centres on 1.
     */
    public static final int ALIGNMENT_CENTER = 1;

    private static final int BRIGHTNESS = 80;

    private final Context context;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private DataOutputStream out;
    private int printerMaxWidth;

    public BixolonPrinterNew(Context context) {
        this.context = context;
    }

    /**
     * Connects to the paired printer at address. Only the Bluetooth port type is supported. The
     * printable width follows the model: 576 dots for the 3-inch SPP-R310, 384 for the others.
     * Blocks until the connection is made or fails.
     */
    public boolean printerOpen(int portType, String logicalName, String address, boolean isAsync) {
        if (portType != PORT_TYPE_BLUETOOTH)
            return false;
        BluetoothDriver driver = new BluetoothDriver(context);
        if (!driver.connect(address))
            return false;
        try {
            out = driver.getOutputStream();
        } catch (IOException e) {
            DevTool.getInstance().logger.log(Level.SEVERE, "connection failed", e);
            return false;
        }
        printerMaxWidth = "SPP-R310".equals(logicalName) ? 576 : 384;
        return true;
    }

    public int getPrinterMaxWidth() {
        return printerMaxWidth;
    }

    /**
     * Queues the image at path, fitted to width. Returns false when nothing is open or the file
     * can't be read.
     */
    public boolean printImage(String path, int width, int alignment) {
        if (out == null)
            return false;
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null)
            return false;
        final byte[] data = new BixolonHandler().printBitmap(bitmap, alignment, width, BRIGHTNESS);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    out.write(data);
                    out.flush();
                } catch (IOException e) {
                    DevTool.getInstance().logger.log(Level.SEVERE, "print failed", e);
                }
            }
        });
        return true;
    }
}
