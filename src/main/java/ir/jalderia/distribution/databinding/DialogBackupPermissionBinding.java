/*
 * Binds the dialog_backup_permission layout, whose LinearLayout root must contain one
 * AppCompatButton, btnAccept. inflate builds the view tree and passes it to bind, which can also
 * be called on a view that is already inflated.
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

public final class DialogBackupPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAccept;

  private DialogBackupPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnAccept) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBackupPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no container supplies layout parameters to the root, and the caller
    // must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBackupPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_backup_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBackupPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_accept;
      AppCompatButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      // A single lookup guards this return, so the exception path below can only ever report
      // R.id.btn_accept.
      return new DialogBackupPermissionBinding((LinearLayout) rootView, btnAccept);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
