/*
 * Binds the item_tab layout: a LinearLayout root with a TTextView counter and an AppCompatTextView
 * title. Callers go through one of the two inflate overloads, which end in bind, or call bind on a
 * tree they already have; bind checks both children before anything is built.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class ItemTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TTextView txtCounter;

  @NonNull
  public final AppCompatTextView txtTabTitle;

  private ItemTabBinding(@NonNull LinearLayout rootView, @NonNull TTextView txtCounter,
      @NonNull AppCompatTextView txtTabTitle) {
    this.rootView = rootView;
    this.txtCounter = txtCounter;
    this.txtTabTitle = txtTabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // txtCounter is looked up first, so when both views are missing the message names txtCounter
      // and the title is never searched.
      id = R.id.txtCounter;
      TTextView txtCounter = ViewBindings.findChildViewById(rootView, id);
      if (txtCounter == null) {
        break missingId;
      }

      id = R.id.txtTabTitle;
      // The declared type sets the cast: a view with this id that is not an AppCompatTextView
      // throws ClassCastException here rather than reaching the missing-view message.
      AppCompatTextView txtTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTabTitle == null) {
        break missingId;
      }

      return new ItemTabBinding((LinearLayout) rootView, txtCounter, txtTabTitle);
    }
    // Runs only after a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
