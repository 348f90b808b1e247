/*
 * Binds the layout_ok_cancel layout: a LinearLayout root holding an accept button and a cancel
 * button. Both inflate overloads delegate to bind, which requires both buttons and throws, naming
 * the first one that is absent.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class LayoutOkCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAccept;

  @NonNull
  public final AppCompatButton btnCancel;

  private LayoutOkCancelBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnAccept,
      @NonNull AppCompatButton btnCancel) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOkCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOkCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. Attaching is done by hand below, so bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.layout_ok_cancel, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOkCancelBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnAccept;
      AppCompatButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      // This is reached only if btnAccept was found, so a layout missing both buttons reports
      // btnAccept.
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The root is cast last; a root that is not a LinearLayout throws ClassCastException even
      // after both buttons were found.
      return new LayoutOkCancelBinding((LinearLayout) rootView, btnAccept, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name that getResourceName returns, such as
    // package:id/btnCancel.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
