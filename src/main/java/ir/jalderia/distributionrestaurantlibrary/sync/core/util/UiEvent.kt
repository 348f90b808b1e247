/*
 * Sealed set of one-off UI events: a snack bar with optional text, or a dialog carrying title,
 * message, optional code and dialog type.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.core.util

import ir.jalderia.tncFramework.DialogType

sealed class UiEvent {
    data class ShowSnackBar(
        val title: UiText? = null
    ) : UiEvent()

    data class ShowDialog(
        val title: UiText? = null,
        val message: UiText = UiText.DynamicString(""),
        val code: Int? = null,
        val type: DialogType = DialogType.ERROR
    ) : UiEvent()

}
