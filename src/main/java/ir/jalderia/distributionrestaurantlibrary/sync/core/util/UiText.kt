/*
 * Holds UI text either as a ready string or as a string resource id with format arguments, and
 * turns it into a String only when asString is given a Context.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.core.util

import android.content.Context

import androidx.annotation.StringRes

import ir.jalderia.distributionrestaurantlibrary.R

import java.io.Serializable

sealed class UiText : Serializable {
    data class DynamicString(val value: String) : UiText()
    class StringResource(
        @StringRes val id: Int,
        vararg val args: Any
    ) : UiText()

    fun asString(context: Context): String {
        return when (this) {
            is DynamicString -> {
                value
            }
            is StringResource -> {
                // The stored varargs are spread into getString so they fill the resource's format
                // placeholders.
                context.getString(id, *args)
            }
        }
    }

    companion object {
        fun unknownError(): UiText = StringResource(R.string.error_unknown)
    }
}
