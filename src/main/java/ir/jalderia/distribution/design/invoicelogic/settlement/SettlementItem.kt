/*
 * Holds one settlement as shown in the list, with its amounts kept as strings and its cheques
 * attached.
 */
package ir.jalderia.distribution.design.invoicelogic.settlement

import ir.jalderia.distribution.enums.SettlementType
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Cheque

/**
 * Only isExpanded and chequeList are var, so a row's expansion and its cheques can change after
 * the item is built.
 */
data class SettlementItem(
    val id: Long,
    val partyName: String?,
    val number: String?,
    val date: String,
    val totalAmount: String,
    val discount: String,
    val cashPrice: String,
    val posPrice: String,
    val chequePrice: String,
    val isPayout: Boolean,
    val state: Int,
    var isExpanded: Boolean,
    val settlementType: SettlementType,
    val isSentToServer: Boolean,
    var chequeList: List<Cheque>
)
