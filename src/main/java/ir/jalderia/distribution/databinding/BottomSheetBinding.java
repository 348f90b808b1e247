/*
 * Binds the bottom sheet layout: a LinearLayout root holding a drop-down image, three TableRow
 * rows, one AppCompatTextView label and six TTextView fields. bind takes the root itself as
 * bottomSheetLayout. It then finds the eleven remaining views by ID in a fixed order, stopping at
 * the first absent one with an exception that names it. Each TableRow and the TTextView values are
 * separate fields, so a whole row and the text inside it are both reachable.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class BottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView; bind sets it by cast.
   */
  @NonNull
  public final LinearLayout bottomSheetLayout;

  @NonNull
  public final AppCompatImageView imgDropDownBottomSheet;

  @NonNull
  public final TableRow otherDiscountLayout;

  @NonNull
  public final TableRow partyDiscountLayout;

  @NonNull
  public final TableRow taxSumLayout;

  @NonNull
  public final AppCompatTextView txtFacturePriceLabel;

  /**
   * TTextView comes from the ir.jalderia.distributionrestaurantlibrary customviews package; a view
   * with one of these IDs must be of that class, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TTextView txtOtherDiscount;

  @NonNull
  public final TTextView txtPartyDiscount;

  @NonNull
  public final TTextView txtTaxSum;

  @NonNull
  public final TTextView txtToPayPrice;

  @NonNull
  public final TTextView txtTotalAmount;

  @NonNull
  public final TTextView txtTotalPrice;

  private BottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetLayout, @NonNull AppCompatImageView imgDropDownBottomSheet,
      @NonNull TableRow otherDiscountLayout, @NonNull TableRow partyDiscountLayout,
      @NonNull TableRow taxSumLayout, @NonNull AppCompatTextView txtFacturePriceLabel,
      @NonNull TTextView txtOtherDiscount, @NonNull TTextView txtPartyDiscount,
      @NonNull TTextView txtTaxSum, @NonNull TTextView txtToPayPrice,
      @NonNull TTextView txtTotalAmount, @NonNull TTextView txtTotalPrice) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.imgDropDownBottomSheet = imgDropDownBottomSheet;
    this.otherDiscountLayout = otherDiscountLayout;
    this.partyDiscountLayout = partyDiscountLayout;
    this.taxSumLayout = taxSumLayout;
    this.txtFacturePriceLabel = txtFacturePriceLabel;
    this.txtOtherDiscount = txtOtherDiscount;
    this.txtPartyDiscount = txtPartyDiscount;
    this.txtTaxSum = txtTaxSum;
    this.txtToPayPrice = txtToPayPrice;
    this.txtTotalAmount = txtTotalAmount;
    this.txtTotalPrice = txtTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout parameters on the root are not applied; use the
    // three-argument form to resolve them against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so root is this layout's own LinearLayout; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is bound by cast, not lookup, because findChildViewById searches only the root's
      // descendants; a root that is not a LinearLayout throws ClassCastException here, before any
      // lookup.
      LinearLayout bottomSheetLayout = (LinearLayout) rootView;

      // From here, each lookup sets id first, so breaking out reports exactly the view that was
      // absent; for example, a layout with every view except txtTaxSum reports the txtTaxSum
      // resource name.
      id = R.id.imgDropDownBottomSheet;
      AppCompatImageView imgDropDownBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (imgDropDownBottomSheet == null) {
        break missingId;
      }

      id = R.id.otherDiscountLayout;
      TableRow otherDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherDiscountLayout == null) {
        break missingId;
      }

      id = R.id.partyDiscountLayout;
      TableRow partyDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (partyDiscountLayout == null) {
        break missingId;
      }

      id = R.id.taxSumLayout;
      TableRow taxSumLayout = ViewBindings.findChildViewById(rootView, id);
      if (taxSumLayout == null) {
        break missingId;
      }

      id = R.id.txtFacturePriceLabel;
      AppCompatTextView txtFacturePriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtFacturePriceLabel == null) {
        break missingId;
      }

      id = R.id.txtOtherDiscount;
      TTextView txtOtherDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtOtherDiscount == null) {
        break missingId;
      }

      id = R.id.txtPartyDiscount;
      TTextView txtPartyDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtPartyDiscount == null) {
        break missingId;
      }

      id = R.id.txtTaxSum;
      TTextView txtTaxSum = ViewBindings.findChildViewById(rootView, id);
      if (txtTaxSum == null) {
        break missingId;
      }

      id = R.id.txtToPayPrice;
      TTextView txtToPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtToPayPrice == null) {
        break missingId;
      }

      id = R.id.txtTotalAmount;
      TTextView txtTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAmount == null) {
        break missingId;
      }

      id = R.id.txtTotalPrice;
      TTextView txtTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPrice == null) {
        break missingId;
      }

      return new BottomSheetBinding((LinearLayout) rootView, bottomSheetLayout,
          imgDropDownBottomSheet, otherDiscountLayout, partyDiscountLayout, taxSumLayout,
          txtFacturePriceLabel, txtOtherDiscount, txtPartyDiscount, txtTaxSum, txtToPayPrice,
          txtTotalAmount, txtTotalPrice);
    }
    // Builds the message from the resource name of id, in package:type/entry form, and throws
    // NullPointerException, so no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
