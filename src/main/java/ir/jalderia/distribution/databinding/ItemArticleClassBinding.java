/*
 * Binds the item_article_class layout to typed references: a LinearLayout root holding two
 * CardView buttons, an inner container, an amount TEditText and a title TTextView. Both inflate
 * overloads inflate the layout and end in bind, and bind also accepts a view inflated elsewhere.
 * bind looks up each child by id in a fixed order and builds the instance only when all five are
 * found. Otherwise it throws NullPointerException naming the first id that failed. The fields are
 * final and set once in the private constructor.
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

public final class ItemArticleClassBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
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

  private ItemArticleClassBinding(@NonNull LinearLayout rootView, @NonNull CardView btnAddAmount,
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
  public static ItemArticleClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params are generated for the root and it is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent and
    // leaves attaching to the step below; attachToParent true with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.item_article_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleClassBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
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

      return new ItemArticleClassBinding((LinearLayout) rootView, btnAddAmount, btnReduceAmount,
          container, edtAmount, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
