/*
 * Pairs a view type string with its list of print options.
 */
package ir.jalderia.distribution.print.setting.model

data class PrintSettingResult(
    val viewType: String,
    val options : List<PrintOption>
)
