/*
 * Binding for the dialog_customer_phone_error layout, whose only required child is the
 * btnAcceptDialog button. inflate and bind follow the same lookup-or-throw pattern as the other
 * dialog binding here.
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

public final class DialogCustomerPhoneErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnAcceptDialog;

  private DialogCustomerPhoneErrorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnAcceptDialog) {
    this.rootView = rootView;
    this.btnAcceptDialog = btnAcceptDialog;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomerPhoneErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomerPhoneErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view itself when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_customer_phone_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomerPhoneErrorBinding bind(@NonNull View rootView) {
    int id;
    // If the button is absent, control breaks out of this block and the exception below names its
    // resource id, so no partial binding is ever returned.
    missingId: {
      id = R.id.btnAcceptDialog;
      AppCompatButton btnAcceptDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptDialog == null) {
        break missingId;
      }

      // The root view must itself be a LinearLayoutCompat, or this cast throws.
      return new DialogCustomerPhoneErrorBinding((LinearLayoutCompat) rootView, btnAcceptDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
