/*
 * Extends the material text input with tap detection on its compound drawables and a
 * required-field check. A touch-down records its coordinates in positionX and positionY, re-reads
 * the current drawables, and runs one hit test for each side that has a drawable. A hit calls the
 * registered OnDrawableClickListener and turns the event into a cancel before the superclass sees
 * it. checkRequired marks an enabled, required, empty field with a red hint and an error border,
 * saving the original hint and colors first; a single text watcher added at that point restores
 * them on the first non-empty edit. getDouble reads the text as a number after removing commas.
 */
package ir.jalderia.tncFramework.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.baseclass.GlobalClass;

public class CustomEditText extends TextInputEditText {
    private Drawable drawableLeft;
    private Drawable drawableRight;
    private Drawable drawableTop;
    private Drawable drawableBottom;
    /**
     * Coordinates of the latest ACTION_DOWN in view pixels; onTouchEvent sets them before any hit
     * test runs, and every hit test reads them instead of the event.
     */
    private Integer positionX = 0, positionY = 0;
    private OnDrawableClickListener onDrawableClickListener = null;
    /**
     * True from a failed checkRequired until the first non-empty edit; it decides both whether the
     * original hint is saved and whether the watcher restores it.
     */
    private boolean inErrorState = false;
    private boolean isRequired = false;
    /**
     * Created on the first failed check and then reused, so repeated failed checks register only
     * one watcher.
     */
    private TextWatcher resetRedBorderOnChange = null;
    /**
     * Hint and hint colors from before the first failed check; they are not overwritten while
     * inErrorState is true, so a second failed check cannot save the red required hint as the
     * original.
     */
    private CharSequence originalHint = null;
    private ColorStateList originalHintColors = null;


    public CustomEditText(Context context) {
        super(context);
        init(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * On API 17 and later an RTL locale configuration is copied onto the view's layout and text
     * direction. The fab_margin dimension then replaces any padding from the layout XML on all
     * four sides.
     */
    private void init(Context context, AttributeSet attributeSet) {
        if((android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                && (context.getResources().getConfiguration()
                .getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)) {
            setLayoutDirection(LAYOUT_DIRECTION_RTL);
            setTextDirection(TEXT_DIRECTION_RTL);
        }
        int getpadding =(int) context.getResources().getDimension(R.dimen.fab_margin);
        this.setPadding(getpadding, getpadding, getpadding, getpadding);
        // The listener returns false for every key, so all key events continue to the normal text
        // handling.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Only non-null sides refresh the cached fields, so passing null keeps the previous cache;
        // onTouchEvent re-reads getCompoundDrawables on each touch-down in any case.
        if (left != null) {
            drawableLeft = left;
        }
        if (right != null) {
            drawableRight = right;
        }
        if (top != null) {
            drawableTop = top;
        }
        if (bottom != null) {
            drawableBottom = bottom;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hit tests run only on ACTION_DOWN; move and up events go straight to the superclass.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            positionX = (int) event.getX();
            positionY = (int) event.getY();

            // Drawables are read fresh from getCompoundDrawables (index 0 left, 1 top, 2 right, 3
            // bottom) so the tests follow what is shown now. The sides are checked in turn without
            // stopping, so one touch can report more than one position.
            drawableLeft = getCompoundDrawables()[0];
            if (drawableLeft != null) {
                this.setupDrawableLeftClick(drawableLeft.getBounds(), event);
            }

            drawableRight = getCompoundDrawables()[2];
            if (drawableRight != null) {
                this.setupDrawableRightClick(drawableRight.getBounds(), event);
            }

            drawableTop = getCompoundDrawables()[1];
            if (drawableTop != null) {
                this.setupDrawableTopClick(drawableTop.getBounds(), event);
            }

            drawableBottom = getCompoundDrawables()[3];
            if (drawableBottom != null) {
                this.setupDrawableBottomClick(drawableBottom.getBounds(), event);
            }
        }

        // If a hit test changed the action to ACTION_CANCEL, the superclass handles a cancel
        // rather than the original down.
        return super.onTouchEvent(event);
    }

    //if drawable is set, the cursor can not set near drawable, but drawable is hard to "touch",
    //so here provide a method to automatically position the cursor or switch to the drawable
    private void setupDrawableLeftClick(Rect drawableBounds, MotionEvent event) {
        // The slack is a third of 39 dp converted to pixels with rounding: at density 2.0, 13 dp
        // becomes (int)(26 + 0.5) = 26 px.
        final float DRAWABLE_TOUCH_REGION_SIZE = 39;//DP
        final float DRAWABLE_PADDING = DRAWABLE_TOUCH_REGION_SIZE / 3;
        final float sd = getResources().getDisplayMetrics().density;
        int drawablePadding = (int)(DRAWABLE_PADDING * sd + 0.5);
        int checkX = positionX, checkY = positionY;
        //優先試試往padding switch，失敗才往更內部移動
        if(!drawableBounds.contains(positionX, positionY)) {
            // A point outside the bounds is shifted up and left by the slack. A coordinate that
            // would fall to zero or below keeps its raw value, and Y is then lowered to X when X
            // is smaller. Example at density 2: bounds (0,0,48,48) and a tap at (60,90) give 34
            // and 64, then checkY becomes 34, and (34,34) is a hit.
            checkX = positionX - drawablePadding;
            checkY = positionY - drawablePadding;
            if(checkX <= 0) checkX = positionX;
            if(checkY <= 0) checkY = positionY;
            if(checkX < checkY) checkY = checkX;
        }

        // Rect.contains excludes the right and bottom edges and is false for an empty rectangle,
        // so a zero-size drawable is never hit.
        boolean isInside = drawableBounds.contains(checkX, checkY);
        // With no listener set, the event is left unchanged even when the point is inside.
        if(isInside && onDrawableClickListener != null) {
            onDrawableClickListener.onClick(DrawablePosition.LEFT);
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
    }

    private void setupDrawableRightClick(Rect drawableBounds, MotionEvent event) {
        float x = positionX;
        // A hit is any tap whose view X is at least the right drawable's left edge and whose Y
        // lies within the drawable's vertically centered band.
        final int imgCenterY = (this.getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom())/2 + getCompoundPaddingTop();
        // Example: width 400, right padding 20 and a 48 px drawable put the edge at 332. With
        // height 100 and top and bottom compound padding of 20, the center is 50, so a 40 px tall
        // drawable is hit for Y from 30 to 70.
        if(x >= (this.getWidth() - getPaddingRight() - getCompoundDrawables()[2].getBounds().width())
                && Math.abs(imgCenterY - positionY) <= drawableBounds.height()/2
                && onDrawableClickListener != null) {
            onDrawableClickListener.onClick(DrawablePosition.RIGHT);
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
    }

    private void setupDrawableTopClick(Rect drawableBounds, MotionEvent event) {
        final int DRAWABLE_TOUCH_REGION_SIZE = 13;
        // A hit lies within half the drawable's width plus 13 px of the content-area center, and
        // no more than 13 px below the drawable. Example: width 300 with 20 px side padding gives a
        // center of 150. A 40 px wide drawable is hit within 20 + 13 = 33 px of it.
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
        // Example: height 100, bottom padding 10 and a 24 px drawable allow Y of 100 - 10 - 24 -
        // 13 = 53 or more.
        final int DRAWABLE_TOUCH_REGION_SIZE = 13;
        final int imgCenterX = (this.getWidth() - getPaddingLeft() - getPaddingRight())/2 + getPaddingLeft();
        // Same horizontal test as the top drawable, and no more than 13 px above the drawable.
        if (Math.abs(imgCenterX - positionX) <= ( (drawableBounds.width()/2) + DRAWABLE_TOUCH_REGION_SIZE)
                && positionY >= getHeight() - getPaddingBottom() - drawableBounds.height() - DRAWABLE_TOUCH_REGION_SIZE
                && onDrawableClickListener != null)
        {
            onDrawableClickListener.onClick(DrawablePosition.BOTTOM);
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
    }

    /**
     * Only one listener is held; a new call replaces it, and null turns drawable taps off because
     * every hit test checks for null.
     */
    public void setDrawableClickListener(OnDrawableClickListener listener) {
        this.onDrawableClickListener = listener;
    }
    
    /**
     * get input string number
     */
    public Double getDouble() {
        // Returns 0.0 both for empty text and for text that fails to parse, showing an error
        // message only in the second case. Commas are stripped first, so "1,234.5" yields 1234.5.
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

    /**
     * Only sets the flag; nothing is shown until checkRequired runs.
     */
    public void setRequired(boolean required) {
        isRequired = required;
    }

    /**
     * Returns false only when the field is enabled, required and empty. In every other case it
     * sets the normal rounded background and returns true, so a disabled field always passes.
     */
    public boolean checkRequired(String fieldName) {
        String required = this.getContext().getString(R.string.msg_required_field);
        if (this.isEnabled() && isRequired && this.getText().length() < 1) {
            // The Snackbar shows a fixed message text, not the required-field resource string that
            // goes into the hint.
            Snackbar.make(CustomEditText.this, "لطفا قسمت های الزامی را پر نمایید", Snackbar.LENGTH_SHORT).show();
            if (!inErrorState) {
                originalHint = this.getHint();
                originalHintColors = this.getHintTextColors();
            }
            // The hint becomes the required-field message in red, and the background becomes the
            // error border drawable.
            this.setHint(required);
            this.setHintTextColor(this.getContext().getResources().getColor(R.color.Red));

            GlobalClass.setBackGround(this, ResourcesCompat.getDrawable(getResources(), R.drawable.portableinvoice_et_error_border, null));
            
            // styling Edittex Padding
            int padTop = (int) getResources().getDimension(R.dimen._5sdp);
            // Padding switches to the sdp-based values used with the error border.
            int padLeft = (int) getResources().getDimension(R.dimen._6sdp);
            int padRight = (int) getResources().getDimension(R.dimen._9sdp);
            int padBottom = (int) getResources().getDimension(R.dimen._5sdp);
            this.setPadding(padLeft, padTop, padRight, padBottom);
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
                        // Cleared on the first non-empty edit: the original hint, its color and the
                        // normal background are restored.
                        if (s.length() > 0 && inErrorState) {
                            CustomEditText.this.setHint(originalHint);
                            CustomEditText.this.setHintTextColor(originalHintColors);
                            CustomEditText.this.setBackgroundResource(R.drawable.rounded_background_edittext);
                            inErrorState = false;
                        }
                    }
                };
                this.addTextChangedListener(resetRedBorderOnChange);
            }
            return false;
        } else {
            // A passing check also resets the background, so a field that was disabled or made
            // optional after failing loses its error border here. Its hint is restored only by the
            // watcher.
            this.setBackgroundResource(R.drawable.rounded_background_edittext);
        }
        return true;
    }

    /**
     * Clears the hint, then sets a single space and empties the text again. The space counts as a
     * non-empty edit, so in error state the watcher restores the original hint, color and
     * background before the text is emptied; outside error state the hint stays empty.
     */
    public void resetRequiredColors() {
        this.setHint("");
        this.setText(" ");
        this.setText("");
    }
}
