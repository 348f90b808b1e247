/*
 * Binds the item_article_size layout to typed references: a LinearLayout root holding an add and a
 * reduce CardView, an inner LinearLayout container, a TEditText for the amount and a TTextView
 * title. Its view set and lookup order match ItemArticleClassBinding; only the inflated layout
 * differs. Both inflate overloads end in bind, which resolves every child by id before calling the
 * private constructor. If any lookup fails, bind throws NullPointerException carrying the resource
 * name of that id.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class ItemArticleSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView btnAddAmount;

  @NonNull
  public final CardView btnReduceAmount;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TEditText edtAmount;

  @NonNull
  public final TTextView txtTitle;

  private ItemArticleSizeBinding(@NonNull LinearLayout rootView, @NonNull CardView btnAddAmount,
      @NonNull CardView btnReduceAmount, @NonNull LinearLayout container,
      @NonNull TEditText edtAmount, @NonNull TTextView txtTitle) {
    this.rootView = rootView;
    this.btnAddAmount = btnAddAmount;
    this.btnReduceAmount = btnReduceAmount;
    this.container = container;
    this.edtAmount = edtAmount;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root; attachToParent true
    // then adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.item_article_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleSizeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Lookups run in field order. For example, if container is absent, both buttons are found, the
    // block breaks at container, and edtAmount and txtTitle are never searched.
    missingId: {
      id = R.id.btnAddAmount;
      CardView btnAddAmount = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAmount == null) {
        break missingId;
      }

      id = R.id.btnReduceAmount;
      CardView btnReduceAmount = ViewBindings.findChildViewById(rootView, id);
      if (btnReduceAmount == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.edtAmount;
      TEditText edtAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtAmount == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ItemArticleSizeBinding((LinearLayout) rootView, btnAddAmount, btnReduceAmount,
          container, edtAmount, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
