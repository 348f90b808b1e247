/*
 * Maps one company record from JSON and converts it to the framework's Company type; Serializable
 * lets an instance be passed wherever Java serialization is needed.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.auth.data.response

import com.google.gson.annotations.SerializedName
import ir.jalderia.tncFramework.dataprovider.Company
import java.io.Serializable

data class CompanyDto (
    @SerializedName("id") val id: Long,
    @SerializedName("code") val code: String,
    @SerializedName("catalogName") val catalogName: String,
    @SerializedName("description") val description: String,
    @SerializedName("title") val title: String,
    @SerializedName("userCodes") val userCodes: String,
    @SerializedName("userNames") val userNames: String
):Serializable{


    /**
     * The second argument is always null, and the arguments are positional, so title goes before
     * catalogName here, unlike their order in the DTO.
     */
    fun toCompany():Company = Company(id,null,code,title,catalogName,description,userCodes,userNames)

}
