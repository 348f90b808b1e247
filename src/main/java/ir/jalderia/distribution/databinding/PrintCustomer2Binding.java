/*
 * Binds the print_customer_2 layout, a LinearLayout root with four MaterialTextView children, to
 * typed final fields. Both inflate overloads end in bind, and bind can also take a view that is
 * already inflated. bind looks up the children by id in a fixed order. It builds the holder only
 * when every lookup succeeds; otherwise it throws, naming the first id that was not found. The
 * holder is immutable once built, and all it holds are references into the view tree it was given.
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

public final class PrintCustomer2Binding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind passes the same object here and to
   * printCustomer2, so both fields name one view.
   */
  @NonNull
  private final LinearLayout rootView;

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

  private PrintCustomer2Binding(@NonNull LinearLayout rootView,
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
  public static PrintCustomer2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no LayoutParams from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintCustomer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build the root's LayoutParams from
    // that parent, while the addView below does the attaching. If attachToParent is true and
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.print_customer_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintCustomer2Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error names it.
    int id;
    missingId: {
      // The root itself must be a LinearLayout: any other root type throws ClassCastException
      // here, before any child is looked up.
      LinearLayout printCustomer2 = (LinearLayout) rootView;

      id = R.id.tvMobileParty;
      // findChildViewById searches below rootView and returns null when no view carries the id. A
      // view with the id but of another class fails with ClassCastException on assignment, not
      // with the missing-view error.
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

      return new PrintCustomer2Binding((LinearLayout) rootView, printCustomer2, tvMobileParty,
          tvNameParty, tvRemainParty, tvRemainPartyWithinFactor);
    }
    // id still holds the last id tried. For example, if tvMobileParty is found but tvNameParty is
    // not, the break comes right after id was set to R.id.tvNameParty, so the message names that
    // entry. getResourceName gives it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
