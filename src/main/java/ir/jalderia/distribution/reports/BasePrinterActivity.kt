/*
 * Reports which printer SDK is selected in GlobalSetting.printerPreferences and turns a named
 * paper width into pixels, as an open activity base that printing screens can extend. Each check
 * reads the selected SDK again, so a settings change applies on the next call.
 */
package ir.jalderia.distribution.reports

import ir.elvilix.tncprinters.GlobalSetting
import ir.elvilix.tncprinters.printer.handlers.BasePrinterService.DeviceSDK
import ir.jalderia.distribution.activities.BaseActivity
import ir.jalderia.distributionrestaurantlibrary.design.utils.DensityUtils

open class BasePrinterActivity : BaseActivity() {
    fun isPosSZZT(): Boolean =
        GlobalSetting.printerPreferences.selectedSDK === DeviceSDK.SZZTKS8223
    fun isSSTechnoP3(): Boolean =
        GlobalSetting.printerPreferences.selectedSDK === DeviceSDK.TechnoP3_SEPEHR
    fun isSSTechnoP1000(): Boolean =
        GlobalSetting.printerPreferences.selectedSDK === DeviceSDK.P1000
    fun isAisinoA75(): Boolean =
        GlobalSetting.printerPreferences.selectedSDK === DeviceSDK.AISINO_A75
    /**
     * True for nine SDK values, including the four checked singly above; any other SDK, WoosimR341
     * among them, gives false.
     */
    fun isPOS(): Boolean =
        GlobalSetting.printerPreferences.selectedSDK === DeviceSDK.SZZTKS8223 ||
                GlobalSetting.printerPreferences.selectedSDK === DeviceSDK.UROVOI9000_Series ||
                GlobalSetting.printerPreferences.selectedSDK === DeviceSDK.P1000 ||
                GlobalSetting.printerPreferences.selectedSDK === DeviceSDK.TechnoP3_NOVIN ||
                GlobalSetting.printerPreferences.selectedSDK === DeviceSDK.TechnoP3_SEPEHR ||
                GlobalSetting.printerPreferences.selectedSDK === DeviceSDK.TechnoP10_Mellat ||
                GlobalSetting.printerPreferences.selectedSDK === DeviceSDK.SADAD ||
                GlobalSetting.printerPreferences.selectedSDK === DeviceSDK.IRANKISH ||
                GlobalSetting.printerPreferences.selectedSDK === DeviceSDK.AISINO_A75

    /**
     * Only WoosimR341 with a non-null name gets a mapped width. Everything else falls through to
     * 384 dp: "4 Inches" on WoosimR341 gives dpToPx(832), while the same name on another SDK, or
     * an unknown name, gives dpToPx(384).
     */
    fun getPaperWidth(paperWidthName: String?): Int {
        if (GlobalSetting.printerPreferences.selectedSDK === DeviceSDK.WoosimR341)
            if (paperWidthName != null) {
                return DensityUtils.dpToPx(when (paperWidthName) {
                    "3 Inches" -> 576
                    "4 Inches" -> 832
                    "1 Inch" -> 192
                    else -> 384
                })
            }

        return DensityUtils.dpToPx(384)
    }
}
