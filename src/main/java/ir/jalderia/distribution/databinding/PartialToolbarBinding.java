/*
 * Binds the partial_toolbar layout to six typed fields: two LinearLayouts, two image buttons (go
 * back and settings) and two text views (title and date), all under a ConstraintLayout root. The
 * inflate overloads only create the view and optionally attach it to a parent, then delegate to
 * bind. bind resolves the six children strictly in declaration order and stops at the first one it
 * cannot find. The root is cast only after all six are found, and the binding is only ever built
 * there.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

/**
 * The constructor is private, and every field is set once in it. The view references are therefore
 * fixed for the life of the binding, and callers reach the toolbar views only through these public
 * fields.
 */
@SuppressWarnings("unused")
public final class PartialToolbarBinding implements ViewBinding {
    /**
     * This is the same object passed to bind, narrowed to ConstraintLayout. It is returned
     * unchanged by getRoot.
     */
    private final ConstraintLayout rootView;

    public final LinearLayout appBarLayout;

    public final AppCompatImageButton btnGoBack;

    public final AppCompatImageButton btnSettings;

    public final LinearLayout layDateToolbar;

    public final AppCompatTextView txtAppBarTitle;

    public final AppCompatTextView txtDate;

    private PartialToolbarBinding(ConstraintLayout rootView, LinearLayout appBarLayout,
            AppCompatImageButton btnGoBack, AppCompatImageButton btnSettings,
            LinearLayout layDateToolbar, AppCompatTextView txtAppBarTitle, AppCompatTextView txtDate) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.btnGoBack = btnGoBack;
        this.btnSettings = btnSettings;
        this.layDateToolbar = layDateToolbar;
        this.txtAppBarTitle = txtAppBarTitle;
        this.txtDate = txtDate;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PartialToolbarBinding inflate(LayoutInflater inflater) {
        // This passes no parent and no attach request, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    public static PartialToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that the inflater returns the toolbar's own root rather than
        // the parent. The manual addView below then attaches it when asked. With attachToParent
        // true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.partial_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PartialToolbarBinding bind(View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // The labelled block serves as a single exit for failure. Any break skips the constructor
        // and reaches the throw below, with id holding the view that was not found.
        missingId: {
            // The appBarLayout lookup comes first, so if several children are missing, only
            // appBarLayout is reported.
            id = R.id.appBarLayout;
            LinearLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.btnGoBack;
            AppCompatImageButton btnGoBack = ViewBindings.findChildViewById(rootView, id);
            if (btnGoBack == null) {
                break missingId;
            }

            id = R.id.btnSettings;
            AppCompatImageButton btnSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnSettings == null) {
                break missingId;
            }

            // The resource name here is lay_date_toolbar, while the field is camel-cased as
            // layDateToolbar. A rename in the layout must be matched here.
            id = R.id.lay_date_toolbar;
            LinearLayout layDateToolbar = ViewBindings.findChildViewById(rootView, id);
            if (layDateToolbar == null) {
                break missingId;
            }

            id = R.id.txtAppBarTitle;
            AppCompatTextView txtAppBarTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtAppBarTitle == null) {
                break missingId;
            }

            // txtDate is the last required child. Passing this check means all six lookups
            // succeeded.
            id = R.id.txtDate;
            AppCompatTextView txtDate = ViewBindings.findChildViewById(rootView, id);
            if (txtDate == null) {
                break missingId;
            }

            // The root cast happens only after every child is found. A root that is not a
            // ConstraintLayout throws ClassCastException here rather than the missing-view
            // exception.
            return new PartialToolbarBinding((ConstraintLayout) rootView, appBarLayout, btnGoBack,
                    btnSettings, layDateToolbar, txtAppBarTitle, txtDate);
        }
        // getResourceName turns the stored id back into its package:type/entry name for the
        // message. It throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
