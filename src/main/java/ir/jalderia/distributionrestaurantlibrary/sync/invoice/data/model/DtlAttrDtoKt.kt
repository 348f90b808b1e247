/*
 * Converts between the transfer form of an invoice detail attribute and the local DtlAttribute
 * entity. Going in, the product code and variety are resolved against local articles and article
 * attributes.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.model

import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DtlAttribute
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toDoubleOrZero
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toLongOrZero
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB

/**
 * If no article attribute matches the article code and variety, the attribute id falls back to -1.
 * The company id is taken from the current user definition.
 */
fun DtlAttrDto.toInvoiceDtlAttr(): DtlAttribute {
    // Local article code for the product; empty when no article matches
    val articleCode = (BaseDB.getIdByKeyField(DB.articleDao, "code", productCode) as Article?)?.code ?: ""
    return DtlAttribute(
        serverId,
        null,
        amount.toDoubleOrZero(),
        GlobalClass.MyUserDef.companyId,
        this.serverId.toLongOrZero(),
        DB.articleAttributeDao.getUnique(articleCode, varietyIDF.toLongOrZero())?.attrId
                ?: -1L, articleCode,
        invoiceDtlId.toLongOrZero(),
        invoiceId,
        priceIndex
    )
}

/**
 * Maps aCode to productCode and attrServerId to varietyIDF, with no database lookup.
 */
fun DtlAttribute.toInvoiceDtlAttrDto(): DtlAttrDto {
    return DtlAttrDto(
        this.serverId.toLongOrZero(),
        this.aCode,
        attrServerId,
        invoiceId,
        this.amount.toDoubleOrZero(),
        this.dtlId,
        priceIndex
    )
}
