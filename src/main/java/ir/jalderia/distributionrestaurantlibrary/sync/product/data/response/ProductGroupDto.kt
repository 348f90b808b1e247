/*
 * Holds one product group: its code, numeric id, title and main-group title.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.response

import java.io.Serializable

data class ProductGroupDto(val code:String, val id:Int, val mainGroupTitle:String, val title:String) : Serializable
