/*
 * Holds a typed reference to the single RecyclerView in the activity_select_report layout, under a
 * LinearLayoutCompat root. The inflate overloads inflate that layout and hand its root to bind.
 * bind returns a holder only when the rvReportViews child exists; otherwise it throws a
 * NullPointerException naming that id.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class ActivitySelectReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvReportViews;

  private ActivitySelectReportBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvReportViews) {
    this.rootView = rootView;
    this.rvReportViews = rvReportViews;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value. A true attachToParent then adds the root
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectReportBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.rvReportViews;
      RecyclerView rvReportViews = ViewBindings.findChildViewById(rootView, id);
      if (rvReportViews == null) {
        break missingId;
      }

      // The root view itself is cast rather than searched, so it must be a LinearLayoutCompat or a
      // ClassCastException follows.
      return new ActivitySelectReportBinding((LinearLayoutCompat) rootView, rvReportViews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
