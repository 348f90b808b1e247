/*
 * Supplies the settlement-specific parts of PartyCreditCalculator. The init block derives the
 * amount to check from the settlement. The overrides supply the stored net amount of an edited
 * settlement, the edit adjustment keyed on the loaded settlement list, and the settlement variant
 * of the remain dialog.
 */
package ir.jalderia.distribution.utils.credit

import ir.jalderia.distribution.DialogHandlePartyRemain
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Settlement
import ir.jalderia.distributionrestaurantlibrary.dataprovider.SettlementDao

class SettlementCredit(settlement: Settlement, isEdit: Boolean, finalProcess: PartyCreditCalculator.FinalProcess) : PartyCreditCalculator(isEdit, finalProcess) {

    /**
     * Cached stored net amount, filled on first use.
     */
    private var previousFinalPrice: Double? = null


    init {
        party = settlement.party
        entityId = settlement.id ?: -1
        // Null parts count as 0. For example, amount 500 and discount 50 give 450.
        finalPrice = (settlement.amount ?: 0.0) - (settlement.discount ?: 0.0)
    }


    override fun getPreviousFinalPrice(): Double {
        // Queries only for a saved settlement, and only once.
        if (entityId >= 0 && previousFinalPrice == null) {
            val settlement = DB.settlementDao.queryBuilder()
                    .where(SettlementDao.Properties.Id.eq(entityId))
                    .unique()
            previousFinalPrice = (settlement.amount ?: 0.0) - (settlement.discount ?: 0.0)
        }

        return previousFinalPrice ?: 0.0
    }


    override fun editRemain(partyAccRemain: Double, partyAccNature: Int): Double {
        var result = partyAccRemain

        // Needs middleManSettlements, which generateMidManLists loads. The remain is adjusted only
        // when the edited settlement is in that list.
        middleManSettlements!!.forEach {
            if (it.id != null && it.id == entityId) {
                result = calculateEditAccRemain(partyAccRemain, partyAccNature)
            }
        }

        return result
    }


    override fun getDialogInstance(isVisitor: Boolean): DialogHandlePartyRemain {
        // isInvoice false selects the settlement form of the remain dialog.
        return DialogHandlePartyRemain.getInstance(
                isInvoice = false,
                isVisitor = isVisitor,
                party = party!!
        )
    }

}
