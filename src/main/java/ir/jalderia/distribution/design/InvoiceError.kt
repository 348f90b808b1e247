/*
 * Describes one invoice problem tied to an article; Serializable lets it travel in Bundles and
 * Intents.
 */
package ir.jalderia.distribution.design

import java.io.Serializable

data class InvoiceError(
    val articleName: String,
    val attrName: String? = null,
    val value1: Double? = null,
    val value2: Double? = null,
    val value3: Double? = null
) : Serializable
