/*
 * Holds the figures shown for one invoice in a list: party, code, date, prices, discounts,
 * commission, amounts and type, plus expanded and sent-to-server flags. Most properties have
 * private setters, so only the two constructors fill them; taxSum, remainAmount, isExpended and
 * isSentToServer stay writable from outside.
 */
package ir.jalderia.distributionrestaurantlibrary.design.invoicelogic.invoicelist

import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType

class InvoiceItem {
    var id: Long = 0
        private set
    var serverId: Long? = null
        private set
    var partyName = ""
        private set
    var code = ""
        private set
    var date = ""
        private set
    var totalPrice = 0.0
        private set
    var remainPrice = 0.0
        private set
    var calculatedDiscount = 0.0
        private set
    var visitorDiscount = 0.0
        private set
    /**
     * Neither constructor sets taxSum, so it stays null until it is assigned from outside.
     */
    var taxSum: Double? = null
    var commissionPrice: Double? = null
        private set
    var totalAmount = 0.0
        private set
    var depositAmount: Double? = null
        private set
    /**
     * Nullable in type, but both constructors require a non-null InvoiceType and the setter is
     * private, so every instance has one.
     */
    var invoiceType: InvoiceType? = null
        private set
    var remainAmount: Double? = null
    var isExpended = false
    var isSentToServer = false

    constructor(
        id: Long,
        serverId: Long?,
        partyName: String,
        code: String,
        date: String,
        totalPrice: Double,
        remainPrice: Double,
        calculatedDiscount: Double,
        visitorDiscount: Double,
        commissionPrice: Double?,
        totalAmount: Double,
        depositAmount: Double?,
        remainAmount: Double?,
        invoiceType: InvoiceType,
        isExpended: Boolean,
        isSentToServer: Boolean
    ) {
        this.id = id
        this.serverId = serverId
        this.partyName = partyName
        this.code = code
        this.date = date
        this.totalPrice = totalPrice
        this.remainPrice = remainPrice
        this.calculatedDiscount = calculatedDiscount
        this.visitorDiscount = visitorDiscount
        this.commissionPrice = commissionPrice
        this.totalAmount = totalAmount
        this.depositAmount = depositAmount
        this.invoiceType = invoiceType
        this.remainAmount = remainAmount
        this.isExpended = isExpended
        this.isSentToServer = isSentToServer
    }

    /**
     * Shorter form without serverId, depositAmount, remainAmount and isSentToServer: the first
     * three stay null and isSentToServer stays false.
     */
    constructor(
        id: Long,
        partyName: String,
        code: String,
        date: String,
        totalPrice: Double,
        remainPrice: Double,
        calculatedDiscount: Double,
        visitorDiscount: Double,
        commissionPrice: Double?,
        totalAmount: Double,
        invoiceType: InvoiceType,
        isExpended: Boolean
    ) {
        this.id = id
        this.partyName = partyName
        this.code = code
        this.date = date
        this.totalPrice = totalPrice
        this.remainPrice = remainPrice
        this.calculatedDiscount = calculatedDiscount
        this.visitorDiscount = visitorDiscount
        this.commissionPrice = commissionPrice
        this.totalAmount = totalAmount
        this.invoiceType = invoiceType
        this.isExpended = isExpended
    }
}
