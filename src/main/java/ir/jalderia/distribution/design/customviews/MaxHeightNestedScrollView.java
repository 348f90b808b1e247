/*
 * With a positive maxHeight, the parent's height spec is replaced by AT_MOST maxHeight. The
 * content is then measured to its own height, capped there, and anything taller scrolls.
 */
package ir.jalderia.distribution.design.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that grows with its content up to maxHeight pixels (0: no limit) and
 * scrolls beyond it.
 */
public class MaxHeightNestedScrollView extends NestedScrollView {
    private int maxHeight = 0;

    public MaxHeightNestedScrollView(Context context) {
        super(context);
    }

    public MaxHeightNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // Requests a new layout so the new limit applies at the next measure.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This drops the parent's own height spec, including an exact height, whenever a limit is
        // set.
        if (maxHeight > 0)
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
