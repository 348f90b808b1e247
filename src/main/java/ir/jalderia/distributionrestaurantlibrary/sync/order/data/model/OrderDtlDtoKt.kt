/*
 * Builds the outgoing order detail DTO from a local invoice detail. It flattens the article, group
 * and unit relations with defaults, adds metric fields through MetricData and attaches the size,
 * attribute and serial child lists. Size and serial rows are queried by the current company and
 * this detail's id.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.order.data.model

import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtl
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtlArtSizeDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtlSerialDao
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toDoubleOrZero
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toLongOrZero
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toShortGregDateString
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.model.toInvoiceDtlAttrDto
import ir.jalderia.distributionrestaurantlibrary.utils.asNullSafe
import ir.jalderia.tncFramework.baseclass.GlobalClass

fun InvoiceDtl.toOrderDtlDto(invoiceType: InvoiceType): OrderDtlDto {
    // Metric fields are taken only if the invoice type allows them. A non-numeric row index is
    // sent as 0.
    val data = MetricData(this, SettingValues.metricAllowed(invoiceType))
    // With box pricing, the price is divided by the article's per-box count, so 120 with 12 per
    // box sends 10. A zero or missing count sends the price unchanged. Missing relations default
    // to id -1, empty codes and unit coefficient 1.0, and the exported flag is sent inverted.
    return OrderDtlDto(
        id,
        rowNumber,
        article?.id ?:-1L,
        article?.code ?: "",
        article?.articleGroup?.code ?: "",
        invoiceID,
        amount.toDoubleOrZero(),
        if (isUsingBoxPrice) (article?.articlecountbox?.takeIf { it != 0.0 }?.let { price / it } ?: price).toDoubleOrZero()
        else price.toDoubleOrZero(),
        priceIndex,
        serverid?.let { it.toLongOrZero() } ?: -1L,
        this.description.asNullSafe(),
        thirdamount.toDoubleOrZero(),
        secondamount.toDoubleOrZero(),
        unit?.code ?: "",
        unit?.coefficient ?: 1.0,
        darsadtakhfif.toDoubleOrZero(),
        takhfifsatrir.toDoubleOrZero(),
        true,
        data.invoiceCode,
        data.rowIndex.toIntOrNull()?:0,
        data.invoiceType,
        data.getLength(),
        data.getWidth(),
        data.getLengthWidthType(),
        metricDeliveryDayId,
        actiondate?.toShortGregDateString(),
        DB.invoiceDtlArtSizeDao
            .queryBuilder()
            .where(InvoiceDtlArtSizeDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId),InvoiceDtlArtSizeDao.Properties.InvoiceDtlId.eq(id))
            .build()
            .list()
            .map { it.toDtlSizeDto() },
        getDtlAttributes().map { it.toInvoiceDtlAttrDto() },
        DB.invoiceDtlSerialDao
            .queryBuilder()
            .where(InvoiceDtlSerialDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId),InvoiceDtlSerialDao.Properties.InvoiceDtlId.eq(id))
            .build()
            .list()
            .map { it.toDtlSerialDto() },
        !(article?.isExported ?: false),
        article?.articlecustomcode,
        article?.title
    )
}
