/*
 * Backs an attribute-selection dialog for one article. FetchAttrList reads the article's
 * attributes from the database through a flow and publishes Loading, then Success, into attrList.
 * Each attribute is a clone preset from the row's existing detail attributes. OnSelectClicked acts
 * only once attrList holds Success: it checks the entered amounts and publishes either a
 * zero-amount Failure or the chosen attribute copies into selectedAttributesErrorCheck. amountSum
 * grows by every amount kept across confirmations.
 */
package ir.jalderia.distribution.design.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.jalderia.distribution.R
import ir.jalderia.distribution.livetracking.util.DataState
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleAttribute
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticlePrice
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DtlAttribute
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AttributesDialogVM(
    val article: Article,
    private val dtlAttributeList: List<DtlAttribute>,
    val invoiceType: InvoiceType,
    val partyPriceIndex: Int,
    private val isNewRow: Boolean
) : ViewModel() {

    // total amount added
    var amountSum = 0.0

    /**
     * Holds the running fetch collection, so a repeated FetchAttrList cancels the earlier one and
     * only one flow writes attrList.
     */
    private var job: Job? = null

    private val _attrList = MutableLiveData<DataState<List<ArticleAttribute>>>()
    val attrList: LiveData<DataState<List<ArticleAttribute>>> = _attrList

    private val _selectedAttributesErrorCheck = MutableLiveData<DataState<List<ArticleAttribute>>>()
    val selectedAttributesErrorCheck: LiveData<DataState<List<ArticleAttribute>>> =
        _selectedAttributesErrorCheck

    fun callEvent(event: AttributesEvent) {
        when (event) {
            is AttributesEvent.FetchAttrList -> {
                job?.cancel()
                job = fetch().onEach {
                    _attrList.value = it
                }.launchIn(viewModelScope)
            }
            is AttributesEvent.OnSelectClicked -> {
                // A click arriving before loading finishes, or after a Failure, is silently
                // ignored because no selection list is built.
                _attrList.value?.let { attrListDS ->
                    if (attrListDS is DataState.Success) {
                        makeSelectList(attrListDS.data!!, event)
                    }
                }
            }
        }
    }

    private fun fetch(): Flow<DataState<List<ArticleAttribute>>> = flow {
        emit(DataState.Loading)

        var attrList = DB.articleAttributeDao.queryAllByACode(article.code)

        // checking if a row already has selected attributes
        attrList = attrList.map {
            setSelectedAmount(it)
        }

        emit(DataState.Success(attrList))
    }

    /**
     * Works on the clone() result rather than attr, and returns the copy.
     */
    private fun setSelectedAmount(attr: ArticleAttribute): ArticleAttribute {

        val newAttr = attr.clone()

        // A new row starts every attribute at zero, whatever amount the clone carried.
        if (isNewRow) {
            newAttr.selectedAmount = 0.0
        }

        if (dtlAttributeList.isEmpty()) {
            return newAttr
        }

        // Every matching detail entry is applied in order, so with duplicate attrServerId the last
        // one wins. The detail server id is attached even for new rows, while amount, price index,
        // price and discount are restored only when editing.
        dtlAttributeList.forEach {
            if (it.attrServerId == newAttr.attrId) {
                if (!isNewRow) {
                    newAttr.selectedAmount = it.amount
                    newAttr.selectedAttrPriceIndex = it.priceIndex
                    newAttr.selectedPrice = it.selectedPrice
                    newAttr.selectedDiscount = it.selectedDiscount
                }

                newAttr.setDtlServerId(it.serverId)
            }
        }
        return newAttr
    }

    private fun makeSelectList(
        dataList: List<ArticleAttribute>,
        event: AttributesEvent.OnSelectClicked
    ) {
        val selectedAmounts = event.selectedAmounts
        val selectedPrices = event.selectedPrices
        val selectedArticlePrices = event.selectedArticlePrices
        val selectedDiscounts = event.selectedDiscounts

        // Check entire table for zero total count
        if (selectedAmounts.values.all { it == 0.0 }) {
            _selectedAttributesErrorCheck.value =
                DataState.Failure(
                    null,
                    UiText.StringResource(R.string.warn_zero_amount)
                )
            return
        }

        val selectedList = dataList.mapNotNull { entry ->
            val selectedAmount: Double = selectedAmounts[entry.id] ?: 0.0
            val selectedPrice = selectedPrices[entry.id]
            val selectedPriceIndex = selectedArticlePrices[entry.id]?.priceIndex
            val selectedDiscount: Double? = selectedDiscounts[entry.id]
            // skipping zero amounts
            if (selectedAmount == 0.0) return@mapNotNull null
            amountSum += selectedAmount
            val attr = entry.clone()
            attr.selectedAmount = selectedAmount
            attr.selectedAttrPriceIndex = selectedPriceIndex
            attr.selectedPrice = selectedPrice
            attr.selectedDiscount = selectedDiscount
            attr
        }

        _selectedAttributesErrorCheck.value = DataState.Success(selectedList)
    }

    /**
     * The dialog's actions. Every map in OnSelectClicked is keyed by ArticleAttribute.id.
     */
    sealed class AttributesEvent {
        object FetchAttrList : AttributesEvent()
        data class OnSelectClicked(
            val selectedAmounts: Map<Long, Double>,
            val selectedPrices: Map<Long, Double>,
            val selectedDiscounts: Map<Long, Double>,
            val selectedArticlePrices: Map<Long, ArticlePrice>
        ) : AttributesEvent()
    }
}
