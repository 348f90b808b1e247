/*
 * Binds the item_catalog_article layout, whose root is a CardView, to thirteen directly typed
 * child views and two nested bindings for included layouts. Both inflate overloads inflate the
 * layout and hand the root to bind, the only path to the private constructor. bind resolves the
 * children by id one after another. For each of the two included layouts, it first finds the
 * include's root View and then wraps it with ItemCatalogDetailsLayoutBinding.bind or
 * ItemCatalogOneUnitCountBinding.bind. The first id not found ends the search, and bind throws
 * NullPointerException naming it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class ItemCatalogArticleBinding implements ViewBinding {
  /**
   * Outer CardView returned by getRoot; it is not the public field named root below.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView btnArticleMenu;

  @NonNull
  public final MaterialCardView btnDeliveryDayCatalog;

  @NonNull
  public final CardView cardArticleImage;

  @NonNull
  public final MaterialCardView cardItemArticleFavorite;

  /**
   * Binding for the included details layout, built in bind from the include's root view instead of
   * holding that View itself.
   */
  @NonNull
  public final ItemCatalogDetailsLayoutBinding catalogDetailsLayout;

  @NonNull
  public final ItemCatalogOneUnitCountBinding catalogOneUnitCountLayout;

  @NonNull
  public final CardView iconGiftAdded;

  @NonNull
  public final AppCompatImageView imgArticleImage;

  @NonNull
  public final AppCompatImageView imgItemArticleFavorite;

  @NonNull
  public final AppCompatImageView itemMore;

  @NonNull
  public final LinearLayoutCompat layArticleInfo;

  /**
   * Inner ConstraintLayout with the resource id root, found beneath rootView; getRoot returns the
   * outer CardView, not this view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TTextView txtArticleCode;

  @NonNull
  public final AppCompatTextView txtDeliveryDayCatalog;

  @NonNull
  public final TTextView txtRepeatCount;

  private ItemCatalogArticleBinding(@NonNull CardView rootView, @NonNull CardView btnArticleMenu,
      @NonNull MaterialCardView btnDeliveryDayCatalog, @NonNull CardView cardArticleImage,
      @NonNull MaterialCardView cardItemArticleFavorite,
      @NonNull ItemCatalogDetailsLayoutBinding catalogDetailsLayout,
      @NonNull ItemCatalogOneUnitCountBinding catalogOneUnitCountLayout,
      @NonNull CardView iconGiftAdded, @NonNull AppCompatImageView imgArticleImage,
      @NonNull AppCompatImageView imgItemArticleFavorite, @NonNull AppCompatImageView itemMore,
      @NonNull LinearLayoutCompat layArticleInfo, @NonNull ConstraintLayout root,
      @NonNull TTextView txtArticleCode, @NonNull AppCompatTextView txtDeliveryDayCatalog,
      @NonNull TTextView txtRepeatCount) {
    this.rootView = rootView;
    this.btnArticleMenu = btnArticleMenu;
    this.btnDeliveryDayCatalog = btnDeliveryDayCatalog;
    this.cardArticleImage = cardArticleImage;
    this.cardItemArticleFavorite = cardItemArticleFavorite;
    this.catalogDetailsLayout = catalogDetailsLayout;
    this.catalogOneUnitCountLayout = catalogOneUnitCountLayout;
    this.iconGiftAdded = iconGiftAdded;
    this.imgArticleImage = imgArticleImage;
    this.imgItemArticleFavorite = imgItemArticleFavorite;
    this.itemMore = itemMore;
    this.layArticleInfo = layArticleInfo;
    this.root = root;
    this.txtArticleCode = txtArticleCode;
    this.txtDeliveryDayCatalog = txtDeliveryDayCatalog;
    this.txtRepeatCount = txtRepeatCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are generated for the root and it is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local named root here is the inflated CardView, unrelated to the root field; passing
    // parent with attachToRoot false yields layout params without attaching, and addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_catalog_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogArticleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    missingId: {
      id = R.id.btnArticleMenu;
      CardView btnArticleMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnArticleMenu == null) {
        break missingId;
      }

      id = R.id.btnDeliveryDayCatalog;
      MaterialCardView btnDeliveryDayCatalog = ViewBindings.findChildViewById(rootView, id);
      if (btnDeliveryDayCatalog == null) {
        break missingId;
      }

      id = R.id.cardArticleImage;
      CardView cardArticleImage = ViewBindings.findChildViewById(rootView, id);
      if (cardArticleImage == null) {
        break missingId;
      }

      id = R.id.cardItemArticleFavorite;
      MaterialCardView cardItemArticleFavorite = ViewBindings.findChildViewById(rootView, id);
      if (cardItemArticleFavorite == null) {
        break missingId;
      }

      id = R.id.catalogDetailsLayout;
      // Looked up as a plain View and checked for null here, so a missing include is reported
      // under this layout's id before any nested binding is built.
      View catalogDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (catalogDetailsLayout == null) {
        break missingId;
      }
      // Wraps the found include root in its own binding; it runs only after the null check above,
      // so it is never handed null.
      ItemCatalogDetailsLayoutBinding binding_catalogDetailsLayout = ItemCatalogDetailsLayoutBinding.bind(catalogDetailsLayout);

      id = R.id.catalogOneUnitCountLayout;
      View catalogOneUnitCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (catalogOneUnitCountLayout == null) {
        break missingId;
      }
      // Same two steps as the details layout: a null check under this layout's id, then wrapping
      // with the nested binding's bind.
      ItemCatalogOneUnitCountBinding binding_catalogOneUnitCountLayout = ItemCatalogOneUnitCountBinding.bind(catalogOneUnitCountLayout);

      id = R.id.iconGiftAdded;
      CardView iconGiftAdded = ViewBindings.findChildViewById(rootView, id);
      if (iconGiftAdded == null) {
        break missingId;
      }

      id = R.id.imgArticleImage;
      AppCompatImageView imgArticleImage = ViewBindings.findChildViewById(rootView, id);
      if (imgArticleImage == null) {
        break missingId;
      }

      id = R.id.imgItemArticleFavorite;
      AppCompatImageView imgItemArticleFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgItemArticleFavorite == null) {
        break missingId;
      }

      id = R.id.itemMore;
      AppCompatImageView itemMore = ViewBindings.findChildViewById(rootView, id);
      if (itemMore == null) {
        break missingId;
      }

      id = R.id.layArticleInfo;
      LinearLayoutCompat layArticleInfo = ViewBindings.findChildViewById(rootView, id);
      if (layArticleInfo == null) {
        break missingId;
      }

      id = R.id.root;
      // Found by the id root beneath rootView; because findChildViewById skips rootView itself,
      // the outer CardView carrying that id would not satisfy this lookup.
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.txtArticleCode;
      TTextView txtArticleCode = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleCode == null) {
        break missingId;
      }

      id = R.id.txtDeliveryDayCatalog;
      AppCompatTextView txtDeliveryDayCatalog = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryDayCatalog == null) {
        break missingId;
      }

      id = R.id.txtRepeatCount;
      TTextView txtRepeatCount = ViewBindings.findChildViewById(rootView, id);
      if (txtRepeatCount == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a CardView.
      return new ItemCatalogArticleBinding((CardView) rootView, btnArticleMenu,
          btnDeliveryDayCatalog, cardArticleImage, cardItemArticleFavorite,
          binding_catalogDetailsLayout, binding_catalogOneUnitCountLayout, iconGiftAdded,
          imgArticleImage, imgItemArticleFavorite, itemMore, layArticleInfo, root, txtArticleCode,
          txtDeliveryDayCatalog, txtRepeatCount);
    }
    // getResourceName returns the package, type and entry of the id, for example
    // "ir.jalderia.distribution:id/txtRepeatCount" when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached by any break above; the message names only the first missing id, even if later ones
    // are absent too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
