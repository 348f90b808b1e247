/*
 * Binds the header_error_dialog layout, which has a single required child, baseIcon, under a
 * LinearLayout root; inflate builds the tree and bind either finds baseIcon or throws naming its
 * id.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.tncFramework.R;

public final class HeaderErrorDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView baseIcon;

  private HeaderErrorDialogBinding(@NonNull LinearLayout rootView,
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
  public static HeaderErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderErrorDialogBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block: the check and throw are inline and use the
    // same message form as the larger bindings.
    int id = R.id.baseIcon;
    AppCompatImageView baseIcon = ViewBindings.findChildViewById(rootView, id);
    if (baseIcon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a LinearLayout and runs only after baseIcon has been
    // found.
    return new HeaderErrorDialogBinding((LinearLayout) rootView, baseIcon);
  }
}
