/*
 * Runs a Callable on a background thread and posts its result to a callback on the main thread.
 */
package ir.jalderia.distribution.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object TaskRunner {
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var executor: ExecutorService


    interface Callback<R> {
        fun onComplete(result: R)
    }

   @Synchronized
   fun <R> executeAsync(callable: Callable<R>, callback: Callback<R>?) {
        // Each call gets a new single-thread executor. The shutdown below lets that one task
        // finish and then ends its thread.
        executor = Executors.newSingleThreadExecutor()
        executor.execute( {
            // If the callable throws, the task ends quietly and the callback is never called. A
            // null callback just drops the result.
            val result: R = try {
                callable.call()
            } catch (e: Exception) {
                return@execute
            }
            handler.post {
                callback?.onComplete(result)
            }
        })
        // Returns at once: the task keeps running and the callback follows on the main thread.
        executor.shutdown()
    }


}
