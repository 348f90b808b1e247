/*
 * Wraps the item_select_delivery_day layout, whose whole content is a single AppCompatTextView
 * root with no children to look up. bind only checks for null and casts, so the binding holds just
 * the root.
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

public final class ItemSelectDeliveryDayBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private ItemSelectDeliveryDayBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectDeliveryDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectDeliveryDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching is done by addView when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_select_delivery_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectDeliveryDayBinding bind(@NonNull View rootView) {
    // The check still runs despite the @NonNull mark; without it a null would pass the cast and
    // getRoot would return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null view of any other type throws ClassCastException here.
    return new ItemSelectDeliveryDayBinding((AppCompatTextView) rootView);
  }
}
