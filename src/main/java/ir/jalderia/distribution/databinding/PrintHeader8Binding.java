/*
 * Collects typed references to the views of the print_header_8 layout: an image, several
 * MaterialTextViews and three plain Views. A caller builds the binding through an inflate
 * overload, which inflates and then calls bind, or calls bind on a view it already has. bind looks
 * up eleven children by ID in declaration order and takes the root by cast. It then either returns
 * a binding with every field filled or throws NullPointerException naming the first child not
 * found.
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

public final class PrintHeader8Binding implements ViewBinding {

    /**
     * Private root returned by getRoot; bind stores the same view in printHeader8.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatImageView logo;
    @NonNull
    public final MaterialTextView logoText;
    @NonNull
    public final LinearLayout printHeader8;
    @NonNull
    public final MaterialTextView tvCompanyNameHeader;
    @NonNull
    public final MaterialTextView tvDateHeader;
    @NonNull
    public final MaterialTextView tvInvoiceNumber;
    @NonNull
    public final MaterialTextView tvInvoiceNumberHeader;
    @NonNull
    public final MaterialTextView tvTimeHeader;
    @NonNull
    public final MaterialTextView tvTitleHeader;
    /**
     * Declared as plain View, so the lookup accepts whatever view class carries this ID. The
     * MaterialTextView fields instead need that exact type or a subclass, or the assignment in
     * bind throws ClassCastException.
     */
    @NonNull
    public final View viewInvoiceNumber;
    @NonNull
    public final View viewTimeHeader;
    @NonNull
    public final View viewTitleHeader;

    private PrintHeader8Binding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView logo,
                                @NonNull MaterialTextView logoText, @NonNull LinearLayout printHeader8,
                                @NonNull MaterialTextView tvCompanyNameHeader,
                                @NonNull MaterialTextView tvDateHeader,
                                @NonNull MaterialTextView tvInvoiceNumber,
                                @NonNull MaterialTextView tvInvoiceNumberHeader,
                                @NonNull MaterialTextView tvTimeHeader,
                                @NonNull MaterialTextView tvTitleHeader,
                                @NonNull View viewInvoiceNumber, @NonNull View viewTimeHeader,
                                @NonNull View viewTitleHeader) {
        this.rootView = rootView;
        this.logo = logo;
        this.logoText = logoText;
        this.printHeader8 = printHeader8;
        this.tvCompanyNameHeader = tvCompanyNameHeader;
        this.tvDateHeader = tvDateHeader;
        this.tvInvoiceNumber = tvInvoiceNumber;
        this.tvInvoiceNumberHeader = tvInvoiceNumberHeader;
        this.tvTimeHeader = tvTimeHeader;
        this.tvTitleHeader = tvTitleHeader;
        this.viewInvoiceNumber = viewInvoiceNumber;
        this.viewTimeHeader = viewTimeHeader;
        this.viewTitleHeader = viewTitleHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrintHeader8Binding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: the view is created detached and its root layout
        // attributes are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrintHeader8Binding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps LayoutInflater from attaching, and the parent is used only to
        // build LayoutParams. The explicit addView below does the attach when asked.
        View root = inflater.inflate(R.layout.print_header_8, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrintHeader8Binding bind(@NonNull View rootView) {
        int id;
        // Every lookup stores its ID in id first. A break skips the constructor and lands on the
        // error path with id still pointing at the failed lookup.
        missingId:
        {
            id = R.id.logo;
            // Searches the children of the root, not the root itself.
            AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.logoText;
            MaterialTextView logoText = ViewBindings.findChildViewById(rootView, id);
            if (logoText == null) {
                break missingId;
            }

            // The root needs no ID lookup. A root that is not a LinearLayout fails here with
            // ClassCastException, after logo and logoText have already been found.
            LinearLayout printHeader8 = (LinearLayout) rootView;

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

            id = R.id.tvInvoiceNumber;
            MaterialTextView tvInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvInvoiceNumber == null) {
                break missingId;
            }

            id = R.id.tvInvoiceNumberHeader;
            MaterialTextView tvInvoiceNumberHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvInvoiceNumberHeader == null) {
                break missingId;
            }

            // Example: with tvTimeHeader and viewInvoiceNumber both missing, the break at this
            // step fires first, so only R.id.tvTimeHeader is reported.
            id = R.id.tvTimeHeader;
            MaterialTextView tvTimeHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeHeader == null) {
                break missingId;
            }

            id = R.id.tvTitleHeader;
            MaterialTextView tvTitleHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleHeader == null) {
                break missingId;
            }

            id = R.id.viewInvoiceNumber;
            View viewInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
            if (viewInvoiceNumber == null) {
                break missingId;
            }

            id = R.id.viewTimeHeader;
            View viewTimeHeader = ViewBindings.findChildViewById(rootView, id);
            if (viewTimeHeader == null) {
                break missingId;
            }

            id = R.id.viewTitleHeader;
            View viewTitleHeader = ViewBindings.findChildViewById(rootView, id);
            if (viewTitleHeader == null) {
                break missingId;
            }

            // rootView is cast again for the private root, and the printHeader8 local comes from
            // the same cast, so both fields hold the same LinearLayout.
            return new PrintHeader8Binding((LinearLayout) rootView, logo, logoText, printHeader8,
                    tvCompanyNameHeader, tvDateHeader, tvInvoiceNumber, tvInvoiceNumberHeader,
                    tvTimeHeader, tvTitleHeader, viewInvoiceNumber, viewTimeHeader,
                    viewTitleHeader);
        }
        // getResourceName produces the package:type/entry form of the ID for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
