/*
 * Binds the base dialog layout: a CardView root containing a header row with an icon and a title
 * text view, plus a FrameLayout named content. bind finds these four children by ID in a fixed
 * order. If any lookup fails, it throws an exception naming the first absent one. Fields are
 * final, so each instance stays tied to the one view tree it was bound from.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class BaseDialogDistBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Exposed as a FrameLayout container rather than a leaf view; it is looked up first, so a layout
   * missing it reports content even if other views are also absent.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final AppCompatImageView imgDialogIcon;

  @NonNull
  public final LinearLayoutCompat layHeader;

  @NonNull
  public final AppCompatTextView txtDialogTitle;

  private BaseDialogDistBinding(@NonNull CardView rootView, @NonNull FrameLayout content,
      @NonNull AppCompatImageView imgDialogIcon, @NonNull LinearLayoutCompat layHeader,
      @NonNull AppCompatTextView txtDialogTitle) {
    this.rootView = rootView;
    this.content = content;
    this.imgDialogIcon = imgDialogIcon;
    this.layHeader = layHeader;
    this.txtDialogTitle = txtDialogTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogDistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogDistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only lets the root's layout parameters be resolved;
    // attaching happens below, so the returned view is the dialog card itself.
    View root = inflater.inflate(R.layout.base_dialog_dist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogDistBinding bind(@NonNull View rootView) {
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

      return new BaseDialogDistBinding((CardView) rootView, content, imgDialogIcon, layHeader,
          txtDialogTitle);
    }
    // id names the lookup that broke out; for instance, a layout with content and imgDialogIcon
    // but no layHeader reports the layHeader resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
