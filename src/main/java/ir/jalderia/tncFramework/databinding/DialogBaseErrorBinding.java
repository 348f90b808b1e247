/*
 * Binds the dialog_base_error layout, rooted in a LinearLayout, to a CardView, a content
 * LinearLayout, an included header and two text views. bind looks up each child by id in order.
 * For the header, it finds the included view and passes it to HeaderErrorDialogBinding.bind, so
 * the header is exposed as its own binding object. The binding is constructed only after every
 * lookup succeeds; otherwise a NullPointerException names the first missing id.
 */
package ir.jalderia.tncFramework.databinding;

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

import ir.jalderia.tncFramework.R;

public final class DialogBaseErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView btnErrorConfirm;

  @NonNull
  public final LinearLayout contentView;

  /**
   * Holds a nested binding for the included header rather than a plain view, so the header's
   * widgets are reached through that binding's fields.
   */
  @NonNull
  public final HeaderErrorDialogBinding headerErrorDialog;

  @NonNull
  public final AppCompatTextView txtErrorCode;

  @NonNull
  public final AppCompatTextView txtErrorMessage;

  private DialogBaseErrorBinding(@NonNull LinearLayout rootView,
      @NonNull CardView btnErrorConfirm, @NonNull LinearLayout contentView,
      @NonNull HeaderErrorDialogBinding headerErrorDialog,
      @NonNull AppCompatTextView txtErrorCode, @NonNull AppCompatTextView txtErrorMessage) {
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
  public static DialogBaseErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBaseErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the LinearLayout root is returned; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_base_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBaseErrorBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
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

      // The include is looked up as a plain View because only its id is known here; its own
      // children are resolved afterwards by HeaderErrorDialogBinding.bind.
      id = R.id.headerErrorDialog;
      View headerErrorDialog = ViewBindings.findChildViewById(rootView, id);
      if (headerErrorDialog == null) {
        break missingId;
      }
      // This call runs before txt_error_code is checked, so it happens even when a later lookup
      // fails and bind then throws.
      HeaderErrorDialogBinding binding_headerErrorDialog = HeaderErrorDialogBinding.bind(headerErrorDialog);

      id = R.id.txt_error_code;
      AppCompatTextView txtErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorCode == null) {
        break missingId;
      }

      id = R.id.txt_error_message;
      AppCompatTextView txtErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorMessage == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw header view, into the constructor.
      return new DialogBaseErrorBinding((LinearLayout) rootView, btnErrorConfirm, contentView,
          binding_headerErrorDialog, txtErrorCode, txtErrorMessage);
    }
    // For example, if txt_error_message is missing, id still holds its value here and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
