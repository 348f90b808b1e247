/*
 * Holds one invoice as plain data: header fields such as party, dates, prices and payment amounts,
 * its line items in dtlDto and optional cheques in chequeList. As a data class it gets value
 * equality, copy and component functions from these parameters.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.model

import ir.jalderia.distributionrestaurantlibrary.sync.payment.domain.CheckDto

/**
 * Every parameter has a default, so an instance can be built with no arguments. settlementDate,
 * garconDiscount and totalPrice are nullable but default to "" or 0.0, so they are null only when
 * null is passed. Each instance gets a new dtlDto list.
 */
data class InvoiceDto(
    val id: Long? = null,
    val code: String? = null,
    val partyCode: String = "",
    val owner: String? = null,
    val factConfigId: Long? = null,
    val invoiceDate: String = "",
    val actionDate: String? = null,
    val serverId: String? = null,
    val finalPrice: Double = 0.0,
    val deliveryDate: String? = null,
    val deliveryTime: String = "00:00",
    val settlementDateDay: Int = 0,
    val settlementDate: String? = "",
    val settlementCashDate: String? = null,
    val settlementChequeDate: String? = null,
    val settlementConfig: Int? = null,
    val discountPrice: Double = 0.0,
    val serverDiscountPrice: Double = 0.0,
    val serverCommissionPrice: Double = 0.0,
    val visitorDiscountPrice: Double = 0.0,
    val invoiceType: Int? = null,
    val isInvoiceSettled: Boolean? = null,
    val cashAmount: Double = 0.0,
    val creditAmount: Double = 0.0,
    val posAmount: Double = 0.0,
    val cashRegHeading: String = "",
    val accountHeading: String = "",
    val stockInfluence: Int? = null,
    val taxSum: Double = 0.0,
    val typeChar: String = "",
    val description: String? = null,
    val withNewCustomer: Boolean = false,
    val dtlDto: List<InvoiceDtlDto> = arrayListOf(),
    val chequeList: List<CheckDto>? = null,
    val midManCode: String? = null,
    val garconDiscount: Double? = 0.0,
    val totalPrice: Double? = 0.0,
    val collector: String? = null,
    val tableName: String? = null,
    val unconfirmedPayment: Double? = null,
    val invoiceSourceId : String? =null
)
