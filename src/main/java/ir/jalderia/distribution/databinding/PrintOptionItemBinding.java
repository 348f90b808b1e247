/*
 * Binds the print_option_item layout, a ConstraintLayout holding a TEditText and a check box, to
 * typed fields. Both inflate overloads end in bind, which finds the two children by id in a fixed
 * order. bind throws on the first one it cannot find and otherwise returns a binding whose fields
 * are non-null.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText;

public final class PrintOptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TEditText numberSize;

  @NonNull
  public final AppCompatCheckBox rowCheckBox;

  /**
   * Private, so instances come only from bind after both children are found.
   */
  private PrintOptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TEditText numberSize, @NonNull AppCompatCheckBox rowCheckBox) {
    this.rootView = rootView;
    this.numberSize = numberSize;
    this.rowCheckBox = rowCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated ConstraintLayout rather than the
    // parent; with attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.print_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintOptionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // numberSize is checked before rowCheckBox, so if both are missing the message names
    // numberSize.
    missingId: {
      id = R.id.numberSize;
      TEditText numberSize = ViewBindings.findChildViewById(rootView, id);
      if (numberSize == null) {
        break missingId;
      }

      id = R.id.rowCheckBox;
      AppCompatCheckBox rowCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rowCheckBox == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a root of another ViewGroup type that
      // holds both children fails with ClassCastException.
      return new PrintOptionItemBinding((ConstraintLayout) rootView, numberSize, rowCheckBox);
    }
    // id still holds the failed lookup, and getResourceName turns it into the package:id/name form
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
