/*
 * Holds a title, a Double value and an index that defaults to 1, and is Serializable.
 */
package ir.jalderia.distributionrestaurantlibrary

import java.io.Serializable

data class DialogListItemModel(val title:String,
                               val value:Double,
                               val index:Int=1):Serializable
