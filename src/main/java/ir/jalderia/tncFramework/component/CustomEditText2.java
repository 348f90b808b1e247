/*
 * A right-aligned variant of the drawable-aware text input. Touch-downs are hit-tested against
 * cached compound drawables, and a hit calls the OnDrawableClickListener and cancels the event.
 * setCompoundDrawables keeps the cache, and after the first touch a text watcher re-applies it on
 * every text change. For plain text and text-password input types the selection is forced to the
 * end of the text. checkRequired marks an empty required field with a red hint and error border
 * until the first non-empty edit, and getDouble parses the text with commas removed.
 */
package ir.jalderia.tncFramework.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.baseclass.GlobalClass;

public class CustomEditText2 extends TextInputEditText {
    private Drawable drawableLeft;
    private Drawable drawableRight;
    private Drawable drawableTop;
    private Drawable drawableBottom;
    /**
     * Coordinates of the latest ACTION_DOWN; they are set before the hit tests, which read them
     * rather than the event.
     */
    private Integer positionX = 0, positionY = 0;
    private OnDrawableClickListener onDrawableClickListener = null;
    /**
     * True from a failed checkRequired until the first non-empty edit; while it is set the
     * original hint is not saved again.
     */
    private boolean inErrorState = false;
    private boolean isRequired = false;
    private TextWatcher resetRedBorderOnChange = null;
    /**
     * Set on the first touch so the drawable-restoring watcher is added only once.
     */
    private boolean drawableWatcherAdded = false;
    /**
     * Hint and colors saved on entering error state, so the restore brings back what was shown
     * before the first failed check.
     */
    private CharSequence originalHint = null;
    private ColorStateList originalHintColors = null;


    public CustomEditText2(Context context) {
        super(context);
        init(context, null);
    }

    public CustomEditText2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomEditText2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
        // Gravity RIGHT is set before the RTL check, so text aligns right whatever the layout
        // direction.
        this.setGravity(Gravity.RIGHT);
        if((android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                && (context.getResources().getConfiguration()
                .getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)) {
            setLayoutDirection(LAYOUT_DIRECTION_RTL);
            setTextDirection(TEXT_DIRECTION_RTL);
        }
        int getpadding =(int) context.getResources().getDimension(R.dimen.fab_margin);
        // Vertical padding is a fixed 5 px rather than a dimension, so it does not scale with
        // screen density.
        this.setPadding(getpadding, 5,getpadding,5 );
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Input type is matched exactly against plain text or text password. For those two types,
        // both branches move the selection to the end whether or not the text is all digits, so no
        // cursor position or range can be kept. Any other type, including text with extra flags,
        // keeps the requested selection.
        if(this.getText().toString().matches("[0-9]+") && (this.getInputType() == InputType.TYPE_CLASS_TEXT || this.getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT))) {
            this.setSelection(this.getText().length(), this.getText().length());
        }else if(!this.getText().toString().matches("[0-9]+") && (this.getInputType() == InputType.TYPE_CLASS_TEXT || this.getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT))){
            this.setSelection(this.getText().length(), this.getText().length());
        }else{
            super.onSelectionChanged(selStart, selEnd);
        }
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // onTouchEvent in this class reads only these cached fields, so a side cleared by passing
        // null is no longer hit-tested.
        drawableLeft = left;
        drawableRight = right;
        drawableTop = top;
        drawableBottom = bottom;
        super.setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The first touch event adds one watcher. It stays registered and re-applies the cached
        // drawables on each text change.
        if (!drawableWatcherAdded) {
            // The flag is set before the watcher is added, so a second touch cannot add another.
            drawableWatcherAdded = true;
            this.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Re-applies the cached drawables through the override, which stores the same
                    // values in the cache again.
                    setCompoundDrawables(drawableLeft,drawableTop,drawableRight,drawableBottom);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        // Hit tests use only the cached fields that setCompoundDrawables wrote, not
        // getCompoundDrawables.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            positionX = (int) event.getX();
            positionY = (int) event.getY();

            if (drawableLeft != null) {
                this.setupDrawableLeftClick(drawableLeft.getBounds(), event);
            }

            if (drawableRight != null) {
                this.setupDrawableRightClick(drawableRight.getBounds(), event);
            }

            if (drawableTop != null) {
                this.setupDrawableTopClick(drawableTop.getBounds(), event);
            }

            if (drawableBottom != null) {
                this.setupDrawableBottomClick(drawableBottom.getBounds(), event);
            }
        }

        return super.onTouchEvent(event);
    }

    //if drawable is set, the cursor can not set near drawable, but drawable is hard to "touch",
    //so here provide a method to automatically position the cursor or switch to the drawable
    private void setupDrawableLeftClick(Rect drawableBounds, MotionEvent event) {
        final float DRAWABLE_TOUCH_REGION_SIZE = 39;//DP
        final float DRAWABLE_PADDING = DRAWABLE_TOUCH_REGION_SIZE / 3;
        final float sd = getResources().getDisplayMetrics().density;
        // At density 3.0 the 13 dp slack becomes (int)(39 + 0.5) = 39 px.
        int drawablePadding = (int)(DRAWABLE_PADDING * sd + 0.5);
        int checkX = positionX, checkY = positionY;
        //優先試試往padding switch，失敗才往更內部移動
        if(!drawableBounds.contains(positionX, positionY)) {
            // Example at density 3: bounds (0,0,60,60) and a tap at (50,80) give 11 and 41, then
            // checkY is lowered to 11, so (11,11) is a hit.
            checkX = positionX - drawablePadding;
            checkY = positionY - drawablePadding;
            if(checkX <= 0) checkX = positionX;
            if(checkY <= 0) checkY = positionY;
            if(checkX < checkY) checkY = checkX;
        }

        boolean isInside = drawableBounds.contains(checkX, checkY);
        if(isInside && onDrawableClickListener != null) {
            onDrawableClickListener.onClick(DrawablePosition.LEFT);
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
    }

    private void setupDrawableRightClick(Rect drawableBounds, MotionEvent event) {
        final int DRAWABLE_TOUCH_REGION_SIZE = 13;
        //相對drawable < 0則移往padding以內
        int opsX = positionX + DRAWABLE_TOUCH_REGION_SIZE;
        int opsY = positionY - DRAWABLE_TOUCH_REGION_SIZE;
        int belongsToX = this.getWidth() - opsX; //因為是右側所以求出補數
        int checkX = belongsToX, checkY = opsY;

        // A tap within 13 px of the right edge mirrors to zero or below and gets 13 px added back:
        // X 395 in a 400 px view gives -8, then 5.
        if(belongsToX <= 0) {
            checkX = belongsToX + DRAWABLE_TOUCH_REGION_SIZE;//實際去模擬上邊界就好, 沒要移動太多該點自然會是上邊界
        }

        // Near the top, where the shifted Y is zero or below, the raw Y is used instead.
        if(opsY <= 0) {
            checkY = positionY;
        }

        boolean isInside = drawableBounds.contains(checkX, checkY);

        if(isInside && onDrawableClickListener != null) {
            onDrawableClickListener.onClick(DrawablePosition.RIGHT);
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
    }

    private void setupDrawableTopClick(Rect drawableBounds, MotionEvent event) {
        final int DRAWABLE_TOUCH_REGION_SIZE = 13;
        // X must lie within half the drawable's width plus 13 px of the content center, and Y at
        // most top padding plus drawable height plus 13: with padding 10 and a 24 px drawable, Y
        // up to 47 qualifies.
        final int imgCenterX = (this.getWidth() - getPaddingLeft() - getPaddingRight())/2 + getPaddingLeft();
        if (Math.abs(imgCenterX - positionX) <= ( (drawableBounds.width()/2) + DRAWABLE_TOUCH_REGION_SIZE)
                && positionY <= getPaddingTop() + drawableBounds.height() + DRAWABLE_TOUCH_REGION_SIZE
                && onDrawableClickListener != null)
        {
            onDrawableClickListener.onClick(DrawablePosition.TOP);
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
    }

    private void setupDrawableBottomClick(Rect drawableBounds, MotionEvent event) {
        final int DRAWABLE_TOUCH_REGION_SIZE = 13;
        // The mirror of the top test: with height 100, bottom padding 10 and a 24 px drawable, Y
        // must be at least 53.
        final int imgCenterX = (this.getWidth() - getPaddingLeft() - getPaddingRight())/2 + getPaddingLeft();
        if (Math.abs(imgCenterX - positionX) <= ( (drawableBounds.width()/2) + DRAWABLE_TOUCH_REGION_SIZE)
                && positionY >= getHeight() - getPaddingBottom() - drawableBounds.height() - DRAWABLE_TOUCH_REGION_SIZE
                && onDrawableClickListener != null)
        {
            onDrawableClickListener.onClick(DrawablePosition.BOTTOM);
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
    }

    /**
     * A single listener is kept; null disables drawable taps, since each hit test checks for it.
     */
    public void setDrawableClickListener(OnDrawableClickListener listener) {
        this.onDrawableClickListener = listener;
    }
    
    /**
     * get input string number
     */
    public Double getDouble() {
        // Empty text gives 0.0. Text that fails to parse after comma removal also gives 0.0, after
        // an error message is shown.
        Editable valEdText = this.getText();
        Double retVl = 0.0;
        if((valEdText != null) && (valEdText.length() > 0)) {
            try {
                String validFarInputStrNum = valEdText.toString().replace(",", "");
                retVl = Double.parseDouble(validFarInputStrNum);
            } catch (Exception e) {
                GlobalClass.showMessage(R.string.erWhileReadingInputNumber);
            }
        }
        return retVl;
    }


    public boolean isRequired() {
        return isRequired;
    }

    public void setRequired(boolean required) {
        isRequired = required;
    }

    public boolean checkRequired(String fieldName) {
        if(this.getHint() != null && fieldName.length() <= 0) {
            this.getHint().toString();
        }
        String required = this.getContext().getString(R.string.msg_required_field);
        // Returns false only for an enabled, required, empty field; otherwise the normal
        // background is set and true is returned.
        if (this.isEnabled() && isRequired && this.getText().length() < 1) {
            // The Snackbar is made from the root view. Unlike CustomEditText, the padding is left
            // as it is in error state.
            Snackbar.make(this.getRootView(), "لطفا قسمت های الزامی را پر نمایید", Snackbar.LENGTH_SHORT).show();
            if (!inErrorState) {
                originalHint = this.getHint();
                originalHintColors = this.getHintTextColors();
            }
            this.setHint(required);
            this.setHintTextColor(this.getContext().getResources().getColor(R.color.Red));
            GlobalClass.setBackGround(this, getResources().getDrawable(R.drawable.portableinvoice_et_error_border));
            inErrorState = true;
            if (resetRedBorderOnChange == null) {
                resetRedBorderOnChange = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The watcher stays registered after the restore, but once inErrorState is
                        // false later edits change nothing.
                        if (s.length() > 0 && inErrorState) {
                            CustomEditText2.this.setHint(originalHint);
                            CustomEditText2.this.setHintTextColor(originalHintColors);
                            CustomEditText2.this.setBackgroundResource(R.drawable.rounded_background_edittext);
                            inErrorState = false;
                        }
                    }
                };
                this.addTextChangedListener(resetRedBorderOnChange);
            }
            return false;
        } else {
            // A passing check clears any error border, even one left from an earlier failure.
            this.setBackgroundResource(R.drawable.rounded_background_edittext);
        }
        return true;
    }
}
