/*
 * Converts an art-class DTO into an ArticleArtClass entity. It keeps the id of the stored row with
 * the same rowIndex, or null when the lookup yields no row.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.response

import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleArtClass
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB

fun ProductArtClassDto.toArticleArtClass(): ArticleArtClass {
    // rowIndex is a Long, so it is turned into text before being matched against the rowIndex key
    // field.
    val oldData = BaseDB.getIdByKeyField(
        DB.articleArtClassDao,
        "rowIndex",
        rowIndex.toString()
    ) as ArticleArtClass?
    val oldId = oldData?.id
    // The second argument is always null and the last is the constant 1. companyId is read from
    // GlobalClass.MyUserDef and converted to Int.
    return ArticleArtClass(
        oldId, null,
        artCode,
        rowIndex,
        sCode,
        sClass,
        amount,
        secondAmount,
        GlobalClass.MyUserDef.companyId.toInt(),
        1
    )
}
