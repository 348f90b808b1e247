/*
 * Drives a generic invoice-editing screen: a party search box, an invoice number, date and
 * source-id header, a recycler of detail rows, and a bottom sheet of totals, all backed by a view
 * model VM that each subclass builds in createNewViewModel. User actions such as article search,
 * barcode scans, the row popup menu and the amount, size, attribute and metric dialogs are passed
 * to the view model, and its LiveData outputs are observed in setupObservers to refresh the views.
 * CatalogInvoiceSVM is scoped to the activity and carries party selection, article refreshes and
 * amount changes both ways between this screen and the catalog. Pressing proceed runs validation,
 * an optional credit check and a blacklist check, then opens the save activity; its result either
 * finishes the activity or copies payment values back into the view model. An unsaved new invoice
 * is written as JSON to shared preferences when state is saved and is read back in onCreate on
 * recreation.
 */
package ir.jalderia.distribution.design.invoicelogic.invoices.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.mohamadamin.persianmaterialdatetimepicker.ProjectType
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar

import ir.jalderia.distribution.BarcodeScannerActivity
import ir.jalderia.distribution.R
import ir.jalderia.distribution.UnknownBarcodeDialog
import ir.jalderia.distribution.adapters.TSearchPartyImpl
import ir.jalderia.distribution.databinding.BottomSheetBinding
import ir.jalderia.distribution.databinding.FragmentBaseInvoiceBinding
import ir.jalderia.distribution.databinding.ItemOptionMenuBinding
import ir.jalderia.distribution.design.SelectedMetricDeliveryDay
import ir.jalderia.distribution.design.dialog.ArticleAttributesDialog
import ir.jalderia.distribution.design.dialog.ArticlesBySameCodeDialog
import ir.jalderia.distribution.design.dialog.ChangeAmountDialog
import ir.jalderia.distribution.design.dialog.ChooseArtClassDialog
import ir.jalderia.distribution.design.dialog.ChooseArticleSizeDialog
import ir.jalderia.distribution.design.dialog.ChooseMetricArticleDialog
import ir.jalderia.distribution.design.dialog.ChooseSerialDialog
import ir.jalderia.distribution.design.dialog.DtlDescriptionDialog
import ir.jalderia.distribution.design.dialog.NoStockDialog
import ir.jalderia.distribution.design.dialog.PartyDtlDialog
import ir.jalderia.distribution.design.dialog.PriceVariantDialog
import ir.jalderia.distribution.design.dialog.SelectMetricDeliveryDayDialog
import ir.jalderia.distribution.design.dialog.articleunit.ArticleUnitDialog
import ir.jalderia.distribution.design.invoicelogic.CatalogInvoiceSVM
import ir.jalderia.distribution.design.invoicelogic.SharedInvoiceModel
import ir.jalderia.distribution.design.invoicelogic.activity.InvoiceActivity
import ir.jalderia.distribution.design.invoicelogic.activity.InvoiceSavedInstance
import ir.jalderia.distribution.design.invoicelogic.invoices.buy.BuyInvoiceFragment
import ir.jalderia.distribution.design.invoicelogic.invoices.deliveryarticles.DeliveryOfReceivedArticlesFragment
import ir.jalderia.distribution.design.invoicelogic.invoices.orderbuy.OrderBuyInvoiceFragment
import ir.jalderia.distribution.design.invoicelogic.saveinvoice.BaseSaveInvoiceActivity
import ir.jalderia.distribution.design.invoicelogic.saveinvoice.SaveInvoiceParams
import ir.jalderia.distribution.design.invoicelogic.search.ArticleSearchFragment
import ir.jalderia.distribution.design.invoicelogic.search.OnSearchArticleSelectedListener
import ir.jalderia.distribution.enums.DtlRowStatus
import ir.jalderia.distribution.utils.AmountChanger
import ir.jalderia.distribution.utils.ConstantValues
import ir.jalderia.distribution.utils.Utils
import ir.jalderia.distribution.utils.blacklist.BlacklistManager
import ir.jalderia.distribution.utils.credit.InvoiceCredit
import ir.jalderia.distribution.utils.credit.PartyCreditCalculator
import ir.jalderia.distributionrestaurantlibrary.Constant
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtl
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Unit
import ir.jalderia.distributionrestaurantlibrary.design.utils.DateUtils
import ir.jalderia.distributionrestaurantlibrary.design.utils.DensityUtils
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.enums.DiscountType
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceAction
import ir.jalderia.distributionrestaurantlibrary.enums.ListAction
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.MainEntity
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateConverter
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateModel
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toDoubleOrZero
import ir.jalderia.distributionrestaurantlibrary.utils.showOrGone
import ir.jalderia.distributionrestaurantlibrary.utils.toArrayList
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party

import java.util.ArrayList
import java.util.Date

import uk.co.deanwild.materialshowcaseview.GuideMaterialShowcase
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView

/**
 * VM is the subclass's view model over detail rows of type Dtl and a main entity E. Implementing
 * OnSearchArticleSelectedListener lets ArticleSearchFragment return its pick to
 * onSearchArticleSelected, and GuideMaterialShowcase receives the guide-skip callbacks that store
 * the flags tapTargetInvoiceInstance checks.
 */
abstract class BaseInvoiceFragment<VM : BaseInvoiceFragmentViewModel<Dtl, E>, Dtl : DtlEntity, E : MainEntity<Dtl>> :
    Fragment(),
    OnSearchArticleSelectedListener,
    GuideMaterialShowcase {

    private lateinit var binding: FragmentBaseInvoiceBinding
    private lateinit var bottomSheetBinding: BottomSheetBinding
    /**
     * Stays null until setupBottomSheet runs in onViewCreated; toggleBottomSheet and
     * continueProcess dereference it with !!, so they rely on the view having been created.
     */
    private var bottomSheet: BottomSheetBehavior<View>? = null
    /**
     * Holds the last date emitted by viewModel.invoiceDate and is used only to seed the date
     * picker, so a reopened picker starts on the chosen date and not on today.
     */
    private var userSetDate: Date? = null
    /**
     * Kept so onPause can dismiss a picker that is still showing.
     */
    private var datePickerDialog: DatePickerDialog? = null
    /**
     * Assigned once in onCreate through a custom factory; other classes can read it but not
     * replace it.
     */
    lateinit var viewModel: VM
        private set
    /**
     * Rebuilt on every partyList emission; partySearchTypeSettingResult reads it without a check,
     * so it may only be called after the first party list has arrived.
     */
    private lateinit var searchPartyImpl: TSearchPartyImpl
    private lateinit var hostActivity: InvoiceActivity
    /**
     * Non-null only when the attached context implements InvoiceInteractor; while it is null,
     * continueProcess launches no save activity and the catalog button does nothing.
     */
    private var invoiceInteractor: InvoiceInteractor? = null
    /**
     * Receives the result of the add-party screen; it is handed to TSearchPartyImpl, which
     * launches it.
     */
    private lateinit var launcher: ActivityResultLauncher<Intent>
    /**
     * Title returned by the save activity on a non-OK result; continueProcess applies it to the
     * entity on the next proceed.
     */
    private var mainTitle: String? = null
    /**
     * -1 marks a new, unsaved invoice. This value decides whether state is persisted, whether
     * insert-after-save applies, and it is passed to the adapter.
     */
    internal var entityId: Long = -1
    /**
     * Read from the arguments; continueProcess uses it with !!, so a proceed without
     * ARG_INVOICE_ACTION throws.
     */
    private var invoiceAction: InvoiceAction? = null

    private lateinit var sharedViewModel: CatalogInvoiceSVM
    /**
     * Created in setupEntityDtlRecyclerView. Observers that use it with !! run only after the view
     * reaches STARTED, and by then the adapter exists.
     */
    internal var entityDtlAdapter: EntityDtlAdapter? = null

    companion object {

        /**
         * Argument key for the InvoiceAction, stored as a Serializable.
         */
        const val ARG_INVOICE_ACTION = "ARG_INVOICE_ACTION"
        /**
         * Argument key for the entity id as a Long; when it is absent the fragment treats the
         * invoice as new (-1).
         */
        const val ARG_ENTITY_ID = "ARG_ENTITY_ID"
    }


    open fun isAddNewArticleEnable(): Boolean {
        return false
    }

    /**
     * Closes any open date picker when the fragment pauses; the next tap on the date field builds
     * a fresh one.
     */
    override fun onPause() {
        super.onPause()
        datePickerDialog?.dismiss()
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed, before it is created, which registerForActivityResult requires.
     */
    private val scanBarcodeLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result: ActivityResult ->
            onBarcodeScanResult(result)
        }

    /**
     * A non-OK result shows an error message. An OK result without data returns silently.
     * Otherwise the "RESULT_DATA" extra, which may be null, goes to onBarcodeScanned, and that
     * method drops null or empty codes.
     */
    private fun onBarcodeScanResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            Messages.showMessage(
                binding.root,
                getString(R.string.error_barcode_scan_was_not_successfull),
            )
            return
        }

        val data = result.data ?: return
        val barcode = data.getStringExtra("RESULT_DATA")
        onBarcodeScanned(barcode)
    }

    /**
     * Result of BaseSaveInvoiceActivity, launched from continueProcess.
     */
    private val saveInvoiceLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            onSaveInvoiceResult(result)
        }

    /**
     * On RESULT_OK the host activity reports OK to its caller with its own intent and finishes.
     * Any other result is read as the user coming back from the save screen, and the payment
     * values it returns are copied into the view model so the next save starts from them.
     */
    private fun onSaveInvoiceResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            requireActivity().setResult(Activity.RESULT_OK, requireActivity().intent)
            requireActivity().finish()
            // Only for a brand-new invoice: when the insertAfterSave setting is on, the same
            // intent is started again so a fresh empty invoice opens after the finished one.
            if (entityId == (-1).toLong()) {
                val insertAfterSave = GlobalClass.softwareSettings.insertAfterSave
                if (insertAfterSave) {
                    startActivity(requireActivity().intent)
                }
            }
            return
        }

        // Without returned data nothing is restored, and mainTitle keeps its earlier value.
        val data = result.data ?: return
        // Defaults to 0.0 when missing and is always passed to onVisitorDiscountPersisted below,
        // even when zero.
        val mainVisitorDiscount = data.getDoubleExtra("ARG_MAIN_VISITOR_DISCOUNT", 0.0)
        mainTitle = data.getStringExtra("EXTRA_MAIN_TITLE")

        val toPayCash = data.getDoubleExtra("EXTRA_TO_PAY_CASH", 0.0)
        // Each payment amount is applied only when positive, so a missing or zero extra never
        // overwrites what the view model already holds. For example cash 500 and credit 0 calls
        // only setCashToMainEntity(500.0).
        if (toPayCash > 0) {
            viewModel.setCashToMainEntity(toPayCash)
        }
        val toPayCredit = data.getDoubleExtra("EXTRA_TO_PAY_CREDIT", 0.0)
        if (toPayCredit > 0) {
            viewModel.setCreditToMainEntity(toPayCredit)
        }
        val toPayPos = data.getDoubleExtra("EXTRA_TO_PAY_POS", 0.0)
        if (toPayPos > 0) {
            viewModel.setPosToMainEntity(toPayPos)
        }

        // The codes are applied only when the extra exists, so an absent code leaves the earlier
        // one in place.
        val fundSarfaslCode = data.getStringExtra("EXTRA_FUND_SARFASL_CODE")
        if (fundSarfaslCode != null) {
            viewModel.setFundSarfaslCode(fundSarfaslCode)
        }
        val accountSarfaslCode = data.getStringExtra("EXTRA_ACCOUNT_SARFASL_CODE")
        if (accountSarfaslCode != null) {
            viewModel.setAccountSarfaslCode(accountSarfaslCode)
        }
        viewModel.onVisitorDiscountPersisted(mainVisitorDiscount)
    }

    /**
     * Runs on every state save, not only before recreation, so the stored JSON follows the latest
     * in-memory invoice.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keep an unsaved new invoice so it can be restored after recreation
        if (entityId == (-1).toLong()) {
            // The entity comes from getFinalEntity and the party from the shared view model; both
            // are wrapped with the id in InvoiceSavedInstance so onCreate can restore the party
            // selection.
            val entity = Gson().toJson(viewModel.getFinalEntity())
            val party = sharedViewModel.selectedParty
                .value
            val instance = InvoiceSavedInstance(party, entityId, entity)
            val json = Gson().toJson(instance)
            GlobalClass.sharedpreferences.edit()
                .putString(Constant.BASE_INVOICE_FRAGMENT_STATE, json)
                .apply()
        } else {
            // Writing null clears the key, so an invoice that already has an id never picks up a
            // stale unsaved draft after recreation.
            GlobalClass.sharedpreferences.edit()
                .putString(Constant.BASE_INVOICE_FRAGMENT_STATE, null)
                .apply()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The interactor is taken from the context only when it implements the interface;
        // otherwise it stays null.
        if (context is InvoiceInteractor) {
            invoiceInteractor = context
        }
    }

    /**
     * Saved JSON is read only when savedInstanceState is non-null, that is on recreation, so a
     * fresh launch never restores an old draft. Gson returns null for a null string, which leaves
     * entity null when nothing was stored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        var entity: InvoiceSavedInstance? = null
        if (savedInstanceState != null) {
            val invoiceJson =
                GlobalClass.sharedpreferences.getString(Constant.BASE_INVOICE_FRAGMENT_STATE, null)
            entity = Gson().fromJson(
                invoiceJson,
                InvoiceSavedInstance::class.java,
            )
        }
        if (entity != null) {
            entityId = entity.entityId
        }
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // The argument is the final source of entityId; when it is missing the id stays -1 and the
        // invoice is treated as new.
        entityId = args.getLong(ARG_ENTITY_ID, -1L)

        invoiceAction = args.getSerializable(ARG_INVOICE_ACTION) as InvoiceAction?

        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return createNewViewModel(entityId) as T
            }
        }
        // The unchecked cast to VM holds only because createNewViewModel returns VM.
        viewModel =
            ViewModelProvider(
                this,
                factory,
            )[BaseInvoiceFragmentViewModel::class.java] as VM

        // Activity-scoped, so the catalog and search screens of the same InvoiceActivity see the
        // same instance.
        sharedViewModel = ViewModelProvider(requireActivity())[CatalogInvoiceSVM::class.java]
        // Restores the party of an unsaved draft so the party observers can put it back in the
        // search box.
        if (entity != null) {
            sharedViewModel.selectParty(entity.selectedParty)
        }

        // The host must be an InvoiceActivity; any other activity makes this cast throw.
        hostActivity = requireActivity() as InvoiceActivity
        // Registered in onCreate, before STARTED, as the result API requires. On RESULT_OK the
        // code expects data holding a Party under "ADD_PARTY_KEY" and fails with a null-pointer or
        // cast error otherwise. The new party is selected in the box and the view model is told a
        // party was inserted.
        launcher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
            ) { result: ActivityResult ->
                if (result.resultCode != Activity.RESULT_OK) {
                    return@registerForActivityResult
                }
                val data = result.data!!
                val party = data.getSerializableExtra("ADD_PARTY_KEY") as Party
                binding.edtParty.setSelectedItem(party)
                viewModel.onNewPartyInserted()
            }
    }

    /**
     * Shows a one-off guide on the first visible detail row. Any of three preference flags (all
     * guides, this page's guides, or guide number 1 of this page) suppresses it; the showcase
     * callbacks at the end of this class set those flags.
     */
    fun tapTargetInvoiceInstance() {
        if (GlobalClass.sharedpreferences
                .getBoolean("skipAllDistributionGuides", false)
        ) {
            return
        }
        if (GlobalClass.sharedpreferences
                .getBoolean("skipPageBaseIFDistributionGuides", false)
        ) {
            return
        }
        if (GlobalClass.sharedpreferences
                .getBoolean("skipPageBaseIFDistributionGuidesNo1", false)
        ) {
            return
        }

        try {
            // With no row on screen there is nothing to point at, so nothing is shown.
            val viewHolder = binding.rcvEntityDtl.getChildAt(0) ?: return
            // singleUse("11") ties the showcase to an id so the library shows it once, and
            // setGuide(this) routes the skip buttons to this fragment's showcase callbacks.
            MaterialShowcaseView.Builder(activity)
                .setTarget(viewHolder)
                .setTitleText(R.string.str_invoice_title12)
                .setContentText(R.string.str_invoice_guide12)
                .setSkipPageGuidesText(getString(R.string.close_guide))
                .setSkipText(getString(R.string.disable_guides))
                .withRectangleShape()
                .singleUse("11")
                .setMaskColour(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.background_color_guides_,
                    ),
                )
                .show()
                .setGuide(this)
        } catch (ex: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentBaseInvoiceBinding.inflate(inflater, container, false)
        // The bottom sheet is an included layout, so it is bound separately by looking up
        // R.id.includedBottomSheet under the root.
        bottomSheetBinding = BottomSheetBinding.bind(binding.root.findViewById(R.id.includedBottomSheet))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews runs first because it sets the toolbar title and hides header fields before
        // the observers start filling them.
        setupViews()
        setupBottomSheet()
        setupTopSheet()
        setupObservers()
        setupSharedObservers()
        // The adapter is created after setupObservers has registered observers that use it. This
        // works because view-lifecycle LiveData delivers values only once the view reaches
        // STARTED, after this method returns.
        setupEntityDtlRecyclerView()
        setClickListeners()
        // The barcode button stays visible unless the view model reports barcode support off.
        if (!viewModel.isBarcodeEnabled) {
            binding.imgBarcode.visibility = View.GONE
        }
    }

    private fun setupViews() {
        // The stored party selection type (default 0) is turned into a label by TSearchPartyImpl
        // and shown in the search hint.
        val selectionTypeOld = GlobalClass.sharedpreferences
            .getInt(ConstantValues.PARTY_SELECTION, 0)
        val s = TSearchPartyImpl.partySelectionType(selectionTypeOld)
        binding.edtParty.setQueryHint(getString(R.string.str_lookup_party_hint, s))

        binding.txtFactureNumber.text = getFactureNumberTitle()
        val title = getTitle()
        // getTitle may return null by signature, but here it is dereferenced with !!, so every
        // subclass must return a title.
        hostActivity.setToolbarTitle(title!!)
        binding.edtSourceId.showOrGone(isSourceIdEnabled())
        binding.edtSourceId.text
        // The add-new-article button is shown only for the delivery-of-received-articles,
        // order-buy and buy invoice fragments, and hidden for every other subclass.
        binding.imgAddNewArticle.showOrGone(
            this is DeliveryOfReceivedArticlesFragment ||
                this is OrderBuyInvoiceFragment || this is BuyInvoiceFragment,
        )
    }

    /**
     * Called from the unit dialog; the view model updates the row's unit.
     */
    fun onUnitSelected(dtlEntity: DtlEntity, unit: Unit) {
        viewModel.onUnitSelected(dtlEntity, unit)
    }

    fun onUnknownArticleSelected(article: Article?) {
        // The article must be non-null; a null value throws here before reaching the view model.
        viewModel.onUnknownArticleSelected(article!!)
    }

    /**
     * The SharedInvoiceModel must be non-null; the view model handles it like any other amount
     * change.
     */
    fun onArticleGiftAmountChanged(sim: SharedInvoiceModel?) {
        viewModel.onArticleAmountChanged(sim!!)
    }

    fun onBarcodeScanned(barcode: String?) {
        // Null or empty codes, from a cancelled scan or a missing extra, are dropped here so the
        // view model sees only real barcodes.
        if (barcode.isNullOrEmpty()) {
            return
        }
        viewModel.onBarcodeScanned(barcode)
    }

    /**
     * Needs the adapter, so it is valid only after onViewCreated; the adapter finds the row by
     * article code and row number.
     */
    fun recyclerScrollToPosition(articleCode: String, rowNumber: Int) {
        entityDtlAdapter!!.getPositionForScroll(articleCode, rowNumber)
    }

    private fun setupTopSheet() {
        // Visibility comes from the view model, so an open or closed top sheet survives
        // recreation; the icon points up when the sheet is open and down when it is closed.
        val isVisible = viewModel.isTopSheetLayoutVisible
        binding.layoutTopSheet.visibility =
            if (isVisible) View.VISIBLE else View.GONE
        binding.imgTopSheetDropDown.setImageResource(
            if (!isVisible) {
                R.drawable.ic_drop_down_bottom
            } else {
                R.drawable.ic_drop_down_up
            },
        )
        binding.imgTopSheetDropDown.setOnClickListener { toggleTopSheet() }
    }

    private fun isLayoutTopSheetVisible(): Boolean {
        return binding.layoutTopSheet.visibility == View.VISIBLE
    }

    /**
     * The current view visibility is the source of truth. For example a visible sheet sends false
     * to the view model, becomes GONE and gets the downward icon.
     */
    private fun toggleTopSheet() {
        val isVisible = isLayoutTopSheetVisible()
        viewModel.onTopSheetVisibilityChanged(!isVisible)
        binding.layoutTopSheet.visibility = if (isVisible) View.GONE else View.VISIBLE
        binding.imgTopSheetDropDown.setImageResource(
            if (isVisible) {
                R.drawable.ic_drop_down_bottom
            } else {
                R.drawable.ic_drop_down_up
            },
        )
    }

    private fun setupBottomSheet() {
        // The callback keeps the drop-down icon in step with the sheet state, including when the
        // user drags the sheet instead of tapping the icon.
        bottomSheet = BottomSheetBehavior.from(bottomSheetBinding.bottomSheetLayout)
        bottomSheet!!.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(p0: View, p1: Float) {
                }

                override fun onStateChanged(p0: View, newState: Int) {
                    changeBottomSheetDropDownIcon(newState)
                }
            },
        )
        bottomSheetBinding.imgDropDownBottomSheet.setOnClickListener { toggleBottomSheet() }
        // With discount type NONE the other-discount row is hidden for the whole screen; it is not
        // re-evaluated later.
        val discountType = viewModel.determineDiscountType()
        if (discountType == DiscountType.NONE) {
            bottomSheetBinding.otherDiscountLayout.visibility = View.GONE
        }
        bottomSheetBinding.txtFacturePriceLabel.text = getFacturePriceTitle()
    }

    private fun changeBottomSheetDropDownIcon(newState: Int) {
        // Only the two resting states change the icon; dragging, settling and hidden leave the
        // last icon in place.
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                bottomSheetBinding.imgDropDownBottomSheet.setImageResource(R.drawable.ic_drop_down_bottom)
            }

            BottomSheetBehavior.STATE_COLLAPSED -> {
                bottomSheetBinding.imgDropDownBottomSheet.setImageResource(R.drawable.ic_drop_down_up)
            }
        }
    }

    private fun toggleBottomSheet() {
        // Toggles only between expanded and collapsed; a tap while the sheet is in any other state
        // does nothing.
        if (bottomSheet!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet!!.state = BottomSheetBehavior.STATE_COLLAPSED
        } else if (bottomSheet!!.state == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheet!!.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun setClickListeners() {
        binding.btnCatalog.setOnClickListener { invoiceInteractor?.onGoToCatalogClick() }
        // Failed validation stops the click; the view model's error events, observed in
        // setupObservers, show the reason.
        binding.btnProceed.setOnClickListener {
            if (!viewModel.areInputsValid()) return@setOnClickListener

            val entity = viewModel.getFinalEntity()
            // The calculator gets the final entity and whether this is an edit. Its onEnd callback
            // continues to the save screen, and any credit dialog it produces is shown on the
            // activity's fragment manager.
            val creditCalculator =
                InvoiceCredit(
                    entity,
                    invoiceAction == InvoiceAction.EDIT,
                    object : PartyCreditCalculator.FinalProcess {
                        override fun onEnd() {
                            continueProcess(entity)
                        }

                        override fun openCreditDialog(dialog: AppCompatDialogFragment) {
                            dialog.show(requireActivity().supportFragmentManager, "InvoiceCredit")
                        }
                    },
                )
            // The base class returns false. When a subclass returns true the click stops here, and
            // continuing depends on the calculator calling onEnd.
            if (handledPartyCredit(creditCalculator)) {
                return@setOnClickListener
            }
            val party = entity.party
            // When the blacklist dialog takes over, its continue listener resumes the flow;
            // otherwise the save screen opens directly below.
            if (blacklistHandledByDialog(party, View.OnClickListener { continueProcess(entity) })) {
                return@setOnClickListener
            }
            continueProcess(entity)
        }

        binding.imgBarcode.setOnClickListener {
            val intent = Intent(
                requireContext(),
                BarcodeScannerActivity::class.java,
            )
            // The scanner's reply arrives in onBarcodeScanResult.
            scanBarcodeLauncher.launch(intent)
        }

        binding.imgAddNewArticle.setOnClickListener {
            // Opened with no barcode and the flag true, and made non-cancelable, so the user must
            // close it through its own buttons.
            UnknownBarcodeDialog.getInstance(null, true).also {
                it.isCancelable = false
                it.show(
                    requireActivity().supportFragmentManager,
                    "SELECT_ARTICLE",
                )
            }
        }

        binding.txtInvoiceDate.setOnClickListener {
            // The picker opens on the last chosen date, or on today's Persian date when none has
            // been chosen yet.
            val now = PersianCalendar()
            val converter = PersianDateConverter()
            var persianDate: PersianDateModel? = null
            if (userSetDate != null) {
                persianDate = converter.getPersianDate(userSetDate!!.time)
            }
            var year = now.persianYear
            var month = now.persianMonth
            var day = now.persianDay
            if (persianDate != null) {
                year = persianDate.year
                // The code treats the picker's month as one lower than the converter's: it
                // subtracts one going in and adds one in the callback. For example a stored month
                // 7 opens the picker at 6, and picking that month sends 7 back to
                // onInvoiceDateChanged.
                month = persianDate.month - 1
                day = persianDate.dayOfMonth
            }

            val datePickerDialog =
                DatePickerDialog
                    .newInstance(
                        year,
                        month,
                        day,
                        ProjectType.DISTRIBUTION,
                    ) { _: DatePickerDialog?, year: Int, month: Int, day: Int ->
                        viewModel.onInvoiceDateChanged(year, month + 1, day)
                    }

            // Stored so onPause can dismiss it.
            this.datePickerDialog = datePickerDialog
            this.datePickerDialog?.show(
                requireActivity().supportFragmentManager,
                "DATE_PICKER_DIALOG",
            )
        }

        binding.btnInvoiceSearchArticles.setOnClickListener {
            // With no articles loaded there is nothing to search, so a snackbar explains and the
            // search screen is not opened.
            if (!sharedViewModel.haveArticles) {
                Snackbar.make(
                    binding.root,
                    R.string.str_no_available_article_for_search,
                    Snackbar.LENGTH_SHORT,
                ).show()
                return@setOnClickListener
            }
            // The search screen reports through the shared view model, so this fragment must
            // register itself before the screen is added.
            sharedViewModel.onSearchArticleSelectedListener = this
            // The search screen is added over R.id.content and put on the back stack, so back
            // returns to the invoice with this fragment and its state still in place.
            requireActivity().supportFragmentManager
                .beginTransaction()
                .add(
                    R.id.content,
                    ArticleSearchFragment.newInstance(false),
                )
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Hook for a party credit check; the base class has none and always returns false.
     */
    protected open fun handledPartyCredit(creditCalculator: PartyCreditCalculator): Boolean {
        return false
    }

    /**
     * Returns true when BlacklistManager has shown a dialog for the party; onContinue is what that
     * dialog calls to move on to saving.
     */
    protected open fun blacklistHandledByDialog(
        party: Party,
        onContinue: View.OnClickListener,
    ): Boolean {
        return BlacklistManager(
            requireActivity(),
            party,
            onContinue,
        ).handledBlacklistByDialog()
    }

    private fun continueProcess(entity: MainEntity<*>?) {
        // The save screen opens only with both an entity and an interactor; without them only the
        // bottom-sheet collapse below runs.
        if (entity != null && invoiceInteractor != null) {
            // The title from the last save-screen visit is applied only when it has non-whitespace
            // characters, so a blank title never replaces the entity's own.
            mainTitle?.trim()?.let { if (it.isNotEmpty()) entity.setTitle(mainTitle) }
            val intent = BaseSaveInvoiceActivity.newIntent(
                requireContext(),
                viewModel.invoiceType,
                entity,
                getSaveInvoiceSettings(),
                viewModel.totalDiscount,
                invoiceAction!!,
            )
            saveInvoiceLauncher.launch(intent)
        }

        // Runs whether or not the save screen was launched, so the totals sheet is always
        // collapsed after proceed.
        if (bottomSheet!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Per-invoice-type hooks: save settings for the save screen, the view model built by the
     * factory in onCreate, and the labels used in setupViews and setupBottomSheet.
     */
    abstract fun getSaveInvoiceSettings(): SaveInvoiceParams
    abstract fun createNewViewModel(mainEntityId: Long): VM
    abstract fun getFactureNumberTitle(): String
    abstract fun getTitle(): String?
    abstract fun getFacturePriceTitle(): String
    protected abstract fun isPriceVariantEnabled(): Boolean
    protected abstract fun isSourceIdEnabled(): Boolean

    private fun setupObservers() {
        // Every edit of the invoice number reaches the view model, with null text sent as an empty
        // string.
        binding.edtInvoiceNumber.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.onInvoiceCodeChanged(s?.toString() ?: "")
                }
            },
        )
        // Same path for the source id; the field is hidden when isSourceIdEnabled is false, but
        // the watcher is still attached.
        binding.edtSourceId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                viewModel.onSourceIdChanged(s?.toString() ?: "")
            }
        })
        // Besides showing the date, the value is remembered in userSetDate so the picker reopens
        // on it.
        viewModel.invoiceDate.observe(viewLifecycleOwner) { date ->
            binding.txtInvoiceDate.setText(
                DateUtils.getPersianSmartDate(date))
            userSetDate = date
        }
        viewModel.invoiceCode.observe(viewLifecycleOwner) { newInvoiceCode ->
            val invoiceCode = binding.edtInvoiceNumber.textNullSafe
            // Skipping equal values avoids a round trip: setText would fire the watcher above,
            // which sends the same code back to the view model, and it would also move the cursor.
            if (invoiceCode == newInvoiceCode) return@observe
            binding.edtInvoiceNumber.setText(newInvoiceCode)
        }
        viewModel.isDtlListEmpty.observe(viewLifecycleOwner) { empty ->
            binding.layoutEmptyListMessage.showOrGone(empty)
        }

        viewModel.entityDtlList.observe(viewLifecycleOwner) { dtlList ->
            if (dtlList == null) return@observe
            entityDtlAdapter!!.setNewList(dtlList)
        }

        // Refreshed articles are passed to the shared view model so the catalog sees them; the
        // value must be non-null.
        viewModel.refreshedArticle.observe(viewLifecycleOwner) { article ->
            sharedViewModel.setRefreshedArticle(article!!)
        }

        // Only the changed row is updated in the adapter.
        viewModel.dtlPriceTypeChanged.observe(viewLifecycleOwner) { newDtl ->
            entityDtlAdapter!!.onPartyPriceChanged(newDtl)
        }

        // Besides the display, the total amount is reported to the interactor as the article
        // count.
        viewModel.totalAmount.observe(viewLifecycleOwner) { it1 ->
            bottomSheetBinding.txtTotalAmount.setText(it1)
            invoiceInteractor?.onArticleCountChanged(it1.toDoubleOrZero())
        }
        viewModel.totalPrice.observe(viewLifecycleOwner) { it1 ->
            bottomSheetBinding.txtTotalPrice.setText(it1)
        }
        viewModel.otherDiscount.observe(viewLifecycleOwner) { it1 ->
            bottomSheetBinding.txtOtherDiscount.setText(it1)
        }
        viewModel.livePartyDiscount.observe(viewLifecycleOwner) { it1 ->
            if (it1 == 0.0) {
                bottomSheetBinding.partyDiscountLayout.visibility = View.GONE
            } else {
                bottomSheetBinding.partyDiscountLayout.visibility = View.VISIBLE
                bottomSheetBinding.txtPartyDiscount.setText(it1)
            }
        }

        viewModel.totalTax.observe(viewLifecycleOwner) { sum ->
            bottomSheetBinding.taxSumLayout.showOrGone(sum > -1)
            if (sum > -1) {
                bottomSheetBinding.txtTaxSum.setText(sum)
            }
        }

        // The displayed to-pay is the view model's figure plus whatever the tax field currently
        // holds, so it depends on the latest tax emission. For example 1000 with a shown tax of 90
        // displays 1090.
        viewModel.toPayPrice.observe(viewLifecycleOwner) { it1 ->
            bottomSheetBinding.txtToPayPrice.setText(
                it1 + bottomSheetBinding.txtTaxSum.doubleValue,
            )
        }
        // The default party chosen by the view model is shown in the search box.
        viewModel.defaultParty.observe(viewLifecycleOwner) { party ->
            binding.edtParty.setSelectedItem(party)
        }
        // Each party list emission builds a new search adapter. Its observers use the view
        // lifecycle owner, so they live as long as this view, and the previous adapter's observers
        // are removed.
        viewModel.partyList.observe(viewLifecycleOwner) { partyList ->
            if (::searchPartyImpl.isInitialized) {
                searchPartyImpl.selectedParty.removeObservers(viewLifecycleOwner)
                searchPartyImpl.partySelectionFullStr.removeObservers(viewLifecycleOwner)
            }
            searchPartyImpl = TSearchPartyImpl(
                requireActivity(),
                partyList,
                launcher,
            )
            binding.edtParty.setOnPartyAdapterResultListener(searchPartyImpl)
            // A party picked in the box updates both this view model and the shared one, so the
            // catalog follows the selection.
            searchPartyImpl.selectedParty.observe(viewLifecycleOwner) { party ->
                viewModel.onPartyChanged(party)
                sharedViewModel.selectParty(party)
            }

            // When the selection type changes, the query is cleared and the hint shows the new
            // type's label.
            searchPartyImpl.partySelectionFullStr.observe(viewLifecycleOwner) { string ->
                binding.edtParty.setQuery("", true)
                binding.edtParty.setQueryHint(string)
            }

            // The shared selection is restored into the new adapter first, then the view model's
            // own party.
            val party = sharedViewModel.selectedParty.value
            party?.let {
                binding.edtParty.setSelectedItem(party)
            }

            binding.edtParty.setSelectedItem(viewModel.party)
            binding.edtParty.setOnShowDetailsClickListener {
                // Without a party there is nothing to show, so the details button does nothing.
                val party1 = viewModel.party ?: return@setOnShowDetailsClickListener
                PartyDtlDialog
                    .getInstance(party1, ListAction.VIEW_SINGLE)
                    .show(
                        requireActivity().supportFragmentManager,
                        requireActivity().toString(),
                    )
            }
            // Called only after the new adapter is wired, so the default party it produces arrives
            // through the defaultParty observer into a ready box.
            viewModel.setDefaultParty()
        }

        // The view model sends a string resource id, which is shown as a message on the root view.
        viewModel.message.observe(viewLifecycleOwner) { id ->
            Messages.showMessage(binding.root, id)
        }

        viewModel.partyIsInvalidError.observe(viewLifecycleOwner) { event ->
            if (event.contentIfNotHandled != null) {
                Messages.showMessage(binding.root, R.string.error_party_is_invalid)
            }
        }

        viewModel.dtlListIsEmptyError.observe(viewLifecycleOwner) { event ->
            if (event.contentIfNotHandled != null) {
                Messages.showMessage(binding.root, R.string.error_dtl_list_is_empty)
            }
        }

        viewModel.codeIsInvalidError.observe(viewLifecycleOwner) { event ->
            if (event.contentIfNotHandled != null) {
                Messages.showMessage(binding.root, R.string.error_invoice_code_is_invalid)
            }
        }

        viewModel.dateIsInvalidError.observe(viewLifecycleOwner) { event ->
            if (event.contentIfNotHandled != null) {
                Messages.showMessage(binding.root, R.string.error_date_is_invalid)
            }
        }
        viewModel.shouldShowBarcodeDialog.observe(viewLifecycleOwner) { event ->
            val barcode = event.contentIfNotHandled ?: return@observe
            UnknownBarcodeDialog.getInstance(barcode, false).also {
                it.isCancelable = false
                it.show(
                    requireActivity().supportFragmentManager,
                    "SELECT_ARTICLE",
                )
            }
        }

        viewModel.showArticleByDuplicateCodeDialog.observe(viewLifecycleOwner) { event ->
            val articleListPair = event.contentIfNotHandled ?: return@observe
            // An empty candidate list opens no dialog; an article chosen in the dialog goes
            // through the same amount flow as a search result.
            if (articleListPair.first.isEmpty()) return@observe
            ArticlesBySameCodeDialog.newInstance(
                articleListPair,
                viewModel.invoiceType,
                false,
            ) { article -> startDialogForChangeAmount(article) }
                .show(requireActivity().supportFragmentManager, "ArticlesBySameCodeDialog")
        }

        viewModel.initializedDtlList.observe(viewLifecycleOwner) { event ->
            val dtlEntityList = event.contentIfNotHandled ?: return@observe
            // The initial detail rows are sent to the catalog so it starts with the invoice's
            // amounts.
            sharedViewModel.setOnInitDtlEntityListCatalog(dtlEntityList)
        }

        // Every emitted map opens NoStockDialog.
        viewModel.invoiceErrorMap.observe(viewLifecycleOwner) { map ->
            NoStockDialog.getInstance(map).show(
                requireActivity().supportFragmentManager,
                "NoStockDialog",
            )
        }

        viewModel.liveSelectedDtl.observe(viewLifecycleOwner) {
            // Any emission marks the adapter's isNewDtl flag; the emitted value itself is not
            // read.
            entityDtlAdapter?.isNewDtl = true
        }

        // The pair holds the scanned article and its barcode; the barcode lets the quick-add path
        // tell carton codes from unit codes.
        viewModel.changeAmountFromScanBarcode.observe(viewLifecycleOwner) { (article, barcode) ->
            startDialogForChangeAmount(article, barcode = barcode)
        }

        // Amount changes made on this screen are sent to the catalog through the shared view
        // model.
        viewModel.changeAmountByInvoice.observe(viewLifecycleOwner) { model ->
            sharedViewModel.setOnArticleAmountChangedByInvoice(model)
        }
    }

    private fun setupSharedObservers() {
        // The other direction: amount changes and article refreshes made in the catalog come back
        // into this view model.
        sharedViewModel.articleAmountChangedByCatalog.observe(viewLifecycleOwner) { model ->
            viewModel.onArticleAmountChanged(model)
        }

        sharedViewModel.refreshedArticleByCatalog.observe(viewLifecycleOwner) { article ->
            viewModel.refreshArticle(article)
        }

        // The emission holds the day, the article and the row number, in the order
        // onMetricDeliveryDayClick builds them, so a day picked from a row's dialog goes through
        // the shared view model back into that row.
        sharedViewModel.selectedMetricDeliveryDay.observe(viewLifecycleOwner) { (metricDeliveryDay, article, rowNumber) ->
            entityDtlAdapter?.setMetricDeliveryDay(
                article,
                metricDeliveryDay,
                rowNumber,
            )
        }

        sharedViewModel.getIsUsingBoxPriceOld().observe(viewLifecycleOwner) { useBoxPriceOld ->
            entityDtlAdapter?.setIsUseBoxPriceOld(useBoxPriceOld)
        }
    }

    private fun setupEntityDtlRecyclerView() {
        // The options are read from the view model once, at creation; later setting changes reach
        // the adapter only through calls such as updateAdapterBySetting and setIsUseBoxPriceOld.
        entityDtlAdapter = EntityDtlAdapter(
            this.entityId,
            ArrayList(),
            EntityDtlAdapter.Options(
                viewModel.isSingleUnit(),
                viewModel.isArticleSizeEnabled(),
                viewModel.isMetricArticleEnabled(),
                viewModel.isBarcodeEnabled,
                viewModel.isUnitEnabled(),
                viewModel.isPriceEditable(),
                viewModel.isDiscountEditable(),
                viewModel.determineDiscountType(),
                viewModel.invoiceType,
                isPriceVariantEnabled(),
            ),
            object : EntityDtlAdapter.EntityDtlCallback {
                override fun onDtlEntityChanged(dtlEntity: DtlEntity) {
                    // Callbacks receive the DtlEntity supertype and cast it to Dtl; rows come from
                    // the view model's list, which holds Dtl.
                    viewModel.onEntityChanged(dtlEntity as Dtl)
                }

                override fun onShowOptionPopMenuListener(view: View, dtlEntity: DtlEntity) {
                    val itemOptionMenuBinding = ItemOptionMenuBinding.inflate(layoutInflater)
                    // The popup is focusable, so it takes touches and closes on an outside tap.
                    val popupWindow = PopupWindow(
                        itemOptionMenuBinding.root,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        true,
                    )
                    popupWindow.setBackgroundDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.bg_round_rectangle_white,
                            null,
                        ),
                    )
                    popupWindow.elevation = DensityUtils.dpToPx(10).toFloat()

                    itemOptionMenuBinding.btnDelete.visibility = View.VISIBLE
                    itemOptionMenuBinding.btnDescription.visibility = View.VISIBLE

                    // The description dialog is opened for the row and the popup is closed.
                    itemOptionMenuBinding.btnDescription.setOnClickListener {
                        DtlDescriptionDialog.getInstance(dtlEntity)
                            .show(
                                requireActivity().supportFragmentManager,
                                "DTL_DESCRIPTION_DIALOG",
                            )
                        popupWindow.dismiss()
                    }

                    // Gift rows cannot be refreshed
                    itemOptionMenuBinding.btnRefresh.showOrGone(!dtlEntity.isGift)
                    // Refresh syncs the row, and once the sync finishes the whole adapter is
                    // redrawn.
                    itemOptionMenuBinding.btnRefresh.setOnClickListener {
                        viewModel.refreshDtl(
                            dtlEntity as Dtl,
                            Sync.CallbackBuilder(onFinish = { entityDtlAdapter?.notifyDataSetChanged() }),
                        )
                        popupWindow.dismiss()
                    }
                    itemOptionMenuBinding.btnDelete.setOnClickListener {
                        // Deleting is expressed as setting all three amounts to zero and passing
                        // the row to the view model.
                        dtlEntity.amount = 0.0
                        dtlEntity.secondamount = 0.0
                        dtlEntity.thirdamount = 0.0
                        viewModel.onEntityChanged(dtlEntity as Dtl)
                        popupWindow.dismiss()
                    }
                    popupWindow.showAsDropDown(view, 0, 0)
                }

                override fun onShowPriceVariantDialogListener(dtlEntity: DtlEntity) {
                    // With price variants off this callback does nothing.
                    if (!isPriceVariantEnabled()) return
                    PriceVariantDialog.getInstance(
                        dtlEntity,
                    ) { dtl, _ -> viewModel.onEntityChanged(dtl as Dtl) }
                        .show(requireActivity().supportFragmentManager, "PRICE_VARIANT_DIALOG_INVOICE")
                }

                // The change-amount dialog opens for an existing row with the status used for a
                // single row.
                override fun onChangeAmountClick(dtlEntity: DtlEntity) {
                    val dialogFragment =
                        ChangeAmountDialog.getInstance(
                            dtlEntity,
                            DtlRowStatus.NOT_SHOW_DEACTIVE_CHB,
                            viewModel.invoiceType,
                        )
                    dialogFragment.show(requireActivity().supportFragmentManager, "CHANGE_AMOUNT_DIALOG")
                }

                override fun onUnitClick(dtlEntity: DtlEntity) {
                    val dialog =
                        ArticleUnitDialog.getInstance(dtlEntity)
                    dialog.show(requireActivity().supportFragmentManager, "SHOW_UNIT_DIALOG")
                }

                override fun onShowChangeAmountBySizeDialogClick(dtlEntity: DtlEntity) {
                    ChooseArticleSizeDialog
                        .newInstance(
                            dtlEntity,
                            DtlRowStatus.NOT_SHOW_DEACTIVE_CHB,
                            false,
                            viewModel.invoiceType,
                            dtlEntity.isGift,
                        )
                        .show(requireActivity().supportFragmentManager, "CHOOSE_ARTICLE_SIZES")
                }

                override fun onShowChangeAmountByMetricDialogClick(dtlEntity: DtlEntity) {
                    ChooseMetricArticleDialog
                        .newInstance(dtlEntity, DtlRowStatus.NOT_SHOW_DEACTIVE_CHB)
                        .show(requireActivity().supportFragmentManager, "ChooseMetricArticleDialog")
                }

                override fun showAttributesDialog(dtlEntity: DtlEntity) {
                    // A row with no attributes yet opens the dialog with an empty list; a missing
                    // party sends -1 as the price number.
                    val attribute = if (dtlEntity.tmpDtlAttributes == null) {
                        ArrayList()
                    } else {
                        dtlEntity.tmpDtlAttributes.toArrayList()
                    }
                    ArticleAttributesDialog.getInstance(
                        dtlEntity,
                        attribute,
                        DtlRowStatus.NOT_SHOW_DEACTIVE_CHB,
                        viewModel.invoiceType,
                        viewModel.party?.partypriceno ?: -1,
                        false,
                    ).show(requireActivity().supportFragmentManager, "ArticleLevels")
                }

                override fun onMetricDeliveryDayClick(dtlEntity: DtlEntity, dtlPosition: Int) {
                    // Any exception while reading the stored day is taken as no day, and the
                    // dialog opens without a preset.
                    val metricDeliveryDay = try {
                        dtlEntity.metricDeliveryDay
                    } catch (e: Exception) {
                        null
                    }
                    SelectMetricDeliveryDayDialog.newInstance(
                        dtlEntity.article.code,
                        metricDeliveryDay,
                    ) {
                        // The picked day is wrapped with the row's article and row number so the
                        // shared observer can find the same row again.
                        val day = SelectedMetricDeliveryDay(
                            it,
                            dtlEntity.article,
                            dtlEntity.rowNumber,
                        )
                        sharedViewModel.setSelectedMetricDeliveryDay(day)
                    }.show(
                        requireActivity().supportFragmentManager,
                        "SelectMetricDeliveryDayDialog",
                    )
                }

                override fun onShowArtClassDialog(dtlEntity: DtlEntity) {
                    ChooseArtClassDialog
                        .newInstance(
                            dtlEntity,
                            DtlRowStatus.NOT_SHOW_DEACTIVE_CHB,
                            false,
                            viewModel.invoiceType,
                            dtlEntity.isGift,
                        )
                        .show(requireActivity().supportFragmentManager, "CHOOSE_ART_CLASS_CATALOG")
                }

                override fun onShowSerialDialog(dtlEntity: DtlEntity) {
                    ChooseSerialDialog
                        .newInstance(
                            dtlEntity,
                            DtlRowStatus.NOT_SHOW_DEACTIVE_CHB,
                            viewModel.invoiceType,
                            dtlEntity.isGift,
                        )
                        .show(requireActivity().supportFragmentManager, "CHOOSE_ARTICLE_SERIAL")
                }
            },
        )
        binding.rcvEntityDtl.adapter = entityDtlAdapter
        // Vertical, not reversed; item animations are turned off and sizing is left variable
        // because rows change height and content often.
        val linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rcvEntityDtl.layoutManager = linearLayoutManager
        binding.rcvEntityDtl.itemAnimator = null
        binding.rcvEntityDtl.setHasFixedSize(false)
    }

    /**
     * A search pick goes through the same dialog chooser as a scan or a duplicate-code pick.
     */
    override fun onSearchArticleSelected(article: Article, articleGroupCode: String?) {
        startDialogForChangeAmount(article)
    }

    /**
     * Counts the non-gift rows for this article code and remembers the last one. Zero matches
     * means a new row, one match edits that row, and two or more forget the row so a new default
     * one is used. For example two non-gift rows and one gift row of code A give a count of 2,
     * status NOT_SHOW_CHB_MORE_THAN_ONE_ROW and no row.
     */
    private fun startDialogForChangeAmount(article: Article, barcode: String? = null) {
        var dtlEntity: DtlEntity? = null
        var dtloccur = 0
        for (entity in viewModel.getEntityDtlListValue()) {
            if (article.code == entity.article.code &&
                !entity.isGift
            ) {
                dtloccur++
                dtlEntity = entity
            }
        }

        val status: DtlRowStatus
        if (dtloccur <= 0) {
            status = DtlRowStatus.NOT_SHOW_DEACTIVE_CHB
        } else if (dtloccur == 1) {
            status = DtlRowStatus.SHOW_CHB_ONE_ROW
        } else {
            status = DtlRowStatus.NOT_SHOW_CHB_MORE_THAN_ONE_ROW
            dtlEntity = null
        }

        // is metric Article enabled
        if (viewModel.isMetricArticleEnabled() && article.articleType > 0) {
            val dtl = if (dtlEntity == null) {
                makeDefaultDtl(article, dtloccur).apply {
                    // The width check avoids dividing by zero. The sold length is amount over
                    // width, cut toward zero to three decimals: 2.5 over 1.2 gives 2083.33, then
                    // 2083, then 2.083.
                    if (article.metricWidthAmount > 0.0) {
                        val sold =
                            (
                                ((amount * 1000) / article.metricWidthAmount)
                                    .toLong() /
                                    1000.0
                                )
                        setMetricArticleSoldLength(sold)
                    }
                }
            } else {
                // An existing row is passed to the dialog as a clone.
                dtlEntity.clone()
            }

            ChooseMetricArticleDialog
                .newInstance(dtl, status)
                .show(requireActivity().supportFragmentManager, "ChooseMetricArticleDialog")
        } else if (viewModel.isSizeEnabled(article)) {
            val finalDtlEntity = dtlEntity?.clone() ?: makeDefaultDtl(article, dtloccur)
            ChooseArticleSizeDialog
                .newInstance(
                    finalDtlEntity,
                    status,
                    false,
                    viewModel.invoiceType,
                    finalDtlEntity.isGift,
                )
                .show(requireActivity().supportFragmentManager, "CHOOSE_ARTICLE_SIZES")
        } else if (viewModel.isAttributesEnabled(article)) {
            val entity = dtlEntity?.clone() ?: makeDefaultDtl(article, dtloccur)
            val attribute = if (entity.tmpDtlAttributes == null) {
                ArrayList()
            } else {
                entity.tmpDtlAttributes.toArrayList()
            }
            ArticleAttributesDialog.getInstance(
                entity,
                attribute,
                status,
                viewModel.invoiceType,
                viewModel.party?.partypriceno ?: -1,
                false,
            )
                .show(requireActivity().supportFragmentManager, "ArticleLevels")
        } else {
            // Quick-add path: with single unit or box-store display on, and the
            // choose-amount-after-scan switch off (it defaults to on), no dialog opens and one
            // unit is added directly.
            val isSingleUnit = Utils.isSingleUnit()
            val shouldShowBoxStore = Utils.shouldShowBoxStore()
            if ((isSingleUnit || shouldShowBoxStore) &&
                !GlobalClass.sharedpreferences
                    .getBoolean(ConstantValues.SWITCH_CHOOSE_AMOUNT_AFTER_SCAN, true)
            ) {
                val model = if (dtlEntity != null) {
                    AmountChanger(
                        dtlEntity.article,
                        dtlEntity.amount,
                        dtlEntity.secondamount,
                        dtlEntity.thirdamount,
                    ).run {
                        // A barcode equal to the article's carton code calls
                        // addToThirdAmount(1.0); any other code, or no barcode, calls
                        // addToAmount(1.0). For example a row holding 3 that is scanned by its
                        // carton code keeps amount 3 and gains one in the third amount.
                        if (barcode != null && barcode == dtlEntity.article.cartonCode) {
                            addToThirdAmount(1.0)
                        } else {
                            addToAmount(1.0)
                        }
                        SharedInvoiceModel.Builder(dtlEntity.article)
                            .amountModel(finalAmountModel)
                            .build()
                    }
                } else {
                    AmountChanger(article, 0.0, 0.0, 0.0).run {
                        if (barcode != null && barcode == article.cartonCode) {
                            addToThirdAmount(1.0)
                        } else {
                            addToAmount(1.0)
                        }
                        // With no match this is a plain first row. A count above zero here means
                        // two or more rows already exist, so the model is flagged isNewArticleRow.
                        if (dtloccur == 0) {
                            SharedInvoiceModel.Builder(article).amountModel(finalAmountModel).build()
                        } else {
                            SharedInvoiceModel.Builder(article).amountModel(finalAmountModel)
                                .isNewArticleRow(true)
                                .build()
                        }
                    }
                }
                (requireActivity() as InvoiceActivity).onAmountSelected(model)
            } else {
                // An existing row opens the dialog on that row; otherwise the dialog starts from
                // zero amounts with the match count and status.
                val dialog = if (dtlEntity != null) {
                    ChangeAmountDialog.getInstance(
                        dtlEntity,
                        status,
                        viewModel.invoiceType,
                    )
                } else {
                    ChangeAmountDialog.getInstance(
                        article,
                        0.0,
                        0.0,
                        0.0,
                        false,
                        false,
                        dtloccur,
                        status,
                        null,
                        viewModel.invoiceType,
                    )
                }
                dialog.show(requireActivity().supportFragmentManager, "CHANGE_AMOUNT_DIALOG")
            }
        }
    }

    /**
     * Builds an empty, non-gift InvoiceDtl for the article, with rowNumber set to the number of
     * matching rows found.
     */
    private fun makeDefaultDtl(article: Article, dtloccur: Int): DtlEntity {
        return InvoiceDtl().apply {
            articleID = article.id
            this.article = article
            rowNumber = dtloccur
            amount = 0.0
            secondamount = 0.0
            thirdamount = 0.0
            setIsGift(false)
        }
    }

    /**
     * True when the view model's current detail list has at least one row.
     */
    fun isInvoiceNotEmpty(): Boolean = viewModel.getEntityDtlListValue().isNotEmpty()

    /**
     * The store switch result goes to both the shared and this view model so the catalog and the
     * invoice agree.
     */
    fun offlineArticleStoreSwitchResult(isActiveSwitch: Boolean) {
        sharedViewModel.setIsActiveSettingArticleStoreSwitch(isActiveSwitch)
        viewModel.settingSwitchResult(isActiveSwitch)
    }

    /**
     * Requires searchPartyImpl, so it is valid only after the first party list emission.
     */
    fun partySearchTypeSettingResult() {
        searchPartyImpl.changePartySearchType()
    }

    fun updateAdapterBySetting() {
        entityDtlAdapter?.setShowInventoryAndPriceStatus(true)
    }

    /**
     * Sets the flag that suppresses every distribution guide, which tapTargetInvoiceInstance
     * checks first.
     */
    override fun showcase() {
        GlobalClass.sharedpreferences
            .edit()
            .apply {
                putBoolean("skipAllDistributionGuides", true)
                apply()
            }
            .apply()
    }

    /**
     * Sets the flag that suppresses this page's guides.
     */
    override fun showcasePageGuides() {
        GlobalClass.sharedpreferences
            .edit()
            .apply {
                putBoolean("skipPageBaseIFDistributionGuides", true)
                apply()
            }
            .apply()
    }

    /**
     * Reads the page counter n (default 0), sets the skip flag for guide n + 1 and stores n + 1.
     * The first call sets skipPageBaseIFDistributionGuidesNo1, the flag tapTargetInvoiceInstance
     * checks, and moves the counter to 1.
     */
    override fun showcaseGuideNo() {
        GlobalClass.sharedpreferences
            .edit()
            .apply {
                putBoolean(
                    "skipPageBaseIFDistributionGuidesNo" + (
                        GlobalClass.sharedpreferences.getInt(
                            "GuidesNoDistributionPageBaseIF",
                            0,
                        ) + 1
                        ),
                    true,
                )
                putInt(
                    "GuidesNoDistributionPageBaseIF",
                    GlobalClass.sharedpreferences.getInt(
                        "GuidesNoDistributionPageBaseIF",
                        0,
                    ) + 1,
                )
                apply()
            }
            .apply()
    }

    /**
     * Implemented by the host context: the catalog button calls onGoToCatalogClick, and every
     * totalAmount emission calls onArticleCountChanged.
     */
    interface InvoiceInteractor {
        fun onGoToCatalogClick()
        fun onArticleCountChanged(totalAmount: Double)
    }

    /**
     * Forwards an outside tap to the party search box.
     */
    fun outSideClick() {
        binding.edtParty.outSideClick()
    }
}
