/*
 * Wraps the item_select_article layout: a LinearLayoutCompat root holding an inventory layout, two
 * TTextView fields, a RadioButton and two AppCompatTextView fields. Both inflate overloads end in
 * bind, which looks up the six children in field order and builds the binding only when every one
 * is present; otherwise it throws naming the first missing id. Callers reach the widgets through
 * the public final fields and the root through getRoot.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class ItemSelectArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat layoutInventory;

  @NonNull
  public final TTextView lblCatalogInventory;

  /**
   * Looked up by R.id.rbArtivle, so the layout's id must be spelled the same way for bind to find
   * it.
   */
  @NonNull
  public final RadioButton rbArtivle;

  @NonNull
  public final AppCompatTextView txtArticleGroup;

  @NonNull
  public final AppCompatTextView txtArticleTitle;

  @NonNull
  public final TTextView txtInventory;

  private ItemSelectArticleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat layoutInventory, @NonNull TTextView lblCatalogInventory,
      @NonNull RadioButton rbArtivle, @NonNull AppCompatTextView txtArticleGroup,
      @NonNull AppCompatTextView txtArticleTitle, @NonNull TTextView txtInventory) {
    this.rootView = rootView;
    this.layoutInventory = layoutInventory;
    this.lblCatalogInventory = lblCatalogInventory;
    this.rbArtivle = rbArtivle;
    this.txtArticleGroup = txtArticleGroup;
    this.txtArticleTitle = txtArticleTitle;
    this.txtInventory = txtInventory;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the item without a parent, so it is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching happens through addView so bind
    // receives the inflated root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectArticleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // Each lookup searches below the root, so these children may sit at any depth inside it.
      id = R.id.layoutInventory;
      LinearLayoutCompat layoutInventory = ViewBindings.findChildViewById(rootView, id);
      if (layoutInventory == null) {
        break missingId;
      }

      // If both lblCatalogInventory and txtInventory are absent, the exception names
      // lblCatalogInventory, because it is checked earlier.
      id = R.id.lblCatalogInventory;
      TTextView lblCatalogInventory = ViewBindings.findChildViewById(rootView, id);
      if (lblCatalogInventory == null) {
        break missingId;
      }

      id = R.id.rbArtivle;
      RadioButton rbArtivle = ViewBindings.findChildViewById(rootView, id);
      if (rbArtivle == null) {
        break missingId;
      }

      id = R.id.txtArticleGroup;
      AppCompatTextView txtArticleGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleGroup == null) {
        break missingId;
      }

      id = R.id.txtArticleTitle;
      AppCompatTextView txtArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleTitle == null) {
        break missingId;
      }

      id = R.id.txtInventory;
      TTextView txtInventory = ViewBindings.findChildViewById(rootView, id);
      if (txtInventory == null) {
        break missingId;
      }

      // The passed view must be a LinearLayoutCompat; another type throws ClassCastException once
      // all six lookups have passed.
      return new ItemSelectArticleBinding((LinearLayoutCompat) rootView, layoutInventory,
          lblCatalogInventory, rbArtivle, txtArticleGroup, txtArticleTitle, txtInventory);
    }
    // Message carries the full resource name, e.g. "ir.jalderia.distribution:id/txtInventory".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
