/*
 * Collects the user's chosen parties, invoices, orders, received articles and settlements, then
 * turns them into one Sync per chosen category, plus a visitor GPS log sync when requested.
 * Callers first fill the selections through the set* methods, which store the ids and load the
 * matching rows from DB. onBtnSendToServerClick then builds the syncs and gathers the parties
 * their records refer to. It attaches per-sync callbacks and publishes the list through lstSyncs;
 * nothing here executes them. When a sync ends, its hook removes the sent ids from the shared
 * selection lists.
 */
package ir.jalderia.distribution.design.synchronization

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.jalderia.distribution.R
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.FactConfigDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Invoice
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.LogLocation
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Orders
import ir.jalderia.distributionrestaurantlibrary.dataprovider.OrdersDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Settlement
import ir.jalderia.distributionrestaurantlibrary.dataprovider.SettlementDao
import ir.jalderia.distributionrestaurantlibrary.design.utils.Event
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.domain.SyncError
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.sync.CustomerSync
import ir.jalderia.distributionrestaurantlibrary.sync.gps.data.VisitorLogDto
import ir.jalderia.distributionrestaurantlibrary.sync.gps.data.VisitorLogSync
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.sync.InvoiceSync
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.sync.ReceivedProductsSync
import ir.jalderia.distributionrestaurantlibrary.sync.order.data.sync.OrderSync
import ir.jalderia.distributionrestaurantlibrary.sync.payment.data.SettlementSync
import ir.jalderia.distributionrestaurantlibrary.utils.reload
import ir.jalderia.distributionrestaurantlibrary.utils.SerializeMutableLiveData
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.PartyDao
import ir.jalderia.tncFramework.dataprovider.Settings
import kotlinx.coroutines.launch

class SendDataViewModel : ViewModel() {
    /**
     * Emits true only when onSuccess is called; the Event wrapper lets observers react once per
     * send.
     */
    private val _isSentToServer = SerializeMutableLiveData<Event<Boolean>>()
    val isSentToServer: LiveData<Event<Boolean>> = _isSentToServer

    /**
     * Carries the configured syncs, in the order they were built, to whoever runs them.
     */
    private val _lstSyncs = SerializeMutableLiveData<Event<ArrayList<Sync<*, *>>>>()
    val lstSyncs: LiveData<Event<ArrayList<Sync<*, *>>>> = _lstSyncs

    /**
     * Holds the distinct parties referenced by the records of the last send; syncParties reads it.
     */
    private val _partiesFromInvoice = SerializeMutableLiveData<Set<Party>>()
    val partiesFromInvoice: LiveData<Set<Party>> = _partiesFromInvoice

    private val _message = SerializeMutableLiveData<Event<Int>>()
    val message: LiveData<Event<Int>> = _message

    /**
     * Receives the first error entry of a failed sync's response, posted from the onError
     * callback.
     */
    private val _showErrorDialog = SerializeMutableLiveData<SyncError>()
    val showErrorDialog: LiveData<SyncError> = _showErrorDialog

    /**
     * A var because the invoice sync's end hook reassigns it; only ids are kept, and invoices are
     * loaded when sending.
     */
    var selectedInvoice: ArrayList<Long> = arrayListOf()
    var selectedReceivedArticleIds: ArrayList<Long> = arrayListOf()
    /**
     * Holds Orders rows loaded by setReceivedArts, matched to selectedReceivedArticleIds.
     */
    private val selectedReceivedArticles: ArrayList<Orders> = arrayListOf()
    val selectedOrderIds: ArrayList<Long> = arrayListOf()
    /**
     * Holds Invoice rows loaded by setOrders for the ids in selectedOrderIds.
     */
    private val selectedOrders: ArrayList<Invoice> = arrayListOf()
    val selectedSettlementIds: ArrayList<Long> = arrayListOf()
    private val selectedSettlements: ArrayList<Settlement> = arrayListOf()
    val selectedPartyIds: ArrayList<Long> = arrayListOf()
    /**
     * Holds Party rows loaded by setParties; the empty-selection check counts these rows, not
     * selectedPartyIds.
     */
    private val selectedParties: ArrayList<Party> = arrayListOf()

    fun onBtnSendToServerClick(
        sendParties: Boolean,
        sendInvoices: Boolean,
        sendOrders: Boolean,
        sendReceivedArticles: Boolean,
        sendSettlements: Boolean,
        sendLogLocations: Boolean,
        callbackBuilder: Sync.CallbackBuilder
    ) {
        // The send* flags are not consulted here, so a non-empty selection with every flag off
        // passes. It yields an empty list, and setCallbacks then publishes nothing.
        if (selectedParties.size + selectedInvoice.size + selectedOrderIds.size + selectedReceivedArticleIds.size + selectedSettlementIds.size==0 && !sendLogLocations){
            _message.postValue(Event(R.string.msg_please_select_atleast_one_item))
            return
        }
        val lst = arrayListOf<Sync<*, *>>()

        // Shared by every make* call below; being a set, a party referenced by several records is
        // kept once.
        val parties: MutableSet<Party> = mutableSetOf()

        // The order of these checks fixes the list order: customers, invoices, orders,
        // settlements, received articles, then visitor logs.
        if (sendParties && selectedParties.isNotEmpty()) {
            val customerSync = makeCustomerSync()
            lst.add(customerSync)
        }
        if (sendInvoices && selectedInvoice.isNotEmpty()) {
            val invoiceSync = makeInvoiceSync(parties)
            lst.add(invoiceSync)
        }

        if (sendOrders && selectedOrderIds.isNotEmpty()) {
            val orderSync = makeOrderSync(parties)
            lst.add(orderSync)
        }

        if (sendSettlements && selectedSettlementIds.isNotEmpty()) {
            val settlementSync = makeSettlementSync(parties)
            lst.add(settlementSync)
        }
        if (sendReceivedArticles && selectedReceivedArticleIds.isNotEmpty()) {
            val receivedProductsSync = makeReceivedProductsSync(parties)
            lst.add(receivedProductsSync)
        }

        if (sendLogLocations) {
            // Passing whether anything else is being sent means the "no data" message appears only
            // when the log sync would be the sole item.
            val visitorLogSync = sendLogLocation(lst.isEmpty())
            if (visitorLogSync != null) lst.add(visitorLogSync)
        }
        // Assigned even when empty, replacing the previous send's parties; setValue must run on
        // the main thread.
        _partiesFromInvoice.value = parties
        setCallbacks(lst, callbackBuilder)
    }

    private fun makeReceivedProductsSync(parties: MutableSet<Party>): ReceivedProductsSync {
        selectedReceivedArticles.forEach { receivedProduct ->

            val party = receivedProduct.party
            // Records without a party are skipped rather than added as null.
            party ?: return@forEach
            parties.add(party)
        }
        val sync = ReceivedProductsSync()

        // The end hook prunes the id list in place and rebinds the field to that same list. Sent
        // Orders rows stay in selectedReceivedArticles.
        sync.initSender(selectedReceivedArticles)
        sync.config(
            Sync.SyncConfig(
                executeOnEnd = {
                    selectedReceivedArticleIds =
                        handleSelectedIds(selectedReceivedArticleIds, sync.sender.sent)
                }
            )
        )

        return sync
    }

    private fun makeOrderSync(parties: MutableSet<Party>): OrderSync {
        selectedOrders.forEach { invoice ->
            val party = invoice.party
            party ?: return@forEach
            parties.add(party)
        }
        val sync = OrderSync()
        // The hook's return value is discarded, but handleSelectedIds mutates selectedOrderIds in
        // place, so sent ids are still removed.
        sync.config(Sync.SyncConfig(
            executeOnEnd = {
                handleSelectedIds(selectedOrderIds, sync.sender.sent)
            }))
        sync.initSender(selectedOrders)
        return sync
    }

    private fun makeSettlementSync(parties: MutableSet<Party>): SettlementSync {

        selectedSettlements.forEach { settlement ->
            val party = settlement.party
            party ?: return@forEach
            parties.add(party)
        }
        val sync = SettlementSync()
        sync.initSender(selectedSettlements)
        sync.config(
            Sync.SyncConfig(
                executeOnEnd = {
                    handleSelectedIds(selectedSettlementIds, sync.sender.sent)
                }
            )
        )
        return sync
    }

    private fun makeInvoiceSync(parties: MutableSet<Party>): InvoiceSync {
        // Invoices are queried fresh by id at send time, since no entity list is kept for
        // selectedInvoice.
        val invoices = DB.invoiceDao.queryBuilder()
            .where(InvoiceDao.Properties.Id.`in`(selectedInvoice)).list()
        for (invoice in invoices) {
            parties.add(invoice.party)
        }

        val sync = InvoiceSync()
        sync.config(
            Sync.SyncConfig(
                executeOnEnd = {
                    selectedInvoice = handleSelectedIds(selectedInvoice, sync.sender.sent)
                }
            )
        )
        sync.initSender(invoices)

        return sync
    }

    private fun makeCustomerSync(): CustomerSync {
        val sync = CustomerSync()
        // Sends the loaded Party rows; the end hook removes sent ids from selectedPartyIds, not
        // from selectedParties.
        sync.initSender(selectedParties)
        sync.config(
            Sync.SyncConfig(
                executeOnEnd = {
                    handleSelectedIds(selectedPartyIds, sync.sender.sent)
                }
                )
        )


        return sync
    }

    fun syncParties() {
        viewModelScope.launch {
            // Passes null when no send has set partiesFromInvoice yet.
            CustomerSync.reloadCustomer(partiesFromInvoice.value?.toList())
        }
    }

    private fun setCallbacks(
        lst: ArrayList<Sync<*, *>>,
        callbackBuilder: Sync.CallbackBuilder
    ) {
        // An empty list leaves lstSyncs untouched, so observers get no event.
        if (lst.isEmpty()) {
            return
        }
        for (sync in lst) {
            // Each sync gets its own copy of the builder with onError and onFinish set here. The
            // error handler then reads that same sync's sender response.
            sync.callbackBuilder = callbackBuilder.copy(
                onError = {
                    val err = sync.sender.response
                    if (err != null && !err.isSuccess() && err.error?.get(0) != null)
                        _showErrorDialog.postValue(err.error?.get(0)!!)
                }, onFinish =
                {

                    if (sync is VisitorLogSync) {
                        // A false result reports a visitor-log failure; onFinish does nothing for
                        // the other sync types.
                        if (!it)
                            _message.postValue(Event(R.string.msg_send_visitor_error))
                    }
                }
            )
        }
        // setValue rather than postValue, so this must be called on the main thread.
        _lstSyncs.setValue(Event(lst))
    }


    // Drops the ids that were sent successfully from the selection
    private fun handleSelectedIds(
        selectedIds: ArrayList<Long>,
        sentIds: List<Long>
    ): ArrayList<Long> {

        // mut is the caller's own list, not a copy. For selected [1, 2, 3] and sent [2, 3], the
        // caller's list becomes [1] and that same list is returned.
        val mut = selectedIds
        mut.removeAll(sentIds.toSet())
        return mut
    }

    /**
     * Called from outside once sending succeeds; this class never calls it itself.
     */
    fun onSuccess() {
        _isSentToServer.setValue(Event(true))
    }

    fun reset() {
        // Clears the id lists and the party rows. The order, settlement and received-article row
        // lists keep their contents until the next set* call replaces them.
        selectedOrderIds.clear()
        selectedInvoice.clear()
        selectedParties.clear()
        selectedReceivedArticleIds.clear()
        selectedSettlementIds.clear()


    }

    private fun sendLogLocation(isListEmpty: Boolean): Sync<VisitorLogDto, LogLocation>? {
        var visitorLogSync: Sync<VisitorLogDto, LogLocation>? = null
        // With GPS visitor tracking disabled, returns null silently, without any message.
        if (!Settings.doGpsVisitorStuff())
            return visitorLogSync
        val logSync = VisitorLogSync()
        // The sync is used only when setupLogsToSend returns true. Otherwise the user is told
        // there is no data, but only if nothing else is being sent.
        if (logSync.setupLogsToSend())
            visitorLogSync = logSync
        else if (isListEmpty) {
            _message.postValue(Event(R.string.msg_send_visitor_no_data))
        }
        return visitorLogSync
    }

    fun allowParties(): Boolean {
        // Reflects the party-creation setting, with no database check.
        return Settings.allowAddParty()
    }

    /**
     * True when any fact config row has a Code from 3 to 6 inclusive; for example, one row with
     * code 4 is enough.
     */
    fun allowInvoices(): Boolean {
        return DB.factConfigDao.queryBuilder()
            .where(
                FactConfigDao.Properties.Code.between(
                    3L,
                    6L
                )
            ).count() > 0

    }

    /**
     * True when any fact config row has Code 1 or 2.
     */
    fun allowOrders(): Boolean {
        return DB.factConfigDao.queryBuilder()
            .where(
                FactConfigDao.Properties.Code.between(
                    1L,
                    2L
                )
            ).count() > 0
    }

    fun setSettlements(selectedSettlement: List<Long>) {
        // Ids are stored as given, and the rows are loaded with an IN query. Ids with no matching
        // row produce no entity, so the two lists can differ in length.
        selectedSettlementIds.reload(selectedSettlement)
        val list = DB.settlementDao.queryBuilder()
            .where(SettlementDao.Properties.Id.`in`(selectedSettlement)).list()
        selectedSettlements.reload(list)
    }

    fun setParties(selected: List<Long>) {
        selectedPartyIds.reload(selected)
        // Loads Party rows for the chosen ids; makeCustomerSync sends these rows.
        val list = DB.partyDao
            .queryBuilder()
            .where(PartyDao.Properties.Id.`in`(selected))
            .list()
        selectedParties.reload(list)
    }

    fun setOrders(selected: List<Long>) {
        selectedOrderIds.reload(selected)
        // Order ids refer to Invoice rows, loaded through invoiceDao.
        val list = DB.invoiceDao.queryBuilder()
            .where(InvoiceDao.Properties.Id.`in`(selected))
            .list()
        selectedOrders.reload(list)
    }

    fun setReceivedArts(selected: List<Long>) {
        selectedReceivedArticleIds.reload(selected)
        // Received-article ids refer to Orders rows, loaded through ordersDao.
        val list = DB.ordersDao.queryBuilder()
            .where(OrdersDao.Properties.Id.`in`(selected))
            .list()
        selectedReceivedArticles.reload(list)
    }


}
