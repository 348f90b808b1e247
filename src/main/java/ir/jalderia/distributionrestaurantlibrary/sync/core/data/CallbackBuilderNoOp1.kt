/*
 * A no-argument callback object whose invoke does nothing at all.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.core.data

internal object CallbackBuilderNoOp1 : () -> Unit {
    override fun invoke() {

    }
}
