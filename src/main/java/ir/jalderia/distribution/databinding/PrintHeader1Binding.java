/*
 * Binds the print_header_1 layout, whose only bound view is its FrameLayout root. bind checks for
 * null, casts the root, and stores it twice, as rootView and as printHeader1. Both inflate
 * overloads end in bind.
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

public final class PrintHeader1Binding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the same object as printHeader1.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout printHeader1;

  private PrintHeader1Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout printHeader1) {
    this.rootView = rootView;
    this.printHeader1 = printHeader1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintHeader1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintHeader1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams, and the addView below attaches the root. attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.print_header_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintHeader1Binding bind(@NonNull View rootView) {
    // No child lookups are made here, and casting null never throws. Without this check, a null
    // view would yield a binding whose @NonNull root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout printHeader1 = (FrameLayout) rootView;

    return new PrintHeader1Binding((FrameLayout) rootView, printHeader1);
  }
}
