package ir.jalderia.tncFramework.component.wheel.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

/**
 * Items of a number wheel: the whole numbers from minValue to maxValue, each shown through format
 * (for example "%02d"), item 0 being minValue.
 */
public class NumericWheelAdapter {
    public static final int DEFAULT_MAX_VALUE = 9;
    private static final int DEFAULT_MIN_VALUE = 0;

    private final Context context;
    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(Context context) {
        this(context, DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount())
            return null;
        int value = minValue + index;
        return format != null ? String.format(Locale.US, format, value) : Integer.toString(value);
    }

    /**
     * The view of one item; cachedView is a view given back for reuse, or null.
     */
    public View getItem(int index, View cachedView, ViewGroup parent) {
        TextView view = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(getItemText(index));
        return view;
    }
}
