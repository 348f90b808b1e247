/*
 * Binds the visitor detailed report screen: a ConstraintLayout root holding a text view, an image
 * view and a DataTable. inflate produces the tree and passes it to bind. bind finds the three
 * children in order and builds the binding only when all of them exist; otherwise the first
 * missing id is named in a NullPointerException.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.androidexception.datatable.DataTable;
import ir.jalderia.distribution.R;

public final class ActivityVisitorDetailedReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnPrintReport;

  @NonNull
  public final AppCompatImageView btnRotate;

  @NonNull
  public final DataTable dtVisitorReport;

  /**
   * Reached only from bind, after each child was found to be non-null.
   */
  private ActivityVisitorDetailedReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnPrintReport, @NonNull AppCompatImageView btnRotate,
      @NonNull DataTable dtVisitorReport) {
    this.rootView = rootView;
    this.btnPrintReport = btnPrintReport;
    this.btnRotate = btnRotate;
    this.dtVisitorReport = dtVisitorReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisitorDetailedReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisitorDetailedReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here; a true attachToParent adds the root with addView next, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_visitor_detailed_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisitorDetailedReportBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btnPrintReport;
      // The generic lookup casts to AppCompatTextView on assignment, so a view of another type
      // under this id throws ClassCastException rather than breaking out.
      AppCompatTextView btnPrintReport = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintReport == null) {
        break missingId;
      }

      id = R.id.btnRotate;
      AppCompatImageView btnRotate = ViewBindings.findChildViewById(rootView, id);
      if (btnRotate == null) {
        break missingId;
      }

      id = R.id.dtVisitorReport;
      DataTable dtVisitorReport = ViewBindings.findChildViewById(rootView, id);
      if (dtVisitorReport == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityVisitorDetailedReportBinding((ConstraintLayout) rootView, btnPrintReport,
          btnRotate, dtVisitorReport);
    }
    // Example: if btnRotate is missing, id holds R.id.btnRotate, dtVisitorReport is never looked
    // up, and the message ends with the name of btnRotate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
