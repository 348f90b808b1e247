/*
 * Binds layout_payment_2, a LinearLayout whose tvDiscount and tvRemain text views are found by id.
 * The layoutPayment2 field is the root itself, so it and getRoot() refer to one object. Both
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

public final class LayoutPayment2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutPayment2;

  @NonNull
  public final MaterialTextView tvDiscount;

  @NonNull
  public final MaterialTextView tvRemain;

  private LayoutPayment2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutPayment2, @NonNull MaterialTextView tvDiscount,
      @NonNull MaterialTextView tvRemain) {
    this.rootView = rootView;
    this.layoutPayment2 = layoutPayment2;
    this.tvDiscount = tvDiscount;
    this.tvRemain = tvRemain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayment2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is done separately, so the returned view
    // is always the layout root.
    View root = inflater.inflate(R.layout.layout_payment_2, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayment2Binding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type throws ClassCastException
      // even if both text views exist.
      LinearLayout layoutPayment2 = (LinearLayout) rootView;

      id = R.id.tvDiscount;
      MaterialTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvRemain;
      // R.id.tvRemain is also used by layout_payment_1, but the lookup only searches under this
      // root, so the two layouts do not clash.
      MaterialTextView tvRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvRemain == null) {
        break missingId;
      }

      // The same root object is passed twice, once as the root and once as layoutPayment2.
      return new LayoutPayment2Binding((LinearLayout) rootView, layoutPayment2, tvDiscount, tvRemain);
    }
    // For example, if tvDiscount is missing, the message names it and tvRemain is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
