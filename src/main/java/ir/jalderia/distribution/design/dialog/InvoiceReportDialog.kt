/*
 * Collects the filters for an invoice report and opens a report activity with them as intent
 * extras. The filters are parties, articles, a date range, an invoice number range, invoice kinds,
 * a user and a final-only switch. newInstance stores the report type ordinal in the arguments, and
 * onCreate reads it and gets the view model. onViewCreated then wires the views, the list
 * observers and the buttons, in that order. Chosen parties and articles are held in two lists that
 * the chips on screen mirror, and chosen dates are held in the view model, so the accept button
 * reads its state from both places.
 */
package ir.jalderia.distribution.design.dialog

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.mohamadamin.persianmaterialdatetimepicker.ProjectType
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar
import ir.jalderia.distribution.R
import ir.jalderia.distribution.activities.InvoiceDetailReportActivity
import ir.jalderia.distribution.activities.InvoiceReportActivity
import ir.jalderia.distribution.adapters.TSearchArticleImpl
import ir.jalderia.distribution.adapters.TSearchPartyImpl
import ir.jalderia.distribution.databinding.DialogInvoiceReportBinding
import ir.jalderia.distribution.databinding.ItemChipBinding
import ir.jalderia.distribution.design.dialog.base.BaseDialog
import ir.jalderia.distribution.reports.InvoiceReportType
import ir.jalderia.distribution.utils.ConstantValues
import ir.jalderia.distribution.utils.Utils
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.design.utils.DateUtils
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateConverter
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateModel
import ir.jalderia.distributionrestaurantlibrary.utils.showOrGone
import ir.jalderia.distributionrestaurantlibrary.utils.ViewUtils
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.component.DrawablePosition
import ir.jalderia.tncFramework.dataprovider.Company
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.Settings
import java.io.Serializable
import java.util.Date

class InvoiceReportDialog : BaseDialog<DialogInvoiceReportBinding>() {

    /**
     * The picker is shown through the activity's fragment manager, not this dialog's, so it is
     * dismissed here to keep it from staying on screen after this dialog pauses.
     */
    override fun onPause() {
        super.onPause()
        datePickerDialog?.dismiss()
    }

    // Dialog
    override fun createBindingInstance(): DialogInvoiceReportBinding {
        return DialogInvoiceReportBinding.inflate(layoutInflater)
    }


    override fun getDialogTitle(): String {

        // Compares the stored ordinal with each report type's ordinal; any other value, including
        // the -1 default, gives the txtEmpty string.
        return when (invoiceReportType) {
            InvoiceReportType.ALL_INVOICE.ordinal -> {
                getString(R.string.str_all_invoices_report_title)
            }

            InvoiceReportType.REMAIN_INVOICE.ordinal -> {
                getString(R.string.str_unsettled_invoices_report_title)
            }

            InvoiceReportType.DETAIL_INVOICE.ordinal -> {
                getString(R.string.str_detail_invoices_report_title)
            }
            else -> getString(R.string.txtEmpty)
        }
    }


    /**
     * Holds the most recently shown picker so onPause can dismiss it; each date click replaces it
     * with a new one.
     */
    private var datePickerDialog: DatePickerDialog? = null
    /**
     * Stays -1 until onCreate reads the argument, and -1 matches no report type's ordinal.
     */
    private var invoiceReportType = -1
    /**
     * Used as the scroll view's maximum height; for example, a 2000 px screen gives 1600.
     */
    private var screenHeight = 0
    /**
     * These lists are what the report receives; the chips only display them. Duplicates are
     * rejected through contains, so the element types' equality decides what counts as the same
     * item.
     */
    private val selectedParties: ArrayList<Party> = arrayListOf()
    private val selectedArticles: ArrayList<Article> = arrayListOf()
    /**
     * Scoped to this dialog, so the chosen dates outlive a configuration change, and setupViews
     * writes them back into the fields.
     */
    lateinit var viewModel: FilteredReportDialogVM

    // Factory
    companion object {
        private const val ARG_PARAM1 = "param1"

        /**
         * invoiceType is the ordinal of an InvoiceReportType.
         */
        fun newInstance(invoiceType: Int) =
                InvoiceReportDialog().apply {
                    // Kept in the arguments bundle so the type is restored when the dialog is
                    // recreated.
                    arguments = Bundle().apply {
                        putInt(ARG_PARAM1, invoiceType)
                    }
                }
    }


    // Life Cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenHeight = (Utils.getScreenHeight(requireActivity()) * 0.8).toInt()
        // Bundle.getInt returns 0 when the key is absent.
        invoiceReportType = requireArguments().getInt(ARG_PARAM1)
        viewModel = ViewModelProvider(this)[FilteredReportDialogVM::class.java]
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        handleObserve()
        handleButtons()
    }


    // Setup
    private fun handleObserve() {
        // PARTY LIST
        viewModel.partyList.observe(viewLifecycleOwner) {
            // Each emission of the party list builds a fresh adapter and attaches it to the
            // lookup.
            val partyAdapter = TSearchPartyImpl(
                    requireActivity(), it
            )

            binding.lookUpParty.setOnPartyAdapterResultListener(partyAdapter)
            // A chosen party is added as a chip only if it is not already in the list; otherwise a
            // duplicate message is shown. The lookup is then cleared with setSelectedItem(null),
            // and the null check skips that cleared state.
            partyAdapter.selectedParty.observe(viewLifecycleOwner) { party ->
                if (party != null) {

                    if (!selectedParties.contains(party)) {
                        selectedParties.add(party)
                        addChip(party)
                    } else {
                        Messages.showMessage(binding.root, R.string.errorDuplicateParty)
                    }

                    binding.lookUpParty.setSelectedItem(null)
                }
            }
            // Whenever the adapter reports its selection text, the query is emptied and that text
            // becomes the hint.
            partyAdapter.partySelectionFullStr.observe(viewLifecycleOwner) { value ->
                binding.lookUpParty.setQuery("", true)
                binding.lookUpParty.queryHint = value
            }
        }


        // Articles follow the same pattern as parties: a new adapter per emission, duplicates
        // rejected, and the search bar cleared after each pick.
        viewModel.articleList.observe(viewLifecycleOwner) {
            val articleAdapter = TSearchArticleImpl(
                    requireActivity(), it
            )
            binding.articleSearchBar.setOnArticleAdapterResultListener(articleAdapter)
            articleAdapter.selectedArticle.observe(viewLifecycleOwner) { article ->
                if (article != null) {

                    if (!selectedArticles.contains(article)) {
                        selectedArticles.add(article)

                        addChipArticle(article)
                    } else {
                        Messages.showMessage(binding.root, R.string.errorDuplicateCommodity)
                    }

                    binding.articleSearchBar.setSelectedItem(null)
                }
            }
            articleAdapter.articleSelectionFullStr.observe(viewLifecycleOwner) { value ->
                binding.articleSearchBar.setQuery("", true)
                binding.articleSearchBar.queryHint = value
            }
        }

        // Users
        viewModel.company.observe(this) { company ->
            setUsersSpinner(company)
        }
    }


    private fun setupViews() {
        binding.apply {
            // The user picker row is hidden when the editMyInvoice setting is true.
            linearUser.showOrGone(!Settings.getBooleanValue("editMyInvoice"))

            lookUpParty.queryHint = getString(R.string.str_lookup_party_hint, viewModel.partySearchType)
            // The hint uses the saved ARTICLE_SELECTION preference and falls back to
            // str_article_title when nothing is saved.
            articleSearchBar.queryHint = getString(R.string.str_lookup_article_hint, GlobalClass.sharedpreferences.getString(ConstantValues.ARTICLE_SELECTION, getString(R.string.str_article_title)))

            // Article search is shown only for the detail report, and the remaining-invoices
            // report relabels the from-date title as a settlement date. An unknown ordinal leaves
            // the layout defaults.
            when (invoiceReportType) {
                InvoiceReportType.ALL_INVOICE.ordinal -> {
                    linearSearchCommodity.visibility = View.GONE
                }

                InvoiceReportType.REMAIN_INVOICE.ordinal -> {
                    linearSearchCommodity.visibility = View.GONE
                    txtInvoiceDataFromTitle.text = getString(R.string.str_settlement_date_from)
                }

                InvoiceReportType.DETAIL_INVOICE.ordinal -> {
                    linearSearchCommodity.visibility = View.VISIBLE
                }
            }

            // Restores a saved date, opens the picker at the saved date on click and stores the
            // new choice. Tapping the right drawable, the close icon, clears the text, the icon
            // and the saved date.
            edtInvoiceDataTo.also { TEdtDateTo ->
                viewModel.dateTo1?.let { TEdtDateTo.setTextToEdtDate(it) }

                TEdtDateTo.setOnClickListener {
                    onDateClick(TEdtDateTo, viewModel.dateTo1) {
                        viewModel.dateTo1 = it
                    }
                }

                TEdtDateTo.setDrawableClickListener {
                    if (it == DrawablePosition.RIGHT) {
                        TEdtDateTo.removeCloseIcon()
                        viewModel.dateTo1 = null
                    }
                }
            }

            // Same handling as the to-date field, backed by dateFrom1.
            edtInvoiceDataFrom.also { TEdtDateFrom ->
                viewModel.dateFrom1?.let { TEdtDateFrom.setTextToEdtDate(it) }

                TEdtDateFrom.setOnClickListener {
                    onDateClick(TEdtDateFrom, viewModel.dateFrom1) {
                        viewModel.dateFrom1 = it
                    }
                }

                TEdtDateFrom.setDrawableClickListener {
                    if (it == DrawablePosition.RIGHT) {
                        TEdtDateFrom.removeCloseIcon()
                        viewModel.dateFrom1 = null
                    }
                }
            }


            // Show / hide invoice type check boxes
            if (viewModel.ifOneInvoiceIsVisible) {
                // When this flag is set the checkbox row is hidden and each box is preset from the
                // view model's flags. These hidden presets then decide the accept button's
                // at-least-one check.
                linearChb.visibility = View.GONE

                binding.chbReportBuyInvoice.isChecked = viewModel.isInvoiceBuyReportVisible
                binding.chbReportSaleInvoice.isChecked = viewModel.isInvoiceSaleReportVisible
                binding.chbReportReturnFromSale.isChecked = viewModel.isReturnOfSaleReportVisible
                binding.chbReportWastage.isChecked = viewModel.isWastageReportVisible
            } else {
                // With the row visible, each box whose kind flag is false is restyled by
                // ViewUtils.setViewDarkWhite; its checked state is not changed here.
                if (!viewModel.isInvoiceBuyReportVisible) {
                    ViewUtils.setViewDarkWhite(chbReportBuyInvoice)
                }
                if (!viewModel.isInvoiceSaleReportVisible) {
                    ViewUtils.setViewDarkWhite(chbReportSaleInvoice)
                }
                if (!viewModel.isReturnOfSaleReportVisible) {
                    ViewUtils.setViewDarkWhite(chbReportReturnFromSale)
                }
                if (!viewModel.isWastageReportVisible) {
                    ViewUtils.setViewDarkWhite(chbReportWastage)
                }
            }

            scrollDialog.maxHeight = screenHeight

            // Auto fill edtInvoiceNumberTo with edtInvoiceNumberFrom
            edtInvoiceNumberFrom.setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    // When focus leaves a filled from-number while the to-number is empty, the
                    // value is copied; for example, from 120 fills to with 120. Selecting and
                    // focusing the to-field is posted 200 ms later on the main thread rather than
                    // run inside the focus callback.
                    if (edtInvoiceNumberFrom.text.isNullOrEmpty().not() && edtInvoiceNumberTo.text.isNullOrEmpty()) {
                        edtInvoiceNumberTo.setText(edtInvoiceNumberFrom.text)
                        Handler(Looper.getMainLooper()).postDelayed({
                            edtInvoiceNumberTo.selectAll()
                            edtInvoiceNumberTo.requestFocus()
                        }, 200)
                    }
                }
            }
        }
    }


    private fun TEditText.setTextToEdtDate(date: Date) {
                // Shows the date in the Persian form from DateUtils.getPersianSmartDate and adds
                // the close icon that the drawable click listener uses to clear the field.
                setText(DateUtils.getPersianSmartDate(date))
                putCloseIcon()
    }


    private fun onDateClick(edt: TEditText, currentDate: Date? = null, selectedDate: (date: Date) -> Unit) {
        val now = PersianCalendar()

        // Without a current date, the picker opens at today.
        if (currentDate != null) { // start the picker at the current date
            now.time = currentDate
        }

        // The picker reports zero-based months while PersianDateModel is given the month plus one;
        // for example, picker month 0 becomes month 1. The Gregorian result is passed to the
        // caller's callback first, then shown in the field.
        datePickerDialog = DatePickerDialog.newInstance(
                now.persianYear,
                now.persianMonth,
                now.persianDay, ProjectType.DISTRIBUTION
        ) { _, year, monthOfYear, dayOfMonth ->

            val persianDate = PersianDateModel(year, monthOfYear + 1, dayOfMonth)
            val gregorianDate = PersianDateConverter().toGregorianDate(persianDate)

            selectedDate(gregorianDate)
            edt.setTextToEdtDate(gregorianDate)
        }

        // Shown on the activity's fragment manager, which is why onPause dismisses it through the
        // stored field.
        datePickerDialog?.show(requireActivity().supportFragmentManager, "DATE_PICKER_DIALOG")
    }


    private fun TEditText.putCloseIcon() {
        // Places the close icon as the right-hand drawable, the position the date fields'
        // DrawablePosition.RIGHT listeners react to.
        setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                ResourcesCompat.getDrawable(resources, R.drawable.vector_round_close_red, null), null
        )
    }

    private fun TEditText.removeCloseIcon() {
        // Empties the text and removes all four compound drawables.
        this.setText("")
        setCompoundDrawablesWithIntrinsicBounds(
                null, null,
                null, null
        )
    }


    private fun addChip(party: Party) {

        // The chip is tagged with its party. Closing it removes both the view and the list entry,
        // so the list and the chips stay in step.
        val bindingBody = ItemChipBinding.inflate(layoutInflater)
        bindingBody.root.tag = party
        bindingBody.chip.text = party.name

        bindingBody.chip.setOnCloseIconClickListener {
            binding.selectedPartiesLayout.removeView(bindingBody.root)
            selectedParties.remove(party)
        }

        binding.selectedPartiesLayout.addView(bindingBody.root)
    }


    private fun addChipArticle(article: Article) {

        // Same as addChip, for articles, in the selectedArticle layout.
        val bindingBody = ItemChipBinding.inflate(layoutInflater)
        bindingBody.root.tag = article
        bindingBody.chip.text = article.title

        bindingBody.chip.setOnCloseIconClickListener {
            binding.selectedArticle.removeView(bindingBody.root)
            selectedArticles.remove(article)
        }

        binding.selectedArticle.addView(bindingBody.root)
    }


    private fun handleButtons() {
        binding.also { binding ->
            binding.btnCancelDialog.setOnClickListener {
                this.dismiss()
            }

            binding.btnAcceptDialog.setOnClickListener {
                // The range is checked only when both dates are set. A from date after the to date
                // is rejected; equal dates pass.
                if (viewModel.dateFrom1 != null && viewModel.dateTo1 != null) {
                    if (viewModel.dateFrom1!!.after(viewModel.dateTo1)) {
                        Messages.showMessage(binding.root, R.string.msgFromDateLsToDate)
                        return@setOnClickListener
                    }
                }

                // Validate that the from number is not greater than the to number
                val invoiceNumberFrom = binding.edtInvoiceNumberFrom.text?.toString()
                val invoiceNumberTo = binding.edtInvoiceNumberTo.text?.toString()

                if (!invoiceNumberFrom.isNullOrEmpty() && !invoiceNumberTo.isNullOrEmpty()) {
                    // Parsed as BigInteger so long digit strings compare numerically without
                    // overflow; "9" against "10" passes, though a string comparison would put 9
                    // after 10. If either value is not numeric, the check is skipped and the raw
                    // strings are still sent.
                    val numberFrom = invoiceNumberFrom.toBigIntegerOrNull()
                    val numberTo = invoiceNumberTo.toBigIntegerOrNull()
                    if (numberFrom != null && numberTo != null && numberFrom > numberTo) {
                        Messages.showMessage(binding.root, R.string.msgFromNumberToNumber)
                        return@setOnClickListener
                    }
                }

                val chbBuy = binding.chbReportBuyInvoice.isChecked
                val chbSale = binding.chbReportSaleInvoice.isChecked
                val chbReturn = binding.chbReportReturnFromSale.isChecked
                val chbWastage = binding.chbReportWastage.isChecked
                // At least one invoice kind must be checked, including boxes preset while hidden.
                if (!chbBuy && !chbSale && !chbReturn && !chbWastage) {
                    Messages.showMessage(binding.root, R.string.msg_choosing_at_least_one_item_is_required)
                    return@setOnClickListener
                }

                val isDetail = invoiceReportType == InvoiceReportType.DETAIL_INVOICE.ordinal
                // The detail report opens InvoiceDetailReportActivity and also receives the
                // articles; every other type opens InvoiceReportActivity without them.
                val nextClass = if (isDetail) InvoiceDetailReportActivity::class.java else InvoiceReportActivity::class.java

                val intent = Intent(requireContext(), nextClass)
                // The cast compiles because ArrayList implements Serializable.
                intent.putExtra("REPORT_PARTY", selectedParties as Serializable)
                if (isDetail) {
                    intent.putExtra("REPORT_ARTICLE", selectedArticles as Serializable)
                }
                // Dates are widened through DateUtils.dateToFromDate and dateToUntilDate, and an
                // unset date leaves its extra out.
                viewModel.dateFrom1?.let { date -> intent.putExtra("REPORT_DATE_FROM", DateUtils.dateToFromDate(date)) }
                viewModel.dateTo1?.let { date -> intent.putExtra("REPORT_DATE_TO", DateUtils.dateToUntilDate(date)) }


                var userCode: String? = null
                // usernames and userCodes are read as parallel comma-separated lists. With
                // usernames "a,b", userCodes "7,9" and the typed text "b", the index is 1 and the
                // code is "9". No match, or no company yet, leaves the code null.
                val index = viewModel.company.value?.usernames?.split(",")?.indexOf(binding.txtUser.text.toString()) ?: -1
                if (index >= 0) {
                    userCode = viewModel.company.value?.userCodes?.split(",")?.get(index)
                }


                intent.run {
                    putExtra("REPORT_BUY", chbBuy)
                    putExtra("REPORT_SALE", chbSale)
                    putExtra("REPORT_RETURN_OF_SALE", chbReturn)
                    putExtra("REPORT_WASTAGE", chbWastage)
                    // Carries the full report type ordinal, not a yes/no flag.
                    putExtra("REPORT_DETECT_IS_GENERAL", invoiceReportType)
                    // The number strings are sent as typed and may be empty or null.
                    putExtra("REPORT_INVOICE_NUMBER_FROM", invoiceNumberFrom)
                    putExtra("REPORT_INVOICE_NUMBER_TO", invoiceNumberTo)
                    putExtra("REPORT_USER_CODE", userCode)
                    putExtra("REPORT_ONLY_FINAL_INVOICES", binding.switchOnlyFinals.isChecked)
                }
                startActivity(intent)
            }
        }
    }


    /**
     * Requires company.usernames to be non-null, because of the !! below. Threshold 0 and the
     * click and focus listeners open the list without typing.
     */
    private fun setUsersSpinner(company: Company) {
        binding.also { binding ->

            val context = binding.root.context
            val usernames = company.usernames?.split(",")
            val adapter = ArrayAdapter(context, R.layout.drop_down_item, usernames!!)
            binding.txtUser.setAdapter(adapter)
            binding.txtUser.threshold = 0

            binding.txtUser.setOnClickListener {
                binding.txtUser.showDropDown()
            }
            binding.txtUser.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) binding.txtUser.showDropDown()
            }
        }


    }

    /**
     * Forwards an outside click to both search bars.
     */
    override fun onPartySearchViewOutSideClick() {
        binding.lookUpParty.outSideClick()
        binding.articleSearchBar.outSideClick()
    }
}
