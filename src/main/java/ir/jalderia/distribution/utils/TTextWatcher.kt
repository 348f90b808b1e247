package ir.jalderia.distribution.utils

import android.text.TextWatcher

/**
 * A TextWatcher whose implementers need only afterTextChanged.
 */
interface TTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
