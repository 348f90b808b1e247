/*
 * Binds the dialog_exit layout, rooted in a LinearLayout, to its two AppCompatButton fields.
 * inflate builds the root unattached, adds it to a parent only when asked, and passes it to bind.
 * bind requires both buttons and otherwise throws NullPointerException with the missing id's name.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.tncFramework.R;

public final class DialogExitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAcceptExit;

  @NonNull
  public final AppCompatButton btnCancelExit;

  private DialogExitBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnAcceptExit,
      @NonNull AppCompatButton btnCancelExit) {
    this.rootView = rootView;
    this.btnAcceptExit = btnAcceptExit;
    this.btnCancelExit = btnCancelExit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root that the caller must place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fixing attachToRoot to false makes inflate return the LinearLayout root; with attachToParent
    // true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btnAcceptExit;
      AppCompatButton btnAcceptExit = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptExit == null) {
        break missingId;
      }

      // Only reached if btnAcceptExit was found, so a layout missing both buttons reports
      // btnAcceptExit.
      id = R.id.btnCancelExit;
      AppCompatButton btnCancelExit = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelExit == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a LinearLayout, or ClassCastException is
      // thrown.
      return new DialogExitBinding((LinearLayout) rootView, btnAcceptExit, btnCancelExit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
