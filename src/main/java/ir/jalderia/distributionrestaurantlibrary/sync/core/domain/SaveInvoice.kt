/*
 * Saves a batch of invoices as new exported rows, together with their details, sizes, serials,
 * attributes and cheques, using one database transaction per invoice on the given coroutine
 * context. invoke drives the work, and the private helpers insert each child list and stop at
 * invalid rows. An invoice is committed only when every detail and every cheque passes its check;
 * otherwise its transaction ends uncommitted.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.core.domain

import ir.jalderia.distributionrestaurantlibrary.InvoiceTypeDeterminer
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Invoice
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtl
import ir.jalderia.distributionrestaurantlibrary.design.calculators.AmountCalculatorFactory
import ir.jalderia.distributionrestaurantlibrary.enums.DiscountType
import ir.jalderia.distributionrestaurantlibrary.utils.TaxUtils
import ir.jalderia.distributionrestaurantlibrary.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class SaveInvoice(private val coroutineContext: CoroutineContext = Dispatchers.IO) {

    @Throws
    suspend operator fun invoke(entityList: List<Invoice>) = withContext(coroutineContext) {

        for (entity in entityList) {

            // Invalid invoices are skipped without opening a transaction.
            if (entity.isValid.not()) continue

            // Clearing the id makes insertOrReplace insert a new row, and the children then
            // receive that new id.
            entity.id = null

            entity.isexported = true
            DB.db.beginTransaction()

            try {
                val id = DB.invoiceDao.insertOrReplace(entity)

                entity.id = id

                val invoiceType = InvoiceTypeDeterminer.getInvoiceType(entity)
                // Tax and discount settings are derived once per invoice from its type and applied
                // to every detail.
                val withTax = !TaxUtils.isTaxInactive(invoiceType)
                val discountType = DiscountType.getDiscountType(invoiceType)

                // Stays true for an empty detail list. After a break it is false, which also
                // blocks the cheques and the commit.
                var validDtl = true
                for (invoiceDtl in entity.invoiceDtlList) {
                    validDtl = invoiceDtl.isValid
                    if (!validDtl) break

                    invoiceDtl.invoiceID = id
                    // The detail needs its own id before its sizes, serials and attributes can
                    // reference it.
                    invoiceDtl.setId(DB.invoiceDtlDao.insertOrReplace(invoiceDtl))

                    if (invoiceDtl.tempInvoiceDtlArticleSizeList.isNullOrEmpty().not())
                        insertDtlSize(invoiceDtl)

                    if (invoiceDtl.tempInvoiceDtlSerialList.isNullOrEmpty().not())
                        insertDtlSerial(invoiceDtl)

                    insertDtlAttributes(invoiceDtl)

                    if (withTax) {
                        val totalAmount = AmountCalculatorFactory.getAmountCalculator(invoiceDtl)
                            .totalAmount
                        Utils.calcCoefficient(invoiceDtl)
                        discountType.calculateDiscount(invoiceDtl, totalAmount, invoiceDtl.price!!)
                    }

                }
                // Returns false whenever validDtl is false, so one invalid detail leaves the whole
                // invoice uncommitted.
                val validEntity = insertChecks(entity, validDtl)

                if (validEntity) {
                    if (entity.invoiceDtlArtSizeList.isNullOrEmpty())
                        // Writes the details again after the tax step has run on them, but only
                        // when the invoice has no stored size rows.
                        DB.invoiceDtlDao.insertOrReplaceInTx(entity.invoiceDtlList)

                    DB.db.setTransactionSuccessful()
                }
            } finally {
                // Runs even when an insert throws. Without setTransactionSuccessful, the invoice's
                // writes are not committed.
                DB.db.endTransaction()
            }
        }
    }

    private fun insertDtlSize(invoiceDtl: InvoiceDtl) {
        var entityList = invoiceDtl.tempInvoiceDtlArticleSizeList

        val size = entityList.size - 1
        // Walks from the last entry to the first and stops at the first invalid one: with three
        // entries and index 1 invalid, only index 2 is inserted.
        for (index in size.downTo(0)) {
            val entity = entityList[index]

            val validEntity = entity.articleID > 0 &&
                    entity.articleSizeID > 0 &&
                    entity.amount != null && entity.amount!! > 0

            if (!validEntity) break

            entity.invoiceID = invoiceDtl.invoiceID
            entity.invoiceDtlId = invoiceDtl.id!!
            DB.invoiceDtlArtSizeDao.insertOrReplaceInTx(entity)
        }
    }

    private fun insertDtlSerial(invoiceDtl: InvoiceDtl) {
        var entityList = invoiceDtl.tempInvoiceDtlSerialList

        val size = entityList.size - 1
        for (index in size.downTo(0)) {
            val entity = entityList[index]

            val validEntity =
                entity.articleID > 0

            if (!validEntity) break

            entity.invoiceID = invoiceDtl.invoiceID
            entity.invoiceDtlId = invoiceDtl.id!!
            DB.invoiceDtlSerialDao.insertOrReplaceInTx(entity)
        }
    }

    private fun insertDtlAttributes(invoiceDtl: InvoiceDtl) {
        val attributeList = invoiceDtl.tmpDtlAttributes
        for (attribute in attributeList.reversed()) {
            val valid =
                attribute.aCode != null &&
                        attribute.attrServerId > 0 &&
                        attribute.amount != null && attribute.amount!! > 0
            if (!valid) break

            attribute.invoiceId = invoiceDtl.invoiceID
            attribute.dtlId = invoiceDtl.id!!
            DB.dtlAttributeDao.insertOrReplace(attribute)
        }
    }

    private fun insertChecks(entity: Invoice, validEntity: Boolean): Boolean {
        var list = entity.chequeList

        var newValid = validEntity

        list.reversed().forEach { check ->
            newValid = newValid && check.number != "" && check.amount!! > 0

            if (!newValid) return@forEach

            check.invoiceId = entity.id!!

            DB.chequeDao.insertOrReplaceInTx(check)
        }

        return newValid
    }


}
