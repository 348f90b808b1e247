/*
 * Binds the item_tab_payment layout, whose root is itself the AppCompatTextView. No child lookup
 * is made: bind reuses the root as txtTabTitle, so getRoot and txtTabTitle return the same object.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ir.jalderia.distribution.R;

public final class ItemTabPaymentBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView txtTabTitle;

  private ItemTabPaymentBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView txtTabTitle) {
    this.rootView = rootView;
    this.txtTabTitle = txtTabTitle;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tab_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabPaymentBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored in both
    // fields; this is the only guard against it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not an AppCompatTextView.
    AppCompatTextView txtTabTitle = (AppCompatTextView) rootView;
    return new ItemTabPaymentBinding((AppCompatTextView) rootView, txtTabTitle);
  }
}
