/*
 * Turns a set of filter selections into a string-to-string query map. It returns null and sends an
 * error message when no document type would be requested. After validation it adds only the keys
 * whose inputs are set. Invoices and orders share the "include-buy" and "include-sale" keys, and
 * whether the invoice group is checked decides which group's type flags and date ranges are used.
 */
package ir.jalderia.distribution

import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toShortGregDateString
import ir.jalderia.tncFramework.dataprovider.Party
import java.util.Date

class GetInvoiceOrOrderBuilder {
    fun createBuilder(
        isPartyChecked: Boolean = false,
        isDateChecked: Boolean = false,
        isInvoicesGroupChecked: Boolean = false,
        isOrdersGroupChecked: Boolean = false,
        isBuyInvoiceChecked: Boolean = false,
        isSaleInvoiceChecked: Boolean = false,
        isWastageInvoiceChecked: Boolean = false,
        isReturnFromSaleChecked: Boolean = false,
        isSaleOrderChecked: Boolean = false,
        isBuyOrderChecked: Boolean = false,
        invoiceOrderStatus: Int = 0,
        selectedDateFrom: Date? = null,
        selectedDateTo: Date? = null,
        settlementDateFrom: Date? = null,
        settlementDateTo: Date? = null,
        deliveryDateFrom: Date? = null,
        deliveryDateTo: Date? = null,
        selectedParties: ArrayList<Party>? = null,
        selectedArticles: ArrayList<Article>? = null,
        sendErrorMessage: (UiText) -> Unit = {},
        userCode: String? = null,
        onlyFinalInvoices: Boolean = false,
        invoiceNumberFrom: String? = null,
        invoiceNumberTo: String? = null,
    ): Map<String, String>? {
        // Rejects three cases: neither group checked, the invoice group checked with none of its
        // four types, or the order group checked with neither order type. For example, invoices
        // checked with sale ticked plus orders checked with nothing ticked is rejected.
        if ((!isInvoicesGroupChecked && !isOrdersGroupChecked) ||
            (isInvoicesGroupChecked && !isBuyInvoiceChecked && !isSaleInvoiceChecked && !isWastageInvoiceChecked && !isReturnFromSaleChecked) ||
            (isOrdersGroupChecked && !isBuyOrderChecked && !isSaleOrderChecked)
        ) {
            sendErrorMessage(UiText.StringResource(R.string.msg_choosing_at_least_one_item_is_required))
            return null
        } else {
            val map = HashMap<String, String>()
            // The general date range is used only when isDateChecked is set, and each end is added
            // on its own, so a range may be open on either side.
            if (isDateChecked && selectedDateFrom != null) {
                map["date-from"] = selectedDateFrom.toShortGregDateString()
            }
            if (isDateChecked && selectedDateTo != null) {
                map["date-to"] = selectedDateTo.toShortGregDateString()
            }
            // Party codes are joined with commas and are added only when the party flag is set and
            // the list is non-empty.
            if (selectedParties != null && selectedParties.isNotEmpty()) {
                if (isPartyChecked) {
                    map["customer-ids"] = selectedParties.joinToString(separator = ",") { it.code }
                }
            }
            // Article codes have no enabling flag and are sent whenever the list is non-empty.
            if (selectedArticles != null && selectedArticles.isNotEmpty()) {
                map["product-codes"] = selectedArticles.joinToString(separator = ",") { it.code }
            }
            // When both groups are checked, only this branch runs, so order flags and delivery
            // dates are dropped. For example, invoice sale plus order buy yields include-sale
            // alone.
            if (isInvoicesGroupChecked) {
                if (isBuyInvoiceChecked) {
                    map["include-buy"] = true.toString()
                }
                if (isSaleInvoiceChecked) {
                    map["include-sale"] = true.toString()
                }
                if (isWastageInvoiceChecked) {
                    map["include-waste"] = true.toString()
                }
                if (isReturnFromSaleChecked) {
                    map["include-ret-sale"] = true.toString()
                }
                // Settlement dates do not depend on isDateChecked and are sent whenever they are
                // non-null.
                if (settlementDateFrom != null) {
                    map["settle-date-from"] = settlementDateFrom.toShortGregDateString()
                }
                if (settlementDateTo != null) {
                    map["settle-date-to"] = settlementDateTo.toShortGregDateString()
                }
            } else {
                if (isBuyOrderChecked) {
                    map["include-buy"] = true.toString()
                }
                if (isSaleOrderChecked) {
                    map["include-sale"] = true.toString()
                }
                if (deliveryDateFrom != null) {
                    map["delivery-date-from"] = deliveryDateFrom.toShortGregDateString()
                }
                if (deliveryDateTo != null) {
                    map["delivery-date-to"] = deliveryDateTo.toShortGregDateString()
                }
            }
            // These two keys are always present, so defaults are sent as "0" and "false".
            map["settle-type"] = invoiceOrderStatus.toString()
            map["only-finals"] = onlyFinalInvoices.toString()
            // A null or empty user code is omitted.
            if (!userCode.isNullOrEmpty()) {
                map["user-code"] = userCode
            }
            // The number bounds are added whenever they are non-null, without the emptiness check
            // used for userCode.
            if (invoiceNumberFrom != null) {
                map["number-from"] = invoiceNumberFrom
            }
            if (invoiceNumberTo != null) {
                map["number-to"] = invoiceNumberTo
            }
            return map
        }
    }

}
