/*
 * Binds the invoice_dialog_exit layout: a LinearLayoutCompat root with two required buttons,
 * btnAcceptExit and btnCancelExit. inflate builds the tree and passes it to bind, which looks up
 * both buttons in that order. It builds the binding only when both exist; otherwise it throws a
 * NullPointerException naming the first one it could not find.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class InvoiceDialogExitBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnAcceptExit;

  @NonNull
  public final AppCompatButton btnCancelExit;

  private InvoiceDialogExitBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnAcceptExit, @NonNull AppCompatButton btnCancelExit) {
    this.rootView = rootView;
    this.btnAcceptExit = btnAcceptExit;
    this.btnCancelExit = btnCancelExit;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceDialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceDialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters to the root without attaching it, so root is the dialog
    // layout itself; addView attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.invoice_dialog_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceDialogExitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // If btnAcceptExit is missing, the search stops there and the message names it even when
    // btnCancelExit is missing too; the message can name btnCancelExit only when btnAcceptExit was
    // found.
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

      return new InvoiceDialogExitBinding((LinearLayoutCompat) rootView, btnAcceptExit,
          btnCancelExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
