/*
 * Converts a product-group DTO to an ArticleGroup entity, reusing the id of the stored group with
 * the same code.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.response

import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleGroup
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB

fun ProductGroupDto.toArticleGroup():ArticleGroup{
    // Matching uses code rather than the DTO's numeric id, and that id is never copied into the
    // entity.
    val oldData = BaseDB.getIdByKeyField(DB.articleGroupDao, "code", this.code) as ArticleGroup?
    val oldId = if (oldData == null) null else oldData.id
    // mainGroupTitle goes last, after companyId and the fixed 1.
    return ArticleGroup(
        oldId,
        null,
        title,
        code,
        GlobalClass.MyUserDef.companyId.toInt(),
        1,
        mainGroupTitle
    )
}
