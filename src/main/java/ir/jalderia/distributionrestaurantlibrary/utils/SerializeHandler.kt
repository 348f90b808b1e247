/*
 * A Handler bound to the main looper that is also Serializable.
 */
package ir.jalderia.distributionrestaurantlibrary.utils

import android.os.Handler
import android.os.Looper
import java.io.Serializable

internal class SerializeHandler :
    Handler(Looper.getMainLooper()), Serializable
