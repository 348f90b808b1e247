/*
 * Wraps the layout_line layout, which exposes no child views, so the binding holds only its
 * LinearLayoutCompat root.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import ir.jalderia.distribution.R;

public final class LayoutLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private LayoutLineBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the layout root itself, which bind then
    // casts.
    View root = inflater.inflate(R.layout.layout_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLineBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so this check is the step that rejects a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of any other type throws ClassCastException here.
    return new LayoutLineBinding((LinearLayoutCompat) rootView);
  }
}
