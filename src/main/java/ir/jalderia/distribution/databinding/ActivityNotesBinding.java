/*
 * Binds the activity_notes layout, whose root is a FrameLayout also exposed as noteContainer.
 * inflate and bind follow the same path as in the other bindings, but bind does no id lookups and
 * uses the root view itself.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.jalderia.distribution.R;

public final class ActivityNotesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout noteContainer;

  private ActivityNotesBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout noteContainer) {
    this.rootView = rootView;
    this.noteContainer = noteContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotesBinding bind(@NonNull View rootView) {
    // Needed because a cast of null would not throw, so without it a null root would produce a
    // binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is made, so noteContainer and rootView are the same object; the cast throws
    // ClassCastException for a root that is not a FrameLayout.
    FrameLayout noteContainer = (FrameLayout) rootView;

    return new ActivityNotesBinding((FrameLayout) rootView, noteContainer);
  }
}
