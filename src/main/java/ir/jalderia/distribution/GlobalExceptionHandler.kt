package ir.jalderia.distribution

import android.content.Context

class GlobalExceptionHandler private constructor(private val appContext: Context) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        LogUtils().saveLog(appContext, t, e)
        throw e
    }

    companion object {
        @Volatile private var instance: GlobalExceptionHandler? = null
        /**
         * Double-checked locking. Only the context from the first call is kept, and later calls
         * return that instance unchanged.
         */
        fun getInstance(appContext: Context): GlobalExceptionHandler =
            instance ?: synchronized(this) {
                instance ?: GlobalExceptionHandler(appContext).also { instance = it }
            }
    }
}
