/*
 * Binds item_report_column_setting, whose whole layout is one AppCompatCheckBox, so getRoot is the
 * only view the binding offers.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import ir.jalderia.distribution.R;

public final class ItemReportColumnSettingBinding implements ViewBinding {
    @NonNull
    private final AppCompatCheckBox rootView;

    private ItemReportColumnSettingBinding(@NonNull AppCompatCheckBox rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AppCompatCheckBox getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReportColumnSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReportColumnSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the checkbox itself; attaching to parent is
        // done below and needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_report_column_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReportColumnSettingBinding bind(@NonNull View rootView) {
        // Checked explicitly because @NonNull gives no run-time guarantee; a null root fails here
        // with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException.
        return new ItemReportColumnSettingBinding((AppCompatCheckBox) rootView);
    }
}
