/*
 * Text view that applies the global typeface, reads a hasStyle flag from the HTextView attributes
 * and shows a remove icon on its left edge. Every non-empty text change is passed through
 * Utils.normalizeFaster and written back with setText. A lock flag stops that nested setText from
 * normalizing the text again. The touch listener attached for the icon returns false from every
 * drawable callback.
 */
package ir.jalderia.tncFramework.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.Utils;
import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.basegui.HDrawableClickListener;

public class HExtraTextView extends TextView {

    final boolean DEFHASSTYLE = false;
    Drawable drLeft;
    private boolean hasStyle;
    /**
     * Set only while onTextChanged writes the normalized text, so the nested call skips
     * normalization.
     */
    private boolean textChangeLock = false;
    private Context context;

    public HExtraTextView(Context context) {

        super(context);
        this.context = context;
        initialize(null);
    }

    public HExtraTextView(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.context = context;
        initialize(attrs);
    }

    public HExtraTextView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        this.context = context;
        initialize(attrs);
    }

    public boolean isHasStyle() {

        return hasStyle;
    }

    public void setHasStyle(boolean hasStyle) {

        this.hasStyle = hasStyle;
    }

    private void setAttr(AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HTextView);

        // The default applies when the attribute is absent from the HTextView styleable.
        setHasStyle(a.getBoolean(R.styleable.HTextView_hasStyle, DEFHASSTYLE));
        a.recycle();
    }

    private void initialize(AttributeSet attrs) {

        setTypeface(GlobalClass.aSoftwareTypeFace);
        if (attrs != null)
            setAttr(attrs);

        setImage();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {

        // setText below re-enters this method, and the lock makes that inner call go straight to
        // super. A null from normalizeFaster leaves the text as it is.
        if (!textChangeLock) {
            if (text != null && text.length() > 0) {
                textChangeLock = true;
                String nText = Utils.normalizeFaster(text.toString());
                if (nText != null) {
                    setText(nText);
                }
                textChangeLock = false;
            }
        }
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    private void setImage() {

        // Only the left compound drawable is set; the other three sides are cleared.
        drLeft = getResources().getDrawable(R.drawable.remove);

        setCompoundDrawablesWithIntrinsicBounds(drLeft, null, null, null);
        setOnTouchListener(new HDrawableClickListener(this, 2) {

            public boolean onBottomDrawableClick(View target) {

                return false;
            }

            public boolean onLeftDrawableClick(View target) {

                return false;
            }

            public boolean onRightDrawableClick(View target) {

                return false;
            }

            public boolean onTopDrawableClick(View target) {

                return false;
            }
        });
    }

}
