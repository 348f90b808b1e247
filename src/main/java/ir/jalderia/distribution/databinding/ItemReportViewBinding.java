/*
 * Wraps the item_report_view layout: it inflates the layout or takes an existing view, finds the
 * card, image and text children by id, and keeps them as final fields beside the
 * LinearLayoutCompat root. Both inflate overloads end in bind, so every instance comes from a
 * lookup in which all three children were found.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class ItemReportViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView cardItemReportView;

  @NonNull
  public final AppCompatImageView imgItemReportView;

  @NonNull
  public final AppCompatTextView txtItemReportView;

  private ItemReportViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView cardItemReportView, @NonNull AppCompatImageView imgItemReportView,
      @NonNull AppCompatTextView txtItemReportView) {
    this.rootView = rootView;
    this.cardItemReportView = cardItemReportView;
    this.imgItemReportView = imgItemReportView;
    this.txtItemReportView = txtItemReportView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to addView so that the inflated root, not the parent, goes on to bind. A true
    // attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_report_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.cardItemReportView;
      CardView cardItemReportView = ViewBindings.findChildViewById(rootView, id);
      if (cardItemReportView == null) {
        break missingId;
      }

      id = R.id.imgItemReportView;
      AppCompatImageView imgItemReportView = ViewBindings.findChildViewById(rootView, id);
      if (imgItemReportView == null) {
        break missingId;
      }

      id = R.id.txtItemReportView;
      AppCompatTextView txtItemReportView = ViewBindings.findChildViewById(rootView, id);
      if (txtItemReportView == null) {
        break missingId;
      }

      // The passed view must itself be a LinearLayoutCompat; any other type throws
      // ClassCastException here, after all three lookups have passed.
      return new ItemReportViewBinding((LinearLayoutCompat) rootView, cardItemReportView,
          imgItemReportView, txtItemReportView);
    }
    // The full resource name goes into the message, e.g.
    // "ir.jalderia.distribution:id/txtItemReportView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
