/*
 * Binds the navigation drawer header layout, a LinearLayout holding a close image, an exit label,
 * an image-choosing container and a user name label. inflate creates the tree from nav_header_main
 * and hands it to bind. bind looks up each child by id and either builds the holder or throws,
 * naming the missing id.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final AppCompatTextView exit;

  @NonNull
  public final LinearLayout layChooseImage;

  @NonNull
  public final AppCompatTextView tvUserName;

  /**
   * Private; bind is the only caller and passes only non-null children.
   */
  private NavHeaderMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull AppCompatTextView exit, @NonNull LinearLayout layChooseImage,
      @NonNull AppCompatTextView tvUserName) {
    this.rootView = rootView;
    this.close = close;
    this.exit = exit;
    this.layChooseImage = layChooseImage;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned unattached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding below means the view is attached at most once; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.exit;
      AppCompatTextView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.layChooseImage;
      LinearLayout layChooseImage = ViewBindings.findChildViewById(rootView, id);
      if (layChooseImage == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast to LinearLayout follows the four lookups, so a root of the wrong type still
      // passes them before failing.
      return new NavHeaderMainBinding((LinearLayout) rootView, close, exit, layChooseImage,
          tvUserName);
    }
    // The message ends in the full resource name, e.g. "ir.jalderia.distribution:id/exit" when only
    // close was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
