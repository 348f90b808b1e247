/*
 * show inflates and colours the undo layout and wraps it in a full-width PopupWindow. It runs
 * doBeforeCountDown, then shows the popup at the bottom and starts a five-second timer that ticks
 * each second. A tap cancels the timer, dismisses the popup and calls onUndo. If nothing is
 * tapped, the timer dismisses it and calls onFinish.
 */
package ir.jalderia.distribution.design

import android.graphics.Color
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import ir.jalderia.distribution.R

/**
 * A popup at the bottom of the screen after a deletion: the deletion is done at once
 * (doBeforeCountDown), a tap on the popup within the countdown undoes it (onUndo), and when the
 * countdown runs out the deletion stands (onFinish).
 */
class UndoDeletionPopup {

    interface UndoPopUpAction {
        fun doBeforeCountDown()
        fun onUndo()
        /**
         * The default does nothing, so callers override it only when they need it.
         */
        fun onFinish() {}
    }

    fun show(anchor: View, action: UndoPopUpAction) {
        val content = LayoutInflater.from(anchor.context).inflate(R.layout.undo_deletion, null)
        val txtCounter = content.findViewById<TextView>(R.id.txtCounter)
        content.findViewById<TextView>(R.id.txtMessage).apply {
            setText(R.string.msg_undo_deletion)
            setTextColor(Color.WHITE)
        }
        content.findViewById<ImageView>(R.id.imgIcon).setImageResource(R.drawable.vector_delete)
        txtCounter.setTextColor(Color.WHITE)

        val popup = PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popup.setBackgroundDrawable(ResourcesCompat.getDrawable(anchor.resources, R.drawable.bg_deletion_popup, null))

        // The deletion runs before the popup appears, so onUndo must restore what it removed.
        action.doBeforeCountDown()
        val timer = object : CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // This rounds up. At 4300 ms left, (4300 + 999) / 1000 = 5, so the counter reads 5
                // down to 1, not 4 down to 0.
                txtCounter.text = ((millisUntilFinished + 999) / 1000).toString()
            }

            override fun onFinish() {
                popup.dismiss()
                action.onFinish()
            }
        }
        content.setOnClickListener {
            // The timer is cancelled first, so onFinish can't also fire after an undo.
            timer.cancel()
            popup.dismiss()
            action.onUndo()
        }
        popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
        timer.start()
    }

    companion object {
        private const val COUNT_DOWN_MILLIS = 5000L
    }
}
