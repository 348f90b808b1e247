/*
 * Converts an order detail received during sync into an InvoiceDtl entity. Product, unit, group
 * and metric references arrive as codes, and toOrderDtl resolves each one to a local id through
 * BaseDB.getIdByKeyField, using -1 when no row matches. In three-unit mode the base amount is
 * reduced by the package and box quantities before the entity is built. The nested size, variety
 * and serial lists are then converted and attached.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.order.data.model

import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtl
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toDoubleOrZero
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.model.DtlAttrDto
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.model.toInvoiceDtlAttr
import ir.jalderia.distributionrestaurantlibrary.utils.asNullSafe
import ir.jalderia.distributionrestaurantlibrary.utils.Utils
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB

import java.util.Date

data class OrderDtlDto(
        val id: Long?,
        val rowNumber: Int?,
        val productId: Long,
        val productCode: String,
        val productGroupCode: String,
        val orderId: Long,
        val amount: Double,
        val price: Double,
        val priceIndex: Int?,
        val serverId: Long,
        val description: String?,
        val secondAmount: Double?,
        val thirdAmount: Double?,
        val unitCode: String,
        val coefficient: Double?,
        val discountPercent: Double?,
        val discountPrice: Double?,
        val notConvertedToInvoice: Boolean,
        val orderCode: String,
        val metricRowIndex: Int,
        val orderType: String,
        val length: Double?,
        val width: Double?,
        val lengthWidthType: Int?,
        val metricDeliveryDateId: Long?,
        val actionDate: String?,
        val sizeList: List<DtlSizeDto>?,
        val varietyList: List<DtlAttrDto>?,
        val serialList: List<DtlSerialDto>?,
        val isNewArticle:Boolean?=null,
        val barcode:String?,
        val productTitle: String?
){

    fun toOrderDtl(): InvoiceDtl {
        val unit = BaseDB.getIdByKeyField(DB.unitDao, "code", unitCode)
        val product = BaseDB.getIdByKeyField(DB.articleDao, "code", productCode)
        // The local id comes from the article lookup by code and shadows the constructor property
        // of the same name.
        val productId = product?.id
        // An unknown group code gives -1.
        val productGroupId = BaseDB.getIdByKeyField(DB.articleGroupDao, "code", productGroupCode)?.id ?: -1
        val secondAmount : Double = secondAmount.toDoubleOrZero()
        val thirdAmount : Double = thirdAmount.toDoubleOrZero()
        // Declared var because the local extension function below subtracts from it.
        var amount : Double = amount.toDoubleOrZero()
        // In three-unit mode the package and box quantities are taken out of the base amount
        fun Article?.calculateThreeUnitNewAmount() {
            // Runs only in three-unit mode and only when the article was found. Example:
            // secondAmount 2 with 12 per package removes 24, and thirdAmount 1 with box 4 and 12
            // per package removes 48, so an amount of 100 becomes 28.
            if (DB.isThreeUnitNew() && this != null) {
                var temp=0.0
                val secAmount = secondAmount
                val secArts = this.articlecountpackage
                if (secAmount > 0 && secArts != null) {
                    temp += secAmount * secArts
                }
                val box = this.articlecountbox
                val thirdArts = this.articlecountpackage
                val thirdAmount = thirdAmount
                if (thirdAmount > 0 && box != null && thirdArts != null) {
                    temp += thirdAmount * box * thirdArts
                }
                amount-=temp
            }
        }

        // The receiver is nullable, so a missing article needs no check here. This call must run
        // before the InvoiceDtl is created, because the amount is read there.
        product.calculateThreeUnitNewAmount()
        // No matching row, a row with a null id, or any row outside Holoo metric
        // mode yields -1.
        val metDeliveryDate =
                BaseDB.getIdByKeyField(DB.metricDeliveryDayDao,
                        "DELIVERY_TIME_ID", metricDeliveryDateId.toString())
                        ?.let { if (it.id != null && Utils.isHolooMetric()) it.id else -1L } ?: -1L
        // The key is the three values joined as text, so orderCode "A12", type "S" and row 3 give
        // "A12S3". A missing row gives -1.
        val metricArticleId = BaseDB.getIdByKeyField(DB.metricArticleDao, "INVOICE_CODE_TYPE_INDEX",
                        orderCode + orderType.asNullSafe() + metricRowIndex)
                ?.id
                ?: -1
        // Arguments are positional and must follow the InvoiceDtl constructor order. An unknown
        // unit gives id -1 with coefficient 1.0.
        val dtl = InvoiceDtl(null,
                rowNumber,
                null,
                productId ?: -1,
                orderId,
                amount,
                price.toDoubleOrZero(),
                priceIndex,
                0.0 /* totalDiscount f orderDtl nadarim*/,
                GlobalClass.MyUserDef.companyId.toInt(),
                productGroupId,
                Date() /* Not sent*/,
                serverId,
                description,
                null,
                false,
                thirdAmount,
                0.0,
                secondAmount,
                unit?.id ?: -1,
                unit?.coefficient
                        ?: 1.0,
                discountPrice,
                discountPercent,
                false,
                false,
                length,
                metricArticleId
                , metDeliveryDate
                , null)
        // Binds the new entity to the DAO session so that its related data can be loaded through
        // it.
        dtl.__setDaoSession(DB.daoSession)
        // Each missing list becomes an empty one, so the entity's lists are never null after
        // conversion.
        dtl.tempInvoiceDtlArticleSizeList = sizeList?.map { size -> size.toInvoiceDtlArtSize() } ?: ArrayList()
        dtl.tmpDtlAttributes = varietyList?.map { variety -> variety.toInvoiceDtlAttr() } ?: ArrayList()
        dtl.tempInvoiceDtlSerialList = serialList?.map { it.toInvoiceDtlSerial() } ?: listOf()
        return dtl
    }

}
