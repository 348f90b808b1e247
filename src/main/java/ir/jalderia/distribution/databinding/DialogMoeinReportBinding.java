/*
 * Holds typed references to the ten views of the dialog_moein_report layout. Both inflate
 * overloads build the layout and hand its root to bind, which looks up each child by ID in a fixed
 * order. The binding is built only if every lookup succeeds; otherwise a NullPointerException
 * names the first missing ID. The root must be a NonFocusingScrollView, and all fields are final
 * once built.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distribution.design.customviews.TSearchView;
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText;
import ir.jalderia.distributionrestaurantlibrary.utils.NonFocusingScrollView;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot().
 */
public final class DialogMoeinReportBinding implements ViewBinding {
  /**
   * Typed as NonFocusingScrollView because bind casts the supplied root to that class. It is
   * reached from outside only through getRoot().
   */
  @NonNull
  private final NonFocusingScrollView rootView;

  /**
   * Each public field is filled by the constructor from a non-null lookup result in bind.
   */
  @NonNull
  public final CardView btnCancel;

  @NonNull
  public final CardView btnSeeMoeinReport;

  @NonNull
  public final AppCompatCheckBox chbDiscountDeduction;

  @NonNull
  public final AppCompatCheckBox chbMoeinDetail;

  @NonNull
  public final TEditText fromDate;

  @NonNull
  public final LinearLayoutCompat linearSearch;

  @NonNull
  public final TSearchView lookUpParty;

  @NonNull
  public final AppCompatCheckBox showPreviousRemain;

  @NonNull
  public final TEditText toDate;

  @NonNull
  public final AppCompatTextView txtInvoiceDataFromTitle;

  /**
   * Only bind calls this constructor, and only once all ten views are found.
   */
  private DialogMoeinReportBinding(@NonNull NonFocusingScrollView rootView,
      @NonNull CardView btnCancel, @NonNull CardView btnSeeMoeinReport,
      @NonNull AppCompatCheckBox chbDiscountDeduction, @NonNull AppCompatCheckBox chbMoeinDetail,
      @NonNull TEditText fromDate, @NonNull LinearLayoutCompat linearSearch,
      @NonNull TSearchView lookUpParty, @NonNull AppCompatCheckBox showPreviousRemain,
      @NonNull TEditText toDate, @NonNull AppCompatTextView txtInvoiceDataFromTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSeeMoeinReport = btnSeeMoeinReport;
    this.chbDiscountDeduction = chbDiscountDeduction;
    this.chbMoeinDetail = chbMoeinDetail;
    this.fromDate = fromDate;
    this.linearSearch = linearSearch;
    this.lookUpParty = lookUpParty;
    this.showPreviousRemain = showPreviousRemain;
    this.toDate = toDate;
    this.txtInvoiceDataFromTitle = txtInvoiceDataFromTitle;
  }

  @Override
  @NonNull
  public NonFocusingScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoeinReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoeinReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself. Attaching
    // separately below keeps bind working on that root instead of on parent.
    View root = inflater.inflate(R.layout.dialog_moein_report, parent, false);
    // When attachToParent is true, a null parent makes addView throw before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoeinReportBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the error path can name whichever view was missing.
    int id;
    // A break jumps past the return to the error path below; only a complete run reaches the
    // constructor call.
    missingId: {
      id = R.id.btnCancel;
      // Lookups stop at the first miss. If btnCancel is absent, the remaining nine IDs are never
      // checked.
      CardView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSeeMoeinReport;
      CardView btnSeeMoeinReport = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeMoeinReport == null) {
        break missingId;
      }

      id = R.id.chbDiscountDeduction;
      AppCompatCheckBox chbDiscountDeduction = ViewBindings.findChildViewById(rootView, id);
      if (chbDiscountDeduction == null) {
        break missingId;
      }

      id = R.id.chbMoeinDetail;
      AppCompatCheckBox chbMoeinDetail = ViewBindings.findChildViewById(rootView, id);
      if (chbMoeinDetail == null) {
        break missingId;
      }

      id = R.id.fromDate;
      TEditText fromDate = ViewBindings.findChildViewById(rootView, id);
      if (fromDate == null) {
        break missingId;
      }

      id = R.id.linearSearch;
      LinearLayoutCompat linearSearch = ViewBindings.findChildViewById(rootView, id);
      if (linearSearch == null) {
        break missingId;
      }

      id = R.id.lookUpParty;
      TSearchView lookUpParty = ViewBindings.findChildViewById(rootView, id);
      if (lookUpParty == null) {
        break missingId;
      }

      id = R.id.showPreviousRemain;
      AppCompatCheckBox showPreviousRemain = ViewBindings.findChildViewById(rootView, id);
      if (showPreviousRemain == null) {
        break missingId;
      }

      id = R.id.toDate;
      TEditText toDate = ViewBindings.findChildViewById(rootView, id);
      if (toDate == null) {
        break missingId;
      }

      id = R.id.txtInvoiceDataFromTitle;
      AppCompatTextView txtInvoiceDataFromTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceDataFromTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a NonFocusingScrollView, even when
      // all children exist.
      return new DialogMoeinReportBinding((NonFocusingScrollView) rootView, btnCancel,
          btnSeeMoeinReport, chbDiscountDeduction, chbMoeinDetail, fromDate, linearSearch,
          lookUpParty, showPreviousRemain, toDate, txtInvoiceDataFromTitle);
    }
    // The integer ID is turned into its full resource name, such as
    // "ir.jalderia.distribution:id/toDate", so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
