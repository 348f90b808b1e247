/*
 * A single-method callback that reports success as a boolean.
 */
package ir.jalderia.distribution.activities.finance

fun interface OnSuccessListener {
    fun onSuccess(isSuccess: Boolean)
}
