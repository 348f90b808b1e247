/*
 * Binds the layout_payment_5 resource, whose root is a LinearLayout holding a cheque table and ten
 * text views, to final fields. inflate creates the tree and passes its root to bind. bind looks up
 * thirteen child views in field-name order and reuses the root for layoutPayment3. It stops at the
 * first view it cannot find and throws with that view's resource name, so a binding is returned
 * only when all thirteen lookups succeed.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ir.jalderia.distribution.R;

public final class LayoutPayment5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id anywhere beneath the root; bind checks only that a TableRow with this id exists,
   * not where it sits relative to chequeTableLayout.
   */
  @NonNull
  public final TableRow chequeHeaderRow;

  @NonNull
  public final TableRow chequePrintData;

  @NonNull
  public final TableLayout chequeTableLayout;

  /**
   * Same object as rootView, because bind stores the cast root in both fields; it is not a
   * separate child.
   */
  @NonNull
  public final LinearLayout layoutPayment3;

  @NonNull
  public final MaterialTextView tvCashValue;

  @NonNull
  public final MaterialTextView tvCheque;

  @NonNull
  public final MaterialTextView tvCredit;

  @NonNull
  public final MaterialTextView tvDateValue;

  @NonNull
  public final MaterialTextView tvDiscount;

  @NonNull
  public final MaterialTextView tvIndexValue;

  @NonNull
  public final MaterialTextView tvNumberValue;

  @NonNull
  public final MaterialTextView tvPos;

  @NonNull
  public final MaterialTextView tvPriceValue;

  @NonNull
  public final MaterialTextView tvTax;

  /**
   * Private, so instances come only from bind after every view has been found. Parameters follow
   * field order.
   */
  private LayoutPayment5Binding(@NonNull LinearLayout rootView, @NonNull TableRow chequeHeaderRow,
      @NonNull TableRow chequePrintData, @NonNull TableLayout chequeTableLayout,
      @NonNull LinearLayout layoutPayment3, @NonNull MaterialTextView tvCashValue,
      @NonNull MaterialTextView tvCheque, @NonNull MaterialTextView tvCredit,
      @NonNull MaterialTextView tvDateValue, @NonNull MaterialTextView tvDiscount,
      @NonNull MaterialTextView tvIndexValue, @NonNull MaterialTextView tvNumberValue,
      @NonNull MaterialTextView tvPos, @NonNull MaterialTextView tvPriceValue,
      @NonNull MaterialTextView tvTax) {
    this.rootView = rootView;
    this.chequeHeaderRow = chequeHeaderRow;
    this.chequePrintData = chequePrintData;
    this.chequeTableLayout = chequeTableLayout;
    this.layoutPayment3 = layoutPayment3;
    this.tvCashValue = tvCashValue;
    this.tvCheque = tvCheque;
    this.tvCredit = tvCredit;
    this.tvDateValue = tvDateValue;
    this.tvDiscount = tvDiscount;
    this.tvIndexValue = tvIndexValue;
    this.tvNumberValue = tvNumberValue;
    this.tvPos = tvPos;
    this.tvPriceValue = tvPriceValue;
    this.tvTax = tvTax;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayment5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayment5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters. With
    // attachToParent true the root is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_payment_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayment5Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field-name order and id tracks the current one. If only tvPos is absent, the
    // ten lookups before it succeed, id is left at R.id.tvPos, and tvPriceValue and tvTax are
    // never searched.
    missingId: {
      id = R.id.chequeHeaderRow;
      // findChildViewById takes its return type from this variable, so a view with this id that is
      // not a TableRow throws ClassCastException here rather than breaking out.
      TableRow chequeHeaderRow = ViewBindings.findChildViewById(rootView, id);
      if (chequeHeaderRow == null) {
        break missingId;
      }

      id = R.id.chequePrintData;
      TableRow chequePrintData = ViewBindings.findChildViewById(rootView, id);
      if (chequePrintData == null) {
        break missingId;
      }

      id = R.id.chequeTableLayout;
      TableLayout chequeTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (chequeTableLayout == null) {
        break missingId;
      }

      // The root cast comes after the three table lookups. A missing table view is therefore
      // reported even when the root is not a LinearLayout; only once those three pass would a
      // wrong root type throw ClassCastException.
      LinearLayout layoutPayment3 = (LinearLayout) rootView;

      id = R.id.tvCashValue;
      MaterialTextView tvCashValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCashValue == null) {
        break missingId;
      }

      id = R.id.tvCheque;
      MaterialTextView tvCheque = ViewBindings.findChildViewById(rootView, id);
      if (tvCheque == null) {
        break missingId;
      }

      id = R.id.tvCredit;
      MaterialTextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tvDateValue;
      MaterialTextView tvDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDateValue == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      MaterialTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvIndexValue;
      MaterialTextView tvIndexValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexValue == null) {
        break missingId;
      }

      id = R.id.tvNumberValue;
      MaterialTextView tvNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberValue == null) {
        break missingId;
      }

      id = R.id.tvPos;
      MaterialTextView tvPos = ViewBindings.findChildViewById(rootView, id);
      if (tvPos == null) {
        break missingId;
      }

      id = R.id.tvPriceValue;
      MaterialTextView tvPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceValue == null) {
        break missingId;
      }

      id = R.id.tvTax;
      MaterialTextView tvTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTax == null) {
        break missingId;
      }

      return new LayoutPayment5Binding((LinearLayout) rootView, chequeHeaderRow, chequePrintData,
          chequeTableLayout, layoutPayment3, tvCashValue, tvCheque, tvCredit, tvDateValue,
          tvDiscount, tvIndexValue, tvNumberValue, tvPos, tvPriceValue, tvTax);
    }
    // Turns the id left by the failed step into its resource name, such as package:id/tvPos, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
