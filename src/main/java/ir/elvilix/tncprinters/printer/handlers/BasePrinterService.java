/*
 * Picks a concrete printer handler for a selected SDK, opens or reuses one connection per
 * transport type, and forwards text and raw bytes to it. The connecting constructor looks in a
 * static cache of DriverInstance objects keyed by DeviceType. On a miss it creates a Bluetooth,
 * Wi-Fi or USB driver, connects it with the addresses held in GlobalSetting.printerPreferences,
 * and caches it only if the connect succeeds. sendRequestToServiceInstance runs that construction
 * on a new thread and hands the finished handler to a callback. Subclasses supply the paper width,
 * the EMS value, bitmap printing and report printing.
 */
package ir.elvilix.tncprinters.printer.handlers;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import ir.elvilix.tncprinters.GlobalSetting;
import ir.elvilix.tncprinters.R;
import ir.elvilix.tncprinters.printer.Preferences;
import ir.elvilix.tncprinters.printer.commands.Baby380PrintHandler;
import ir.elvilix.tncprinters.printer.commands.BixolonHandler;
import ir.elvilix.tncprinters.printer.commands.PrintBitmapHandler;
import ir.elvilix.tncprinters.printer.commands.DravalorLKP21BHandler;
import ir.elvilix.tncprinters.printer.commands.UROVOK319Handler;
import ir.elvilix.tncprinters.printer.commands.WoosimHandler;
import ir.elvilix.tncprinters.printer.drivers.BluetoothDriver;
import ir.elvilix.tncprinters.printer.drivers.PaperWidth;
import ir.elvilix.tncprinters.printer.drivers.USBDriver;
import ir.elvilix.tncprinters.printer.drivers.WIFIDriver;
import ir.jalderia.tncFramework.DevTool;
import ir.jalderia.tncFramework.baseclass.GlobalClass;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;

public abstract class BasePrinterService {

    /**
     * Set in the connecting constructor from the subclass's getPaperWidth(). The no-argument
     * constructor leaves it null.
     */
    public PaperWidth paperWidth;
    /**
     * One connection per transport, shared by every handler built for that type. Entries are added
     * only after a successful connect, so a failed attempt leaves no entry and the next
     * construction tries again.
     */
    private static HashMap<Preferences.DeviceType, DriverInstance> repo = new HashMap<>();
    /**
     * Stays null until the constructor resolves it from repo. The public print and handler methods
     * dereference it without a check.
     */
    protected DriverInstance driver = null;
    protected Context context;

    /**
     * Builds a throwaway handler with the no-argument constructor, so no connection is made, and
     * returns EMS as a truncated percentage of the width for paperSize. For example, EMS 12 on a
     * width of 384 gives 1200 / 384 = 3.125, which becomes 3. It returns -1 when no handler
     * matches the constant and for the constant excluded at the check below.
     */
    public static int getPrinterEMSInPercent(DeviceSDK device, String paperSize) {
        int emsInPercent;
        BasePrinterService service = null;
        switch (device) {
            case DravalorLKP21B:
                Log.i("tnc", "BasePrinterService-281");
                service = new DravalorLKP21BHandler();
                Log.i("tnc", "BasePrinterService-283");
                break;
            case WoosimR240:
            case WoosimR241:
                service = new PrintBitmapHandler();
                break;
            case WoosimR341:
                service = new WoosimHandler();
                break;
            case BixolonSPPR200:
            case BixolonSPPR310:
                service = new BixolonHandler();
                break;
            case Baby380:
                service = new Baby380PrintHandler();
                break;
            case UROVOK319:
                service = new UROVOK319Handler();
                break;
        }

        if (service != null && device != DeviceSDK.Baby380) {
            // getEMS() * 100 is multiplied in int before the float division, and the cast to int
            // then drops the fraction.
            emsInPercent = (int) ((float) (service.getEMS() * 100) / service.getPaperWidth().getValueByName(paperSize));

        } else
            emsInPercent = -1;

        return emsInPercent;
    }

    protected BasePrinterService() {
    }

    /**
     * Throws whenever no connected driver ends up in repo for this type, including when type is
     * None. Callers therefore get either a usable driver or an exception.
     */
    protected BasePrinterService(Context context, Preferences.DeviceType type) throws Exception {
        this.context = context;
        paperWidth=getPaperWidth();


        // must call the UI thread after proposing a print request using the
        // service of printer
        synchronized (BasePrinterService.class) {
        if (type != Preferences.DeviceType.None) {
            driver = repo.get(type);
            if (driver == null) {
                // Starts as the prompt to choose a target device and is switched to the connected
                // message only on success. Either message is posted at the end, but only on a
                // cache miss.
                int resTxtValue = R.string.msgSetTargetDevice;
                switch (type) {
                    case BlueTooth:
                        driver = new DriverInstance(
                                new BluetoothDriver(context));
                        if (driver.connect(GlobalSetting.printerPreferences.blueToothDeviceAddress)) {
                            repo.put(type, driver);
                            resTxtValue = R.string.msgConnectDevice;
                        }
                        break;
                    case WIFI:
                        driver = new DriverInstance(new WIFIDriver(
                                context));
                        if (driver.connect(GlobalSetting.printerPreferences.deviceIP,
                                GlobalSetting.printerPreferences.devicePort)) {
                            repo.put(type, driver);
                            resTxtValue = R.string.msgConnectDevice;
                        }
                        break;
                    case USB:
                        driver = new DriverInstance(new USBDriver(
                                context));
                        if (driver.connect(new USBDriver.USBFeaturesEntity(null,
                                GlobalSetting.printerPreferences.usbDeviceID,
                                GlobalSetting.printerPreferences.usbVendorID,
                                GlobalSetting.printerPreferences.usbProductID, null, null,
                                null))) {
                            repo.put(type, driver);
                            resTxtValue = R.string.msgConnectDevice;
                        }
                        break;
                    default:
                        break;
                }
                showMessageOnUIThread(resTxtValue);

            }
        }
        // Re-reading repo here discards a driver whose connect failed, because only successful
        // drivers were put. That leaves driver null and triggers the exception below.
        driver = repo.get(type);
        }
        if (driver == null) {
            DevTool.getInstance().logger.log(Level.INFO, "Driver couldn't be established");
            throw new Exception("Driver couldn't be established");

        }
    }

    /**
     * True for the listed SDK constants. For those SDKs, connection messages are suppressed in
     * showMessageOnUIThread.
     */
    private boolean isPOS() {
        DeviceSDK sdk = GlobalSetting.printerPreferences.getSelectedSDK();
        return (sdk == DeviceSDK.SZZTKS8223 ||
                sdk == DeviceSDK.UROVOI9000_Series ||
                sdk == DeviceSDK.P1000 ||
                sdk == DeviceSDK.TechnoP3_NOVIN ||
                sdk == DeviceSDK.TechnoP3_SEPEHR ||
                sdk == DeviceSDK.TechnoP10_Mellat ||
                sdk == DeviceSDK.SADAD ||
                sdk == DeviceSDK.IRANKISH ||
                sdk == DeviceSDK.AISINO_A75);
    }

    /**
     * isPOS() is evaluated when the posted runnable runs on the UI thread, so it reads the SDK
     * selected at that moment.
     */
    private void showMessageOnUIThread(final int stringRes) {
        GlobalClass.getUIHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!isPOS()) {
                    DevTool.getInstance().logger.log(Level.INFO, "Printer Error");
                    GlobalClass.showMessage(stringRes);
                }
            }
        });
    }

    /**
     * A connecting construction either sets driver or throws, so false is seen only on instances
     * built with the no-argument constructor.
     */
    public boolean isDeviceReady() {
        return driver != null;
    }


    /**
     * The handler is stored by a task on the driver's worker queue. It therefore applies to print
     * jobs queued after this call, not to ones already queued.
     */
    public void setOnErrorHandler(IPrintErrorHandler peh) {
        driver.setOnErrorHandler(peh);
    }

    public void setOnFinishJob(IPrinterJobFinished pjf) {
        driver.setOnFinishHandler(pjf);
    }


    /**
     * Encoding failures are logged and nothing is sent. The write itself is queued, so I/O
     * failures reach the error handler instead of being thrown here.
     */
    public void printText(String text) {
        try {
            driver.print(getStringAsBytes(text));
        } catch (UnsupportedEncodingException e) {
            GlobalClass.logException(e);
        }
    }

    public void printData(byte[] data) {
        driver.print(data);
    }


    public void disconnect() {
        driver.disconnect();
    }

    /**
     * A null text becomes "", which yields a zero-length byte array.
     */
    protected byte[] getStringAsBytes(String text)
            throws UnsupportedEncodingException {
        if (text == null) text = "";
        return text.getBytes("UTF-8");
    }

    /**
     * Starts a new thread on each call. The callback runs on that background thread, not on the UI
     * thread.
     */
    public static void sendRequestToServiceInstance(
            final Context context, final Preferences.DeviceType mDeviceType,
            final BasePrinterService.DeviceSDK mDeviceSDK,
            final IOnDriverConnection callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BasePrinterService service;
                try {
                    // An SDK constant without a case here leaves service null, and the callback is
                    // not invoked.
                    switch (mDeviceSDK) {
                        case DravalorLKP21B:
                            Log.i("tnc", "BasePrinterService-235");
                            service = new DravalorLKP21BHandler(context, mDeviceType);
                            break;
                        case WoosimR240:
                        case WoosimR241:
                            service = new PrintBitmapHandler(context, mDeviceType);
                            break;
                        case WoosimR341:
                            service = new WoosimHandler(context, mDeviceType);
                            break;
                        case BixolonSPPR200:
                        case BixolonSPPR310:
                            service = new BixolonHandler(context, mDeviceType);
                            // For these two constants the fresh connection is closed right after
                            // construction, with any exception ignored. The handler is still
                            // passed to the callback.
                            try {
                                service.disconnect();
                            } catch (Exception ignore) {
                            }
                            break;
                        case Baby380:
                            service = new Baby380PrintHandler(context, mDeviceType);
                            break;
                        case UROVOK319:
                            service = new UROVOK319Handler(context, mDeviceType);
                            break;
                        default:
                            service = null;
                            break;
                    }
                    if (service != null)
                        callback.connectionEstablishedOnService(service);
                } catch (Exception e) {
                    boolean printerSDK = GlobalSetting.printerPreferences.getSelectedSDK() == DeviceSDK.SZZTKS8223;
                    boolean printerSDK9000 = GlobalSetting.printerPreferences.getSelectedSDK() == DeviceSDK.UROVOI9000_Series;
                    boolean none = GlobalSetting.printerPreferences.getSelectedSDK() == DeviceSDK.NONE;
                    if (!printerSDK && !printerSDK9000 && !none) {
                        DevTool.getInstance().logger.log(Level.INFO, "Printer Error");
                        GlobalClass.sendMessageOverUIThread(
                                100, R.string.msgSetTargetDevice, 0, null);
                    }
                }
            }
        }).start();
    }

    /**
     * Matches against each constant's enum name through toString(), case-sensitively, not against
     * its title. It returns null for names with no handler, and a null argument throws
     * NullPointerException at the first equals.
     */
    public static Class<?> getPrinterSDKByName(String selectedSDKName) {
        Class<?> targetHandler = null;
        if (selectedSDKName.equals(DeviceSDK.WoosimR341.toString()))
            targetHandler = WoosimHandler.class;
        else if (selectedSDKName.equals(DeviceSDK.BixolonSPPR310.toString()) ||
                selectedSDKName.equals(DeviceSDK.BixolonSPPR200.toString()))
            targetHandler = BixolonHandler.class;
        else if (selectedSDKName.equals(DeviceSDK.UROVOK319.toString()))
            targetHandler = UROVOK319Handler.class;
        else if (selectedSDKName.equals(DeviceSDK.Baby380.toString()))
            targetHandler = Baby380PrintHandler.class;
        else if (selectedSDKName.equals(DeviceSDK.WoosimR240.toString()) ||
                selectedSDKName.equals(DeviceSDK.WoosimR241.toString()))
            targetHandler = PrintBitmapHandler.class;
        else if (selectedSDKName.equals(DeviceSDK.DravalorLKP21B.toString())) {
            Log.i("tnc", "BasePrinterService-325");
            targetHandler = DravalorLKP21BHandler.class;
        }
        return targetHandler;
    }


    public interface IOnDriverConnection {
        public void connectionEstablishedOnService(BasePrinterService service);
    }

    /**
     * Each constant carries a display title that can differ from its name, and some titles cover
     * several models.
     */
    public enum DeviceSDK {
        NONE("هیچکدام"),
        AISINO_A75("AISINO_A75"),
        Baby380("Baby380"),
        BixolonSPPR200("BixolonSPPR200"),
        BixolonSPPR310("BixolonSPPR310"),
        P1000("P1000 و P3000"),
        DravalorLKP21B("DravalorLKP21B"),
        SZZTKS8223("SZZTKS8223"),
        TechnoP3_NOVIN("TechnoP3_NOVIN"),
        TechnoP3_SEPEHR("TechnoP3_SEPEHR و TechnoP8 و TechnoM500 و TechnoP10"),
        UROVOI9000_Series("UROVOI9000_Series"),
        UROVOK319("UROVOK319"),
        WoosimR240("WoosimR240"),
        WoosimR241("WoosimR241"),
        WoosimR341("WoosimR341"),
        TechnoP10_Mellat("TechnoP10_Mellat"),
        SADAD("SADAD"),
        IRANKISH("IRANKISH");

        final String title;

        DeviceSDK(String sdk_name) {
            title = sdk_name;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Titles are returned in declaration order, index for index with values().
         */
        public static String[] valuesInString() {
            DeviceSDK[] all = DeviceSDK.values();
            String[] list = new String[all.length];
            for (int index = 0; index < all.length; index++) {
                list[index] = all[index].getTitle();
            }
            return list;
        }

        /**
         * Compares titles while ignoring case and returns the first match. Unknown titles give
         * null.
         */
        public static DeviceSDK findByTitle(String title) {
            for (DeviceSDK sdk : DeviceSDK.values()) {
                if(sdk.title.equalsIgnoreCase(title)){
                    return sdk;
                }
            }
            return null;
        }
    }
    /**
     * Called from the connecting constructor before the subclass constructor body runs.
     */
    public abstract PaperWidth getPaperWidth();

    protected abstract void pirntBMPImage(int width, int height, int bytesPerLine, int lines, Bitmap finalBitmap);

    public abstract void printReport(ArrayList<ValueHolder> listOfRecord,int marginLeft);
    /**
     * Used with getPaperWidth() in getPrinterEMSInPercent to express EMS as a percentage of the
     * paper width.
     */
    public   abstract int getEMS();
}
