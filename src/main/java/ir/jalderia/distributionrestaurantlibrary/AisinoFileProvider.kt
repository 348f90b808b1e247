/*
 * An empty subclass of the AndroidX FileProvider that adds nothing to it.
 */
package ir.jalderia.distributionrestaurantlibrary

import androidx.core.content.FileProvider

class AisinoFileProvider : FileProvider() {


}
