/*
 * Binds the item_btm_version layout, a LinearLayout root holding one LinearLayout with id
 * versionContainer; the inflate methods inflate the layout and delegate to bind, which finds that
 * container or throws NullPointerException naming its id.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class ItemBtmVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Child container found below the root during bind; it is a separate view from the one getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout versionContainer;

  private ItemBtmVersionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout versionContainer) {
    this.rootView = rootView;
    this.versionContainer = versionContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBtmVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBtmVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; the view is attached by addView below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_btm_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBtmVersionBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    missingId: {
      id = R.id.versionContainer;
      LinearLayout versionContainer = ViewBindings.findChildViewById(rootView, id);
      if (versionContainer == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or the cast throws ClassCastException.
      return new ItemBtmVersionBinding((LinearLayout) rootView, versionContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
