/*
 * Builds a checklist of serial numbers for one invoice line's article and writes the user's choice
 * back to that line. On creation it loads the article's serials for the current company from the
 * database. It marks the serials already chosen in the line's temporary list, merges in the
 * remaining temporary entries and publishes the result through invoiceDtlSerialList.
 * onBtnConfirmClick reads that published list, so the load must have set it first.
 */
package ir.jalderia.distribution.design.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.rxjava3.core.Observable

import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleSerialDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtlSerial
import ir.jalderia.distributionrestaurantlibrary.design.utils.Event
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.tncFramework.baseclass.GlobalClass

class SerialDialogVm(
    val dtlEntity: DtlEntity,
    val invoiceType: InvoiceType
) : ViewModel() {

    private val _invoiceDtlSerialList = MutableLiveData<List<InvoiceDtlSerial>>()
    val invoiceDtlSerialList: LiveData<List<InvoiceDtlSerial>> get() = _invoiceDtlSerialList

    private val _updateDtlEntity = MutableLiveData<DtlEntity>()
    val updateDtlEntity: LiveData<DtlEntity> get() = _updateDtlEntity

    private val _message = MutableLiveData<Event<UiText>>()
    val message: LiveData<Event<UiText>> get() = _message

    init {
        initArticleSerialList()
    }

    /**
     * No scheduler is set, so the query and the subscription run synchronously inside init, and
     * the LiveData value is set before the constructor returns; this means the view model has to
     * be created on the main thread.
     */
    private fun initArticleSerialList() {
        Observable.fromIterable(
            DB.articleSerialDao.queryBuilder().where(
                ArticleSerialDao.Properties.ACode.eq(dtlEntity.article.code)
                , ArticleSerialDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
            ).list()
        ).map {
            val dtlSerial = InvoiceDtlSerial()
            dtlSerial.companyid = dtlEntity.article.companyid
            dtlSerial.articleSerial = it
            dtlSerial.articleSerialID = it.id
            dtlSerial.article = dtlEntity.article
            dtlSerial.articleID = dtlEntity.articleID
            dtlSerial.guid = null
            // A database serial counts as checked when any temporary entry points to the same
            // article serial id.
            dtlEntity.tempInvoiceDtlSerialList?.forEach { invoiceDtlSerial ->
                if (invoiceDtlSerial.articleSerial?.id == it.id) {
                    dtlSerial.isChecked = true
                    return@forEach
                }
            }

            // Serials with no match get false instead of staying null.
            if (dtlSerial.isChecked == null)
                dtlSerial.isChecked = false
            dtlSerial
        }.toList().subscribe({
            // Example: with database serials A and B, a temp entry with serial C is appended as an
            // extra row. A temp entry with a null serial that points at A copies its checked state
            // onto A.
            val serialSet = it.map { item -> item.articleSerial?.serial }.toSet()
            val list = it.toMutableList()
            dtlEntity.tempInvoiceDtlSerialList?.forEach {tempItem ->

                if (tempItem.serial != null && !serialSet.contains(tempItem.serial)){
                    list.add(tempItem)
                }else if (tempItem.serial ==null){
                    it.firstOrNull { f -> f.articleSerial.serial == tempItem.articleSerial.serial }?.isChecked =
                        tempItem.isChecked
                }
            }

            _invoiceDtlSerialList.value = list


        }, {
            // On failure the error is only printed and no list is published.
            it.printStackTrace()
        })

    }

    fun onBtnConfirmClick() {
        // The line's amount becomes the number of checked serials; for example, three ticked rows
        // give 3.0.
        dtlEntity.amount = invoiceDtlSerialList.value!!.count { it.isChecked }.toDouble()
        dtlEntity.tempInvoiceDtlSerialList = invoiceDtlSerialList.value
        _updateDtlEntity.value = dtlEntity
    }

}
