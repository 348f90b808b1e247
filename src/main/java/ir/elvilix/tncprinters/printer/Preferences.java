/*
 * Holds printer and receipt settings in fields and copies them to and from an Android
 * SharedPreferences store. loadPreferences reads the settings with defaults, savePreferences
 * writes them back, and both return at once when the store is null. Header captions are kept in
 * the store as one string joined by SEPARATOR and are split back into an array on load.
 * setTypePrinter maps a printer type name to an SDK index, which getSelectedSDK then uses to index
 * BasePrinterService.DeviceSDK.values(). savePrintSettingResult and getPrintSettingResult read and
 * write arbitrary string keys in the same store.
 */
package ir.elvilix.tncprinters.printer;

import android.content.SharedPreferences;
import android.util.Log;

import ir.elvilix.tncprinters.R;
import ir.elvilix.tncprinters.printer.drivers.PaperWidth;
import ir.elvilix.tncprinters.printer.handlers.BasePrinterService;
import ir.jalderia.tncFramework.baseclass.GlobalClass;

public class Preferences {
    /**
     * String.split treats this as a regular expression, but it holds no regex metacharacters and
     * so matches literally. A caption that contains this text would split into two captions on
     * reload.
     */
    private static final String SEPARATOR = "<::>";

    public boolean printAfterInsert_buy;
    public boolean printAfterInsert_buy_order;
    /**
     * Stored under the key "printAfterInsert_sell", not under the field's own name.
     */
    public boolean printInvoiceAfterInsertion;
    public boolean printAfterInsert_sell_order;

    public String reportImagePath;
    public String reportFooter;
    /**
     * Holds comma-separated "index:weight" pairs. PRINT_DEFAULT_WEIGHT is used when nothing is
     * stored.
     */
    public String reportCols;
    public String[] reportHeaders;
    public String blueToothDeviceAddress;
    public String deviceIP;
    public int devicePort;
    public int usbDeviceID;
    public int usbProductID;
    public int usbVendorID;
    /**
     * Holds a width name rather than a number. The default is the third entry of
     * PaperWidth.getPaperWidthNames().
     */
    public String paperWidth;

    public String reportCompName;
    public boolean reportHasPayment;
    public boolean reportHasUser;
    public boolean reportHasMobileNumber;
    public boolean reportHasReminePrice;
    public boolean reportHasPartyaccnaturestr;
    public boolean reportHasTotalArticle;
    public boolean reportHasSumDiscount;
    public boolean reportHasRemainInvoice;
    public boolean reportHasSumRemainPartyInvoice;
    public boolean reportHasDeposit;
    public boolean reportHasHistory;
    public boolean reportHasPartyName;
    public boolean reportHasTableName;

    /**
     * Set only through setTypePrinter, which also updates printerSDK from the store.
     */
    private String typePrinter;

    /**
     * Holds a DeviceType ordinal. -1 means no device has been chosen, and getSelectedDevice then
     * reports None.
     */
    private int selectedDevice;
    /**
     * An index into BasePrinterService.DeviceSDK.values(), read back by getSelectedSDK.
     */
    private int printerSDK;
    private int fontSize;

    public String getTypePrinter() {
        return typePrinter;
    }

    /**
     * Each known name reads an int from the store under the key equal to that DeviceSDK constant's
     * toString(), defaulting to the constant's ordinal. For example, "SADAD" with no stored key
     * gives DeviceSDK.SADAD.ordinal(). prefs must be non-null here. type must also be non-null,
     * because a switch on a null String throws NullPointerException.
     */
    public void setTypePrinter(String type) {
        typePrinter = type;
        Log.i("TNC", "typePrinter: " + typePrinter);
        // String matching is exact and case-sensitive, so "sadad" falls to the default branch.
        switch (type) {
            case "UROVOI9000_Series":
                printerSDK = prefs.getInt(BasePrinterService.DeviceSDK.UROVOI9000_Series.toString(), BasePrinterService.DeviceSDK.UROVOI9000_Series.ordinal());
                break;
            case "AISINO_A75":
                printerSDK = prefs.getInt(BasePrinterService.DeviceSDK.AISINO_A75.toString(), BasePrinterService.DeviceSDK.AISINO_A75.ordinal());
                break;
            case "BixolonSPPR310":
                printerSDK = prefs.getInt(BasePrinterService.DeviceSDK.BixolonSPPR310.toString(), BasePrinterService.DeviceSDK.BixolonSPPR310.ordinal());
                break;
            case "TechnoP10_Mellat":
                printerSDK = prefs.getInt(BasePrinterService.DeviceSDK.TechnoP10_Mellat.toString(), BasePrinterService.DeviceSDK.TechnoP10_Mellat.ordinal());
                break;
            case "TechnoP3_NOVIN":
                printerSDK = prefs.getInt(BasePrinterService.DeviceSDK.TechnoP3_NOVIN.toString(), BasePrinterService.DeviceSDK.TechnoP3_NOVIN.ordinal());
                break;
            case "NONE":
                printerSDK = prefs.getInt(BasePrinterService.DeviceSDK.NONE.toString(), BasePrinterService.DeviceSDK.NONE.ordinal());
                break;
            case "P1000":
                printerSDK = prefs.getInt(BasePrinterService.DeviceSDK.P1000.toString(), BasePrinterService.DeviceSDK.P1000.ordinal());
                break;
            case "TechnoP3_SEPEHR":
                printerSDK = prefs.getInt(BasePrinterService.DeviceSDK.TechnoP3_SEPEHR.toString(), BasePrinterService.DeviceSDK.TechnoP3_SEPEHR.ordinal());
                break;
            case "WoosimR241":
                printerSDK = prefs.getInt(BasePrinterService.DeviceSDK.WoosimR241.toString(), BasePrinterService.DeviceSDK.WoosimR241.ordinal());
                break;
            case "WoosimR240":
                printerSDK = prefs.getInt(BasePrinterService.DeviceSDK.WoosimR240.toString(), BasePrinterService.DeviceSDK.WoosimR240.ordinal());
                break;
            case "BixolonSPPR200":
                printerSDK = prefs.getInt(BasePrinterService.DeviceSDK.BixolonSPPR200.toString(), BasePrinterService.DeviceSDK.BixolonSPPR200.ordinal());
                break;
            case "DravalorLKP21B":
                printerSDK = prefs.getInt(BasePrinterService.DeviceSDK.DravalorLKP21B.toString(), BasePrinterService.DeviceSDK.DravalorLKP21B.ordinal());
                break;
            case "SADAD":
                printerSDK = prefs.getInt(BasePrinterService.DeviceSDK.SADAD.toString(), BasePrinterService.DeviceSDK.SADAD.ordinal());
                break;
            case "SZZTKS8223":
                printerSDK = prefs.getInt(BasePrinterService.DeviceSDK.SZZTKS8223.toString(), BasePrinterService.DeviceSDK.SZZTKS8223.ordinal());
                break;
            case "IRANKISH":
                printerSDK = prefs.getInt(BasePrinterService.DeviceSDK.IRANKISH.toString(), BasePrinterService.DeviceSDK.IRANKISH.ordinal());
                break;
            case "Baby380":
                printerSDK = prefs.getInt(BasePrinterService.DeviceSDK.Baby380.toString(), BasePrinterService.DeviceSDK.Baby380.ordinal());
                break;
            case "UROVOK319":
                printerSDK = prefs.getInt(BasePrinterService.DeviceSDK.UROVOK319.toString(), BasePrinterService.DeviceSDK.UROVOK319.ordinal());
                break;
            // Any name not listed above, including misspelled ones, selects WoosimR341's stored
            // value or its ordinal.
            default:
                printerSDK = prefs.getInt(BasePrinterService.DeviceSDK.WoosimR341.toString(), BasePrinterService.DeviceSDK.WoosimR341.ordinal());
        }
    }

    /**
     * Twelve pairs, for column indexes 0 to 11. This is also the fallback for reportCols in
     * loadPreferences.
     */
    public static final String PRINT_DEFAULT_WEIGHT = "0:15,1:35,2:20,3:30,4:20,5:20,6:20,7:20,8:40,9:40,10:40,11:45";

    /**
     * Values are stored by ordinal in selectedDevice, so reordering or inserting constants changes
     * what saved settings mean.
     */
    public static enum DeviceType {
        WIFI, USB, BlueTooth, None
    }

    /**
     * May be null. In that case load, save and the two result methods do nothing or return null.
     */
    protected android.content.SharedPreferences prefs;

    public Preferences(android.content.SharedPreferences preferences) {
        prefs = preferences;
    }

    public void savePreferences() {
        if (prefs == null)
            return;
        SharedPreferences.Editor e = prefs.edit();
        e.putString("reportImagePath", reportImagePath);

        e.putString("reportCompName", reportCompName);
        e.putString("reportFooter", reportFooter);
        e.putString("reportCols", reportCols);
        // The header array is saved as one joined string, for example {"A","B"} becomes "A<::>B".
        e.putString("reportHeaders", collapseArray(reportHeaders));

        // String.valueOf turns a null address into the text "null", so the key is written rather
        // than left out.
        e.putString("blueToothDeviceAddress", String.valueOf(blueToothDeviceAddress));
        e.putString("deviceIP", String.valueOf(deviceIP));
        e.putInt("devicePort", devicePort);
        e.putInt("usbDeviceID", usbDeviceID);
        e.putInt("usbProductID", usbProductID);
        e.putInt("usbVendorID", usbVendorID);
        e.putString("paperWidth", paperWidth);
        e.putString("typePrinter", typePrinter);
        e.putInt("selectedDevice", selectedDevice);
        e.putInt("printerSDK", printerSDK);
        e.putInt("fontSize", fontSize);
        e.putBoolean("reportHasPartyName", reportHasPartyName);
        e.putBoolean("reportHasHistory", reportHasHistory);
        e.putBoolean("reportHasPayment", reportHasPayment);
        e.putBoolean("reportHasUser", reportHasUser);
        e.putBoolean("reportHasMobileNumber", reportHasMobileNumber);
        e.putBoolean("reportHasReminePrice", reportHasReminePrice);
        e.putBoolean("reportHasPartyaccnaturestr", reportHasPartyaccnaturestr);
        e.putBoolean("reportHasTotalArticle", reportHasTotalArticle);
        e.putBoolean("reportHasSumDiscount", reportHasSumDiscount);
        e.putBoolean("reportHasRemainInvoice", reportHasRemainInvoice);
        e.putBoolean("reportHasSumRemainPartyInvoice", reportHasSumRemainPartyInvoice);
        e.putBoolean("reportHasDeposit", reportHasDeposit);
        e.putBoolean("reportHasTableName", reportHasTableName);
        e.putBoolean("printAfterInsert_buy", printAfterInsert_buy);
        e.putBoolean("printAfterInsert_buy_order", printAfterInsert_buy_order);
        e.putBoolean("printAfterInsert_sell", printInvoiceAfterInsertion);
        e.putBoolean("printAfterInsert_sell_order", printAfterInsert_sell_order);
        // apply updates the in-memory store at once and writes to disk in the background, so a
        // read right after this sees the new values.
        e.apply();
    }

    public void loadPreferences() {
        if (prefs == null)
            return;
        blueToothDeviceAddress = prefs.getString("blueToothDeviceAddress", "x:x:x:x");
        deviceIP = prefs.getString("deviceIP", "0.0.0.0");
        devicePort = prefs.getInt("devicePort", 9100);
        usbDeviceID = prefs.getInt("usbDeviceID", 0);
        usbVendorID = prefs.getInt("usbVendorID", 0);
        usbProductID = prefs.getInt("usbProductID", 0);
        // The third paper-width name is the default.
        paperWidth = prefs.getString("paperWidth", PaperWidth.getPaperWidthNames()[2]);

        // The default type is the name of the first DeviceSDK constant. This call also sets
        // printerSDK, so it relies on prefs, which the null check above has confirmed.
        setTypePrinter(prefs.getString("typePrinter", BasePrinterService.DeviceSDK.values()[0].name()));
        selectedDevice = prefs.getInt("selectedDevice", -1);
        fontSize = prefs.getInt("fontSize", 0);
        reportImagePath = prefs.getString("reportImagePath", "");
        reportCompName = prefs.getString("reportCompName", "");
        reportFooter = prefs.getString("reportFooter", "");
        reportCols = prefs.getString("reportCols", PRINT_DEFAULT_WEIGHT);
        reportHasPayment = prefs.getBoolean("reportHasPayment", true);
        reportHasUser = prefs.getBoolean("reportHasUser", true);
        reportHasMobileNumber = prefs.getBoolean("reportHasMobileNumber", true);
        reportHasReminePrice = prefs.getBoolean("reportHasReminePrice", true);
        reportHasPartyaccnaturestr = prefs.getBoolean("reportHasPartyaccnaturestr", true);
        reportHasTotalArticle = prefs.getBoolean("reportHasTotalArticle", true);
        reportHasSumDiscount = prefs.getBoolean("reportHasSumDiscount", true);
        reportHasRemainInvoice = prefs.getBoolean("reportHasRemainInvoice", true);
        reportHasSumRemainPartyInvoice = prefs.getBoolean("reportHasSumRemainPartyInvoice", true);
        reportHasDeposit = prefs.getBoolean("reportHasDeposit", true);
        reportHasPartyName = prefs.getBoolean("reportHasPartyName", false);
        reportHasTableName = prefs.getBoolean("reportHasTableName", false);
        // Without stored headers, the default captions are used.
        reportHeaders = expandText(prefs.getString("reportHeaders", getDefaultReportHeaders()));
        printAfterInsert_buy = prefs.getBoolean("printAfterInsert_buy", true);
        printAfterInsert_buy_order = prefs.getBoolean("printAfterInsert_buy_order", true);
        printInvoiceAfterInsertion = prefs.getBoolean("printAfterInsert_sell", true);
        printAfterInsert_sell_order = prefs.getBoolean("printAfterInsert_sell_order", true);
    }

    /**
     * The enum's ordinal is stored, for example USB gives 1. A null argument throws
     * NullPointerException.
     */
    public void setSelectedDevice(DeviceType d) {
        selectedDevice = d.ordinal();
    }

    public DeviceType getSelectedDevice() {
        // Any negative value gives None. A value past the last constant would throw
        // ArrayIndexOutOfBoundsException. For example, 2 gives BlueTooth.
        return (selectedDevice >= 0) ? DeviceType.values()[selectedDevice] : DeviceType.None;
    }

    public BasePrinterService.DeviceSDK getSelectedSDK() {
        // printerSDK is used directly as an index, so it must lie within the range of
        // DeviceSDK.values().
        return BasePrinterService.DeviceSDK.values()[printerSDK];
    }

    public void setFontSize(int size) {
        fontSize = size;
    }

    public int getFontSize() {
        return fontSize;
    }

    /**
     * Joins the entries with SEPARATOR, and a null array is saved as an empty string. For example,
     * {"A","B","C"} gives "A<::>B<::>C".
     */
    private String collapseArray(String[] x) {
        if (x == null)
            x = new String[]{""};
        StringBuilder result = new StringBuilder(x[0]);
        for (int i = 1; i < x.length; i++)
            result.append(SEPARATOR).append(x[i]);
        return result.toString();
    }

    /**
     * Null text is replaced by the defaults. split also drops trailing empty entries.
     */
    private String[] expandText(String textVal) {
        if (textVal == null) {
            textVal = getDefaultReportHeaders();
        }
        // For example, "A<::>B<::>" gives {"A","B"}, while an empty string gives a one-element
        // array holding "".
        return textVal.split(SEPARATOR);
    }

    private static String getDefaultReportHeaders() {
        // Builds eleven captions from string resources, joined by SEPARATOR, in the same shape
        // that expandText splits.
        return GlobalClass.getStringResource(R.string.capRow) + SEPARATOR +
                GlobalClass.getStringResource(R.string.capArticleName) + SEPARATOR +
                GlobalClass.getStringResource(R.string.capSubGroup) + SEPARATOR +
                GlobalClass.getStringResource(R.string.capAmount) + SEPARATOR +
                GlobalClass.getStringResource(R.string.InvoiceDtlThirdAmount_cap) + SEPARATOR +
                GlobalClass.getStringResource(R.string.InvoiceDtlSecondAmount_cap) + SEPARATOR +
                GlobalClass.getStringResource(R.string.unit) + SEPARATOR +
                GlobalClass.getStringResource(R.string.InvoiceDtlDiscountAmount_cap) + SEPARATOR +
                GlobalClass.getStringResource(R.string.capPhi) + SEPARATOR +
                GlobalClass.getStringResource(R.string.capPrice) + SEPARATOR +
                GlobalClass.getStringResource(R.string.capExplanation);
    }


    /**
     * Writes into the same store as the settings above, so a key such as "fontSize" would
     * overwrite that setting.
     */
    public void savePrintSettingResult(String k, String v) {
        if (prefs == null)
            return;
        SharedPreferences.Editor e = prefs.edit();
        e.putString(k, v);
        e.apply();
    }

    public String getPrintSettingResult(String k) {
        if (prefs == null)
            return null;
        // Returns null both when the key is absent and when there is no store.
        return prefs.getString(k, null);
    }

}
