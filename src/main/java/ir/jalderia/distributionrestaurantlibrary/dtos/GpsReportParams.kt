/*
 * Carries the filters for a GPS report and lets them be sent as Serializable. These are the
 * visitor codes, an optional date range and a last-enters flag. Dates are turned into text only
 * when the string getters are read. Builder collects the same four values and passes them to the
 * constructor in build.
 */
package ir.jalderia.distributionrestaurantlibrary.dtos

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class GpsReportParams(
    var visitorCode: String = "",
    var dateFrom: Date? = null,
    var dateUntil: Date? = null,
    var showLastEnters: Boolean = false,
) : Serializable {
    /**
     * Declared in the class body rather than the constructor, so it is left out of equals,
     * hashCode, copy and toString.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    /**
     * Returns an empty string when no date is set. Otherwise it gives text such as "2020-01-05
     * 14:30:00".
     */
    val stringDateFrom: String get() = if (dateFrom != null) dateFormat.format(dateFrom!!) else ""
    val stringDateUntil: String get() = if (dateUntil != null) dateFormat.format(dateUntil!!) else ""

    class Builder {
        private var visitorCode: String = ""
        private var dateFrom: Date? = null
        private var dateUntil: Date? = null
        private var showLastEnters: Boolean = false

        fun setDateFrom(dateFrom: Date?): Builder {
            this.dateFrom = dateFrom
            return this
        }

        fun setDateUntil(dateUntil: Date?): Builder {
            this.dateUntil = dateUntil
            return this
        }

        /**
         * Replaces any earlier value instead of appending to it. ["A","B"] becomes "A,B", and an
         * empty list gives "".
         */
        fun addVisitorCodes(visitorCodes: List<String>): Builder {
            visitorCode = ""
            for (vc in visitorCodes)
                visitorCode += "$vc,"
            // A non-empty list always leaves a trailing comma, so this check trims it. ["A"] first
            // becomes "A," and then "A".
            if (visitorCode.contains(","))
                visitorCode = visitorCode.dropLast(1)

            return this
        }

        fun setShowLastEnters(showLastEnters: Boolean): Builder {
            this.showLastEnters = showLastEnters
            return this
        }

        fun build(): GpsReportParams {
            return GpsReportParams(visitorCode, dateFrom, dateUntil, showLastEnters)
        }
    }
}
