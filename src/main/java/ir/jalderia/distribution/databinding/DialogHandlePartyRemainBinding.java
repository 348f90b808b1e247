/*
 * Binds the dialog_handle_party_remain layout to a LinearLayout root holding an info text view and
 * an included ok/cancel section. Unlike the plain view fields elsewhere, that section is stored as
 * its own nested OkCancelLayoutBinding. bind finds the included section's root, binds it, then
 * finds tvInfo, and throws if either root lookup fails. Callers reach the ok/cancel views through
 * creditOkCancel rather than directly.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class DialogHandlePartyRemainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a whole nested binding rather than a single view, so its buttons or texts are reached as
   * creditOkCancel's own fields.
   */
  @NonNull
  public final OkCancelLayoutBinding creditOkCancel;

  @NonNull
  public final AppCompatTextView tvInfo;

  private DialogHandlePartyRemainBinding(@NonNull LinearLayout rootView,
      @NonNull OkCancelLayoutBinding creditOkCancel, @NonNull AppCompatTextView tvInfo) {
    this.rootView = rootView;
    this.creditOkCancel = creditOkCancel;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHandlePartyRemainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHandlePartyRemainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_handle_party_remain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHandlePartyRemainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.creditOkCancel;
      // Looked up as a plain View because it is the included layout's root, whose concrete type is
      // left to OkCancelLayoutBinding.bind.
      View creditOkCancel = ViewBindings.findChildViewById(rootView, id);
      if (creditOkCancel == null) {
        break missingId;
      }
      // Any exception from the nested bind is not caught here, so it leaves this method before
      // tvInfo is ever looked up.
      OkCancelLayoutBinding binding_creditOkCancel = OkCancelLayoutBinding.bind(creditOkCancel);

      id = R.id.tvInfo;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; the nested binding object, not its
      // view, is what gets stored.
      return new DialogHandlePartyRemainBinding((LinearLayout) rootView, binding_creditOkCancel,
          tvInfo);
    }
    // Covers only the two lookups here; a missing view inside the included section is reported by
    // the nested bind, if at all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
