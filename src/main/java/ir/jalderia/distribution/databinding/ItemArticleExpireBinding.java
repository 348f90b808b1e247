/*
 * Binds the item_article_expire layout, rooted at a LinearLayoutCompat, to its left and right
 * LinearLayout columns and their TextView titles. Both inflate methods inflate the layout and
 * finish in bind, which also accepts a view inflated elsewhere. bind looks up the four children by
 * id in this order: left column, left title, right column, right title. It builds the binding only
 * when all four are present; otherwise it throws NullPointerException with the resource name of
 * the first missing id.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class ItemArticleExpireBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout leftColumn;

  @NonNull
  public final TextView leftTitle;

  @NonNull
  public final LinearLayout rightColumn;

  @NonNull
  public final TextView rightTitle;

  private ItemArticleExpireBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout leftColumn, @NonNull TextView leftTitle,
      @NonNull LinearLayout rightColumn, @NonNull TextView rightTitle) {
    this.rootView = rootView;
    this.leftColumn = leftColumn;
    this.leftTitle = leftTitle;
    this.rightColumn = rightColumn;
    this.rightTitle = rightTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleExpireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleExpireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_article_expire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleExpireBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    // Any break out of this labeled block skips the return and falls through to the throw below,
    // so the lookups after the first missing view never run.
    missingId: {
      id = R.id.leftColumn;
      LinearLayout leftColumn = ViewBindings.findChildViewById(rootView, id);
      if (leftColumn == null) {
        break missingId;
      }

      id = R.id.leftTitle;
      TextView leftTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftTitle == null) {
        break missingId;
      }

      id = R.id.rightColumn;
      LinearLayout rightColumn = ViewBindings.findChildViewById(rootView, id);
      if (rightColumn == null) {
        break missingId;
      }

      id = R.id.rightTitle;
      TextView rightTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayoutCompat, even when all four
      // children were found.
      return new ItemArticleExpireBinding((LinearLayoutCompat) rootView, leftColumn, leftTitle,
          rightColumn, rightTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
