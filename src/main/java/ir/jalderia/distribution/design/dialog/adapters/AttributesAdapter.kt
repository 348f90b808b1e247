/*
 * Shows one editable row per article attribute, where the user sets an amount and, when settings
 * allow, a price and a discount. Each edit is written into hash maps keyed by attribute id, and
 * callers read those maps through read-only views after editing. When a row is bound, each field
 * takes the first value found among the user's edit, the attribute's own selected value and a
 * default from its price list. Text watchers write every change back to the maps, and a per-holder
 * flag stops these handlers from running inside one another. Settings are read once, when the
 * adapter is built.
 */
package ir.jalderia.distribution.design.dialog.adapters

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ir.jalderia.distribution.CalcArticleStore
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.ItemArticleAttrBinding
import ir.jalderia.distribution.design.customviews.InputFilterMinMax
import ir.jalderia.distribution.utils.MakeAttributeName
import ir.jalderia.distributionrestaurantlibrary.InvoiceTypeDeterminer
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleAttribute
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticlePrice
import ir.jalderia.distributionrestaurantlibrary.enums.DiscountType
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.editableToDouble
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toValidDouble
import ir.jalderia.distributionrestaurantlibrary.utils.isNullOrZeroLower
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Settings

/**
 * partyPriceIndex takes priority when a default sell price index is chosen, and onSellPriceClicked
 * receives the row's absolute adapter position when the price picker button is tapped.
 */
class AttributesAdapter(
    private val context: Context,
    invoiceType: InvoiceType,
    private val articleAttrList: List<ArticleAttribute>,
    private val isGift: Boolean,
    private val partyPriceIndex: Int,
    private val onSellPriceClicked: (adapterPosition: Int) -> Unit = {}
) :
    RecyclerView.Adapter<AttributesAdapter.AttributesVH>() {

    // Each public map is the same hash map typed as read-only, so callers see live changes without
    // a copy.
    private val _selectedAmounts = hashMapOf<Long, Double>()
    val selectedAmounts: Map<Long, Double> = _selectedAmounts
    private val _selectedArticlePrices = hashMapOf<Long, ArticlePrice>()
    val selectedArticlePrices: Map<Long, ArticlePrice> = _selectedArticlePrices
    private val _selectedPrices = hashMapOf<Long, Double>()
    val selectedPrices: Map<Long, Double> = _selectedPrices
    private val _selectedDiscounts = hashMapOf<Long, Double>()
    val selectedDiscounts: Map<Long, Double> = _selectedDiscounts
    // Ids whose amount was explicitly set to zero, so bind shows 0.0 instead of falling back to
    // the attribute's selectedAmount.
    private val zeroedAmountIds = hashSetOf<Long>()
    // Holds the attribute's selectedPrice as seen at its last bind, so a change made outside this
    // adapter can be detected on the next bind.
    private val boundSelectedPrices = hashMapOf<Long, Double?>()
    // These settings are read only at construction, so changes made later are not seen by an
    // adapter that already exists.
    private val isDiscountEditable = Settings.isDiscountEditable()
    private val isKitPriceType = Settings.isKitPriceType()
    private val isUseAttrSalePrice = Settings.isUseAttrSalePrice()
    private val isUseAttrDiscount = Settings.isUseAttrDiscount()
    private val calcArticleStore = CalcArticleStore(invoiceType)
    private val isUsingSalePrice = InvoiceTypeDeterminer.isUsingSalePrice(invoiceType)
    private var discountType = DiscountType.getDiscountType(invoiceType)
    // WASTAGE never allows price edits, and invoice types not listed use the buy and order-buy
    // setting.
    private var isPriceEditable = when (invoiceType) {
        InvoiceType.SALE,
        InvoiceType.ORDER_SALE -> Settings.isPriceEditableBySaleAndOrderSale()

        InvoiceType.RETURN_FROM_SALE -> Settings.isPriceEditableByReturnFromSale()

        InvoiceType.WASTAGE -> false
        else -> Settings.isPriceEditableByBuyAndOrderBuy()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttributesVH {
        val binding = ItemArticleAttrBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AttributesVH(binding)
    }

    override fun onBindViewHolder(holder: AttributesVH, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return articleAttrList.size
    }

    inner class AttributesVH(
        private val binding: ItemArticleAttrBinding,
        private val attrNameMaker: MakeAttributeName = MakeAttributeName()
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * One flag is shared by the amount, price and discount watchers of this holder, so no
         * handler runs while another is still running.
         */
        var editing = false

        init {
            binding.btnAddAttrAmount.setOnClickListener {
                addAmount()
            }
            binding.btnReduceAttrAmount.setOnClickListener {
                reduceAmount()
            }
            binding.edtDtlAmount.setSelection(binding.edtDtlAmount.text?.length ?: 0)
            binding.edtDtlAmount.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // afterTextChanged also fires on setText from bind, addAmount and reduceAmount, so
                // values set in code reach the maps as well.
                override fun afterTextChanged(s: Editable?) {
                    if (!editing) {
                        editing = true
                        onAmountChange(s);
                        editing = false
                    }
                }
            })

            binding.btnSelectSellPrice.setOnClickListener {
                onSellPriceClicked(absoluteAdapterPosition)
            }
            // With no watcher attached, a price shown in a non-editable field never reaches
            // _selectedPrices from here.
            if (isPriceEditable) {
                binding.edtPrice.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        if (!editing) {
                            editing = true
                            onPriceChange(s);
                            editing = false
                        }
                    }
                })
            } else binding.edtPrice.setFocusable(false)

            // The discount watcher is attached only when the invoice type has a discount type and
            // settings allow editing it.
            if (discountType != DiscountType.NONE) {
                if (isDiscountEditable) {
                    binding.edtDiscount.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                            if (!editing) {
                                editing = true
                                onDiscountChange(s);
                                editing = false
                            }
                        }
                    })
                } else binding.edtDiscount.setFocusable(false)

            }
        }

        /**
         * A nonzero amount is stored and the zero marker is cleared. Zero removes the entry and
         * marks the id. For example, typing 3 and then 0 leaves no entry but keeps the id in
         * zeroedAmountIds, so the next bind shows 0.0.
         */
        fun onAmountChange(editable: Editable?) {
            val amount = editable.editableToDouble()
            val attr = articleAttrList[absoluteAdapterPosition]
            if (amount != 0.0) {
                _selectedAmounts[attr.id] = amount
                zeroedAmountIds.remove(attr.id)


            } else {
                _selectedAmounts.remove(attr.id)
                zeroedAmountIds.add(attr.id)

            }
        }

        /**
         * The price is stored even when it is zero, so an entry here overrides the attribute's
         * selectedPrice on the next bind.
         */
        fun onPriceChange(editable: Editable?) {
            val price = editable.editableToDouble()
            val attr = articleAttrList[absoluteAdapterPosition]
            _selectedPrices[attr.id] = price
        }


        /**
         * The discount is parsed with toValidDouble on the text, unlike amount and price, which
         * use editableToDouble.
         */
        fun onDiscountChange(editable: Editable?) {
            val discount = editable.toString().toValidDouble()
            val attr = articleAttrList[absoluteAdapterPosition]
            _selectedDiscounts[attr.id] = discount
        }


        /**
         * The result is clamped at zero, so 0.5 becomes 0.0 rather than -0.5. The cursor is then
         * moved to the end, and the watcher records the new value.
         */
        private fun reduceAmount() {
            binding.edtDtlAmount.doubleValue.minus(1).let { minusOne ->
                binding.edtDtlAmount.setText(if (minusOne < 0) 0.0 else minusOne)
                binding.edtDtlAmount.setSelection(binding.edtDtlAmount.text?.length ?: 0)
            }
        }

        /**
         * Adds one to the current value, so 2.0 becomes 3.0, and the amount watcher then stores
         * it.
         */
        private fun addAmount() {
            binding.edtDtlAmount.doubleValue.plus(1).let { plusOne ->
                binding.edtDtlAmount.setText(plusOne)
                binding.edtDtlAmount.setSelection(binding.edtDtlAmount.text?.length ?: 0)
            }
        }

        /**
         * The tree name is computed from attrId and written onto the attribute object itself. The
         * amount shown is 0.0 for zeroed ids, otherwise the stored amount when isNullOrZeroLower
         * is false for it, otherwise the attribute's selectedAmount.
         */
        fun bind(position: Int) {
            val currentAttribute = articleAttrList[position]
            binding.apply {
                with(this@AttributesAdapter) {
                    currentAttribute.treeName = attrNameMaker(currentAttribute.attrId)
                    txtAttrName.text = currentAttribute.treeName

                    edtDtlAmount.setText(
                        if (currentAttribute.id in zeroedAmountIds) 0.0
                        else if (!selectedAmounts[currentAttribute.id].isNullOrZeroLower()) selectedAmounts[currentAttribute.id]!!
                        else currentAttribute.selectedAmount
                    )
                    // A stock of zero or less marks the row activated, but only when the
                    // ShowMinimumRemainOfStocks preference is on.
                    val stockAmount = calcArticleStore.getArticleAttrInventory(currentAttribute)
                    txtStockAmount.setText(stockAmount)
                    root.isActivated = GlobalClass.sharedpreferences.getBoolean("ShowMinimumRemainOfStocks", false) && stockAmount <= 0

                    // set Price
                    if (!isGift) {
                        // Gift rows never show the price and discount block, and other rows show
                        // it only when a price or a discount applies.
                        if (hasPrice(currentAttribute) || hasDiscount(currentAttribute)) {
                            linearPriceAndDiscount.visibility = View.VISIBLE
                            setPrice(currentAttribute)
                        } else {
                            linearPriceAndDiscount.visibility = View.GONE
                        }
                    } else {
                        linearPriceAndDiscount.visibility = View.GONE
                    }
                }
            }
        }

        /**
         * All four flags must hold and the attribute must have at least one price entry.
         */
        private fun hasPrice(articleAttr: ArticleAttribute) = isUsingSalePrice &&
                isKitPriceType && isUseAttrSalePrice &&
                !articleAttr.articleAttrPrices.isNullOrEmpty()


        private fun hasDiscount(articleAttr: ArticleAttribute) =
            discountType != DiscountType.NONE && isUsingSalePrice && isUseAttrDiscount && !articleAttr.articleAttrPrices.isNullOrEmpty()

        /**
         * A hidden price or discount part is set to INVISIBLE, which keeps its layout space, while
         * GONE is used for the whole block in bind.
         */
        private fun setPrice(articleAttr: ArticleAttribute) {
            binding.apply {
                if (hasPrice(articleAttr)) {
                    linearPrice.visibility = View.VISIBLE

                    if (isUsingSalePrice) {
                        // Use sale price
                        val sellPriceCount = articleAttr.articleAttrPrices.count { it.sellPrice!! > 0 }

                        btnSelectSellPrice.isVisible = sellPriceCount > 1

                        // This call also records the chosen ArticlePrice in _selectedArticlePrices
                        // as a side effect.
                        labelPriceValue.text = getSelectedSellPriceLabel(articleAttr)
                        // A price picked in the price variant dialog changes selectedPrice and
                        // replaces an earlier edit.
                        if (boundSelectedPrices.containsKey(articleAttr.id) && boundSelectedPrices[articleAttr.id] != articleAttr.selectedPrice)
                            _selectedPrices.remove(articleAttr.id)
                        // Stores the value just seen, so the next bind can compare against it.
                        boundSelectedPrices[articleAttr.id] = articleAttr.selectedPrice
                        // The default is a priceIndex, so it is looked up by priceIndex rather
                        // than by list position.
                        edtPrice.setText(selectedPrices[articleAttr.id] ?: articleAttr.selectedPrice ?: getArticlePriceById(articleAttr, getDefaultSellPriceIndex(articleAttr)).sellPrice!!)

                    } else {
                        // Use buy price
                        btnSelectSellPrice.isVisible = false

                        labelPriceValue.text = context.getString(R.string.str_article_price)
                        edtPrice.setText(selectedPrices[articleAttr.id] ?: articleAttr.selectedPrice ?: articleAttr.articleAttrPrices[0].buyPrice!!)
                    }
                } else {
                    linearPrice.visibility = View.INVISIBLE
                }

                // In both discount branches the value shown is the user's edit, else the
                // attribute's selectedDiscount, else the first price entry's discount field.
                if (hasDiscount(articleAttr)) {
                    linearDiscount.visibility = View.VISIBLE

                    when (discountType) {
                        DiscountType.SATRI -> {
                            linearDiscount.visibility = View.VISIBLE
                            imgDiscount.visibility = View.GONE
                            txtDiscountLabel.text = context.getString(R.string.label_per_discount)
                            edtDiscount.setText(
                                selectedDiscounts[articleAttr.id]
                                    ?: articleAttr.selectedDiscount ?: articleAttr.articleAttrPrices[0].discountAmount!!
                            )
                        }
                        DiscountType.PERCENTAGE -> {
                            linearDiscount.visibility = View.VISIBLE
                            imgDiscount.visibility = View.VISIBLE
                            txtDiscountLabel.text = context.getString(R.string.lbArticleDiscountPercent)
                            // The 0 to 100 filter is set before setText, so the value bound here
                            // is also subject to it.
                            edtDiscount.filters = arrayOf(InputFilterMinMax(0.0, 100.0))

                            edtDiscount.setText(
                                selectedDiscounts[articleAttr.id]
                                    ?: articleAttr.selectedDiscount ?: articleAttr.articleAttrPrices[0].discountPercent!!
                            )
                        }
                        else -> {
                            // Any other discount type hides the discount part even though
                            // hasDiscount was true.
                            linearDiscount.visibility = View.GONE
                        }
                    }

                } else {
                    linearDiscount.visibility = View.INVISIBLE
                }

            }
        }

        /**
         * When selectedPrice is set, selectedAttrPriceIndex is used if present. Otherwise the
         * first entry whose sellPrice equals selectedPrice supplies the index, and the default
         * index is used when none matches or the index is not positive. For example, with
         * selectedPrice 1200 and entries index 1 at 1000 and index 2 at 1200, the result is entry
         * 2. Each return inside apply leaves this function.
         */
        private fun getSelectedSellPriceLabel(articleAttr: ArticleAttribute): String {

            if (articleAttr.selectedPrice != null) {
                var selectedPriceIndex = articleAttr.selectedAttrPriceIndex
                if (selectedPriceIndex == null) {
                    selectedPriceIndex = 0
                    for (articlePrice in articleAttr.articleAttrPrices) {
                        if (articlePrice.sellPrice == articleAttr.selectedPrice) {
                            selectedPriceIndex = articlePrice.priceIndex!!
                            break
                        }
                    }
                    if (selectedPriceIndex <= 0) {
                        selectedPriceIndex = getDefaultSellPriceIndex(articleAttr)
                    }
                }
                getArticlePriceById(articleAttr, selectedPriceIndex).apply {
                    _selectedArticlePrices[articleAttr.id] = this
                    return sellPriceTitle!!
                }
            } else {
                getArticlePriceById(articleAttr, getDefaultSellPriceIndex(articleAttr)).apply {
                    _selectedArticlePrices[articleAttr.id] = this
                    return sellPriceTitle!!
                }
            }
        }

        /**
         * Returns the first entry whose priceIndex matches, else the first entry of the list.
         * Callers reach it only after hasPrice found the list non-empty.
         */
        private fun getArticlePriceById(
            articleAttr: ArticleAttribute,
            currentIndex: Int
        ): ArticlePrice {
            for (articlePrice in articleAttr.articleAttrPrices) {
                if (articlePrice.priceIndex != null && articlePrice.priceIndex == currentIndex)
                    return articlePrice
            }
            return articleAttr.articleAttrPrices[0]
        }

        /**
         * The preference falls back to -1 when it is unset, and only indices of entries with a
         * positive sell price count.
         */
        private fun getDefaultSellPriceIndex(articleAttr: ArticleAttribute): Int {
            val defaultPriceIndex = GlobalClass.sharedpreferences.getInt("ARTICLES_DEFAULT_PRICE_TYPE", -1)
            val sellPriceIndices = articleAttr.articleAttrPrices.filter { it.sellPrice!! > 0 }.map { it.priceIndex }

            // A positive partyPriceIndex that is absent skips the preference and falls through to
            // 1. For example, a party index of 3 with positive prices at indices 1 and 2 returns
            // 1.
            if (partyPriceIndex > 0) {
                if (sellPriceIndices.contains(partyPriceIndex)) return partyPriceIndex
            } else {
                if (sellPriceIndices.contains(defaultPriceIndex)) return defaultPriceIndex
            }
            return 1
        }
    }
}
