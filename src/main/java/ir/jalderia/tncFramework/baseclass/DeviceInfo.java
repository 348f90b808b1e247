/*
 * Collects device, package and screen details into static fields that the static getters read for
 * the rest of the process. Each construction fills a cached field only while it is still null or
 * zero, so the first construction does the lookups and later ones reuse them. The IMEI, SIM, phone
 * and network fields are instead rewritten with fixed values on every construction. The screen
 * getters read metrics, which only a construction sets, so a DeviceInfo must be built before they
 * are called; toString joins the filled fields into a newline-separated report.
 */
package ir.jalderia.tncFramework.baseclass;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

public class DeviceInfo {

    private final static String FILE_NAME = "torfenegar";
    //***** Device Info*****
    private static String uniqeID;
    private static String wifiID;
    private static String androidId;
    private static String model;
    private static String manufacturer;
    private static String softwareName;
    private static String apkVrName;
    private static String apkVrNameId;
    private static int apkVrId;
    private static int osVrId;
    private static DisplayMetrics metrics;
    private static int dispDencity;
    private static String networkType;
    private static String simId;
    private static String tel;
    private static String imei;


    //***** End Device Info*****

    //***** Constructor *****
    public DeviceInfo(Context context) {
        /* Device Info*/
        if (androidId == null) {
            androidId = Settings.Secure.getString(context
                    .getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (osVrId == 0) {
            osVrId = Build.VERSION.SDK_INT;
        }
        // Re-read when either value is missing; if getPackageInfo throws, both stay unset, the
        // exception is logged, and the next construction tries again.
        if (apkVrId == 0 || apkVrName == null) {
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                apkVrId = pInfo.versionCode;
                apkVrName = pInfo.versionName;
                // major part followed by the minor part padded to three digits
                String majorPart = apkVrName.substring(0, apkVrName.indexOf("."));
                // The minor part is everything after the first dot: "2.5" gives "005" and then
                // "2005", "3.12" gives "012" and "3012", and "1.123" stays "1123".
                apkVrNameId = apkVrName.substring(apkVrName.indexOf(".") + 1);
                if (apkVrNameId.length() == 1) {
                    apkVrNameId = "00" + apkVrNameId;
                }
                if (apkVrNameId.length() == 2) {
                    apkVrNameId = "0" + apkVrNameId;
                }
                apkVrNameId = majorPart + apkVrNameId;
            } catch (PackageManager.NameNotFoundException e) {
                GlobalClass.logException(e);
            }
        }

        // Assigned unconditionally, unlike the cached fields, so these getters always return these
        // fixed values.
        imei = "0";
        simId = "0";
        tel = "";
        networkType = "0";
        /* End Device Info*/
        if (model == null) {
            model = Build.MODEL;
        }
        if (manufacturer == null) {
            manufacturer = Build.MANUFACTURER;
        }
        /* Screen Info*/
        if (dispDencity == 0) {
            metrics = context.getResources().getDisplayMetrics();
            // density is the scale against the 160 dpi baseline, so a density of 2.0 stores 320;
            // the zero check also guards metrics, which is loaded together with it.
            dispDencity = (int) (metrics.density * 160f);
        }
        /* End Screen Info*/
    }

    //***** Get Screen Info ******

    public static int getDispWidthInPix() {
        return metrics.widthPixels;
    }

    public static int getDispHeightInPix() {
        return metrics.heightPixels;
    }

    public static int getDispDencity() {
        return dispDencity;
    }

    public static int getOsVrId() {
        return osVrId;
    }

    //***** End Get Screen Info ******

    //***** Get Device Info ******
    public static int getApkVrId() {
        return apkVrId;
    }

    public static String getSerialSoftware() {
        return GlobalClass.MyUserDef.softwareSerial;
    }

    /**
     * True when the trimmed serial is non-empty and differs from "000000".
     */
    public static boolean isValidSerialSoftware() {
        return (getSerialSoftware().trim().length() > 0
                && !getSerialSoftware().trim().equals("000000"));
    }

    public static String getApkVrName() {
        return apkVrName;
    }

    public static String getManufacturer() {
        return manufacturer;
    }

    public static String getModel() {
        return model;
    }

    public static String getSoftwareName() {
        return softwareName;
    }

    public static String getNetworkType() {
        return networkType;
    }

    public static String getSimId() {
        return simId;
    }

    public static String getTel() {
        return tel;
    }

    public static String getImei() {
        return imei;
    }

    public static String getAndroidId() {
        return androidId;
    }

    public static String getWifiID() {
        return wifiID;
    }

    public static String getUniqeID() {
        return uniqeID;
    }

    //***** End Get Device Info******
    public static String getFileName() {
        return FILE_NAME;
    }

    public static String getApkVrNameId() {
        return apkVrNameId;
    }

    @Override
    public String toString() {

        // Each entry starts with a newline and is added only for non-null strings or positive
        // numbers, so with nothing filled the result is the empty string and otherwise it begins
        // with a line break.
        String inf = "";
        if (androidId != null) {
            inf = "\nandroidId:" + androidId;
        }
        if (osVrId > 0) {
            inf += "\nosVrId:" + String.valueOf(osVrId);
        }

        if (apkVrId > 0) {
            inf += "\napkVrId:" + String.valueOf(apkVrId);
        }
        if (apkVrName != null) {
            inf += "\napkVrName:" + apkVrName;
        }
        if (apkVrNameId != null) {
            inf += "\napkVrNameId:" + apkVrNameId;
        }

        if (imei != null) {
            inf += "\nimei:" + imei;
        }

        if (simId != null) {
            inf += "\nsimId:" + simId;
        }
        if (tel != null) {
            inf += "\ntel:" + tel;
        }
        if (networkType != null) {
            inf += "\nnetworkType:" + networkType;
        }

        if (wifiID != null) {
            inf += "\nwifiID:" + wifiID;
        }

        if (model != null) {
            inf += "\nmodel:" + model;
        }
        if (manufacturer != null) {
            inf += "\nmanufacturer:" + manufacturer;
        }
        return inf;
    }
}
