/*
 * Runs a live tracker Subscriber on the shared company topic, alongside a 30-second countdown that
 * tells the SubscriberListener when it ends. getInstance hands out a single instance. restart
 * creates or restarts the subscriber and always restarts the timer. stop and onDestroy cancel
 * both, and onDestroy also clears the instance so the next getInstance builds a new manager.
 */
package ir.jalderia.distribution.livetracking

import android.os.CountDownTimer
import androidx.appcompat.app.AppCompatActivity
import ir.zallenex.tracker.Subscriber
import ir.zallenex.tracker.TrackerEvent
import ir.jalderia.distribution.R
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Settings

class SubscriberFetchManager private constructor(private val activity: AppCompatActivity, private val listener: SubscriberListener) {

    private var subscriber: Subscriber? = null
    private var timer: CountDownTimer? = null
    /**
     * Built once at construction from the same serial and company as the publisher topic, with "#"
     * in place of the party code.
     */
    private val visitorSubscribeTopicId = "ir.jalderia.tncHolooOrder_${Settings.getValue("Serial")}_${GlobalClass.MyUserDef.companyId}/#"

    fun restart() {
        if (subscriber == null) {
            setupSubscriber()
        } else {

            // A ready subscriber is stopped and rebuilt, while one that is not ready is started
            // again as it is.
            if (subscriber!!.isReady()) {
                stop()
            }
            // stop() clears the subscriber, so a new one is needed then
            if (subscriber == null)
                setupSubscriber()
            else
                subscriber!!.start()
        }
        startTimer()

    }

    private fun setupSubscriber() {
        // stop also cancels the timer, which is why restart starts it again afterwards.
        stop()
        subscriber = Subscriber.getLiveTracker(
                activity.baseContext,
                activity.getString(R.string.api_key),
                visitorSubscribeTopicId,
                activity as TrackerEvent.SubscribeListener)
        subscriber!!.start()
    }

    fun startTimer() {
        // Cancels any earlier countdown so that restarting does not leave two running.
        stopTimer()
        // 1000 * 30 gives 30000 ms with ticks every 1000 ms; the ticks are ignored and only
        // onFinish acts.
        timer = object : CountDownTimer(1000 * 30, 1000) {
            override fun onFinish() {
                listener.onTimerFinished()
            }

            override fun onTick(millisUntilFinished: Long) {

            }

        }
        timer?.start()
    }

    fun stopTimer() {
        timer?.cancel()
        timer = null
    }

    fun stop() {
        stopTimer()
        if (subscriber == null)
            return
        subscriber?.stop()
        subscriber = null
    }

    fun onDestroy() {
        stopTimer()
        instance = null
        subscriber?.stop()
        subscriber = null
    }

    companion object {
        private var instance: SubscriberFetchManager? = null

        fun getInstance(activity: AppCompatActivity, listener: SubscriberListener): SubscriberFetchManager? {
            if (instance == null) {
                instance = SubscriberFetchManager(activity, listener)
            }

            return instance
        }
    }
}
