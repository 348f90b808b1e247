/*
 * Binds the print_header_4 layout, a LinearLayout root with two MaterialTextView children, to
 * typed final fields. Both inflate overloads end in bind. bind casts the root, looks up
 * tvDateHeader and then tvInvoiceNumberHeader, and either returns the immutable holder or throws,
 * naming the first id not found.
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

public final class PrintHeader4Binding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the same object as printHeader4.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout printHeader4;

  @NonNull
  public final MaterialTextView tvDateHeader;

  @NonNull
  public final MaterialTextView tvInvoiceNumberHeader;

  private PrintHeader4Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout printHeader4,
      @NonNull MaterialTextView tvDateHeader, @NonNull MaterialTextView tvInvoiceNumberHeader) {
    this.rootView = rootView;
    this.printHeader4 = printHeader4;
    this.tvDateHeader = tvDateHeader;
    this.tvInvoiceNumberHeader = tvInvoiceNumberHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintHeader4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintHeader4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams, and the addView below attaches the root. attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.print_header_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintHeader4Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error names it.
    int id;
    missingId: {
      // The cast runs first, so a root that is not a LinearLayout throws ClassCastException
      // whether or not the children exist.
      LinearLayout printHeader4 = (LinearLayout) rootView;

      id = R.id.tvDateHeader;
      // findChildViewById returns null when the id is absent below rootView. A child of another
      // class with the id throws ClassCastException on assignment instead.
      MaterialTextView tvDateHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvDateHeader == null) {
        break missingId;
      }

      id = R.id.tvInvoiceNumberHeader;
      MaterialTextView tvInvoiceNumberHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceNumberHeader == null) {
        break missingId;
      }

      return new PrintHeader4Binding((LinearLayout) rootView, printHeader4, tvDateHeader,
          tvInvoiceNumberHeader);
    }
    // id is the id being looked up when the break happened. For example, if tvDateHeader is found
    // and tvInvoiceNumberHeader is not, the message names R.id.tvInvoiceNumberHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
