/*
 * Gives direct access to the six TTextView children of the item_on_map_report layout, which sit
 * under a LinearLayout root. The inflate overloads create the views and hand the root to bind,
 * which resolves the six ids in field order. Only if all six are present is the holder built, so
 * its fields are never null. The first missing id stops the search and is reported in the thrown
 * exception.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

/**
 * Fields are public and final; the binding keeps no other state and adds no behaviour beyond
 * lookup.
 */
public final class ItemOnMapReportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TTextView customerAddress;

    @NonNull
    public final TTextView customerName;

    @NonNull
    public final TTextView endTime;

    @NonNull
    public final TTextView logItemCounter;

    @NonNull
    public final TTextView spentTime;

    @NonNull
    public final TTextView startTime;

    private ItemOnMapReportBinding(@NonNull LinearLayout rootView,
            @NonNull TTextView customerAddress, @NonNull TTextView customerName,
            @NonNull TTextView endTime, @NonNull TTextView logItemCounter,
            @NonNull TTextView spentTime, @NonNull TTextView startTime) {
        this.rootView = rootView;
        this.customerAddress = customerAddress;
        this.customerName = customerName;
        this.endTime = endTime;
        this.logItemCounter = logItemCounter;
        this.spentTime = spentTime;
        this.startTime = startTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOnMapReportBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater creates no container layout params for the root, and the
        // view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOnMapReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_on_map_report, parent, false);
        // attachToParent true requires a non-null parent. addView is called with the inflated root
        // and no index, so the root goes last among the parent's children.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOnMapReportBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step sets id before its lookup, so the value left in id after a break identifies
        // exactly which child was absent.
        missingId: {
            id = R.id.customerAddress;
            TTextView customerAddress = ViewBindings.findChildViewById(rootView, id);
            if (customerAddress == null) {
                break missingId;
            }

            id = R.id.customerName;
            TTextView customerName = ViewBindings.findChildViewById(rootView, id);
            if (customerName == null) {
                break missingId;
            }

            id = R.id.endTime;
            TTextView endTime = ViewBindings.findChildViewById(rootView, id);
            if (endTime == null) {
                break missingId;
            }

            id = R.id.logItemCounter;
            TTextView logItemCounter = ViewBindings.findChildViewById(rootView, id);
            if (logItemCounter == null) {
                break missingId;
            }

            id = R.id.spentTime;
            TTextView spentTime = ViewBindings.findChildViewById(rootView, id);
            if (spentTime == null) {
                break missingId;
            }

            id = R.id.startTime;
            TTextView startTime = ViewBindings.findChildViewById(rootView, id);
            if (startTime == null) {
                break missingId;
            }

            // Argument order must match the constructor: root first, then the six views in the
            // order they are declared.
            return new ItemOnMapReportBinding((LinearLayout) rootView, customerAddress,
                    customerName, endTime, logItemCounter, spentTime, startTime);
        }
        // With spentTime absent, the message reads Missing required view with ID: followed by the
        // package name and :id/spentTime.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
