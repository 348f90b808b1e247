/*
 * Binds a two-button layout rooted in a LinearLayout: a cancel CardView, a select CardView and a
 * TTextView named txtSelect. inflate builds the tree from ok_cancel_layout and passes it to bind.
 * bind resolves the three children in order and either returns the holder or throws, naming the
 * first missing id.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class OkCancelLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView btnCancelAmountDialog;

  @NonNull
  public final CardView btnSelect;

  @NonNull
  public final TTextView txtSelect;

  private OkCancelLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView btnCancelAmountDialog, @NonNull CardView btnSelect,
      @NonNull TTextView txtSelect) {
    this.rootView = rootView;
    this.btnCancelAmountDialog = btnCancelAmountDialog;
    this.btnSelect = btnSelect;
    this.txtSelect = txtSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OkCancelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OkCancelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; when attachToParent is true, addView needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ok_cancel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OkCancelLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.btnCancelAmountDialog;
      CardView btnCancelAmountDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelAmountDialog == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      CardView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.txtSelect;
      TTextView txtSelect = ViewBindings.findChildViewById(rootView, id);
      if (txtSelect == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three children
      // were found.
      return new OkCancelLayoutBinding((LinearLayout) rootView, btnCancelAmountDialog, btnSelect,
          txtSelect);
    }
    // For example, with both cards present but txtSelect absent, the message names
    // "ir.jalderia.distribution:id/txtSelect".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
