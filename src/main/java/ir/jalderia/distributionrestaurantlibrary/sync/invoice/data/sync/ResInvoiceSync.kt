/*
 * Syncs restaurant invoices both ways through ResInvoiceApi. Receiving builds its query only from
 * config.queryParamsMap. Saving may first wipe both invoice tables, then stores each qualifying
 * invoice and its details in its own database transaction through saveEntityList, which the
 * companion also exposes to other callers. Sending picks one of three endpoints from the DTO list
 * and the query params. After a send with deleteAfterSend set, every stored invoice and its
 * details are deleted.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.sync

import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Invoice
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.GenericResponse
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.api.ResInvoiceApi
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.model.ResInvoiceDto
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.model.toInvoice
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.model.toInvoiceDtoRes
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.di.InvoiceProvider

class ResInvoiceSync(
    callbackBuilder: CallbackBuilder?,
    private val resInvoiceApi: ResInvoiceApi = InvoiceProvider.resInvoiceApi
) : Sync<ResInvoiceDto, Invoice>(
    callbackBuilder,
) {
    override val mapper = object : Mapper<ResInvoiceDto, Invoice> {
        override fun mapFromDto(entity: ResInvoiceDto): Invoice {
            return entity.toInvoice()
        }

        override fun mapToDto(domainModel: Invoice): ResInvoiceDto {
            return domainModel.toInvoiceDtoRes()
        }
    }

    /**
     * page and itemsPerPage are not passed on. A key missing from queryParamsMap reaches the API
     * as null.
     */
    override suspend fun startReceive(page: Int?, itemsPerPage: Int?): BaseDto<ResInvoiceDto> {
        return resInvoiceApi.getInvoice(
            config.queryParamsMap[PARAM_KEY_TABLE_NAME],
            config.queryParamsMap[IS_TAKEAWAY],
            config.queryParamsMap[CUSTOMER_CODE]
        )
    }

    override suspend fun startSend(dtoList: List<ResInvoiceDto>): BaseDto<GenericResponse>? {
        // With an empty list and both invoiceRequestId and requestState non-empty,
        // sendCustomInvoice is used, and tableId and printConfigType may still be null. Otherwise
        // the first DTO decides for the whole batch: a serverId of 7 means update, while null or 0
        // means new.
        return if (dtoList.isEmpty() && !config.queryParamsMap[PARAM_KEY_INVOICE_REQUEST_ID].isNullOrEmpty() && !config.queryParamsMap[PARAM_KEY_REQUEST_STATE].isNullOrEmpty()) {
            resInvoiceApi.sendCustomInvoice(
                config.queryParamsMap[PARAM_KEY_TABLE_ID],
                config.queryParamsMap[PARAM_KEY_INVOICE_REQUEST_ID],
                config.queryParamsMap[PARAM_KEY_REQUEST_STATE],
                config.queryParamsMap[PARAM_KEY_PRINT_CONFIG_TYPE]
            )
        } else if (dtoList[0].serverId != null && dtoList[0].serverId!! > 0)
            resInvoiceApi.sendUpdateInvoice(dtoList)
        else
            resInvoiceApi.sendNewInvoice(dtoList)
    }

    override suspend fun saveEntities(entityList: List<Invoice>, isFinalBatch: Boolean) {
        // The match is exact on the string "true". Both tables are cleared before the save, so
        // takeaway data is replaced rather than merged.
        if (config.queryParamsMap[IS_TAKEAWAY] == "true") {
            DB.invoiceDao.deleteAll()
            DB.invoiceDtlDao.deleteAll()
        }

        // Passing false means only invoices with partyID > 0 or a positive invoiceResTableId are
        // stored.
        saveEntityList(entityList, false)
    }

    companion object {
        /**
         * For example, an invoice with partyID 0 and invoiceResTableId null is skipped unless
         * isFromReserve is true.
         */
        fun saveEntityList(entityList: List<Invoice>, isFromReserve: Boolean) = entityList.forEach { invoice->
            val isInvoiceReserve = invoice.invoiceResTableId != null && invoice.invoiceResTableId > 0
            if (isFromReserve || invoice.partyID > 0 || isInvoiceReserve) {
                // The id is cleared so that the insert assigns a new row id, and the details then
                // point to that id through invoiceID.
                invoice.id = null
                invoice.isexported = true

                DB.db.beginTransaction()
                try {
                    invoice.id = DB.invoiceDao.insertOrReplace(invoice)
                    var isArtSaved = true

                    // Stop at the first detail without a valid article; the transaction is then not committed
                    for (dtl in invoice.invoiceDtlList) {
                        if (dtl.articleID > 0) {
                            dtl.invoiceID = invoice.id
                            DB.invoiceDtlDao.insertOrReplace(dtl)
                        } else {
                            isArtSaved = false
                            break
                        }
                    }

                    if (isArtSaved) {
                        val isInvoiceArtSizeIdExist =
                            !invoice.invoiceDtlArtSizeList.isNullOrEmpty()

                        // When invoiceDtlArtSizeList is null or empty, the detail list is also
                        // written as one batch inside the same transaction.
                        if (!isInvoiceArtSizeIdExist)
                            DB.invoiceDtlDao.insertOrReplaceInTx(invoice.invoiceDtlList)
                        // If this is not reached, endTransaction rolls back, so the invoice header
                        // is discarded along with the details already inserted.
                        DB.db.setTransactionSuccessful()
                    }

                } finally {
                    DB.db.endTransaction()
                }
            }
        }
        /**
         * Keys read from config.queryParamsMap by the receive and send methods.
         */
        const val PARAM_KEY_TABLE_NAME = "tableName"
        const val IS_TAKEAWAY = "isTakeaway"
        const val CUSTOMER_CODE = "cCode"
        const val PARAM_KEY_INVOICE_REQUEST_ID = "invoiceRequestId"
        const val PARAM_KEY_REQUEST_STATE = "requestState"
        const val PARAM_KEY_TABLE_ID = "tableId"
        const val PARAM_KEY_PRINT_CONFIG_TYPE = "printConfigType"
    }

    override suspend fun doOnFinishSend(userEndCommand: (suspend () -> Unit)?, sentDomainIds: List<Long>) {
        super.doOnFinishSend(userEndCommand, sentDomainIds)

        if (config.deleteAfterSend) {
            // The query has no filter, so every stored invoice is removed, not only those listed
            // in sentDomainIds.
            val invoiceList = DB.invoiceDao.queryBuilder().list()
            invoiceList.forEach {
                if (!it.invoiceDtlList.isNullOrEmpty())
                    DB.invoiceDtlDao.deleteInTx(it.invoiceDtlList)
            }
            DB.invoiceDao.deleteInTx(invoiceList)
        }
    }
}
