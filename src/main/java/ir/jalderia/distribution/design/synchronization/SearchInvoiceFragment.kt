/*
 * Builds a search screen whose filters drive a one-off server sync. The filters are a chip list of
 * parties, an optional Persian date, and one of four mutually exclusive category radios, each
 * enabling its own subtype checkboxes. At view creation, each checkbox's visibility is decided
 * from fact-config rows in the local database and from Settings access flags, and group layouts
 * hide when none of their checkboxes remain visible. The search button asks the fragment-scoped
 * view model for sync parameters and wraps them in a single Sync job for the chosen category. That
 * job and a sync type go into the activity-scoped shared view model before a progress dialog is
 * shown. When the view model later signals fetched data, the list activity matching the checked
 * radio is opened.
 */
package ir.jalderia.distribution.design.synchronization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.mohamadamin.persianmaterialdatetimepicker.ProjectType
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar
import ir.jalderia.distribution.FetchingDataProgressDialog
import ir.jalderia.distribution.R
import ir.jalderia.distribution.adapters.TSearchPartyImpl
import ir.jalderia.distribution.databinding.FragmentSearchInvoicesBinding
import ir.jalderia.distribution.databinding.ItemChipBinding
import ir.jalderia.distribution.design.invoicelogic.invoicelist.InvoiceListActivity
import ir.jalderia.distribution.design.invoicelogic.orderList.OrderListActivity
import ir.jalderia.distribution.design.invoicelogic.settlement.SettlementListActivity
import ir.jalderia.distribution.sync.DistServerConnectionError
import ir.jalderia.distribution.utils.ConstantValues
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.FactConfigDao
import ir.jalderia.distributionrestaurantlibrary.design.utils.DateUtils
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.enums.ListAction
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateConverter
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateModel
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.sync.InvoiceSync
import ir.jalderia.distributionrestaurantlibrary.sync.order.data.sync.OrderSync
import ir.jalderia.distributionrestaurantlibrary.sync.payment.data.SettlementSync
import ir.jalderia.distributionrestaurantlibrary.utils.ViewUtils
import ir.jalderia.distributionrestaurantlibrary.utils.toArrayList
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.Settings
import java.io.Serializable

class SearchInvoiceFragment : Fragment() {

    /**
     * Held so onPause can dismiss it; stays null until the date button is first clicked, and each
     * click replaces it with a new instance.
     */
    private var datePickerDialog: DatePickerDialog? = null
    /**
     * Local copy of the selected parties, used for the duplicate check; every add and remove here
     * is paired with onPartySelected or onPartyRemoved on the view model.
     */
    private val parties = mutableListOf<Party>()
    private lateinit var binding: FragmentSearchInvoicesBinding

    /**
     * Assigned only when viewModel.partyList emits, so partySearchTypeSettingResult called before
     * the first emission fails on the uninitialized lateinit.
     */
    private lateinit var searchPartyImpl: TSearchPartyImpl

    lateinit var viewModel: SearchInvoiceVm

    /**
     * Scoped to the host activity rather than this fragment, so other components of the same
     * activity can read entitySyncList and syncType written by the search button.
     */
    private lateinit var sharedViewModel : SyncDataSVM

    override fun onPause() {
        super.onPause()
        // Closes any open date picker whenever the fragment pauses; dismissing an already closed
        // instance is also reached here.
        datePickerDialog?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fragment-scoped, so it survives configuration changes together with this fragment's
        // retained state.
        viewModel =
                ViewModelProvider(this).get(SearchInvoiceVm::class.java)
        sharedViewModel =
                ViewModelProvider(requireActivity()).get(SyncDataSVM::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchInvoicesBinding.inflate(inflater, container, false)
        // Must run after inflate because it writes to binding views and reads the fact-config
        // table to choose their visibility.
        setVisibilities()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to selection type 0 when no preference is stored; the resulting text fills
        // the lookup hint.
        val partySelection = GlobalClass.sharedpreferences.getInt(ConstantValues.PARTY_SELECTION, 0)
        val strPS = TSearchPartyImpl.partySelectionType(partySelection)
        binding.lookUpParty.setQueryHint(getString(R.string.str_lookup_party_hint, strPS))
        // Every emission builds a new search adapter and registers its observers against
        // viewLifecycleOwner, after the previous adapter's observers are removed.
        viewModel.partyList.observe(viewLifecycleOwner) { list ->
            if (::searchPartyImpl.isInitialized) {
                searchPartyImpl.selectedParty.removeObservers(viewLifecycleOwner)
                searchPartyImpl.partySelectionFullStr.removeObservers(viewLifecycleOwner)
            }
            searchPartyImpl = TSearchPartyImpl(requireActivity(), list)
            binding.lookUpParty.setOnPartyAdapterResultListener(searchPartyImpl)

            searchPartyImpl.selectedParty.observe(viewLifecycleOwner) {
                if(it == null)
                    return@observe

                // Membership uses Party equality, so picking a party already in the list only
                // shows the duplicate message and changes nothing.
                if (!parties.contains(it)) {
                    viewModel.onPartySelected(it)
                    parties.add(it)
                    addChip(it)
                } else {
                    Messages.showMessage(binding.root, R.string.errorDuplicateParty)
                }
                // Clears the lookup after every pick, duplicate or not; null values of
                // selectedParty are skipped by the guard above.
                binding.lookUpParty.setSelectedItem(null)
            }

            searchPartyImpl.partySelectionFullStr.observe(viewLifecycleOwner) {
                // Empties the current query before the hint is replaced with the new full
                // selection text.
                binding.lookUpParty.setQuery("", true)
                binding.lookUpParty.queryHint = it
            }
        }

        // Party lookup and chip area start disabled and are enabled or disabled together as
        // chkParties changes.
        ViewUtils.setEnabled(binding.lookUpParty, false)
        ViewUtils.setEnabled(binding.selectedPartiesLayout, false)
        binding.chkParties.setOnCheckedChangeListener { _, isChecked ->
            ViewUtils.setEnabled(binding.lookUpParty, isChecked)
            ViewUtils.setEnabled(binding.selectedPartiesLayout, isChecked)
        }


        binding.btnSelectDate.setOnClickListener {
            val pc = PersianCalendar()

            val s = binding.txtDate.text
            if (s.isNotEmpty()) {
                // Expects the shown text to hold three numeric parts separated by slashes, in
                // year, month, day order; the month is reduced by one to seed the calendar,
                // matching the zero-based month the picker returns below.
                val arr = s.split(Regex("/")).dropLastWhile { it.isEmpty() }.toTypedArray()

                // Without text, the picker opens on the calendar's current date.
                pc.setPersianDate(arr[0].toInt(), arr[1].toInt() -1, arr[2].toInt())
            }

            datePickerDialog = DatePickerDialog.newInstance(
                pc.persianYear,
                pc.persianMonth,
                pc.persianDay,
                ProjectType.DISTRIBUTION
            ) { view, year, monthOfYear, dayOfMonth ->
                viewModel.onDateSelected(year, monthOfYear + 1, dayOfMonth)
                // The chosen date is converted to Gregorian only to format the label through
                // DateUtils; the view model receives the Persian values with a one-based month.
                val converter = PersianDateConverter()
                val miladi =
                        converter.toGregorianDate(PersianDateModel(year, monthOfYear + 1, dayOfMonth))
                binding.txtDate.text = DateUtils.getPersianSmartDate(miladi)
            }
            datePickerDialog?.show(requireActivity().supportFragmentManager, "DATE_PICKER_DIALOG")

        }
        // The date button is usable only while chkDate is checked.
        ViewUtils.setEnabled(binding.btnSelectDate, false)
        binding.chkDate.setOnCheckedChangeListener { _, isChecked ->
            ViewUtils.setEnabled(binding.btnSelectDate, isChecked)
        }

        // Invoice subtype checkboxes stay disabled until radioInvoices is checked.
        ViewUtils.setEnabled(binding.chkBuyInvoice, false)
        ViewUtils.setEnabled(binding.chkSaleInvoice, false)
        ViewUtils.setEnabled(binding.chkReturnFromSaleInvoice, false)
        ViewUtils.setEnabled(binding.chkWastageInvoice, false)
        // The four category radios are kept exclusive by hand: checking one unchecks the others,
        // and each unchecked radio's own listener then disables its checkboxes.
        binding.radioInvoices.setOnCheckedChangeListener { _, isChecked ->

            if (isChecked) {
                binding.radioOrders.isChecked = false
                binding.radioCustomerFinance.isChecked = false
                binding.radioHeadingFinance.isChecked = false
            }
            ViewUtils.setEnabled(binding.chkBuyInvoice, isChecked)
            ViewUtils.setEnabled(binding.chkSaleInvoice, isChecked)
            ViewUtils.setEnabled(binding.chkReturnFromSaleInvoice, isChecked)
            ViewUtils.setEnabled(binding.chkWastageInvoice, isChecked)
        }

        // Order subtype checkboxes stay disabled until radioOrders is checked.
        ViewUtils.setEnabled(binding.chkBuyOrder, false)
        ViewUtils.setEnabled(binding.chkSaleOrder, false)
        binding.radioOrders.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.radioInvoices.isChecked = false
                binding.radioCustomerFinance.isChecked = false
                binding.radioHeadingFinance.isChecked = false
            }
            ViewUtils.setEnabled(binding.chkBuyOrder, isChecked)
            ViewUtils.setEnabled(binding.chkSaleOrder, isChecked)
        }

        // The two finance radios share the receipt and payment checkboxes.
        ViewUtils.setEnabled(binding.chkFinanceReceipt, false)
        ViewUtils.setEnabled(binding.chkFinancePayment, false)
        binding.radioCustomerFinance.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.radioInvoices.isChecked = false
                binding.radioOrders.isChecked = false
                binding.radioHeadingFinance.isChecked = false
            }

            ViewUtils.setEnabled(binding.chkFinanceReceipt, isChecked)
            ViewUtils.setEnabled(binding.chkFinancePayment, isChecked)
        }

        binding.radioHeadingFinance.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.radioInvoices.isChecked = false
                binding.radioOrders.isChecked = false
                binding.radioCustomerFinance.isChecked = false
            }

            // Runs after the if block, so when switching from customer to heading finance the
            // shared checkboxes are disabled by the other radio's listener and then re-enabled
            // here.
            ViewUtils.setEnabled(binding.chkFinanceReceipt, isChecked)
            ViewUtils.setEnabled(binding.chkFinancePayment, isChecked)
        }
        // contentIfNotHandled yields content only on its first read, so a list activity is opened
        // once per event; if no category radio is checked, nothing opens.
        viewModel.isDataFetched.observe(viewLifecycleOwner) { triggered ->
            if (triggered.contentIfNotHandled == null)
                return@observe

            if(binding.radioInvoices.isChecked)
                startActivity(InvoiceListActivity.getIntent(requireContext(), ListAction.VIEW, null, true))
            else if(binding.radioOrders.isChecked)
                startActivity(OrderListActivity.getIntent(requireContext(), ListAction.VIEW, null, true))
            else if (binding.radioCustomerFinance.isChecked || binding.radioHeadingFinance.isChecked)
                // The last argument tells the settlement list whether customer finance, rather
                // than heading finance, was searched.
                startActivity(SettlementListActivity.getIntent(requireContext(), ListAction.VIEW, null, true, binding.radioCustomerFinance.isChecked))
        }
        viewModel.message.observe(viewLifecycleOwner) {
            val msg = it.contentIfNotHandled ?: return@observe
            Messages.showMessage(binding.root, msg.asString(requireContext()))
        }

        // A true value ends the whole host activity, not just this fragment.
        viewModel.isMetricArticleUpdate.observe(viewLifecycleOwner) {
            if(it == true) {
                requireActivity().finish()
            }
        }
        binding.btnSearchInvoices.setOnClickListener {
            val isParty = binding.chkParties.isChecked
            val isDate = binding.chkDate.isChecked
            val isInvoice = binding.radioInvoices.isChecked
            val isOrder = binding.radioOrders.isChecked
            val isFinance =
                    binding.radioCustomerFinance.isChecked || binding.radioHeadingFinance.isChecked
            val isBuyInv = binding.chkBuyInvoice.isChecked
            val isSaleInv = binding.chkSaleInvoice.isChecked
            val isWastageInv = binding.chkWastageInvoice.isChecked
            val isReturnInv = binding.chkReturnFromSaleInvoice.isChecked
            val isSaleOrder = binding.chkSaleOrder.isChecked
            val isBuyOrder = binding.chkBuyOrder.isChecked
            val recFin = binding.chkFinanceReceipt.isChecked
            val payFin = binding.chkFinancePayment.isChecked
            // The view model turns the checkbox and radio state into parameters; a null result
            // ends the click with no sync queued and no dialog shown.
            val syncParams = viewModel.buildSyncParams(
                isParty,
                isDate,
                isInvoice,
                isOrder,
                isFinance,
                isBuyInv,
                isSaleInv,
                isWastageInv,
                isReturnInv,
                isSaleOrder,
                isBuyOrder,
                recFin,
                payFin,
                binding.radioCustomerFinance.isChecked
            ) ?: return@setOnClickListener

            // Exactly one Sync is added per click. The order branch is the fallback whenever
            // neither the invoice radio nor a finance radio is checked.
            val syncList  = mutableListOf<Sync<*, *>>()
            if(binding.radioInvoices.isChecked) {
                syncList.add(InvoiceSync(
                    Sync.CallbackBuilder(onError = { message ->
                        DistServerConnectionError.invoke(requireActivity(), message)
                    })
                ).config(
                    Sync.SyncConfig(
                        null,syncParams, false, {
                            // On completion the view model gets the DAO it should read results
                            // from; the order branch also passes invoiceDao.
                            viewModel.onEndSearch(DB.invoiceDao)
                        }
                )))
            } else if (binding.radioCustomerFinance.isChecked || binding.radioHeadingFinance.isChecked) {
                syncList.add(SettlementSync(
                    Sync.CallbackBuilder(onError = { message ->
                        DistServerConnectionError.invoke(requireActivity(), message)
                    })
                ).config(
                    Sync.SyncConfig(
                        null,syncParams, false, {
                            viewModel.onEndSearch(DB.settlementDao)
                        }
                )))
            }
            else {
                syncList.add(OrderSync(
                    Sync.CallbackBuilder(onError = { message ->
                        DistServerConnectionError.invoke(requireActivity(), message)
                    })
                ).config(
                    Sync.SyncConfig(
                        null,syncParams, false, {
                            viewModel.onEndSearch(DB.invoiceDao)
                        }
                )))
            }
            // Written before the dialog is shown, and FetchingDataProgressDialog.getInstance takes
            // no arguments, so the job and sync type travel only through the shared view model.
            sharedViewModel.entitySyncList = syncList.toArrayList()
            sharedViewModel.syncType = FetchingDataProgressDialog.SyncType.INVOICE_SEARCH
            val dialog = FetchingDataProgressDialog.getInstance()
            dialog.show(requireActivity().supportFragmentManager, "showProgress")
        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            // An event already handled counts as false, which hides the progress layout.
            val result = it.contentIfNotHandled ?: false
            binding.progressLayout.visibility= if(result)
                View.VISIBLE else View.GONE
        }


        // Runs last so restored parties reach the view model and chips after all observers are set
        // up.
        handlePartySavedInstanceState(savedInstanceState)
    }

    /**
     * Re-adds each saved party to the view model, the local list and the chip area, in saved
     * order; a null bundle or missing key restores nothing.
     */
    private fun handlePartySavedInstanceState(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) return

        (savedInstanceState.getSerializable("chipChildren") as ArrayList<Party>?)?.let { partyList ->
            for (party: Party in partyList) {
                viewModel.onPartySelected(party)
                parties.add(party)
                addChip(party)
            }
        }
    }

    private fun addChip(party: Party) {
        val chipBinding = ItemChipBinding.inflate(layoutInflater)
        // The party is stored in the chip's tag, and the close handler reads it back from there to
        // remove it from both the view model and the local list.
        chipBinding.root.tag = party
        chipBinding.chip.text = party.name
        chipBinding.chip.setOnCloseIconClickListener {
            binding.selectedPartiesLayout.removeView(chipBinding.root)
            val p = chipBinding.root.tag as Party
            viewModel.onPartyRemoved(p)
            parties.remove(p)
        }
        binding.selectedPartiesLayout.addView(chipBinding.root)
    }


    /**
     * Saves the selected parties so they can be restored with the view.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in handlePartySavedInstanceState; the list saved comes
        // from the view model, not from the local parties list.
        outState.putSerializable("chipChildren", viewModel.selectedParties as Serializable)
    }



    /**
     * Checkbox visibilities are set first because layoutOrder and layoutInvoice decide their
     * group's visibility from them; layoutFinance depends only on the view model and Settings.
     */
    private fun setVisibilities() {
        chOrderBuy()
        handleChReqSale()
        chSaleInvoice()
        chBuyInvoice()
        chReturnFromSaleInvoice()
        chWastageInvoice()

        layoutOrder()
        layoutInvoice()
        layoutFinance()
    }

    private fun layoutOrder() {
        // The order group hides only when both order checkboxes are not visible.
        if (binding.chkBuyOrder.visibility != View.VISIBLE && binding.chkSaleOrder.visibility != View.VISIBLE)
            binding.ordersLayout.visibility = View.GONE
        else
            binding.ordersLayout.visibility = View.VISIBLE
    }

    private fun layoutInvoice() {
        // The invoice group hides only when all four invoice checkboxes are not visible.
        if (binding.chkSaleInvoice.visibility != View.VISIBLE && binding.chkBuyInvoice.visibility != View.VISIBLE &&
            binding.chkWastageInvoice.visibility != View.VISIBLE && binding.chkReturnFromSaleInvoice.visibility != View.VISIBLE) {
            binding.invoicesLayout.visibility = View.GONE
        } else
            binding.invoicesLayout.visibility = View.VISIBLE
    }

    private fun layoutFinance() {

        // Visibility of the finance section comes from the view model, while the payment checkbox,
        // the receipt checkbox and the heading radio are each gated independently by their own
        // Settings access check.
        binding.financeLayout.visibility =
                if (viewModel.isShowFinances())
                    View.VISIBLE
                else
                    View.GONE
        binding.chkFinancePayment.visibility =
                if (Settings.hasPayAccess())
                    View.VISIBLE
                else
                    View.GONE
        binding.chkFinanceReceipt.visibility =
                if (Settings.hasReceiptAccess())
                    View.VISIBLE
                else
                    View.GONE

        binding.radioHeadingFinance.visibility =
                if (Settings.hasCostIncomeAccess())
                    View.VISIBLE
                else
                    View.GONE
    }

    private fun chOrderBuy() {
        // The buy-order checkbox shows when at least one fact-config row has Code 1, and hides
        // otherwise.
        if (DB.factConfigDao.queryBuilder()
                        .where(FactConfigDao.Properties.Code.eq(1))
                        .count() > 0
        ) {
            binding.chkBuyOrder.visibility = View.VISIBLE
        } else {
            binding.chkBuyOrder.visibility = View.GONE
        }
    }

    private fun handleChReqSale() {
        // The sale-order checkbox shows when at least one fact-config row has Code 2, and hides
        // otherwise.
        if (DB.factConfigDao.queryBuilder()
                        .where(FactConfigDao.Properties.Code.eq(2))
                        .count() > 0
        ) {
            binding.chkSaleOrder.visibility = View.VISIBLE
        } else {
            binding.chkSaleOrder.visibility = View.GONE
        }
    }

    private fun chSaleInvoice() {
        // Two separate queries: first at least one row must allow final save with StockInfluence
        // 1, or the checkbox hides at once; then any row with Code 4 shows it. The two rows need
        // not be the same.
        if (
                DB.factConfigDao.queryBuilder()
                        .where(
                                FactConfigDao.Properties.Allowfinalsave.eq(true),
                                FactConfigDao.Properties.StockInfluence.eq(1)
                        )
                        .count() == 0L
        ) {
            binding.chkSaleInvoice.visibility = View.GONE
            return
        }


        if (DB.factConfigDao.queryBuilder()
                        .where(FactConfigDao.Properties.Code.eq(4))
                        .count() > 0
        ) {
            binding.chkSaleInvoice.visibility = View.VISIBLE
        } else {
            binding.chkSaleInvoice.visibility = View.GONE
        }
    }

    private fun chBuyInvoice() {
        // Same two-step check as chSaleInvoice, but with StockInfluence 0 and Code 3.
        if (
                DB.factConfigDao.queryBuilder()
                        .where(
                                FactConfigDao.Properties.Allowfinalsave.eq(true),
                                FactConfigDao.Properties.StockInfluence.eq(0)
                        )
                        .count() == 0L
        ) {
            binding.chkBuyInvoice.visibility = View.GONE
            return
        }

        if (DB.factConfigDao.queryBuilder()
                        .where(FactConfigDao.Properties.Code.eq(3))
                        .count() > 0
        ) {
            binding.chkBuyInvoice.visibility = View.VISIBLE
        } else {
            binding.chkBuyInvoice.visibility = View.GONE
        }
    }

    private fun chReturnFromSaleInvoice() {
        // Shares the StockInfluence 0 gate with chBuyInvoice; the second query looks for Code 5.
        if (
                DB.factConfigDao.queryBuilder()
                        .where(
                                FactConfigDao.Properties.Allowfinalsave.eq(true),
                                FactConfigDao.Properties.StockInfluence.eq(0)
                        )
                        .count() == 0L
        ) {
            binding.chkReturnFromSaleInvoice.visibility = View.GONE
            return
        }

        if (DB.factConfigDao.queryBuilder()
                        .where(FactConfigDao.Properties.Code.eq(5))
                        .count() > 0
        ) {
            binding.chkReturnFromSaleInvoice.visibility = View.VISIBLE
        } else {
            binding.chkReturnFromSaleInvoice.visibility = View.GONE
        }
    }

    private fun chWastageInvoice() {

        // Shares the StockInfluence 1 gate with chSaleInvoice; the second query looks for Code 6.
        if (
                DB.factConfigDao.queryBuilder()
                        .where(
                                FactConfigDao.Properties.Allowfinalsave.eq(true),
                                FactConfigDao.Properties.StockInfluence.eq(1)
                        )
                        .count() == 0L
        ) {
            binding.chkWastageInvoice.visibility = View.GONE
            return
        }

        if (DB.factConfigDao.queryBuilder()
                        .where(FactConfigDao.Properties.Code.eq(6))
                        .count() > 0
        ) {
            binding.chkWastageInvoice.visibility = View.VISIBLE
        } else {
            binding.chkWastageInvoice.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Takes no arguments; all state comes from view models, preferences and the database.
         */
        fun newInstance(): Fragment = SearchInvoiceFragment()
    }

    /**
     * Requires partyList to have emitted at least once so that searchPartyImpl is assigned.
     */
    fun partySearchTypeSettingResult() {
        searchPartyImpl.changePartySearchType()
    }

    fun onPartySearchViewOutSideClick() {
        // Forwards a click outside the lookup view to it.
        binding.lookUpParty.outSideClick()
    }
}
