/*
 * Binds the dialog_base_error_dist layout and the header it includes, exposing a CardView confirm
 * control, a LinearLayout content area, two text views and a nested HeaderErrorDialogDistBinding.
 * bind walks the children in a fixed order and stops at the first one that is missing. The header
 * is found as a plain View and then bound through its own class, so the views inside the header
 * are looked up by HeaderErrorDialogDistBinding.bind, not by this method.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class DialogBaseErrorDistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView btnErrorConfirm;

  @NonNull
  public final LinearLayout contentView;

  /**
   * Holds a binding object for the included header rather than a View, so callers reach the
   * header's children through it.
   */
  @NonNull
  public final HeaderErrorDialogDistBinding headerErrorDialog;

  @NonNull
  public final AppCompatTextView txtErrorCode;

  @NonNull
  public final TTextView txtErrorMessage;

  private DialogBaseErrorDistBinding(@NonNull LinearLayout rootView,
      @NonNull CardView btnErrorConfirm, @NonNull LinearLayout contentView,
      @NonNull HeaderErrorDialogDistBinding headerErrorDialog,
      @NonNull AppCompatTextView txtErrorCode, @NonNull TTextView txtErrorMessage) {
    this.rootView = rootView;
    this.btnErrorConfirm = btnErrorConfirm;
    this.contentView = contentView;
    this.headerErrorDialog = headerErrorDialog;
    this.txtErrorCode = txtErrorCode;
    this.txtErrorMessage = txtErrorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBaseErrorDistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseErrorDistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters; attaching happens through addView, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_base_error_dist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseErrorDistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_error_confirm;
      CardView btnErrorConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnErrorConfirm == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.headerErrorDialog;
      // Typed as View because only the included header's root is needed here; its children are
      // resolved by the nested bind on the next line.
      View headerErrorDialog = ViewBindings.findChildViewById(rootView, id);
      if (headerErrorDialog == null) {
        break missingId;
      }
      HeaderErrorDialogDistBinding binding_headerErrorDialog = HeaderErrorDialogDistBinding.bind(headerErrorDialog);

      id = R.id.txt_error_code;
      AppCompatTextView txtErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorCode == null) {
        break missingId;
      }

      id = R.id.txtErrorMessage;
      TTextView txtErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorMessage == null) {
        break missingId;
      }

      return new DialogBaseErrorDistBinding((LinearLayout) rootView, btnErrorConfirm, contentView,
          binding_headerErrorDialog, txtErrorCode, txtErrorMessage);
    }
    // Any of the five ids checked above, headerErrorDialog included, can be reported here; the
    // header's own children are not checked in this block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
