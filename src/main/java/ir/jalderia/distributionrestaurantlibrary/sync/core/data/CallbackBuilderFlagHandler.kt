/*
 * A Boolean callback whose invoke ignores the flag and does nothing.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.core.data

internal object CallbackBuilderFlagHandler : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {

    }
}
