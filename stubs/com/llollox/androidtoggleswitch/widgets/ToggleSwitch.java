// Stand-in for the androidtoggleswitch library (com.llollox.androidtoggleswitch, not served by
// any registry): a row of buttons of which exactly one is checked, like a segmented control.
package com.llollox.androidtoggleswitch.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The buttons' labels come from {@code android:entries} (a string array) in the layout.
 */
public class ToggleSwitch extends LinearLayout {

    /** Told the position of the newly checked button. */
    public interface OnChangeListener {
        void onToggleSwitchChanged(int position);
    }

    private static final int CHECKED = Color.rgb(0x1E, 0x88, 0xE5);
    private static final int UNCHECKED = Color.rgb(0xEE, 0xEE, 0xEE);

    private CharSequence[] entries = new CharSequence[0];
    private int checkedPosition = -1;
    private OnChangeListener onChangeListener;

    public ToggleSwitch(Context context) {
        this(context, null);
    }

    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
            CharSequence[] fromLayout = a.getTextArray(0);
            a.recycle();
            if (fromLayout != null) entries = fromLayout;
        }
        buildButtons();
    }

    public void setOnChangeListener(OnChangeListener listener) {
        onChangeListener = listener;
    }

    /** Checks the button at position and tells the listener when the checked button changed. */
    public void setCheckedPosition(int position) {
        if (position == checkedPosition) return;
        checkedPosition = position;
        updateButtons();
        if (onChangeListener != null) onChangeListener.onToggleSwitchChanged(position);
    }

    private void buildButtons() {
        removeAllViews();
        int pad = Math.round(8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < entries.length; i++) {
            final int position = i;
            TextView button = new TextView(getContext());
            button.setText(entries[i]);
            button.setGravity(Gravity.CENTER);
            button.setPadding(pad, pad, pad, pad);
            button.setOnClickListener(v -> setCheckedPosition(position));
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        updateButtons();
    }

    private void updateButtons() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView button = (TextView) getChildAt(i);
            boolean checked = i == checkedPosition;
            GradientDrawable background = new GradientDrawable();
            background.setColor(checked ? CHECKED : UNCHECKED);
            background.setStroke(1, Color.GRAY);
            button.setBackground(background);
            button.setTextColor(checked ? Color.WHITE : Color.DKGRAY);
        }
    }
}
