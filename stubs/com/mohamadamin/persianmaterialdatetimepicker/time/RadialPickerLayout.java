// Stand-in for the Persian date/time picker library's time-picking view (not served by any
// registry): the hour and minute wheels of the time dialog, handed to OnTimeSetListener.
package com.mohamadamin.persianmaterialdatetimepicker.time;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Locale;

public class RadialPickerLayout extends LinearLayout {

    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private boolean afternoon;

    public RadialPickerLayout(Context context) {
        this(context, null);
    }

    public RadialPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        hourPicker = new NumberPicker(context);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        minutePicker = new NumberPicker(context);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setFormatter(value -> String.format(Locale.ENGLISH, "%02d", value));
        addView(hourPicker);
        addView(minutePicker);
    }

    /** In 12-hour mode the hour wheel shows 1..12 and the hour is kept in the morning/afternoon half it was in. */
    void setTime(int hourOfDay, int minute, boolean is24HourMode) {
        if (is24HourMode) {
            hourPicker.setMinValue(0);
            hourPicker.setMaxValue(23);
            hourPicker.setValue(Math.floorMod(hourOfDay, 24));
        } else {
            hourPicker.setMinValue(1);
            hourPicker.setMaxValue(12);
            int h = Math.floorMod(hourOfDay, 12);
            hourPicker.setValue(h == 0 ? 12 : h);
            afternoon = Math.floorMod(hourOfDay, 24) >= 12;
        }
        minutePicker.setValue(Math.floorMod(minute, 60));
    }

    public int getHours() {
        int h = hourPicker.getValue();
        if (hourPicker.getMaxValue() == 12) {
            h = h % 12 + (afternoon ? 12 : 0);
        }
        return h;
    }

    public int getMinutes() {
        return minutePicker.getValue();
    }
}
