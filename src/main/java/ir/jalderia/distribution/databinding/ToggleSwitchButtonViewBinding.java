/*
 * Wraps a layout whose root is itself a TextView, so bind searches no children: it casts the root
 * and stores it as both the root and textView, which are the same object.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.jalderia.distribution.R;

public final class ToggleSwitchButtonViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private ToggleSwitchButtonViewBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleSwitchButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToggleSwitchButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated TextView is attached only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.toggle_switch_button_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToggleSwitchButtonViewBinding bind(@NonNull View rootView) {
    // A null rootView fails here with a message of just rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other root type throws ClassCastException here.
    TextView textView = (TextView) rootView;

    return new ToggleSwitchButtonViewBinding((TextView) rootView, textView);
  }
}
