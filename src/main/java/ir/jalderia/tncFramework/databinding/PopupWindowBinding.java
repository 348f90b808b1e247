/*
 * Wraps the inflated popup_window layout, a ScrollView root holding one LinearLayout, so callers
 * reach that child through a typed field. Both inflate overloads inflate without attaching, add
 * the root to the parent only when asked, and pass it to bind. bind resolves the child or throws a
 * NullPointerException that names the missing ID.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.tncFramework.R;

public final class PopupWindowBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout popupLayout;

  private PopupWindowBinding(@NonNull ScrollView rootView, @NonNull LinearLayout popupLayout) {
    this.rootView = rootView;
    this.popupLayout = popupLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies
    // layout params; attachment happens separately just below.
    View root = inflater.inflate(R.layout.popup_window, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, despite the @Nullable annotation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowBinding bind(@NonNull View rootView) {
    // Breaks out to the error below on the first missing child view.
    int id;
    missingId: {
      id = R.id.popupLayout;
      LinearLayout popupLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupLayout == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's ScrollView root; any other view type throws
      // ClassCastException.
      return new PopupWindowBinding((ScrollView) rootView, popupLayout);
    }
    // id still holds the ID whose lookup failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
