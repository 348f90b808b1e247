/*
 * Lists settlement states, each resolving its title string once through GlobalClass when the enum
 * initializes.
 */
package ir.jalderia.distribution.enums

import ir.jalderia.distribution.R
import ir.jalderia.tncFramework.baseclass.GlobalClass

enum class SettlementState(titleRes: Int) {
    CONFIRM(R.string.str_is_confirmed),
    ONLINE(R.string.str_is_not_confirmed),
    OFFLINE(R.string.lblHasNotBeenSent);

    val persianTitle: String = GlobalClass.getStringFromResources(titleRes)

    /**
     * Returns the constant at that ordinal, e.g. 2 gives OFFLINE; an ordinal outside 0..2 throws.
     */
    fun getValue(ordinal: Int): SettlementState {
        return entries.toTypedArray()[ordinal]
    }
}
