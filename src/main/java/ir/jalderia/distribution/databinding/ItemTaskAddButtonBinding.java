/*
 * Binds the item_task_add_button layout: a ConstraintLayout root holding the AppCompatTextView
 * tvAddItem. inflate creates the tree and calls bind, which finds tvAddItem by id, throws if it is
 * absent and otherwise builds the instance.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class ItemTaskAddButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvAddItem;

  private ItemTaskAddButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvAddItem) {
    this.rootView = rootView;
    this.tvAddItem = tvAddItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskAddButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskAddButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the ConstraintLayout itself; parent, when given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_task_add_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskAddButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvAddItem;
      // Only descendants of the root are searched; a missing view leaves the block with id still
      // set to R.id.tvAddItem.
      AppCompatTextView tvAddItem = ViewBindings.findChildViewById(rootView, id);
      if (tvAddItem == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after the child check passes.
      return new ItemTaskAddButtonBinding((ConstraintLayout) rootView, tvAddItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
