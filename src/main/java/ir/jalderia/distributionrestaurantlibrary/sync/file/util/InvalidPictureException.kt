/*
 * Unchecked exception for an invalid picture, carrying an optional message.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.file.util

class InvalidPictureException(message: String? = null) : RuntimeException(message)
