/*
 * Derives pixel sizes for gallery catalog cards so that cards can share one height. The caller
 * passes the article list to refreshLongestTitle first, then calls calculateHeights with sample
 * title and detail views. Measuring the longest title and one detail row fills titleMaxHeight and
 * detailsMaxHeight, which calculateImageParams and calculateNoImageParams add to fixed dimensions.
 * The custom height is read once at construction and added to image height, top margin and
 * image-card height.
 */
package ir.jalderia.distribution.design.invoicelogic.gallery

import android.content.Context
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.view.Display
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import ir.jalderia.distribution.R
import ir.jalderia.distributionrestaurantlibrary.design.invoicelogic.gallery.AmountModel
import ir.jalderia.distributionrestaurantlibrary.design.utils.DensityUtils

class CatalogCardSizes(private val context: Context) {

    var titleMaxHeight = 0
        private set
    /**
     * Holds the measured height of the detail view's current text, and calculateHeights replaces
     * it before detailsMaxHeight uses it.
     */
    private var oneLineHeight = 1
    private var detailsMaxHeight = 0
    private var longestTitle = ""
    private var customHeight: Int = 0

    init {
        val customCardHeightPrefs = CustomCardHeightPrefs()
        customHeight = customCardHeightPrefs.getCustomHeight()
    }

    fun refreshLongestTitle(articles: List<GalleryArticle>) {
        longestTitle = getLongestTitle(articles)
    }

    fun calculateHeights(
        titleTextView: AppCompatTextView,
        detailTextView: AppCompatTextView,
        detailRowCount: Int
    ) {
        // Order matters: detailsMaxHeight is built from the two heights measured just before it,
        // so any other order would use stale values.
        calculateTitleMaxHeight(titleTextView)
        calculateOneLineHeight(detailTextView)
        calculateMaxDetailsHeight(detailRowCount)
    }

    private fun calculateTitleMaxHeight(titleTextView: AppCompatTextView) {
        titleMaxHeight = getTextMaxHeight(longestTitle, titleTextView)
    }

    private fun calculateOneLineHeight(detailTextView: AppCompatTextView) {
        oneLineHeight = getTextMaxHeight(detailTextView.text, detailTextView)
    }

    private fun calculateMaxDetailsHeight(detailRowCount: Int) {
        detailsMaxHeight = detailRowCount * oneLineHeight + titleMaxHeight
    }

    // Measures the text as laid out in a card that takes half of the screen width
    private fun getTextMaxHeight(text: CharSequence, textView: AppCompatTextView): Int {
        val displayManager = ContextCompat.getSystemService(context, DisplayManager::class.java)
        val size = Point()

        displayManager?.getDisplay(Display.DEFAULT_DISPLAY)?.getRealSize(size)

        val screenWidth = size.x
        // This writes the text into the given view, so the caller's view keeps the measured text
        // afterwards.
        textView.setText(text, TextView.BufferType.SPANNABLE)
        // Width is capped at half the screen minus _24sdp and height is unspecified, so the result
        // grows with wrapped lines; on a 1080 px screen with _24sdp at 48 px, the cap is 540 - 48
        // = 492 px.
        textView.measure(
            View.MeasureSpec.makeMeasureSpec(
                screenWidth / 2 - context.resources.getDimensionPixelSize(R.dimen._24sdp),
                View.MeasureSpec.AT_MOST
            ),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        return textView.measuredHeight
    }

    fun getImageHeight(isOneUnitSelected: Boolean): Int {
        val imageHeight = context.resources.getDimensionPixelSize(
            R.dimen.article_image_height
        ) + DensityUtils.pxToDp(customHeight)

        // A selected one-unit card shrinks the image to 80% and truncates the result, so 250 px
        // becomes 200 px.
        return if (isOneUnitSelected) (imageHeight * .8).toInt()
        else imageHeight
    }

    /**
     * Returns the first title with the most characters, so a tie keeps the earlier one, and an
     * empty list gives an empty string. It also gives each article without an amount model a fresh
     * AmountModel.
     */
    private fun getLongestTitle(articles: List<GalleryArticle>): String {
        var totalChars = 0
        var title = ""

        for (article in articles) {
            if (!article.hasAmountModel()) {
                article.amountModel = AmountModel()
            }

            val temp = article.article.title
            val length = temp.length

            if (length > totalChars) {
                totalChars = length
                title = temp
            }
        }

        return title
    }

    fun getCatalogItemTopMargin(): Int {
        return context.resources.getDimensionPixelSize(
            R.dimen.article_detail_margin
        ) + DensityUtils.pxToDp(customHeight)
    }

    fun getCatalogItemTopMarginNoImage(): Int {
        return context.resources.getDimensionPixelSize(R.dimen.article_detail_margin_no_pic)
    }

    fun calculateNoImageParams(): Int {
        return context.resources.getDimensionPixelSize(R.dimen._60sdp) + detailsMaxHeight
    }

    fun calculateImageParams(): Int {
        val padding = context.resources.getDimensionPixelSize(
            R.dimen._60sdp
        )
        val imageHeight = context.resources.getDimensionPixelSize(
            R.dimen.article_image_height
        )

        // Unlike calculateNoImageParams, this adds the image height and the custom height on top
        // of the padding and details.
        return padding + imageHeight + detailsMaxHeight + DensityUtils.pxToDp(customHeight)
    }
}
