/*
 * Backs a filtered report dialog by loading parties, articles, cost and income headings, and the
 * current company into LiveData that the dialog observes. The constructor starts each list as a
 * single flow collected in viewModelScope, so the collections are cancelled when the view model is
 * cleared. It also seeds two date ranges to run from the first day of the current Persian month to
 * now. The visibility flags are not cached: each read counts FactConfig rows with a fixed code.
 */
package ir.jalderia.distribution.design.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar

import ir.jalderia.distribution.adapters.TSearchPartyImpl
import ir.jalderia.distribution.utils.ConstantValues
import ir.jalderia.distributionrestaurantlibrary.ManageAccounts
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Account
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.FactConfigDao
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateConverter
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateModel
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Company
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.PartyDao

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FilteredReportDialogVM : ViewModel() {
    private val manageAccounts = ManageAccounts()
    private val _costHeadingList = MutableLiveData<List<Account>>()

    private val _company = MutableLiveData<Company>()
    private val _partyList = MutableLiveData<List<Party>>()
    val partyList: LiveData<List<Party>>
        get() = _partyList
    private val _articleList = MutableLiveData<List<Article>>()
    val articleList: LiveData<List<Article>>
        get() = _articleList
    /**
     * These have no initializer and are assigned in init, so they must be set there before any
     * read.
     */
    var dateFrom1: Date?
    var dateTo1: Date?
    var dateFrom2: Date?
    var dateTo2: Date?
    private var partyListJob: Job? = null
    private var articleListJob: Job? = null
    private var costJob: Job? = null
    init {
        partyListJob?.cancel()
        // Each flow emits one list. distinctUntilChanged only drops an emission equal to the
        // previous one, and onEach sets .value on the main dispatcher that viewModelScope uses.
        partyListJob = partyListFlow()
            .distinctUntilChanged()
            .onEach { data ->
                _partyList.value = data
            }
            .launchIn(viewModelScope)

        articleListJob?.cancel()
        articleListJob = articleListFlow()
            .distinctUntilChanged()
            .onEach { data ->
                _articleList.value = data
            }
            .launchIn(viewModelScope)

        costJob?.cancel()
        costJob = manageAccounts.fetchCostAndIncomeHeadings()
            .distinctUntilChanged()
            .onEach { data ->
                _costHeadingList.value = data
            }
            .launchIn(viewModelScope)

        // dateTo1 and dateTo2 hold the same mutable Date instance, so changing that object through
        // one field also changes the other.
        dateTo2 = Calendar.getInstance().time
        dateTo1 = dateTo2
        dateFrom2 = getFirstDayOfMonth()
        dateFrom1 = dateFrom2

        // The company row is loaded asynchronously, so company stays empty until this coroutine
        // finishes.
        viewModelScope.launch {
            _company.value = DB.companyDao.load(GlobalClass.MyUserDef.companyId)
        }
    }

    val costHeadingList: LiveData<List<Account>> get() {
        return _costHeadingList
    }

    val company: LiveData<Company> get() {
        return _company
    }

    /**
     * Each read runs a count query, and the flag is true when at least one FactConfig row has this
     * code.
     */
    val isOrderBuyReportVisible: Boolean get() {
        return DB.factConfigDao.queryBuilder().where(FactConfigDao.Properties.Code.eq(1L)).count() > 0
    }

    val isOrderSaleReportVisible: Boolean get() {
        return DB.factConfigDao.queryBuilder().where(FactConfigDao.Properties.Code.eq(2L)).count() > 0
    }

    val ifOneInvoiceIsVisible: Boolean get() {
        // True only when exactly one of the four invoice flags is set. For example, buy alone
        // gives true, while buy and sale together give false. Each term reads the flags again, so
        // one evaluation can run many queries.
        return isInvoiceBuyReportVisible && !isInvoiceSaleReportVisible && !isReturnOfSaleReportVisible && !isWastageReportVisible ||
                !isInvoiceBuyReportVisible && isInvoiceSaleReportVisible && !isReturnOfSaleReportVisible && !isWastageReportVisible ||
                !isInvoiceBuyReportVisible && !isInvoiceSaleReportVisible && isReturnOfSaleReportVisible && !isWastageReportVisible ||
                !isInvoiceBuyReportVisible && !isInvoiceSaleReportVisible && !isReturnOfSaleReportVisible && isWastageReportVisible
    }

    val ifOneOrderIsVisible: Boolean get() {
        // True unless both order flags are set, so it is also true when neither is set.
        return !isOrderBuyReportVisible || !isOrderSaleReportVisible
    }

    val isInvoiceBuyReportVisible: Boolean get() {
        return DB.factConfigDao.queryBuilder().where(FactConfigDao.Properties.Code.eq(3L)).count() > 0
    }

    val isInvoiceSaleReportVisible: Boolean get() {
        return DB.factConfigDao.queryBuilder().where(FactConfigDao.Properties.Code.eq(4L)).count() > 0
    }

    val isReturnOfSaleReportVisible: Boolean get() {
        return DB.factConfigDao.queryBuilder().where(FactConfigDao.Properties.Code.eq(5L)).count() > 0
    }

    val isWastageReportVisible: Boolean get() {
        return DB.factConfigDao.queryBuilder().where(FactConfigDao.Properties.Code.eq(6L)).count() > 0
    }

    val partySearchType: String get() {
        // Reads the stored selection with a default of 0 and maps it to a type. The !! throws if
        // the mapping returns null.
        return TSearchPartyImpl.partySelectionType(GlobalClass.sharedpreferences.getInt(ConstantValues.PARTY_SELECTION, 0))!!
    }

    // First day of the current Persian month, as a Gregorian date
    private fun getFirstDayOfMonth(): Date {
        val pdate = PersianCalendar()
        // Sets day 1 of the calendar's current Persian year and month. The model below gets the
        // month as persianMonth + 1 and the day unchanged.
        pdate.setPersianDate(pdate.persianYear, pdate.persianMonth, 1)
        return PersianDateConverter().toGregorianDate(
            PersianDateModel(
                pdate.persianYear,
                pdate.persianMonth + 1,
                pdate.persianDay
            )
        )
    }

    private fun partyListFlow(): Flow<List<Party>> = flow {
        // Selects parties marked as seller or buyer, sorted by name. A null result is emitted as
        // an empty list.
        val data = DB.partyDao.queryBuilder()
            .whereOr(PartyDao.Properties.Isseller.eq(true), PartyDao.Properties.Isbuyer.eq(true))
            .orderAsc(PartyDao.Properties.Name)
            .list()
        emit(data ?: emptyList())
    }

    private fun articleListFlow(): Flow<List<Article>> = flow {
        // Both conditions must hold, so only active articles of the user's current company are
        // listed, sorted by title.
        val data = DB.articleDao.queryBuilder()
            .where(ArticleDao.Properties.Isactive.eq(1), ArticleDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId))
            .orderAsc(ArticleDao.Properties.Title)
            .list()
        emit(data ?: emptyList())
    }
}
