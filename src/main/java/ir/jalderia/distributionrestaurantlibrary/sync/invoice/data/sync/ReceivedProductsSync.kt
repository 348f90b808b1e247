/*
 * Sends locally stored orders to the invoice API as InvoiceDto objects through the Sync base
 * class. Before the send, it queues the orders' new parties and sends them with
 * sender.sendNotExportedCustomers, and that response is what the hook returns. After the send, it
 * reloads the sent orders by id and marks their parties exported. It then either flags the orders
 * as exported or deletes them with their detail rows, depending on config.deleteAfterSend. Last,
 * it hands any article-code map in the server response to UpdateNewArticleCode.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.sync

import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Orders
import ir.jalderia.distributionrestaurantlibrary.dataprovider.OrdersDao
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.GenericResponse
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.api.InvoiceApi
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.model.InvoiceDto
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.model.toInvoiceDto
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.di.InvoiceProvider
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.di.UpdateNewArticleCode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ReceivedProductsSync(
    callbackBuilder: CallbackBuilder? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val api: InvoiceApi = InvoiceProvider.invoiceApi
) : Sync<InvoiceDto, Orders>(
    callbackBuilder,
    dispatcher,
) {

    override val mapper = object : Mapper<InvoiceDto, Orders> {
        override fun mapFromDto(entity: InvoiceDto): Orders {
            TODO("Not yet implemented")
        }

        override fun mapToDto(domainModel: Orders): InvoiceDto {
            return domainModel.toInvoiceDto()
        }
    }

    /**
     * Only parties that are non-null and flagged isNew are queued. The progress text changes only
     * after the customer send has returned.
     */
    override suspend fun doBeforeSend(domains: List<Orders>): BaseDto<GenericResponse>? {
        super.doBeforeSend(domains)
        domains.forEach {
            if (it.party != null && it.party.isNew)
                addToNotYetSentParties(it.party)
        }
        val response = sender.sendNotExportedCustomers()
        updateProgressText(UiText.StringResource(R.string.capSendReceivedArtsToServer))
        return response
    }

    override suspend fun startSend(dtoList: List<InvoiceDto>): BaseDto<GenericResponse> {
        return api.postInvoice(dtoList)
    }

    override suspend fun doOnFinishSend(userEndCommand: (suspend () -> Unit)?, sentDomainIds: List<Long>) {
        super.doOnFinishSend(userEndCommand, sentDomainIds)

        // Orders are read back from the database by the ids the base class reports as sent, so
        // only those rows are changed below.
        val ordersList = DB.ordersDao.queryBuilder()
            .where(OrdersDao.Properties.Id.`in`(sentDomainIds)).build().list()

        ordersList.forEach {
            // A party is written only while its isexported flag is still false, which avoids
            // updating parties that were already exported.
            if (it.party != null && !it.party.isexported) {
                it.party.isexported = true
                DB.partyDao.update(it.party)
            }
        }

        // When orders are kept, isexported is set and serverid is cleared on each one, and the
        // whole list is updated in one transaction.
        if (!config.deleteAfterSend) {
            ordersList.forEach {
                it.isexported = true
                it.serverid = null
            }
            DB.ordersDao.updateInTx(ordersList)
        } else {
            // Detail rows are deleted before their order headers; orders with a null or empty
            // detail list skip that step.
            ordersList.forEach {
                if (!it.invoiceDtlList.isNullOrEmpty())
                    DB.orderDtlDao.deleteInTx(it.invoiceDtlList)
            }
            DB.ordersDao.deleteInTx(ordersList)
        }

        // Only the first element of the response data is read, and values are turned into strings,
        // e.g. moreInfo {"12": 34} becomes {"12": "34"}.
        val result = sender.response?.data

        if (!result.isNullOrEmpty()) {
            result[0].moreInfo?.let {
                if (it.isNotEmpty()) {
                    UpdateNewArticleCode(it.mapValues { entry -> entry.value.toString() })
                }
            }
        }
    }
}
