/*
 * Supplies the invoice-specific parts of PartyCreditCalculator. The init block fills the base
 * fields party, entityId and the amount to check. The overrides supply the stored final price of
 * an edited invoice, the edit adjustment of the account remain, and the invoice variant of the
 * remain dialog.
 */
package ir.jalderia.distribution.utils.credit

import ir.jalderia.distribution.DialogHandlePartyRemain
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDao
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.MainEntity
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.isNullOrZero

class InvoiceCredit(entity: MainEntity<*>, isEdit: Boolean, finalProcess: PartyCreditCalculator.FinalProcess) : PartyCreditCalculator(isEdit, finalProcess) {

    /**
     * Cached stored final price. It stays null until the first database lookup.
     */
    private var previousFinalPrice: Double? = null


    init {
        party = entity.party
        // -1 marks an invoice that has not been saved and has no id.
        entityId = entity.id ?: -1
        // A non-zero creditAmount wins; otherwise finalprice is used, with null treated as 0.0.
        // For example, creditAmount 0 with finalprice 250 gives 250.
        finalPrice = if (!(entity.creditAmount.isNullOrZero())) entity.creditAmount!!
        else entity.finalprice ?: 0.0
    }


    override fun getPreviousFinalPrice(): Double {
        // Queries only for a saved invoice, and only once, because later calls reuse the cached
        // value.
        if (entityId >= 0 && previousFinalPrice == null) {
            previousFinalPrice = DB.invoiceDao.queryBuilder()
                    .where(InvoiceDao.Properties.Id.eq(entityId))
                    .unique().finalprice
        }

        // An unsaved invoice yields 0.0.
        return previousFinalPrice ?: 0.0
    }


    override fun editRemain(partyAccRemain: Double, partyAccNature: Int): Double {
        var result = partyAccRemain

        // Needs middleManInvoices, which generateMidManLists loads during noCreditRemaining. The
        // remain is adjusted only when the edited invoice is in the loaded list.
        middleManInvoices!!.forEach {
            if (it.id != null && it.id == entityId) {
                result = calculateEditAccRemain(partyAccRemain, partyAccNature)
            }
        }

        return result
    }


    override fun getDialogInstance(isVisitor: Boolean): DialogHandlePartyRemain {
        return DialogHandlePartyRemain.getInstance(
                isInvoice = true,
                isVisitor = isVisitor,
                party = party!!
        )
    }

}
