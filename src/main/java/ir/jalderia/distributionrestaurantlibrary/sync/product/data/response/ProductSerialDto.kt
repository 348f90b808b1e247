/*
 * Carries one synced product serial: article code, serial text, index, guarantor, duration, and an
 * optional buy date as text.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.response

import java.io.Serializable

data class ProductSerialDto(
    val aCode: String,
    val serial: String,
    val index: Int,
    val guarantor: String,
    val duration: Long,
    val buyDate: String?,
) : Serializable
