/*
 * Maps a synced product variety to an ArticleAttribute stamped with the current user's companyId.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.response

import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleAttribute
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.tncFramework.baseclass.GlobalClass

fun ProductVarietyDto.toItemArticle(): ArticleAttribute{
    // Reuses the id of a stored row whose SERVER_ID equals id as text; null when none matches.
    return (DB.getIdByKeyField(DB.articleAttributeDao,"SERVER_ID",id.toString())as ArticleAttribute?)?.id.let{

        ArticleAttribute(it,null,id,productCode,varietyId,amount,minCost,maxCost,productVarietyIndex,selected, 1,GlobalClass.MyUserDef.companyId)
    }
}
