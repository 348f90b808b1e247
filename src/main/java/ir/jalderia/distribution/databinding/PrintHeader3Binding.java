/*
 * Binds the print_header_3 layout, a LinearLayout root with three MaterialTextView children, to
 * typed final fields. Both inflate overloads end in bind. bind casts the root, then looks up the
 * three children in a fixed order. It builds the immutable holder only when all are found;
 * otherwise it throws, naming the first missing id.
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

public final class PrintHeader3Binding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind stores the same object in printHeader3.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout printHeader3;

  @NonNull
  public final MaterialTextView tvCompanyNameHeader;

  @NonNull
  public final MaterialTextView tvDateHeader;

  @NonNull
  public final MaterialTextView tvInvoiceType;

  private PrintHeader3Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout printHeader3,
      @NonNull MaterialTextView tvCompanyNameHeader, @NonNull MaterialTextView tvDateHeader,
      @NonNull MaterialTextView tvInvoiceType) {
    this.rootView = rootView;
    this.printHeader3 = printHeader3;
    this.tvCompanyNameHeader = tvCompanyNameHeader;
    this.tvDateHeader = tvDateHeader;
    this.tvInvoiceType = tvInvoiceType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintHeader3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintHeader3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater set the root's LayoutParams, and the addView below attaches it.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.print_header_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintHeader3Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error names it.
    int id;
    missingId: {
      // The root must be a LinearLayout; any other type throws ClassCastException here, before any
      // lookup.
      LinearLayout printHeader3 = (LinearLayout) rootView;

      id = R.id.tvCompanyNameHeader;
      // Returns null when no view below rootView has this id. A child with the id but of a
      // different class fails with ClassCastException on assignment.
      MaterialTextView tvCompanyNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyNameHeader == null) {
        break missingId;
      }

      id = R.id.tvDateHeader;
      MaterialTextView tvDateHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDateHeader == null) {
        break missingId;
      }

      id = R.id.tvInvoiceType;
      MaterialTextView tvInvoiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceType == null) {
        break missingId;
      }

      return new PrintHeader3Binding((LinearLayout) rootView, printHeader3, tvCompanyNameHeader,
          tvDateHeader, tvInvoiceType);
    }
    // id holds the id that failed. For example, with tvCompanyNameHeader found and tvDateHeader
    // missing, the message names R.id.tvDateHeader, and tvInvoiceType is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
