/*
 * Ties order data to the generic Sync pipeline. Receiving reads filtered pages from OrderApi, maps
 * them to Invoice through the mapper and stores each batch with SaveInvoice. Before anything is
 * received, local invoices that were previously downloaded are removed. Sending first queues new
 * parties and pushes unexported customers, then posts the orders. Afterwards the sent invoices are
 * either deleted or marked as exported.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.order.data.sync

import ir.jalderia.distributionrestaurantlibrary.R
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
import ir.jalderia.distributionrestaurantlibrary.sync.order.data.OrderApi
import ir.jalderia.distributionrestaurantlibrary.sync.order.data.model.OrderDto
import ir.jalderia.distributionrestaurantlibrary.sync.order.data.model.toInvoice
import ir.jalderia.distributionrestaurantlibrary.sync.order.data.model.toOrderDto
import ir.jalderia.distributionrestaurantlibrary.sync.order.di.OrderApiProvider
import ir.jalderia.distributionrestaurantlibrary.utils.InvoiceRemover
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class OrderSync(
    callbackBuilder: Sync.CallbackBuilder? = null, private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val api: OrderApi = OrderApiProvider.orderApi
) :
    Sync<OrderDto, Invoice>(callbackBuilder, dispatcher) {

    override suspend fun saveEntities(data: List<Invoice>, isFinalBatch: Boolean) {
        // The isFinalBatch flag is not used, so every batch is saved the same way.
        SaveInvoice(dispatcher).invoke(data)
    }

    /**
     * Each filter is read from config.queryParamsMap by its key. A key that is not set yields
     * null, which is passed on to getOrders unchanged.
     */
    override suspend fun startReceive(page: Int?, itemsPerPage: Int?) =
        api.getOrders(
            page,
            itemsPerPage,
            config.queryParamsMap["date-from"],
            config.queryParamsMap["date-to"],
            config.queryParamsMap["include-buy"],
            config.queryParamsMap["include-sale"],
            config.queryParamsMap["customer-ids"],
            config.queryParamsMap["product-codes"],
            config.queryParamsMap["settle-type"],
            config.queryParamsMap["delivery-date-from"],
            config.queryParamsMap["delivery-date-to"],
        )

    override suspend fun startSend(data: List<OrderDto>) =
        api.postOrders(data)


    /**
     * The getter builds a new anonymous Mapper on every access. Both directions delegate to the
     * toInvoice and toOrderDto extensions.
     */
    override val mapper: Mapper<OrderDto, Invoice> get() {
        return object : Mapper<OrderDto, Invoice> {
            override fun mapFromDto(entity: OrderDto): Invoice {
                return entity.toInvoice()
            }

            override fun mapToDto(domainModel: Invoice): OrderDto {
                return domainModel.toOrderDto()
            }
        }
    }

    override suspend fun doBeforeReceive() {
        super.doBeforeReceive();
        // The cleanup runs after the base hook, so the received pages are stored into a table
        // without the earlier downloaded orders.
        clearFormerlySearchedOrders()
    }

    override suspend fun doBeforeSend(data: List<Invoice>): BaseDto<GenericResponse>? {
        data.forEach {
            val party = it.party;
            // Only parties attached to the invoices being sent, and flagged isNew, are queued for
            // sending ahead of the orders.
            if ((party != null) && (party.isNew)) {
                addToNotYetSentParties(party)
            }
        }
        // new customers must reach the server before their orders
        val sendResult = sender.sendNotExportedCustomers()
        // The progress text changes only after the customer send finishes. That send result is
        // what the base class receives.
        updateProgressText(UiText.StringResource(R.string.capSendOrderToServer))
        return sendResult
    }

    private fun clearFormerlySearchedOrders() {

        // Matches invoices with Isexported equal to 1 and Serverid of at least 0. In SQL a null
        // Serverid does not satisfy ge(0), so such rows are kept.
        val orders = DB.invoiceDao.queryBuilder()
            .where(InvoiceDao.Properties.Isexported.eq(1), InvoiceDao.Properties.Serverid.ge(0)).build().list();
        InvoiceRemover(DB.invoiceDao, DB.invoiceDtlDao).removeInvoice(orders)
    }

    override suspend fun doOnFinishSend(userEndCommand: (suspend () -> Unit)?, sentDomainIds: List<Long>) {
        super.doOnFinishSend(userEndCommand, sentDomainIds)

        // Reloads the sent invoices by their local ids. An id with no row is simply skipped.
        val invoiceList = DB.invoiceDao.queryBuilder()
            .where(InvoiceDao.Properties.Id.`in`(sentDomainIds)).list()

        invoiceList.forEach {
            it.party?.let { party ->
                if (party.isexported.not()) {
                    // The party is saved at once, separately from the invoice batch update below.
                    party.isexported = true
                    DB.partyDao.update(party)
                }
            }

            if (config.deleteAfterSend.not()) {
                it.isexported = true
                // Clearing serverid to null keeps this sent invoice out of the Serverid >= 0
                // filter in clearFormerlySearchedOrders.
                it.serverid = null
            }
        }
        // The invoices are either removed together with their details, or all the field changes
        // are written in one transaction.
        if (config.deleteAfterSend) {
            InvoiceRemover(DB.invoiceDao, DB.invoiceDtlDao).removeInvoice(invoiceList)
        } else {
            DB.invoiceDao.updateInTx(invoiceList)
        }
    }

    suspend fun delete(serverId: Long, type: InvoiceType) {
        // The type is sent as its enum ordinal, so reordering the InvoiceType entries changes the
        // value the server gets.
        api.delete(serverId.toString(), type.ordinal.toString())
    }


}
