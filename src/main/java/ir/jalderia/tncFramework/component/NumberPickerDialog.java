/*
 * A dialog for picking an integer on a vertical wheel between a minimum and a maximum, which
 * passes the choice to an accept listener. Callers chain setTitle, setMinValue, setMaxValue and
 * setPrimaryValue, then call show, which builds a fresh view from those fields each time. The min,
 * max and primary values must be set before show, because createView unboxes all three. The wheel
 * works with zero-based item indexes, so the chosen value is the current index plus the minimum.
 */
package ir.jalderia.tncFramework.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.component.wheel.WheelVerticalView;
import ir.jalderia.tncFramework.component.wheel.adapters.NumericWheelAdapter;

public class NumberPickerDialog extends AlertDialog{
    private WheelVerticalView wheel;
    /**
     * The view installed by the last show; the next show swaps it out.
     */
    private View content = null;
    private Integer mMinValue = null;
    private Integer mMaxValue = null;
    private Integer mPrimaryValue = null;
    private String title = null;
    /**
     * May stay null, in which case the OK button only dismisses.
     */
    private IListener<Void, Integer> onAcceptListener = null;

    public NumberPickerDialog(Context context) {
        // Defaults to the Holo dialog theme.
        super(context, android.R.style.Theme_Holo_Dialog);
    }

    public NumberPickerDialog(Context context, int theme) {
        super(context, theme);
    }

    public NumberPickerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private View createView() {
        // A transparent window, so the dialogRoot background drawable is what shows.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Context context = getContext();
        LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , 2);
        lineParam.setMargins(5, 7, 5, 7);
        LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.WRAP_CONTENT);
        wheelParams.setMargins(10, 3, 10, 3);

        LinearLayout dialogRoot = new LinearLayout(context);
        dialogRoot.setGravity(Gravity.CENTER_HORIZONTAL);
        dialogRoot.setOrientation(LinearLayout.VERTICAL);
        dialogRoot.setPadding(5,3,5, 3);
        dialogRoot.setBackgroundResource(R.drawable.shape_header);

        HTextView tvTitle = new HTextView(context);
        GlobalClass.setViewProp(tvTitle, title, 0, GlobalClass.FontSizeType.fXlarge);
        tvTitle.setGravity(Gravity.CENTER);
        dialogRoot.addView(tvTitle);

        ImageView divider1 = new ImageView(context);
        divider1.setLayoutParams(lineParam);
        divider1.setImageResource(R.drawable.horizontal_divider);
        divider1.setScaleType(ImageView.ScaleType.FIT_XY);
        dialogRoot.addView(divider1);

        wheel = new WheelVerticalView(context);
        // Shows three items at a time.
        wheel.setVisibleItems(3);

        // Digits are padded to the width of the maximum: a max of 59 gives "%02d", so 5 reads 05,
        // and a max of 100 gives "%03d".
        MyWheelAdapter adapter = new MyWheelAdapter(context
                , mMinValue
                , mMaxValue
                , "%0" + mMaxValue.toString().length() + "d");
        wheel.setViewAdapter(adapter);
        // The index is offset from the minimum, so min 1 and primary 5 select item 4.
        wheel.setCurrentItem(mPrimaryValue.intValue() - mMinValue);
        wheel.setLayoutParams(wheelParams);
        dialogRoot.addView(wheel);

        ImageView divider2 = new ImageView(context);
        divider2.setLayoutParams(lineParam);
        divider2.setImageResource(R.drawable.horizontal_divider);
        divider2.setScaleType(ImageView.ScaleType.FIT_XY);
        dialogRoot.addView(divider2);

        ImageView okBtn = new ImageView(context);
        okBtn.setImageResource(R.drawable.ok);
        okBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // setBackground exists from Jelly Bean on; older versions use setBackgroundDrawable.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            okBtn.setBackground(context.getResources().getDrawable(R.drawable.button_3d_selector));
        else
            okBtn.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.button_3d_selector));
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is read before the dialog is dismissed.
                if(onAcceptListener != null)
                    onAcceptListener.execute(getValue());
                dismiss();
            }
        });
        dialogRoot.addView(okBtn);
        return dialogRoot;
    }

    public NumberPickerDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public NumberPickerDialog setMinValue(int value) {
        mMinValue = value;
        return this;
    }

    public NumberPickerDialog setMaxValue(int value) {
        mMaxValue = value;
        return this;
    }

    public NumberPickerDialog setPrimaryValue(int value) {
        mPrimaryValue = value;
        return this;
    }

    /**
     * Reverses the offset used in createView, so item 4 with min 1 gives 5; the wheel exists only
     * after show has built it.
     */
    public int getValue() {
        return wheel.getCurrentItem() + mMinValue;
    }

    @Override
    public void show() {
        View view = createView();
        // Once the dialog has been created, setView no longer changes what is shown, so swap the old content.
        if (content != null && content.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) content.getParent();
            // The new view takes the old one's slot and layout params, so it keeps the same place
            // in the window.
            int index = parent.indexOfChild(content);
            parent.removeViewAt(index);
            parent.addView(view, index, content.getLayoutParams());
        }
        // Stored so the next show can find and replace it.
        content = view;
        this.setView(view);
        super.show();
    }

    public NumberPickerDialog setOnAcceptListener(IListener<Void, Integer> onAcceptListener) {
        this.onAcceptListener = onAcceptListener;
        return this;
    }

    /**
     * The numeric wheel adapter.
     */
    private class MyWheelAdapter extends NumericWheelAdapter {
        public MyWheelAdapter(Context context, int minValue, int maxValue, String format) {
            super(context, minValue, maxValue, format);
        }
        public MyWheelAdapter(Context context, int minValue, int maxValue) {
            super(context, minValue, maxValue);
        }
        public MyWheelAdapter(Context context) {
            super(context);
        }

        /**
         * Gets a view for an item in the numeric wheel
         *
         * @param index       the item index
         * @param cachedView  the old view for reuse if possible
         * @param parent      the parent that this view will eventually be attached to
         * @return the wheel item view
         */
        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view;
            HTextView textView;
            if (cachedView == null) {
                // A new item view is inflated only when none is offered for reuse; setEms(5) is
                // applied only then, and reused views keep it.
                view = LayoutInflater.from(NumberPickerDialog.this.getContext()).inflate(R.layout.wheel_item, null);
                textView = (HTextView) view.findViewById(R.id.text);
                textView.setEms(5);
            } else {
                view = cachedView;
                textView = (HTextView) view.findViewById(R.id.text);
            }
            // The text for this index comes from the base adapter's getItemText.
            textView.setText(getItemText(index));
            return view;
        }
    }
}
