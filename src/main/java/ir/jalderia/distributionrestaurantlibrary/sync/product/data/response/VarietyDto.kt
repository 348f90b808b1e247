/*
 * Carries one variety record with its parent and properties ids.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.response

data class VarietyDto(
    val id: Long,
    val parentId: Long,
    val name: String,
    val propertiesId: Long
)
