/*
 * Lets the user pick one article class for an invoice line and check its quantity. On construction
 * it queries the article's class rows for the current company and publishes them, with the line's
 * current amount prefilled. The view edits the items' amounts and then calls onBtnConfirmClick.
 * That call either posts a one-shot error message or writes the chosen class and amount into the
 * shared DtlEntity and republishes it. The DtlEntity passed in is mutated in place.
 */
package ir.jalderia.distribution.design.dialog

import android.annotation.SuppressLint

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.rxjava3.core.Observable

import ir.jalderia.distribution.R
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleArtClassDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.design.utils.Event
import ir.jalderia.distributionrestaurantlibrary.design.utils.NumberUtils
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.tncFramework.baseclass.GlobalClass

class ArtClassDialogVm(
    val dtlEntity: DtlEntity,
    val invoiceType: InvoiceType
) : ViewModel() {

    private val mutableInvoiceDtlArtClassList = MutableLiveData<List<ChooseArtClassDialog.InvoiceDtlArtClass>>()
    val invoiceDtlArtClassList : LiveData<List<ChooseArtClassDialog.InvoiceDtlArtClass>>
        get() = mutableInvoiceDtlArtClassList

    private val mutableUpdateDtlEntity = MutableLiveData<DtlEntity>()
    val updateDtlEntity : LiveData<DtlEntity>
        get() = mutableUpdateDtlEntity

    private val mutableMessage = MutableLiveData<Event<UiText>>()
    val message : LiveData<Event<UiText>>
        get() = mutableMessage

    init {
        initArticleArtClassList()
    }

    @SuppressLint("CheckResult")
    private fun initArticleArtClassList(){
        // No scheduler is applied, so the query and the LiveData assignment run on the thread that
        // builds the ViewModel; on an error the list is only printed and stays unset.
        Observable.fromIterable(
            DB.articleArtClassDao.queryBuilder()
                .where(
                    ArticleArtClassDao.Properties.Artcode.eq(dtlEntity.article.code),
                    ArticleArtClassDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
                )
                .list()
        )
            .map {
                // Only the class whose rowindex matches the line's artClassRowIndex gets the
                // line's amount: with row 3 and amount 5, row 3 shows 5 and every other row shows
                // 0.
                ChooseArtClassDialog.InvoiceDtlArtClass(
                    it.rowindex,
                    "${it.scode} - ${it.sclass}",
                    if (dtlEntity.artClassRowIndex == it.rowindex)
                        dtlEntity.amount
                    else 0.0
                )
            }.toList()
            .subscribe(
                {mutableInvoiceDtlArtClassList.value=it},
                { println(it.toString()) }
            )

    }

    /**
     * Items with amounts of zero or less are skipped; for every type except BUY and ORDER_BUY, an
     * item above the confirmed amount posts an error and returns, leaving the entity untouched.
     */
    fun onBtnConfirmClick(amount:Double){
        mutableInvoiceDtlArtClassList.value!!.forEach {
            if (it.amount<=0.0)
                return@forEach
            if (invoiceType!= InvoiceType.BUY &&
                invoiceType!= InvoiceType.ORDER_BUY &&
                it.amount>amount){
                mutableMessage.value=
                    Event(
                        UiText.StringResource(
                        R.string.error_invalid_article_class_amount,
                        it.title,
                        NumberUtils.getScientificNotationLessStringFromDouble(it.amount)
                    ))
                return
            }
            // When several items are positive, the last one in list order becomes the line's
            // class; with none, the previous class stays.
            dtlEntity.artClassRowIndex=it.rowIndex
        }
        // The line's amount is the argument, not a sum of the item amounts.
        dtlEntity.amount = amount
        mutableUpdateDtlEntity.value = dtlEntity
    }
}
