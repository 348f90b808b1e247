/*
 * Builds an invoice-and-order report from a fixed set of filters and publishes it through
 * LiveData. On creation it takes one of two paths. With an id, it builds detail rows for that one
 * invoice. Without one, it turns the filters into query parameters, pulls matching invoices or
 * orders from the server with a paged sync, and then runs the same filters against the local
 * database. The local result is published either as the list plus the sum of final prices, or,
 * when hasDetail is set, as one detail row per matching line. The group flags and job handles are
 * the only state shared between these steps.
 */
package ir.jalderia.distribution.activities

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ir.jalderia.distribution.GetInvoiceOrOrderBuilder
import ir.jalderia.distribution.R
import ir.jalderia.distribution.enums.SendOrderStatus
import ir.jalderia.distribution.livetracking.util.DataState
import ir.jalderia.distribution.reports.dataModel.InvoiceDetailItem
import ir.jalderia.distributionrestaurantlibrary.InvoiceTypeDeterminer
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Invoice
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.SettlementDao
import ir.jalderia.distributionrestaurantlibrary.design.calculators.AmountCalculatorFactory
import ir.jalderia.distributionrestaurantlibrary.design.utils.DateUtils
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toMaxTime
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toMinTime
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.sync.InvoiceSync
import ir.jalderia.distributionrestaurantlibrary.sync.order.data.sync.OrderSync
import ir.jalderia.distributionrestaurantlibrary.utils.isNullOrZeroLower
import ir.jalderia.distributionrestaurantlibrary.utils.TaxCalculator
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Constructor values are the report filters and never change afterwards. A null date leaves that
 * bound open, null or empty party and article lists apply no restriction, and a
 * selectedInvoiceOrOrderId of -1 means no single invoice was chosen.
 */
class InvoiceOrderReportVM(
    private val hasDetail: Boolean = false,
    private val selectedInvoiceOrOrderId: Long = -1,
    private val isBuyInvoiceChecked: Boolean,
    private val isSaleInvoiceChecked: Boolean,
    private val isWastageInvoiceChecked: Boolean,
    private val isReturnFromSaleChecked: Boolean,
    private val isSaleOrderChecked: Boolean,
    private val isBuyOrderChecked: Boolean,
    val invoiceOrderStatus: Int,
    private val selectedDateFrom: Date?,
    private val selectedDateTo: Date?,
    private val settlementDateFrom: Date?,
    private val settlementDateTo: Date?,
    private val deliveryDateFrom: Date?,
    private val deliveryDateTo: Date?,
    private val selectedParties: ArrayList<Party>? = null,
    private val selectedArticles: ArrayList<Article>? = null,
    private val userCode: String?,
    private val onlyFinalInvoices: Boolean,
    private val invoiceNumberFrom: String?,
    private val invoiceNumberTo: String?
) : ViewModel() {
    /**
     * Handle for the single-invoice detail load started by getDtlFromInvoice.
     */
    private var detailJob: Job? = null
    /**
     * Holds the current collection of the local query flow; it is cancelled before each new
     * collection so that only one feeds the LiveData.
     */
    private var invoiceListJob: Job? = null
    /**
     * Set by the sync error callback and never reset; callers read it through hasNetworkError().
     */
    private var hasNetworkError = false
    /**
     * Both group flags are derived in findOrderOrInvoice, so they stay false when the model was
     * created for a single invoice id.
     */
    private var isInvoicesGroupChecked = false
    private var isOrdersGroupChecked = false
    /**
     * Receives the invoice list when hasDetail is false; the detail LiveData below is used when it
     * is true.
     */
    private val _getOrderOrInvoices = MutableLiveData<DataState<List<Invoice>>>()
    val getOrdersOrInvoices: LiveData<DataState<List<Invoice>>> = _getOrderOrInvoices
    private val _getOrderOrInvoiceDetails = MutableLiveData<DataState<List<InvoiceDetailItem>>>()
    val getOrderOrInvoiceDetails: LiveData<DataState<List<InvoiceDetailItem>>> =
        _getOrderOrInvoiceDetails
    /**
     * Sum of finalprice over the published list, updated only in list mode.
     */
    private val _getSumOfOrderOrInvoices = MutableLiveData<Double>()
    val getSumOfOrderOrInvoices: LiveData<Double> = _getSumOfOrderOrInvoices

    /**
     * True only when both order types are ticked, so a detail row's order status is shown only for
     * mixed-order reports.
     */
    val isShowOrderStatusIntoDetail
        get() = isBuyOrderChecked && isSaleOrderChecked


    /**
     * Exactly one load path runs per instance; the id check decides between a single-invoice
     * detail and a filtered search.
     */
    init {
        if (selectedInvoiceOrOrderId != -1L)
            getDtlFromInvoice()
        else
            findOrderOrInvoice()
    }

    /**
     * Wraps the loaded invoice in a one-element list so that it goes through the same row building
     * as a search result in detail mode.
     */
    private fun getDtlFromInvoice() {
        detailJob?.cancel()
        // Runs on the IO dispatcher so the database read stays off the main thread;
        // generateDetailInvoice posts its result, which is valid from this thread.
        detailJob = viewModelScope.launch(Dispatchers.IO) {
            val invoice = DB.invoiceDao.load(selectedInvoiceOrOrderId)
            generateDetailInvoice(listOf(invoice!!))
        }
    }

    /**
     * The group flags combine the individual check boxes. For example, ticking only sale invoice
     * and buy order makes both groups true, and the local query then keeps invoices only.
     */
    private fun findOrderOrInvoice() {
        isInvoicesGroupChecked =
            isBuyInvoiceChecked || isSaleInvoiceChecked || isWastageInvoiceChecked || isReturnFromSaleChecked
        isOrdersGroupChecked =
            isSaleOrderChecked || isBuyOrderChecked

        // When the builder returns null, the method returns before any Loading state is set, so
        // neither LiveData changes.
        val getOrOrdBuilder = GetInvoiceOrOrderBuilder()
        val params = getOrOrdBuilder.createBuilder(
            selectedParties?.isNotEmpty() == true,
            selectedDateFrom != null,
            isInvoicesGroupChecked,
            isOrdersGroupChecked,
            isBuyInvoiceChecked,
            isSaleInvoiceChecked,
            isWastageInvoiceChecked,
            isReturnFromSaleChecked,
            isSaleOrderChecked,
            isBuyOrderChecked,
            invoiceOrderStatus,
            selectedDateFrom,
            selectedDateTo,
            settlementDateFrom,
            settlementDateTo,
            deliveryDateFrom,
            deliveryDateTo,
            selectedParties,
            selectedArticles,
            userCode = userCode,
            onlyFinalInvoices = onlyFinalInvoices,
            invoiceNumberFrom = invoiceNumberFrom,
            invoiceNumberTo = invoiceNumberTo
        ) ?: return

        // Loading goes to whichever LiveData this mode will later fill.
        if (hasDetail)
            _getOrderOrInvoiceDetails.value = DataState.Loading
        else
            _getOrderOrInvoices.value = DataState.Loading
        detailJob?.cancel()
        viewModelScope.launch {
            executeReceive(isInvoicesGroupChecked, isOrdersGroupChecked, params)
        }
    }

    /**
     * Runs a paged server receive and then reloads the report from the local database, so the
     * published data is whatever the database holds after the receive.
     */
    private suspend fun executeReceive(
        isInvoicesGroupChecked: Boolean,
        isOrdersGroupChecked: Boolean,
        params: Map<String, String>
    ) {
        // Once the paged receive finishes, reload the list from the local database
        val callbackFunction: () -> Unit = {
            invoiceListJob?.cancel()
            invoiceListJob = getInvoiceList(isInvoicesGroupChecked, isOrdersGroupChecked).onEach {
                // A Loading or Failure state carries no data, so it is treated as an empty list
                // and gives a sum of 0.0.
                val value = (it.data ?: emptyList())
                if (!hasDetail) {
                    _getOrderOrInvoices.value = it

                    // Adds finalprice over the emitted invoices. For example, 100.0 and 50.5 give
                    // 150.5.
                    var sumOfInvoices = 0.0
                    value.forEach {
                        sumOfInvoices += it.finalprice
                    }
                    _getSumOfOrderOrInvoices.value = sumOfInvoices
                } else
                    generateDetailInvoice(value)
            }.launchIn(viewModelScope)
        }

        // Errors only set the flag; they do not publish a Failure state.
        val callback = Sync.CallbackBuilder(
            onError = {
                hasNetworkError = true
            },
        )
        val config = Sync.SyncConfig(
            queryParamsMap = params
        )
        // When both groups are ticked, the server receive uses invoices only, matching the
        // parameters and the local query in getInvoiceList, which give invoices precedence.
        if (isInvoicesGroupChecked)
            InvoiceSync(callback).config(config).receivePaged(
                onEnd = { callbackFunction() },
            )
        else
            OrderSync(callback).config(config).receivePaged(
                onEnd = { callbackFunction() },
            )
    }

    fun resetInvoiceList() {
        getInvoiceList(isInvoicesGroupChecked, isOrdersGroupChecked)
    }

    /**
     * Returns a cold flow, so the query runs only when the flow is collected. It emits a single
     * Success with the filtered invoices. A query exception is written straight to the LiveData
     * that matches the mode instead of being emitted.
     */
    private fun getInvoiceList(
        isInvoicesGroupChecked: Boolean,
        isOrdersGroupChecked: Boolean,
    ): Flow<DataState<List<Invoice>>> {
        return flow {
            try {
                val selectedPartyList = selectedParties?.map { it.id }
                // Filters added through where are combined with AND; only the two order types are
                // combined with OR.
                val lst = DB.invoiceDao.queryBuilder().apply {
                    // The order and invoice filters are exclusive here: once any invoice type is
                    // ticked, the order types and delivery dates are ignored.
                    if (isOrdersGroupChecked && !isInvoicesGroupChecked) {
                        // When only one order type is ticked, a single type condition is applied;
                        // the group flag guarantees at least one of the two.
                        if (isBuyOrderChecked && isSaleOrderChecked)
                            whereOr(
                                InvoiceDao.Properties.Invtype.eq(InvoiceType.ORDER_BUY.ordinal),
                                InvoiceDao.Properties.Invtype.eq(InvoiceType.ORDER_SALE.ordinal)
                            )
                        else {
                            if (isBuyOrderChecked)
                                where(InvoiceDao.Properties.Invtype.eq(InvoiceType.ORDER_BUY.ordinal))
                            if (isSaleOrderChecked)
                                where(InvoiceDao.Properties.Invtype.eq(InvoiceType.ORDER_SALE.ordinal))
                        }
                        // Only the converted-to-invoice status narrows the local query; any other
                        // status value adds no condition here.
                        if (invoiceOrderStatus == SendOrderStatus.CONVERTED_TO_INVOICE.ordinal)
                            where(InvoiceDao.Properties.OrderIsConvertedToInvoice.eq(true))
                        // Date bounds are passed through toMinTime and toMaxTime and compared as
                        // millisecond values.
                        if (deliveryDateFrom != null)
                            where(InvoiceDao.Properties.Deliverydate.ge(deliveryDateFrom.toMinTime().time))
                        if (deliveryDateTo != null)
                            where(InvoiceDao.Properties.Deliverydate.le(deliveryDateTo.toMaxTime().time))

                    } else {
                        // When neither group is ticked, this branch adds no type condition, so
                        // only the party, invoice date and company filters apply.
                        if (isInvoicesGroupChecked) {
                            val invList = ArrayList<Int>()
                            if (isBuyInvoiceChecked)
                                invList.add(InvoiceType.BUY.ordinal)
                            if (isSaleInvoiceChecked)
                                invList.add(InvoiceType.SALE.ordinal)
                            if (isReturnFromSaleChecked)
                                invList.add(InvoiceType.RETURN_FROM_SALE.ordinal)
                            if (isWastageInvoiceChecked)
                                invList.add(InvoiceType.WASTAGE.ordinal)
                            where(
                                InvoiceDao.Properties.Invtype.`in`(
                                    invList
                                )
                            )
                            // Settlement dates filter invoices only, just as delivery dates filter
                            // orders only.
                            if (settlementDateFrom != null)
                                where(InvoiceDao.Properties.SettlementDate.ge(settlementDateFrom.toMinTime().time))
                            if (settlementDateTo != null)
                                where(InvoiceDao.Properties.SettlementDate.le(settlementDateTo.toMaxTime().time))
                        }
                    }

                    // An empty party selection is treated like null and matches every party.
                    if (!selectedPartyList.isNullOrEmpty())
                        where(InvoiceDao.Properties.PartyID.`in`(selectedPartyList))

                    // The invoice date filter applies in both branches. Every query is also
                    // limited to the current user's company id.
                    if (selectedDateFrom != null)
                        where(InvoiceDao.Properties.InvoiceDate.ge(selectedDateFrom.toMinTime().time))
                    if (selectedDateTo != null)
                        where(InvoiceDao.Properties.InvoiceDate.le(selectedDateTo.toMaxTime().time))

                    where(InvoiceDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId))
                }.list()
                // The emit sits inside the try, so an exception thrown by the collector during
                // emission also ends up in the catch.
                emit(DataState.Success(lst))
            } catch (e: Exception) {
                // This assignment uses value rather than postValue; the flow is collected through
                // launchIn(viewModelScope), whose dispatcher is the main thread.
                if (hasDetail)
                    _getOrderOrInvoiceDetails.value = DataState.Failure(e)
                else
                    _getOrderOrInvoices.value = DataState.Failure(e)
            }
        }
    }

    /**
     * Expands invoices into report rows, one per detail line that passes the article filter. It
     * uses postValue because it is called both from the IO coroutine and from the main-thread
     * collector.
     */
    private fun generateDetailInvoice(invoiceList: List<Invoice>) {
        try {
            // The row number runs across all invoices rather than restarting per invoice. For
            // example, two matching lines in the first invoice and one in the second give rows 1,
            // 2 and 3.
            var index = 0L
            val reportDetailList = ArrayList<InvoiceDetailItem>()

            // With null or empty selected articles, every line is kept.
            val selectedArticleList = selectedArticles?.map { it.id }
            invoiceList.forEach { inv ->

                val invoiceType = InvoiceTypeDeterminer.getInvoiceType(inv)
                // One calculator is built per invoice from its full line list and then reused for
                // each row's total without tax.
                val taxCalculator = TaxCalculator(
                    dtlList = inv.invoiceDtlList,
                    invoiceType = invoiceType,
                )

                val partyName = inv.party.name
                val invDate = inv.invoiceDate?.let { DateUtils.getPersianSmartDate(it) } ?: "---"
                val deliveryDate = inv.deliverydate?.let { DateUtils.getPersianSmartDate(it) } ?: "---"
                val invoiceTypeText = InvoiceTypeDeterminer.getInvoiceType(inv).persianTitle

                // Non-order invoices get a null status; orders get one of two string resources,
                // depending on orderIsConvertedToInvoice.
                val orderStatus = if (InvoiceTypeDeterminer.isOrder(inv)) {
                    if (inv.orderIsConvertedToInvoice == true)
                        UiText.StringResource(R.string.str_order_converted_to_invoice)
                    else
                        UiText.StringResource(R.string.str_not_order_converted_to_invoice)
                } else null
                inv.invoiceDtlList.forEach { invDtl ->
                    if (selectedArticleList.isNullOrEmpty() || selectedArticleList.contains(
                            invDtl.articleID
                        )
                    ) {
                        index++
                        val totalWithoutTax = taxCalculator.calcTotalPrice(invDtl)
                        val totalAmount =
                            AmountCalculatorFactory.getAmountCalculator(invDtl).totalAmount
                        // A unit lookup that throws, or a null title, gives an empty unit name
                        // instead of failing the whole report.
                        val unit = try {
                            invDtl.unit.title ?: ""
                        } catch (e: Exception) {
                            ""
                        }
                        // takhfifsatrir takes precedence over darsadtakhfif. The boolean is true
                        // only when the value comes from darsadtakhfif, and 0.0 to false is used
                        // when both fail isNullOrZeroLower.
                        val discount =
                            if (!invDtl.takhfifsatrir.isNullOrZeroLower())
                                invDtl.takhfifsatrir to false
                            else if (!invDtl.darsadtakhfif.isNullOrZeroLower())
                                invDtl.darsadtakhfif to true
                            else
                                0.0 to false
                        // Tax is shown only when some invoice type is ticked; reports limited to
                        // orders get 0.0 tax on every row.
                        val tax = if (isBuyInvoiceChecked || isSaleInvoiceChecked || isWastageInvoiceChecked || isReturnFromSaleChecked) invDtl.sumTax else 0.0
                        reportDetailList.add(
                            InvoiceDetailItem(
                                rowNumber = index,
                                invoiceNumber = inv.code,
                                articleName = invDtl.article.title,
                                count = totalAmount,
                                price = invDtl.price,
                                unitName = unit,
                                totalPrice = totalWithoutTax,
                                partyName = partyName,
                                discount = discount,
                                articleCode = invDtl.article.articlecustomcode,
                                sumTax = tax,
                                orderDate = invDate,
                                deliveryDate = deliveryDate,
                                orderType = invoiceTypeText,
                                orderStatus = orderStatus,
                                owner = inv.owner,
                            )
                        )
                    }
                }
            }
            // Any exception while building rows replaces the whole result with a single Failure;
            // partial rows are not published.
            _getOrderOrInvoiceDetails.postValue(DataState.Success(reportDetailList))
        } catch (e: Exception) {
            _getOrderOrInvoiceDetails.postValue(DataState.Failure(e))
        }
    }

    fun hasNetworkError() = hasNetworkError

    /**
     * Sums amount over the local settlements whose InvoiceId equals the given code, and returns
     * 0.0 when none match. It runs on the caller's thread.
     */
    fun getOfflineSettlementsAmount(invoiceCode: String): Double {
        return DB.settlementDao.queryBuilder()
            .where(SettlementDao.Properties.InvoiceId.eq(invoiceCode)).list()
            .sumOf { it.amount }
    }

}
