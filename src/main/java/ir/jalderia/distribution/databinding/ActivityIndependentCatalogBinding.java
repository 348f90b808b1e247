/*
 * Binds a layout whose root is itself the only exposed view: the FrameLayout root serves both as
 * getRoot and as the content field, and bind performs no id lookups.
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

public final class ActivityIndependentCatalogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, since bind casts the one root view into both fields.
   */
  @NonNull
  public final FrameLayout content;

  private ActivityIndependentCatalogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndependentCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndependentCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_independent_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndependentCatalogBinding bind(@NonNull View rootView) {
    // Explicit null check, because with no lookups there is no missing-id path to report an absent
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both casts require the root to be a FrameLayout; any other view type throws
    // ClassCastException.
    FrameLayout content = (FrameLayout) rootView;
    FrameLayout rootView_ = (FrameLayout) rootView;

    return new ActivityIndependentCatalogBinding(rootView_, content);
  }
}
