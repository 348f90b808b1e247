/*
 * Holds the save-invoice display flags; Settings are read at construction, and copy() reads them
 * again because the body property is not a constructor parameter.
 */
package ir.jalderia.distribution.design.invoicelogic.saveinvoice

import ir.jalderia.tncFramework.dataprovider.Settings

import java.io.Serializable

data class SaveInvoiceParams(
    val isShowDeposit: Boolean,
    private val showCalculatedDiscount: Boolean,
    val isHideVisitorDiscount: Boolean = Settings.visitorDiscountNotAllowed()
) : Serializable {

    private val allowReceiveCalInfo = Settings.isAllowReceiveCalcInfoEnabled()

    /**
     * The calculated discount shows only when both the setting and the constructor flag are true.
     */
    val isShowCalculatedDiscount: Boolean
        get() = allowReceiveCalInfo && showCalculatedDiscount

}
