/*
 * A borderless, titleless dialog that shows the caller's text above two buttons. Callers attach
 * their own handlers through btnNo and btnOk. Those buttons are looked up in onCreate, so they
 * exist only once the dialog has been created, for example by show().
 */
package ir.jalderia.distribution.design.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import ir.jalderia.distribution.R

class DialogChangeLoginAttribute(
    context: Context,
    private val text: CharSequence
) : Dialog(context) {
    /**
     * Reading this before onCreate has run throws UninitializedPropertyAccessException. Only this
     * class can assign it.
     */
    lateinit var btnNo: Button
        private set
    lateinit var btnOk: Button
        private set
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window feature must be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawable(
            ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.white_round_background,
                null
            )
        )
        setContentView(R.layout.dialog_delete_company)
        // Worked example: a smallestWidth of 1080 gives 1080/10*2 = 216, so the width is 864 px.
        // Integer division drops any remainder.
        window!!.setLayout(
            smallestWidth - smallestWidth / 10 * 2,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        val tvDeleteData = findViewById<TextView>(R.id.tvDeleteData)
        tvDeleteData.text = text
        btnNo = findViewById(R.id.btnNo)
        btnOk = findViewById(R.id.btnOk)
    }

    /**
     * Recomputed on every read as the shorter screen side, so the dialog width is the same in
     * portrait and landscape.
     */
    private val smallestWidth: Int
        get() {
            val width = context.resources.displayMetrics.widthPixels
            val height = context.resources.displayMetrics.heightPixels
            return if (width < height) width else height
        }

}
