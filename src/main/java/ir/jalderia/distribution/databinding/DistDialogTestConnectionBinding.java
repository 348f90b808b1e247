/*
 * Inflates or wraps the dist_dialog_test_connection layout and exposes its three required views as
 * fields. Both inflate overloads end in bind. bind looks up each id below the root, wraps the two
 * included sub-layouts in their own binding types, and only then calls the private constructor. An
 * instance therefore exists only when every view was found. The first absent id stops the lookup
 * and raises a NullPointerException that names it.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.tncFramework.databinding.PingTestFailBinding;
import ir.jalderia.tncFramework.databinding.PingTestOkBinding;

public final class DistDialogTestConnectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * These two fields hold nested binding objects rather than raw views; each wraps the sub-layout
   * found under its id.
   */
  @NonNull
  public final PingTestFailBinding pingFailLayout;

  @NonNull
  public final PingTestOkBinding pingOkLayout;

  @NonNull
  public final ProgressBar pingProgress;

  private DistDialogTestConnectionBinding(@NonNull FrameLayout rootView,
      @NonNull PingTestFailBinding pingFailLayout, @NonNull PingTestOkBinding pingOkLayout,
      @NonNull ProgressBar pingProgress) {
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
  public static DistDialogTestConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DistDialogTestConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then adding the view by hand keeps root pointing at the inflated layout
    // itself, because attaching during inflate would return the parent instead. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dist_dialog_test_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DistDialogTestConnectionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.pingFailLayout;
      View pingFailLayout = ViewBindings.findChildViewById(rootView, id);
      if (pingFailLayout == null) {
        break missingId;
      }
      PingTestFailBinding binding_pingFailLayout = PingTestFailBinding.bind(pingFailLayout);

      id = R.id.pingOkLayout;
      View pingOkLayout = ViewBindings.findChildViewById(rootView, id);
      if (pingOkLayout == null) {
        break missingId;
      }
      PingTestOkBinding binding_pingOkLayout = PingTestOkBinding.bind(pingOkLayout);

      id = R.id.pingProgress;
      ProgressBar pingProgress = ViewBindings.findChildViewById(rootView, id);
      if (pingProgress == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new DistDialogTestConnectionBinding((FrameLayout) rootView, binding_pingFailLayout,
          binding_pingOkLayout, pingProgress);
    }
    // Only reached through a break, with id still set to the lookup that failed. For example, if
    // pingProgress is absent the message ends in a name of the form package:id/pingProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
