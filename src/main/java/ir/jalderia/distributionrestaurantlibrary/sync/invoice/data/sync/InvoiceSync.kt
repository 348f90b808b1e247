/*
 * Synchronizes invoices between the local database and the server through the generic Sync base
 * class, which calls the hooks overridden here. A receive first deletes exported invoices that
 * came from the server. It then requests each page with filters read from config.queryParamsMap
 * and stores the mapped results through SaveInvoice. A send first pushes the new customer parties
 * that the outgoing invoices reference, then posts the invoices. Afterwards the sent rows are
 * either removed or flagged as exported, depending on config.deleteAfterSend.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.sync

import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Invoice
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDao
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.GenericResponse
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.domain.SaveInvoice
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.api.InvoiceApi
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.model.InvoiceDto
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.model.toInvoice
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.model.toInvoiceDto
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.di.InvoiceProvider
import ir.jalderia.distributionrestaurantlibrary.utils.InvoiceRemover
import ir.jalderia.distributionrestaurantlibrary.utils.SettlementRemover
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The same dispatcher is handed to the base class and to SaveInvoice, so saving runs where the
 * sync runs. The api defaults to the shared provider instance.
 */
class InvoiceSync(
    callbackBuilder: Sync.CallbackBuilder? = null,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val api: InvoiceApi = InvoiceProvider.invoiceApi
) :
    Sync<InvoiceDto, Invoice>(callbackBuilder, dispatcher) {
    /**
     * Keys under which callers place receive filters in config.queryParamsMap. startReceive reads
     * the values and forwards them to getInvoices.
     */
    companion object {
        const val PARAM_DATE_FROM = "date-from"
        const val PARAM_DATE_TO = "date-to"
        const val PARAM_INCLUDE_BUY = "include-buy"
        const val PARAM_INCLUDE_SALE = "include-sale"
        const val PARAM_INCLUDE_RET_SALE = "include-ret-sale"
        const val PARAM_INCLUDE_WASTE = "include-waste"
        const val PARAM_DELIVERY_DATE_FROM = "delivery-date-from"
        const val PARAM_DELIVERY_DATE_TO = "delivery-date-to"
        const val PARAM_SETTLE_DATE_FROM = "settle-date-from"
        const val PARAM_SETTLE_DATE_TO = "settle-date-to"
        const val PARAM_CUSTOMER_IDS = "customer-ids"
        const val PARAM_PRODUCT_CODES = "product-codes"
        const val PARAM_USER_CODE = "user-code"
        const val PARAM_INVOICE_NUMBER_FROM = "number-from"
        const val PARAM_INVOICE_NUMBER_TO = "number-to"
        const val PARAM_ONLY_FINAL_INVOICES = "only-finals"
        const val PARAM_SETTLED_TYPE = "settle-type"
    }


    /**
     * A new mapper object is built on every access. Both directions delegate to the toInvoice and
     * toInvoiceDto extension functions.
     */
    override val mapper: Mapper<InvoiceDto, Invoice> get() {
        return object : Mapper<InvoiceDto, Invoice> {
            override fun mapFromDto(entity: InvoiceDto): Invoice {
                return entity.toInvoice()
            }

            override fun mapToDto(domainModel: Invoice): InvoiceDto {
                return domainModel.toInvoiceDto()
            }
        }
    }

    /**
     * A non-String value under any of these keys throws ClassCastException where it is read.
     */
    override suspend fun startReceive(page: Int?, itemsPerPage: Int?): BaseDto<InvoiceDto> {
        // the parameter following the settle type is left at its default value
        return api.getInvoices(
            page, itemsPerPage,
            config.queryParamsMap[PARAM_DATE_FROM],
            config.queryParamsMap[PARAM_DATE_TO],
            config.queryParamsMap[PARAM_INCLUDE_BUY],
            config.queryParamsMap[PARAM_INCLUDE_SALE],
            config.queryParamsMap[PARAM_INCLUDE_RET_SALE],
            config.queryParamsMap[PARAM_INCLUDE_WASTE],
            config.queryParamsMap[PARAM_SETTLE_DATE_FROM],
            config.queryParamsMap[PARAM_SETTLE_DATE_TO],
            config.queryParamsMap[PARAM_CUSTOMER_IDS],
            config.queryParamsMap[PARAM_SETTLED_TYPE],
            userCode = config.queryParamsMap[PARAM_USER_CODE],
            onlyFinals = config.queryParamsMap[PARAM_ONLY_FINAL_INVOICES],
            numberFrom = config.queryParamsMap[PARAM_INVOICE_NUMBER_FROM],
            numberTo = config.queryParamsMap[PARAM_INVOICE_NUMBER_TO]
        )
    }

    /**
     * isFinalBatch is ignored, so every received page is saved the same way as soon as it arrives.
     */
    override suspend fun saveEntities(entityList: List<Invoice>, isFinalBatch: Boolean) {
        SaveInvoice(dispatcher).invoke(entityList)
    }

    /**
     * The base hook runs first, then the local cleanup, so the stale downloaded invoices are gone
     * before the first page is saved.
     */
    override suspend fun doBeforeReceive() {
        super.doBeforeReceive()
        clearFormerlySearchedInvoices()
    }

    private fun clearFormerlySearchedInvoices() {
        // Matches rows flagged exported that have a non-negative serverid. A row whose serverid is
        // null fails the SQL comparison and survives this cleanup; doOnFinishSend leaves rows that
        // way after a send that keeps them.
        val exportedInvoices = DB.invoiceDao.queryBuilder().where(
            InvoiceDao.Properties.Isexported.eq(1), InvoiceDao.Properties.Serverid.ge(0)
        ).build().list()
        SettlementRemover()
        InvoiceRemover(DB.invoiceDao, DB.invoiceDtlDao).removeInvoice(exportedInvoices)
    }

    override suspend fun doBeforeSend(domains: List<Invoice>): BaseDto<GenericResponse>? {
        super.doBeforeSend(domains)
        // Only parties with isNew set are queued, and an invoice with no party adds nothing. A
        // party shared by several invoices is passed to addToNotYetSentParties once per invoice.
        domains.forEach { invoice ->
            if (invoice.party != null && invoice.party.isNew) {
                addToNotYetSentParties(invoice.party)
            }
        }
        // Customers go out before the invoices, so the server already has any new party that the
        // invoices reference. Their response becomes the result of this hook.
        val sendResponse = sender.sendNotExportedCustomers()
        // The progress caption switches to invoice sending only after the customer send has
        // returned.
        updateProgressText(UiText.StringResource(ir.jalderia.distributionrestaurantlibrary.R.string.capSendInvoiceToServer))
        return sendResponse
    }


    override suspend fun startSend(dtoList: List<InvoiceDto>): BaseDto<GenericResponse> {
        return api.postInvoice(dtoList)
    }

    /**
     * sentDomainIds are local invoice ids. The rows are reloaded from the database by those ids
     * rather than taken from the sent list.
     */
    override suspend fun doOnFinishSend(userEndCommand: (suspend () -> Unit)?, sentDomainIds: List<Long>) {
        super.doOnFinishSend(userEndCommand, sentDomainIds)
        val invoiceList =
            DB.invoiceDao.queryBuilder().where(InvoiceDao.Properties.Id.`in`(sentDomainIds))
                .list()
        invoiceList.forEach {
            if (it.party != null) {
                // A party is written only when its exported flag actually changes.
                if (!it.party.isexported) {
                    it.party.isexported = true
                    DB.partyDao.update(it.party)
                }
            }
            // When rows are kept, they are marked exported and their serverid is cleared. This
            // keeps them out of the serverid >= 0 match in clearFormerlySearchedInvoices on the
            // next receive.
            if (config.deleteAfterSend.not()) {
                it.isexported = true
                it.serverid = null
            }
        }
        // Either the sent invoices are deleted locally or the changes made above are written in
        // one transaction. The party updates have already happened in both cases.
        if (config.deleteAfterSend) {
            InvoiceRemover(DB.invoiceDao, DB.invoiceDtlDao).removeInvoice(invoiceList)
        } else {
            DB.invoiceDao.updateInTx(invoiceList)
        }
    }

    /**
     * The type is sent as its enum ordinal, so reordering the InvoiceType constants changes what
     * the server receives. For example, the first constant is sent as "0", and serverId 42 is sent
     * as "42". No local rows are touched.
     */
    suspend fun delete(serverId: Long, type: InvoiceType) {
        api.deleteInvoice(serverId.toString(), type.ordinal.toString())
    }

}
