/*
 * Binds the activity_base_map layout, whose only exposed view is its FrameLayout root. bind
 * performs no child lookups, so it cannot fail for a missing id.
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

public final class ActivityBaseMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mapContent;

  private ActivityBaseMapBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout mapContent) {
    this.rootView = rootView;
    this.mapContent = mapContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseMapBinding bind(@NonNull View rootView) {
    // Explicit null guard, since no lookup runs here that would otherwise reject a null root. The
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // mapContent is the root itself, so getRoot and mapContent return the same FrameLayout.
    FrameLayout mapContent = (FrameLayout) rootView;
    return new ActivityBaseMapBinding((FrameLayout) rootView, mapContent);
  }
}
