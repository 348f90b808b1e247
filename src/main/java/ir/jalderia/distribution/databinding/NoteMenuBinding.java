/*
 * Binds a small note menu layout whose root and three entries (delete, pin, unpin) are all
 * LinearLayoutCompat views, exposed as typed fields. inflate builds the tree from note_menu. bind
 * finds each entry by id and throws on the first one missing.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class NoteMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat menuNoteDelete;

  @NonNull
  public final LinearLayoutCompat menuNotePin;

  @NonNull
  public final LinearLayoutCompat menuNoteUnpin;

  /**
   * Private; only bind creates instances, after all three entries are found.
   */
  private NoteMenuBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat menuNoteDelete, @NonNull LinearLayoutCompat menuNotePin,
      @NonNull LinearLayoutCompat menuNoteUnpin) {
    this.rootView = rootView;
    this.menuNoteDelete = menuNoteDelete;
    this.menuNotePin = menuNotePin;
    this.menuNoteUnpin = menuNoteUnpin;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the menu view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; the addView below attaches it only when asked, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.note_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteMenuBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // If menuNoteDelete is absent, the other two entries are never looked up and this id is the
      // one reported.
      id = R.id.menuNoteDelete;
      LinearLayoutCompat menuNoteDelete = ViewBindings.findChildViewById(rootView, id);
      if (menuNoteDelete == null) {
        break missingId;
      }

      id = R.id.menuNotePin;
      LinearLayoutCompat menuNotePin = ViewBindings.findChildViewById(rootView, id);
      if (menuNotePin == null) {
        break missingId;
      }

      id = R.id.menuNoteUnpin;
      LinearLayoutCompat menuNoteUnpin = ViewBindings.findChildViewById(rootView, id);
      if (menuNoteUnpin == null) {
        break missingId;
      }

      // The LinearLayoutCompat cast on the root is the last check, made only after all three
      // entries exist.
      return new NoteMenuBinding((LinearLayoutCompat) rootView, menuNoteDelete, menuNotePin,
          menuNoteUnpin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
