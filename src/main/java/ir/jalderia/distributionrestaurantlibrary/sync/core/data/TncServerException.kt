/*
 * An unchecked exception whose message is optional and defaults to null.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.core.data

class TncServerException(message: String? = null) : RuntimeException(message)
