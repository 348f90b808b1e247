/*
 * Image view that can resize itself to a width-over-height ratio, read from XML or set by
 * setEdgeRatio. On the first measure with a positive ratio, it detaches its image and background.
 * On each layout, it computes a new size along the chosen edge, writes it into its layout params,
 * puts the detached drawables back once and invalidates. Without a positive ratio, it behaves like
 * a plain ImageView.
 */
package ir.jalderia.tncFramework.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ir.jalderia.tncFramework.R;

public class HImageView extends ImageView {
    /**
     * Which measured side fixes the size: WIDTH keeps the width, HEIGHT keeps the height, and MIN
     * and MAX keep the shorter or the longer side.
     */
    public enum EdgeAlong {
        MIN, WIDTH, HEIGHT, MAX
    }


    private long mVibratePattern = 50;
    /**
     * Width divided by height; zero or below turns the resizing off.
     */
    private float ratio = -1f;
    private EdgeAlong mEdgeAlong = null;

    /**
     * Set once the drawables are detached, so later measures keep the stored ones.
     */
    private boolean isReDrawn = false;
    private Drawable redrawnSrc = null;
    private Drawable redrawnBg = null;

    public HImageView(Context context) {
        super(context);
        initialize();
    }

    public HImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
        readAttributes(attrs);
    }

    public HImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
        readAttributes(attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Detaching on the first measure keeps the drawables out of the view until redrawImage has
        // set the new size and restores them.
        if (ratio > 0 && !isReDrawn) {
            Drawable drw = super.getDrawable();
            if (drw != null) {
                redrawnSrc = drw;
                super.setImageDrawable(null);
                isReDrawn = true;
            }
            drw = super.getBackground();
            if (drw != null) {
                redrawnBg = drw;
                super.setBackgroundDrawable(null);
                isReDrawn = true;
            }

        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (ratio > 0) {
            redrawImage();
        }
    }

    private void initialize() {
        // The listener returns false, so touches still reach the view's own handling.
        this.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

    }

    private void readAttributes(AttributeSet attrs) {

        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.HImageView);

        // The ratio is read first because setEdgeAlong ignores its value unless the ratio is
        // already positive.
        setWidthOverHeightRatio(a.getFloat(R.styleable.HImageView_ratio, -1f));
        setEdgeAlong(a.getInt(R.styleable.HImageView_edgeAlong, -1));
        a.recycle();
    }

    /**
     * 0 is MIN, 1 is WIDTH, 2 is HEIGHT, and any other value, including the -1 default, is MAX.
     * Nothing is set when the ratio is not positive.
     */
    private void setEdgeAlong(int val) {
        if (ratio > 0) {
            if (val == 0)
                mEdgeAlong = EdgeAlong.MIN;
            else if (val == 1)
                mEdgeAlong = EdgeAlong.WIDTH;
            else if (val == 2)
                mEdgeAlong = EdgeAlong.HEIGHT;
            else
                mEdgeAlong = EdgeAlong.MAX;
        }
    }

    private void setWidthOverHeightRatio(float ratio) {
        this.ratio = ratio;
    }

    /**
     * MAX example: 300x200 with ratio 0.5 keeps width 300 and gives height 600. HEIGHT example:
     * height 100 with ratio 2 gives width 200. Results are truncated to int.
     */
    private void redrawImage() {
        int mWidth = this.getWidth();
        int mHeight = this.getHeight();

        int newWidth = mWidth;
        int newHeight = mHeight;

        // WIDTH with width 200 and ratio 0.5 gives height 400. MIN scales from the shorter side:
        // 200x300 with ratio 0.5 gives height 400. MIN and MAX leave square views unchanged.
        switch (mEdgeAlong) {
            case MIN:
                if (mWidth < mHeight) {
                    newHeight = (int) (mWidth / ratio);
                } else if (mWidth > mHeight) {
                    newWidth = (int) (mHeight * ratio);
                }
                break;
            case WIDTH:
                newHeight = (int) (mWidth / ratio);
                break;
            case HEIGHT:
                newWidth = (int) (mHeight * ratio);
                break;
            case MAX:
                if (mWidth > mHeight) {
                    newHeight = (int) (mWidth / ratio);
                } else if (mWidth < mHeight) {
                    newWidth = (int) (mHeight * ratio);
                }
                break;
        }

        ViewGroup.LayoutParams params = this.getLayoutParams();
        params.width = newWidth;
        params.height = newHeight;
        // The stored drawables are restored once and then cleared, so later layouts only recompute
        // the size.
        if (redrawnBg != null) {
            this.setBackgroundDrawable(redrawnBg);
            redrawnBg = null;
        }
        if (redrawnSrc != null) {
            this.setImageDrawable(redrawnSrc);
            redrawnSrc = null;
        }

        this.invalidate();
    }

    /**
     * Sets both values at once, so unlike the XML path, an edge is stored even when the ratio is
     * not positive.
     */
    public void setEdgeRatio(float ratio, EdgeAlong edgeAlong) {
        this.ratio = ratio;
        mEdgeAlong = edgeAlong;
    }


}
