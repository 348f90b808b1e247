/*
 * Binds include_filters_label, which exposes no child views: the binding holds only its
 * LinearLayout root. inflate builds the tree, and bind wraps it after checking that it is
 * non-null.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.jalderia.distribution.R;

public final class IncludeFiltersLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IncludeFiltersLabelBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFiltersLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFiltersLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; addView attaches the root when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.include_filters_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFiltersLabelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Needs a LinearLayout root, or this cast throws ClassCastException.
    return new IncludeFiltersLabelBinding((LinearLayout) rootView);
  }
}
