/*
 * Holds typed references to the two text views of the activity_select_order_report layout, whose
 * root must be a LinearLayoutCompat. inflate builds the tree and hands its root to bind, which
 * finds both ids in order and returns a complete instance or throws naming the first missing view.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class ActivitySelectOrderReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnDetailOrders;

  @NonNull
  public final AppCompatTextView btnSelectAllOrders;

  /**
   * Private and unchecked; bind has already ensured that neither view is null.
   */
  private ActivitySelectOrderReportBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnDetailOrders, @NonNull AppCompatTextView btnSelectAllOrders) {
    this.rootView = rootView;
    this.btnDetailOrders = btnDetailOrders;
    this.btnSelectAllOrders = btnSelectAllOrders;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectOrderReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectOrderReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.activity_select_order_report, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectOrderReportBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out leaves id set to whichever of the two lookups failed; if btnDetailOrders is
    // missing, btnSelectAllOrders is never searched.
    missingId: {
      id = R.id.btnDetailOrders;
      AppCompatTextView btnDetailOrders = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailOrders == null) {
        break missingId;
      }

      id = R.id.btnSelectAllOrders;
      AppCompatTextView btnSelectAllOrders = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAllOrders == null) {
        break missingId;
      }

      // Only reached when both views exist; the root cast can still fail if the layout's root is
      // not a LinearLayoutCompat.
      return new ActivitySelectOrderReportBinding((LinearLayoutCompat) rootView,
          btnDetailOrders, btnSelectAllOrders);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the resource name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
