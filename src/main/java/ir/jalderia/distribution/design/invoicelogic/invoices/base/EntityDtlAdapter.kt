/*
 * Shows the detail rows of one invoice-like entity in a RecyclerView and writes the user's edits
 * back into the shared DtlEntity list. Each row has a collapsed and an expanded layout. Listeners
 * on the view holder read the row's entry when an event fires, change its amount, price or
 * discount, and report the change through EntityDtlCallback. The adapter keeps one selected
 * position, shown with an accent stroke, and can scroll to a row found by article code and row
 * number. Scrolling needs the adapter to be attached first, because attachment is what stores the
 * RecyclerView.
 */
package ir.jalderia.distribution.design.invoicelogic.invoices.base

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import ir.jalderia.distribution.CalcArticleStore
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.ItemEntityDtlBinding
import ir.jalderia.distribution.databinding.ItemEntityDtlClosedBinding
import ir.jalderia.distribution.design.customviews.InputFilterMinMax
import ir.jalderia.distribution.utils.DetermineArticlePrice
import ir.jalderia.distributionrestaurantlibrary.DialogListItemModel
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.MetricDeliveryDay
import ir.jalderia.distributionrestaurantlibrary.design.calculators.AmountCalculatorFactory
import ir.jalderia.distributionrestaurantlibrary.design.utils.NumberUtils
import ir.jalderia.distributionrestaurantlibrary.enums.DiscountType
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import ir.jalderia.distributionrestaurantlibrary.utils.UIUtils
import ir.jalderia.distributionrestaurantlibrary.utils.Utils
import ir.jalderia.distributionrestaurantlibrary.utils.showOrGone
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Settings
import java.io.Serializable

/**
 * entityDtlList is the caller's mutable list. setNewList refills that same instance, so the caller
 * and the adapter always see the same entries. callback may be null, but the price, option, unit
 * and delivery-day paths force-unwrap it, so it must be set before those can fire.
 */
class EntityDtlAdapter(
    private val entityId: Long,
    private val entityDtlList: MutableList<DtlEntity>,
    private val options: Options,
    private val callback: EntityDtlCallback?
) : RecyclerView.Adapter<EntityDtlAdapter.EntityDtlViewHolder>() {

    private var isUsingBoxPriceOld = false
    var isNewDtl = false;
    private var recyclerView: RecyclerView? = null


    /**
     * Built once from the invoice type. bind uses it to work out the stock figure shown when
     * inventory display is on.
     */
    private val calcArticleStore: CalcArticleStore =
        CalcArticleStore(options.invoiceType)

    /**
     * A value of -1 means no row is selected. setSelectionDtl and bind compare against it to
     * choose the stroke color.
     */
    private var selectedDtlPos = -1
    /**
     * Filled in onCreateViewHolder. bind force-unwraps it for color lookups, which works because
     * RecyclerView always creates a holder before binding one.
     */
    private var context: Context? = null
    private var showArticleInventory = false


    init {
        setShowInventoryAndPriceStatus()
    }

    /**
     * Rereads the stock-visibility setting each time it runs. It redraws every row only when
     * fromSetting is true; the init block calls it with false, because the adapter has no rows
     * shown yet.
     */
    fun setShowInventoryAndPriceStatus(
        fromSetting: Boolean = false
    ) {
        showArticleInventory = Settings.isAllowShowArticleStockEnabled()
        if (fromSetting) {
            notifyDataSetChanged()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EntityDtlViewHolder {
        context = parent.context
        return EntityDtlViewHolder(
            ItemEntityDtlBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: EntityDtlViewHolder,
        position: Int
    ) {
        holder.bind(position)
    }

    override fun getItemCount(): Int = entityDtlList.size

    /**
     * Replaces the contents in place rather than swapping the reference, so the constructor's list
     * object stays shared. When isNewDtl is set, the flag is cleared and the last row is selected
     * and scrolled to. That scroll is issued before notifyDataSetChanged, and it needs
     * recyclerView to be attached.
     */
    fun setNewList(newList: List<DtlEntity>) {
        entityDtlList.clear()
        entityDtlList.addAll(newList)
        if (isNewDtl) {
            isNewDtl = false;
            scrollToSelectedPosition(entityDtlList.size - 1)
        }

        notifyDataSetChanged()
    }

    /**
     * Copies value and index from the article's selectedPriceType into the entry, but only when
     * one is set. The row is redrawn in either case. The entry is found by indexOf, so it must be
     * an element of entityDtlList.
     */
    fun onPartyPriceChanged(dtlEntity: DtlEntity) {
        val partyPriceList = dtlEntity.article.selectedPriceType
        partyPriceList?.let {
            dtlEntity.price = it.value
            dtlEntity.priceIndex = it.index
        }
        notifyItemChanged(entityDtlList.indexOf(dtlEntity))
    }

    /**
     * Public entry for a price picked from outside the row. It updates the model and notifies
     * through onPriceChanged, then rebinds the row so the price field and total show the new
     * value.
     */
    fun onPriceSelected(dtlEntity: DtlEntity, price: Double) {
        onPriceChanged(dtlEntity, price)
        notifyItemChanged(
            entityDtlList.indexOf(dtlEntity)
        )
    }

    /**
     * Shared by the dialog path and the typed-price path. The per-unit price is copied into every
     * temporary attribute entry so they stay in step with the row. The callback is force-unwrapped
     * here, so a null callback fails at this point.
     */
    private fun onPriceChanged(dtlEntity: DtlEntity, newPerPrice: Double) {
        dtlEntity.price = newPerPrice
        dtlEntity.tmpDtlAttributes?.forEach { tmpDtlAttr ->
            tmpDtlAttr.selectedPrice = newPerPrice
        }
        callback!!.onDtlEntityChanged(dtlEntity)
    }

    /**
     * Rebinds both the old and the new position so the accent stroke moves instead of piling up.
     * For example, going from 3 to 5 rebinds rows 3 and 5, and bind then colors only row 5. Row -1
     * is skipped, because it means nothing was selected.
     */
    fun setSelectionDtl(position: Int) {
        val previousPos = selectedDtlPos
        selectedDtlPos = position
        if (previousPos != -1)
            notifyItemChanged(previousPos)
        notifyItemChanged(selectedDtlPos)
    }

    /**
     * Returns the first index whose article code matches, where a null rowNumber accepts any row
     * number. For example, with [A row1, B row1, A row2], the lookup ("A", 2) gives 2, ("A", null)
     * gives 0, and ("C", 1) gives -1.
     */
    private fun getDtlEntityPosition(
        articleCode: String,
        rowNumber: Int?
    ): Int {
        entityDtlList.forEachIndexed { index, entity ->
            if (entity.article.code == articleCode) {
                if (rowNumber == null || rowNumber == entity.rowNumber) {
                    return index
                }
            }
        }
        return -1
    }


    /**
     * Stores the chosen delivery day on the matching entry and redraws only that row. An empty
     * list or a lookup with no match leaves everything unchanged.
     */
    fun setMetricDeliveryDay(
        article: Article,
        metricDeliveryDay: MetricDeliveryDay?,
        rowNumber: Int?
    ) {


        if (entityDtlList.isEmpty()) {
            return;
        }

        val articleCode = article.code
        val dtlPosition = getDtlEntityPosition(
            articleCode,
            rowNumber
        )

        if (dtlPosition < 0) {
            return
        }

        val dtlEntity = entityDtlList[dtlPosition]
        dtlEntity.metricDeliveryDay = metricDeliveryDay

        notifyItemChanged(dtlPosition)
    }

    /**
     * Selects and scrolls to the matching row. When no row matches, it falls back to position 0.
     */
    fun getPositionForScroll(
        articleCode: String,
        rowNumber: Int
    ) {
        val dtlPosition = getDtlEntityPosition(
            articleCode,
            rowNumber
        )
        scrollToSelectedPosition(if (dtlPosition == -1) 0 else dtlPosition)
    }

    /**
     * Selection comes first so the accent stroke is already right when the row comes into view.
     * recyclerView is force-unwrapped, so this only works after onAttachedToRecyclerView.
     */
    private fun scrollToSelectedPosition(position: Int) {

        setSelectionDtl(position)
        recyclerView!!.scrollToPosition(position)

    }

    fun setIsUseBoxPriceOld(isUseBoxPrice: Boolean) {
        isUsingBoxPriceOld = isUseBoxPrice
    }

    /**
     * Actions the adapter hands to its host. The dialog-opening methods receive the DtlEntity of
     * the tapped row, and onDtlEntityChanged is called after every amount, price or discount edit
     * made in the row.
     */
    interface EntityDtlCallback {
        fun onShowSerialDialog(dtlEntity: DtlEntity)
        fun onShowArtClassDialog(dtlEntity: DtlEntity)
        fun onChangeAmountClick(dtlEntity: DtlEntity)
        fun onShowOptionPopMenuListener(view: View, dtlEntity: DtlEntity)
        fun onShowPriceVariantDialogListener(dtlEntity: DtlEntity)
        fun onUnitClick(dtlEntity: DtlEntity)
        fun onDtlEntityChanged(dtlEntity: DtlEntity)
        fun onShowChangeAmountBySizeDialogClick(dtlEntity: DtlEntity)
        fun onShowChangeAmountByMetricDialogClick(dtlEntity: DtlEntity)
        fun showAttributesDialog(dtlEntity: DtlEntity)
        fun onMetricDeliveryDayClick(dtlEntity: DtlEntity, position: Int)
    }

    /**
     * The id equals the position, so a row's id changes whenever rows above it are added or
     * removed.
     */
    override fun getItemId(position: Int) = position.toLong()

    /**
     * Per-screen switches that are read both when a holder is created (discount, price editing,
     * unit icon) and on every bind (single unit, size, metric, price variants). Implements
     * Serializable so the whole set can be passed as one value.
     */
    data class Options(
        val isSingleUnit: Boolean,
        val isArticleSizeEnabled: Boolean,
        val isMetricArticleEnabled: Boolean,
        val showBarcode: Boolean,
        val showUnit: Boolean,
        val isPriceEditable: Boolean,
        val isDiscountEditable: Boolean,
        val discountType: DiscountType,
        val invoiceType: InvoiceType,

        val isPriceVariantEnabled: Boolean
    ) : Serializable

    /**
     * Builds the row's listeners once, in init. Most of them look up entityDtlList at
     * bindingAdapterPosition when they fire, so a recycled holder always acts on the row it
     * currently shows; a position of -1 means the holder is being removed and the event is
     * ignored.
     */
    inner class EntityDtlViewHolder(val binding: ItemEntityDtlBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var editing = false
        /**
         * The collapsed layout is an included view. It is bound separately through its id so its
         * fields can be set next to the expanded ones.
         */
        private val closedBinding = ItemEntityDtlClosedBinding.bind(
            binding.root.findViewById(R.id.closedArticleLayout)
        )

        private val dap =
            DetermineArticlePrice()

        /**
         * The starting expanded or collapsed state comes from the global software settings. After
         * that, the state lives in the views and not in the list entries, so a recycled holder
         * keeps whichever layout was last shown.
         */
        init {
            if (GlobalClass.softwareSettings.showArticlesExpanded) {
                closedBinding.root.visibility = View.GONE
                binding.openedArticleLayout.visibility = View.VISIBLE
            } else {
                closedBinding.root.visibility = View.VISIBLE
                binding.openedArticleLayout.visibility = View.GONE
            }
            // This also fires when bind sets the text in code. doAmountChange returns early when
            // the parsed value equals the stored amount.
            binding.edtDtlAmount.doAfterTextChanged {
                doAmountChange(it)
            }
            // Picks one amount dialog in a fixed order of priority: checked serials, then art
            // class, then sizes, then metric type, then attributes, and otherwise the plain amount
            // dialog. For example, an article with both sizes and a positive articleType opens the
            // size dialog.
            binding.changeAmountLayout.setOnClickListener {
                if (callback == null || bindingAdapterPosition == -1) {
                    return@setOnClickListener
                }

                val dtlEntity = entityDtlList[bindingAdapterPosition]
                isUsingBoxPriceOld = dtlEntity.isUsingBoxPrice
                if (isSerialEnabled(dtlEntity)) {
                    callback.onShowSerialDialog(entityDtlList[absoluteAdapterPosition])
                } else if (isArtClassEnabled(dtlEntity)) {
                    callback.onShowArtClassDialog(entityDtlList[absoluteAdapterPosition])
                } else if (hasSize(dtlEntity)) {
                    callback.onShowChangeAmountBySizeDialogClick(entityDtlList[absoluteAdapterPosition])
                } else if (hasMetric(dtlEntity)) {
                    callback.onShowChangeAmountByMetricDialogClick(dtlEntity)
                } else if (dtlEntity.hasAttributes()) {
                    callback.showAttributesDialog(dtlEntity)
                } else {
                    callback.onChangeAmountClick(dtlEntity)
                }
            }

            // A typed price is written back only when it is non-empty and differs from the stored
            // price. This keeps the price that bind puts into the field from causing a second
            // update. When prices cannot be edited, the field cannot take focus.
            if (options.isPriceEditable)
                binding.edtPrice.doAfterTextChanged {
                    if (it.isNullOrEmpty() || bindingAdapterPosition == -1) {
                        return@doAfterTextChanged
                    }
                    val dtlEntity = entityDtlList[bindingAdapterPosition]
                    val newPerPrice = binding.edtPrice.doubleValue
                    if (newPerPrice == dtlEntity.price)
                        return@doAfterTextChanged
                    updatePerPrice(dtlEntity, newPerPrice)
                }
            else {
                binding.edtPrice.isFocusable = false
            }


            // The discount settings are fixed per holder. A percentage discount limits input to
            // between 0 and 100 through InputFilterMinMax. With no discount type, the discount
            // block is made INVISIBLE, so it still takes up space, and the collapsed discount icon
            // is hidden.
            if (options.discountType != DiscountType.NONE) {
                binding.layoutDiscount.visibility = View.VISIBLE
                if (options.discountType == DiscountType.PERCENTAGE) {
                    binding.imgDiscount.visibility = View.VISIBLE
                    binding.edtDiscount.filters = arrayOf<InputFilter>(InputFilterMinMax(0.0, 100.0))
                } else if (options.discountType == DiscountType.SATRI) {
                    binding.imgDiscount.visibility = View.GONE
                }
                if (options.isDiscountEditable) {
                    binding.edtDiscount.doAfterTextChanged {
                        if (it.isNullOrEmpty() || bindingAdapterPosition == -1) {
                            return@doAfterTextChanged
                        }
                        updatePerDiscount(
                            entityDtlList[bindingAdapterPosition],
                            binding.edtDiscount.doubleValue
                        )
                    }
                }
            } else {
                binding.layoutDiscount.visibility = View.INVISIBLE
                closedBinding.imgHasDiscountClosed.visibility = View.GONE
            }

            if (options.showUnit) {
                binding.imgUnit.visibility = View.VISIBLE
            } else {
                binding.imgUnit.visibility = View.GONE
            }
            binding.imgOptions.setOnClickListener {
                if (bindingAdapterPosition == -1) {
                    return@setOnClickListener
                }
                callback!!.onShowOptionPopMenuListener(
                    binding.imgOptions,
                    entityDtlList[bindingAdapterPosition]
                )
            }
            binding.imgUnit.setOnClickListener {
                if (bindingAdapterPosition == -1) {
                    return@setOnClickListener
                }
                callback!!.onUnitClick(entityDtlList[bindingAdapterPosition])
            }
            // Toggling both layouts swaps between the collapsed and expanded views of this holder
            // only. The tapped row also becomes the selected one.
            binding.root.setOnClickListener {
                if (bindingAdapterPosition == -1) {
                    return@setOnClickListener
                }
                UIUtils.toggleVisibility(closedBinding.root)
                UIUtils.toggleVisibility(binding.openedArticleLayout)
                setSelectionDtl(bindingAdapterPosition)
            }
            // The delivery-day button gets a listener only in Utils.isHolooMetric mode. Rows whose
            // article has no delivery-day list ignore the tap.
            if (Utils.isHolooMetric()) {

                binding.btnDeliveryDay.setOnClickListener {

                    if (bindingAdapterPosition == -1) {
                        return@setOnClickListener
                    }

                    val dtlEntity = entityDtlList[bindingAdapterPosition]
                    val metricList = dtlEntity.article.metricDeliveryDayList
                    if (metricList == null || metricList.isEmpty()) {
                        return@setOnClickListener
                    }

                    val size: Int = metricList.size
                    callback!!.onMetricDeliveryDayClick(
                        dtlEntity,
                        bindingAdapterPosition
                    )

                }
            }

        }

        /**
         * The amount is written to the model only when both secondamount and thirdamount are zero
         * or below. When either is positive, the callback and the total refresh still run, but the
         * stored amount stays as it was. For example, amount 2 with secondamount 1 leaves amount
         * at 2.
         */
        fun doAmountChange(editable: Editable?) {
            if (editable.isNullOrEmpty() || bindingAdapterPosition == -1) {
                return
            }

            val dtlEntity = entityDtlList[bindingAdapterPosition]
            val amount = binding.edtDtlAmount.doubleValue
            if (amount == dtlEntity.amount)
                return

            if (dtlEntity.secondamount <= 0.0) {
                if (dtlEntity.thirdamount <= 0.0) {
                    dtlEntity.amount = amount
                }
            }

            callback?.onDtlEntityChanged(dtlEntity)
            updateTotalArticlePrice(dtlEntity)
        }

        /**
         * Notifies through onPriceChanged first, then redraws this row's total from the updated
         * model.
         */
        fun updatePerPrice(dtlEntity: DtlEntity, newPerPrice: Double) {
            onPriceChanged(dtlEntity, newPerPrice)
            updateTotalArticlePrice(dtlEntity)
        }

        /**
         * Does nothing when the value equals the discount already stored for the active discount
         * type. Otherwise it copies the discount to the temporary attributes, stores it, and runs
         * the price path with the unchanged price so the callback fires and the total is
         * recomputed.
         */
        fun updatePerDiscount(
            dtlEntity: DtlEntity,
            discount: Double
        ) {
            if (discount == options.discountType.getDiscount(dtlEntity))
                return

            dtlEntity.tmpDtlAttributes?.forEach { tmpDtlAttr ->
                tmpDtlAttr.selectedDiscount = discount
            }
            options.discountType.setDiscount(dtlEntity, discount)
            updatePerPrice(dtlEntity, dtlEntity.price)
        }

        /**
         * Applies the plus and minus steps by setting the amount field's text, which then reaches
         * the model through doAmountChange. Results below zero are clamped. For example, 0.5 minus
         * 1 gives -0.5, which is clamped to 0, and at 0 removal of this position is notified.
         */
        private fun addArticle(
            dtlEntity: DtlEntity,
            addValue: Double
        ) {
            if (bindingAdapterPosition == -1) {
                return
            }
            var amount = dtlEntity.amount + addValue
            if (amount < 0)
                amount = 0.0

            binding.edtDtlAmount.setText(
                NumberUtils
                    .getScientificNotationLessStringFromDouble(amount)
            )

            if (amount == 0.0) {
                notifyItemRemoved(bindingAdapterPosition)
            }
        }

        /**
         * The total is amount times price times the coefficient from Utils.calcCoefficient, minus
         * the discount for the active type. For example, 3 times 1000 times 1, minus a discount of
         * 300, gives 2700. The same figure goes to both the expanded and the collapsed layouts.
         */
        private fun updateTotalArticlePrice(dtlEntity: DtlEntity) {
            val totalAmount = getTotalAmount(dtlEntity)
            val price: Double = dtlEntity.price
            var totalPrice = totalAmount * price
            val coefficient = Utils.calcCoefficient(dtlEntity)
            totalPrice *= coefficient
            totalPrice -=
                options.discountType.calculateDiscount(
                    dtlEntity,
                    totalAmount,
                    dtlEntity.price
                )
            binding.txtArticleTotalPrice.setText(totalPrice)
            closedBinding.txtArticlePriceClosed.setText(totalPrice)
        }

        /**
         * Rows priced by box use the calculator's boxAmount. All other rows use totalAmount.
         */
        private fun getTotalAmount(dtlEntity: DtlEntity): Double {
            if (dtlEntity.isUsingBoxPrice) {
                return AmountCalculatorFactory.getAmountCalculator(
                    dtlEntity
                ).boxAmount
            } else {
                return AmountCalculatorFactory.getAmountCalculator(
                    dtlEntity
                ).totalAmount
            }
        }

        private fun hasSize(dtlEntity: DtlEntity): Boolean {
            return options.isArticleSizeEnabled
                    && !Utils.isNullOrEmpty(dtlEntity.article.articleSizes)
        }

        /**
         * Counts as metric only when metric articles are enabled and the article's articleType is
         * above zero.
         */
        private fun hasMetric(dtlEntity: DtlEntity): Boolean {
            return options.isMetricArticleEnabled &&
                    dtlEntity.article.articleType > 0
        }

        /**
         * artClassRowIndex has to be non-null and positive, and the article must also list art
         * classes.
         */
        private fun isArtClassEnabled(dtlEntity: DtlEntity): Boolean {
            return dtlEntity.artClassRowIndex != null &&
                    dtlEntity.artClassRowIndex > 0 &&
                    dtlEntity.article.articleArtClasses.isNotEmpty()
        }

        /**
         * True only when at least one serial in the temporary serial list is checked. A null list
         * or no checked serials gives false.
         */
        private fun isSerialEnabled(dtlEntity: DtlEntity): Boolean {
            val list = dtlEntity.tempInvoiceDtlSerialList?.filter {
                it.isChecked
            }
            return !list.isNullOrEmpty()
        }


        /**
         * Fills every field of the row from the entry at this position. The order matters: the
         * discount field is set before setupClosedLayout, because that method reads the field's
         * value and the discount block's visibility. The total is computed once the amount and
         * price fields have been set.
         */
        fun bind(position: Int) {

            val dtlEntity = entityDtlList[position]

            // Gift rows show the gift sign instead of their 1-based position number.
            if (!dtlEntity.isGift) {
                binding.txtArticlePosition.visibility = View.VISIBLE
                binding.txtArticlePosition.text = (position + 1).toString()
                binding.imgGiftSign.visibility = View.GONE
            } else {
                binding.txtArticlePosition.visibility = View.GONE
                binding.imgGiftSign.visibility = View.VISIBLE
            }
            val priceList: List<DialogListItemModel> = dap.getPriceTypesList(dtlEntity)
                ?: ArrayList<DialogListItemModel>()
            // The price-variant button appears only when prices can be edited, the row is not
            // priced by box, variants are enabled and there is more than one price type. Its
            // listener captures this bind's entry.
            if (options.isPriceEditable) {
                if (!dtlEntity.isUsingBoxPrice &&
                    priceList.size > 1 &&
                    options.isPriceVariantEnabled
                ) {
                    binding.btnPrices.visibility = View.VISIBLE
                    binding.btnPrices.setOnClickListener {
                        callback!!.onShowPriceVariantDialogListener(dtlEntity)
                    }
                } else {
                    binding.btnPrices.visibility = View.GONE
                }
            } else {
                binding.btnPrices.visibility = View.GONE
            }

            if (options.isPriceVariantEnabled &&
                priceList.isNotEmpty() &&
                !dtlEntity.isUsingBoxPrice
            ) {
                setPriceTypeLabel(priceList, dtlEntity)
            } else binding.labelPriceUnit.setText(
                if (dtlEntity.isUsingBoxPrice)
                    R.string.str_article_box_price
                else
                    R.string.str_article_price
            )
            binding.edtPrice.setText(dtlEntity.price)

            if (showArticleInventory) {
                binding.layoutArticleInventory.visibility = View.VISIBLE
                binding.txtArticleInventory.setText(
                    calcArticleStore.getArticleInventory(
                        dtlEntity.article,
                        entityId
                    )
                )
            } else {
                binding.layoutArticleInventory.visibility = View.INVISIBLE
            }


            // Binding has a side effect on the model: a positive moddat overwrites the entry's
            // description with its plain-notation string.
            val moddat = dtlEntity.article.moddat
            if (moddat != null && moddat > 0.0) {
                dtlEntity.description =
                    NumberUtils.getScientificNotationLessStringFromDouble(moddat);
            }
            binding.txtArticleTitle.text = dtlEntity.article.title
            binding.txtBarcode.text = ""
            dtlEntity.article.barCode?.let {
                binding.txtBarcode.text = dtlEntity.article.barCode
            }

            // Simple single-unit rows get plus and minus buttons and a typed amount. Every other
            // row makes the amount area open a dialog instead. Both branches reset focusability,
            // because holders are recycled and turning on focusable-in-touch-mode also turns on
            // focusable. The plus and minus listeners are replaced on each bind, so they capture
            // the current entry.
            if (options.isSingleUnit &&
                !hasSize(dtlEntity) &&
                !hasMetric(dtlEntity) &&
                !dtlEntity.hasAttributes() &&
                !isArtClassEnabled(dtlEntity) &&
                !isSerialEnabled(dtlEntity)
            ) {
                binding.changeAmountLayout.isClickable = false
                binding.edtDtlAmount.isFocusableInTouchMode = true
                binding.imgMultiUnitIcon.visibility = View.GONE
                binding.btnReduceArticle.visibility = View.VISIBLE
                binding.btnAddArticle.visibility = View.VISIBLE
                closedBinding.txtArticleAmountStrClosed.visibility = View.INVISIBLE
                binding.btnAddArticle.setOnClickListener { addArticle(dtlEntity, 1.0) }
                binding.btnReduceArticle.setOnClickListener { addArticle(dtlEntity, -1.0) }
                binding.edtDtlAmount.setText(
                    AmountCalculatorFactory.getAmountCalculator(
                        dtlEntity
                    ).totalAmount
                )
            } else {
                binding.changeAmountLayout.isClickable = true
                binding.imgMultiUnitIcon.visibility = View.VISIBLE
                binding.btnReduceArticle.visibility = View.GONE
                binding.btnAddArticle.visibility = View.GONE
                binding.edtDtlAmount.isFocusable = false

                closedBinding.txtArticleAmountStrClosed.visibility =
                    if (!options.isSingleUnit)
                        View.VISIBLE
                    else
                        View.INVISIBLE

                // Shows boxAmount for rows priced by box, the raw amount for single-unit rows
                // without attributes, and the calculator's totalAmount in all other cases.
                val amount = if (dtlEntity.isUsingBoxPrice)
                    AmountCalculatorFactory.getAmountCalculator(
                        dtlEntity
                    ).boxAmount
                else if (options.isSingleUnit && !dtlEntity.hasAttributes()) {
                    dtlEntity.amount
                } else {
                    AmountCalculatorFactory.getAmountCalculator(
                        dtlEntity
                    ).totalAmount
                }
                binding.edtDtlAmount.setText(amount)
            }

            binding.txtAmountTypeTitle.setText(
                if (dtlEntity.isUsingBoxPrice)
                    R.string.InvoiceDtlSecondAmount_cap
                else
                    R.string.InvoiceDtlAmount_cap
            )
            binding.edtDiscount.setText(
                options.discountType.getDiscount(dtlEntity)
            )

            setupClosedLayout(dtlEntity, position)

            updateTotalArticlePrice(dtlEntity)
            // Only the selected row gets the accent stroke. Every other row is reset to gray, so a
            // recycled holder does not keep an old highlight.
            if (position == selectedDtlPos) {
                binding.root.setStrokeColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.colorAccent
                    )
                )
                binding.imgUnit.isSelected = false
                binding.imgOptions.isSelected = false
            } else {
                binding.root.setStrokeColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.color_btn_bg_gray
                    )
                )
            }

            // The DAO session is attached to the article before metricDeliveryDayList is read
            // through it. The button shows only when that list is non-empty. If reading the stored
            // day throws, the row is treated as having no day, so the button is unselected and its
            // text is empty.
            if (Utils.isHolooMetric()) {
                dtlEntity.getArticle()
                    .__setDaoSession(DB.daoSession)
                val article: Article =
                    dtlEntity.getArticle()
                var metricList =
                    article.metricDeliveryDayList
                binding.btnDeliveryDay.showOrGone(
                    metricList != null && !metricList.isEmpty()
                )
                if (metricList != null && !metricList.isEmpty()) {
                    var day: MetricDeliveryDay? = null
                    try {
                        day = dtlEntity.metricDeliveryDay
                    } catch (e: Exception) {
                    }
                    if (day == null && metricList.size > 0) {
                        binding.btnDeliveryDay.isSelected = false
                        binding.txtDeliveryDay.text = ""
                    } else {
                        binding.btnDeliveryDay.isSelected = true
                        binding.txtDeliveryDay.text =
                            day!!.deliveryTime
                    }
                }

            } // if (Utils.isHolooMetric())


            // Both layouts are marked activated when the minimum-stock preference is on and the
            // article's store is at or below its minimum stock. For example, a store of 2 against
            // a minimum of 5 gives true.
            binding.closedArticleLayout.root.isActivated =
                if (GlobalClass.sharedpreferences.getBoolean("ShowMinimumRemainOfStocks", false))
                    dtlEntity.article.getArticlestore() <= dtlEntity.article.getMinstock()
                else false

            binding.openedArticleLayout.isActivated =
                if (GlobalClass.sharedpreferences.getBoolean("ShowMinimumRemainOfStocks", false))
                    dtlEntity.article.getArticlestore() <= dtlEntity.article.getMinstock()
                else false

        }

        /**
         * Labels the price with the title of the price type whose index matches the entry's
         * priceIndex. When none matches, or priceIndex is null, the generic price label is used.
         */
        private fun setPriceTypeLabel(
            priceList: List<DialogListItemModel>,
            dtlEntity: DtlEntity
        ) {
            for (item in priceList) {
                if (dtlEntity.priceIndex != null &&
                    dtlEntity.priceIndex == item.index
                ) {
                    binding.labelPriceUnit.setText(item.title)
                    return
                }
            }
            binding.labelPriceUnit.setText(R.string.str_article_price)
        }

        /**
         * Mirrors the expanded row into the collapsed layout. The discount icon depends on the
         * discount field's current value, so this must run after that field is filled.
         */
        private fun setupClosedLayout(
            dtlEntity: DtlEntity,
            position: Int
        ) {
            closedBinding.txtArticlePositionClosed.showOrGone(!dtlEntity.isGift)
            closedBinding.imgGiftSignClose.showOrGone(dtlEntity.isGift)
            if (!dtlEntity.isGift) {
                closedBinding.txtArticlePositionClosed.text = (position + 1).toString()
            }
            closedBinding.txtArticleTitleClosed.text = dtlEntity.article.title
            closedBinding.imgHasDiscountClosed.showOrGone(
                binding.edtDiscount.doubleValue != 0.0 &&
                        !dtlEntity.isGift &&
                        binding.layoutDiscount.visibility == View.VISIBLE
            )
            // Shows the most packed quantity that is present: thirdamount if it is positive, then
            // secondamount, each with its own fixed label. Otherwise it shows the amount and
            // leaves the label as bind set it. For example, a third amount of 0 with a second
            // amount of 4 shows 4 with the second label.
            if (dtlEntity.thirdamount != null && dtlEntity.thirdamount > 0) {
                closedBinding.txtArticleAmountClosed.setText(dtlEntity.thirdamount)
                closedBinding.txtArticleAmountStrClosed.text = "کارتن"

            } else if (dtlEntity.secondamount != null && dtlEntity.secondamount > 0) {
                closedBinding.txtArticleAmountClosed.setText(dtlEntity.secondamount)
                closedBinding.txtArticleAmountStrClosed.text = "بسته"

            } else {
                closedBinding.txtArticleAmountClosed.setText(dtlEntity.amount)
            }
        }


    } // class EntityDtlViewHolder

} // class EntityDtlAdapter
