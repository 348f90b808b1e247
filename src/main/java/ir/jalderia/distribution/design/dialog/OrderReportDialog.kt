/*
 * Shows a filter dialog for order reports and opens the general or detailed report activity with
 * the chosen filters. Parties and, in detail mode, articles are picked through search bars and
 * kept both as chips and in two lists. Four date fields read and write their values through the
 * view model, so the dates survive recreation and are restored when the views are set up. On
 * accept, the date ranges and buy/sale choice are checked before every filter is packed into the
 * Intent extras.
 */
package ir.jalderia.distribution.design.dialog

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import com.mohamadamin.persianmaterialdatetimepicker.ProjectType
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar
import ir.jalderia.distribution.R
import ir.jalderia.distribution.activities.OrderDetailReportActivity
import ir.jalderia.distribution.activities.OrderReportActivity
import ir.jalderia.distribution.adapters.TSearchArticleImpl
import ir.jalderia.distribution.adapters.TSearchPartyImpl
import ir.jalderia.distribution.databinding.DialogOrderReportBinding
import ir.jalderia.distribution.databinding.ItemChipBinding
import ir.jalderia.distribution.design.dialog.base.BaseDialog
import ir.jalderia.distribution.enums.SendOrderStatus
import ir.jalderia.distribution.utils.ConstantValues
import ir.jalderia.distribution.utils.Utils
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.design.utils.DateUtils
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateConverter
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateModel
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.component.DrawablePosition
import ir.jalderia.tncFramework.dataprovider.Party
import java.io.Serializable
import java.util.Date

/**
 * hasDetail, set in onCreate, decides the title, whether the article search is shown, the target
 * activity and whether articles are sent.
 */
class OrderReportDialog : BaseDialog<DialogOrderReportBinding>() {
    companion object {
        private const val ARG_PARAM1 = "param1"

        /**
         * The flag travels in the arguments bundle, so create instances here; onCreate reads it
         * back with requireArguments, which throws when no arguments were set.
         */
        fun newInstance(hasDetail: Boolean): OrderReportDialog {
            return OrderReportDialog().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_PARAM1, hasDetail)
                }
            }
        }
    }

    /**
     * Holds only the most recently opened picker, so onPause can dismiss it.
     */
    private var datePickerDialog: DatePickerDialog? = null
    private var hasDetail = false
    /**
     * Half the screen height in pixels, with integer division: 1920 gives 960 and 1921 also gives
     * 960.
     */
    private var screenHeight = 0
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: FilteredReportDialogVM
    /**
     * Each list mirrors the chips in its layout; items are added with a chip and removed when that
     * chip's close icon is tapped.
     */
    private val selectedParties = ArrayList<Party>()
    private val selectedArticles = ArrayList<Article>()

    /**
     * Closes the open date picker when the dialog pauses.
     */
    override fun onPause() {
        super.onPause()
        datePickerDialog?.dismiss()
    }

    override fun createBindingInstance(): DialogOrderReportBinding {
        return DialogOrderReportBinding.inflate(layoutInflater)
    }

    override fun getDialogTitle(): String {
        return getString(if (hasDetail) R.string.str_order_report_detail else R.string.str_order_report_general)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stored here and applied in setupViews as the scroll view's maximum height.
        screenHeight = (Utils.getScreenHeight(requireActivity()) / 2)
        hasDetail = requireArguments().getBoolean(ARG_PARAM1)

        // Scoped to this dialog, so the dates and flags it holds outlive a configuration change
        // and setupViews shows them again.
        viewModel = ViewModelProvider(this)[FilteredReportDialogVM::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must already exist here; setupViews reads its dates and flags before any
        // listener is attached.
        setupViews()
        handleObserve()
        handleButtons()
    }

    /**
     * Passes an outside touch to both search bars, including the article bar that is hidden in
     * general mode.
     */
    override fun onPartySearchViewOutSideClick() {
        binding.lookUpParty.outSideClick()
        binding.articleSearchBar.outSideClick()
    }

    private fun handleObserve() {
        // Each new party list builds a fresh adapter and adds fresh observers to that adapter's
        // LiveData, all tied to the view lifecycle.
        viewModel.partyList.observe(viewLifecycleOwner) { list ->
            val tSearchParty = TSearchPartyImpl(requireActivity(), list)
            binding.lookUpParty.setOnPartyAdapterResultListener(tSearchParty)

            tSearchParty.selectedParty.observe(viewLifecycleOwner) { party: Party? ->
                if (party != null) {
                    // Duplicates are found with contains, so the check depends on how Party
                    // defines equality.
                    if (!selectedParties.contains(party)) {
                        selectedParties.add(party)
                        addChip(party)
                    } else Messages.showMessage(binding.root, R.string.errorDuplicateParty)


                    // Resets the selection after each pick; the null check above ignores null
                    // values.
                    binding.lookUpParty.setSelectedItem(null)
                }
            }

            tSearchParty.partySelectionFullStr.observe(viewLifecycleOwner) { selectedParty: String? ->
                with(binding.lookUpParty) {
                    // Clears the typed text and shows the adapter's selection string as the hint.
                    setQuery("", true)
                    queryHint = selectedParty
                }
            }
        }

        // Works like the party block: a new adapter and new observers for each emitted article
        // list.
        viewModel.articleList.observe(viewLifecycleOwner) { list ->
            val articleImpl = TSearchArticleImpl(requireActivity(), list)
            binding.articleSearchBar.setOnArticleAdapterResultListener(articleImpl)

            articleImpl.selectedArticle.observe(viewLifecycleOwner) { article: Article? ->
                if (article != null) {
                    if (!selectedArticles.contains(article)) {
                        selectedArticles.add(article)
                        addChipArticle(article)
                    } else Messages.showMessage(binding.root, R.string.errorDuplicateCommodity)

                    binding.articleSearchBar.setSelectedItem(null)
                }
            }

            articleImpl.articleSelectionFullStr.observe(viewLifecycleOwner) { selectedArticle: String? ->
                with(binding.articleSearchBar) {
                    setQuery("", true)
                    queryHint = selectedArticle
                }
            }
        }
    }

    private fun setupViews() {
        // The hint is formatted with the view model's party search type.
        binding.lookUpParty.queryHint = getString(
            R.string.str_lookup_party_hint, viewModel.partySearchType
        )
        // The article label comes from shared preferences and falls back to the default article
        // title string.
        binding.articleSearchBar.queryHint = getString(
            R.string.str_lookup_article_hint,
            GlobalClass.sharedpreferences.getString(
                ConstantValues.ARTICLE_SELECTION, getString(R.string.str_article_title)
            )
        )

        // Articles are only used by the detailed report, so the whole article search row is hidden
        // otherwise.
        if (!hasDetail) binding.linearSearchArticle.visibility = View.GONE

        with(binding.edtOrderDataTo) {
            // The field is left empty when the view model holds no date, since the close icon
            // below can set this field to null.
            viewModel.dateTo1?.let { setTextToEdtDate(this, it) }

            // Opens the picker at the stored date, or at today when none is stored, and writes the
            // picked date back to the view model.
            setOnClickListener {
                onDateClick(this, viewModel.dateTo1) {
                    viewModel.dateTo1 = it
                }
            }

            // The close icon sits in the right drawable slot, so only a tap there clears the text,
            // the icon and the stored date.
            setDrawableClickListener { target: DrawablePosition ->
                if (target == DrawablePosition.RIGHT) {
                    removeCloseIcon(this)
                    viewModel.dateTo1 = null
                }
            }
        }

        // Same pattern as the field above, bound to dateFrom1.
        with(binding.edtOrderDataFrom) {
            viewModel.dateFrom1?.let { setTextToEdtDate(this, it) }

            setOnClickListener {
                onDateClick(this, viewModel.dateFrom1) {
                    viewModel.dateFrom1 = it
                }
            }

            setDrawableClickListener { target: DrawablePosition ->
                if (target == DrawablePosition.RIGHT) {
                    removeCloseIcon(this)
                    viewModel.dateFrom1 = null
                }
            }
        }

        // Same pattern for the delivery range, bound to dateTo2.
        with(binding.edtDeliverDataTo) {
            viewModel.dateTo2?.let { setTextToEdtDate(this, it) }

            setOnClickListener {
                onDateClick(this, viewModel.dateTo2) {
                    viewModel.dateTo2 = it
                }
            }

            setDrawableClickListener { target: DrawablePosition ->
                if (target == DrawablePosition.RIGHT) {
                    removeCloseIcon(this)
                    viewModel.dateTo2 = null
                }
            }
        }

        // Same pattern, bound to dateFrom2.
        with(binding.edtDeliverDataFrom) {
            viewModel.dateFrom2?.let { setTextToEdtDate(this, it) }

            setOnClickListener {
                onDateClick(this, viewModel.dateFrom2) {
                    viewModel.dateFrom2 = it
                }
            }

            setDrawableClickListener { target: DrawablePosition ->
                if (target == DrawablePosition.RIGHT) {
                    removeCloseIcon(this)
                    viewModel.dateFrom2 = null
                }
            }
        }

        // The checkbox row is hidden but its checkboxes are still set from the view model, and the
        // accept check still reads them.
        if (viewModel.ifOneOrderIsVisible) {
            binding.linearChb.visibility = View.GONE
            with(binding.chbReportBuyOrder) {
                isChecked = viewModel.isOrderBuyReportVisible
            }

            with(binding.chbReportSaleOrder) {
                isChecked = viewModel.isOrderSaleReportVisible
            }
        }

        // Keeps the scrollable filter area within half the screen.
        binding.scrollDialog.maxHeight = screenHeight
    }

    /**
     * Shows the date in Persian form and adds the close icon, so any filled field can be cleared.
     */
    private fun setTextToEdtDate(edt: TEditText, date: Date) {
        edt.setText(DateUtils.getPersianSmartDate(date))
        putCloseIcon(edt)
    }

    /**
     * The picker is seeded from a PersianCalendar that holds the current date or, when that is
     * null, now.
     */
    private fun onDateClick(edt: TEditText, currentDate: Date?, selectedDate: (date: Date) -> Unit) {
        var c = PersianCalendar()
        if (currentDate != null) c.time = currentDate
        datePickerDialog = DatePickerDialog.newInstance(
            c.persianYear, c.persianMonth, c.persianDay, ProjectType.DISTRIBUTION
        ) { view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
            // the picker's month is zero-based
            val dt = PersianDateConverter().toGregorianDate(
                PersianDateModel(
                    year,
                    monthOfYear + 1,
                    dayOfMonth
                )
            )
            // The view model is updated before the field text, so the stored date and the visible
            // text stay in step.
            selectedDate.invoke(dt)
            setTextToEdtDate(edt, dt)
        }
        // Shown on the activity's fragment manager, not the dialog's own child manager.
        datePickerDialog?.show(requireActivity().supportFragmentManager, "DATE_PICKER_DIALOG")
    }

    /**
     * The icon goes in the right slot, the only slot the drawable click listeners react to.
     */
    private fun putCloseIcon(view: EditText) {
        val closeIcon = ResourcesCompat.getDrawable(resources, R.drawable.vector_round_close_red, null)
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, closeIcon, null)
    }

    /**
     * Clears both the text and all compound drawables; the caller resets the stored date.
     */
    private fun removeCloseIcon(edt: EditText) {
        edt.setText("")
        edt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    /**
     * The chip's root view carries the party as its tag, and the close listener removes it again
     * from that tag.
     */
    private fun addChip(party: Party) {
        val chipBinding = ItemChipBinding.inflate(layoutInflater)
        chipBinding.root.tag = party
        chipBinding.chip.text = party.getName()

        chipBinding.chip.setOnCloseIconClickListener {
            binding.selectedPartiesLayout.removeView(chipBinding.root)
            // remove drops the first element equal to the tagged party and uses the same equality
            // as the duplicate check.
            selectedParties.remove(chipBinding.root.tag as Party)
        }

        binding.selectedPartiesLayout.addView(chipBinding.root)
    }

    /**
     * Works like addChip but for articles, using the article layout and list.
     */
    private fun addChipArticle(article: Article) {
        val chipBinding = ItemChipBinding.inflate(layoutInflater)
        chipBinding.root.tag = article
        chipBinding.chip.text = article.title

        chipBinding.chip.setOnCloseIconClickListener {
            binding.selectedArticle.removeView(chipBinding.root)
            selectedArticles.remove(chipBinding.root.tag as Article)
        }

        binding.selectedArticle.addView(chipBinding.root)
    }

    private fun handleButtons() {
        binding.btnCancelDialog.setOnClickListener { dismiss() }

        // Validation runs in order and stops at the first failure, so only one message is shown.
        binding.btnAcceptDialog.setOnClickListener {
            //1. فیلتر بین تاریخ اظهار داده شده یا خالی است یا از تاریخ کمتر از تا تاریخ است
            if (viewModel.dateFrom1 != null && viewModel.dateTo1 != null &&
                viewModel.dateFrom1!!.after(viewModel.dateTo1)
            ) {
                // From day 10 and to day 5 fails here; equal dates pass because after returns
                // false.
                Messages.showMessage(binding.root, R.string.msgFromDateLsToDate)
                return@setOnClickListener
            }

            //2. فیلتر بین تاریخ تحویل تعیین شده یا خالی است یا از تاریخ کمتر از تا تاریخ است
            if (viewModel.dateFrom2 != null && viewModel.dateTo2 != null &&
                viewModel.dateFrom2!!.after(viewModel.dateTo2)
            ) {
                Messages.showMessage(binding.root, R.string.msgFromDateLsToDate)
                return@setOnClickListener
            }

            //3. حداقل یک مورد از فیلتر نوع سفارش انتخاب شده باشد
            val buy = binding.chbReportBuyOrder.isChecked
            // The checkboxes are read even when their row is hidden, in which case their values
            // come from the view model.
            val sale = binding.chbReportSaleOrder.isChecked

            // With both boxes unchecked no report opens.
            if (!buy && !sale) {
                Messages.showMessage(
                    binding.root,
                    R.string.msg_choosing_at_least_one_item_is_required
                )
                return@setOnClickListener
            }

            // Detail mode opens OrderDetailReportActivity; otherwise OrderReportActivity.
            val cls = if (hasDetail) OrderDetailReportActivity::class.java
            else OrderReportActivity::class.java

            // The party list is always sent, even when empty; the article list is sent only in
            // detail mode; a date extra is put only when its date is set.
            val intent = Intent(requireContext(), cls).apply {
                //ارسال مشتریان انتخاب شده
                putExtra("REPORT_PARTY", selectedParties as Serializable)

                //ارسال کالاهای انتخاب شده
                if (hasDetail) putExtra("REPORT_ARTICLE", selectedArticles as Serializable)

                //ارسال تاریخ اظهار از تاریخ
                viewModel.dateFrom1?.let { date ->
                    putExtra("REPORT_DATE_FROM", DateUtils.dateToFromDate(date))
                }

                //ارسال تاریخ اظهار تا تاریخ
                viewModel.dateTo1?.let { date ->
                    putExtra("REPORT_DATE_TO", DateUtils.dateToUntilDate(date))
                }

                //ارسال تاریخ از تاریخ تحویل
                viewModel.dateFrom2?.let { date ->
                    putExtra("REPORT_DELIVERY_DATE_FROM", DateUtils.dateToFromDate(date))
                }

                //ارسال تاریخ تا تاریخ تحویل
                viewModel.dateTo2?.let { date ->
                    putExtra("REPORT_DELIVERY_DATE_TO", DateUtils.dateToUntilDate(date))
                }

                //ارسال نوع سفارش
                putExtra("REPORT_BUY", buy)
                // Both flags are sent, and at least one is true after the check above.
                putExtra("REPORT_SALE", sale)

                //ارسال وضعیت کلی سفارش
                val res: Int =
                    if (binding.rbNotOrderConvertedToInvoice.isChecked) SendOrderStatus.NOT_CONVERTED_TO_INVOICE.ordinal
                    else if (binding.rbOrderConvertedToInvoice.isChecked) SendOrderStatus.CONVERTED_TO_INVOICE.ordinal
                    else SendOrderStatus.ALL_ORDERS.ordinal

                // The not-converted radio wins over the converted one, and neither checked means
                // all orders; the enum ordinal is sent, so reordering SendOrderStatus changes the
                // meaning.
                putExtra("REPORT_DETECT_IS_GENERAL", res)
            }

            // The dialog stays open after launching; only cancel dismisses it here.
            startActivity(intent)
        }
    }
}
