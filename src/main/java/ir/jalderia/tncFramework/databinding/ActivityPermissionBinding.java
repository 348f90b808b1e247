/*
 * Ties the activity_permission layout to typed fields: a RelativeLayout root holding a button, an
 * image and a text view. The inflate overloads inflate the layout and then call bind. bind finds
 * the three children in order and throws a NullPointerException naming the first one it cannot
 * find.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.tncFramework.R;

public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGrantPermissions;

  @NonNull
  public final ImageView imgLogo1;

  @NonNull
  public final TextView tvDescription;

  private ActivityPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnGrantPermissions, @NonNull ImageView imgLogo1,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnGrantPermissions = btnGrantPermissions;
    this.imgLogo1 = imgLogo1;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand, so bind always receives the inflated root rather than the parent.
    // The parent is used only to resolve layout parameters.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    // Lookup order decides which id is named. If none of the three views exist, only
    // btnGrantPermissions is reported.
    missingId: {
      id = R.id.btnGrantPermissions;
      Button btnGrantPermissions = ViewBindings.findChildViewById(rootView, id);
      if (btnGrantPermissions == null) {
        break missingId;
      }

      id = R.id.img_logo1;
      ImageView imgLogo1 = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo1 == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all lookups. So a root of another type
      // fails with ClassCastException only once all three children have been found.
      return new ActivityPermissionBinding((RelativeLayout) rootView, btnGrantPermissions,
          imgLogo1, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
