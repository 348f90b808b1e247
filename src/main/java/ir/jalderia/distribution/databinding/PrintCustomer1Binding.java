/*
 * Binds the print_customer_1 layout, whose root FrameLayout is the only view exposed, both as
 * getRoot() and as printCustomer1. No child lookups take place.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import ir.jalderia.distribution.R;

@SuppressWarnings("unused")
public final class PrintCustomer1Binding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout printCustomer1;

    private PrintCustomer1Binding(FrameLayout rootView, FrameLayout printCustomer1) {
        this.rootView = rootView;
        this.printCustomer1 = printCustomer1;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static PrintCustomer1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PrintCustomer1Binding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.print_customer_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PrintCustomer1Binding bind(View rootView) {
        // No child lookup happens here, so this explicit check is what turns a null argument into
        // a NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The field is the root itself, and a root that is not a FrameLayout throws
        // ClassCastException here.
        FrameLayout printCustomer1 = (FrameLayout) rootView;

        // Both arguments are the same object, so printCustomer1 and getRoot() always return the
        // same view.
        return new PrintCustomer1Binding((FrameLayout) rootView, printCustomer1);
    }
}
