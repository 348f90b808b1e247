/*
 * Gives the item_article_attr layout typed access to its views: two MaterialCardView controls, a
 * FrameLayout, three editable fields, an image, a label, four nested LinearLayoutCompat groups and
 * three custom text views. inflate creates the tree and passes it to bind. bind resolves every
 * view by id in a fixed order and builds the binding only when all are found. Callers can keep the
 * returned object and read its public fields directly instead of repeating lookups.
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

/**
 * Binds item_article_attr: fifteen required views under a LinearLayoutCompat root. TEditText and
 * TTextView come from the ir.jalderia.distributionrestaurantlibrary custom views, so that library
 * must be present to load this class.
 */
public final class ItemArticleAttrBinding implements ViewBinding {
  /**
   * Top of the tree; getRoot hands it out so the whole item can be attached or returned.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialCardView btnAddAttrAmount;

  @NonNull
  public final MaterialCardView btnReduceAttrAmount;

  @NonNull
  public final FrameLayout btnSelectSellPrice;

  @NonNull
  public final TEditText edtDiscount;

  @NonNull
  public final TEditText edtDtlAmount;

  @NonNull
  public final TEditText edtPrice;

  @NonNull
  public final AppCompatImageView imgDiscount;

  @NonNull
  public final AppCompatTextView labelPriceValue;

  /**
   * layoutPrice, linearDiscount, linearPrice and linearPriceAndDiscount are separate groups, each
   * found by its own id and distinct from rootView even though they share its type.
   */
  @NonNull
  public final LinearLayoutCompat layoutPrice;

  @NonNull
  public final LinearLayoutCompat linearDiscount;

  @NonNull
  public final LinearLayoutCompat linearPrice;

  @NonNull
  public final LinearLayoutCompat linearPriceAndDiscount;

  @NonNull
  public final TTextView txtAttrName;

  @NonNull
  public final TTextView txtDiscountLabel;

  @NonNull
  public final TTextView txtStockAmount;

  /**
   * Reached only from bind once every lookup has returned a view, so no field is null after
   * construction.
   */
  private ItemArticleAttrBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialCardView btnAddAttrAmount, @NonNull MaterialCardView btnReduceAttrAmount,
      @NonNull FrameLayout btnSelectSellPrice, @NonNull TEditText edtDiscount,
      @NonNull TEditText edtDtlAmount, @NonNull TEditText edtPrice,
      @NonNull AppCompatImageView imgDiscount, @NonNull AppCompatTextView labelPriceValue,
      @NonNull LinearLayoutCompat layoutPrice, @NonNull LinearLayoutCompat linearDiscount,
      @NonNull LinearLayoutCompat linearPrice, @NonNull LinearLayoutCompat linearPriceAndDiscount,
      @NonNull TTextView txtAttrName, @NonNull TTextView txtDiscountLabel,
      @NonNull TTextView txtStockAmount) {
    this.rootView = rootView;
    this.btnAddAttrAmount = btnAddAttrAmount;
    this.btnReduceAttrAmount = btnReduceAttrAmount;
    this.btnSelectSellPrice = btnSelectSellPrice;
    this.edtDiscount = edtDiscount;
    this.edtDtlAmount = edtDtlAmount;
    this.edtPrice = edtPrice;
    this.imgDiscount = imgDiscount;
    this.labelPriceValue = labelPriceValue;
    this.layoutPrice = layoutPrice;
    this.linearDiscount = linearDiscount;
    this.linearPrice = linearPrice;
    this.linearPriceAndDiscount = linearPriceAndDiscount;
    this.txtAttrName = txtAttrName;
    this.txtDiscountLabel = txtDiscountLabel;
    this.txtStockAmount = txtStockAmount;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleAttrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleAttrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater create layout parameters that
    // match parent while returning the item root itself; attaching is a separate step.
    View root = inflater.inflate(R.layout.item_article_attr, parent, false);
    // Attaching requires a non-null parent; addView then places the root after parent's existing
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleAttrBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // The lookups run in field order, each storing its id first, and the first null breaks out
    // with that id. For example, with the two card buttons and btnSelectSellPrice present but
    // edtDiscount absent, the block exits after the fourth lookup and edtDtlAmount onward are
    // never searched.
    missingId: {
      id = R.id.btnAddAttrAmount;
      MaterialCardView btnAddAttrAmount = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAttrAmount == null) {
        break missingId;
      }

      id = R.id.btnReduceAttrAmount;
      MaterialCardView btnReduceAttrAmount = ViewBindings.findChildViewById(rootView, id);
      if (btnReduceAttrAmount == null) {
        break missingId;
      }

      id = R.id.btnSelectSellPrice;
      FrameLayout btnSelectSellPrice = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectSellPrice == null) {
        break missingId;
      }

      id = R.id.edtDiscount;
      // As with every lookup here, the generic result is cast to the declared type at the
      // assignment, so a view with the right id but a different class fails with
      // ClassCastException instead of giving null.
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

      id = R.id.labelPriceValue;
      AppCompatTextView labelPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (labelPriceValue == null) {
        break missingId;
      }

      id = R.id.layoutPrice;
      LinearLayoutCompat layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.linearDiscount;
      LinearLayoutCompat linearDiscount = ViewBindings.findChildViewById(rootView, id);
      if (linearDiscount == null) {
        break missingId;
      }

      id = R.id.linearPrice;
      LinearLayoutCompat linearPrice = ViewBindings.findChildViewById(rootView, id);
      if (linearPrice == null) {
        break missingId;
      }

      id = R.id.linearPriceAndDiscount;
      LinearLayoutCompat linearPriceAndDiscount = ViewBindings.findChildViewById(rootView, id);
      if (linearPriceAndDiscount == null) {
        break missingId;
      }

      id = R.id.txtAttrName;
      TTextView txtAttrName = ViewBindings.findChildViewById(rootView, id);
      if (txtAttrName == null) {
        break missingId;
      }

      id = R.id.txtDiscountLabel;
      TTextView txtDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscountLabel == null) {
        break missingId;
      }

      id = R.id.txtStockAmount;
      TTextView txtStockAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtStockAmount == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; another root class throws ClassCastException at
      // this cast even though all child views were found.
      return new ItemArticleAttrBinding((LinearLayoutCompat) rootView, btnAddAttrAmount,
          btnReduceAttrAmount, btnSelectSellPrice, edtDiscount, edtDtlAmount, edtPrice, imgDiscount,
          labelPriceValue, layoutPrice, linearDiscount, linearPrice, linearPriceAndDiscount,
          txtAttrName, txtDiscountLabel, txtStockAmount);
    }
    // getResourceName yields the package-qualified name of the missing id, so the
    // NullPointerException message points at the exact view, for example txtStockAmount if only
    // the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
