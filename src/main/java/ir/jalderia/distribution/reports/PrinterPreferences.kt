/*
 * Loads printer settings from SharedPreferences through the base Preferences, then sets three
 * report column flags whose defaults depend on DB.appNo. It also holds a helper that takes entries
 * out of the comma-separated reportCols list and folds their widths into a leading "0:" entry.
 */
package ir.jalderia.distribution.reports

import android.content.SharedPreferences

import ir.elvilix.tncprinters.printer.Preferences
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.tncFramework.baseclass.GlobalClass

class PrinterPreferences(prefs: SharedPreferences) : Preferences(prefs) {

    override fun savePreferences() {
        super.savePreferences()
    }

    /**
     * گرفتن تنظیمات گزارشات
     */
    override fun loadPreferences() {
        // The base load runs first, so these three flags override whatever it set; without prefs
        // they keep the values the base gave them.
        super.loadPreferences()

        if (prefs == null)
            return

        // When DB.appNo is HO_INV_RESTAURANT, party name and history default off and table name defaults on.
        // Otherwise the reverse.
        reportHasPartyName = prefs.getBoolean("reportHasPartyName", DB.appNo != GlobalClass.HO_INV_RESTAURANT)
        reportHasHistory = prefs.getBoolean("reportHasHistory", DB.appNo != GlobalClass.HO_INV_RESTAURANT)
        reportHasTableName = prefs.getBoolean("reportHasTableName", DB.appNo == GlobalClass.HO_INV_RESTAURANT)
    }

    /**
     * Does nothing unless reportCols contains str. Entries are matched by substring, and if
     * several entries match, only the last width is kept. For example, "1:10,2:20,3:30" with "2"
     * becomes "0:20,1:10,3:30".
     */
    private fun removeExtraColumn(str: String) {
        if (!reportCols.contains(str))
            return
        val cols = reportCols.split((",").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        // When a "0:" entry already exists, its width is added to the removed entry's width. For
        // example, "0:5,2:20,3:30" with "2" gives "0:25,3:30".
        if (reportCols.contains("0:")) {
            var esMax = 0
            var esFinish = 0
            for (i in cols.indices) {
                if (cols[i].contains("0:")) {
                    esFinish = cols[i].split((":").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].toInt()
                    reportCols = reportCols.replace(cols[i] + ",", "")
                }
                if (cols[i].contains(str)) {
                    esMax = cols[i].split((":").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].toInt()
                    // An entry followed by a comma is removed along with that comma; the last
                    // entry has none to remove.
                    reportCols = if (reportCols.contains(cols[i] + ",")) reportCols.replace(cols[i] + ",", "") else reportCols.replace(cols[i], "")
                }
            }
            reportCols = "0:" + (esFinish + esMax) + "," + reportCols
        } else {
            var esMax = 0
            for (i in cols.indices) {
                if (cols[i].contains(str)) {
                    esMax = cols[i].split((":").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1].toInt()
                    reportCols = if (reportCols.contains(cols[i] + ",")) reportCols.replace(cols[i] + ",", "") else reportCols.replace(cols[i], "")
                }
            }
            reportCols = "0:$esMax,$reportCols"
        }
    }

}
