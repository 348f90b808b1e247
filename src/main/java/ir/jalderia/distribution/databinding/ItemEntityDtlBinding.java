/*
 * Binds the item_entity_dtl layout, whose root is a MaterialCardView, and keeps a typed final
 * reference to each of its 28 required children, including a nested binding for the closed-state
 * sub-layout. inflate builds the view tree and hands its root to bind. bind looks up the children
 * in a fixed order, wraps the included closedArticleLayout in its own ItemEntityDtlClosedBinding,
 * and constructs the instance only when every lookup succeeded. Otherwise it stops at the first
 * missing child and throws a NullPointerException naming that child's resource id.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class ItemEntityDtlBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to MaterialCardView; getRoot hands back this same object.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView btnAddArticle;

  @NonNull
  public final MaterialCardView btnDeliveryDay;

  /**
   * Typed as FrameLayout, unlike the other btn fields, which are MaterialCardView, so the layout
   * must declare this id on a FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout btnPrices;

  @NonNull
  public final MaterialCardView btnReduceArticle;

  @NonNull
  public final LinearLayoutCompat changeAmountLayout;

  /**
   * A binding object rather than a view: its getRoot gives the sub-layout's LinearLayoutCompat,
   * and its own fields hold the closed-state children, which were searched only inside that
   * sub-layout.
   */
  @NonNull
  public final ItemEntityDtlClosedBinding closedArticleLayout;

  @NonNull
  public final TEditText edtDiscount;

  @NonNull
  public final TEditText edtDtlAmount;

  @NonNull
  public final TEditText edtPrice;

  @NonNull
  public final AppCompatImageView imgDiscount;

  /**
   * Typed as LinearLayoutCompat despite the img prefix, so ImageView methods are not available on
   * it; imgOptions and imgUnit are likewise MaterialCardView containers.
   */
  @NonNull
  public final LinearLayoutCompat imgGiftSign;

  @NonNull
  public final AppCompatImageView imgMultiUnitIcon;

  @NonNull
  public final MaterialCardView imgOptions;

  @NonNull
  public final MaterialCardView imgUnit;

  @NonNull
  public final AppCompatTextView labelArticleInventory;

  @NonNull
  public final AppCompatTextView labelArticleTotalPrice;

  @NonNull
  public final AppCompatTextView labelPriceUnit;

  @NonNull
  public final LinearLayoutCompat layoutArticleInventory;

  @NonNull
  public final LinearLayoutCompat layoutDiscount;

  @NonNull
  public final LinearLayoutCompat layoutPrice;

  @NonNull
  public final LinearLayoutCompat openedArticleLayout;

  @NonNull
  public final AppCompatTextView txtAmountTypeTitle;

  @NonNull
  public final TTextView txtArticleInventory;

  @NonNull
  public final AppCompatTextView txtArticlePosition;

  @NonNull
  public final AppCompatTextView txtArticleTitle;

  @NonNull
  public final TTextView txtArticleTotalPrice;

  @NonNull
  public final AppCompatTextView txtBarcode;

  @NonNull
  public final AppCompatTextView txtDeliveryDay;

  /**
   * Private so instances come only from bind, which has checked every argument for null first;
   * each public field can therefore be used without a null check.
   */
  private ItemEntityDtlBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView btnAddArticle, @NonNull MaterialCardView btnDeliveryDay,
      @NonNull FrameLayout btnPrices, @NonNull MaterialCardView btnReduceArticle,
      @NonNull LinearLayoutCompat changeAmountLayout,
      @NonNull ItemEntityDtlClosedBinding closedArticleLayout, @NonNull TEditText edtDiscount,
      @NonNull TEditText edtDtlAmount, @NonNull TEditText edtPrice,
      @NonNull AppCompatImageView imgDiscount, @NonNull LinearLayoutCompat imgGiftSign,
      @NonNull AppCompatImageView imgMultiUnitIcon, @NonNull MaterialCardView imgOptions,
      @NonNull MaterialCardView imgUnit, @NonNull AppCompatTextView labelArticleInventory,
      @NonNull AppCompatTextView labelArticleTotalPrice,
      @NonNull AppCompatTextView labelPriceUnit,
      @NonNull LinearLayoutCompat layoutArticleInventory,
      @NonNull LinearLayoutCompat layoutDiscount, @NonNull LinearLayoutCompat layoutPrice,
      @NonNull LinearLayoutCompat openedArticleLayout,
      @NonNull AppCompatTextView txtAmountTypeTitle, @NonNull TTextView txtArticleInventory,
      @NonNull AppCompatTextView txtArticlePosition, @NonNull AppCompatTextView txtArticleTitle,
      @NonNull TTextView txtArticleTotalPrice, @NonNull AppCompatTextView txtBarcode,
      @NonNull AppCompatTextView txtDeliveryDay) {
    this.rootView = rootView;
    this.btnAddArticle = btnAddArticle;
    this.btnDeliveryDay = btnDeliveryDay;
    this.btnPrices = btnPrices;
    this.btnReduceArticle = btnReduceArticle;
    this.changeAmountLayout = changeAmountLayout;
    this.closedArticleLayout = closedArticleLayout;
    this.edtDiscount = edtDiscount;
    this.edtDtlAmount = edtDtlAmount;
    this.edtPrice = edtPrice;
    this.imgDiscount = imgDiscount;
    this.imgGiftSign = imgGiftSign;
    this.imgMultiUnitIcon = imgMultiUnitIcon;
    this.imgOptions = imgOptions;
    this.imgUnit = imgUnit;
    this.labelArticleInventory = labelArticleInventory;
    this.labelArticleTotalPrice = labelArticleTotalPrice;
    this.labelPriceUnit = labelPriceUnit;
    this.layoutArticleInventory = layoutArticleInventory;
    this.layoutDiscount = layoutDiscount;
    this.layoutPrice = layoutPrice;
    this.openedArticleLayout = openedArticleLayout;
    this.txtAmountTypeTitle = txtAmountTypeTitle;
    this.txtArticleInventory = txtArticleInventory;
    this.txtArticlePosition = txtArticlePosition;
    this.txtArticleTitle = txtArticleTitle;
    this.txtArticleTotalPrice = txtArticleTotalPrice;
    this.txtBarcode = txtBarcode;
    this.txtDeliveryDay = txtDeliveryDay;
  }

  /**
   * Returns the card that was passed to bind, so keeping this binding also keeps the whole
   * inflated tree reachable.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to one; use the three-argument overload when the card goes into a known ViewGroup.
   */
  @NonNull
  public static ItemEntityDtlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEntityDtlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only borrows parent's layout params;
    // attaching happens through the explicit addView, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_entity_dtl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEntityDtlBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id of the
    // failed lookup, which the code after the block turns into a name.
    int id;
    // Each break leaves the block at the first missing view, so later ids are never looked up. For
    // example, if btnPrices is absent, id stays R.id.btnPrices and the lookups from
    // btnReduceArticle onward do not run.
    missingId: {
      id = R.id.btnAddArticle;
      // findChildViewById is generic, so the result is cast to the declared local type at this
      // assignment; a view with this id but a different class throws ClassCastException here
      // instead of being reported as missing.
      MaterialCardView btnAddArticle = ViewBindings.findChildViewById(rootView, id);
      if (btnAddArticle == null) {
        break missingId;
      }

      id = R.id.btnDeliveryDay;
      MaterialCardView btnDeliveryDay = ViewBindings.findChildViewById(rootView, id);
      if (btnDeliveryDay == null) {
        break missingId;
      }

      id = R.id.btnPrices;
      FrameLayout btnPrices = ViewBindings.findChildViewById(rootView, id);
      if (btnPrices == null) {
        break missingId;
      }

      id = R.id.btnReduceArticle;
      MaterialCardView btnReduceArticle = ViewBindings.findChildViewById(rootView, id);
      if (btnReduceArticle == null) {
        break missingId;
      }

      id = R.id.changeAmountLayout;
      LinearLayoutCompat changeAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeAmountLayout == null) {
        break missingId;
      }

      id = R.id.closedArticleLayout;
      // Kept as a plain View because it is the root of the included sub-layout; its type is
      // checked only by the nested bind, which casts it to LinearLayoutCompat.
      View closedArticleLayout = ViewBindings.findChildViewById(rootView, id);
      if (closedArticleLayout == null) {
        break missingId;
      }
      // Binding the sub-layout at this point means a child missing from it throws from
      // ItemEntityDtlClosedBinding.bind, naming that child's id (for example
      // txtArticlePriceClosed), before edtDiscount and the remaining outer ids are checked.
      ItemEntityDtlClosedBinding binding_closedArticleLayout = ItemEntityDtlClosedBinding.bind(closedArticleLayout);

      id = R.id.edtDiscount;
      TEditText edtDiscount = ViewBindings.findChildViewById(rootView, id);
      if (edtDiscount == null) {
        break missingId;
      }

      id = R.id.edtDtlAmount;
      TEditText edtDtlAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtDtlAmount == null) {
        break missingId;
      }

      id = R.id.edtPrice;
      TEditText edtPrice = ViewBindings.findChildViewById(rootView, id);
      if (edtPrice == null) {
        break missingId;
      }

      id = R.id.imgDiscount;
      AppCompatImageView imgDiscount = ViewBindings.findChildViewById(rootView, id);
      if (imgDiscount == null) {
        break missingId;
      }

      id = R.id.imgGiftSign;
      LinearLayoutCompat imgGiftSign = ViewBindings.findChildViewById(rootView, id);
      if (imgGiftSign == null) {
        break missingId;
      }

      id = R.id.imgMultiUnitIcon;
      AppCompatImageView imgMultiUnitIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgMultiUnitIcon == null) {
        break missingId;
      }

      id = R.id.imgOptions;
      MaterialCardView imgOptions = ViewBindings.findChildViewById(rootView, id);
      if (imgOptions == null) {
        break missingId;
      }

      id = R.id.imgUnit;
      MaterialCardView imgUnit = ViewBindings.findChildViewById(rootView, id);
      if (imgUnit == null) {
        break missingId;
      }

      id = R.id.labelArticleInventory;
      AppCompatTextView labelArticleInventory = ViewBindings.findChildViewById(rootView, id);
      if (labelArticleInventory == null) {
        break missingId;
      }

      id = R.id.labelArticleTotalPrice;
      AppCompatTextView labelArticleTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelArticleTotalPrice == null) {
        break missingId;
      }

      id = R.id.labelPriceUnit;
      AppCompatTextView labelPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (labelPriceUnit == null) {
        break missingId;
      }

      id = R.id.layoutArticleInventory;
      LinearLayoutCompat layoutArticleInventory = ViewBindings.findChildViewById(rootView, id);
      if (layoutArticleInventory == null) {
        break missingId;
      }

      id = R.id.layoutDiscount;
      LinearLayoutCompat layoutDiscount = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiscount == null) {
        break missingId;
      }

      id = R.id.layoutPrice;
      LinearLayoutCompat layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.openedArticleLayout;
      LinearLayoutCompat openedArticleLayout = ViewBindings.findChildViewById(rootView, id);
      if (openedArticleLayout == null) {
        break missingId;
      }

      id = R.id.txtAmountTypeTitle;
      AppCompatTextView txtAmountTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountTypeTitle == null) {
        break missingId;
      }

      id = R.id.txtArticleInventory;
      TTextView txtArticleInventory = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleInventory == null) {
        break missingId;
      }

      id = R.id.txtArticlePosition;
      AppCompatTextView txtArticlePosition = ViewBindings.findChildViewById(rootView, id);
      if (txtArticlePosition == null) {
        break missingId;
      }

      id = R.id.txtArticleTitle;
      AppCompatTextView txtArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleTitle == null) {
        break missingId;
      }

      id = R.id.txtArticleTotalPrice;
      TTextView txtArticleTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleTotalPrice == null) {
        break missingId;
      }

      id = R.id.txtBarcode;
      AppCompatTextView txtBarcode = ViewBindings.findChildViewById(rootView, id);
      if (txtBarcode == null) {
        break missingId;
      }

      id = R.id.txtDeliveryDay;
      AppCompatTextView txtDeliveryDay = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryDay == null) {
        break missingId;
      }

      // Reached only when all 28 lookups and the nested bind have succeeded. The cast requires the
      // layout root to be a MaterialCardView; any other root throws ClassCastException even though
      // every child was found.
      return new ItemEntityDtlBinding((MaterialCardView) rootView, btnAddArticle, btnDeliveryDay,
          btnPrices, btnReduceArticle, changeAmountLayout, binding_closedArticleLayout, edtDiscount,
          edtDtlAmount, edtPrice, imgDiscount, imgGiftSign, imgMultiUnitIcon, imgOptions, imgUnit,
          labelArticleInventory, labelArticleTotalPrice, labelPriceUnit,
          layoutArticleInventory, layoutDiscount, layoutPrice, openedArticleLayout,
          txtAmountTypeTitle, txtArticleInventory, txtArticlePosition, txtArticleTitle,
          txtArticleTotalPrice, txtBarcode, txtDeliveryDay);
    }
    // getResourceName turns the numeric id into its package-qualified name ending in id/ plus the
    // entry, so the exception message shows which view id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
