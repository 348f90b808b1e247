/*
 * A numeric edit field with an up arrow drawn on the left and a down arrow on the right. Touching
 * the left arrow adds 1 to the value and touching the right one subtracts 1. The touch listener
 * sends each drawable click to UpDownValue, which parses the text as a float, changes it and
 * writes the result back.
 */
package ir.jalderia.tncFramework.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.basegui.HDrawableClickListener;

public class HUpDownEditText extends HEditText {

    public HUpDownEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initParam();
    }

    public HUpDownEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initParam();
    }

    public HUpDownEditText(Context context) {
        super(context);
        initParam();
    }

    private void initParam() {
        // Starts at 0. The key listener allows a sign and a decimal point, which Float.valueOf can
        // parse.
        setText("0");
        setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setKeyListener(DigitsKeyListener.getInstance(true, true));
        drLeft = getResources().getDrawable(R.drawable.arrow_up_blue);
        drRight = getResources().getDrawable(R.drawable.arrow_down_blue);

        // setCompoundDrawables uses these bounds as given. Both arrows end up 5 px narrower than
        // their intrinsic width: the left one starts 5 px before the usual origin and the right
        // one 5 px after it.
        drLeft.setBounds(-5, 0, drLeft.getIntrinsicWidth() - 10,
                drLeft.getIntrinsicHeight());
        drLeft.setState(new int[]{android.R.attr.state_focused,
                android.R.attr.state_pressed});
        drRight.setBounds(+5, 0, drRight.getIntrinsicWidth(),
                drRight.getIntrinsicHeight());
        // Gives the down arrow the same focused and pressed state as the up arrow.
        drRight.setState(drLeft.getState());

        setCompoundDrawables(drLeft, null, drRight, null);

        setOnTouchListener(new HDrawableClickListener(this, 2) {
            @Override
            public boolean onRightDrawableClick(View view) {
                UpDownValue(false);
                return false;
            }

            @Override
            public boolean onLeftDrawableClick(View view) {
                UpDownValue(true);
                return false;
            }

            @Override
            public boolean onBottomDrawableClick(View view) {
                return false;
            }

            @Override
            public boolean onTopDrawableClick(View view) {
                return false;
            }
        });
    }

    Drawable drLeft;
    Drawable drRight;

    private void UpDownValue(boolean isUp) {
        // Empty or unparseable text leaves the field unchanged.
        if (getText() != null && (getText().toString() != null)
                && (getText().toString().length() > 0)) {
            float value;
            try {
                value = Float.valueOf(getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
            if (isUp)
                value += 1;
            else
                value -= 1;
            // String.valueOf(float) always writes a decimal part. For example, 0 becomes 1.0 after
            // an up click, and a down click on 1.0 gives 0.0.
            setText(String.valueOf(value));
        }
    }
}
