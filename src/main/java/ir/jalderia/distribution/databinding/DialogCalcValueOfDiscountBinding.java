/*
 * Binds the dialog_calc_value_of_discount layout, giving typed access to two CardView controls, a
 * TEditText input, an AppCompatTextView label and the LinearLayoutCompat root. Callers either
 * inflate a fresh tree or pass an existing one to bind. Both paths end in bind, which returns an
 * instance only after all four children are found.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText;

public final class DialogCalcValueOfDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView btnAccept;

  @NonNull
  public final CardView btnCancel;

  @NonNull
  public final TEditText edtDiscountPercent;

  @NonNull
  public final AppCompatTextView txtUpdateCancel;

  /**
   * Private, so every instance comes from bind, and each argument has already been checked there
   * for null.
   */
  private DialogCalcValueOfDiscountBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView btnAccept, @NonNull CardView btnCancel,
      @NonNull TEditText edtDiscountPercent, @NonNull AppCompatTextView txtUpdateCancel) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.edtDiscountPercent = edtDiscountPercent;
    this.txtUpdateCancel = txtUpdateCancel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalcValueOfDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root gets no layout parameters
    // from a container and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalcValueOfDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_calc_value_of_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalcValueOfDiscountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnAccept and btnCancel are looked up only under this rootView, so the same id names used
      // in other layouts do not clash.
      id = R.id.btnAccept;
      CardView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      CardView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.edtDiscountPercent;
      TEditText edtDiscountPercent = ViewBindings.findChildViewById(rootView, id);
      if (edtDiscountPercent == null) {
        break missingId;
      }

      id = R.id.txtUpdateCancel;
      AppCompatTextView txtUpdateCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdateCancel == null) {
        break missingId;
      }

      return new DialogCalcValueOfDiscountBinding((LinearLayoutCompat) rootView, btnAccept,
          btnCancel, edtDiscountPercent, txtUpdateCancel);
    }
    // For example, if edtDiscountPercent is absent, id still holds R.id.edtDiscountPercent and the
    // thrown message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
