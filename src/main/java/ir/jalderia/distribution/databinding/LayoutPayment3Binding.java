/*
 * Gives typed access to the views of the layout_payment_3 resource. The inflate overloads build
 * the view tree and pass its root to bind. bind finds the three required text views beneath that
 * root and stores them, with the root, in final fields. A caller that already holds the inflated
 * root can call bind directly.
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

public final class LayoutPayment3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final LinearLayout layoutPayment3;

  @NonNull
  public final MaterialTextView tvDeposit;

  @NonNull
  public final MaterialTextView tvDiscount;

  @NonNull
  public final MaterialTextView tvRemain;

  private LayoutPayment3Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutPayment3, @NonNull MaterialTextView tvDeposit,
      @NonNull MaterialTextView tvDiscount, @NonNull MaterialTextView tvRemain) {
    this.rootView = rootView;
    this.layoutPayment3 = layoutPayment3;
    this.tvDeposit = tvDeposit;
    this.tvDiscount = tvDiscount;
    this.tvRemain = tvRemain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayment3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayment3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so parent only lends its layout parameters.
    // Attaching happens below, which is why attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_payment_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayment3Binding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so a break leaves id naming the first missing
    // view. With tvDeposit found and tvDiscount absent, the message reports tvDiscount and
    // tvRemain is never looked up.
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-view message.
      LinearLayout layoutPayment3 = (LinearLayout) rootView;

      id = R.id.tvDeposit;
      MaterialTextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      MaterialTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvRemain;
      MaterialTextView tvRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvRemain == null) {
        break missingId;
      }

      return new LayoutPayment3Binding((LinearLayout) rootView, layoutPayment3, tvDeposit, tvDiscount,
          tvRemain);
    }
    // getResourceName turns the integer id into a full name of the form package:id/tvRemain for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
