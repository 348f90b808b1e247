/*
 * Describes one configurable print field: its label string resource, check state, column weight
 * settings, key and value string.
 */
package ir.jalderia.distribution.print.setting.model

data class PrintOption(
    val title: Int,
    val isCheck: Boolean,
    val hasWeight: Boolean = false,
    val weight: Int = 1,
    val preferenceKey: String = "",
    val preferenceValue: Boolean = true,
    val isHidden: Boolean = false,
    val value: String = "",
    val forceEnable: Boolean = false,
)
