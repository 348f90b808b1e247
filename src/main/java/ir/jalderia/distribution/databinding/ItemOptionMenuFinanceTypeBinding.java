/*
 * Binds the item_option_menu_finance_type layout into final fields; its LinearLayout root holds
 * two LinearLayout children and two ImageView children. Both inflate overloads end in bind, which
 * looks up the four ids in field order. bind either returns a complete holder or throws, naming
 * the first id not found.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

/**
 * Construction is possible only through bind, so every instance holds four non-null child views.
 */
public final class ItemOptionMenuFinanceTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnHeadings;

    @NonNull
    public final LinearLayout btnParty;

    @NonNull
    public final ImageView imgCost;

    @NonNull
    public final ImageView imgParty;

    private ItemOptionMenuFinanceTypeBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout btnHeadings, @NonNull LinearLayout btnParty,
            @NonNull ImageView imgCost, @NonNull ImageView imgParty) {
        this.rootView = rootView;
        this.btnHeadings = btnHeadings;
        this.btnParty = btnParty;
        this.imgCost = imgCost;
        this.imgParty = imgParty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOptionMenuFinanceTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is created without a parent and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOptionMenuFinanceTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that the returned view is the layout root. The flag is
        // honoured manually on the next lines, and a null parent with a true flag throws at
        // addView.
        View root = inflater.inflate(R.layout.item_option_menu_finance_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOptionMenuFinanceTypeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Checks run btnHeadings, btnParty, imgCost, imgParty. A miss on imgCost leaves id set to
        // R.id.imgCost and skips imgParty entirely.
        missingId: {
            id = R.id.btnHeadings;
            LinearLayout btnHeadings = ViewBindings.findChildViewById(rootView, id);
            if (btnHeadings == null) {
                break missingId;
            }

            id = R.id.btnParty;
            LinearLayout btnParty = ViewBindings.findChildViewById(rootView, id);
            if (btnParty == null) {
                break missingId;
            }

            id = R.id.imgCost;
            ImageView imgCost = ViewBindings.findChildViewById(rootView, id);
            if (imgCost == null) {
                break missingId;
            }

            id = R.id.imgParty;
            ImageView imgParty = ViewBindings.findChildViewById(rootView, id);
            if (imgParty == null) {
                break missingId;
            }

            // Throws ClassCastException when the inflated root is not a LinearLayout.
            return new ItemOptionMenuFinanceTypeBinding((LinearLayout) rootView, btnHeadings,
                    btnParty, imgCost, imgParty);
        }
        // The full resource name, package:id/entry, is appended so the exception message shows
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
