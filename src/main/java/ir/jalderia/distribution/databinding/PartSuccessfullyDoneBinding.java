/*
 * Gives typed access to the views of the part_successfully_done layout: a confirm card and an
 * invoice code text view, plus the root, which is also exposed as successfulContent. Both inflate
 * overloads end in bind. bind looks up each required child in turn and either builds the binding
 * or throws, naming the first child it could not find.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.jalderia.distribution.R;

/**
 * The constructor is private, so instances come only from bind. Once bind returns, every public
 * field is final and non-null.
 */
@SuppressWarnings("unused")
public final class PartSuccessfullyDoneBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final MaterialCardView btnConfirm;

    public final RelativeLayout successfulContent;

    public final AppCompatTextView txtInvoiceCustomCode;

    private PartSuccessfullyDoneBinding(RelativeLayout rootView, MaterialCardView btnConfirm,
            RelativeLayout successfulContent, AppCompatTextView txtInvoiceCustomCode) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.successfulContent = successfulContent;
        this.txtInvoiceCustomCode = txtInvoiceCustomCode;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PartSuccessfullyDoneBinding inflate(LayoutInflater inflater) {
        // The parent is null here, so the layout's root layout parameters are not resolved against
        // any container, and the caller must attach the returned view itself.
        return inflate(inflater, null, false);
    }

    public static PartSuccessfullyDoneBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated with attachToRoot false and added to the parent afterwards. This
        // way the view returned is always the layout root and never the parent, which the root
        // cast in bind relies on. Passing attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.part_successfully_done, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PartSuccessfullyDoneBinding bind(View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Each lookup sets id before it searches, so breaking out of the block leaves id naming
        // the view that was not found. Checks run in field order and stop at the first gap.
        missingId: {
            id = R.id.btnConfirm;
            MaterialCardView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            // The root is reused here instead of being looked up, so successfulContent and
            // getRoot() return the same object. The cast throws ClassCastException if the layout
            // root is not a RelativeLayout.
            RelativeLayout successfulContent = (RelativeLayout) rootView;

            id = R.id.txtInvoiceCustomCode;
            AppCompatTextView txtInvoiceCustomCode = ViewBindings.findChildViewById(rootView, id);
            if (txtInvoiceCustomCode == null) {
                break missingId;
            }

            return new PartSuccessfullyDoneBinding((RelativeLayout) rootView, btnConfirm,
                    successfulContent, txtInvoiceCustomCode);
        }
        // For example, if txtInvoiceCustomCode is absent, id still holds
        // R.id.txtInvoiceCustomCode, and its full resource name, in package:type/entry form, is
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
