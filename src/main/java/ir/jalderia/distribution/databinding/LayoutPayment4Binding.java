/*
 * Binds the layout_payment_4 resource to typed fields. inflate creates the tree and hands its root
 * to bind. bind requires the text views tvDiscount, tvRemain and tvTax beneath that root and
 * throws, naming the first one absent, if any cannot be found.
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

public final class LayoutPayment4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself; bind passes the same cast root for this field and for
   * rootView.
   */
  @NonNull
  public final LinearLayout layoutPayment3;

  @NonNull
  public final MaterialTextView tvDiscount;

  @NonNull
  public final MaterialTextView tvRemain;

  @NonNull
  public final MaterialTextView tvTax;

  private LayoutPayment4Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutPayment3, @NonNull MaterialTextView tvDiscount,
      @NonNull MaterialTextView tvRemain, @NonNull MaterialTextView tvTax) {
    this.rootView = rootView;
    this.layoutPayment3 = layoutPayment3;
    this.tvDiscount = tvDiscount;
    this.tvRemain = tvRemain;
    this.tvTax = tvTax;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayment4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayment4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here. When attachToParent is true the root is added by hand, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_payment_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayment4Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run tvDiscount, tvRemain, tvTax, and id holds the one being tried. If tvRemain is
    // absent, id is left at R.id.tvRemain and tvTax is never searched.
    missingId: {
      // Cast before any lookup, so a non-LinearLayout root throws ClassCastException before a
      // missing view could be reported.
      LinearLayout layoutPayment3 = (LinearLayout) rootView;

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

      id = R.id.tvTax;
      MaterialTextView tvTax = ViewBindings.findChildViewById(rootView, id);
      if (tvTax == null) {
        break missingId;
      }

      return new LayoutPayment4Binding((LinearLayout) rootView, layoutPayment3, tvDiscount,
          tvRemain, tvTax);
    }
    // Converts the id left by the failed step into its resource name, such as package:id/tvTax, so
    // the exception reads by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
