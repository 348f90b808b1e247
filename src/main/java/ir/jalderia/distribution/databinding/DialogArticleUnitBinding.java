/*
 * Binds the dialog_article_unit layout, whose root is a plain LinearLayout, to two TTextView
 * buttons and a RecyclerView. inflate produces the tree and passes it to bind. bind finds the
 * three children by id, or throws a NullPointerException naming the first one missing.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class DialogArticleUnitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TTextView btnCancel;

  @NonNull
  public final TTextView btnSelect;

  @NonNull
  public final RecyclerView rcvUnitList;

  /**
   * Private; only bind creates instances, after all three children were found.
   */
  private DialogArticleUnitBinding(@NonNull LinearLayout rootView, @NonNull TTextView btnCancel,
      @NonNull TTextView btnSelect, @NonNull RecyclerView rcvUnitList) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSelect = btnSelect;
    this.rcvUnitList = rcvUnitList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogArticleUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogArticleUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives the layout root; a supplied parent only informs layout
    // params.
    View root = inflater.inflate(R.layout.dialog_article_unit, parent, false);
    // A true flag needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogArticleUnitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so a null result exits with id naming the missing view,
    // in the order btnCancel, btnSelect, rcvUnitList.
    missingId: {
      id = R.id.btnCancel;
      TTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      TTextView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.rcvUnitList;
      RecyclerView rcvUnitList = ViewBindings.findChildViewById(rootView, id);
      if (rcvUnitList == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, not a LinearLayoutCompat as in the
      // other dialogs.
      return new DialogArticleUnitBinding((LinearLayout) rootView, btnCancel, btnSelect,
          rcvUnitList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
