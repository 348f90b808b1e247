/*
 * Builds the list of price types for one invoice line, catalog article or article attribute, and
 * turns a chosen row into a selectedPrice value. The mode depends on which constructor value is
 * set, checked in the order dtlEntity, articleAttr, article. The list is built, the preselected
 * row is found and a selection is handled by checking the values in that same order. The list is
 * filled once in init, so priceList already holds a value when the dialog first observes it.
 */
package ir.jalderia.distribution.design.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ir.jalderia.distribution.utils.DetermineArticlePrice
import ir.jalderia.distributionrestaurantlibrary.DialogListItemModel
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleAttribute
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity

class PriceVariantViewModel(
    val dtlEntity: DtlEntity?,
    val article: Article?,
    private val articleAttr: ArticleAttribute?
) :
    ViewModel() {

    /**
     * Written only by initPriceList during construction.
     */
    private val _priceList = MutableLiveData<List<DialogListItemModel>>()
    val priceList: LiveData<List<DialogListItemModel>>
        get() = _priceList

    /**
     * Emits once per handled selection; the dialog reacts by firing its callback and dismissing.
     */
    private val _selectedPrice = MutableLiveData<DialogListItemModel>()
    val selectedPrice: MutableLiveData<DialogListItemModel>
        get() = _selectedPrice


    init {
        initPriceList()
    }

    /**
     * dtlEntity takes precedence even when the other values are also set; the else branch needs
     * article to be non-null.
     */
    private fun initPriceList() {
        _priceList.value = when {
            dtlEntity != null -> {
                DetermineArticlePrice().getPriceTypesList(dtlEntity)
            }
            articleAttr != null -> {
                getAttrPriceTypeList()
            }
            else -> {
                DetermineArticlePrice().getPriceTypesList(article!!)
            }
        }
    }

    /**
     * Lists only prices above zero; for example, entries priced 0.0 and 1200.0 yield a single row.
     * Each row keeps priceIndex as its index, which is used later for matching.
     */
    private fun getAttrPriceTypeList(): List<DialogListItemModel> {
        return mutableListOf<DialogListItemModel>().apply {
            for (item in articleAttr!!.articleAttrPrices) {
                if (item.sellPrice > 0.0)
                    add(
                        DialogListItemModel(
                            item.sellPriceTitle,
                            item.sellPrice,
                            item.priceIndex.toInt()
                        )
                    )
            }
        }
    }

    /**
     * Returns the position of the first row whose index equals the active source's current price
     * index. For example, row indexes 1 and 3 with a current index of 3 give position 1. It
     * returns -1 when the index is null or no row matches.
     */
    fun getSelectedPricePosition(): Int {
        for (i in priceList.value!!.indices) {
            val priceModel = priceList.value!![i]
            when {
                dtlEntity != null -> {
                    if ((dtlEntity.priceIndex != null) && (dtlEntity.priceIndex == priceModel.index)) {
                        return i
                    }
                }
                articleAttr != null -> {
                    if ((articleAttr.selectedAttrPriceIndex != null) && (articleAttr.selectedAttrPriceIndex == priceModel.index)) {
                        return i
                    }
                }
                else -> {
                    if ((article!!.selectedPriceType != null) && (article.selectedPriceType.index == priceModel.index)) {
                        return i
                    }
                }
            }

        }
        return -1
    }


    fun onBtnSelectClick(selectedItemPosition: Int) {
        // The position must lie within priceList; the dialog calls this only with a position above
        // -1.
        val selectedItemPriceModel = priceList.value!![selectedItemPosition]

        // Rows skip zero prices, so positions differ from those in articleAttrPrices; the entry is
        // found again by its price index, and its index and sell price are written onto
        // articleAttr.
        if (articleAttr != null) {
            val selectedItemPriceIndex = selectedItemPriceModel.index
            articleAttr.run {
                for (item in articleAttrPrices) {
                    if ((item.priceIndex != null) && (item.priceIndex == selectedItemPriceIndex)) {
                        articleAttr.selectedAttrPriceIndex = item.priceIndex!!
                        articleAttr.selectedPrice = item.sellPrice
                        // The choice is kept on articleAttr; this item only signals that a price was picked
                        _selectedPrice.value = DialogListItemModel("", 0.0)
                        // Stops at the first matching entry, so one selection emits at most one
                        // value.
                        break
                    }
                }
            }
        } else {
            // Invoice and catalog flows emit the chosen row itself for the dialog's callbacks.
            _selectedPrice.value = selectedItemPriceModel
        }

    }
}
