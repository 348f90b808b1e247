/*
 * Measures HSquareFrameLayout under exact width and height specs, and lays out an HImageView, to
 * check that the derived side equals the chosen side's length divided or multiplied by the
 * width-over-height ratio. The edge setting picks which side is kept as the base.
 */
package ir.jalderia.tncFramework.component

import android.view.View.MeasureSpec
import android.widget.FrameLayout
import ir.jalderia.tncFramework.HApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The views that size one side from the other by a width-over-height ratio. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HApplication::class)
class RatioViewsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Each call builds a fresh frame, so the ratio and edge set in one check do not carry into the
     * next.
     */
    private fun frameHeight(edge: HSquareFrameLayout.EdgeAlong, ratio: Float, width: Int, height: Int): Int {
        val frame = HSquareFrameLayout(app)
        frame.setWidthOverHeight(ratio)
        frame.setEdgeAlong(edge)
        frame.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        return frame.measuredHeight
    }

    @Test
    fun aHeightTakenFromTheWidthKeepsTheWidthOverHeightRatio() {
        // WIDTH uses the width alone: 400 / 2 = 200, ignoring the 1000 offered.
        assertEquals(200, frameHeight(HSquareFrameLayout.EdgeAlong.WIDTH, 2f, 400, 1000))
        // MIN takes the smaller side, 300, giving 300 / 0.5 = 600.
        assertEquals(600, frameHeight(HSquareFrameLayout.EdgeAlong.MIN, 0.5f, 300, 500))
        // MAX takes the larger side, 500, giving 500 / 2 = 250.
        assertEquals(250, frameHeight(HSquareFrameLayout.EdgeAlong.MAX, 2f, 500, 300))

        val image = HImageView(app)
        image.setEdgeRatio(2f, HImageView.EdgeAlong.WIDTH)
        // The image gets layout params from a parent first, and the check reads the height written
        // into them after layout: 400 / 2 = 200.
        FrameLayout(app).addView(image, FrameLayout.LayoutParams(400, 1000))
        image.layout(0, 0, 400, 1000)
        assertEquals(200, image.layoutParams.height)
    }
}
