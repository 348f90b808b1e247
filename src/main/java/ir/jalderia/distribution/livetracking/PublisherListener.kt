/*
 * Callback through which PublisherEmitService reports its publisher's running state.
 */
package ir.jalderia.distribution.livetracking

interface PublisherListener {
    fun onStateChanged(isRunning: Boolean)
}
