/*
 * Binds the print_customer_3 layout, a LinearLayout root with two MaterialTextView children, to
 * typed final fields. Both inflate overloads finish in bind. bind looks up tvMobileParty and then
 * tvNameParty, and builds the immutable holder only when both are present; otherwise it throws,
 * naming the first id it could not find.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ir.jalderia.distribution.R;

public final class PrintCustomer3Binding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the same object stored in printCustomer3.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout printCustomer3;

  @NonNull
  public final MaterialTextView tvMobileParty;

  @NonNull
  public final MaterialTextView tvNameParty;

  private PrintCustomer3Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout printCustomer3, @NonNull MaterialTextView tvMobileParty,
      @NonNull MaterialTextView tvNameParty) {
    this.rootView = rootView;
    this.printCustomer3 = printCustomer3;
    this.tvMobileParty = tvMobileParty;
    this.tvNameParty = tvNameParty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintCustomer3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintCustomer3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams from it, and attaching is left to
    // the addView below. attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.print_customer_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintCustomer3Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error names it.
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before either lookup
      // runs.
      LinearLayout printCustomer3 = (LinearLayout) rootView;

      id = R.id.tvMobileParty;
      MaterialTextView tvMobileParty = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileParty == null) {
        break missingId;
      }

      id = R.id.tvNameParty;
      MaterialTextView tvNameParty = ViewBindings.findChildViewById(rootView, id);
      if (tvNameParty == null) {
        break missingId;
      }

      // At this point both lookups returned non-null, which keeps the @NonNull promise on every
      // field.
      return new PrintCustomer3Binding((LinearLayout) rootView, printCustomer3, tvMobileParty,
          tvNameParty);
    }
    // id is whichever id was set last before the break. For example, with tvMobileParty present
    // and tvNameParty absent, it is R.id.tvNameParty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
