/*
 * Binds a print-count layout: a LinearLayout root with two MaterialCardView views, a CheckBox and
 * a TTextView. inflate creates the tree and calls bind. bind looks up the four children in order
 * and builds the binding only if all are present; otherwise the first missing id is reported in a
 * NullPointerException.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class AddPrintCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView btnAddAttrAmount;

  @NonNull
  public final MaterialCardView btnReduceAttrAmount;

  @NonNull
  public final CheckBox printReceipt;

  @NonNull
  public final TTextView txtPrintCount;

  /**
   * Private; bind is the only caller and supplies views already checked for null.
   */
  private AddPrintCountBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView btnAddAttrAmount, @NonNull MaterialCardView btnReduceAttrAmount,
      @NonNull CheckBox printReceipt, @NonNull TTextView txtPrintCount) {
    this.rootView = rootView;
    this.btnAddAttrAmount = btnAddAttrAmount;
    this.btnReduceAttrAmount = btnReduceAttrAmount;
    this.printReceipt = printReceipt;
    this.txtPrintCount = txtPrintCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPrintCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached; when attachToParent is true, the root is added through addView, so parent
   * must be non-null then. A null parent is fine when attachToParent is false.
   */
  @NonNull
  public static AddPrintCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_print_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is btnAddAttrAmount, btnReduceAttrAmount, printReceipt, txtPrintCount. If
   * printReceipt is absent, the error names it and txtPrintCount is not searched. Lookups cover
   * the descendants of rootView only.
   */
  @NonNull
  public static AddPrintCountBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the error.
    int id;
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

      id = R.id.printReceipt;
      CheckBox printReceipt = ViewBindings.findChildViewById(rootView, id);
      if (printReceipt == null) {
        break missingId;
      }

      id = R.id.txtPrintCount;
      // The generic lookup casts to TTextView on assignment; a view of another type with this id
      // would throw ClassCastException rather than break.
      TTextView txtPrintCount = ViewBindings.findChildViewById(rootView, id);
      if (txtPrintCount == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another root type throws ClassCastException here.
      return new AddPrintCountBinding((LinearLayout) rootView, btnAddAttrAmount,
          btnReduceAttrAmount, printReceipt, txtPrintCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
