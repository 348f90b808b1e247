/*
 * Holds typed references to every required view of the layout_column_size layout. Its LinearLayout
 * root contains checkboxes, TEditText size fields, ConstraintLayout column containers, a save
 * button, a label, a columns LinearLayout and a preview FrameLayout. inflate builds the tree from
 * resources and passes it to bind. bind looks up thirty-five children by id in a fixed order and
 * stops at the first one absent. On success the private constructor stores each view in a final
 * field, so a holder never has a null reference. On failure no holder exists, and a
 * NullPointerException names the missing id.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class LayoutColumnSizeBinding implements ViewBinding {
  /**
   * This is the view bind received, returned by getRoot. Only the cast in bind guarantees that it
   * is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Twelve AppCompatCheckBox fields are held, from articleBoxCheckBox through rowCheckBox. This
   * class neither reads nor sets their checked state; it only stores them.
   */
  @NonNull
  public final AppCompatCheckBox articleBoxCheckBox;

  @NonNull
  public final AppCompatCheckBox articleCodeCheckBox;

  /**
   * Unlike the other fields ending in Col, which are ConstraintLayout containers, articleCodeCol
   * is a TEditText. Its lookup in bind must find a view of that class.
   */
  @NonNull
  public final TEditText articleCodeCol;

  @NonNull
  public final AppCompatCheckBox articleCountCheckBox;

  @NonNull
  public final AppCompatCheckBox articleDisCheckBox;

  @NonNull
  public final AppCompatCheckBox articleDiscountCheckBox;

  @NonNull
  public final AppCompatCheckBox articleFeeCheckBox;

  @NonNull
  public final AppCompatCheckBox articleNameCheckBox;

  @NonNull
  public final TEditText articleNameSize;

  @NonNull
  public final AppCompatCheckBox articlePackageCheckBox;

  @NonNull
  public final AppCompatCheckBox articleSubGroupCheckBox;

  @NonNull
  public final AppCompatCheckBox articleSumCheckBox;

  @NonNull
  public final AppCompatCheckBox articleUnitCheckBox;

  /**
   * Seven ConstraintLayout containers are held: boxAmountCol, descriptionCol, discountCol, feeCol,
   * packageAmounCol, subGroupCol and unitCol. Each has a TEditText field with the same prefix,
   * such as boxAmountSize.
   */
  @NonNull
  public final ConstraintLayout boxAmountCol;

  @NonNull
  public final TEditText boxAmountSize;

  /**
   * No listener is attached in this class. bind only checks that the button exists, and a layout
   * without it fails like any other missing view.
   */
  @NonNull
  public final AppCompatButton btnSaveColSize;

  @NonNull
  public final TEditText countSize;

  @NonNull
  public final ConstraintLayout descriptionCol;

  @NonNull
  public final TEditText descriptionSize;

  @NonNull
  public final ConstraintLayout discountCol;

  @NonNull
  public final TEditText discountSize;

  @NonNull
  public final ConstraintLayout feeCol;

  @NonNull
  public final TEditText feeSize;

  /**
   * A LinearLayout found among the root's descendants, so it is always a different view from
   * rootView, even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout layColumns;

  @NonNull
  public final TTextView lblSize;

  @NonNull
  public final TEditText numberSize;

  @NonNull
  public final ConstraintLayout packageAmounCol;

  @NonNull
  public final TEditText packageAmountSize;

  @NonNull
  public final FrameLayout previewLayout;

  @NonNull
  public final AppCompatCheckBox rowCheckBox;

  @NonNull
  public final ConstraintLayout subGroupCol;

  @NonNull
  public final TEditText subGroupSize;

  @NonNull
  public final TEditText sumSize;

  @NonNull
  public final ConstraintLayout unitCol;

  @NonNull
  public final TEditText unitSize;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Parameters are
   * positional, and many share a type. Swapping two checkboxes or two TEditText arguments in the
   * call would still compile but would bind the wrong views to the fields.
   */
  private LayoutColumnSizeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox articleBoxCheckBox, @NonNull AppCompatCheckBox articleCodeCheckBox,
      @NonNull TEditText articleCodeCol, @NonNull AppCompatCheckBox articleCountCheckBox,
      @NonNull AppCompatCheckBox articleDisCheckBox,
      @NonNull AppCompatCheckBox articleDiscountCheckBox,
      @NonNull AppCompatCheckBox articleFeeCheckBox,
      @NonNull AppCompatCheckBox articleNameCheckBox, @NonNull TEditText articleNameSize,
      @NonNull AppCompatCheckBox articlePackageCheckBox,
      @NonNull AppCompatCheckBox articleSubGroupCheckBox,
      @NonNull AppCompatCheckBox articleSumCheckBox,
      @NonNull AppCompatCheckBox articleUnitCheckBox, @NonNull ConstraintLayout boxAmountCol,
      @NonNull TEditText boxAmountSize, @NonNull AppCompatButton btnSaveColSize,
      @NonNull TEditText countSize, @NonNull ConstraintLayout descriptionCol,
      @NonNull TEditText descriptionSize, @NonNull ConstraintLayout discountCol,
      @NonNull TEditText discountSize, @NonNull ConstraintLayout feeCol, @NonNull TEditText feeSize,
      @NonNull LinearLayout layColumns, @NonNull TTextView lblSize, @NonNull TEditText numberSize,
      @NonNull ConstraintLayout packageAmounCol, @NonNull TEditText packageAmountSize,
      @NonNull FrameLayout previewLayout, @NonNull AppCompatCheckBox rowCheckBox,
      @NonNull ConstraintLayout subGroupCol, @NonNull TEditText subGroupSize,
      @NonNull TEditText sumSize, @NonNull ConstraintLayout unitCol, @NonNull TEditText unitSize) {
    this.rootView = rootView;
    this.articleBoxCheckBox = articleBoxCheckBox;
    this.articleCodeCheckBox = articleCodeCheckBox;
    this.articleCodeCol = articleCodeCol;
    this.articleCountCheckBox = articleCountCheckBox;
    this.articleDisCheckBox = articleDisCheckBox;
    this.articleDiscountCheckBox = articleDiscountCheckBox;
    this.articleFeeCheckBox = articleFeeCheckBox;
    this.articleNameCheckBox = articleNameCheckBox;
    this.articleNameSize = articleNameSize;
    this.articlePackageCheckBox = articlePackageCheckBox;
    this.articleSubGroupCheckBox = articleSubGroupCheckBox;
    this.articleSumCheckBox = articleSumCheckBox;
    this.articleUnitCheckBox = articleUnitCheckBox;
    this.boxAmountCol = boxAmountCol;
    this.boxAmountSize = boxAmountSize;
    this.btnSaveColSize = btnSaveColSize;
    this.countSize = countSize;
    this.descriptionCol = descriptionCol;
    this.descriptionSize = descriptionSize;
    this.discountCol = discountCol;
    this.discountSize = discountSize;
    this.feeCol = feeCol;
    this.feeSize = feeSize;
    this.layColumns = layColumns;
    this.lblSize = lblSize;
    this.numberSize = numberSize;
    this.packageAmounCol = packageAmounCol;
    this.packageAmountSize = packageAmountSize;
    this.previewLayout = previewLayout;
    this.rowCheckBox = rowCheckBox;
    this.subGroupCol = subGroupCol;
    this.subGroupSize = subGroupSize;
    this.sumSize = sumSize;
    this.unitCol = unitCol;
    this.unitSize = unitSize;
  }

  /**
   * Returns LinearLayout rather than View, narrowing the ViewBinding contract so callers can use
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout attributes produce no LayoutParams from a parent, and the
   * view is not attached anywhere.
   */
  @NonNull
  public static LayoutColumnSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutColumnSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params, and attaching
    // is decided by the flag below.
    View root = inflater.inflate(R.layout.layout_column_size, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws. bind runs after
    // attaching, so the holder wraps the same view that now sits in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutColumnSizeBinding bind(@NonNull View rootView) {
    // id is assigned only on a failed lookup, just before break. The read after the block compiles
    // because the block is left either by the return or by one of those breaks, both of which
    // leave id definitely assigned.
    int id;
    // The labeled block gives all thirty-five lookups one shared error path. Lookups run in
    // ascending order of the id names, so when several views are missing, the first one
    // alphabetically is reported. For example, with feeSize and unitCol both absent, the message
    // names feeSize.
    missingId: {
      // findChildViewById returns null when no descendant has the id. Its result is cast to the
      // declared type, so a view with this id but an unrelated class raises ClassCastException at
      // this assignment instead of reaching the null check.
      AppCompatCheckBox articleBoxCheckBox = ViewBindings.findChildViewById(rootView, R.id.articleBoxCheckBox);
      if (articleBoxCheckBox == null) {
        id = R.id.articleBoxCheckBox;
        break missingId;
      }

      AppCompatCheckBox articleCodeCheckBox = ViewBindings.findChildViewById(rootView, R.id.articleCodeCheckBox);
      if (articleCodeCheckBox == null) {
        id = R.id.articleCodeCheckBox;
        break missingId;
      }

      // This lookup expects a TEditText, unlike the lookups of the other ids ending in Col, which
      // expect ConstraintLayout.
      TEditText articleCodeCol = ViewBindings.findChildViewById(rootView, R.id.articleCodeCol);
      if (articleCodeCol == null) {
        id = R.id.articleCodeCol;
        break missingId;
      }

      AppCompatCheckBox articleCountCheckBox = ViewBindings.findChildViewById(rootView, R.id.articleCountCheckBox);
      if (articleCountCheckBox == null) {
        id = R.id.articleCountCheckBox;
        break missingId;
      }

      AppCompatCheckBox articleDisCheckBox = ViewBindings.findChildViewById(rootView, R.id.articleDisCheckBox);
      if (articleDisCheckBox == null) {
        id = R.id.articleDisCheckBox;
        break missingId;
      }

      AppCompatCheckBox articleDiscountCheckBox = ViewBindings.findChildViewById(rootView, R.id.articleDiscountCheckBox);
      if (articleDiscountCheckBox == null) {
        id = R.id.articleDiscountCheckBox;
        break missingId;
      }

      AppCompatCheckBox articleFeeCheckBox = ViewBindings.findChildViewById(rootView, R.id.articleFeeCheckBox);
      if (articleFeeCheckBox == null) {
        id = R.id.articleFeeCheckBox;
        break missingId;
      }

      AppCompatCheckBox articleNameCheckBox = ViewBindings.findChildViewById(rootView, R.id.articleNameCheckBox);
      if (articleNameCheckBox == null) {
        id = R.id.articleNameCheckBox;
        break missingId;
      }

      TEditText articleNameSize = ViewBindings.findChildViewById(rootView, R.id.articleNameSize);
      if (articleNameSize == null) {
        id = R.id.articleNameSize;
        break missingId;
      }

      AppCompatCheckBox articlePackageCheckBox = ViewBindings.findChildViewById(rootView, R.id.articlePackageCheckBox);
      if (articlePackageCheckBox == null) {
        id = R.id.articlePackageCheckBox;
        break missingId;
      }

      AppCompatCheckBox articleSubGroupCheckBox = ViewBindings.findChildViewById(rootView, R.id.articleSubGroupCheckBox);
      if (articleSubGroupCheckBox == null) {
        id = R.id.articleSubGroupCheckBox;
        break missingId;
      }

      AppCompatCheckBox articleSumCheckBox = ViewBindings.findChildViewById(rootView, R.id.articleSumCheckBox);
      if (articleSumCheckBox == null) {
        id = R.id.articleSumCheckBox;
        break missingId;
      }

      AppCompatCheckBox articleUnitCheckBox = ViewBindings.findChildViewById(rootView, R.id.articleUnitCheckBox);
      if (articleUnitCheckBox == null) {
        id = R.id.articleUnitCheckBox;
        break missingId;
      }

      // The Col and Size lookups alternate from here because each pair shares a prefix and sorts
      // together, for example boxAmountCol just before boxAmountSize.
      ConstraintLayout boxAmountCol = ViewBindings.findChildViewById(rootView, R.id.boxAmountCol);
      if (boxAmountCol == null) {
        id = R.id.boxAmountCol;
        break missingId;
      }

      TEditText boxAmountSize = ViewBindings.findChildViewById(rootView, R.id.boxAmountSize);
      if (boxAmountSize == null) {
        id = R.id.boxAmountSize;
        break missingId;
      }

      // The button is as required as the input fields. A layout lacking btnSaveColSize throws
      // here, before any of the later views are checked.
      AppCompatButton btnSaveColSize = ViewBindings.findChildViewById(rootView, R.id.btnSaveColSize);
      if (btnSaveColSize == null) {
        id = R.id.btnSaveColSize;
        break missingId;
      }

      TEditText countSize = ViewBindings.findChildViewById(rootView, R.id.countSize);
      if (countSize == null) {
        id = R.id.countSize;
        break missingId;
      }

      ConstraintLayout descriptionCol = ViewBindings.findChildViewById(rootView, R.id.descriptionCol);
      if (descriptionCol == null) {
        id = R.id.descriptionCol;
        break missingId;
      }

      TEditText descriptionSize = ViewBindings.findChildViewById(rootView, R.id.descriptionSize);
      if (descriptionSize == null) {
        id = R.id.descriptionSize;
        break missingId;
      }

      ConstraintLayout discountCol = ViewBindings.findChildViewById(rootView, R.id.discountCol);
      if (discountCol == null) {
        id = R.id.discountCol;
        break missingId;
      }

      TEditText discountSize = ViewBindings.findChildViewById(rootView, R.id.discountSize);
      if (discountSize == null) {
        id = R.id.discountSize;
        break missingId;
      }

      ConstraintLayout feeCol = ViewBindings.findChildViewById(rootView, R.id.feeCol);
      if (feeCol == null) {
        id = R.id.feeCol;
        break missingId;
      }

      TEditText feeSize = ViewBindings.findChildViewById(rootView, R.id.feeSize);
      if (feeSize == null) {
        id = R.id.feeSize;
        break missingId;
      }

      // Like every lookup here, this searches only below the root, so an id placed on the root
      // itself would not match and would end in the exception.
      LinearLayout layColumns = ViewBindings.findChildViewById(rootView, R.id.layColumns);
      if (layColumns == null) {
        id = R.id.layColumns;
        break missingId;
      }

      // lblSize is the only TTextView. A view with this id whose class is not TTextView or a
      // subclass fails the cast.
      TTextView lblSize = ViewBindings.findChildViewById(rootView, R.id.lblSize);
      if (lblSize == null) {
        id = R.id.lblSize;
        break missingId;
      }

      TEditText numberSize = ViewBindings.findChildViewById(rootView, R.id.numberSize);
      if (numberSize == null) {
        id = R.id.numberSize;
        break missingId;
      }

      ConstraintLayout packageAmounCol = ViewBindings.findChildViewById(rootView, R.id.packageAmounCol);
      if (packageAmounCol == null) {
        id = R.id.packageAmounCol;
        break missingId;
      }

      TEditText packageAmountSize = ViewBindings.findChildViewById(rootView, R.id.packageAmountSize);
      if (packageAmountSize == null) {
        id = R.id.packageAmountSize;
        break missingId;
      }

      // The preview container must be a FrameLayout. This class adds no children to it.
      FrameLayout previewLayout = ViewBindings.findChildViewById(rootView, R.id.previewLayout);
      if (previewLayout == null) {
        id = R.id.previewLayout;
        break missingId;
      }

      AppCompatCheckBox rowCheckBox = ViewBindings.findChildViewById(rootView, R.id.rowCheckBox);
      if (rowCheckBox == null) {
        id = R.id.rowCheckBox;
        break missingId;
      }

      ConstraintLayout subGroupCol = ViewBindings.findChildViewById(rootView, R.id.subGroupCol);
      if (subGroupCol == null) {
        id = R.id.subGroupCol;
        break missingId;
      }

      TEditText subGroupSize = ViewBindings.findChildViewById(rootView, R.id.subGroupSize);
      if (subGroupSize == null) {
        id = R.id.subGroupSize;
        break missingId;
      }

      TEditText sumSize = ViewBindings.findChildViewById(rootView, R.id.sumSize);
      if (sumSize == null) {
        id = R.id.sumSize;
        break missingId;
      }

      ConstraintLayout unitCol = ViewBindings.findChildViewById(rootView, R.id.unitCol);
      if (unitCol == null) {
        id = R.id.unitCol;
        break missingId;
      }

      TEditText unitSize = ViewBindings.findChildViewById(rootView, R.id.unitSize);
      if (unitSize == null) {
        id = R.id.unitSize;
        break missingId;
      }

      // Reached only when all thirty-five lookups returned non-null. The root is cast only here,
      // so a root that is not a LinearLayout throws ClassCastException after every child check has
      // passed.
      return new LayoutColumnSizeBinding((LinearLayout) rootView, articleBoxCheckBox,
          articleCodeCheckBox, articleCodeCol, articleCountCheckBox, articleDisCheckBox,
          articleDiscountCheckBox, articleFeeCheckBox, articleNameCheckBox, articleNameSize,
          articlePackageCheckBox, articleSubGroupCheckBox, articleSumCheckBox, articleUnitCheckBox,
          boxAmountCol, boxAmountSize, btnSaveColSize, countSize, descriptionCol, descriptionSize,
          discountCol, discountSize, feeCol, feeSize, layColumns, lblSize, numberSize,
          packageAmounCol, packageAmountSize, previewLayout, rowCheckBox, subGroupCol,
          subGroupSize, sumSize, unitCol, unitSize);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // for example one ending in id/unitSize. An id with no resource entry would make this call
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is the same for every missing view, so only the message tells which id
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
