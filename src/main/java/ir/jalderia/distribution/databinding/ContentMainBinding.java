/*
 * Binds the content_main layout, a FrameLayout root holding ten cards and a guideline, so callers
 * can reach each card as a typed field. The two inflate overloads build the view tree and defer to
 * bind. bind looks up the eleven children by id in field order, stops at the first id with no
 * matching descendant and reports that id's resource name in a NullPointerException. The private
 * constructor runs only after all lookups succeed, so a returned binding has no null field.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvCatalog;

  @NonNull
  public final CardView cvChangeInformation;

  @NonNull
  public final CardView cvCustomers;

  @NonNull
  public final CardView cvDailySchedule;

  @NonNull
  public final CardView cvFinancialDepartment;

  @NonNull
  public final CardView cvInvoice;

  @NonNull
  public final CardView cvOrders;

  @NonNull
  public final CardView cvReceivedGoods;

  @NonNull
  public final CardView cvRecordVisit;

  @NonNull
  public final CardView cvVisitorReport;

  /**
   * A Guideline is an invisible ConstraintLayout helper view. It is still looked up like the
   * cards, so it must keep its id in the layout or bind fails.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Private. bind is its only caller and passes references it has already checked for null.
   */
  private ContentMainBinding(@NonNull FrameLayout rootView, @NonNull CardView cvCatalog,
      @NonNull CardView cvChangeInformation, @NonNull CardView cvCustomers,
      @NonNull CardView cvDailySchedule, @NonNull CardView cvFinancialDepartment,
      @NonNull CardView cvInvoice, @NonNull CardView cvOrders, @NonNull CardView cvReceivedGoods,
      @NonNull CardView cvRecordVisit, @NonNull CardView cvVisitorReport,
      @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.cvCatalog = cvCatalog;
    this.cvChangeInformation = cvChangeInformation;
    this.cvCustomers = cvCustomers;
    this.cvDailySchedule = cvDailySchedule;
    this.cvFinancialDepartment = cvFinancialDepartment;
    this.cvInvoice = cvInvoice;
    this.cvOrders = cvOrders;
    this.cvReceivedGoods = cvReceivedGoods;
    this.cvRecordVisit = cvRecordVisit;
    this.cvVisitorReport = cvVisitorReport;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's XML layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_main, parent, false);
    // With attachToParent true and a null parent, this addView fails before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the failure path can name the id that was last tried.
    int id;
    missingId: {
      // Ids mix cv_snake_case and cvCamelCase forms, but each maps to a camelCase field. Renaming
      // an id in the layout changes which R.id constant this line needs.
      id = R.id.cv_catalog;
      CardView cvCatalog = ViewBindings.findChildViewById(rootView, id);
      if (cvCatalog == null) {
        break missingId;
      }

      id = R.id.cvChangeInformation;
      CardView cvChangeInformation = ViewBindings.findChildViewById(rootView, id);
      if (cvChangeInformation == null) {
        break missingId;
      }

      id = R.id.cv_customers;
      CardView cvCustomers = ViewBindings.findChildViewById(rootView, id);
      if (cvCustomers == null) {
        break missingId;
      }

      id = R.id.cvDailySchedule;
      CardView cvDailySchedule = ViewBindings.findChildViewById(rootView, id);
      if (cvDailySchedule == null) {
        break missingId;
      }

      id = R.id.cv_financial_department;
      CardView cvFinancialDepartment = ViewBindings.findChildViewById(rootView, id);
      if (cvFinancialDepartment == null) {
        break missingId;
      }

      id = R.id.cv_invoice;
      CardView cvInvoice = ViewBindings.findChildViewById(rootView, id);
      if (cvInvoice == null) {
        break missingId;
      }

      id = R.id.cv_orders;
      CardView cvOrders = ViewBindings.findChildViewById(rootView, id);
      if (cvOrders == null) {
        break missingId;
      }

      id = R.id.cv_received_goods;
      CardView cvReceivedGoods = ViewBindings.findChildViewById(rootView, id);
      if (cvReceivedGoods == null) {
        break missingId;
      }

      id = R.id.cvRecordVisit;
      CardView cvRecordVisit = ViewBindings.findChildViewById(rootView, id);
      if (cvRecordVisit == null) {
        break missingId;
      }

      id = R.id.cvVisitorReport;
      CardView cvVisitorReport = ViewBindings.findChildViewById(rootView, id);
      if (cvVisitorReport == null) {
        break missingId;
      }

      id = R.id.guideline;
      // findChildViewById returns a generic type, so a view under this id that is not a Guideline
      // causes ClassCastException here instead of the missing-view message.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The root cast assumes a FrameLayout. Any other root type fails with ClassCastException
      // only after all eleven lookups have passed.
      return new ContentMainBinding((FrameLayout) rootView, cvCatalog, cvChangeInformation,
          cvCustomers, cvDailySchedule, cvFinancialDepartment, cvInvoice, cvOrders,
          cvReceivedGoods, cvRecordVisit, cvVisitorReport, guideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
