package ir.jalderia.distribution

import android.view.View
import androidx.annotation.DrawableRes

/**
 * A tile of the report menu: its title, picture and what a tap on it opens.
 */
data class ReportView(
    val title: String,
    @DrawableRes val imageId: Int,
    val mOnClickListener: View.OnClickListener
)
