// Stand-in for the Persian date/time picker library's time dialog (not served by any registry):
// a dialog with hour and minute wheels that reports the chosen time.
package com.mohamadamin.persianmaterialdatetimepicker.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mohamadamin.persianmaterialdatetimepicker.ProjectType;

/** The project type only chose the library's theme and is not used here. */
public class TimePickerDialog extends DialogFragment {

    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute);
    }

    private static final String KEY_HOUR = "hour";
    private static final String KEY_MINUTE = "minute";

    private OnTimeSetListener callback;
    private int hourOfDay;
    private int minute;
    private boolean is24HourMode;
    private RadialPickerLayout timePicker;

    public static TimePickerDialog newInstance(OnTimeSetListener callback, int hourOfDay, int minute,
                                               boolean is24HourMode, ProjectType projectType) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.callback = callback;
        dialog.hourOfDay = hourOfDay;
        dialog.minute = minute;
        dialog.is24HourMode = is24HourMode;
        return dialog;
    }

    public void setOnTimeSetListener(OnTimeSetListener callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            hourOfDay = savedInstanceState.getInt(KEY_HOUR, hourOfDay);
            minute = savedInstanceState.getInt(KEY_MINUTE, minute);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Shows plain hour and minute wheels with OK and cancel buttons, where the library draws a
        // clock face with its own morning and afternoon choice.
        timePicker = new RadialPickerLayout(requireContext());
        timePicker.setTime(hourOfDay, minute, is24HourMode);
        return new AlertDialog.Builder(requireContext())
                .setView(timePicker)
                .setPositiveButton(android.R.string.ok, (d, which) -> notifyTimeSet())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (timePicker != null) {
            hourOfDay = timePicker.getHours();
            minute = timePicker.getMinutes();
        }
        outState.putInt(KEY_HOUR, hourOfDay);
        outState.putInt(KEY_MINUTE, minute);
    }

    private void notifyTimeSet() {
        if (timePicker != null) {
            hourOfDay = timePicker.getHours();
            minute = timePicker.getMinutes();
        }
        if (callback != null) callback.onTimeSet(timePicker, hourOfDay, minute);
    }
}
