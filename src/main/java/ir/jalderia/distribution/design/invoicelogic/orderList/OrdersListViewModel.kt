/*
 * Loads the current company's invoices from the local database, filters, sorts and turns them into
 * InvoiceItem rows with computed totals, and publishes them through LiveData; parties for a party
 * picker are loaded the same way. Each load is a cold flow collected on a background coroutine via
 * launchIo, so it reads selectedParty and filteringModel as they are when the load starts. A
 * filtering model must be set before any rows appear, because a null model drops every invoice.
 * Deletion keeps the removed entity in memory so that cancelling can insert it again, and the
 * view's option menu is requested through an intent carrying a snapshot of the permission
 * settings.
 */
package ir.jalderia.distribution.design.invoicelogic.orderList

import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import ir.jalderia.distribution.R
import ir.jalderia.distribution.activities.BaseVm
import ir.jalderia.distributionrestaurantlibrary.InvoiceTypeDeterminer
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Invoice
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDao
import ir.jalderia.distributionrestaurantlibrary.design.calculators.AmountCalculatorFactory
import ir.jalderia.distributionrestaurantlibrary.design.invoicelogic.invoicelist.InvoiceItem
import ir.jalderia.distributionrestaurantlibrary.enums.DiscountType
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.enums.ListAction
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.MainEntity
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toDoubleOrZero
import ir.jalderia.distributionrestaurantlibrary.sync.order.data.sync.OrderSync
import ir.jalderia.distributionrestaurantlibrary.utils.InvoiceAccessSettings
import ir.jalderia.distributionrestaurantlibrary.utils.Utils
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.PartyDao
import ir.jalderia.tncFramework.dataprovider.Settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * action and isFetchedFromServerMode are fixed for the view model's life and shape every query,
 * visibility flag and menu decision below.
 */
class OrdersListViewModel(
    val action: ListAction,
    val isFetchedFromServerMode: Boolean
) :
    BaseVm<OrdersListViewModel.Intents, OrdersListViewModel.States>(OrdersListViewModel.States.INITIAL) {
    private val _partyList = MutableLiveData<List<Party>>()
    val partyList: LiveData<List<Party>>
        get() = _partyList
    private val _message = MutableLiveData<UiText>()
    val message: LiveData<UiText>
        get() = _message
    private val _invoiceList = MutableLiveData<MutableList<InvoiceItem>>()
    /**
     * The cast only narrows the type: observers see the same mutable list object that
     * deleteInvoice edits in place.
     */
    @Suppress("UNCHECKED_CAST")
    val invoiceList: LiveData<List<InvoiceItem>>
        get() = _invoiceList as LiveData<List<InvoiceItem>>
    private val accessSettings = InvoiceAccessSettings()
    /**
     * Holds only the most recently deleted invoice; a second deletion replaces it, so only the
     * last one can be restored.
     */
    private var deletedOrder: Invoice? = null
    var selectedParty: Party? = null
        private set
    private var filteringModel: FilteringModel? = null
    /**
     * Set to true only when a non-null party is picked and never reset here.
     */
    var partyIsChanged = false
    /**
     * Differs from fetchParties: in SELECT mode it keeps only non-exported parties, and it applies
     * no ordering; a null query builder emits null.
     */
    private val reloadedParties: Flow<List<Party>?> = flow {
        val partyDao = DB.partyDao
        val queryBuilder = partyDao.queryBuilder()
        if (action == ListAction.SELECT) {
            queryBuilder?.where(PartyDao.Properties.Isexported.eq(0))
        }
        queryBuilder?.where(PartyDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId))
        queryBuilder?.whereOr(
            PartyDao.Properties.Isseller.eq(true),
            PartyDao.Properties.Isbuyer.eq(true)
        )
        emit(queryBuilder?.list()?.toList())
    }

    /**
     * The three have flags are checked in a fixed order in the invoice filter, so they do not
     * combine as a plain OR.
     */
    class FilteringModel(
        val orderByType: OrderByType,
        val ascending: Boolean,
        val haveBuyOrders: Boolean,
        val haveSaleOrders: Boolean,
        val haveNotSentOrder: Boolean
    ) {
        enum class OrderByType {
            INVOICE_NUMBER, DATE, PARTY
        }
    }

    /**
     * The flow body runs again on every collection, so each fetchInvoiceItem call sees the current
     * filter and party.
     */
    private val transFormedInvoice: Flow<List<InvoiceItem>?> = flow {
        val invoiceDao =
            DB.invoiceDao
        val queryBuilder = invoiceDao.queryBuilder()
        val list = queryBuilder?.run {
            where(InvoiceDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId))
            // Server mode keeps only rows whose server id is present, non-negative and marked
            // exported.
            if (isFetchedFromServerMode) {
                where(InvoiceDao.Properties.Serverid.isNotNull())
                where(InvoiceDao.Properties.Serverid.ge(0), InvoiceDao.Properties.Isexported.eq(1))

            }
            // SELECT mode keeps only rows that are not yet exported.
            if (action == ListAction.SELECT) {
                where(InvoiceDao.Properties.Isexported.eq(0))
            }
            list()
        }?.asSequence()

        ?.filter {
            // exported invoices are hidden unless the list shows invoices fetched from the server
            if (it.serverid != null && it.isexported != null) {
                if (it.isexported && isNotFetchedFromServerMode()) {
                    return@filter false
                }
            }
            // Parties are matched by code, not by entity identity; a null selectedParty keeps
            // every party.
            if (selectedParty != null && it.party.code != selectedParty!!.code) {
                return@filter false
            }
            // With no model set, every invoice is dropped, so the list stays empty until
            // setFilteringModel is called.
            if (filteringModel == null) {
                return@filter false
            }

            val buyType = InvoiceType.ORDER_BUY
            // A buy order is recognized by both its stock influence and its fact config id
            // matching the ORDER_BUY type.
            if (filteringModel?.haveBuyOrders == true && it.stockinfluence == InvoiceTypeDeterminer.getStockInfluence(
                    buyType
                )
                && it.factconfigid == InvoiceTypeDeterminer.getFactConfigId(buyType)
            ) {
                return@filter true
            }

            val saleType = InvoiceType.ORDER_SALE
            // Once sale orders are enabled, the sale match alone decides: with haveSaleOrders and
            // haveNotSentOrder both true and haveBuyOrders false, an unsent buy order fails the
            // sale test and returns false before the not-sent check is reached.
            if (filteringModel?.haveSaleOrders == true) {
                return@filter it.stockinfluence == InvoiceTypeDeterminer.getStockInfluence(saleType) &&
                        it.factconfigid == InvoiceTypeDeterminer.getFactConfigId(saleType)
            }

            // Reached only when the sale flag is off; it then keeps any invoice whose isexported
            // is exactly false, whatever its type.
            if (filteringModel?.haveNotSentOrder == true) {
                return@filter it.isexported == false
            }
            false
        }?.sortedWith { item1: Invoice, item2: Invoice ->
            when (filteringModel?.orderByType) {
                // Dates compare by epoch milliseconds, so ascending means oldest first.
                FilteringModel.OrderByType.DATE -> if (filteringModel?.ascending == true) item1.actiondate.time.compareTo(item2.actiondate.time) else
                    item2.actiondate.time.compareTo(item1.actiondate.time)

                // Codes are parsed with toInt, so a non-numeric code throws NumberFormatException,
                // which the catch in fetchInvoiceItem turns into the failure message.
                FilteringModel.OrderByType.INVOICE_NUMBER -> if (filteringModel?.ascending == true) item1.code.toInt() - item2.code.toInt() else
                    item2.code.toInt() - item1.code.toInt()

                // Party names use String.compareTo, which orders by UTF-16 code units, not by
                // locale collation.
                FilteringModel.OrderByType.PARTY -> if (filteringModel?.ascending == true) item1.party.name.compareTo(
                    item2.party.name
                ) else item2.party.name.compareTo(item1.party.name)

                else -> 0
            }

        }?.map { invoice ->

            var sumDiscount = 0.0
            // gross sums quantity times price times coefficient over all lines; totalAmount sums
            // the calculator quantities.
            var gross = 0.0
            var totalAmount = 0.0

            invoice.invoiceDtlList.forEach { invoiceDtl ->
                val itemTotalAmount = AmountCalculatorFactory.getAmountCalculator(invoiceDtl)
                    .totalAmount
                // For box-priced lines the box count is the quantity that the price and discount
                // are applied to; otherwise the calculator's total amount is used.
                val boxAmount = if (invoiceDtl.isUsingBoxPrice) {
                    (AmountCalculatorFactory.getAmountCalculator(invoiceDtl)).boxAmount
                } else {
                    itemTotalAmount
                }

                // discountType re-reads Settings on each access, so a settings change takes effect
                // on the next fetch.
                sumDiscount += discountType.calculateDiscount(
                    invoiceDtl,
                    boxAmount,
                    invoiceDtl.price.toDouble()
                )
                gross += boxAmount * invoiceDtl.price.toDouble() * Utils.calcCoefficient(
                    invoiceDtl
                )
                totalAmount += itemTotalAmount
            }
            // Example: gross 1000, header discount "50", deposit "100" and line discounts 30 give
            // total 1000 - 50 - 100 - 30 = 820.
            val total =
                gross - invoice.discountprice.toDoubleOrZero() - invoice.depositprice.toDoubleOrZero() - sumDiscount
            // The constant false and the final flag fill positional InvoiceItem parameters; the
            // final flag is true only for exported invoices shown in local mode.
            InvoiceItem(
                invoice.id,
                invoice.serverid,
                invoice.partyTitle,
                invoice.code,
                invoice.invoiceStrDate,
                gross,
                total,
                sumDiscount,
                invoice.discountprice.toDoubleOrZero(),
                invoice.servercommissionprice,
                totalAmount,
                invoice.creditAmount,
                invoice.depositprice.toDoubleOrZero(),
                InvoiceTypeDeterminer.getInvoiceType(invoice),
                false,
                invoice.isexported && isNotFetchedFromServerMode()
            )
        }?.toList()
        // A null query builder emits null, which fetchInvoiceItem posts to the list as null.
        emit(list)

    }
    /**
     * All seller or buyer parties of the current company, sorted by name, with no exported
     * restriction.
     */
    private val fetchParties: Flow<List<Party>?> = flow {
        val partyDao =
            DB.partyDao
        val queryBuilder = partyDao.queryBuilder()
        queryBuilder?.where(PartyDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId))
        queryBuilder?.whereOr(
            PartyDao.Properties.Isseller.eq(true),
            PartyDao.Properties.Isbuyer.eq(true)
        )
        queryBuilder?.orderAsc(PartyDao.Properties.Name)
        emit(queryBuilder?.list()?.asSequence()?.toList())
    }

    /**
     * The percentage setting takes precedence; linear discount applies only when percentage is
     * off, and NONE otherwise.
     */
    val discountType: DiscountType
        get() = if (Settings.isPercentageDiscountAffected()) DiscountType.PERCENTAGE else if (Settings.isLinearDiscountEffected()) DiscountType.SATRI else DiscountType.NONE

    val isSaleOrderInvoiceEnabled: Boolean
        get() = accessSettings.isSaleOrderVisible()

    /**
     * The add buttons are hidden in SELECT mode and in server mode even when access settings allow
     * the order type.
     */
    val isSaleOrderFabVisible: Boolean
        get() = isSaleOrderInvoiceEnabled && action != ListAction.SELECT && isNotFetchedFromServerMode()

    val isBuyOrderInvoiceEnabled: Boolean
        get() = accessSettings.isBuyOrderVisible()

    val isBuyOrderFabVisible: Boolean
        get() = isBuyOrderInvoiceEnabled && action != ListAction.SELECT && isNotFetchedFromServerMode()

    fun cannotAccessInvoiceUntilGpsReport(): Boolean =
        accessSettings.cannotAccessInvoiceUntilGpsReport()

    /**
     * Persists the sort column as the enum ordinal and the direction as 0 for ascending, 1 for
     * descending; apply writes asynchronously, and the refetch uses the in-memory model, not the
     * stored values.
     */
    fun setFilteringModel(filteringModel: FilteringModel) {
        this.filteringModel = filteringModel
        GlobalClass.sharedpreferences.edit()
            .putInt(
                Companion.ORDERED_BY_PREFERENCE_KEY,
                filteringModel.orderByType.ordinal
            )
            .putInt(
                Companion.ORDERED_ARRANGEMENT_PREFERENCE_KEY,
                if (filteringModel.ascending) 0 else 1
            )
            .apply()
        fetchInvoiceItem()
    }

    /**
     * Writes to the same _partyList as fetchParties, so when both run the one finishing last wins.
     */
    private fun reloadParties() {
        launchIo {
            reloadedParties
                .catch {
                    _message.postValue(UiText.StringResource(
                        R.string.msg_fetching_party_failed))
                }
                .collect { partyList ->
                    _partyList.postValue(partyList)
                }
        }
    }

    /**
     * postValue is needed because collection runs on a background coroutine; on failure nothing is
     * emitted, so the previous list stays.
     */
    private fun fetchInvoiceItem() {
        launchIo {
            transFormedInvoice
                .catch {
                    _message.postValue(UiText.StringResource(
                        R.string.msg_fetching_invoices_failed))
                }
                .collect { invoices ->
                    _invoiceList.postValue(invoices?.toMutableList())
                }
        }
    }

    fun fetchParties() {
        launchIo {
            fetchParties
                .catch {
                    _message.postValue(UiText.StringResource(
                        R.string.msg_fetching_party_failed))
                }
                .collect {
                    _partyList.postValue(it)

                }
        }
    }

    /**
     * Passing null clears the party filter and shows invoices of every party.
     */
    fun onPartyChanged(party: Party?) {
        selectedParty = party
        if (party != null)
            partyIsChanged = true
        fetchInvoiceItem()
    }

    fun onNewInvoiceInsertedChanged() {
        fetchInvoiceItem()

    }

    fun onNewPartyInserted() {
        reloadParties()

    }

    /**
     * Must be called on the main thread because it sets value directly, and only after a list has
     * loaded because of the !! on value; reassigning the same mutated list is what notifies
     * observers.
     */
    fun deleteInvoice(mainEntity: InvoiceItem) {
        _invoiceList.value!!.remove(mainEntity)
        _invoiceList.value = _invoiceList.value
        // The entity is loaded before the row is deleted so it can be reinserted by
        // onCancelDeletionClick.
        deletedOrder = DB.invoiceDao.load(mainEntity.id)

        // Keeping the original id makes a later reinsert reuse the same primary key.
        deletedOrder?.id = mainEntity.id
        DB.invoiceDao.deleteByKey(mainEntity.id)
    }

    /**
     * Does nothing outside server mode; it requires both serverId and invoiceType on the row.
     */
    fun deleteFromServer(mainEntity: InvoiceItem) {
        if (isFetchedFromServerMode)
            launchIo {
                OrderSync().delete(mainEntity.serverId!!, mainEntity.invoiceType!!)
            }
    }

    /**
     * Reinserts the last deleted entity and reloads, since deleteInvoice already removed the row
     * from the displayed list.
     */
    fun onCancelDeletionClick() {
        DB.invoiceDao.insert(deletedOrder)
        fetchInvoiceItem()
    }


    /**
     * Blocks editing a stored invoice with a code and server id when another not-yet-exported row
     * with the same code and server id exists; the message picks one of two labels by whether the
     * type's ordinal is below 3, and is set synchronously, so this runs on the main thread.
     */
    fun checkBeforeEdit(mainEntity: InvoiceItem): Boolean {
        if (mainEntity.id > 0 && mainEntity.code.isNotEmpty() && mainEntity.serverId != null) {

            //checking existence of other edited invoice with same serverId and code
            val withSameServerAndCode =
                DB.invoiceDao.queryBuilder()
                    .where(
                        InvoiceDao.Properties.Code.eq(mainEntity.code),
                        InvoiceDao.Properties.Id.notEq(mainEntity.id),
                        InvoiceDao.Properties.Isexported.eq(0),
                        InvoiceDao.Properties.Serverid.ge(0),
                        InvoiceDao.Properties.Serverid.eq(mainEntity.serverId)
                    )
                    .build()
                    .list()

            if (withSameServerAndCode.size > 0) {
                _message.value = UiText.StringResource(
                    R.string.errorInSearchInvoiceEdit,
                    mainEntity.invoiceType!!.persianTitle,
                    if (mainEntity.invoiceType!!.ordinal < 3) "سفارشات" else "فاکتورها"
                )
                return false
            }
        }
        return true
    }

    fun isNotFetchedFromServerMode(): Boolean {
        return isFetchedFromServerMode.not()
    }

    /**
     * The row's calculated discount is copied onto the loaded entity only in memory; it is not
     * saved here.
     */
    fun getInvoiceFromId(id: Long, item: InvoiceItem): MainEntity<*> {
        val invoice = DB.invoiceDao.load(id)
        invoice.serverdiscountprice = item.calculatedDiscount
        return invoice
    }

    /**
     * Captures every edit and delete permission at the moment of the tap, so the menu reflects
     * settings as they were then.
     */
    fun checkUserVisibility(
        root: View,
        optionsView: View,
        mainEntity: InvoiceItem
    ) {
        launchIo {
            _intents.tryEmit(
                Intents.ShowItemOptionMenu(
                    root,
                    optionsView,
                    mainEntity,
                    isFromServer = isFetchedFromServerMode,
                    isEditBuyFactureEnabled = Settings.isEditBuyFactureEnabled(),
                    isEditSaleFactureEnabled = Settings.isEditSaleFactureEnabled(),
                    isEditReturnFromSaleFactureEnabled = Settings.isEditReturnFromSaleFactureEnabled(),
                    isEditWastageFactureEnabled = Settings.isEditWastageFactureEnabled(),
                    isDeleteBuyFactureEnabled = Settings.isDeleteBuyFactureEnabled(),
                    isDeleteSaleFactureEnabled = Settings.isDeleteSaleFactureEnabled(),
                    isDeleteReturnFromSaleFactureEnabled = Settings.isDeleteReturnFromSaleFactureEnabled(),
                    isDeleteWastageFactureEnabled = Settings.isDeleteWastageFactureEnabled(),
                    isEditBuyOrderEnabled = Settings.isEditBuyOrderEnabled(),
                    isEditSaleOrderEnabled = Settings.isEditSaleOrderEnabled(),
                    isDeleteBuyOrderEnabled = Settings.isDeleteBuyOrderEnabled(),
                    isDeleteSaleOrderEnabled = Settings.isDeleteSaleOrderEnabled(),
                )
            )
        }


    }


    /**
     * The default 1 means descending until the user saves a choice.
     */
    val selectedArrangementStrategyPosition get() =
        GlobalClass.sharedpreferences.getInt(Companion.ORDERED_ARRANGEMENT_PREFERENCE_KEY, 1)

    /**
     * The default 1 is the ordinal of DATE, so the initial sort is by date, descending with the
     * arrangement default.
     */
    val selectedOrderByPosition get() =
        GlobalClass.sharedpreferences.getInt(Companion.ORDERED_BY_PREFERENCE_KEY, 1)


    companion object {

        private const val ORDERED_BY_PREFERENCE_KEY = "OrderListSelectedOrderByPosition"
        private const val ORDERED_ARRANGEMENT_PREFERENCE_KEY =
            "OrderListSelectedArrangementStrategyPosition"
    }

    /**
     * INITIAL starts with isLoading true; nothing in this class changes the state afterwards.
     */
    data class States(val isLoading: Boolean = false) {
        companion object {
            val INITIAL = States(true)
        }
    }

    /**
     * Each intent carries views and flags to the screen, which decides which option menu entries
     * to show.
     */
    interface Intents {
        data class ShowItemOptionMenu(
            val root: View,
            val optionsView: View,
            val mainEntity: InvoiceItem,
            val isFromServer: Boolean,
            val isEditBuyFactureEnabled: Boolean,
            val isEditSaleFactureEnabled: Boolean,
            val isEditReturnFromSaleFactureEnabled: Boolean,
            val isEditWastageFactureEnabled: Boolean,
            val isDeleteBuyFactureEnabled: Boolean,
            val isDeleteSaleFactureEnabled: Boolean,
            val isDeleteReturnFromSaleFactureEnabled: Boolean,
            val isDeleteWastageFactureEnabled: Boolean,
            val isEditBuyOrderEnabled: Boolean,
            val isEditSaleOrderEnabled: Boolean,
            val isDeleteBuyOrderEnabled: Boolean,
            val isDeleteSaleOrderEnabled: Boolean
        ) : Intents
    }
}
