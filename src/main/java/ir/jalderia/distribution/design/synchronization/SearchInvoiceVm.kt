/*
 * Backs an invoice, order and finance search screen. On creation it loads the company's buyer and
 * seller parties off the main thread into partyList, then collects the parties and the date the
 * user picks. buildSyncParams combines those picks with the screen's checkbox states into a
 * parameter map, routing to either the finance builder or the invoice/order builder; any message a
 * builder reports surfaces through message. After a search, onEndSearch checks the local table for
 * exported rows that carry a server id and signals either isDataFetched or a not-found message.
 * Selections live in plain fields, so the parties and date must be set before buildSyncParams is
 * called.
 */
package ir.jalderia.distribution.design.synchronization

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import de.greenrobot.dao.AbstractDao

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import ir.jalderia.distribution.GetFinanceBuilder
import ir.jalderia.distribution.GetInvoiceOrOrderBuilder
import ir.jalderia.distribution.R
import ir.jalderia.distribution.enums.SendInvoiceStatus
import ir.jalderia.distribution.enums.SendOrderStatus
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.design.utils.Event
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateConverter
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateModel
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.utils.SerializeMutableLiveData
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.PartyDao
import ir.jalderia.tncFramework.dataprovider.Settings

import java.io.Serializable
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchInvoiceVm: ViewModel(),Serializable {
    private val _partyList = SerializeMutableLiveData<List<Party>>()
    val partyList: LiveData<List<Party>> = _partyList

    internal val _message = SerializeMutableLiveData<Event<UiText>>()
    val message: LiveData<Event<UiText>> = _message

    /**
     * Plain list, not LiveData. Duplicates are kept out only by the contains check in
     * onPartySelected, which relies on Party equality.
     */
    val selectedParties = arrayListOf<Party>()

    internal val _isDataFetched = SerializeMutableLiveData<Event<Boolean>>()
    val isDataFetched: LiveData<Event<Boolean>> = _isDataFetched

    private val _isLoading = SerializeMutableLiveData<Event<Boolean>>()
    val isLoading: LiveData<Event<Boolean>> = _isLoading

    private val _isMetricArticleUpdate = SerializeMutableLiveData<Boolean>()
    val isMetricArticleUpdate: LiveData<Boolean> = _isMetricArticleUpdate

    /**
     * Null until onDateSelected runs. buildSyncParams passes it as both the start and the end of
     * the range, so the from and to dates are always equal.
     */
    private var date: Date? =null
    /**
     * Transient, so Java serialization of this ViewModel skips the live subscription. After
     * deserialization it is null, which onCleared tolerates through the safe call.
     */
    @Transient
    private var partyListDisposable: Disposable? = null
    /**
     * Starts the party query as soon as the ViewModel is built, so partyList fills without any
     * call from the screen.
     */
    init {
        initPartyList()
    }

    override fun onCleared() {
        partyListDisposable?.dispose()
        super.onCleared()
    }

    private fun initPartyList(){
        partyListDisposable = Observable.fromCallable {
            // Filter is company AND (buyer OR seller), ordered by name. For example, a party of
            // the current company that is only a seller is still included.
            DB.partyDao.queryBuilder().where(PartyDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)).whereOr(PartyDao.Properties.Isbuyer.eq(true), PartyDao.Properties.Isseller.eq(true)).orderAsc(PartyDao.Properties.Name).list()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe( {
                _partyList.value=it

            },{
                _message .value= Event(UiText.StringResource(R.string.msg_fetching_party_failed))
            })
    }
    private fun reloadPartyList(){
        // Cancels any earlier query that is still running, so its older result cannot overwrite
        // the newer list.
        partyListDisposable?.dispose()
        partyListDisposable = Observable.fromCallable {
            DB.partyDao.queryBuilder().where(PartyDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)).whereOr(PartyDao.Properties.Isseller.eq(true), PartyDao.Properties.Isbuyer.eq(true)).list()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe( {
                // observeOn already runs this callback on the main thread, so postValue queues the
                // update for a later main-loop pass instead of setting it immediately.
                _partyList.postValue(it)

            },{
                _message .value= Event(UiText.StringResource(R.string.msg_fetching_party_failed))
            })
    }
    fun isShowFinances(): Boolean {
        // Runs a count query synchronously on the caller's thread, over every party row regardless
        // of company. Returns true only when at least one row exists and the user has pay or
        // receipt access.
        return DB.partyDao.queryBuilder().count()>0&&(Settings.hasPayAccess() || Settings.hasReceiptAccess())
    }
    fun onPartySelected(party: Party){
        if (!selectedParties.contains(party)){
            selectedParties.add(party)
        }
    }
    fun onNewPartyInserted(){
        reloadPartyList()
    }
    fun onPartyRemoved(party: Party){
        selectedParties.remove(party)
    }
    fun onDateSelected(year:Int,month:Int,day:Int){
        // Treats the picker values as a Persian calendar date and stores the Gregorian equivalent.
        date = PersianDateConverter().toGregorianDate(PersianDateModel(year,month,day))
    }
    fun buildSyncParams(
        isPartyChecked:Boolean,isDateChecked:Boolean,isInvoicesGroupChecked:Boolean,isOrdersGroupChecked:Boolean,
        isFinanceGroupChecked:Boolean,isBuyInvoiceChecked:Boolean,isSaleInvoiceChecked:Boolean,isWastageInvoiceChecked:Boolean,
        isReturnFromSaleChecked:Boolean,isSaleOrderChecked:Boolean,isBuyOrderChecked:Boolean,isFinanceReceiptChecked:Boolean,
        isFinancePaymentChecked:Boolean,isPartyFinanceType:Boolean): Map<String, String>? {
        // Exchange status that invoices or orders are fetched with
        val status = if (isInvoicesGroupChecked) SendInvoiceStatus.EXCHANGE_NOT_SETTLED.ordinal
        else if (isOrdersGroupChecked) SendOrderStatus.EXCHANGE_NOT_CONVERTED_TO_INVOICE.ordinal
        else 0
        // Finance takes priority: when its group is checked, the invoice/order flags and status
        // are ignored, and the party-finance flag is passed negated. In the status choice above,
        // the invoices group wins when both it and the orders group are checked. Either builder
        // reports messages through its callback, which sets message on the calling thread.
        return if (isFinanceGroupChecked)
            GetFinanceBuilder
                .createBuilder(isFinanceReceiptChecked,isFinancePaymentChecked,!isPartyFinanceType,date,date,selectedParties,emptyList()){
                    _message.value = Event(it)
                }
        else GetInvoiceOrOrderBuilder()
            .createBuilder(
                isPartyChecked = isPartyChecked,
                isDateChecked = isDateChecked,
                isInvoicesGroupChecked= isInvoicesGroupChecked,
                isOrdersGroupChecked = isOrdersGroupChecked,
                isBuyInvoiceChecked= isBuyInvoiceChecked,
                isSaleInvoiceChecked = isSaleInvoiceChecked,
                isWastageInvoiceChecked= isWastageInvoiceChecked,
                isReturnFromSaleChecked= isReturnFromSaleChecked,
                isSaleOrderChecked= isSaleOrderChecked,
                isBuyOrderChecked= isBuyOrderChecked,
                status,
                selectedDateFrom = date,
                selectedDateTo = date,
                selectedParties = selectedParties,
                sendErrorMessage = {
                    _message.value = Event(it)
                },
            )

    }
    /**
     * Must be called from a coroutine. The query runs on the IO dispatcher, which is why results
     * are sent with postValue.
     */
    suspend fun <K>onEndSearch(dao:AbstractDao<K,Long>){
        withContext(Dispatchers.IO){
            // A non-null result means rows matching the server-id and exported condition exist in
            // dao's table. A null result leads to the not-found message.
            DB.GetResult(dao,"(serverId > 0) and isExported = 1 ")?.let {
                _isDataFetched.postValue(Event(true))

            }?:run {
                _message.postValue(Event(UiText.StringResource(R.string.MsgInvoiceNotFound)))
            }
        }


    }
}
