// Stand-in for the Persian date/time picker library's date dialog (not served by any registry):
// a dialog with year, month and day wheels in the Persian calendar that reports the chosen date.
package com.mohamadamin.persianmaterialdatetimepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mohamadamin.persianmaterialdatetimepicker.ProjectType;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

/**
 * Months are 0-based on the way in and out, as in {@link PersianCalendar#getPersianMonth()}. The
 * project type only chose the library's theme and is not used here.
 */
public class DatePickerDialog extends DialogFragment {

    /** Receives the chosen Persian date; monthOfYear is 0-based. */
    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    static final String[] MONTH_NAMES = {
            "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"
    };
    private static final String KEY_YEAR = "year";
    private static final String KEY_MONTH = "month";
    private static final String KEY_DAY = "day";

    private OnDateSetListener callBack;
    private int year;
    private int month;
    private int day;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;

    public static DatePickerDialog newInstance(int year, int monthOfYear, int dayOfMonth,
                                               ProjectType projectType, OnDateSetListener callBack) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.year = year;
        dialog.month = monthOfYear;
        dialog.day = dayOfMonth;
        dialog.callBack = callBack;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            year = savedInstanceState.getInt(KEY_YEAR, year);
            month = savedInstanceState.getInt(KEY_MONTH, month);
            day = savedInstanceState.getInt(KEY_DAY, day);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog shows three plain number wheels with OK and cancel buttons, where the library
        // draws its own themed month grid and year list.
        Context context = requireContext();
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);

        yearPicker = new NumberPicker(context);
        yearPicker.setMinValue(Math.min(1300, year));
        yearPicker.setMaxValue(Math.max(1500, year));
        yearPicker.setValue(year);
        yearPicker.setWrapSelectorWheel(false);

        monthPicker = new NumberPicker(context);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(MONTH_NAMES);
        monthPicker.setValue(Math.max(0, Math.min(11, month)));

        dayPicker = new NumberPicker(context);
        dayPicker.setMinValue(1);
        updateDayRange();
        dayPicker.setValue(Math.max(1, Math.min(dayPicker.getMaxValue(), day)));

        NumberPicker.OnValueChangeListener rangeUpdater = (picker, oldVal, newVal) -> updateDayRange();
        yearPicker.setOnValueChangedListener(rangeUpdater);
        monthPicker.setOnValueChangedListener(rangeUpdater);

        // Right to left: day, month, year.
        wheels.addView(dayPicker);
        wheels.addView(monthPicker);
        wheels.addView(yearPicker);

        return new AlertDialog.Builder(context)
                .setView(wheels)
                .setPositiveButton(android.R.string.ok, (d, which) -> notifyDateSet())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        readPickers();
        outState.putInt(KEY_YEAR, year);
        outState.putInt(KEY_MONTH, month);
        outState.putInt(KEY_DAY, day);
    }

    private void notifyDateSet() {
        readPickers();
        if (callBack != null) callBack.onDateSet(this, year, month, day);
    }

    private void readPickers() {
        if (yearPicker == null) return;
        year = yearPicker.getValue();
        month = monthPicker.getValue();
        day = dayPicker.getValue();
    }

    private void updateDayRange() {
        int max = PersianCalendar.persianMonthLength(yearPicker.getValue(), monthPicker.getValue());
        dayPicker.setMaxValue(max);
    }
}
