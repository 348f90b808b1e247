/*
 * Holds typed references to the three text views of the activity_select_invoice_report layout,
 * whose root must be a LinearLayoutCompat. inflate builds the tree and passes its root to bind,
 * which looks up the three ids in order and either returns a fully set instance or throws naming
 * the first missing view.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class ActivitySelectInvoiceReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnDetailInvoices;

  @NonNull
  public final AppCompatTextView btnSelectAllInvoice;

  @NonNull
  public final AppCompatTextView btnUnSettleSelectAllInvoice;

  /**
   * Private, so only bind creates instances; the three parameters share one type, so their order
   * must match the call in bind.
   */
  private ActivitySelectInvoiceReportBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnDetailInvoices,
      @NonNull AppCompatTextView btnSelectAllInvoice,
      @NonNull AppCompatTextView btnUnSettleSelectAllInvoice) {
    this.rootView = rootView;
    this.btnDetailInvoices = btnDetailInvoices;
    this.btnSelectAllInvoice = btnSelectAllInvoice;
    this.btnUnSettleSelectAllInvoice = btnUnSettleSelectAllInvoice;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectInvoiceReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectInvoiceReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back rather than the parent, which bind
    // then searches; a given parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_select_invoice_report, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectInvoiceReportBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding the missing view's id; the return runs only
    // when all three views were found.
    missingId: {
      id = R.id.btnDetailInvoices;
      AppCompatTextView btnDetailInvoices = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailInvoices == null) {
        break missingId;
      }

      id = R.id.btnSelectAllInvoice;
      AppCompatTextView btnSelectAllInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAllInvoice == null) {
        break missingId;
      }

      id = R.id.btnUnSettleSelectAllInvoice;
      AppCompatTextView btnUnSettleSelectAllInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnUnSettleSelectAllInvoice == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat happens only after every lookup succeeds, so a root of
      // another type fails here with ClassCastException.
      return new ActivitySelectInvoiceReportBinding((LinearLayoutCompat) rootView,
          btnDetailInvoices, btnSelectAllInvoice, btnUnSettleSelectAllInvoice);
    }
    // getResourceName gives the full resource name of the id, so the message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
