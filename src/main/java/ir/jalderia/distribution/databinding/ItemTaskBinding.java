/*
 * Binds the item_task layout: a LinearLayout root holding a CheckBox and an AppCompatEditText.
 * bind resolves the checkbox and then the edit text by id, and only when both exist does it build
 * the instance; inflate creates the tree and passes its root to bind.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class ItemTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the reference is stored; the checked state stays in the CheckBox, so reading it through
   * this field always gives the view's current state.
   */
  @NonNull
  public final CheckBox checkboxTask;

  @NonNull
  public final AppCompatEditText editTextTask;

  private ItemTaskBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkboxTask,
      @NonNull AppCompatEditText editTextTask) {
    this.rootView = rootView;
    this.checkboxTask = checkboxTask;
    this.editTextTask = editTextTask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is left detached and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.checkboxTask;
      CheckBox checkboxTask = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTask == null) {
        break missingId;
      }

      // Reached only if checkboxTask was found; a missing checkbox is reported before the edit
      // text is looked up.
      id = R.id.editTextTask;
      AppCompatEditText editTextTask = ViewBindings.findChildViewById(rootView, id);
      if (editTextTask == null) {
        break missingId;
      }

      return new ItemTaskBinding((LinearLayout) rootView, checkboxTask, editTextTask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
