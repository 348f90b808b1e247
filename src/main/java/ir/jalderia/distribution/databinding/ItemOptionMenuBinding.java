/*
 * Binds the item_option_menu layout, a LinearLayout root with six LinearLayout children, each
 * exposed as a public final field. inflate produces the tree and passes it to bind, which resolves
 * the six ids in field order. bind builds the holder only when every id is found; otherwise it
 * throws with the name of the first missing id. Callers therefore never see a partly filled
 * binding.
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

public final class ItemOptionMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout btnDelete;

    @NonNull
    public final LinearLayout btnDescription;

    @NonNull
    public final LinearLayout btnEdit;

    @NonNull
    public final LinearLayout btnMoein;

    @NonNull
    public final LinearLayout btnPrint;

    @NonNull
    public final LinearLayout btnRefresh;

    /**
     * Private and reached only from bind, which has already checked each argument for null.
     */
    private ItemOptionMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnDelete,
            @NonNull LinearLayout btnDescription, @NonNull LinearLayout btnEdit,
            @NonNull LinearLayout btnMoein, @NonNull LinearLayout btnPrint,
            @NonNull LinearLayout btnRefresh) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnDescription = btnDescription;
        this.btnEdit = btnEdit;
        this.btnMoein = btnMoein;
        this.btnPrint = btnPrint;
        this.btnRefresh = btnRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOptionMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOptionMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params of the
        // parent's type for the root. The result is always the inflated root, never the parent.
        View root = inflater.inflate(R.layout.item_option_menu, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOptionMenuBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A labelled block replaces nested ifs: any break jumps past the return straight to the
        // exception, and id keeps the value of the lookup that broke.
        missingId: {
            id = R.id.btnDelete;
            LinearLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btnDescription;
            LinearLayout btnDescription = ViewBindings.findChildViewById(rootView, id);
            if (btnDescription == null) {
                break missingId;
            }

            id = R.id.btnEdit;
            LinearLayout btnEdit = ViewBindings.findChildViewById(rootView, id);
            if (btnEdit == null) {
                break missingId;
            }

            id = R.id.btnMoein;
            LinearLayout btnMoein = ViewBindings.findChildViewById(rootView, id);
            if (btnMoein == null) {
                break missingId;
            }

            id = R.id.btnPrint;
            LinearLayout btnPrint = ViewBindings.findChildViewById(rootView, id);
            if (btnPrint == null) {
                break missingId;
            }

            id = R.id.btnRefresh;
            LinearLayout btnRefresh = ViewBindings.findChildViewById(rootView, id);
            if (btnRefresh == null) {
                break missingId;
            }

            // The unchecked cast fails with ClassCastException if the root is another view type.
            return new ItemOptionMenuBinding((LinearLayout) rootView, btnDelete, btnDescription,
                    btnEdit, btnMoein, btnPrint, btnRefresh);
        }
        // If btnMoein were missing, the message would end with :id/btnMoein, since the three
        // earlier lookups succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
