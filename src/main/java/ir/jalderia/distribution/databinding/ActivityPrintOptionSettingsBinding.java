/*
 * Binds the activity_print_option_settings layout to four view fields: an AppCompatButton, a
 * TTextView, a FrameLayout and a LinearLayout. inflate inflates the layout and passes its root to
 * bind, which requires all four views and a LinearLayout root.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class ActivityPrintOptionSettingsBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the view it receives to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSaveColSize;

  @NonNull
  public final TTextView lblSize;

  @NonNull
  public final FrameLayout previewLayout;

  @NonNull
  public final LinearLayout viewContainer;

  private ActivityPrintOptionSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSaveColSize, @NonNull TTextView lblSize,
      @NonNull FrameLayout previewLayout, @NonNull LinearLayout viewContainer) {
    this.rootView = rootView;
    this.btnSaveColSize = btnSaveColSize;
    this.lblSize = lblSize;
    this.previewLayout = previewLayout;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrintOptionSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintOptionSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps the layout root, not the parent, as the
    // view given to bind.
    View root = inflater.inflate(R.layout.activity_print_option_settings, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintOptionSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The first lookup that returns null breaks out with id still set to that view's id, so
      // later views are not searched.
      id = R.id.btnSaveColSize;
      AppCompatButton btnSaveColSize = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveColSize == null) {
        break missingId;
      }

      id = R.id.lblSize;
      TTextView lblSize = ViewBindings.findChildViewById(rootView, id);
      if (lblSize == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      FrameLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.viewContainer;
      LinearLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // Needs all four views found and a LinearLayout root; any other root type throws
      // ClassCastException here.
      return new ActivityPrintOptionSettingsBinding((LinearLayout) rootView, btnSaveColSize, lblSize,
          previewLayout, viewContainer);
    }
    // Converts the leftover id into its resource name for the NullPointerException message, for
    // example naming viewContainer if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
