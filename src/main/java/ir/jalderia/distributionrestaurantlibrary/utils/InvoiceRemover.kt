/*
 * Deletes invoices together with their dependent rows. For each invoice, its cheques, detail
 * lines, article-size details and detail attributes are removed first, and empty or null lists are
 * skipped. Then all main rows are deleted in one batch. The main and detail DAOs are supplied,
 * while the other child tables use the shared DB DAOs.
 */
package ir.jalderia.distributionrestaurantlibrary.utils

import de.greenrobot.dao.AbstractDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.MainEntity

internal class InvoiceRemover<I : MainEntity<D>, D : DtlEntity>(
    private val mainDao: AbstractDao<I, Long>,
    private val dtlDao: AbstractDao<D, Long>
) {
    fun removeInvoice(entity: I) = removeInvoice(listOf(entity))

    fun removeInvoice(entityList: List<I>) {
        entityList.forEach {
            if (!it.chequeList.isNullOrEmpty())
                DB.chequeDao.deleteInTx(it.chequeList)
            if (!it.invoiceDtlList.isNullOrEmpty())
                dtlDao.deleteInTx(it.invoiceDtlList)
            if (!it.invoiceDtlArtSizeList.isNullOrEmpty())
                DB.invoiceDtlArtSizeDao.deleteInTx(it.invoiceDtlArtSizeList)
            if (!it.dtlAttributes.isNullOrEmpty())
                DB.dtlAttributeDao.deleteInTx(it.dtlAttributes)
        }
        mainDao.deleteInTx(entityList)
    }
}
