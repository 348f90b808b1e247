/*
 * Acts as the option-menu error callback and shows a server connection error on the fragment's
 * activity; requireActivity throws once the fragment is detached.
 */
package ir.jalderia.distribution.design.invoicelogic.invoices.base

import ir.jalderia.distribution.sync.DistServerConnectionError
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText

class DtlOptionPopMenuErrorHandler(private val fragment: BaseInvoiceFragment<*, *, *>) :
    (UiText) -> Unit {

    override fun invoke(error: UiText) {
        DistServerConnectionError.invoke(fragment.requireActivity(), error)
    }
}
