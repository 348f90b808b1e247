/*
 * An ImageView whose measured size can be replaced by a pluggable calculation. With
 * implantInParentBy set to 0, 1 or 2, the view takes exactly the sizes in its measure specs. With
 * drawInsideParentBounds given a drawable, a deferred step later fixes the view to its parent's
 * width and height and sets that drawable. With neither attribute, the normal ImageView
 * measurement stands.
 */
package ir.jalderia.tncFramework.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import ir.jalderia.tncFramework.R;

@SuppressWarnings("unused")
public class RelatedDimenImageView extends ImageView{
    /**
     * Null means no override; drawInsideParentBounds later replaces any executor chosen by
     * attribute.
     */
    private IMeasureExecutor myMeasureExecutor = null;

    public RelatedDimenImageView(Context context) {
		super(context);
	}

	public RelatedDimenImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
        setAttrs(attrs);
	}

	public RelatedDimenImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        setAttrs(attrs);
	}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The base measurement still runs first; the executor's pair then replaces it as width and
        // height.
        if(myMeasureExecutor != null) {
            int[] dimenList = myMeasureExecutor.calculate(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(dimenList[0], dimenList[1]);
        }
    }

    private void setAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs
                , R.styleable.RelatedDimenImageView);

        // -1 when the attribute is absent, which matches no case and leaves the executor null.
        int adaptType = typedArray.getInt(R.styleable.RelatedDimenImageView_implantInParentBy, -1);
        implantInParent(adaptType);
        // Read before recycle, since the array must not be used afterwards.
        Drawable drawable = typedArray.getDrawable(R.styleable.RelatedDimenImageView_drawInsideParentBounds);
        typedArray.recycle();
        drawInsideParentBounds(drawable);
    }

    private void implantInParent(int adaptType) {
        switch (adaptType) {
            case 0:
                myMeasureExecutor = new IMeasureExecutor() {
                    @Override
                    public int[] calculate(int widthMeasureSpec, int heightMeasureSpec) {
                        // Uses spec sizes only and ignores the modes, so an AT_MOST 300 spec still
                        // yields 300.
                        return new int[] {MeasureSpec.getSize(widthMeasureSpec)
                                , MeasureSpec.getSize(heightMeasureSpec)};
                    }
                };
                break;
            case 1:
                myMeasureExecutor = new IMeasureExecutor() {
                    @Override
                    public int[] calculate(int widthMeasureSpec, int heightMeasureSpec) {
                        return new int[] {MeasureSpec.getSize(widthMeasureSpec)
                                , MeasureSpec.getSize(heightMeasureSpec)};
                    }
                };
                break;
            case 2:
                myMeasureExecutor = new IMeasureExecutor() {
                    @Override
                    public int[] calculate(int widthMeasureSpec, int heightMeasureSpec) {
                        return new int[] {MeasureSpec.getSize(widthMeasureSpec)
                                , MeasureSpec.getSize(heightMeasureSpec)};
                    }
                };
                break;
        }
    }

    private void drawInsideParentBounds(final Drawable drawable) {
        if(drawable != null)
            post(new Runnable() {
                @Override
                public void run() {
                    View parent = (View) getParent();
                    // Captured once, so later changes to the parent's size are not followed.
                    final int[] myCoord = new int[]{parent.getWidth(), parent.getHeight()};
                    myMeasureExecutor = new IMeasureExecutor() {
                        @Override
                        public int[] calculate(int widthMeasureSpec, int heightMeasureSpec) {
                            return myCoord;
                        }
                    };
                    // The drawable is set only after the fixed-size executor is installed.
                    setImageDrawable(drawable);
                }
            });
    }

    private interface IMeasureExecutor {
        public int[] calculate(int widthMeasureSpec, int heightMeasureSpec);
    }
}
