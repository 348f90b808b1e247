/*
 * Binds the activity_barcode_scanner layout, whose RelativeLayout root holds two check boxes and a
 * FrameLayout. bind looks up the three children in order and returns a populated binding, or
 * throws naming the first id it could not resolve. inflate is a thin wrapper that creates the tree
 * first.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class ActivityBarcodeScannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbAutoFocus;

  @NonNull
  public final CheckBox cbFlash;

  /**
   * Only a reference to the frame found in the layout; the binding adds no children to it.
   */
  @NonNull
  public final FrameLayout frmScannerView;

  private ActivityBarcodeScannerBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbAutoFocus, @NonNull CheckBox cbFlash,
      @NonNull FrameLayout frmScannerView) {
    this.rootView = rootView;
    this.cbAutoFocus = cbAutoFocus;
    this.cbFlash = cbFlash;
    this.frmScannerView = frmScannerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBarcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root matching layout params without attaching it. addView then
    // attaches only when requested, and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_barcode_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBarcodeScannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cbAutoFocus;
      CheckBox cbAutoFocus = ViewBindings.findChildViewById(rootView, id);
      if (cbAutoFocus == null) {
        break missingId;
      }

      id = R.id.cbFlash;
      CheckBox cbFlash = ViewBindings.findChildViewById(rootView, id);
      if (cbFlash == null) {
        break missingId;
      }

      id = R.id.frmScannerView;
      FrameLayout frmScannerView = ViewBindings.findChildViewById(rootView, id);
      if (frmScannerView == null) {
        break missingId;
      }

      // All three children exist at this point. The RelativeLayout cast on the root is the last
      // check, and a different root type throws a ClassCastException.
      return new ActivityBarcodeScannerBinding((RelativeLayout) rootView, cbAutoFocus, cbFlash,
          frmScannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
