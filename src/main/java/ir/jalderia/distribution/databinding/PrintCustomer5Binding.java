/*
 * Binds the print_customer_5 layout to the same five references as the print_customer_2 binding: a
 * LinearLayout root and four MaterialTextView children. Both inflate overloads end in bind, which
 * looks up the four children in a fixed order. It builds the immutable holder only when all four
 * are found; otherwise it throws, naming the first missing id.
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

public final class PrintCustomer5Binding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind stores the same object in printCustomer2.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite its name, this field holds the root of print_customer_5, the same view as rootView.
   */
  @NonNull
  public final LinearLayout printCustomer2;

  @NonNull
  public final MaterialTextView tvMobileParty;

  @NonNull
  public final MaterialTextView tvNameParty;

  @NonNull
  public final MaterialTextView tvRemainParty;

  @NonNull
  public final MaterialTextView tvRemainPartyWithinFactor;

  private PrintCustomer5Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout printCustomer2, @NonNull MaterialTextView tvMobileParty,
      @NonNull MaterialTextView tvNameParty, @NonNull MaterialTextView tvRemainParty,
      @NonNull MaterialTextView tvRemainPartyWithinFactor) {
    this.rootView = rootView;
    this.printCustomer2 = printCustomer2;
    this.tvMobileParty = tvMobileParty;
    this.tvNameParty = tvNameParty;
    this.tvRemainParty = tvRemainParty;
    this.tvRemainPartyWithinFactor = tvRemainPartyWithinFactor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintCustomer5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintCustomer5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater give the root LayoutParams, and the addView below attaches it.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.print_customer_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintCustomer5Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error names it.
    int id;
    missingId: {
      // The root must be a LinearLayout; otherwise ClassCastException is thrown here, before any
      // child lookup.
      LinearLayout printCustomer2 = (LinearLayout) rootView;

      id = R.id.tvMobileParty;
      // findChildViewById returns null when no view below rootView has the id. A view with the id
      // but of another class fails with ClassCastException on assignment instead.
      MaterialTextView tvMobileParty = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileParty == null) {
        break missingId;
      }

      id = R.id.tvNameParty;
      MaterialTextView tvNameParty = ViewBindings.findChildViewById(rootView, id);
      if (tvNameParty == null) {
        break missingId;
      }

      id = R.id.tvRemainParty;
      MaterialTextView tvRemainParty = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainParty == null) {
        break missingId;
      }

      id = R.id.tvRemainPartyWithinFactor;
      MaterialTextView tvRemainPartyWithinFactor = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainPartyWithinFactor == null) {
        break missingId;
      }

      return new PrintCustomer5Binding((LinearLayout) rootView, printCustomer2, tvMobileParty,
          tvNameParty, tvRemainParty, tvRemainPartyWithinFactor);
    }
    // id still holds the last id tried. For example, if the first three children are found and
    // tvRemainPartyWithinFactor is not, the message names R.id.tvRemainPartyWithinFactor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
