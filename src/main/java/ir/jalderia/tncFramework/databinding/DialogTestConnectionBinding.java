/*
 * Binds the dialog_test_connection layout, rooted in a FrameLayout, to two included layouts and a
 * ProgressBar. bind finds each include by id and wraps it with PingTestFailBinding.bind or
 * PingTestOkBinding.bind, so callers reach their widgets through nested bindings; the ProgressBar
 * is stored directly. Every lookup must succeed before the binding is built; otherwise a
 * NullPointerException names the first missing id.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.tncFramework.R;

public final class DialogTestConnectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding for the included view with id pingFailLayout, not the view itself.
   */
  @NonNull
  public final PingTestFailBinding pingFailLayout;

  @NonNull
  public final PingTestOkBinding pingOkLayout;

  @NonNull
  public final ProgressBar pingProgress;

  private DialogTestConnectionBinding(@NonNull FrameLayout rootView,
      @NonNull PingTestFailBinding pingFailLayout,
      @NonNull PingTestOkBinding pingOkLayout, @NonNull ProgressBar pingProgress) {
    this.rootView = rootView;
    this.pingFailLayout = pingFailLayout;
    this.pingOkLayout = pingOkLayout;
    this.pingProgress = pingProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTestConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTestConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the FrameLayout root is returned; attaching follows only when requested
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_test_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTestConnectionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.pingFailLayout;
      View pingFailLayout = ViewBindings.findChildViewById(rootView, id);
      if (pingFailLayout == null) {
        break missingId;
      }
      // Runs right after the null check, so this nested bind happens before pingOkLayout and
      // pingProgress are looked up.
      PingTestFailBinding binding_pingFailLayout = PingTestFailBinding.bind(pingFailLayout);

      id = R.id.pingOkLayout;
      View pingOkLayout = ViewBindings.findChildViewById(rootView, id);
      if (pingOkLayout == null) {
        break missingId;
      }
      PingTestOkBinding binding_pingOkLayout = PingTestOkBinding.bind(pingOkLayout);

      // Checked last, so if only pingProgress were missing, both nested bindings would already
      // have been created before bind throws.
      id = R.id.pingProgress;
      ProgressBar pingProgress = ViewBindings.findChildViewById(rootView, id);
      if (pingProgress == null) {
        break missingId;
      }

      return new DialogTestConnectionBinding((FrameLayout) rootView, binding_pingFailLayout,
          binding_pingOkLayout, pingProgress);
    }
    // Reached only through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
