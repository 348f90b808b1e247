/*
 * Gives typed access to the views of the print_header_6 layout, so callers can reach them without
 * repeated ID lookups. A caller either inflates the layout through an inflate overload, which
 * passes the new view on to bind, or hands an existing view straight to bind. bind looks up each
 * required child by ID, casts the root to LinearLayout and builds the holder. The first child it
 * cannot find ends the bind with a NullPointerException naming that ID, so a partly filled binding
 * is never returned.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ir.jalderia.distribution.R;

public final class PrintHeader6Binding implements ViewBinding {

    /**
     * Same object as printHeader6, since bind passes the one root view for both; it is exposed
     * through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatImageView logo;
    @NonNull
    public final MaterialTextView logoText;
    @NonNull
    public final LinearLayout printHeader6;
    @NonNull
    public final MaterialTextView tvCompanyNameHeader;
    @NonNull
    public final MaterialTextView tvDateHeader;
    @NonNull
    public final MaterialTextView tvInvoiceNumberHeader;

    private PrintHeader6Binding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView logo,
                                @NonNull MaterialTextView logoText, @NonNull LinearLayout printHeader6,
                                @NonNull MaterialTextView tvCompanyNameHeader,
                                @NonNull MaterialTextView tvDateHeader,
                                @NonNull MaterialTextView tvInvoiceNumberHeader) {
        this.rootView = rootView;
        this.logo = logo;
        this.logoText = logoText;
        this.printHeader6 = printHeader6;
        this.tvCompanyNameHeader = tvCompanyNameHeader;
        this.tvDateHeader = tvDateHeader;
        this.tvInvoiceNumberHeader = tvInvoiceNumberHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrintHeader6Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrintHeader6Binding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is forced to false here, so parent only supplies LayoutParams for the
        // root. Attaching happens through the addView below, which throws NullPointerException if
        // the flag is true but parent is null.
        View root = inflater.inflate(R.layout.print_header_6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrintHeader6Binding bind(@NonNull View rootView) {
        int id;
        // Each step writes id before its search, so a break leaves id holding the first missing
        // view. For example, with logo present and logoText absent, id is R.id.logoText when
        // control reaches the error path.
        missingId:
        {
            id = R.id.logo;
            // findChildViewById searches below the root, never the root itself, so the root is
            // taken by cast instead.
            AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.logoText;
            MaterialTextView logoText = ViewBindings.findChildViewById(rootView, id);
            if (logoText == null) {
                break missingId;
            }

            LinearLayout printHeader6 = (LinearLayout) rootView;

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

            return new PrintHeader6Binding((LinearLayout) rootView, logo, logoText, printHeader6,
                    tvCompanyNameHeader, tvDateHeader, tvInvoiceNumberHeader);
        }
        // Reached only by a break; getResourceName turns the numeric ID into its readable resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
