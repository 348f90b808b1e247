/*
 * Loads the current company's invoices and parties from the local database and turns the invoices
 * into filtered, sorted and totalled InvoiceItem rows, published through LiveData. Each load is a
 * one-shot flow collected inside launchIo; a failure posts a UiText message instead of a list.
 * Invoice results depend on shared mutable state (selectedParty, filteringModel, action,
 * isFetchedFromServerMode), so setFilteringModel and onPartyChanged update that state first and
 * then re-run the fetch. Deletion removes the row locally but keeps the loaded entity so
 * onCancelDeletionClick can reinsert it. Sort choices are saved under two shared-preference keys
 * that the position getters read back.
 */
package ir.jalderia.distribution.design.invoicelogic.invoicelist

import android.view.View
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ir.jalderia.distribution.R
import ir.jalderia.distribution.activities.BaseVm
import ir.jalderia.distributionrestaurantlibrary.InvoiceTypeDeterminer
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Invoice
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDao
import ir.jalderia.distributionrestaurantlibrary.design.calculators.AmountCalculatorFactory
import ir.jalderia.distributionrestaurantlibrary.design.invoicelogic.invoicelist.InvoiceItem
import ir.jalderia.distributionrestaurantlibrary.design.utils.NumberUtils
import ir.jalderia.distributionrestaurantlibrary.enums.DiscountType
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.enums.ListAction
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.MainEntity
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toDoubleOrZero
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.sync.InvoiceSync
import ir.jalderia.distributionrestaurantlibrary.utils.InvoiceAccessSettings
import ir.jalderia.distributionrestaurantlibrary.utils.Utils
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.baseclass.GlobalClass.MyUserDef
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.PartyDao
import ir.jalderia.tncFramework.dataprovider.Settings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * action and isFetchedFromServerMode are fixed for the life of the instance and change which rows
 * queryInvoice and transformedReloadParties return. For example, SELECT limits both to rows that
 * are not exported.
 */
class InvoiceListViewModel(
    val action: ListAction,
    val isFetchedFromServerMode: Boolean,
) : BaseVm<InvoiceListViewModel.Intents, InvoiceListViewModel.States>(States.INITIAL) {
    /**
     * When non-null, only invoices whose party code equals this party's code pass the filter. It
     * is changed only through onPartyChanged.
     */
    var selectedParty: Party? = null
        private set
    private val mutablePartyList: MutableLiveData<List<Party>> =
        MutableLiveData<List<Party>>()

    private val mutableMessage: MutableLiveData<UiText?> =
        MutableLiveData<UiText?>()
    /**
     * Holds a mutable list so that deleteInvoice can remove an item in place and then re-post the
     * same list.
     */
    private val mutableInvoiceList: MutableLiveData<MutableList<InvoiceItem>> =
        MutableLiveData<MutableList<InvoiceItem>>()
    private val accessSettings: InvoiceAccessSettings = InvoiceAccessSettings()
    /**
     * The last entity removed by deleteInvoice, kept so onCancelDeletionClick can insert it again.
     * Only one is held, so a second deletion replaces it.
     */
    private var deletedInvoice: Invoice? = null
    /**
     * Stays null until setFilteringModel is called. While it is null, every invoice reaches the
     * filter's final return false, so the list is empty.
     */
    private var filteringModel: FilteringModel? = null
    /**
     * Becomes true the first time a non-null party is chosen and is never reset to false here.
     */
    var partyIsChanged: Boolean = false

    val partyList: LiveData<List<Party>>
        get() = mutablePartyList

    val message: LiveData<UiText?>
        get() = mutableMessage

    /**
     * Exposes the mutable list under the read-only List type, so observers cannot change it.
     */
    val invoiceList: LiveData<List<InvoiceItem>>
        get() = mutableInvoiceList as LiveData<List<InvoiceItem>>

    /**
     * Emits once per collection: the company's parties that are sellers or buyers, ordered by
     * name. The seller-or-buyer group is combined with the company condition, and the flow emits
     * null if queryBuilder returns null.
     */
    private val transformedParties: Flow<List<Party>?> = flow {
        emit(
            value = DB.partyDao.queryBuilder()?.apply {
                where(PartyDao.Properties.Companyid.eq(MyUserDef.companyId))
                whereOr(PartyDao.Properties.Isseller.eq(true), PartyDao.Properties.Isbuyer.eq(true))
                orderAsc(PartyDao.Properties.Name)
            }?.list()
        )
    }

    /**
     * Uses the same party conditions as transformedParties, but without ordering. In SELECT mode
     * it adds a second condition that keeps only parties that are not exported.
     */
    private val transformedReloadParties: Flow<List<Party>?> = flow {
        emit(
            value = DB.partyDao.queryBuilder()?.apply {
                if (action == ListAction.SELECT)
                    where(PartyDao.Properties.Isexported.eq(0))

                where(PartyDao.Properties.Companyid.eq(MyUserDef.companyId))
                whereOr(PartyDao.Properties.Isseller.eq(true), PartyDao.Properties.Isbuyer.eq(true))
            }?.list()
                ?.toList()
        )
    }

    /**
     * Emits once per collection. It queries invoices, drops those that fail the rules below, sorts
     * them by the current filteringModel and maps each one to an InvoiceItem with computed totals.
     */
    private val transformedInvoice: Flow<List<InvoiceItem>?> = flow {
        emit(
            value = queryInvoice()
                ?.asSequence()
                ?.filter { invoice ->
                    if (invoice.serverid != null && invoice.isexported == true && !isFetchedFromServerMode)
                        // Outside server mode, invoices that already have a server id and are
                        // exported are hidden.
                        return@filter false

                    selectedParty?.let {
                        if (invoice.party.code != it.code)
                            return@filter false
                    }

                    // The type flags are combined with OR. An invoice passes if it matches any
                    // selected type's stockinfluence and factconfigid pair, or if not-sent is
                    // selected and it is unexported. With only haveSaleInvoices set, a buy invoice
                    // fails every check and reaches return false.
                    filteringModel?.let { filteringModel ->
                        if (filteringModel.haveBuyInvoices &&
                            invoice.stockinfluence == InvoiceTypeDeterminer.getStockInfluence(
                                InvoiceType.BUY
                            ) && invoice.factconfigid == InvoiceTypeDeterminer.getFactConfigId(InvoiceType.BUY)
                        ) return@filter true
                        if (filteringModel.haveSaleInvoices &&
                            invoice.stockinfluence == InvoiceTypeDeterminer.getStockInfluence(
                                InvoiceType.SALE
                            ) && invoice.factconfigid == InvoiceTypeDeterminer.getFactConfigId(InvoiceType.SALE)
                        ) return@filter true
                        if (filteringModel.haveReturnFromSaleInvoices &&
                            invoice.stockinfluence == InvoiceTypeDeterminer.getStockInfluence(
                                InvoiceType.RETURN_FROM_SALE
                            ) && invoice.factconfigid == InvoiceTypeDeterminer.getFactConfigId(InvoiceType.RETURN_FROM_SALE)
                        ) return@filter true
                        // with wastage selected, a wastage match passes like the other types
                        if (filteringModel.haveWastageInvoices &&
                            invoice.stockinfluence == InvoiceTypeDeterminer.getStockInfluence(
                                InvoiceType.WASTAGE
                            ) && invoice.factconfigid == InvoiceTypeDeterminer.getFactConfigId(InvoiceType.WASTAGE)
                        ) return@filter true
                        // An isexported value of null never counts as not sent.
                        if (filteringModel.haveNotSentInvoices && invoice.isexported != null && invoice.isexported == false
                        ) return@filter true
                    }
                    return@filter false
                }
                ?.sortedWith { invoice, otherInvoice ->
                    val invoiceByType = filteringModel?.invoiceByType
                    // The comparator reads filteringModel on every comparison. It treats any value
                    // other than an explicit true, including a null model, as descending.
                    val isAscending = filteringModel?.ascending == true
                    when (invoiceByType) {
                        FilteringModel.InvoiceByType.INVOICE_NUMBER -> {
                            // Codes are parsed as Int, so a code that is not a number throws, and
                            // the catch in fetchInvoiceItem posts the failure message. Ascending
                            // with codes "12" and "5" gives 12 - 5 = 7, so "5" sorts first.
                            if (isAscending) (invoice.code.toInt() - otherInvoice.code.toInt()) else (otherInvoice.code.toInt() - invoice.code.toInt())
                        }
                        FilteringModel.InvoiceByType.DATE -> {
                            if (isAscending) invoice.actiondate.time.compareTo(otherInvoice.actiondate.time) else otherInvoice.actiondate.time.compareTo(invoice.actiondate.time)
                        }
                        FilteringModel.InvoiceByType.PARTY -> {
                            if (isAscending) invoice.party.name.compareTo(otherInvoice.party.name) else otherInvoice.party.name.compareTo(invoice.party.name)
                        }
                        else -> {
                            // With no sort type the comparator returns 0, and because sortedWith
                            // is stable the query order is kept.
                            0
                        }
                    }
                }
                ?.map { invoice ->
                    var totalAmount = 0.0
                    // sumDiscount collects the per-line discounts from discountType, computed on
                    // the same amount that is used for the line total.
                    var sumDiscount = 0.0
                    var sumPrice = 0.0
                    invoice.invoiceDtlList.forEach { dtl ->
                        val dtlTotalAmount = AmountCalculatorFactory.getAmountCalculator(dtl).totalAmount
                        // When a line uses box price, the box amount replaces the plain amount for
                        // the line total and the discount. sumPrice still adds the plain total
                        // amount.
                        var amount = dtlTotalAmount
                        if (dtl.isUsingBoxPrice)
                            amount =
                                AmountCalculatorFactory.getAmountCalculator(dtl).boxAmount
                        sumDiscount += discountType.calculateDiscount(
                            dtl,
                            amount,
                            dtl.price)
                        // Each line adds amount × price × calcCoefficient. For example, 3 × 100 ×
                        // 1 adds 300.
                        totalAmount += (amount * dtl.price * Utils.calcCoefficient(dtl))
                        sumPrice += dtlTotalAmount
                    }
                    val totalDiscount = NumberUtils.getNoneNullValue(invoice.discountprice)
                    val totalTaxPrice = invoice.taxSum
                    // The invoice-level discount is taken off after the line discounts. For
                    // example, totalAmount 1000, tax 90, line discounts 50 and invoice discount 40
                    // give 1000 + 90 - 50 - 40 = 1000.
                    val totalLine = totalAmount + totalTaxPrice - sumDiscount - totalDiscount
                    InvoiceItem(
                        invoice.id,
                        invoice.serverid,
                        invoice.partyTitle,
                        invoice.code,
                        invoice.invoiceStrDate,
                        totalAmount,
                        totalLine,
                        sumDiscount,
                        invoice.discountprice.toDoubleOrZero(),
                        invoice.servercommissionprice.toDoubleOrZero(),
                        sumPrice,
                        invoice.depositprice.toDoubleOrZero(),
                        invoice.creditAmount,
                        InvoiceTypeDeterminer.getInvoiceType(invoice),
                        false,
                        invoice.isexported && !isFetchedFromServerMode,
                    ).apply {
                        // taxSum is not a constructor argument, so it is copied onto the item
                        // after construction.
                        this.taxSum = invoice.taxSum
                    }
                }
                ?.toList()
        )
    }

    /**
     * Always limits rows to the current company. Server mode keeps only exported rows with a
     * server id of 0 or more. SELECT keeps only rows with isexported 0.
     */
    private fun queryInvoice(): List<Invoice>? {
        return DB.invoiceDao.queryBuilder()?.apply {
            where(InvoiceDao.Properties.Companyid.eq(MyUserDef.companyId))
            if (isFetchedFromServerMode) {
                where(InvoiceDao.Properties.Serverid.isNotNull())
                where(InvoiceDao.Properties.Serverid.ge(0), InvoiceDao.Properties.Isexported.eq(1))
            }
            if (action == ListAction.SELECT)
                where(InvoiceDao.Properties.Isexported.eq(0))
        }?.list()
    }

    /**
     * Read again on each access. The percentage setting is checked first, so if both settings are
     * on, PERCENTAGE wins.
     */
    val discountType: DiscountType
        get() = if (Settings.isPercentageDiscountAffected())
            DiscountType.PERCENTAGE
        else if (Settings.isLinearDiscountEffected())
            DiscountType.SATRI
        else
            DiscountType.NONE

    /**
     * Refills partyList after a party is inserted, using the SELECT-aware query.
     */
    private fun reloadParties() {
        launchIo {
            transformedReloadParties
                .catch { mutableMessage.postValue(UiText.StringResource(R.string.msg_fetching_party_failed)) }
                .collect { mutablePartyList.postValue(it) }
        }
    }

    /**
     * Posts the name-ordered party list, or a failure message if the query throws.
     */
    fun fetchParties() {
        launchIo {
            transformedParties
                .catch { mutableMessage.postValue(UiText.StringResource(R.string.msg_fetching_party_failed)) }
                .collect { mutablePartyList.postValue(it) }
        }
    }

    /**
     * Each call starts a new collection that posts a fresh mutable copy of the list. That copy is
     * the list deleteInvoice later edits in place.
     */
    private fun fetchInvoiceItem() {
        launchIo {
            transformedInvoice
                .catch { mutableMessage.postValue(UiText.StringResource(R.string.msg_fetching_invoices_failed)) }
                .collect { list -> mutableInvoiceList.postValue(list?.toMutableList()) }
        }
    }

    /**
     * The model must be set before any invoice can appear, because a null model rejects every
     * invoice.
     */
    fun setFilteringModel(filteringModel: FilteringModel) {
        this.filteringModel = filteringModel
        GlobalClass.sharedpreferences.edit {
            putInt("InvoiceListSelectedOrderByPosition", filteringModel.invoiceByType.ordinal)
            // Stores 1 for descending and 0 for ascending, the same encoding that
            // selectedArrangementStrategyPosition reads back.
            putInt("InvoiceListSelectedArrangementStrategyPosition", if (!filteringModel.ascending) 1 else 0)
            apply()
        }
        fetchInvoiceItem()
    }

    /**
     * Passing null clears the party filter but leaves partyIsChanged as it was.
     */
    fun onPartyChanged(selectedParty: Party?) {
        this.selectedParty = selectedParty
        if (selectedParty != null)
            this.partyIsChanged = true
        fetchInvoiceItem()
    }

    fun onNewInvoiceInsertedChanged() {
        fetchInvoiceItem()
    }

    fun onNewPartyInserted() {
        reloadParties()
    }

    /**
     * Removes the item from the current list and sets the list again so observers are notified.
     * Setting value this way must run on the main thread.
     */
    fun deleteInvoice(mainEntity: InvoiceItem) {
        mutableInvoiceList.value!!.remove(mainEntity)
        mutableInvoiceList.value = mutableInvoiceList.value

        // The entity is loaded before the row is deleted, so the undo path still has it.
        deletedInvoice = DB.invoiceDao.load(mainEntity.id)
        deletedInvoice!!.id = mainEntity.id
        DB.invoiceDao.deleteByKey(mainEntity.id)
    }

    /**
     * Does nothing outside server mode. It requires serverId and invoiceType to be non-null and
     * launches the InvoiceSync delete in viewModelScope.
     */
    fun deleteInvoiceFromServer(mainEntity: InvoiceItem) {
        if (!isFetchedFromServerMode)
            return

        viewModelScope.launch {
            InvoiceSync()
                .delete(
                    mainEntity.serverId!!,
                    mainEntity.invoiceType!!,
                )
        }
    }

    /**
     * Inserts the entity saved by the last deleteInvoice, keeping its original id, then reloads
     * the list so the row shows again.
     */
    fun onCancelDeletionClick() {
        DB.invoiceDao.insert(deletedInvoice)
        fetchInvoiceItem()
    }

    /**
     * The four type flags and the GPS check are read live from InvoiceAccessSettings on every
     * access.
     */
    val isBuyInvoiceEnabled: Boolean get() {
        return accessSettings.isBuyInvoiceVisible()
    }

    val isSaleInvoiceEnabled: Boolean get() {
        return accessSettings.isSaleInvoiceVisible()
    }

    val isWastageInvoiceEnabled: Boolean get() {
        return accessSettings.isWastageInvoiceEnabled()
    }

    val isReturnFromSaleInvoiceEnabled: Boolean get() {
        return accessSettings.isReturnFromSaleInvoiceEnabled()
    }

    fun cannotAccessInvoiceUntilGpsReport(): Boolean {
        return accessSettings.cannotAccessInvoiceUntilGpsReport()
    }

    /**
     * ShowItemOptionMenu carries the tapped views, the item and a snapshot of each edit and delete
     * permission taken when it was emitted.
     */
    interface Intents {

        data class ShowItemOptionMenu(val root: View,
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
                                      val isDeleteSaleOrderEnabled: Boolean,
        ) : Intents
    }

    data class States(
        val isLoading: Boolean? = null,
    ) {

        companion object {
            /**
             * The screen starts in the loading state.
             */
            val INITIAL = States(isLoading = true)
        }
    }

    /**
     * Holds the sort field, the sort direction and the flags that are combined with OR for type
     * and not-sent filtering in transformedInvoice.
     */
    class FilteringModel(
        val invoiceByType: InvoiceByType,
        val ascending: Boolean,
        val haveBuyInvoices: Boolean,
        val haveSaleInvoices: Boolean,
        val haveReturnFromSaleInvoices: Boolean,
        val haveWastageInvoices: Boolean,
        val haveNotSentInvoices: Boolean,
    ) {
        /**
         * The ordinal is what setFilteringModel saves, so changing the order of these values
         * changes what stored positions mean.
         */
        enum class InvoiceByType {
            INVOICE_NUMBER, DATE, PARTY
        }
    }

    /**
     * Loads the stored entity and overwrites its serverdiscountprice with the item's
     * calculatedDiscount before returning it.
     */
    fun getInvoiceFromId(id: Long, item: InvoiceItem): MainEntity<*> {
        val invoice =
            DB.invoiceDao.load(id) as MainEntity<*>
        invoice.serverdiscountprice = item.calculatedDiscount
        return invoice
    }

    /**
     * Returns 1 (descending) when no value has been saved yet.
     */
    val selectedArrangementStrategyPosition: Int get() {
        return GlobalClass.sharedpreferences.getInt("InvoiceListSelectedArrangementStrategyPosition", 1)
    }

    /**
     * Returns 1 when nothing has been saved, which is the ordinal of DATE.
     */
    val selectedOrderByPosition: Int get() {
        return GlobalClass.sharedpreferences.getInt("InvoiceListSelectedOrderByPosition", 1)
    }

    /**
     * Refuses the edit when another unexported row has the same code, server id and type but a
     * different id. It then posts a message that includes the type's title and one of two labels,
     * chosen by whether the type ordinal is below 3. Items without a server id, with an id of 0 or
     * less, or with an empty code always pass.
     */
    fun checkBeforeEdit(mainEntity: InvoiceItem): Boolean {
        if (mainEntity.id > 0 && mainEntity.code.isNotEmpty() && (mainEntity.serverId != null)
            && !DB.invoiceDao.queryBuilder()
                .where(
                    InvoiceDao.Properties.Code.eq(mainEntity.code),
                    InvoiceDao.Properties.Id.notEq(mainEntity.id),
                    InvoiceDao.Properties.Isexported.eq(0),
                    InvoiceDao.Properties.Serverid.ge(0),
                    InvoiceDao.Properties.Serverid.eq(mainEntity.serverId),
                    InvoiceDao.Properties.Invtype.eq(mainEntity.invoiceType!!.ordinal)
                ).build().list().isEmpty()
        ) {
            // The message is set directly with value, so this check is expected to run on the main
            // thread.
            mutableMessage.value = UiText.StringResource(
                R.string.errorInSearchInvoiceEdit,
                mainEntity.invoiceType!!.persianTitle,
                if (mainEntity.invoiceType!!.ordinal < 3) "سفارشات" else "فاکتورها"
            )
            return false
        }
        return true
    }

    /**
     * Reads every permission from Settings at call time on the IO scope, then emits a single
     * ShowItemOptionMenu intent for the view layer.
     */
    fun checkUserVisibility(root: View, optionsView: View, invoiceItem: InvoiceItem) {
        launchIo {
            _intents.emit(
                Intents.ShowItemOptionMenu(
                    root = root,
                    optionsView = optionsView,
                    mainEntity = invoiceItem,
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
}
