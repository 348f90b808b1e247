/*
 * Converts invoice detail rows in both directions between the server payload ResInvoiceDtlDto and
 * the local InvoiceDtl entity. The inbound path resolves the product and group codes to local ids
 * with database lookups and fills every column the payload lacks with a fixed default. The
 * outbound path reads the codes back from the linked article and its group. Fields absent from the
 * payload, such as coefficient and actiondate, are not preserved across a round trip.
 */
@file:JvmName("ResInvoiceDtlDtoKt")

package ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.model

import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleGroup
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtl
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toDoubleOrZero
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toLongOrZero
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB
import java.util.Date

fun ResInvoiceDtlDto.toInvoiceDtl(): InvoiceDtl {
    // The article is looked up by its code column. A null lookup result or a null id falls back to
    // -1L, so an unknown product code such as one never synced still produces a row, with
    // articleID -1.
    val articleIdSafe: Long = (BaseDB.getIdByKeyField(DB.articleDao, "code", productId) as Article?)?.id ?.toLong()?: -1L
    // The same code lookup is used for the group, which yields -1L when productGroupCode matches
    // no group.
    val groupId: Long = (BaseDB.getIdByKeyField(DB.articleGroupDao, "code", productGroupCode) as ArticleGroup?)?.id?.toLong() ?: -1L

    // The arguments are positional and must follow the constructor's parameter order exactly. The
    // company comes from the current user, and actiondate is the moment of conversion rather than
    // any server time.
    return InvoiceDtl(
        null,                                  // id
        1,                                     // status
        null,                                  // progress
        articleIdSafe,                         // articleID, -1 when not found
        invoiceId,                             // invoiceID
        amount.toDoubleOrZero(),               // amount
        price.toDoubleOrZero(),                // price
        -1,                                    // priceId
        0.0,                                   // profit
        GlobalClass.MyUserDef.companyId.toInt(),          // company
        groupId,                               // articleGroupId, -1 when not found
        Date(),                                // actiondate
        serverId.toLongOrZero(),               // serverId
        description ?: "",                     // description
        null,                                  // tagIds
        takeOut,                               // sendOut
        0.0,                                   // bonidVal
        0.0,                                   // customerBonitVal
        0.0,                                   // baseCostPrice
        -1L,                                   // invDetailRelatedId
        1.0,                                   // coefficient
        discountPrice,                         // takhfifsatrir
        discountPercent,                       // darsadtakhfif
        false,                                 // isDirect
        false,                                 // isGift
        -1.0,                                  // signedCoefficient
        -1L,                                   // parentId
        -1L,                                   // parenCommandTypetId
        null                                   // parenCommandtId
    )
}

/**
 * Both id and serverId take the entity's serverid. productGroupCode is read through the article's
 * group, not from the row's stored group id.
 */
fun InvoiceDtl.toInvoiceDtlDtoRes(): ResInvoiceDtlDto {
    return ResInvoiceDtlDto(
        id = serverid,
        productId = article.code,
        invoiceId = invoiceID,
        amount = amount.toDoubleOrZero(),
        price = price.toDoubleOrZero(),
        productGroupCode = article.articleGroup.code,
        serverId = serverid,
        discountPercent = darsadtakhfif,
        discountPrice = takhfifsatrir,
        description = description,
        takeOut = sendOut,
    )
}
