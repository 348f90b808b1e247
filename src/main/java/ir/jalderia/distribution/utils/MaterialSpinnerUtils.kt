package ir.jalderia.distribution.utils

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.jaredrummler.materialspinner.MaterialSpinner
import ir.jalderia.distribution.R
import java.util.Collections
import java.util.WeakHashMap

/*
 * Required-field check for spinners, as TEditText has it for text: a required, enabled spinner
 * without items shows the required message in red on an error border until it is reset.
 */
private val requiredSpinners: MutableSet<MaterialSpinner> = Collections.newSetFromMap(WeakHashMap())
private val normalBackgrounds = WeakHashMap<MaterialSpinner, Drawable>()

/** The spinner's items as strings; empty before any were set. */
val MaterialSpinner.items: List<String>
    get() = getItems<String>() ?: emptyList()

fun MaterialSpinner.setRequired(required: Boolean) {
    if (required) requiredSpinners.add(this) else requiredSpinners.remove(this)
}

fun MaterialSpinner.checkRequired(): Boolean {
    if (this !in requiredSpinners || !isEnabled || items.isNotEmpty()) return true
    background?.let { normalBackgrounds.getOrPut(this) { it } }
    hint = context.getString(R.string.msg_required_field)
    setHintTextColor(ContextCompat.getColor(context, R.color.Red))
    background = ResourcesCompat.getDrawable(resources, R.drawable.ed_error_border, null)
    return false
}

fun MaterialSpinner.resetRequiredColor() {
    hint = ""
    normalBackgrounds.remove(this)?.let { background = it }
}
