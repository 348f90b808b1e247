/*
 * Lets the user spread an invoice line over the article's sizes. On construction it loads the
 * article's sizes for the current company and wraps each one in an InvoiceDtlArtSize. Each wrapper
 * is prefilled with the amount the line already holds for that size. The view edits those amounts
 * and calls onBtnConfirmClick, which checks them against each size's own amount. It then either
 * posts a one-shot error or stores the positive entries and the total on the shared DtlEntity and
 * republishes it.
 */
package ir.jalderia.distribution.design.dialog

import android.annotation.SuppressLint

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.rxjava3.core.Observable

import ir.jalderia.distribution.R
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleSizeDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtlArtSize
import ir.jalderia.distributionrestaurantlibrary.design.utils.Event
import ir.jalderia.distributionrestaurantlibrary.design.utils.NumberUtils
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.tncFramework.baseclass.GlobalClass

class ArticleSizeDialogVm(
    val dtlEntity: DtlEntity,
    val invoiceType: InvoiceType
) : ViewModel() {

    private val mutableInvoiceDtlArticleSizes = MutableLiveData<List<InvoiceDtlArtSize>>()
    val invoiceDtlArticleSizes : LiveData<List<InvoiceDtlArtSize>>
        get() = mutableInvoiceDtlArticleSizes

    private val mutableUpdateDtlEntity = MutableLiveData<DtlEntity>()
    val updateDtlEntity : LiveData<DtlEntity>
        get() = mutableUpdateDtlEntity

    private val mutableMessage = MutableLiveData<Event<UiText>>()
    val message : LiveData<Event<UiText>>
        get() = mutableMessage

    init {
        initArticleSizeList()
    }

    @SuppressLint("CheckResult")
    private fun initArticleSizeList(){
        // No scheduler is applied, so the query runs on the constructing thread; an error is only
        // printed and leaves the list unset.
        Observable.fromIterable(
            DB.articleSizeDao.queryBuilder()
                .where(
                    ArticleSizeDao.Properties.Artcode.eq(dtlEntity.article.code),
                    ArticleSizeDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
                )
                .list()
        )
            .map { articleSize ->
                InvoiceDtlArtSize().also {invoiceDtlArtSize->
                    invoiceDtlArtSize.companyid=dtlEntity.article.companyid
                    invoiceDtlArtSize.articleSize=articleSize
                    invoiceDtlArtSize.articleSizeID=articleSize.id
                    invoiceDtlArtSize.article=dtlEntity.article
                    invoiceDtlArtSize.articleID=dtlEntity.articleID
                    invoiceDtlArtSize.guid=null
                    // Earlier entries are matched by size id, so reopening the dialog shows the
                    // amounts confirmed last time; a null list leaves every amount unset here.
                    dtlEntity.tempInvoiceDtlArticleSizeList?.let {
                            tempInvoiceDtlArticleSizeList->
                        tempInvoiceDtlArticleSizeList.find { it.articleSize.id == articleSize.id}
                            ?.let {
                                invoiceDtlArtSize.amount=it.amount
                            }
                    }

                    //init size amount to zero when no previous amount was found
                    if (invoiceDtlArtSize.amount==null)
                        invoiceDtlArtSize.amount=0.0
                }
            }.toList()
            .subscribe(
                { mutableInvoiceDtlArticleSizes.value = it },
                { println(it.toString()) }
            )

    }

    /**
     * Requires the list to be published; each amount is non-null because loading fills missing
     * ones with 0.0.
     */
    fun onBtnConfirmClick(amount: Double){
        val validInvoiceDtlArticleSizes :MutableList<InvoiceDtlArtSize> =  ArrayList<InvoiceDtlArtSize>()

        mutableInvoiceDtlArticleSizes.value!!.forEach {
            if (it.amount!! <=0.0)
                return@forEach
            // For every type except BUY and ORDER_BUY, an entry may not exceed its size's amount:
            // entering 6 where the size holds 5 posts an error with the size code and 5.
            if (invoiceType != InvoiceType.BUY &&
                invoiceType != InvoiceType.ORDER_BUY &&
                it.amount!! > it.articleSize.amount){
                mutableMessage.value=
                    Event(
                        UiText.StringResource(
                        R.string.error_invalid_article_size_amount,
                        it.articleSize.sizecode,
                        NumberUtils.getScientificNotationLessStringFromDouble(it.articleSize.amount)
                    ))
                // Returning here leaves the line's amount and size list as they were, even if
                // earlier entries passed.
                return
            }
            validInvoiceDtlArticleSizes.add((it))
        }
        dtlEntity.amount = amount
        // Entries of zero are left out: with S at 2 and M at 0, the stored list holds only S.
        dtlEntity.tempInvoiceDtlArticleSizeList = validInvoiceDtlArticleSizes
        mutableUpdateDtlEntity.value = dtlEntity
    }

}
