/*
 * Converts one stored invoice detail row into its sync transfer object. Values come from the row
 * itself and from its linked article and unit, with fixed defaults when a link or value is absent.
 * The size and serial lists are loaded with two database queries. Both queries filter on the
 * current user's company id and this detail's id, so each call reads the database twice. Each
 * attribute entry is mapped one by one.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.model

import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtl
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtlArtSizeDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtlSerialDao
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toBooleanOrFalse
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toDoubleOrZero
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toLongOrZero
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toShortGregDateString
import ir.jalderia.distributionrestaurantlibrary.sync.order.data.model.toDtlSerialDto
import ir.jalderia.distributionrestaurantlibrary.sync.order.data.model.toDtlSizeDto
import ir.jalderia.distributionrestaurantlibrary.utils.asNullSafe
import ir.jalderia.tncFramework.baseclass.GlobalClass

/**
 * Without an article, productId is -1, the codes are empty and isNewArticle is true, because
 * isExported is not true. Without a unit, coefficient is 1.0. When isUsingBoxPrice is set, the
 * price is divided by articlecountbox. For example, a price of 120 with 12 items per box gives 10.
 * A missing box count, or one of zero, keeps the stored price, so there is no division by zero.
 * Varieties map from dtlAttributes, and the size and serial lists map from their query results.
 */
fun InvoiceDtl.toInvoiceDtlDto() = InvoiceDtlDto(
    id = id,
    invoiceId = "$invoiceID",
    productId = article?.id ?: -1,
    productCode = article?.code ?: "",
    productGroupCode = article?.articleGroup?.code ?: "",
    unitCode = unit?.code ?: "",
    coefficient = unit?.coefficient ?: 1.0,
    amount = amount.toDoubleOrZero(),
    // a box price is converted to a single-item price
    price = (if (isUsingBoxPrice) article?.articlecountbox?.takeIf { it.toDouble() != 0.0 }?.let { price / it } ?: price else price).toDoubleOrZero(),
    actionDate = this.actiondate?.toShortGregDateString(),
    serverId = this.serverid?.toLongOrZero(),
    rowNumber = rowNumber,
    description = description.asNullSafe(),
    thirdAmount = this.thirdamount.toDoubleOrZero(),
    secondAmount = this.secondamount.toDoubleOrZero(),
    perRowDiscountPercent = this.darsadtakhfif.toDoubleOrZero(),
    perRowDiscountAmount = this.takhfifsatrir.toDoubleOrZero(),
    isGift = this.isGift,
    isUsingBoxPrice = this.isUsingBoxPrice.toBooleanOrFalse(),
    extraAmount = this.extraamount.toDoubleOrZero(),
    descriptionIds = this.descriptionIds.asNullSafe(),
    barcode = this.article?.articlecustomcode,
    productTitle = this.article?.title,
    sumTax = this.sumTax.toDoubleOrZero(),
    isNewArticle = this.article?.isExported != true,
    varietyList = this.dtlAttributes.map { it.toInvoiceDtlAttrDto() },
    sizeList = DB.invoiceDtlArtSizeDao.queryBuilder()
        .where(
            InvoiceDtlArtSizeDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId),
            InvoiceDtlArtSizeDao.Properties.InvoiceDtlId.eq(this.id)
        ).build().list().map { it.toDtlSizeDto() },
    serialList = DB.invoiceDtlSerialDao.queryBuilder()
        .where(
            InvoiceDtlSerialDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId),
            InvoiceDtlSerialDao.Properties.InvoiceDtlId.eq(this.id)
        ).build().list().map { it.toDtlSerialDto() },
    artClassRowIndex = this.artClassRowIndex
)
