/*
 * Wraps the item_search_group layout: a CardView root holding one TTextView, txtGroupTitle. Both
 * inflate overloads pass the new tree to bind, which either returns a binding holding both views
 * or throws naming the missing title id.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class ItemSearchGroupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TTextView txtGroupTitle;

  private ItemSearchGroupBinding(@NonNull CardView rootView, @NonNull TTextView txtGroupTitle) {
    this.rootView = rootView;
    this.txtGroupTitle = txtGroupTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true then adds the root with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.txtGroupTitle;
      TTextView txtGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupTitle == null) {
        break missingId;
      }

      // A root other than CardView throws ClassCastException here, after the title lookup has
      // passed.
      return new ItemSearchGroupBinding((CardView) rootView, txtGroupTitle);
    }
    // Reached only through the break, so id still holds R.id.txtGroupTitle, the sole required
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
