/*
 * Binds the item_catalog_group layout: inflate inflates it and passes the root to bind, which
 * looks up three children by id and builds the binding, or throws a NullPointerException naming
 * the first one missing.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class ItemCatalogGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A LinearLayout child found by R.id.root; it is a different view from the FrameLayout that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView txtCategoryTitle;

  @NonNull
  public final TTextView txtSelectedArticlesInCategory;

  private ItemCatalogGroupBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout root,
      @NonNull AppCompatTextView txtCategoryTitle,
      @NonNull TTextView txtSelectedArticlesInCategory) {
    this.rootView = rootView;
    this.root = root;
    this.txtCategoryTitle = txtCategoryTitle;
    this.txtSelectedArticlesInCategory = txtSelectedArticlesInCategory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local root is the inflated FrameLayout, not the root field; parent only supplies
    // LayoutParams because attach is false.
    View root = inflater.inflate(R.layout.item_catalog_group, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup so the code after the block can report which view was missing;
    // lookups run root, then txtCategoryTitle, then txtSelectedArticlesInCategory.
    missingId: {
      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.txtCategoryTitle;
      AppCompatTextView txtCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoryTitle == null) {
        break missingId;
      }

      id = R.id.txtSelectedArticlesInCategory;
      TTextView txtSelectedArticlesInCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectedArticlesInCategory == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout; any other type throws
      // ClassCastException.
      return new ItemCatalogGroupBinding((FrameLayout) rootView, root, txtCategoryTitle,
          txtSelectedArticlesInCategory);
    }
    // Reached only through a break, so id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
