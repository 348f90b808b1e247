/*
 * Binds the print_header_5 layout, a LinearLayout root holding an AppCompatImageView and four
 * MaterialTextView children, to typed final fields. It has the same field set and lookup order as
 * the print_header_2 binding. Both inflate overloads end in bind, which looks up logo and
 * logoText, casts the root, then looks up the three remaining text views. It builds the immutable
 * holder only when every step succeeds; otherwise it throws, naming the first missing id.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ir.jalderia.distribution.R;

public final class PrintHeader5Binding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind stores the same object in printHeader5.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final MaterialTextView logoText;

  @NonNull
  public final LinearLayout printHeader5;

  @NonNull
  public final MaterialTextView tvCompanyNameHeader;

  @NonNull
  public final MaterialTextView tvDateHeader;

  @NonNull
  public final MaterialTextView tvInvoiceNumberHeader;

  private PrintHeader5Binding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView logo,
      @NonNull MaterialTextView logoText, @NonNull LinearLayout printHeader5,
      @NonNull MaterialTextView tvCompanyNameHeader, @NonNull MaterialTextView tvDateHeader,
      @NonNull MaterialTextView tvInvoiceNumberHeader) {
    this.rootView = rootView;
    this.logo = logo;
    this.logoText = logoText;
    this.printHeader5 = printHeader5;
    this.tvCompanyNameHeader = tvCompanyNameHeader;
    this.tvDateHeader = tvDateHeader;
    this.tvInvoiceNumberHeader = tvInvoiceNumberHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintHeader5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintHeader5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root, and the addView below attaches it.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.print_header_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintHeader5Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error names it.
    int id;
    missingId: {
      id = R.id.logo;
      // Returns null when no view below rootView has this id. A view with the id but of another
      // class fails with ClassCastException on assignment rather than the missing-view error.
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logoText;
      MaterialTextView logoText = ViewBindings.findChildViewById(rootView, id);
      if (logoText == null) {
        break missingId;
      }

      // The cast follows the logo lookups. So a root that is not a LinearLayout and lacks logo
      // fails with the missing-view error for logo, not ClassCastException.
      LinearLayout printHeader5 = (LinearLayout) rootView;

      id = R.id.tvCompanyNameHeader;
      MaterialTextView tvCompanyNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyNameHeader == null) {
        break missingId;
      }

      id = R.id.tvDateHeader;
      MaterialTextView tvDateHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDateHeader == null) {
        break missingId;
      }

      id = R.id.tvInvoiceNumberHeader;
      MaterialTextView tvInvoiceNumberHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceNumberHeader == null) {
        break missingId;
      }

      return new PrintHeader5Binding((LinearLayout) rootView, logo, logoText, printHeader5,
          tvCompanyNameHeader, tvDateHeader, tvInvoiceNumberHeader);
    }
    // id is the last id assigned before the break. For example, with everything present except
    // tvInvoiceNumberHeader, the message names R.id.tvInvoiceNumberHeader; if logo is absent,
    // nothing after it is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
