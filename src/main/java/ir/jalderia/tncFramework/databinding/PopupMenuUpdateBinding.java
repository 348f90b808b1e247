/*
 * Inflates or wraps the update popup layout, whose root is a ScrollView, and keeps a typed
 * reference to its HButton. inflate passes the tree to bind, which finds the button by id and
 * builds the holder, or throws, naming that id, when it is absent.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.component.HButton;

public final class PopupMenuUpdateBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final HButton refresh;

  private PopupMenuUpdateBinding(@NonNull ScrollView rootView, @NonNull HButton refresh) {
    this.rootView = rootView;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the ScrollView is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below does the attaching, so bind receives the ScrollView itself; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_menu_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuUpdateBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The button is searched for among the ScrollView's descendants, so it may sit at any depth
      // inside the scrolled content.
      id = R.id.refresh;
      HButton refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new PopupMenuUpdateBinding((ScrollView) rootView, refresh);
    }
    // Only the refresh lookup can break here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
