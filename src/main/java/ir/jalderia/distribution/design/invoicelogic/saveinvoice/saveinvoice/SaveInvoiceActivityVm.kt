/*
 * Connects the shared save-invoice view model to invoice entities: it supplies the invoice and
 * detail DAOs, picks the sync by invoice type, and runs the server discount or commission
 * calculation. A calculation starts in onCalculateServerDiscountClick, which may first send the
 * party through SendSyncStrategy and then call requestCalculations. requestCalculations turns the
 * invoice and each detail line into DTOs, posts them to calculateDiscount through InMemorySync,
 * and sends a single-item response either to onServerResultChanged or to onCommissionPriceChanged.
 * The loading flag is raised before the DTOs are built and cleared on result, on error, or if
 * launching throws.
 */
package ir.jalderia.distribution.design.invoicelogic.saveinvoice.saveinvoice

import androidx.lifecycle.viewModelScope
import de.greenrobot.dao.AbstractDao
import ir.jalderia.distribution.design.invoicelogic.saveinvoice.BaseSaveInvoiceActivityVm
import ir.jalderia.distributionrestaurantlibrary.InvoiceTypeDeterminer
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Invoice
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtl
import ir.jalderia.distributionrestaurantlibrary.design.calculators.AmountCalculatorFactory
import ir.jalderia.distributionrestaurantlibrary.entitysync.syncstrategy.SendSyncStrategy
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.InMemorySync
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync.CallbackBuilder
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toBooleanOrFalse
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toDoubleOrZero
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toLongGregDateString
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toShortGregDateString
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.sync.CustomerSync
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.model.InvoiceDtlDto
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.model.InvoiceDto
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.sync.InvoiceSync
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.di.InvoiceProvider
import ir.jalderia.distributionrestaurantlibrary.sync.order.data.sync.OrderSync
import kotlinx.coroutines.launch
import java.util.Date

class SaveInvoiceActivityVm(
    mainEntity: Invoice,
    totalDiscount: Double,
    callbackBuilder: CallbackBuilder?,
) : BaseSaveInvoiceActivityVm<Invoice, InvoiceDtl>(mainEntity, totalDiscount, callbackBuilder) {
    override fun getBaseEntityDao(): AbstractDao<Invoice, Long> = DB.invoiceDao

    override fun getEntityDtlDao(): AbstractDao<InvoiceDtl, Long> = DB.invoiceDtlDao
    /**
     * Returns OrderSync when InvoiceTypeDeterminer reports invoiceType as an order, and
     * InvoiceSync for every other type.
     */
    override fun getSync(): Sync<out Any, Invoice> =
        if (InvoiceTypeDeterminer.isOrder(invoiceType)) OrderSync() else InvoiceSync()

    /**
     * The server-discount button path never sends the party first. Any other call sends the party
     * when it is not yet exported or has been edited, for example isexported false or isEdit true.
     * The discount request then runs only from that send's callback.
     */
    override fun onCalculateServerDiscountClick(
        isBtnServerDiscountClicked: Boolean,
        callbackBuilder: CallbackBuilder?,
    ) {
        // A new or edited party has to reach the server before the calculation is requested
        val shouldSendParty =
            !isBtnServerDiscountClicked && (!mainEntity.partyRefreshed.isexported.toBooleanOrFalse() || mainEntity.partyRefreshed.isEdit.toBooleanOrFalse())

        viewModelScope.launch {
            if (shouldSendParty) {
                // The callback passes false, which matches the caller, since shouldSendParty
                // already requires isBtnServerDiscountClicked to be false. The response therefore
                // updates the commission price.
                SendSyncStrategy().startSync(
                    listOf(CustomerSync.getSendPartySync(mainEntity.party) {
                        requestCalculations(
                            false,
                            mainEntity,
                            callbackBuilder
                        )
                    })
                )
            } else {
                requestCalculations(isBtnServerDiscountClicked, mainEntity, callbackBuilder)
            }
        }
    }

    private fun requestCalculations(
        isBtnServerDiscountClicked: Boolean,
        mainEntity: Invoice,
        callbackBuilder: CallbackBuilder?,
    ) {
        // Raised before the lazy relation loads below, so the flag covers the whole request.
        setIsLoading(true)
        // The header falls back to the current date when actiondate is null. The detail DTOs below
        // keep a null actionDate instead.
        val invoiceDto = InvoiceDto(
            id = mainEntity.id,
            partyCode = mainEntity.party.code,
            invoiceDate = mainEntity.invoiceDate.toLongGregDateString(),
            actionDate = (mainEntity.actiondate ?: Date()).toShortGregDateString(),
            stockInfluence = mainEntity.stockinfluence,
        )
        // Each detail gets the DAO session so that article, articleGroup and unit can be loaded
        // lazily below.
        mainEntity.invoiceDtlList.forEach { invoiceDtl ->
            invoiceDtl.__setDaoSession(DB.daoSession)
            // Ids of zero or less yield an empty code without touching the relation. An unsaved
            // invoice, with a null id, is sent as invoiceId "0". A missing coefficient counts as
            // 1.0. amount is the calculator's totalAmount, not a raw field.
            val invoiceDtlDto = InvoiceDtlDto(
                id = invoiceDtl.id,
                invoiceId = mainEntity.id?.toString() ?: "0",
                productId = invoiceDtl.articleID,
                productCode = if (invoiceDtl.articleID > 0L)
                    invoiceDtl.article.code
                else
                    "",
                productGroupCode = if (invoiceDtl.articlegroupid > 0L)
                    invoiceDtl.articleGroup.code
                else
                    "",
                unitCode = if (invoiceDtl.unitID > 0L) invoiceDtl.unit.code else "",
                price = invoiceDtl.price,
                amount = AmountCalculatorFactory.getAmountCalculator(invoiceDtl).totalAmount,
                serverId = invoiceDtl.serverid,
                isUsingBoxPrice = false,
                thirdAmount = invoiceDtl.thirdamount,
                secondAmount = invoiceDtl.secondamount,
                actionDate = mainEntity.actiondate?.toShortGregDateString(),
                coefficient = invoiceDtl.coefficient ?: 1.0
            )
            (invoiceDto.dtlDto as MutableList<InvoiceDtlDto>).add(invoiceDtlDto)
        }

        // Catches only exceptions thrown while launching the coroutine and clears the loading flag
        // for them.
        try {
            viewModelScope.launch {
                InMemorySync(
                    onRequest = {
                        InvoiceProvider.invoiceApi
                            .calculateDiscount(listOf(invoiceDto))
                    },
                    onResult = { response, _ ->
                        setIsLoading(false)
                        if (response.size == 1)
                            if (isBtnServerDiscountClicked)
                                onServerResultChanged(response[0].discount)
                            else
                                onCommissionPriceChanged(response[0].commission.toDoubleOrZero())
                    },
                    onError = {
                        setIsLoading(false)
                    },
                    callbackBuilder = callbackBuilder,
                ).executeReceive()
            }
        } catch (e: Exception) {
            setIsLoading(false)
        }
    }
}
