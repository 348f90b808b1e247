/*
 * Acts as a process-wide uncaught-exception handler. It logs each crash through LogUtils and then
 * hands it to the default handler that existed when the single, lazily created instance was built.
 */
package ir.jalderia.distribution

import android.content.Context

class GlobalExceptionHandler private constructor(private val appContext: Context) : Thread.UncaughtExceptionHandler {

    /**
     * Captured at construction, so the instance has to be created before it is installed as the
     * default.
     */
    private val previousHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(t: Thread, e: Throwable) {
        LogUtils().saveLog(appContext, t, e)
        val handler = previousHandler
        // The identity check keeps the handler from calling itself. When there is no earlier
        // handler, the throwable is rethrown.
        if (handler != null && handler !== this) {
            handler.uncaughtException(t, e)
        } else {
            throw e
        }
    }

    companion object {
        @Volatile private var instance: GlobalExceptionHandler? = null
        fun getInstance(appContext: Context): GlobalExceptionHandler =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads from each creating an
                // instance.
                instance ?: GlobalExceptionHandler(appContext).also { instance = it }
            }
    }
}
