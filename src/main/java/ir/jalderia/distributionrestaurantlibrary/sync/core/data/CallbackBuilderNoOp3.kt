/*
 * A no-argument callback object whose invoke does nothing at all.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.core.data

internal object CallbackBuilderNoOp3 : () -> Unit {
    override fun invoke() {

    }

}
