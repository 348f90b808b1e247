/*
 * Wraps the inflated dialog_customer_phone layout and exposes its two buttons, phone text field
 * and name label as non-null fields. Both inflate overloads funnel into bind, which looks each
 * child up by id in a fixed order and either builds the binding or throws an exception naming the
 * first id it could not find.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText;

public final class DialogCustomerPhoneBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to LinearLayoutCompat, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnAcceptExit;

  @NonNull
  public final AppCompatButton btnCancelExit;

  @NonNull
  public final TEditText edCustomerPhone;

  @NonNull
  public final AppCompatTextView tvCustomerName;

  private DialogCustomerPhoneBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnAcceptExit, @NonNull AppCompatButton btnCancelExit,
      @NonNull TEditText edCustomerPhone, @NonNull AppCompatTextView tvCustomerName) {
    this.rootView = rootView;
    this.btnAcceptExit = btnAcceptExit;
    this.btnCancelExit = btnCancelExit;
    this.edCustomerPhone = edCustomerPhone;
    this.tvCustomerName = tvCustomerName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomerPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the inflated view gets no layout params from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomerPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below, so
    // attachToParent true with a null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_customer_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomerPhoneBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a break leaves the block it still holds the id of
    // the view that was missing.
    missingId: {
      id = R.id.btnAcceptExit;
      AppCompatButton btnAcceptExit = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptExit == null) {
        break missingId;
      }

      id = R.id.btnCancelExit;
      AppCompatButton btnCancelExit = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelExit == null) {
        break missingId;
      }

      id = R.id.edCustomerPhone;
      TEditText edCustomerPhone = ViewBindings.findChildViewById(rootView, id);
      if (edCustomerPhone == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      AppCompatTextView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      return new DialogCustomerPhoneBinding((LinearLayoutCompat) rootView, btnAcceptExit,
          btnCancelExit, edCustomerPhone, tvCustomerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
