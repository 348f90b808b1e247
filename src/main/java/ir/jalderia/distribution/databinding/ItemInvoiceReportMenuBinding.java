/*
 * Binds the item_invoice_report_menu layout, a LinearLayoutCompat root with three
 * LinearLayoutCompat children. inflate passes the new root to bind. bind resolves the three ids in
 * order and throws naming the first one absent, or otherwise returns an instance whose fields are
 * all non-null.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class ItemInvoiceReportMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat btnPrint;

  @NonNull
  public final LinearLayoutCompat btnSettle;

  @NonNull
  public final LinearLayoutCompat btnShowInvoiceDetails;

  private ItemInvoiceReportMenuBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat btnPrint, @NonNull LinearLayoutCompat btnSettle,
      @NonNull LinearLayoutCompat btnShowInvoiceDetails) {
    this.rootView = rootView;
    this.btnPrint = btnPrint;
    this.btnSettle = btnSettle;
    this.btnShowInvoiceDetails = btnShowInvoiceDetails;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoiceReportMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceReportMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, parent only supplies layout params. The root is attached by
    // addView afterwards, and a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.item_invoice_report_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceReportMenuBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups share id, so the throw after this block reports the first one that failed.
    // If btnSettle and btnShowInvoiceDetails are both absent, btnSettle is named.
    missingId: {
      id = R.id.btnPrint;
      LinearLayoutCompat btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.btnSettle;
      LinearLayoutCompat btnSettle = ViewBindings.findChildViewById(rootView, id);
      if (btnSettle == null) {
        break missingId;
      }

      id = R.id.btnShowInvoiceDetails;
      LinearLayoutCompat btnShowInvoiceDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnShowInvoiceDetails == null) {
        break missingId;
      }

      // All three children have the same class as the root, so the constructor order of print,
      // settle and details must be kept by hand, because the compiler would not catch a swap. The
      // root cast throws ClassCastException if the root is not a LinearLayoutCompat.
      return new ItemInvoiceReportMenuBinding((LinearLayoutCompat) rootView, btnPrint, btnSettle,
          btnShowInvoiceDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
