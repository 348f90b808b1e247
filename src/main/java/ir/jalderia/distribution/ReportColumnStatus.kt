package ir.jalderia.distribution

import java.io.Serializable

/**
 * One column of a report: its title, the preference key that keeps whether it is shown, and that
 * choice (changed by the column settings dialog and saved under prefsKey).
 */
class ReportColumnStatus(
    val title: String,
    val prefsKey: String,
    var status: Boolean
) : Serializable
