/*
 * Inflates the dialog_update layout, whose root is a LinearLayoutCompat, and gives typed
 * references to its five child views. Both inflate overloads call bind after inflating. bind looks
 * each view up in a fixed order and throws a NullPointerException naming the first missing id.
 * Otherwise it casts the root and stores everything in final fields.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView btnAccept;

  @NonNull
  public final CardView btnCancel;

  @NonNull
  public final AppCompatCheckBox cbNotShowAgain;

  @NonNull
  public final AppCompatTextView txtUpdateCancel;

  @NonNull
  public final AppCompatTextView updateDialogDesc;

  private DialogUpdateBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView btnAccept, @NonNull CardView btnCancel,
      @NonNull AppCompatCheckBox cbNotShowAgain, @NonNull AppCompatTextView txtUpdateCancel,
      @NonNull AppCompatTextView updateDialogDesc) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.cbNotShowAgain = cbNotShowAgain;
    this.txtUpdateCancel = txtUpdateCancel;
    this.updateDialogDesc = updateDialogDesc;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be built for the root. attachToRoot is
    // false so that bind gets the root itself; attaching is done by addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnAccept;
      CardView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      CardView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cbNotShowAgain;
      AppCompatCheckBox cbNotShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (cbNotShowAgain == null) {
        break missingId;
      }

      id = R.id.txtUpdateCancel;
      AppCompatTextView txtUpdateCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdateCancel == null) {
        break missingId;
      }

      id = R.id.updateDialogDesc;
      AppCompatTextView updateDialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (updateDialogDesc == null) {
        break missingId;
      }

      // Reached only when all five views exist. A root that is not a LinearLayoutCompat throws a
      // ClassCastException here.
      return new DialogUpdateBinding((LinearLayoutCompat) rootView, btnAccept, btnCancel,
          cbNotShowAgain, txtUpdateCancel, updateDialogDesc);
    }
    // Reached only by a break. It turns the failing id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
