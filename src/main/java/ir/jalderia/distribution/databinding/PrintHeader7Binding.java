/*
 * Binds the views of the print_header_7 layout: the root LinearLayout and four MaterialTextViews.
 * The inflate overloads create the view tree and delegate to bind, which also accepts an already
 * inflated view. bind resolves the text views in a fixed order and throws NullPointerException
 * naming the first absent ID, so a returned binding has every field set.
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

import com.google.android.material.textview.MaterialTextView;

import ir.jalderia.distribution.R;

public final class PrintHeader7Binding implements ViewBinding {

    /**
     * Private root handed out by getRoot; it is the same object stored in printHeader7.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout printHeader7;
    @NonNull
    public final MaterialTextView tvCompanyNameHeader;
    @NonNull
    public final MaterialTextView tvDateHeader;
    @NonNull
    public final MaterialTextView tvInvoiceNumberHeader;
    @NonNull
    public final MaterialTextView tvInvoiceType;

    private PrintHeader7Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout printHeader7,
                                @NonNull MaterialTextView tvCompanyNameHeader,
                                @NonNull MaterialTextView tvDateHeader,
                                @NonNull MaterialTextView tvInvoiceNumberHeader,
                                @NonNull MaterialTextView tvInvoiceType) {
        this.rootView = rootView;
        this.printHeader7 = printHeader7;
        this.tvCompanyNameHeader = tvCompanyNameHeader;
        this.tvDateHeader = tvDateHeader;
        this.tvInvoiceNumberHeader = tvInvoiceNumberHeader;
        this.tvInvoiceType = tvInvoiceType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrintHeader7Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's layout attributes are not turned into LayoutParams
        // and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrintHeader7Binding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.print_header_7, parent, false);
        if (attachToParent) {
            // Attaching is done here rather than by inflate, because inflate was told false. A
            // null parent with a true flag throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrintHeader7Binding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The cast runs before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException before id is ever assigned.
            LinearLayout printHeader7 = (LinearLayout) rootView;

            id = R.id.tvCompanyNameHeader;
            MaterialTextView tvCompanyNameHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyNameHeader == null) {
                break missingId;
            }

            id = R.id.tvDateHeader;
            MaterialTextView tvDateHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvDateHeader == null) {
                break missingId;
            }

            id = R.id.tvInvoiceNumberHeader;
            MaterialTextView tvInvoiceNumberHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvInvoiceNumberHeader == null) {
                break missingId;
            }

            id = R.id.tvInvoiceType;
            // This is the last lookup. If it alone fails, the message names tvInvoiceType even
            // though the three earlier views were found.
            MaterialTextView tvInvoiceType = ViewBindings.findChildViewById(rootView, id);
            if (tvInvoiceType == null) {
                break missingId;
            }

            return new PrintHeader7Binding((LinearLayout) rootView, printHeader7, tvCompanyNameHeader,
                    tvDateHeader, tvInvoiceNumberHeader, tvInvoiceType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
