/*
 * Serializable pair of an article code and its comment text.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.response

import java.io.Serializable

data class ResFoodCommentDto (
    val artCode:String,
    val comment: String
): Serializable
