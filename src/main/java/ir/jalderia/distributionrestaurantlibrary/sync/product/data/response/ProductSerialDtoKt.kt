/*
 * Turns a synced serial record into a local ArticleSerial. It reuses the id of any stored row
 * whose serial column equals this serial, and narrows the company id to Int.
 */
@file:JvmName("ProductSerialDtoKt")

package ir.jalderia.distributionrestaurantlibrary.sync.product.data.response

import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleSerial
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.parseTncDateTime
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB

/**
 * A null buyDate leaves the purchase date null, and so does a buyDate for which parseTncDateTime
 * returns null.
 */
fun ProductSerialDto.toArticleSerial(): ArticleSerial {
    // Keep the local row id when this serial was stored before
    val old = BaseDB.getIdByKeyField(DB.articleSerialDao, "serial", serial) as ArticleSerial?
    return ArticleSerial(
        old?.id,
        null,
        serial,
        aCode,
        guarantor,
        duration,
        GlobalClass.MyUserDef.companyId.toInt(),
        1,
        buyDate?.let { it.parseTncDateTime()?.date }
    )
}
