/*
 * Binds the note-list layout, whose root is a CoordinatorLayout, and exposes three child views as
 * final fields. bind finds the three views in a fixed order and calls the private constructor only
 * when all are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.jalderia.distribution.R;

public final class FragmentNoteBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat emptyContent;

  @NonNull
  public final FloatingActionButton fabAddNote;

  @NonNull
  public final RecyclerView rv;

  private FragmentNoteBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat emptyContent, @NonNull FloatingActionButton fabAddNote,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.emptyContent = emptyContent;
    this.fabAddNote = fabAddNote;
    this.rv = rv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attach stays false so the returned view is the
    // layout root rather than the parent. attachToParent true with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoteBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The first null lookup breaks out with id set to that view's id, skipping later lookups, so
    // only one missing view is ever reported.
    missingId: {
      id = R.id.emptyContent;
      LinearLayoutCompat emptyContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }

      id = R.id.fabAddNote;
      FloatingActionButton fabAddNote = ViewBindings.findChildViewById(rootView, id);
      if (fabAddNote == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root and throws ClassCastException otherwise, after
      // all three lookups have succeeded.
      return new FragmentNoteBinding((CoordinatorLayout) rootView, emptyContent, fabAddNote, rv);
    }
    // Builds the message from the full package:type/entry resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
