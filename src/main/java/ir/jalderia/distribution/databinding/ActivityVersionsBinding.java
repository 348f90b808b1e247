/*
 * Binds a layout whose only view is its FrameLayout root, exposed both by getRoot and as
 * versionContainer. inflate creates the root unattached, and bind wraps it without any child
 * lookups.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.jalderia.distribution.R;

public final class ActivityVersionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout versionContainer;

  private ActivityVersionsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout versionContainer) {
    this.rootView = rootView;
    this.versionContainer = versionContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVersionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVersionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_versions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVersionsBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so without this check a null root would produce a binding
    // holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // versionContainer is the root itself, so both fields refer to the same object; a root of
    // another type throws ClassCastException here.
    FrameLayout versionContainer = (FrameLayout) rootView;

    return new ActivityVersionsBinding((FrameLayout) rootView, versionContainer);
  }
}
