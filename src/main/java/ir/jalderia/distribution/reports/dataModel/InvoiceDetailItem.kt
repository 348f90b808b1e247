/*
 * Holds one row of an invoice detail report as an immutable value, with article, pricing, party
 * and order fields.
 */
package ir.jalderia.distribution.reports.dataModel

import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText

/**
 * orderStatus and owner are the only nullable fields; copy and equality come from the data class.
 */
data class InvoiceDetailItem(
    val rowNumber: Long,
    val invoiceNumber: String,
    val articleName: String,
    val count: Double,
    val price: Double,
    val unitName: String,
    val totalPrice: Double,
    val partyName: String,
    val discount: Pair<Double, Boolean>,
    val articleCode: String,
    val sumTax: Double,
    val orderDate: String,
    val deliveryDate: String,
    val orderType: String,
    val orderStatus: UiText?,
    val owner: String?
)
