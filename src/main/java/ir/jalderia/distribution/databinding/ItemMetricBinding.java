/*
 * Holds typed references to the views of the item_metric layout: a LinearLayoutCompat root with
 * two MaterialCardView controls, a TEditText and a TTextView. Both inflate overloads build the
 * tree and pass its root to bind. bind finds each child by id and constructs the holder only when
 * all four exist, so the public fields never hold null. A layout missing any of these ids fails
 * inside bind with an exception naming that id.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

/**
 * The constructor is private, so bind is the only way to get an instance.
 */
public final class ItemMetricBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final MaterialCardView btnDecreaseLength;

    @NonNull
    public final MaterialCardView btnIncreaseLength;

    @NonNull
    public final TEditText edtLengthAmount;

    @NonNull
    public final TTextView txtRemainLength;

    private ItemMetricBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull MaterialCardView btnDecreaseLength,
            @NonNull MaterialCardView btnIncreaseLength, @NonNull TEditText edtLengthAmount,
            @NonNull TTextView txtRemainLength) {
        this.rootView = rootView;
        this.btnDecreaseLength = btnDecreaseLength;
        this.btnIncreaseLength = btnIncreaseLength;
        this.edtLengthAmount = edtLengthAmount;
        this.txtRemainLength = txtRemainLength;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMetricBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMetricBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given for layout params, but attachment is always false here. Attaching,
        // when asked, happens below and needs a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.item_metric, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMetricBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is reassigned before each lookup, so after a break it still names the first view not
        // found, and later views are not searched.
        missingId: {
            id = R.id.btnDecreaseLength;
            MaterialCardView btnDecreaseLength = ViewBindings.findChildViewById(rootView, id);
            if (btnDecreaseLength == null) {
                break missingId;
            }

            id = R.id.btnIncreaseLength;
            MaterialCardView btnIncreaseLength = ViewBindings.findChildViewById(rootView, id);
            if (btnIncreaseLength == null) {
                break missingId;
            }

            id = R.id.edtLengthAmount;
            TEditText edtLengthAmount = ViewBindings.findChildViewById(rootView, id);
            if (edtLengthAmount == null) {
                break missingId;
            }

            id = R.id.txtRemainLength;
            TTextView txtRemainLength = ViewBindings.findChildViewById(rootView, id);
            if (txtRemainLength == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayoutCompat.
            return new ItemMetricBinding((LinearLayoutCompat) rootView, btnDecreaseLength,
                    btnIncreaseLength, edtLengthAmount, txtRemainLength);
        }
        // Yields a package:type/entry name, so a missing edtLengthAmount gives a message ending in
        // id/edtLengthAmount.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
