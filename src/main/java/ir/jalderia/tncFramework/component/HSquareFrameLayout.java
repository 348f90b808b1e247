/*
 * A frame layout that keeps a fixed width-to-height ratio by rewriting the measure specs before
 * the normal frame measurement. The ratio and the edge to keep come from the ratio and edgeAlong
 * XML attributes or from the setters. The edge choice decides which side is kept and which side is
 * derived from it. No resizing happens until a positive ratio is set, or while either incoming
 * spec size is 0; measuring then goes through unchanged.
 */
package ir.jalderia.tncFramework.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ir.jalderia.tncFramework.R;

public class HSquareFrameLayout extends FrameLayout {

    /**
     * No attributes are read here, so the ratio stays -1 and nothing is resized until
     * setWidthOverHeight gets a positive value.
     */
    public HSquareFrameLayout(Context context) {
        super(context);
    }

    public HSquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public HSquareFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    public enum EdgeAlong {
        MIN, WIDTH, HEIGHT, MAX
    }

    /**
     * Width divided by height. A value of 0 or below, like this -1 default, turns resizing off.
     */
    private float ratio = -1.0f;
    private EdgeAlong mEdgeAlong = EdgeAlong.MIN;
    /**
     * These four are overwritten at the start of each resizing pass and used only inside it, so
     * their starting values are never read.
     */
    private int minWidthMeasureSpec = Integer.MAX_VALUE;
    private int minHeightMeasureSpec = Integer.MAX_VALUE;
    private int newWidthMeasureSpec;
    private int newHeightMeasureSpec;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Spec sizes are compared, so a spec of any mode with a size above 0 is resized.
        if (ratio > 0 && MeasureSpec.getSize(widthMeasureSpec) > 0 && MeasureSpec.getSize(heightMeasureSpec) > 0) {
            minWidthMeasureSpec = widthMeasureSpec;
            minHeightMeasureSpec = heightMeasureSpec;
            newWidthMeasureSpec = widthMeasureSpec;
            newHeightMeasureSpec = heightMeasureSpec;

            int realWidth = MeasureSpec.getSize(minWidthMeasureSpec);
            int modeWidth = MeasureSpec.getMode(minWidthMeasureSpec);
            int realHeight = MeasureSpec.getSize(minHeightMeasureSpec);
            int modeHeight = MeasureSpec.getMode(minHeightMeasureSpec);

            switch (this.mEdgeAlong) {
                case MIN:
                    if (realHeight > realWidth) {
                        // Height is the larger side, so it is derived from the width. For example,
                        // width 400 and height 800 with ratio 2 give height 200. The spec's
                        // original mode is kept.
                        newHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (realWidth / ratio), modeHeight);
                    } else {
                        // The width is the height times the ratio: height 300 with ratio 2
                        // gives width 600.
                        newWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (realHeight * ratio), modeWidth);
                    }
                    break;
                case WIDTH:
                    // The width is kept. For example, width 600 with ratio 1.5 gives height 400.
                    // The int cast drops any fraction.
                    newHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (realWidth / ratio), modeHeight);
                    break;

                case HEIGHT:
                    newWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (realHeight * ratio), modeWidth);
                    break;

                case MAX:
                    // Keeps the larger side and derives the smaller one from it. For example,
                    // width 800 and height 400 with ratio 1 give height 800.
                    if (realHeight < realWidth) {
                        newHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (realWidth / ratio), modeHeight);
                    } else {
                        newWidthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (realHeight * ratio), modeWidth);
                    }
                    break;
            }
            super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


    private void readAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.HSquareFrameLayout);
        setEdgeAlong(attributes.getInt(R.styleable.HSquareFrameLayout_edgeAlong, -1));
        // An absent ratio attribute reads as -1f, which keeps resizing off.
        setWidthOverHeight(attributes.getFloat(R.styleable.HSquareFrameLayout_ratio, -1f));
        attributes.recycle();
    }

    private void setEdgeAlong(int edgeAlong) {
        // Maps the attribute's int to an edge: 0 to MIN, 1 to WIDTH, 2 to HEIGHT. Anything else
        // means MAX, including the -1 read when the attribute is absent.
        if (edgeAlong == 0) {
            mEdgeAlong = EdgeAlong.MIN;
        } else if (edgeAlong == 1) {
            mEdgeAlong = EdgeAlong.WIDTH;
        } else if (edgeAlong == 2) {
            mEdgeAlong = EdgeAlong.HEIGHT;
        } else {
            mEdgeAlong = EdgeAlong.MAX;
        }
    }


///////getter setter///////////////

    public void setWidthOverHeight(float ratio) {
        this.ratio = ratio;
    }

    public void setEdgeAlong(EdgeAlong edgeAlong) {
        this.mEdgeAlong = edgeAlong;
    }

}
