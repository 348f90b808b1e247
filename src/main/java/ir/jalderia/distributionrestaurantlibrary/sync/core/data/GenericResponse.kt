/*
 * Response body kept from shrinking, with optional identifiers and message; clientId falls back to
 * -1.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.core.data

import androidx.annotation.Keep

@Keep
data class GenericResponse(
    val id: String? = null,
    val code: String? = null,
    val generatedCode: String? = null,
    val requestIdentifier: String? = null,
    val message: String? = null,
    val clientId: Long = -1,
    val moreInfo: Map<String, Any>? = null
)
