/*
 * Binds the print_header_2 layout, a LinearLayout root holding an AppCompatImageView and four
 * MaterialTextView children, to typed final fields. Both inflate overloads end in bind. bind looks
 * up logo and logoText, then casts the root, then looks up the three remaining text views. It
 * builds the immutable holder only if every step succeeds; otherwise it throws, naming the first
 * missing id.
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

public final class PrintHeader2Binding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind stores the same object in printHeader2.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final MaterialTextView logoText;

  @NonNull
  public final LinearLayout printHeader2;

  @NonNull
  public final MaterialTextView tvCompanyNameHeader;

  @NonNull
  public final MaterialTextView tvDateHeader;

  @NonNull
  public final MaterialTextView tvInvoiceNumberHeader;

  private PrintHeader2Binding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView logo,
      @NonNull MaterialTextView logoText, @NonNull LinearLayout printHeader2,
      @NonNull MaterialTextView tvCompanyNameHeader, @NonNull MaterialTextView tvDateHeader,
      @NonNull MaterialTextView tvInvoiceNumberHeader) {
    this.rootView = rootView;
    this.logo = logo;
    this.logoText = logoText;
    this.printHeader2 = printHeader2;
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
  public static PrintHeader2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintHeader2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root, and the addView below attaches it.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.print_header_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintHeader2Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error names it.
    int id;
    missingId: {
      id = R.id.logo;
      // findChildViewById returns null when no view below rootView has the id. A view with the id
      // but of another class fails with ClassCastException on assignment instead.
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logoText;
      MaterialTextView logoText = ViewBindings.findChildViewById(rootView, id);
      if (logoText == null) {
        break missingId;
      }

      // The cast comes after the logo lookups. So on a root that is not a LinearLayout and has no
      // logo, the missing-view error for logo is thrown, not ClassCastException.
      LinearLayout printHeader2 = (LinearLayout) rootView;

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

      return new PrintHeader2Binding((LinearLayout) rootView, logo, logoText, printHeader2,
          tvCompanyNameHeader, tvDateHeader, tvInvoiceNumberHeader);
    }
    // id is the last id assigned before the break. For example, with logo, logoText and
    // tvCompanyNameHeader present but tvDateHeader absent, the message names R.id.tvDateHeader,
    // and tvInvoiceNumberHeader is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
