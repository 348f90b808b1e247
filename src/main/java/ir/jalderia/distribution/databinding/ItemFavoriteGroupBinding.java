/*
 * Binds the item_favorite_group layout, whose root is a FrameLayout, and exposes a LinearLayout
 * and a TTextView child as final fields. inflate builds the view tree and delegates to bind. bind
 * finds both children by id in order and constructs the binding only when both exist. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class ItemFavoriteGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutFavorite;

  @NonNull
  public final TTextView txtSelectedArticlesInCategory;

  private ItemFavoriteGroupBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout layoutFavorite,
      @NonNull TTextView txtSelectedArticlesInCategory) {
    this.rootView = rootView;
    this.layoutFavorite = layoutFavorite;
    this.txtSelectedArticlesInCategory = txtSelectedArticlesInCategory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only supplies layout params; addView then attaches
    // on request, so a null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.item_favorite_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteGroupBinding bind(@NonNull View rootView) {
    int id;
    // If layoutFavorite is missing, the break leaves id at R.id.layoutFavorite and the text view
    // is never looked up, so the exception names only the first absent child.
    missingId: {
      id = R.id.layoutFavorite;
      LinearLayout layoutFavorite = ViewBindings.findChildViewById(rootView, id);
      if (layoutFavorite == null) {
        break missingId;
      }

      id = R.id.txtSelectedArticlesInCategory;
      TTextView txtSelectedArticlesInCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedArticlesInCategory == null) {
        break missingId;
      }

      return new ItemFavoriteGroupBinding((FrameLayout) rootView, layoutFavorite,
          txtSelectedArticlesInCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
