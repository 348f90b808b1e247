package ir.jalderia.distribution.enums

import ir.jalderia.distribution.R
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText

/**
 * Lists settlement directions, each keeping its title as a UiText.StringResource built from a
 * resource id.
 */
enum class SettlementType(titleRes: Int) {
    RECEIVE(R.string.lblSettlementListReceive),
    PAYMENT(R.string.lblSettlementListPayment),
    BOTH(R.string.lblSettlementListBoth);

    val persianTitle: UiText = UiText.StringResource(titleRes)

    /**
     * Returns the constant at that ordinal, e.g. 1 gives PAYMENT; an ordinal outside 0..2 throws.
     */
    fun getValue(ordinal: Int): SettlementType {
        return SettlementType.entries.toTypedArray()[ordinal]
    }
}
