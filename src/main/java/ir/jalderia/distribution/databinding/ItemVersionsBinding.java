/*
 * Holds direct references to the four required views of the item_versions layout under its
 * LinearLayout root: three text views and a nested LinearLayout. inflate builds the tree from
 * resources and hands it to bind. bind looks up each child by id in a fixed order and returns a
 * filled holder, or throws with the name of the first id it could not find.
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

public final class ItemVersionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView appCompatTextView;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvVersion;

  @NonNull
  public final LinearLayout versionContainer;

  private ItemVersionsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvVersion, @NonNull LinearLayout versionContainer) {
    this.rootView = rootView;
    this.appCompatTextView = appCompatTextView;
    this.tvDate = tvDate;
    this.tvVersion = tvVersion;
    this.versionContainer = versionContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVersionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVersionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout params. The view is added
    // by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_versions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVersionsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path that carries the
    // failing id. If several ids are missing, only the first one checked is reported. For example,
    // with both tvDate and versionContainer absent, the message names tvDate.
    missingId: {
      AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, R.id.appCompatTextView);
      if (appCompatTextView == null) {
        id = R.id.appCompatTextView;
        break missingId;
      }

      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, R.id.tvDate);
      if (tvDate == null) {
        id = R.id.tvDate;
        break missingId;
      }

      AppCompatTextView tvVersion = ViewBindings.findChildViewById(rootView, R.id.tvVersion);
      if (tvVersion == null) {
        id = R.id.tvVersion;
        break missingId;
      }

      LinearLayout versionContainer = ViewBindings.findChildViewById(rootView, R.id.versionContainer);
      if (versionContainer == null) {
        id = R.id.versionContainer;
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a LinearLayout therefore fails
      // here with a ClassCastException, even when all four children were found.
      return new ItemVersionsBinding((LinearLayout) rootView, appCompatTextView, tvDate, tvVersion,
          versionContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
