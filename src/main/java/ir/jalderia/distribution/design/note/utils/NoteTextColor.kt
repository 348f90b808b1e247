/*
 * Pairs four note text colors with color resource ids, and toColorInt resolves an id through a
 * Context into an actual color int.
 */
package ir.jalderia.distribution.design.note.utils

import android.content.Context
import androidx.core.content.ContextCompat
import ir.jalderia.distribution.R

enum class NoteTextColor(val color: Int) {
    BLACK(R.color.Black),
    ORANGE(R.color.colorOrange),
    GREEN(R.color.Green),
    RED(R.color.colorRed);

    fun toColorInt(context: Context): Int {
        return ContextCompat.getColor(context, color)
    }
}
