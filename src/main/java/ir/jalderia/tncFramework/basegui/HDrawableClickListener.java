/*
 * Detects taps on the compound drawables of a TextView and sends each one to one of four abstract
 * callbacks. On every touch, onTouch reads the drawables again, and on ACTION_DOWN only it tests
 * left, right, top and bottom in that order against hit regions widened by fuzz pixels. The
 * callback of the first region that matches supplies the value onTouch returns; other events, and
 * downs that miss, return false.
 */
package ir.jalderia.tncFramework.basegui;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public abstract class HDrawableClickListener implements View.OnTouchListener {

    public static final int DRAWABLE_INDEX_LEFT = 0;
    public static final int DRAWABLE_INDEX_TOP = 1;
    public static final int DRAWABLE_INDEX_RIGHT = 2;
    public static final int DRAWABLE_INDEX_BOTTOM = 3;

    /**
     * Default number of pixels by which every hit region is widened on each side.
     */
    public static final int DEFAULT_FUZZ = 10;

    private final int fuzz;
    private TextView view;
    private Drawable leftDrawable = null;
    private Drawable topDrawable = null;
    private Drawable rightDrawable = null;
    private Drawable bottomDrawable = null;
    private boolean ClickOnDrawable[] = new boolean[]{false, false, false, false};
    private boolean hasDrawable = false;

    public HDrawableClickListener(TextView view, int fuzz) {
        this.fuzz = fuzz;
        this.view = view;
        checkDrawable();
    }

    public HDrawableClickListener(TextView view) {
        this(view, DEFAULT_FUZZ);
    }

    /**
     * The array holds left, top, right and bottom entries, any of which may be null; hasDrawable
     * only checks the array itself, so the null checks in onTouch are still needed.
     */
    private void checkDrawable() {
        Drawable[] drawables = this.view.getCompoundDrawables();
        hasDrawable = drawables != null;
        if (drawables != null && drawables.length == 4) {
            leftDrawable = drawables[DRAWABLE_INDEX_LEFT];
            topDrawable = drawables[DRAWABLE_INDEX_TOP];
            rightDrawable = drawables[DRAWABLE_INDEX_RIGHT];
            bottomDrawable = drawables[DRAWABLE_INDEX_BOTTOM];
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        checkDrawable();
        if (event.getAction() == MotionEvent.ACTION_DOWN && hasDrawable) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Left is tested first, so a tap in a corner where the left region and the top region
            // overlap goes to the left callback.
            if (leftDrawable != null && isLeftClickOnDrawable(x, y, v, leftDrawable.getBounds(), fuzz)) {
                return this.onLeftDrawableClick(v);
            }
            if (rightDrawable != null && isRightClickOnDrawable(x, y, v, rightDrawable.getBounds(), fuzz)) {
                return this.onRightDrawableClick(v);
            }
            if (topDrawable != null && isTopClickOnDrawable(x, y, v, topDrawable.getBounds(), fuzz)) {
                return this.onTopDrawableClick(v);
            }
            if (bottomDrawable != null && isBottomClickOnDrawable(x, y, v, bottomDrawable.getBounds(), fuzz)) {
                return this.onBottomDrawableClick(v);
            }

        }
        return false;
    }


    /**
     * The region spans the drawable's width from the left padding and the full padded height. With
     * left padding 8, a width of 24 and a fuzz of 10, x must be between -2 and 42.
     */
    public boolean isLeftClickOnDrawable(int x, int y, View v, Rect bounds, int fuzz) {
        return (x >= (v.getPaddingLeft() - fuzz) &&
                x <= (v.getPaddingLeft() + bounds.width() + fuzz) &&
                y >= ((v.getPaddingTop()) - fuzz) &&
                y <= ((v.getHeight() - v.getPaddingBottom()) + fuzz));
    }

    /**
     * The region spans the full padded width and the drawable's height below the top padding.
     */
    public boolean isTopClickOnDrawable(int x, int y, View v, Rect bounds, int fuzz) {
        return (x >= (v.getPaddingLeft() - fuzz) &&
                x <= ((v.getWidth() - v.getPaddingRight()) + fuzz) &&
                y >= ((v.getPaddingTop()) - fuzz) &&
                y <= (v.getPaddingTop() + bounds.height() + fuzz));
    }

    /**
     * The region is measured inward from the right padding. With a view width of 300, right
     * padding 8, a drawable width of 24 and a fuzz of 10, x must be between 258 and 302.
     */
    public boolean isRightClickOnDrawable(int x, int y, View v, Rect bounds, int fuzz) {
        return (x >= ((v.getWidth() - v.getPaddingRight()) - bounds.width() - fuzz) &&
                x <= ((v.getWidth() - v.getPaddingRight()) + fuzz) &&
                y >= (v.getPaddingTop() - fuzz) &&
                y <= ((v.getHeight() - v.getPaddingBottom()) + fuzz));

    }

    /**
     * The region spans the drawable's height above the bottom padding and the full padded width.
     */
    public boolean isBottomClickOnDrawable(int x, int y, View v, Rect bounds, int fuzz) {
        return (x >= (v.getPaddingLeft() - fuzz) &&
                x <= ((v.getWidth() - v.getPaddingRight()) + fuzz) &&
                y >= ((v.getHeight() - v.getPaddingBottom()) - bounds.height() - fuzz) &&
                y <= ((v.getHeight() - v.getPaddingBottom()) + fuzz));
    }


    /**
     * Each callback's return value becomes the result of onTouch, so returning true consumes the
     * down event.
     */
    public abstract boolean onLeftDrawableClick(View v);

    public abstract boolean onTopDrawableClick(View v);

    public abstract boolean onRightDrawableClick(View v);

    public abstract boolean onBottomDrawableClick(View v);

}
