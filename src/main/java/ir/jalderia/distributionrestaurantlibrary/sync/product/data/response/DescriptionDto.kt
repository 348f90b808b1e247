/*
 * Holds one synced description and builds a local Description from it, matching any stored row by
 * its code.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.response

import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Description
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB

import java.io.Serializable

data class DescriptionDto(
    val code: Int,

    val id: Long,

    val title: String
):Serializable {
    /**
     * The code is looked up as a string; a null result means no stored row has this code, so the
     * entity carries no id.
     */
    fun toDescription(): Description {
        return Description(
            (BaseDB.getIdByKeyField(DB.descriptionDao, "code", code.toString()) as Description?)?.id,
            null,
            code,
            title,
            GlobalClass.MyUserDef.companyId.toInt(),
            1
        )
    }
}
