/*
 * Binds the item_catalog_one_unit_count layout, which bind resolves into two MaterialCardView
 * buttons, one TEditText and the root LinearLayoutCompat. Both inflate overloads end in bind,
 * which throws a NullPointerException naming the first required id it cannot find.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText;

public final class ItemCatalogOneUnitCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialCardView btnAddArticle;

  @NonNull
  public final MaterialCardView btnReduceArticle;

  @NonNull
  public final TEditText edtTotalAmount;

  /**
   * Same object as rootView: bind fills it with the root itself instead of a lookup.
   */
  @NonNull
  public final LinearLayoutCompat mainLayout;

  private ItemCatalogOneUnitCountBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialCardView btnAddArticle, @NonNull MaterialCardView btnReduceArticle,
      @NonNull TEditText edtTotalAmount, @NonNull LinearLayoutCompat mainLayout) {
    this.rootView = rootView;
    this.btnAddArticle = btnAddArticle;
    this.btnReduceArticle = btnReduceArticle;
    this.edtTotalAmount = edtTotalAmount;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogOneUnitCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogOneUnitCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps inflation and attaching separate;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_catalog_one_unit_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogOneUnitCountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order btnAddArticle, btnReduceArticle, edtTotalAmount decides which id is
    // reported when more than one is absent.
    missingId: {
      id = R.id.btnAddArticle;
      MaterialCardView btnAddArticle = ViewBindings.findChildViewById(rootView, id);
      if (btnAddArticle == null) {
        break missingId;
      }

      id = R.id.btnReduceArticle;
      MaterialCardView btnReduceArticle = ViewBindings.findChildViewById(rootView, id);
      if (btnReduceArticle == null) {
        break missingId;
      }

      id = R.id.edtTotalAmount;
      TEditText edtTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtTotalAmount == null) {
        break missingId;
      }

      // No null check is needed because the caller supplied the root; a root that is not a
      // LinearLayoutCompat throws ClassCastException here.
      LinearLayoutCompat mainLayout = (LinearLayoutCompat) rootView;

      return new ItemCatalogOneUnitCountBinding((LinearLayoutCompat) rootView, btnAddArticle,
          btnReduceArticle, edtTotalAmount, mainLayout);
    }
    // id still holds the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
