/*
 * Turns a synced size row into a local ArticleSize, keeping a stored row's id and narrowing the
 * company id to Int.
 */
@file:JvmName("ProductSizeDtoKt")

package ir.jalderia.distributionrestaurantlibrary.sync.product.data.response

import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleSize
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB

/**
 * The old row is found by rowIndex alone, sent as text, so rowIndex 4 searches for "4". The
 * artCode plays no part in that lookup.
 */
fun ProductSizeDto.toArticleSize(): ArticleSize {
    // Keep the local row id when this size row was stored before
    val old = BaseDB.getIdByKeyField(DB.articleSizeDao, "rowIndex", rowIndex.toString()) as ArticleSize?
    return ArticleSize(
        old?.id,
        null,
        artCode,
        rowIndex,
        sizeCode,
        amount,
        GlobalClass.MyUserDef.companyId.toInt(),
        1
    )
}
