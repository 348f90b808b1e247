/*
 * Callback that SubscriberFetchManager invokes when its 30-second countdown finishes.
 */
package ir.jalderia.distribution.livetracking

interface SubscriberListener {
    fun onTimerFinished()
}
