/*
 * Serializable unit record; coefficient and title may be absent (null).
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.response

import java.io.Serializable

data class UnitDto  (
    val code: String,
    val coefficient: Double?,
    val id: Long,
    val title: String?
) :Serializable
