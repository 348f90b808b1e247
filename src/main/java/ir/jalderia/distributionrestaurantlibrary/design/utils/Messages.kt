/*
 * Shows short messages either as a Snackbar with a custom layout or as a Toast; the int overload
 * resolves a string resource and then takes the Snackbar path.
 */
package ir.jalderia.distributionrestaurantlibrary.design.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar

import ir.jalderia.distributionrestaurantlibrary.databinding.UndoDeletionBinding

import kotlin.jvm.JvmStatic

object Messages {

    @JvmStatic
    fun showMessage(view: View, message: String?) {
        val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG)
        val binding = UndoDeletionBinding.inflate(LayoutInflater.from(view.context))
        val layout = snackbar.view as Snackbar.SnackbarLayout
        val textView = layout.findViewById<TextView>(R.id.snackbar_text)
        // The Material library's own text view is hidden rather than removed, and the inflated
        // layout is inserted at index 0 to carry the message in its place.
        textView.visibility = View.INVISIBLE
        layout.addView(binding.root, 0)
        // The app's R is written out in full because the imported R is the Material one, which is
        // needed for snackbar_text.
        layout.background = ContextCompat.getDrawable(
            view.context,
            ir.jalderia.distributionrestaurantlibrary.R.drawable.bg_deletion_popup
        )
        binding.txtMessage.text = message
        binding.txtCounter.visibility = View.GONE
        binding.imgIcon.visibility = View.GONE
        snackbar.show()
    }

    @JvmStatic
    fun showMessage(view: View, res: Int) {
        showMessage(view, view.context.getString(res))
    }

    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
