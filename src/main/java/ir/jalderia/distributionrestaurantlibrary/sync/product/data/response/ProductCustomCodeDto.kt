/*
 * Pairs a product id with one custom code, both held as strings.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.response

data class ProductCustomCodeDto(val productId:String, val customCode:String)
