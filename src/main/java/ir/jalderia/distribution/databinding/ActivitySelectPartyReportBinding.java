/*
 * Holds typed references to the views of the activity_select_party_report layout, so callers reach
 * its two text views without calling findViewById themselves. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up each required child by id and returns a
 * holder only when all of them are found; otherwise it throws, naming the first id that was
 * absent.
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

public final class ActivitySelectPartyReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnSelectMoein;

  @NonNull
  public final AppCompatTextView btnSelectParty;

  private ActivitySelectPartyReportBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnSelectMoein, @NonNull AppCompatTextView btnSelectParty) {
    this.rootView = rootView;
    this.btnSelectMoein = btnSelectMoein;
    this.btnSelectParty = btnSelectParty;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPartyReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPartyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root instead of the parent, while a non-null
    // parent still supplies its layout params. Attaching happens through addView, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_select_party_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPartyReportBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run btnSelectMoein first, then btnSelectParty. If only btnSelectParty is absent, id
    // still holds its value, so the message carries that resource name.
    missingId: {
      id = R.id.btnSelectMoein;
      AppCompatTextView btnSelectMoein = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectMoein == null) {
        break missingId;
      }

      id = R.id.btnSelectParty;
      AppCompatTextView btnSelectParty = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectParty == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException after both
      // lookups have succeeded.
      return new ActivitySelectPartyReportBinding((LinearLayoutCompat) rootView, btnSelectMoein,
          btnSelectParty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
