/*
 * Converts a comment DTO to a ResFoodComments row for the current user's company.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.response

import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ResFoodComments
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB

fun ResFoodCommentDto.toResFoodComment(): ResFoodComments{
    // Keeps the id of the stored row with the same ArtCode, or null if none exists.
    return (BaseDB.getIdByKeyField(DB.resFoodCommentsDao,"ArtCode",artCode)as ResFoodComments?)?.id.let{
        ResFoodComments(it,this.artCode,this.comment,
            GlobalClass.MyUserDef.companyId.toInt(),1)
    }

}
