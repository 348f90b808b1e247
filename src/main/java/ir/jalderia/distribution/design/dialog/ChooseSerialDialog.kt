/*
 * Shows the serials of one invoice row as a checklist, turns the number of ticked serials into the
 * row amount, and hands that amount to the hosting activity. newInstance packs the row, its row
 * status, the invoice type and a gift flag into arguments. onCreate turns these into
 * SerialDialogVm and ChangeAmountViewModel. onViewCreated then wires the views, observers and
 * listeners. Ticking a serial recounts every checked serial in the view model's list. That count
 * goes into the total field and to ChangeAmountViewModel. On confirm, an emission of
 * updateDtlEntity sends the total and the serial list to either the normal or the gift callback,
 * and then the dialog closes.
 */
package ir.jalderia.distribution.design.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.DialogChooseSerialBinding
import ir.jalderia.distribution.databinding.ItemSerialBinding
import ir.jalderia.distribution.design.OnAmountSelectListener
import ir.jalderia.distribution.design.dialog.base.BaseDialog
import ir.jalderia.distribution.design.invoicelogic.gallery.GalleryArticle
import ir.jalderia.distribution.enums.DtlRowStatus
import ir.jalderia.distributionrestaurantlibrary.Constant
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtlSerial
import ir.jalderia.distributionrestaurantlibrary.design.invoicelogic.gallery.AmountModel
import ir.jalderia.distributionrestaurantlibrary.design.utils.DateUtils
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toDoubleOrZero
import ir.jalderia.distributionrestaurantlibrary.utils.ViewUtils
import ir.jalderia.distributionrestaurantlibrary.utils.showOrGone
import ir.jalderia.tncFramework.Utils
import ir.jalderia.tncFramework.baseclass.GlobalClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChooseSerialDialog : BaseDialog<DialogChooseSerialBinding>() {


    /**
     * Assigned in onCreate, so touching it before then throws; the inner adapter also reads its
     * list to count checked serials.
     */
    lateinit var viewModel: SerialDialogVm
    /**
     * Built from viewModel.dtlEntity, so it must be created after viewModel.
     */
    private lateinit var changeAmountViewModel: ChangeAmountViewModel
    private var invoiceType: InvoiceType = InvoiceType.NONE
    /**
     * The pending debounced filter; each text change cancels it before starting a new one.
     */
    private var searchJob: Job? = null
    /**
     * Stays null unless the host context implements OnAmountSelectListener; in that case the
     * select button only closes the dialog.
     */
    private var onAmountSelectListener: OnAmountSelectListener? = null
    private var dtlRowStatus: DtlRowStatus? = null
    /**
     * Taken from the row entity, 0 when it has none, and sent back with the amount so the host can
     * match the row.
     */
    private var rowNumber: Int = 0
    private var isGift: Boolean = false
    /**
     * Replaced on every non-empty list emission and null before the first one, so the safe calls
     * on it do nothing until then.
     */
    var adapter: SerialAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnAmountSelectListener) {
            onAmountSelectListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read on every onCreate: a dialog rebuilt after a configuration change gets its view
        // models back from viewModelStore without the factory running again.
        val args = arguments!!
        isGift = requireArguments().getBoolean(ARG_IS_GIFT,false)
        // The entity may come out null here, but the !! below throws in that case; the invoice
        // type cast also throws when its key is missing.
        val entityDtl = args.getSerializable(ARG_ENTITY_DTL) as DtlEntity?
        dtlRowStatus = args.getSerializable(ARG_DTL_ROW_STATUS) as DtlRowStatus?
        invoiceType = args.getSerializable("INVOICE_TYPE_EXTRA") as InvoiceType

        rowNumber = entityDtl!!.rowNumber ?: 0
        // The factory only builds SerialDialogVm; asking it for any other class throws
        // IllegalArgumentException.
        viewModel = ViewModelProvider(
            viewModelStore,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    if (!modelClass.isAssignableFrom(SerialDialogVm::class.java)) {
                        throw IllegalArgumentException(
                            "ViewModel class is different than ArtClassDialogVm"
                        )
                    } else {
                        return SerialDialogVm(
                            dtlEntity = entityDtl,
                            invoiceType = invoiceType
                        ) as T
                    }
                }
            }
        )[SerialDialogVm::class.java]


        changeAmountViewModel = ViewModelProvider(viewModelStore,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    if (!modelClass.isAssignableFrom(ChangeAmountViewModel::class.java))
                        throw IllegalArgumentException("ViewModel is not ChangeAmountViewModel")
                    return ChangeAmountViewModel(
                        article = viewModel.dtlEntity.article,
                        amount = viewModel.dtlEntity.amount,
                        secondAmount = viewModel.dtlEntity.secondamount.toDoubleOrZero(),
                        thirdAmount = viewModel.dtlEntity.thirdamount.toDoubleOrZero(),
                        invoiceType = invoiceType
                    ) as T
                }
            }
        )[ChangeAmountViewModel::class.java]
    }


    /**
     * Views are configured before the observers run, and the observers before the listeners, so
     * the first list emission finds the checkbox and guarantee switch already set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        handleObserve()
        handleListener()
    }

    private fun setupViews() {
        // NOT_SHOW_ACTIVE_CHB ticks the new-row checkbox. SHOW_CHB_ONE_ROW makes it visible and
        // leaves its state alone. NOT_SHOW_CHB_MORE_THAN_ONE_ROW ticks it and shows the extra
        // notice. A null status changes nothing. The checkbox state later becomes isNewRow.
        when (dtlRowStatus) {
            DtlRowStatus.NOT_SHOW_ACTIVE_CHB -> {
                binding.chbNewRowArticle.isChecked = true
            }

            DtlRowStatus.SHOW_CHB_ONE_ROW -> {
                binding.chbNewRowArticle.visibility = View.VISIBLE
            }

            DtlRowStatus.NOT_SHOW_CHB_MORE_THAN_ONE_ROW -> {
                binding.chbNewRowArticle.isChecked = true
                binding.txtAddNewRowToInvoiceList.visibility = View.VISIBLE
            }

            else -> {}
        }

        // The guarantee switch is a shared preference, so its state carries over to later dialogs;
        // toggling saves it and redraws the current adapter.
        val sGuarantee: Boolean = GlobalClass.sharedpreferences.getBoolean(Constant.SHOW_GUARANTEE_INFO, false)
        binding.switchGuarantee.isChecked = sGuarantee
        binding.switchGuarantee.setOnCheckedChangeListener { _, value ->
            GlobalClass.sharedpreferences.edit { putBoolean(Constant.SHOW_GUARANTEE_INFO,value) }
            adapter?.toggleShowGuarantee(value)
        }

        ViewUtils.setViewDarkWhite(binding.edTotalItem)
    }


    private fun handleObserve() {
        // Each emission builds a fresh adapter and layout manager over the full list, which drops
        // any search filter in effect. The row amount is then written to the total field in both
        // branches; a null amount leaves the field unchanged.
        viewModel.invoiceDtlSerialList.observe(viewLifecycleOwner) { list ->
            if (list.isNotEmpty()) {
                binding.rcvSerialList.visibility = View.VISIBLE
                binding.txtEmptyListMessage.visibility = View.GONE
                val sGuarantee: Boolean = GlobalClass.sharedpreferences.getBoolean(Constant.SHOW_GUARANTEE_INFO, false)

                adapter = SerialAdapter(
                    invoiceDtlSerialList = list,
                    showGuaranteeInfo = sGuarantee
                )
                binding.rcvSerialList.layoutManager = LinearLayoutManager(
                    requireContext(), LinearLayoutManager.VERTICAL, false
                )
                binding.rcvSerialList.adapter = adapter

            } else {
                binding.rcvSerialList.visibility = View.GONE
                binding.txtEmptyListMessage.visibility = View.VISIBLE
            }

            viewModel.dtlEntity.amount?.let {
                binding.edTotalItem.setText(Utils.formatNumber(it))
            }
        }

        // The amount comes from the total field as it reads when the emission arrives, not from
        // the entity. isGift picks which callback receives it, and the dialog closes after either
        // one.
        viewModel.updateDtlEntity.observe(viewLifecycleOwner) {
            if(!isGift) {
                onAmountSelectListener!!.onAmountSelected(
                    article = it.article,
                    amountModel = AmountModel.Builder()
                        .amount(binding.edTotalItem.doubleValue)
                        .invoiceDtlSerials(it.tempInvoiceDtlSerialList)
                        .build(),
                    rowNumber = rowNumber,
                    isNewRow = binding.chbNewRowArticle.isChecked,
                    metricDeliveryDay = null
                )
            }else{
                onAmountSelectListener!!.onGiftAmountSelected(galleryArticle = GalleryArticle.Builder(it.article).giftAmountModel(
                    AmountModel.Builder().amount(binding.edTotalItem.doubleValue).invoiceDtlSerials(it.tempInvoiceDtlSerialList).build()
                    ).isNewRow(binding.chbNewRowArticle.isChecked).isGift(true).build())
            }
            dismiss()
        }

        // Only messages whose content is not yet handled reach the toast.
        viewModel.message.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                Messages.showToast(requireContext(), it.asString(requireContext()))
            }
        }
    }

    private fun handleListener() {
        binding.searchSerial.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            // Empty text restores the full list at once. Other text waits 300 ms and is dropped if
            // another keystroke cancels it first. For example, typing "12" and then "123" quickly
            // filters only by "123".
            override fun afterTextChanged(s: Editable?) {
                searchJob?.cancel()
                val text = s?.toString() ?: ""
                if (s.isNullOrEmpty()) {
                    viewModel.invoiceDtlSerialList.value?.let {
                        adapter?.setNewList(it)
                    }
                } else {
                    // debounce typing before filtering
                    searchJob = lifecycleScope.launch {
                        delay(300)
                        viewModel.invoiceDtlSerialList.value?.let {
                            // The match is a case-sensitive contains on the article serial,
                            // falling back to the row's own serial. A row with neither is left
                            // out.
                            val listFiltered = it.filter {
                                (it.articleSerial?.serial ?: it.serial)?.contains(
                                    text
                                ) == true
                            }
                            adapter?.setNewList(listFiltered)
                        }
                    }

                }
            }
        })

        // When there is no listener, confirming would have nowhere to report, so the button only
        // closes the dialog.
        binding.btnSelect.setOnClickListener {
            if (onAmountSelectListener == null) {
                dismiss()
                return@setOnClickListener
            }

            // An exact zero total is refused with a warning and nothing is confirmed.
            if (binding.edTotalItem.doubleValue == 0.00) {
                Messages.showMessage(binding.root, getString(R.string.warn_zero_amount))
                return@setOnClickListener
            }

            viewModel.onBtnConfirmClick()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun getDialogTitle(): String {
        return getString(R.string.dialog_title_article_serial)
    }

    override fun setBackgroundColorDialog(): Int {
        return R.color.color_background_gray
    }

    override fun createBindingInstance(): DialogChooseSerialBinding {
        return DialogChooseSerialBinding.inflate(layoutInflater)
    }

    /**
     * Inner so it can reach the dialog's binding, view models and inflater. Its list may be a
     * filtered subset, but filter keeps the same objects, so a tick made while filtering also
     * marks the item in the view model's full list.
     */
    inner class SerialAdapter(
        private var invoiceDtlSerialList: List<InvoiceDtlSerial>,
        showGuaranteeInfo: Boolean
    ) : RecyclerView.Adapter<SerialAdapter.ViewHolder>() {

        private var showGuarantee: Boolean = showGuaranteeInfo
        
        /**
         * Rebinds every row so the guarantee rows appear or vanish at once.
         */
        fun toggleShowGuarantee(showGuarantee: Boolean) {
            this.showGuarantee = showGuarantee
            notifyDataSetChanged()
        }

        /**
         * Used by the search; notifyDataSetChanged rebinds every row against the new list.
         */
        fun setNewList(invoiceDtlSerialList: List<InvoiceDtlSerial>) {
            this.invoiceDtlSerialList = invoiceDtlSerialList
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemSerialBinding.inflate(layoutInflater, parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun getItemCount(): Int {
            return invoiceDtlSerialList.size
        }

        inner class ViewHolder(private val itemBinding: ItemSerialBinding) :
            RecyclerView.ViewHolder(itemBinding.root) {

            /**
             * The listener is attached once per holder. bind setting isChecked also fires it when
             * the state differs, which writes the same value back and recounts.
             */
            init {
                itemBinding.checkbox.setOnCheckedChangeListener { _, isChecked ->
                    invoiceDtlSerialList[absoluteAdapterPosition].isChecked = isChecked
                    // Counts checked items across the whole view model list, including ones hidden
                    // by the filter. For example, 3 ticked out of 5 gives 3.0, which is shown
                    // formatted and passed to onAmountChanged. With no list, the count stays 0.
                    var count = 0.0
                    viewModel.invoiceDtlSerialList.value?.let {
                        count = it.count { it.isChecked }.toDouble()
                    }
                    binding.edTotalItem.setText(
                        Utils.formatNumber(count)
                    )
                    changeAmountViewModel.onAmountChanged(count)
                }
            }

            /**
             * The title prefers the linked article serial and falls back to the row's own serial.
             */
            fun bind(position: Int) {
                val element = invoiceDtlSerialList[position]
                itemBinding.checkbox.isChecked = element.isChecked
                val title = element.articleSerial?.serial ?: element.serial
                itemBinding.txtTitle.text = title

                // While the guarantee section is hidden, its text fields are not updated.
                itemBinding.guaranteeContainer.showOrGone(showGuarantee)
                itemBinding.guaranteeDivider.showOrGone(showGuarantee)

                if (showGuarantee) {
                   // Each guarantee field prefers the article serial's value and otherwise uses
                   // the row's own. A missing date, duration or guarantor is shown as empty text.
                   val buyDate = element.articleSerial?.buyDate ?: element.buyDate
                   itemBinding.txtDate.text = buyDate?.let { DateUtils.getPersianShortDate(it) }?:""
                   itemBinding.txtDuration.text = (element.articleSerial?.duration?:
                   element.duration)?.toString()?:""
                   itemBinding.txtGuarantor.text = element.articleSerial?.guarantor?:
                   element.guarantor?: ""
               }
            }
        }
    }

    /**
     * Argument keys shared by newInstance and onCreate; the invoice type key is a literal that
     * appears in both places.
     */
    companion object {
        private const val ARG_ENTITY_DTL = "ARG_ENTITY_DTL"
        private const val ARG_DTL_ROW_STATUS = "ARG_DTL_ROW_STATUS"
        private const val ARG_IS_GIFT = "ARG_IS_GIFT"

        @JvmStatic
        fun newInstance(
            entityDtl: DtlEntity,
            dtlRowStatus: DtlRowStatus,
            invoiceType: InvoiceType,
            isGift: Boolean
        ): ChooseSerialDialog =
            ChooseSerialDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_ENTITY_DTL, entityDtl)
                    putSerializable(ARG_DTL_ROW_STATUS, dtlRowStatus)
                    putSerializable("INVOICE_TYPE_EXTRA", invoiceType)
                    putBoolean(ARG_IS_GIFT,isGift)
                }
            }
    }
}
