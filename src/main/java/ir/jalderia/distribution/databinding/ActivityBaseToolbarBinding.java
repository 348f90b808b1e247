/*
 * Binds the activity__base_toolbar layout: a LinearLayout root holding a content frame and an
 * included toolbar. The toolbar's views are wrapped in a nested PartialToolbarBinding. bind finds
 * both children, binds the include through PartialToolbarBinding.bind, and otherwise throws naming
 * the first missing id.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class ActivityBaseToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout content;

  /**
   * A nested binding for the included toolbar rather than a plain view; its root is the view found
   * under R.id.toolbarContent.
   */
  @NonNull
  public final PartialToolbarBinding toolbarContent;

  private ActivityBaseToolbarBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout content,
      @NonNull PartialToolbarBinding toolbarContent) {
    this.rootView = rootView;
    this.content = content;
    this.toolbarContent = toolbarContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity__base_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.toolbarContent;
      // Looked up as a plain View, because only its presence is checked here. Any checks on the
      // toolbar's inner views belong to PartialToolbarBinding.bind, not to this method's error
      // path.
      View toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }
      // Runs only after content was found. If toolbarContent were missing, the labeled break would
      // report its id before the nested bind is attempted.
      PartialToolbarBinding binding_toolbarContent = PartialToolbarBinding.bind(toolbarContent);

      return new ActivityBaseToolbarBinding((LinearLayout) rootView, content,
          binding_toolbarContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
