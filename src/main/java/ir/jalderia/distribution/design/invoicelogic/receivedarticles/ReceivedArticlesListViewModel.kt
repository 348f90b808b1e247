/*
 * Loads the current company's delivery-article orders from the local database, optionally narrowed
 * to one party, sorts them by the chosen key and direction, totals each order's lines and
 * publishes the rows through LiveData. The party list is loaded when the ViewModel is created and
 * can be reloaded on demand, and failures of either query are reported as a message. The sort
 * reads filteringModel with !!, so setFilteringModel has to run before any reload that finds
 * orders. Deleting a row removes it from the shown list and the database but keeps the loaded
 * order, so a cancel can insert it back.
 */
package ir.jalderia.distribution.design.invoicelogic.receivedarticles

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import ir.jalderia.distribution.R
import ir.jalderia.distributionrestaurantlibrary.InvoiceTypeDeterminer
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Orders
import ir.jalderia.distributionrestaurantlibrary.dataprovider.OrdersDao
import ir.jalderia.distributionrestaurantlibrary.design.calculators.AmountCalculatorFactory
import ir.jalderia.distributionrestaurantlibrary.design.invoicelogic.invoicelist.InvoiceItem
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.enums.ListAction
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.MainEntity
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toDoubleOrZero
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.utils.Utils
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.PartyDao

class ReceivedArticlesListViewModel(
    val action: ListAction,
) : ViewModel() {
    /**
     * Null means the order query has no party condition; it changes only through onPartyChanged.
     */
    var selectedParty: Party? = null
        private set
    private val _partyList = MutableLiveData<List<Party>>()
    private val _message = MutableLiveData<UiText>()
    private val _invoiceList = MutableLiveData<List<InvoiceItem>>()
    /**
     * Stays null until setFilteringModel, and reloadList's comparator dereferences it on every
     * comparison.
     */
    private var filteringModel: FilteringModel? = null

    init {
        initPartyList()
    }

    /**
     * Saves the sort key and direction to shared preferences so the two position getters below
     * return them later, then reloads the list with the new order.
     */
    fun setFilteringModel(filteringModel: FilteringModel) {
        this.filteringModel = filteringModel
        val sharedpreferences = GlobalClass.sharedpreferences
        val editor = sharedpreferences.edit()
        // The enum ordinal is stored (INVOICE_NUMBER 0, DATE 1, PARTY 2), so reordering
        // OrderByType changes what saved values mean.
        editor.putInt(SELECTED_ORDER_BY_POSITION, filteringModel.orderByType.ordinal)
        editor.putInt(SELECTED_ARRANGEMENT_STRATEGY_POSITION, if (filteringModel.ascending) 0 else 1)
        editor.apply()
        editor.apply()
        reloadList()
    }

    /**
     * There is no subscribeOn here, so the query runs on the calling thread, and setValue in the
     * subscriber needs that thread to be the main thread.
     */
    private fun reloadList() {
        Observable.fromCallable {
            val invoiceType = InvoiceType.DELIVERY_ARTICLE
            // The three conditions are ANDed: the user's company plus the stock influence and fact
            // config id that belong to DELIVERY_ARTICLE.
            val orderQb =
                DB.ordersDao.queryBuilder()
                    .where(
                        OrdersDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId),
                        OrdersDao.Properties.Stockinfluence.eq(InvoiceTypeDeterminer.getStockInfluence(invoiceType)),
                        OrdersDao.Properties.Factconfigid.eq(InvoiceTypeDeterminer.getFactConfigId(invoiceType)),
                    )
            if (selectedParty != null) {
                // A second where adds one more AND condition, so only the selected party's orders
                // remain.
                orderQb.where(OrdersDao.Properties.PartyID.eq(selectedParty!!.id))
            }
           orderQb.list()
        }
            .flatMap { Observable.fromIterable(it) }
            .sorted { o1, o2 ->
                return@sorted when (filteringModel!!.orderByType) {
                    ReceivedArticlesListViewModel.FilteringModel.OrderByType.INVOICE_NUMBER -> {
                        // Codes are parsed as integers, so "9" sorts before "12" when ascending,
                        // unlike string order. A non-numeric code throws, which sends the error
                        // callback the fetch-failed message.
                        if (filteringModel!!.ascending) Integer.parseInt(o1!!.code) - Integer.parseInt(
                            o2!!.code,
                        ) else Integer.parseInt(o2!!.code) - Integer.parseInt(o1!!.code)
                    }

                    ReceivedArticlesListViewModel.FilteringModel.OrderByType.DATE -> {
                        // Dates are compared by epoch milliseconds, so orders with the same
                        // instant keep no defined relative order.
                        if (filteringModel!!.ascending) o1!!.actiondate.time.compareTo(o2!!.actiondate.time) else
                            o2!!.actiondate.time.compareTo(o1!!.actiondate.time)
                    }

                    ReceivedArticlesListViewModel.FilteringModel.OrderByType.PARTY -> {
                        if (filteringModel!!.ascending) {
                            // String.compareTo is case-sensitive, so upper-case names sort before
                            // lower-case ones.
                            o1!!.party.name.compareTo(o2!!.party.name)
                        } else {
                            o2!!.party.name.compareTo(o1!!.party.name)
                        }
                    }

                    else -> 0
                }
            }
            .map { order ->
                var totalPrice = 0.0
                var totalCount = 0.0
                // For example, a line without box pricing, with totalAmount 10, price 5000 and
                // coefficient 1, adds 50000 to totalPrice and 10 to totalCount.
                for (invoiceDtlEntity in order!!.invoiceDtlList!!) {
                    val amountCalculator = AmountCalculatorFactory.getAmountCalculator(invoiceDtlEntity)
                    // The invoice total is each line's amount (its boxes when box-priced) times its
                    // price and unit coefficient, as on the invoice screen; the count sums the amounts.
                    totalPrice += (if (invoiceDtlEntity.isUsingBoxPrice) amountCalculator.boxAmount else amountCalculator.totalAmount) *
                            invoiceDtlEntity.getPrice() * Utils.calcCoefficient(invoiceDtlEntity)
                    // The count always uses totalAmount, even for box-priced lines, so a line with
                    // boxAmount 2 and totalAmount 24 adds 24 here.
                    totalCount += amountCalculator.totalAmount
                }
                // The same totalPrice fills both of the first two amount arguments. Discount and
                // commission come from the order's stored values, with a value that can't be read
                // becoming zero.
                InvoiceItem(
                    order.id,
                    order.partyTitle,
                    order.code,
                    order.invoiceStrDate,
                    totalPrice, totalPrice, 0.0,
                    order.discountprice.toDoubleOrZero(),
                    order.servercommissionprice.toDoubleOrZero(),
                    totalCount.toDoubleOrZero(),
                    InvoiceTypeDeterminer.getInvoiceType(order),
                    false
                )
            }
            .toList()
            .subscribe(
                { _invoiceList.setValue(it) },
                { _message.setValue(UiText.StringResource(R.string.msg_fetching_invoices_failed)) },
            )
    }

    /**
     * When action is SELECT, only parties whose Isexported is 0 are listed. Unlike initPartyList,
     * this query has no name ordering, and it publishes with postValue.
     */
    private fun reloadPartyList() {
        Observable.fromCallable {
            val partyQb = DB.partyDao.queryBuilder()
            if (action == ListAction.SELECT) {
                partyQb.where(PartyDao.Properties.Isexported.eq(0))
            }
            partyQb.whereOr(
                PartyDao.Properties.Isseller.eq(true),
                PartyDao.Properties.Isbuyer.eq(true),
            ).list()
        }
            .flatMap { Observable.fromIterable(it) }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { _partyList.postValue(it) },
                { _message.setValue(UiText.StringResource(R.string.msg_fetching_party_failed)) },
            )
    }

    /**
     * Read-only view of the parties; only this ViewModel writes them.
     */
    val partyList: LiveData<List<Party>>
        get() = _partyList

    val message: LiveData<UiText>
        get() = _message

    val invoiceList: LiveData<List<InvoiceItem>>
        get() = _invoiceList

    /**
     * Runs from init on the io scheduler and delivers on the main thread. It lists all sellers and
     * buyers by name, with no Isexported condition, whatever the action is.
     */
    private fun initPartyList() {
        Observable.fromCallable {
            DB.partyDao.queryBuilder()
                .whereOr(
                    PartyDao.Properties.Isseller.eq(true),
                    PartyDao.Properties.Isbuyer.eq(true),
                )
                .orderAsc(PartyDao.Properties.Name)
                .list()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { _partyList.setValue(it) },
                { _message.setValue(UiText.StringResource(R.string.msg_fetching_party_failed)) },
            )
    }

    /**
     * Passing null clears the party condition before the reload.
     */
    fun onPartyChanged(entity: Party?) {
        selectedParty = entity
        reloadList()
    }

    fun onNewInvoiceInsertedChanged() {
        reloadList()
    }

    fun onNewPartyInserted() {
        reloadPartyList()
    }

    private var deletedRcvArticle: Orders? = null

    /**
     * Casts the current list to MutableList and removes the row from it, then sets the same
     * instance again so observers are notified. The order is loaded before its deletion so
     * onCancelDeletionClick can restore it, and only the most recent deletion is kept.
     */
    fun deleteInvoice(mainEntity: InvoiceItem) {
        (_invoiceList.value!! as MutableList<InvoiceItem>).remove(mainEntity)
        _invoiceList.setValue(_invoiceList.value)
        deletedRcvArticle = DB.ordersDao.load(mainEntity.id)
        // Keeps the primary key on the held entity so reinsertion restores the order under its old
        // id.
        deletedRcvArticle!!.id = mainEntity.id
        DB.ordersDao.deleteByKey(mainEntity.id)
    }

    /**
     * Inserts the last deleted order again and rebuilds the list from the database, which brings
     * back its row.
     */
    fun onCancelDeletionClick() {
        DB.ordersDao.insert(deletedRcvArticle)
        reloadList()
    }


    /**
     * A direct load on the calling thread, without Rx.
     */
    fun getReceivedArticlesFromId(id: Long): MainEntity<*> {
        return DB.ordersDao.load(id)
    }

    val selectedArrangementStrategyPosition: Int get() {
        // setFilteringModel stores 0 for ascending and 1 for descending under this key.
        return GlobalClass.sharedpreferences.getInt(SELECTED_ARRANGEMENT_STRATEGY_POSITION, 1) // 1 is for DESCENDING
    }

    val selectedOrderByPosition: Int get() {
        // Reads back the ordinal that setFilteringModel stored.
        return GlobalClass.sharedpreferences.getInt(SELECTED_ORDER_BY_POSITION, 1) // 1 is for DATE
    }

    /**
     * Pairs the sort key with the direction; setFilteringModel takes one as a whole.
     */
    class FilteringModel(val orderByType: OrderByType, val ascending: Boolean) {



        enum class OrderByType {
            INVOICE_NUMBER, DATE, PARTY
        }
    }

    private companion object {
        /**
         * These keys link setFilteringModel's writes to the two position getters' reads.
         */
        const val SELECTED_ORDER_BY_POSITION = "ReceivedArticlesListSelectedOrderByPosition"
        const val SELECTED_ARRANGEMENT_STRATEGY_POSITION = "ReceivedArticlesListSelectedArrangementStrategyPosition"
    }

}
