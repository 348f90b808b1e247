/*
 * Converts size-amount rows between the sync DTO and the local InvoiceDtlArtSize entity, in both
 * directions. Going in, the article is found by the DTO's product code and the size by its row
 * index. Going out, those relations are read back as a code and a row index string.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.order.data.model

import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleSize
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtlArtSize
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toDoubleOrZero
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toLongOrZero
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toShortGregDateString
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB

import java.util.Date

/**
 * If the article or size is not found, its id becomes -1L. An unparsable amount becomes 0.0 and an
 * unparsable order detail id becomes 0. The action date is set to the current time, not taken from
 * the DTO. The company id comes from GlobalClass.MyUserDef.
 */
fun DtlSizeDto.toInvoiceDtlArtSize(): InvoiceDtlArtSize {
    val article = BaseDB.getIdByKeyField(DB.articleDao, "code", this.productCode) as Article?
    val articleSize = BaseDB.getIdByKeyField(DB.articleSizeDao, "rowindex", this.rowIndex) as ArticleSize?
    val res=
        InvoiceDtlArtSize(
        serverId,
        null,
        this.amount.toDoubleOrZero(),
        GlobalClass.MyUserDef.companyId.toInt(),
        Date(),
        this.serverId,
        articleSize?.id ?: -1L,
        article?.id ?: -1L,
        this.orderDtlId.toLongOrZero(),
        this.orderId
    )
    res.__setDaoSession(DB.daoSession)
    return res
}

fun InvoiceDtlArtSize.toDtlSizeDto(): DtlSizeDto =
    DtlSizeDto(
        serverid,
        article?.code ?: "",
        articleSize?.rowindex.toString(),
        invoiceID,
        amount ?: 0.0,
        invoiceDtlId,
        actiondate.toShortGregDateString()
    )
