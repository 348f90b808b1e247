/*
 * Holds typed references into a dialog layout rooted in a NonFocusingScrollView: text views, a
 * progress bar, a search view, a toolbar row, a card, a flow layout and one included sub-layout.
 * inflate creates the tree and passes it to bind, which finds every child in a fixed order and
 * only then calls the private constructor. The included layout is handled differently from the
 * others. bind finds its root as a plain View and wraps it in its own OkCancelLayoutBinding, so
 * its inner views are reached through okCancelLay rather than directly.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distribution.design.customviews.HFlowLayout;
import ir.jalderia.distribution.design.customviews.TSearchView;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;
import ir.jalderia.distributionrestaurantlibrary.utils.NonFocusingScrollView;

public final class VisitorReportDialogBinding implements ViewBinding {
  /**
   * This is the scroll view root that getRoot returns. bind casts the root to
   * NonFocusingScrollView, so a layout with any other root class fails there.
   */
  @NonNull
  private final NonFocusingScrollView rootView;

  @NonNull
  public final TTextView dateFrom;

  @NonNull
  public final TTextView dateUntil;

  @NonNull
  public final ProgressBar loadingReports;

  @NonNull
  public final TSearchView lookupVisitor;

  /**
   * This field holds a nested binding rather than a view. The included layout's inner views are
   * read through this object.
   */
  @NonNull
  public final OkCancelLayoutBinding okCancelLay;

  @NonNull
  public final LinearLayoutCompat reportTypeToolbar;

  @NonNull
  public final CardView searchGroupCard;

  @NonNull
  public final TTextView timeFrom;

  @NonNull
  public final TTextView timeUntil;

  @NonNull
  public final AppCompatTextView tvAdvancedReport;

  @NonNull
  public final AppCompatTextView tvReportOnMap;

  @NonNull
  public final TTextView txtUntil;

  @NonNull
  public final HFlowLayout visitorReportChipGroup;

  /**
   * The constructor is private and reached only from bind. By then every view has been found, and
   * the included one has been wrapped in its own binding.
   */
  private VisitorReportDialogBinding(@NonNull NonFocusingScrollView rootView,
      @NonNull TTextView dateFrom, @NonNull TTextView dateUntil,
      @NonNull ProgressBar loadingReports, @NonNull TSearchView lookupVisitor,
      @NonNull OkCancelLayoutBinding okCancelLay, @NonNull LinearLayoutCompat reportTypeToolbar,
      @NonNull CardView searchGroupCard, @NonNull TTextView timeFrom,
      @NonNull TTextView timeUntil, @NonNull AppCompatTextView tvAdvancedReport,
      @NonNull AppCompatTextView tvReportOnMap, @NonNull TTextView txtUntil,
      @NonNull HFlowLayout visitorReportChipGroup) {
    this.rootView = rootView;
    this.dateFrom = dateFrom;
    this.dateUntil = dateUntil;
    this.loadingReports = loadingReports;
    this.lookupVisitor = lookupVisitor;
    this.okCancelLay = okCancelLay;
    this.reportTypeToolbar = reportTypeToolbar;
    this.searchGroupCard = searchGroupCard;
    this.timeFrom = timeFrom;
    this.timeUntil = timeUntil;
    this.tvAdvancedReport = tvAdvancedReport;
    this.tvReportOnMap = tvReportOnMap;
    this.txtUntil = txtUntil;
    this.visitorReportChipGroup = visitorReportChipGroup;
  }

  /**
   * Returns the NonFocusingScrollView root, the view to hand to whatever hosts the dialog content.
   */
  @Override
  @NonNull
  public NonFocusingScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and with no parent.
   */
  @NonNull
  public static VisitorReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static VisitorReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the scroll view root rather than parent. Parent is
    // still used for layout params.
    View root = inflater.inflate(R.layout.visitor_report_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a NonFocusingScrollView, and all thirteen ids must be found below it. A
   * missing id ends the lookups with a NullPointerException naming it.
   */
  @NonNull
  public static VisitorReportDialogBinding bind(@NonNull View rootView) {
    // Any failed lookup leaves the block with id naming the missing view.
    int id;
    missingId: {
      id = R.id.dateFrom;
      TTextView dateFrom = ViewBindings.findChildViewById(rootView, id);
      if (dateFrom == null) {
        break missingId;
      }

      id = R.id.dateUntil;
      TTextView dateUntil = ViewBindings.findChildViewById(rootView, id);
      if (dateUntil == null) {
        break missingId;
      }

      id = R.id.loadingReports;
      ProgressBar loadingReports = ViewBindings.findChildViewById(rootView, id);
      if (loadingReports == null) {
        break missingId;
      }

      id = R.id.lookupVisitor;
      TSearchView lookupVisitor = ViewBindings.findChildViewById(rootView, id);
      if (lookupVisitor == null) {
        break missingId;
      }

      id = R.id.okCancelLay;
      // Found as a plain View because only its presence is checked at this step. The typed
      // wrapping follows on the next line.
      View okCancelLay = ViewBindings.findChildViewById(rootView, id);
      if (okCancelLay == null) {
        break missingId;
      }
      // The wrapped binding, not the view found above, is what the constructor stores. The
      // remaining ids are looked up only after this call returns.
      OkCancelLayoutBinding binding_okCancelLay = OkCancelLayoutBinding.bind(okCancelLay);

      id = R.id.reportTypeToolbar;
      LinearLayoutCompat reportTypeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (reportTypeToolbar == null) {
        break missingId;
      }

      id = R.id.searchGroupCard;
      CardView searchGroupCard = ViewBindings.findChildViewById(rootView, id);
      if (searchGroupCard == null) {
        break missingId;
      }

      id = R.id.timeFrom;
      TTextView timeFrom = ViewBindings.findChildViewById(rootView, id);
      if (timeFrom == null) {
        break missingId;
      }

      id = R.id.timeUntil;
      TTextView timeUntil = ViewBindings.findChildViewById(rootView, id);
      if (timeUntil == null) {
        break missingId;
      }

      id = R.id.tvAdvancedReport;
      AppCompatTextView tvAdvancedReport = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvancedReport == null) {
        break missingId;
      }

      id = R.id.tvReportOnMap;
      AppCompatTextView tvReportOnMap = ViewBindings.findChildViewById(rootView, id);
      if (tvReportOnMap == null) {
        break missingId;
      }

      id = R.id.txtUntil;
      TTextView txtUntil = ViewBindings.findChildViewById(rootView, id);
      if (txtUntil == null) {
        break missingId;
      }

      id = R.id.visitorReportChipGroup;
      HFlowLayout visitorReportChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (visitorReportChipGroup == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeeded. The root cast is checked last.
      return new VisitorReportDialogBinding((NonFocusingScrollView) rootView, dateFrom, dateUntil,
          loadingReports, lookupVisitor, binding_okCancelLay, reportTypeToolbar, searchGroupCard,
          timeFrom, timeUntil, tvAdvancedReport, tvReportOnMap, txtUntil, visitorReportChipGroup);
    }
    // id still holds the id of the lookup that failed. If dateFrom is absent, the message names
    // dateFrom even when later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
