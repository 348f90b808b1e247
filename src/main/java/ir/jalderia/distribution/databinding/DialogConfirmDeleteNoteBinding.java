/*
 * Gives typed access to the views of the dialog_confirm_delete_note_ layout, whose root is a
 * MaterialCardView holding a header layout, a title text and accept and cancel buttons. Both
 * inflate overloads inflate that layout and pass the root to bind, and bind can also wrap a root
 * inflated elsewhere. bind looks up the four required children in a fixed order and throws on the
 * first missing one, so a built instance has no null fields.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.jalderia.distribution.R;

public final class DialogConfirmDeleteNoteBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatButton btnAcceptDelete;

  @NonNull
  public final AppCompatButton btnCancelDelete;

  @NonNull
  public final LinearLayoutCompat layHeader;

  @NonNull
  public final AppCompatTextView txtDialogTitle;

  /**
   * Private, so instances are created only by bind, after all four children have been found.
   */
  private DialogConfirmDeleteNoteBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatButton btnAcceptDelete, @NonNull AppCompatButton btnCancelDelete,
      @NonNull LinearLayoutCompat layHeader, @NonNull AppCompatTextView txtDialogTitle) {
    this.rootView = rootView;
    this.btnAcceptDelete = btnAcceptDelete;
    this.btnCancelDelete = btnCancelDelete;
    this.layHeader = layHeader;
    this.txtDialogTitle = txtDialogTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmDeleteNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmDeleteNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource name ends with an underscore; this reference must stay in step with the
    // layout file's name.
    View root = inflater.inflate(R.layout.dialog_confirm_delete_note_, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmDeleteNoteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves the missing child's id for the error path;
    // the order here sets which id is reported when several are missing.
    missingId: {
      id = R.id.btnAcceptDelete;
      AppCompatButton btnAcceptDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptDelete == null) {
        break missingId;
      }

      id = R.id.btnCancelDelete;
      AppCompatButton btnCancelDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelDelete == null) {
        break missingId;
      }

      id = R.id.layHeader;
      LinearLayoutCompat layHeader = ViewBindings.findChildViewById(rootView, id);
      if (layHeader == null) {
        break missingId;
      }

      id = R.id.txtDialogTitle;
      AppCompatTextView txtDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTitle == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a MaterialCardView; any other root type throws
      // ClassCastException.
      return new DialogConfirmDeleteNoteBinding((MaterialCardView) rootView, btnAcceptDelete,
          btnCancelDelete, layHeader, txtDialogTitle);
    }
    // getResourceName converts the missing id to package:type/name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
