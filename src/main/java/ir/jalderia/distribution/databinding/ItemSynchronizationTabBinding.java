/*
 * Gives typed access to the item_synchronization_tab layout: a FrameLayout root and the TTextView
 * txtTabTitle inside it. inflate builds the tree from R.layout.item_synchronization_tab and
 * returns the result of bind, and bind resolves the title by id before constructing the binding.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class ItemSynchronizationTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as TTextView, so the assignment in bind throws ClassCastException if the view with this
   * id is of another class.
   */
  @NonNull
  public final TTextView txtTabTitle;

  private ItemSynchronizationTabBinding(@NonNull FrameLayout rootView,
      @NonNull TTextView txtTabTitle) {
    this.rootView = rootView;
    this.txtTabTitle = txtTabTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSynchronizationTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSynchronizationTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_synchronization_tab, parent, false);
    // Attaching is done by hand after inflating with false; a true flag with a null parent fails
    // here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSynchronizationTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.txtTabTitle;
      TTextView txtTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTabTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the cast fails otherwise, even though the child was found.
      return new ItemSynchronizationTabBinding((FrameLayout) rootView, txtTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
