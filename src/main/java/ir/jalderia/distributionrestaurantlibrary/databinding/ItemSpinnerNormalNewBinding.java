/*
 * Binds item_spinner_normal_new, whose root is itself the single text view. No child lookup is
 * needed, and txtTitle and getRoot return the same object.
 */
package ir.jalderia.distributionrestaurantlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ir.jalderia.distributionrestaurantlibrary.R;

public final class ItemSpinnerNormalNewBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView txtTitle;

  private ItemSpinnerNormalNewBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView txtTitle) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerNormalNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerNormalNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_spinner_normal_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerNormalNewBinding bind(@NonNull View rootView) {
    // This explicit check stands in for the lookups that would fail first elsewhere; a null root
    // gives a NullPointerException carrying the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an AppCompatTextView or the cast throws ClassCastException; the one
    // reference fills both constructor slots.
    AppCompatTextView txtTitle = (AppCompatTextView) rootView;
    return new ItemSpinnerNormalNewBinding(txtTitle, txtTitle);
  }
}
