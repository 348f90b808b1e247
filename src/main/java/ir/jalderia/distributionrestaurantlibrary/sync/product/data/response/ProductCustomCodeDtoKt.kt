/*
 * Maps a custom-code DTO to an ArticleCustomCodes entity, keeping the id of any stored row with
 * the same customcode, otherwise null.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.response

import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleCustomCodes
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB

fun ProductCustomCodeDto.toArticleCustomCodes(): ArticleCustomCodes {
    // The match uses only the custom code and ignores productId, so two DTOs with equal codes
    // resolve to the same stored id.
    val oldData = BaseDB.getIdByKeyField(
        DB.articleCustomCodesDao,
        "customcode",
        customCode
    ) as ArticleCustomCodes?
    val oldId = if (oldData == null) null else oldData.id
    // productId is copied unchanged, the second field is null and the last is fixed at 1.
    return ArticleCustomCodes(
        oldId,
        null,
        productId,
        customCode,
        GlobalClass.MyUserDef.companyId.toInt(),
        1
    )
}
