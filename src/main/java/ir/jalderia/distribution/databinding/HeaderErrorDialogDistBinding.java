/*
 * Binds header_error_dialog_dist, a LinearLayout root that must contain an AppCompatImageView with
 * id baseIcon. Callers inflate through inflate or wrap an existing tree through bind. Either way,
 * bind checks for baseIcon and returns a binding holding the root and that image view.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class HeaderErrorDialogDistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView baseIcon;

  private HeaderErrorDialogDistBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView baseIcon) {
    this.rootView = rootView;
    this.baseIcon = baseIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderErrorDialogDistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderErrorDialogDistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for the root's layout parameters; with attachToParent true the root is
    // added afterward, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.header_error_dialog_dist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderErrorDialogDistBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.baseIcon;
      AppCompatImageView baseIcon = ViewBindings.findChildViewById(rootView, id);
      if (baseIcon == null) {
        break missingId;
      }

      // Requires a LinearLayout root; other root types fail the cast with ClassCastException.
      return new HeaderErrorDialogDistBinding((LinearLayout) rootView, baseIcon);
    }
    // A missing baseIcon ends here, with its full resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
