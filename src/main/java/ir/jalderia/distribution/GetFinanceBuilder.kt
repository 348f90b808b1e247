/*
 * Turns a finance query form's choices into a string map of request parameters, or returns null
 * after reporting an error through the callback when neither receipts nor payments are selected.
 * Optional filters such as dates, parties and accounts are added only when present, while type and
 * isCostIncomeQuery are always set.
 */
package ir.jalderia.distribution

import ir.jalderia.distribution.enums.SettlementType
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Account
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toShortGregDateString
import ir.jalderia.tncFramework.dataprovider.Party

import java.util.Date

object GetFinanceBuilder {
    fun createBuilder(
        isReceipt: Boolean,
        isPayment: Boolean,
        isCostIncomeQuery: Boolean,
        dateFrom: Date?,
        dateTo: Date?,
        selectedParties: Collection<Party>,
        selectedAccounts: Collection<Account>,
        sendErrorMessage: (UiText) -> Unit = {}
    ): Map<String, String>? {
        if (!isReceipt && !isPayment) {
            sendErrorMessage(UiText.StringResource(R.string.msg_choosing_at_least_one_item_is_required))
            return null
        }
        val result = java.util.HashMap<String, String>()

        // Each date key appears only when that date is non-null, so an open range just omits the
        // key.
        dateFrom?.also { result["date-from"] = it.toShortGregDateString() }
        dateTo?.also { result["date-until"] = it.toShortGregDateString() }
        if (selectedParties.isNotEmpty())
            // Parties are joined by code with no spaces; for example, codes 12 and 7 give "12,7".
            result["customer-ids"] = selectedParties.joinToString(separator = ",") { it.code }
        if (selectedAccounts.isNotEmpty())
            result["headings"] = selectedAccounts.joinToString(separator = ",") { it.sarfaslCode }
        result["type"] = when {
            // Sends the enum's ordinal, so reordering SettlementType's constants changes the value
            // sent. The else branch is reached only when isPayment alone is true, because the
            // both-false case returned null earlier.
            isReceipt && isPayment -> SettlementType.BOTH.ordinal.toString()
            isReceipt -> SettlementType.RECEIVE.ordinal.toString()
            else -> SettlementType.PAYMENT.ordinal.toString()
        }
        // Sent as the text "true" or "false".
        result["isCostIncomeQuery"] = "$isCostIncomeQuery"
        return result
    }
}
