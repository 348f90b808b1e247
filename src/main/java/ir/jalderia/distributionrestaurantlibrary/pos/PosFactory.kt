/*
 * Picks a payment terminal class from the selected device SDK in the printer preferences and
 * builds it for the given activity. Only the types whose constructors take a fragment receive it.
 * Callers get null when no preferences exist or the SDK has no case here, so they must check the
 * result before use.
 */
package ir.jalderia.distributionrestaurantlibrary.pos

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import ir.elvilix.tncprinters.GlobalSetting
import ir.elvilix.tncprinters.printer.handlers.BasePrinterService.DeviceSDK
import ir.jalderia.distributionrestaurantlibrary.pos.aisino.AisinoA75Pos
import ir.jalderia.distributionrestaurantlibrary.pos.irKish.IrKishPos
import ir.jalderia.distributionrestaurantlibrary.pos.ks8223.KS8223
import ir.jalderia.distributionrestaurantlibrary.pos.p1000.P1000Pos
import ir.jalderia.distributionrestaurantlibrary.pos.sadad.SadadPos
import ir.jalderia.distributionrestaurantlibrary.pos.techno.TechnoP10MellatPos
import ir.jalderia.distributionrestaurantlibrary.pos.techno.TechnoP3PardakhtNovinPos
import ir.jalderia.distributionrestaurantlibrary.pos.techno.TechnoP3SepehrSaderatPos
import ir.jalderia.distributionrestaurantlibrary.pos.urovo.I9000S

class PosFactory {

    fun makePos(activity: FragmentActivity, fragment: Fragment?): Posable? {
        // This check must come first, because the when below reads selectedSDK from the
        // preferences.
        if(GlobalSetting.printerPreferences == null)
            return null
        when (GlobalSetting.printerPreferences.selectedSDK) {
            DeviceSDK.SZZTKS8223 -> return KS8223(activity)
            DeviceSDK.P1000 -> return P1000Pos(activity)
            DeviceSDK.UROVOI9000_Series -> return I9000S(activity, fragment)
            DeviceSDK.TechnoP3_NOVIN -> return TechnoP3PardakhtNovinPos(activity, fragment)
            DeviceSDK.TechnoP3_SEPEHR -> return TechnoP3SepehrSaderatPos(activity, fragment)
            DeviceSDK.TechnoP10_Mellat -> return TechnoP10MellatPos(activity, fragment)
            DeviceSDK.SADAD -> return SadadPos(activity)
            DeviceSDK.IRANKISH -> return IrKishPos(activity)
            DeviceSDK.AISINO_A75 ->return AisinoA75Pos(activity,fragment)
            else -> {}
        }

        // Reached for any SDK value not listed above.
        return null
    }
}
