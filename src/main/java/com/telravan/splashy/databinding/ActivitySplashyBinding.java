/*
 * Binds the activity_splashy layout to typed fields: a RelativeLayout root plus two image views, a
 * LinearLayoutCompat, a ProgressBar and two text views. An instance comes either from inflate,
 * which inflates the layout and passes it to bind, or from bind on an existing view. bind looks up
 * each child by id and either returns a fully filled binding or throws, so every field is
 * non-null.
 */
package com.telravan.splashy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telravan.splashy.R;

public final class ActivitySplashyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView ivBackground;

    @NonNull
    public final AppCompatImageView ivLogo;

    @NonNull
    public final LinearLayoutCompat llMain;

    @NonNull
    public final ProgressBar pbLoad;

    @NonNull
    public final AppCompatTextView tvSubTitle;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Private, so the only way to build an instance is through bind, after all six lookups
     * succeed.
     */
    private ActivitySplashyBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView ivLogo, @NonNull LinearLayoutCompat llMain, @NonNull ProgressBar pbLoad, @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivBackground = ivBackground;
        this.ivLogo = ivLogo;
        this.llMain = llMain;
        this.pbLoad = pbLoad;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false, so parent can still supply layout params, and then
        // adds the view itself when asked. Passing attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_splashy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashyBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes id before its lookup. When a lookup returns null, control falls out of
        // the block with id still naming that view. If ivLogo is missing, for example, the message
        // names ivLogo's resource.
        missingId: {
            id = R.id.ivBackground;
            AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground != null) {
                id = R.id.ivLogo;
                AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
                if (ivLogo != null) {
                    id = R.id.llMain;
                    LinearLayoutCompat llMain = ViewBindings.findChildViewById(rootView, id);
                    if (llMain != null) {
                        id = R.id.pbLoad;
                        ProgressBar pbLoad = ViewBindings.findChildViewById(rootView, id);
                        if (pbLoad != null) {
                            id = R.id.tvSubTitle;
                            AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
                            if (tvSubTitle != null) {
                                id = R.id.tvTitle;
                                AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                if (tvTitle != null) {
                                    // The root is cast to RelativeLayout, so a root of any other
                                    // type throws ClassCastException even when all six children
                                    // are found.
                                    return new ActivitySplashyBinding((RelativeLayout) rootView, ivBackground, ivLogo, llMain, pbLoad, tvSubTitle, tvTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
