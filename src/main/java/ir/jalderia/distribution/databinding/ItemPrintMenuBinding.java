/*
 * Binds item_print_menu, a LinearLayoutCompat root with two FrameLayout children, to final fields.
 * Each inflate call hands the new tree to bind, which resolves both ids. Rather than return a
 * holder with a null field, bind throws, naming the first absent id.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class ItemPrintMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final FrameLayout btnSaveToPdf;

    @NonNull
    public final FrameLayout btnShare;

    private ItemPrintMenuBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull FrameLayout btnSaveToPdf, @NonNull FrameLayout btnShare) {
        this.rootView = rootView;
        this.btnSaveToPdf = btnSaveToPdf;
        this.btnShare = btnShare;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPrintMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPrintMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the layout root itself because attachToRoot is false; a true
        // attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_print_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPrintMenuBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Order matters only for the error: with both views missing, the exception names
        // btnSaveToPdf, the first one tried.
        missingId: {
            id = R.id.btnSaveToPdf;
            FrameLayout btnSaveToPdf = ViewBindings.findChildViewById(rootView, id);
            if (btnSaveToPdf == null) {
                break missingId;
            }

            id = R.id.btnShare;
            FrameLayout btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            // ClassCastException results if the root is not a LinearLayoutCompat.
            return new ItemPrintMenuBinding((LinearLayoutCompat) rootView, btnSaveToPdf, btnShare);
        }
        // Reached only after a break, with id set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
