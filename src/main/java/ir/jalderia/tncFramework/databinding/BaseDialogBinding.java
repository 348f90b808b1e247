/*
 * Binds the base_dialog layout, whose root is a CardView, to typed fields for a FrameLayout named
 * content, an image and a text view. inflate creates the layout without attaching it, attaches it
 * by hand when asked, and then calls bind. bind requires all three children and throws
 * NullPointerException naming the first one it cannot find.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.tncFramework.R;

public final class BaseDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A FrameLayout container; bind only checks that it exists and adds nothing to it.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final AppCompatImageView imgDialogIcon;

  @NonNull
  public final AppCompatTextView txtDialogTitle;

  private BaseDialogBinding(@NonNull CardView rootView, @NonNull FrameLayout content,
      @NonNull AppCompatImageView imgDialogIcon, @NonNull AppCompatTextView txtDialogTitle) {
    this.rootView = rootView;
    this.content = content;
    this.imgDialogIcon = imgDialogIcon;
    this.txtDialogTitle = txtDialogTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's CardView root; attaching, if
    // requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.base_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imgDialogIcon;
      AppCompatImageView imgDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogIcon == null) {
        break missingId;
      }

      id = R.id.txtDialogTitle;
      AppCompatTextView txtDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CardView; any other root type throws
      // ClassCastException rather than a missing-view error.
      return new BaseDialogBinding((CardView) rootView, content, imgDialogIcon, txtDialogTitle);
    }
    // Reached only when a lookup breaks out, so the resource name shows which of the three ids was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
