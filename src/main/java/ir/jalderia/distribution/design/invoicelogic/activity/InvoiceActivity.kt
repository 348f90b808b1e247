/*
 * Hosts a two-tab pager, with a catalog fragment at tab 0 and an invoice fragment at tab 1 chosen
 * by invoice type, and routes events between them. onCreate reads the action, invoice type, entity
 * id and party from the intent, builds the pager, creates a barcode reader that sends scans to the
 * invoice fragment, and then starts observing gift events. Callbacks from the catalog, dialogs and
 * invoice fragment go either to the activity-scoped shared view model or straight to a fragment
 * looked up through the pager adapter. Every fragment lookup needs the adapter, so the pager must
 * be set up before the barcode reader, the observers or any callback runs. The barcode reader is
 * registered in onResume and unregistered in onPause.
 */
package ir.jalderia.distribution.design.invoicelogic.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson

import ir.elvilix.tncprinters.GlobalSetting
import ir.jalderia.distribution.R
import ir.jalderia.distribution.UnknownBarcodeDialog
import ir.jalderia.distribution.databinding.ActivityInvoiceBinding
import ir.jalderia.distribution.databinding.ItemTabBinding
import ir.jalderia.distribution.design.OnAmountSelectListener
import ir.jalderia.distribution.design.dialog.ExitDialog
import ir.jalderia.distribution.design.dialog.ServerConnectionErrorDialog
import ir.jalderia.distribution.design.dialog.articleunit.ArticleUnitDialog
import ir.jalderia.distribution.design.invoicelogic.CatalogInvoiceSVM
import ir.jalderia.distribution.design.invoicelogic.SharedInvoiceModel
import ir.jalderia.distribution.design.invoicelogic.gallery.CatalogFragment
import ir.jalderia.distribution.design.invoicelogic.gallery.GalleryArticle
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseInvoiceFragment
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseToolbarActivity
import ir.jalderia.distribution.design.invoicelogic.invoices.buy.BuyInvoiceFragment
import ir.jalderia.distribution.design.invoicelogic.invoices.deliveryarticles.DeliveryOfReceivedArticlesFragment
import ir.jalderia.distribution.design.invoicelogic.invoices.orderbuy.OrderBuyInvoiceFragment
import ir.jalderia.distribution.design.invoicelogic.invoices.ordersale.OrderSaleInvoiceFragment
import ir.jalderia.distribution.design.invoicelogic.invoices.returnsale.ReturnFromSaleInvoiceFragment
import ir.jalderia.distribution.design.invoicelogic.invoices.sale.SaleInvoiceFragment
import ir.jalderia.distribution.design.invoicelogic.invoices.wastage.WastageInvoiceFragment
import ir.jalderia.distribution.reports.ColumnSizeActivity
import ir.jalderia.distribution.reports.PrinterPreferences
import ir.jalderia.distributionrestaurantlibrary.Constant
import ir.jalderia.distributionrestaurantlibrary.barcode_reader.BarcodeReader
import ir.jalderia.distributionrestaurantlibrary.barcode_reader.BarcodeReaderFactory
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.MetricDeliveryDay
import ir.jalderia.distributionrestaurantlibrary.design.invoicelogic.gallery.AmountModel
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceAction
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import ir.jalderia.distributionrestaurantlibrary.utils.showOrGone
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party

/**
 * Implements the listener interfaces of the catalog, the invoice fragment, the amount and unit
 * dialogs and the unknown-barcode dialog. Almost every callback forwards to one of the two pager
 * fragments.
 */
class InvoiceActivity : BaseToolbarActivity<ActivityInvoiceBinding>(),
    CatalogFragment.GalleryInteractor, BaseInvoiceFragment.InvoiceInteractor, OnAmountSelectListener,
    ArticleUnitDialog.OnUnitSelectListener, UnknownBarcodeDialog.UnknownArticleInteractor {

    // -- Variables --
    private lateinit var sharedViewModel: CatalogInvoiceSVM
    /**
     * Null until onCreate builds it, so the lifecycle methods use safe calls.
     */
    private var barcodeReader: BarcodeReader? = null
    /**
     * Assigned in setupViewPagerAndTabLayout. Both getExisting helpers dereference it with !!, so
     * they throw if called before that point.
     */
    private var viewPagerAdapter: ViewPagerAdapter? = null
    /**
     * Cache filled by getGalleryFragment, from the fragment manager or from a new instance.
     */
    private var catalogFragment: CatalogFragment? = null
    /**
     * Comes from the intent extra, or else from the party code stored in SharedPreferences, and is
     * then published to the shared view model.
     */
    private var selectedParty: Party? = null
    /**
     * Ensures the catalog's order inventory notification appears only the first time the catalog
     * tab is selected. As a plain field it is false again on each new activity instance.
     */
    private var isNotificationDisplayed = false

    // -- Dependencies/Incoming Keys --
    private lateinit var invoiceType: InvoiceType
    private lateinit var action: InvoiceAction
    /**
     * -1 is the default when no id was passed. onCreate always overwrites it from the intent.
     */
    private var entityId: Long = -1

    // -- Companion Object & Constants --
    companion object {
        /**
         * Extra keys written by newIntent and read back in onCreate through getSerializable and
         * getLong.
         */
        const val EXTRA_INVOICE_TYPE = "EXTRA_INVOICE_TYPE"
        const val EXTRA_ACTION = "EXTRA_ACTION"
        const val EXTRA_ENTITY_ID = "EXTRA_ENTITY_ID"
        const val EXTRA_SELECTED_PARTY = "EXTRA_SELECTED_PARTY"

        /**
         * These indexes must match the order of the fragment array in setupViewPagerAndTabLayout.
         */
        private const val CATALOG_TAB_INDEX = 0
        private const val INVOICE_TAB_INDEX = 1
        private const val TAB_COUNT = 2

        /**
         * Lets Java callers call InvoiceActivity.newIntent without going through Companion.
         */
        @JvmStatic
        fun newIntent(
            context: Context?,
            selectedParty: Party?,
            action: InvoiceAction,
            invoiceType: InvoiceType,
            entityId: Long
        ): Intent {
            // The enums and the party are stored as serializable extras, which matches the
            // getSerializable casts in onCreate and fetchSelectedParty.
            return Intent(context, InvoiceActivity::class.java).apply {
                putExtra(EXTRA_INVOICE_TYPE, invoiceType)
                putExtra(EXTRA_ACTION, action)
                putExtra(EXTRA_ENTITY_ID, entityId)
                putExtra(EXTRA_SELECTED_PARTY, selectedParty)
            }
        }
    }

    // =============================================================================================
    //  LIFECYCLE & SETUP
    // =============================================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        // 1. Initialize Base and ViewModel
        super.onCreate(savedInstanceState)
        // Scoped to this activity, so the same instance survives configuration changes and carries
        // amount and gift events between the two fragments.
        sharedViewModel = ViewModelProvider(this)[CatalogInvoiceSVM::class.java]

        // 2. Restore State
        if (savedInstanceState != null) {
            // Only on recreation. Invoice state is kept as JSON in SharedPreferences. If the key
            // is missing, getString returns null, Gson returns null for it, and the let block is
            // skipped.
            val jsonData = GlobalClass.sharedpreferences.getString(Constant.BASE_INVOICE_FRAGMENT_STATE, null)
            val savedInvoiceInstance = Gson().fromJson(jsonData, InvoiceSavedInstance::class.java)

            savedInvoiceInstance?.let { state ->
                GlobalSetting.initPrinter(PrinterPreferences(GlobalClass.sharedpreferences), ColumnSizeActivity::class.java)
                // This restored id and the party selected below are both replaced a few lines
                // later from the intent extras.
                entityId = state.entityId
                sharedViewModel.selectParty(state.selectedParty)
            }
        }

        // 3. Arguments & Selection
        val bundle = intent.extras!!
        // Both extras must be present, because a null value makes the non-null cast throw.
        action = bundle.getSerializable(EXTRA_ACTION) as InvoiceAction
        invoiceType = bundle.getSerializable(EXTRA_INVOICE_TYPE) as InvoiceType
        fetchSelectedParty(bundle)
        entityId = bundle.getLong(EXTRA_ENTITY_ID, -1)

        // 4. Init other UI and Listeners
        setupViewPagerAndTabLayout(savedInstanceState)
        // Only ORDER_SALE passes true. Every other type passes false.
        val isOrderInvoice = invoiceType == InvoiceType.ORDER_SALE
        setInvoiceOpen(isOrderInvoice)

        // The first lambda shows reader messages on the root view. The second sends scanned data
        // to the invoice fragment, which works only because the adapter was built just above.
        barcodeReader = BarcodeReaderFactory.makeBarcodeReader(
            { uiText ->
                Messages.showMessage(binding.root,uiText.asString(this))
            }
        ) { data ->
            getExistingInvoiceFragment().onBarcodeScanned(data)
        }

        // Must run after onCreate has set up the binding, because it toggles a view.
        setupView()

        // 5. Init Observations
        observe()
    }

    private fun setupView() {
        // The flag defaults to false, so the warning strip stays hidden unless an article update
        // error was recorded.
        val isArticleUpdateError = GlobalClass.sharedpreferences.getBoolean(Constant.HAS_ARTICLE_UPDATE_ERROR, false)
        binding.linearWarning.showOrGone(isArticleUpdateError)
    }

    /**
     * Runs before the pager exists, so fragments created afterwards see the party already in the
     * view model.
     */
    private fun fetchSelectedParty(bundle: Bundle) {
        // 1. Explicitly cast to Party
        selectedParty = bundle.getSerializable(EXTRA_SELECTED_PARTY) as Party?

        // 2. Fall back to the party code stored in SharedPreferences when the intent has none
        val gpsPartyCode = GlobalClass.sharedpreferences.getString(Constant.SELECTED_PARTY_IN_GPS_REPORT_SP, "")

        // The preference default is "", so the !! holds whenever the key is absent. With no party
        // extra and an empty stored code, null is published. A code with no matching row publishes
        // whatever loadByCode returns.
        if (selectedParty == null && gpsPartyCode!!.isNotEmpty()) {
            // Load by code using the DAO
            selectedParty = DB.partyDao.loadByCode(gpsPartyCode)
        }

        // 3. Publish the final result
        sharedViewModel.selectParty(selectedParty)
    }

    /**
     * Each gift event becomes a gift GalleryArticle with no picture and a single row. It then
     * follows the same two-step path as onGiftAmountSelected: invoice list first, then catalog.
     */
    private fun observe() {
        // Observe gifts added from the Invoice view model (or other component)
        sharedViewModel.onGiftAdded.observe(this) { sharedInvoiceModel ->
            // Build the GalleryArticle model for the gift item
            val galleryArticleForGift = GalleryArticle.Builder(sharedInvoiceModel.article)
                .giftAmountModel(sharedInvoiceModel.amountModel)
                .isGift(true)
                .notShowPicture(true)
                .moreThanOneRow(false)
                .isNewRow(sharedInvoiceModel.isNewArticleRow)
                .build()

            // Propagate gift update to both the active Invoice fragment and the Catalog fragment
            val sharedInvoiceModelForGift = galleryArticleForGift.toSharedInvoiceModel(asGift = true)

            // 1. Update the Invoice list view
            getExistingInvoiceFragment()
                .onArticleGiftAmountChanged(sharedInvoiceModelForGift)

            // 2. Update the Catalog display
            getExistingCatalogFragment().onGiftAmountChanged(galleryArticleForGift)
        }
    }
    /**
     * Called by the base activity to inflate the layout binding it exposes as binding.
     */
    override fun createBindingInstance() = ActivityInvoiceBinding.inflate(layoutInflater)

    override fun onPartySearchViewOutSideClick() {
        // Outside clicks matter only to the invoice fragment, so on the catalog tab they are
        // ignored.
        if (binding.viewPager.currentItem == INVOICE_TAB_INDEX) { // If currently on the Invoice fragment tab
            getExistingInvoiceFragment().outSideClick()
        }
    }
    /**
     * The override only calls the base implementation.
     */
    public override fun setToolbarTitle(title: String) {
        super.setToolbarTitle(title)
    }
    // =============================================================================================
    //  VIEW PAGER & TAB LAYOUT
    // =============================================================================================

    private fun setupViewPagerAndTabLayout(savedInstanceState: Bundle?) {
        val restoredFragment = if (savedInstanceState != null) {
            // On recreation, the invoice fragment saved in the bundle under "invoiceFragment" is
            // reused. When it is absent, the code searches the fragment manager or creates a new
            // one.
            supportFragmentManager.getFragment(savedInstanceState, "invoiceFragment") as BaseInvoiceFragment<*, *, *>?
        } else {
            null
        }

        val invoiceFragment =
            restoredFragment ?: getInvoiceFragmentInstance()
        // The array order fixes the positions: catalog at 0, invoice at 1. getGalleryFragment
        // never returns null here, because it creates an instance when none exists.
        val fragments = arrayOf<Fragment?>(getGalleryFragment() as Fragment, invoiceFragment)
        viewPagerAdapter = ViewPagerAdapter(this, fragments)

        // With two pages, a limit of 1 keeps the page not on screen alive, so both fragments stay
        // available to the lookup helpers.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = viewPagerAdapter

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val tabBinding = ItemTabBinding.inflate(layoutInflater)
            tab.customView = tabBinding.root
            // The tab binding is stored as the tag so onArticleCountChanged can update the counter
            // later.
            tab.tag = tabBinding

            when (position) {
                CATALOG_TAB_INDEX -> {
                    tabBinding.txtCounter.visibility = View.GONE
                    tabBinding.txtTabTitle.setText(R.string.tab_catalog)
                }
                INVOICE_TAB_INDEX -> {
                    tabBinding.txtCounter.visibility = View.GONE
                    // The counter starts hidden at zero until onArticleCountChanged reports a
                    // positive total.
                    tabBinding.txtCounter.setText(R.string.zero)
                    // Order invoices of either direction get the order title. Every other type
                    // uses the invoice title.
                    tabBinding.txtTabTitle.setText(when (invoiceType) {
                        InvoiceType.ORDER_SALE, InvoiceType.ORDER_BUY -> R.string.capOrder
                        else -> R.string.tab_invoice
                    })
                }
            }
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    INVOICE_TAB_INDEX -> {
                        // Called every time the invoice tab is selected, not just the first time.
                        getExistingInvoiceFragment().tapTargetInvoiceInstance()
                    }
                    CATALOG_TAB_INDEX -> {
                        getExistingCatalogFragment().tapTargetCatalog()
                        // Show notification only once
                        if (!isNotificationDisplayed) {
                            // The flag is set before showing, so a second catalog selection skips
                            // the notification.
                            isNotificationDisplayed = true
                            getExistingCatalogFragment().showOrderInventoryNotification()
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Hide the keyboard when leaving a tab
                currentFocus?.let {
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    // Uses the focused view's window token. If nothing has focus, the keyboard is
                    // left alone.
                    imm.hideSoftInputFromWindow(it.windowToken, 0)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                /* No action needed on reselection */
            }
        })

        if (savedInstanceState == null) {
            // A fresh start opens on the invoice tab without animation. On recreation the pager
            // keeps whatever page it restored.
            binding.viewPager.setCurrentItem(INVOICE_TAB_INDEX, false)
        }
    }

    // =============================================================================================
    //  FRAGMENT HELPERS
    // =============================================================================================

    private fun getExistingInvoiceFragment(): BaseInvoiceFragment<*, *, *> {
        // The cast assumes position 1 holds an invoice fragment, as arranged in the fragment
        // array.
        return viewPagerAdapter!!.getFragment(INVOICE_TAB_INDEX) as BaseInvoiceFragment<*, *, *>
    }

    private fun getExistingCatalogFragment(): CatalogFragment {
        return viewPagerAdapter!!.getFragment(CATALOG_TAB_INDEX) as CatalogFragment
    }

    /**
     * Scans the fragment manager on every call, so a CatalogFragment already attached (for example
     * after recreation) wins over a new one. Only when none is found and nothing is cached does it
     * create one in MODE_CHOOSE.
     */
    private fun getGalleryFragment(): CatalogFragment? {
        // Search existing fragments first
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is CatalogFragment) {
                catalogFragment = fragment
                break
            }
        }

        if (catalogFragment == null) {
            catalogFragment = CatalogFragment.getInstance(CatalogFragment.MODE_CHOOSE, entityId, action, invoiceType)
        }

        return catalogFragment
    }

    /**
     * Same lookup strategy as getGalleryFragment, but without a cache field. A new fragment is
     * created only when the fragment manager holds no invoice fragment.
     */
    private fun getInvoiceFragmentInstance(): BaseInvoiceFragment<*, *, *> {
        // 1. Search existing fragments first
        var fragment: BaseInvoiceFragment<*, *, *>? = null

        for (existing in supportFragmentManager.fragments) {
            if (existing is BaseInvoiceFragment<*, *, *>) {
                fragment = existing
                break
            }
        }

        if (fragment != null) return fragment

        // 2. Fragment creation: Return the common BaseInvoiceFragment type
        val newFragment: BaseInvoiceFragment<*, *, *> = when (invoiceType) {
            // Each invoice type maps to its own fragment. Any unlisted type gets a sale fragment.
            InvoiceType.ORDER_SALE -> OrderSaleInvoiceFragment()
            InvoiceType.ORDER_BUY -> OrderBuyInvoiceFragment()
            InvoiceType.SALE -> SaleInvoiceFragment()
            InvoiceType.BUY -> BuyInvoiceFragment()
            InvoiceType.RETURN_FROM_SALE -> ReturnFromSaleInvoiceFragment()
            InvoiceType.WASTAGE -> WastageInvoiceFragment()
            InvoiceType.DELIVERY_ARTICLE -> DeliveryOfReceivedArticlesFragment()
            else -> SaleInvoiceFragment() // Fallback
        }

        // 3. Pass arguments
        newFragment.arguments = Bundle().apply {
            // The Long id and the action are passed to the fragment under these argument keys.
            putSerializable("ARG_ENTITY_ID", entityId)
            putSerializable("ARG_INVOICE_ACTION", action)
        }

        return newFragment
    }

    // =============================================================================================
    //  LIFECYCLE & NAVIGATION
    // =============================================================================================

    override fun onBackPressed() {
        // 1. Give CatalogFragment priority to handle the back press
        if (binding.viewPager.currentItem == CATALOG_TAB_INDEX && getGalleryFragment()!!.onBackPressed()) {
            // The catalog consumed the back press, so the invoice exit check is skipped.
            return
        }

        // 2. Invoice Exit Check
        val invoiceFragment = getExistingInvoiceFragment()
        // Confirmation is needed only when the invoice has content and no fragment is on the back
        // stack. Otherwise the back press pops the stack or closes the activity directly.
        val shouldConfirmExit = invoiceFragment.isInvoiceNotEmpty() && supportFragmentManager.backStackEntryCount == 0

        if (shouldConfirmExit) {
            // The dialog calls the default back action only through this callback, so dismissing
            // the dialog keeps the user on the invoice.
            ExitDialog.getInstance(ExitDialog.ExitType.IS_EXIT_INVOICE) {
                super.onBackPressed()
            }.show(supportFragmentManager, "ExitDialog")
        } else {
            // 3. Default back action
            super.onBackPressed()
        }
    }

    override fun onGoToInvoiceFragmentClick(articleCode: String?) {
        // 1. Navigate to the invoice tab
        binding.viewPager.setCurrentItem(INVOICE_TAB_INDEX, true)

        // 2. Scroll to the specific article if code is provided
        articleCode?.let {
            // Passes -4 in the row-number argument that onAmountSelected fills with a real row.
            getExistingInvoiceFragment().recyclerScrollToPosition(it, -4)
        }
    }
    override fun onGoToCatalogClick() {
        binding.viewPager.setCurrentItem(CATALOG_TAB_INDEX, true)
    }
    override fun onArticleCountChanged(totalAmount: Double) {
        val tab = binding.tabLayout.getTabAt(INVOICE_TAB_INDEX)
        // The tag set in the TabLayoutMediator callback must already exist, so this runs only
        // after the tabs are attached.
        val tabBinding = tab!!.tag as ItemTabBinding

        // Worked values: 150 shows the "more than 99" string, 12.5 shows "12.5", 3.0 shows "3.0",
        // and 0 or a negative total hides the counter.
        if (totalAmount > 0) {
            tabBinding.txtCounter.visibility = View.VISIBLE

            if (totalAmount > 99) {
                val messageMoreThan99 = resources.getString(R.string.msg_more_than_99)
                tabBinding.txtCounter.text = messageMoreThan99
            } else {
                tabBinding.txtCounter.text = totalAmount.toString()
            }
        } else {
            tabBinding.txtCounter.visibility = View.GONE
        }
    }

    /**
     * Forwards the fields of the shared model to the full overload.
     */
    fun onAmountSelected(sim: SharedInvoiceModel) {
        // Unpacks the shared model so there is only one code path for amount changes.
        onAmountSelected(sim.article, sim.amountModel, sim.rowNumber, sim.isNewArticleRow, sim.metricDeliveryDay)
    }
    override fun onAmountSelected(
        article: Article?,
        amountModel: AmountModel?,
        rowNumber: Int,
        isNewRow: Boolean,
        metricDeliveryDay: MetricDeliveryDay?,
    ) {
        // Both arguments must be non-null. A null throws here, before anything is published.
        article!!; amountModel!!
        // 1. Build the model published for the invoice side.
        val sharedInvoiceModel =
            SharedInvoiceModel.Builder(article)
                .rowNumber(rowNumber)
                .isMoreThanOneRow(isNewRow)
                .isNewArticleRow(isNewRow)
                .amountModel(amountModel)
                .metricDeliveryDay(metricDeliveryDay)
                .build()

        // 2. Update ViewModel for both the invoice and the catalog side.
        sharedViewModel.setOnArticleAmountChangedByInvoice(sharedInvoiceModel)
        // Unlike the invoice-side model, the catalog-side model does not set isMoreThanOneRow.
        sharedViewModel.setOnArticleAmountChangedByCatalog(
            SharedInvoiceModel.Builder(article)
                .amountModel(amountModel)     // Pass the full AmountModel
                .isNewArticleRow(isNewRow)
                .rowNumber(rowNumber)
                .metricDeliveryDay(metricDeliveryDay)
                .build()
        )

        // 3. Scroll the invoice list to the changed/added item.
        getExistingInvoiceFragment().recyclerScrollToPosition(article.code, rowNumber)
    }

    /**
     * Propagates a gift amount change to the invoice and catalog fragments.
     */
    override fun onGiftAmountSelected(galleryArticle: GalleryArticle?) {
        // A null article throws before either fragment is touched.
        galleryArticle!!

        // Update the InvoiceFragment list and the CatalogFragment.
        val sharedInvoiceModel = galleryArticle.toSharedInvoiceModel(asGift = true)
        // The invoice list is updated before the catalog, matching the order in the
        // onGiftAmountAdded observer.
        getExistingInvoiceFragment().onArticleGiftAmountChanged(sharedInvoiceModel)
        getExistingCatalogFragment().onGiftAmountChanged(galleryArticle)
    }
    override fun onErrorCallback(message: String) {
        // Only this exact string opens the server connection dialog. Any other message shows a
        // generic toast and does not display the message text.
        if (message == "ConnectToServerError"){
            ServerConnectionErrorDialog(null).show(supportFragmentManager,"ServerConnectError")
        }else{
            Toast.makeText(this, R.string.str_error_load_date, Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Unit choices are applied only by the invoice fragment.
     */
    override fun onUnitSelected(dtlEntity: DtlEntity, unit: ir.jalderia.distributionrestaurantlibrary.dataprovider.Unit) {
        getExistingInvoiceFragment().onUnitSelected(dtlEntity, unit)
    }

    override fun onUnknownArticleSelected(article: Article) {
        // Pass the selected article to the active Invoice fragment.
        getExistingInvoiceFragment().onUnknownArticleSelected(article)
    }

    /**
     * Applies settings changes without restarting. Each flag in the result intent triggers its own
     * refresh.
     */
    override fun useSettingResultIntent(data: Intent) {
        super.useSettingResultIntent(data)

        // 1. Live update for Offline Decrease Store/Inventory switch
        if (data.getBooleanExtra("CHANGE_SWITCH_OFFLINE_ARTICLE_STORE_KEY", false)) {
            // The new switch value is read from preferences. The intent only signals that it
            // changed.
            val isOfflineDecreaseArticleStore =
                GlobalClass.sharedpreferences.getBoolean(
                    "OFFLINE_DECREASE_ARTICLE_STORE",
                    false
                )

            // Only the fragment on the visible tab is told about the offline store switch.
            if (binding.viewPager.currentItem == CATALOG_TAB_INDEX) {
                getExistingCatalogFragment().offlineArticleStoreSwitchResult(
                    isOfflineDecreaseArticleStore
                )
            } else {
                getExistingInvoiceFragment().offlineArticleStoreSwitchResult(
                    isOfflineDecreaseArticleStore
                )
            }
        }

        // 2. Live update for Custom Card Size switch
        val isCustomCardSize = data.getBooleanExtra("CHANGE_SWITCH_CUSTOM_CARD_SIZE_KEY", false)
        // A card size change refreshes the catalog adapter here and the invoice adapter below.
        if (isCustomCardSize) {
            getExistingCatalogFragment().updateAdapter()
        }

        // 3. Live update for Search party type radio button group
        if (data.getBooleanExtra("CHANGE_RB_PARTY_SEARCH_TYPE_KEY", false)) {
            getExistingInvoiceFragment().partySearchTypeSettingResult()
        }

        // 4. Live update for hide inventory price
        val isNotShowInventoryPrice = data.getBooleanExtra("CHANGE_SWITCH_NOT_SHOW_INVENTORY_PRICE", false)
        // Either flag, or both, triggers a single invoice adapter refresh.
        if (isCustomCardSize||isNotShowInventoryPrice) {
            getExistingInvoiceFragment().updateAdapterBySetting()
        }
    }
    /**
     * With asGift the gift amount model is used instead of the regular one. Both callers in this
     * class pass true.
     */
    private fun GalleryArticle.toSharedInvoiceModel(asGift: Boolean = false): SharedInvoiceModel {
        return SharedInvoiceModel.Builder(article)
            .amountModel(if (asGift) giftAmountModel else amountModel)
            .isGift(asGift)
            .metricDeliveryDay(metricDeliveryDay)
            .isMoreThanOneRow(isMoreThanOneRow) // Pass the multi-row info
            .isNewArticleRow(isNewRow) // Pass the new row flag
            .build()
    }
    override fun onResume() {
        super.onResume()
        // Registration is tied to the resume and pause pair, and the safe call skips it while the
        // reader is null.
        barcodeReader?.register()
    }

    override fun onPause() {
        super.onPause()
        // The reader is unregistered whenever the activity leaves the foreground.
        barcodeReader?.unregister()
    }

}
