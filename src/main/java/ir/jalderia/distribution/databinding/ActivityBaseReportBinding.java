/*
 * Binds the activity_base_report layout, whose FrameLayout root holds a DataTable and four
 * MaterialCardView buttons. It also holds two CardViews, two FrameLayouts, a LinearLayoutCompat,
 * four TTextViews and an AppCompatTextView. inflate creates the tree and delegates to bind. bind
 * resolves all fifteen children by id, in the order the fields are declared, and builds the
 * binding only when every one is present. The first absent id stops the process and is reported by
 * resource name in a NullPointerException. No view is optional here, so a layout that lacks any of
 * these ids cannot be bound.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.androidexception.datatable.DataTable;
import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class ActivityBaseReportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView btnMenuReportTable;

  @NonNull
  public final MaterialCardView btnPrintReport;

  @NonNull
  public final MaterialCardView btnReportTableColumnsSetting;

  @NonNull
  public final MaterialCardView btnRotateReportTable;

  @NonNull
  public final CardView cardOfflineWarning;

  @NonNull
  public final CardView cardSumResult;

  @NonNull
  public final FrameLayout dataTableFrame;

  @NonNull
  public final LinearLayoutCompat linearFooterReport;

  @NonNull
  public final FrameLayout prgReport;

  /**
   * Table widget from the ir.androidexception.datatable library. bind assigns the view found under
   * tblReport to this type, so the layout must declare this class there.
   */
  @NonNull
  public final DataTable tblReport;

  /**
   * The four sum fields use the library's TTextView class, while txtSumTitle is an
   * AppCompatTextView. bind's typed assignments require the layout to use these same classes for
   * each id.
   */
  @NonNull
  public final TTextView txtSumOfCreditor;

  @NonNull
  public final TTextView txtSumOfDebtor;

  @NonNull
  public final TTextView txtSumOfRemains;

  @NonNull
  public final TTextView txtSumOfResult;

  @NonNull
  public final AppCompatTextView txtSumTitle;

  private ActivityBaseReportBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView btnMenuReportTable, @NonNull MaterialCardView btnPrintReport,
      @NonNull MaterialCardView btnReportTableColumnsSetting,
      @NonNull MaterialCardView btnRotateReportTable, @NonNull CardView cardOfflineWarning,
      @NonNull CardView cardSumResult, @NonNull FrameLayout dataTableFrame,
      @NonNull LinearLayoutCompat linearFooterReport, @NonNull FrameLayout prgReport,
      @NonNull DataTable tblReport, @NonNull TTextView txtSumOfCreditor,
      @NonNull TTextView txtSumOfDebtor, @NonNull TTextView txtSumOfRemains,
      @NonNull TTextView txtSumOfResult, @NonNull AppCompatTextView txtSumTitle) {
    this.rootView = rootView;
    this.btnMenuReportTable = btnMenuReportTable;
    this.btnPrintReport = btnPrintReport;
    this.btnReportTableColumnsSetting = btnReportTableColumnsSetting;
    this.btnRotateReportTable = btnRotateReportTable;
    this.cardOfflineWarning = cardOfflineWarning;
    this.cardSumResult = cardSumResult;
    this.dataTableFrame = dataTableFrame;
    this.linearFooterReport = linearFooterReport;
    this.prgReport = prgReport;
    this.tblReport = tblReport;
    this.txtSumOfCreditor = txtSumOfCreditor;
    this.txtSumOfDebtor = txtSumOfDebtor;
    this.txtSumOfRemains = txtSumOfRemains;
    this.txtSumOfResult = txtSumOfResult;
    this.txtSumTitle = txtSumTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the tree without a parent, so the root gets no container layout params and stays
   * detached.
   */
  @NonNull
  public static ActivityBaseReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is done by addView when attachToParent
    // is true. That path needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_base_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseReportBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the declared field order, and each one sets id first. If the first nine are
    // present but tblReport is absent, the block exits on the tenth check with id equal to
    // R.id.tblReport.
    missingId: {
      id = R.id.btnMenuReportTable;
      MaterialCardView btnMenuReportTable = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuReportTable == null) {
        break missingId;
      }

      id = R.id.btnPrintReport;
      MaterialCardView btnPrintReport = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintReport == null) {
        break missingId;
      }

      id = R.id.btnReportTableColumnsSetting;
      MaterialCardView btnReportTableColumnsSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnReportTableColumnsSetting == null) {
        break missingId;
      }

      id = R.id.btnRotateReportTable;
      MaterialCardView btnRotateReportTable = ViewBindings.findChildViewById(rootView, id);
      if (btnRotateReportTable == null) {
        break missingId;
      }

      id = R.id.cardOfflineWarning;
      CardView cardOfflineWarning = ViewBindings.findChildViewById(rootView, id);
      if (cardOfflineWarning == null) {
        break missingId;
      }

      id = R.id.cardSumResult;
      CardView cardSumResult = ViewBindings.findChildViewById(rootView, id);
      if (cardSumResult == null) {
        break missingId;
      }

      id = R.id.dataTableFrame;
      FrameLayout dataTableFrame = ViewBindings.findChildViewById(rootView, id);
      if (dataTableFrame == null) {
        break missingId;
      }

      id = R.id.linearFooterReport;
      LinearLayoutCompat linearFooterReport = ViewBindings.findChildViewById(rootView, id);
      if (linearFooterReport == null) {
        break missingId;
      }

      id = R.id.prgReport;
      FrameLayout prgReport = ViewBindings.findChildViewById(rootView, id);
      if (prgReport == null) {
        break missingId;
      }

      id = R.id.tblReport;
      // findChildViewById is generic, so the cast to DataTable happens at this assignment. A view
      // of another class under this id raises a ClassCastException rather than returning null.
      DataTable tblReport = ViewBindings.findChildViewById(rootView, id);
      if (tblReport == null) {
        break missingId;
      }

      id = R.id.txtSumOfCreditor;
      TTextView txtSumOfCreditor = ViewBindings.findChildViewById(rootView, id);
      if (txtSumOfCreditor == null) {
        break missingId;
      }

      id = R.id.txtSumOfDebtor;
      TTextView txtSumOfDebtor = ViewBindings.findChildViewById(rootView, id);
      if (txtSumOfDebtor == null) {
        break missingId;
      }

      id = R.id.txtSumOfRemains;
      TTextView txtSumOfRemains = ViewBindings.findChildViewById(rootView, id);
      if (txtSumOfRemains == null) {
        break missingId;
      }

      id = R.id.txtSumOfResult;
      TTextView txtSumOfResult = ViewBindings.findChildViewById(rootView, id);
      if (txtSumOfResult == null) {
        break missingId;
      }

      id = R.id.txtSumTitle;
      AppCompatTextView txtSumTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSumTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen children were found. The FrameLayout cast of the root is the
      // final check.
      return new ActivityBaseReportBinding((FrameLayout) rootView, btnMenuReportTable,
          btnPrintReport, btnReportTableColumnsSetting, btnRotateReportTable, cardOfflineWarning,
          cardSumResult, dataTableFrame, linearFooterReport, prgReport, tblReport,
          txtSumOfCreditor, txtSumOfDebtor, txtSumOfRemains, txtSumOfResult, txtSumTitle);
    }
    // getResourceName gives the full package:type/entry name of the id left by the failing lookup,
    // and that name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
