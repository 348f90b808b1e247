/*
 * Checks whether recording an invoice or settlement takes a party, and then a configured middle
 * man, past its credit limit etebar. If it does, a remain dialog is handed to the caller through
 * FinalProcess. handledCredit runs noCreditRemaining, which goes through generateMidManLists,
 * addFromExistingFacts, calculateAccRemain and partyHasNoCredit, and handlePartyCreditDialog opens
 * the dialog when the limit is exceeded. Subclasses set party, entityId and finalPrice in their
 * init blocks and provide the stored previous price, the edit adjustment and the dialog.
 */
package ir.jalderia.distribution.utils.credit

import android.view.View
import androidx.appcompat.app.AppCompatDialogFragment
import ir.jalderia.distribution.DialogHandlePartyRemain
import ir.jalderia.distributionrestaurantlibrary.InvoiceTypeDeterminer
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Invoice
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Settlement
import ir.jalderia.distributionrestaurantlibrary.dataprovider.SettlementDao
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.Settings
import kotlin.math.abs

abstract class PartyCreditCalculator(private val isEdit: Boolean, private val finalProcess: FinalProcess) {

    protected var entityId: Long = -1
    protected var party: Party? = null
    protected var finalPrice: Double = 0.0
    /**
     * Null until generateMidManLists runs; the subclasses' editRemain relies on it having run.
     */
    protected var middleManInvoices: List<Invoice>? = null
    protected var middleManSettlements: List<Settlement>? = null
    /**
     * Set when the party's own check raised the dialog, so that pressing OK goes on to check the
     * middle man.
     */
    private var isPartyCheckedFirst = false

    private var midMan: Party? = null
    /**
     * Read once at construction. An empty string means no middle man is checked.
     */
    private val middleManCode = Settings.getMiddleManCode() ?: ""


    /**
     * Returns true when a credit dialog was opened, and false when the caller may proceed. The
     * party is checked first, and the middle man only when the party passes.
     */
    fun handledCredit(): Boolean {
        if (!Settings.isCreditAlarmEnabled()) {
            return false
        }

        if (party != null && noCreditRemaining(false)) {
            isPartyCheckedFirst = true
            return true
        }

        return if (middleManCode.isNotEmpty()) {
            handleMidManCredit()
        } else
            false
    }


    /**
     * On success this replaces party with the middle man for the rest of this instance, so later
     * dialogs and sums use the middle man. If no party has the code, party is unchanged and the
     * result is false.
     */
    private fun handleMidManCredit(): Boolean {
        getMidMan()
        midMan?.let {
            party = it
        }

        return if (midMan != null && noCreditRemaining(true))
            true
        else
            false
    }


    /**
     * Example with nature 1, remain 1000, finalPrice 200 and 300 from existing records: the price
     * is 500 and the remain 1500. With etebar 1200, 1200 < 1500, so the dialog opens. A null or
     * zero etebar never opens it.
     */
    private fun noCreditRemaining(isVisitor: Boolean): Boolean {
        generateMidManLists(isVisitor)

        val newFactorsPrice = addFromExistingFacts() + finalPrice
        val accRemain = getPartyAccRemain()
        val accNature = getPartyAccNature()
        val resultAccRemain = calculateAccRemain(
                accRemain = if (isEdit) editRemain(accRemain, accNature) else accRemain,
                price = newFactorsPrice,
                accNature = accNature)

        val credit = party!!.etebar
        return if (credit != null && credit != 0.0 && partyHasNoCredit(credit, resultAccRemain, accNature)) {
            handlePartyCreditDialog(isVisitor)
            true
        } else
            false
    }


    private fun generateMidManLists(isVisitor: Boolean) {
        // For the middle man every stored invoice and settlement counts, with no party filter.
        if (!isVisitor) {
            middleManInvoices = DB.invoiceDao.queryBuilder()
                    .where(InvoiceDao.Properties.PartyID.eq(party!!.id))
                    .build()
                    .list()

            middleManSettlements = DB.settlementDao.queryBuilder()
                    .where(SettlementDao.Properties.Partyid.eq(party!!.id))
                    .build()
                    .list()
        } else {
            middleManInvoices = DB.invoiceDao.queryBuilder().build().list()
            middleManSettlements = DB.settlementDao.queryBuilder().build().list()
        }
    }


    private fun addFromExistingFacts(): Double {
        var result = 0.0

        // 1- add invoices
        middleManInvoices!!.forEach {
            // Only unexported credit-type invoices count. A null invtype or finalprice throws.
            if (InvoiceTypeDeterminer.isCreditInvoice(it.invtype!!)) {
                if (it.isexported == null || !it.isexported) {
                    // The record being edited contributes its cached stored price from
                    // getPreviousFinalPrice.
                    result += if (it.id != null && it.id == entityId) {
                        getPreviousFinalPrice()
                    } else
                        it.finalprice!!
                }
            }
        }

        // 2- add settlements
        middleManSettlements!!.forEach {
            if (it.ispayout != null && it.ispayout) {
                if (it.isexported == null || !it.isexported) {
                    // Unexported payout settlements add amount minus discount. A null amount or
                    // discount throws.
                    result += (it.amount!! - it.discount!!)
                }
            }
        }

        return result
    }


    private fun getPartyAccRemain(): Double {
        return party!!.partyaccremainopen ?: 0.0
    }


    private fun getPartyAccNature(): Int {
        return party!!.partyaccnatureopen ?: 0
    }


    /**
     * Nature -1 subtracts the price, nature 1 and nature 0 add it, and any other nature leaves the
     * remain unchanged. For example, -1 with remain -100 and price 50 gives -150.
     */
    private fun calculateAccRemain(accRemain: Double, price: Double, accNature: Int): Double {
        return when (accNature) {
            -1 -> accRemain - price
            1 -> accRemain + price
            0 -> accRemain + price
            else -> accRemain
        }
    }


    /**
     * For nature 1 or 0, the limit is exceeded when the remain is above the credit. For nature -1,
     * it is exceeded when the remain is negative and its size is above the credit. For example,
     * -1500 with credit 1200 is true.
     */
    private fun partyHasNoCredit(credit: Double, partyAccRemain: Double, partyAccNature: Int): Boolean {
        return (credit < partyAccRemain && partyAccNature == 1)
                || (partyAccRemain < 0 && credit < abs(partyAccRemain) && partyAccNature == -1)
                || ((credit < partyAccRemain && partyAccNature == 0))
    }


    protected abstract fun editRemain(partyAccRemain: Double, partyAccNature: Int): Double

    /**
     * Takes the stored amount out of the remain with the opposite sign of calculateAccRemain. For
     * example, nature 1, remain 1000 and a previous price of 300 give 700.
     */
    protected fun calculateEditAccRemain(accRemain: Double, accNature: Int): Double {
        var result = accRemain

        when (accNature) {
            -1 -> result += getPreviousFinalPrice()
            1 -> result -= getPreviousFinalPrice()
            0 -> result -= getPreviousFinalPrice()
        }

        return result
    }


    private fun handlePartyCreditDialog(isVisitor: Boolean) {
        val dialog = getDialogInstance(isVisitor)
        dialog.setOnOkClick(View.OnClickListener {
            // After a party-level dialog, OK re-runs the middle-man check, which may open a second
            // dialog. When that check opens nothing, control falls to the else branch.
            if (isPartyCheckedFirst && middleManCode.isNotEmpty() && handleMidManCredit()) {
                isPartyCheckedFirst = false
            } else {
                // The process continues only when the dialog reports the party is not out of
                // credit. Cancel never calls onEnd.
                if (dialog.notOutOfCredit()) {
                    finalProcess.onEnd()
                }
            }
            dialog.dismiss()
        })

        dialog.setOnCancelClick(View.OnClickListener {
            dialog.dismiss()
        })

        finalProcess.openCreditDialog(dialog)
    }


    protected abstract fun getDialogInstance(isVisitor: Boolean): DialogHandlePartyRemain


    private fun getMidMan() {
        if (midMan == null)
            midMan = DB.partyDao.loadByCode(middleManCode)
    }


    /**
     * Caller hooks: openCreditDialog displays the dialog, and onEnd resumes the interrupted
     * process.
     */
    interface FinalProcess {

        fun openCreditDialog(dialog: AppCompatDialogFragment)

        fun onEnd()

    }


    /**
     * Must return 0.0 for an unsaved record, which has entityId -1.
     */
    protected abstract fun getPreviousFinalPrice(): Double

}
