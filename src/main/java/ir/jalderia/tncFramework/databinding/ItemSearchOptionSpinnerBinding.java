/*
 * Wraps the search option spinner item layout, a LinearLayout root holding one HTextView title,
 * and exposes that title as a typed field. Both inflate overloads read the layout and pass its
 * root to bind. bind finds the title by id and builds the holder, or throws a NullPointerException
 * naming the id when the title is absent.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.component.HTextView;

@SuppressWarnings("all")
public final class ItemSearchOptionSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HTextView txtTitle;

  private ItemSearchOptionSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull HTextView txtTitle) {
    this.rootView = rootView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchOptionSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchOptionSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params. Attaching is done
    // separately below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_option_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchOptionSpinnerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.txt_title;
      HTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemSearchOptionSpinnerBinding((LinearLayout) rootView, txtTitle);
    }
    // Here id still holds R.id.txt_title, the only lookup made, so the message ends with
    // id/txt_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
