/*
 * Binds layout_payment_1, a LinearLayout whose tvDeposit and tvRemain text views are found by id.
 * The layoutPayment1 field is the root itself, so it and getRoot() refer to one object. Both
 * inflate overloads end in bind, which either returns with both text views present or throws.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ir.jalderia.distribution.R;

public final class LayoutPayment1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutPayment1;

  @NonNull
  public final MaterialTextView tvDeposit;

  @NonNull
  public final MaterialTextView tvRemain;

  private LayoutPayment1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutPayment1, @NonNull MaterialTextView tvDeposit,
      @NonNull MaterialTextView tvRemain) {
    this.rootView = rootView;
    this.layoutPayment1 = layoutPayment1;
    this.tvDeposit = tvDeposit;
    this.tvRemain = tvRemain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayment1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is done separately, so the returned view
    // is always the layout root.
    View root = inflater.inflate(R.layout.layout_payment_1, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayment1Binding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type throws ClassCastException
      // even if the text views are present.
      LinearLayout layoutPayment1 = (LinearLayout) rootView;

      id = R.id.tvDeposit;
      // The lookup casts to MaterialTextView, so a view of another class under this id fails with
      // ClassCastException, not the missing-view error.
      MaterialTextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tvRemain;
      MaterialTextView tvRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvRemain == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the root and once as layoutPayment1.
      return new LayoutPayment1Binding((LinearLayout) rootView, layoutPayment1, tvDeposit, tvRemain);
    }
    // For example, if only tvRemain is missing, id was last set to R.id.tvRemain, and that name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
