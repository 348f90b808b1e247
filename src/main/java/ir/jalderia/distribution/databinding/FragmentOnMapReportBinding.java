/*
 * Exposes the six child views of the fragment_on_map_report layout, whose root is a CardView, as
 * typed fields so callers skip repeated lookups. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks up each child by id in a fixed order and builds an instance
 * only when all six are found. Otherwise it throws, naming the first id it could not find.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

/**
 * The only constructor is private and only bind calls it, so a returned instance holds a non-null
 * view in every public field.
 */
public final class FragmentOnMapReportBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatImageView btnExpand;

  @NonNull
  public final TTextView chooseDate;

  @NonNull
  public final AppCompatImageView goToBottom;

  @NonNull
  public final RecyclerView rcvReports;

  @NonNull
  public final TTextView visitorName;

  private FragmentOnMapReportBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatImageView btnExpand,
      @NonNull TTextView chooseDate, @NonNull AppCompatImageView goToBottom,
      @NonNull RecyclerView rcvReports, @NonNull TTextView visitorName) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnExpand = btnExpand;
    this.chooseDate = chooseDate;
    this.goToBottom = goToBottom;
    this.rcvReports = rcvReports;
    this.visitorName = visitorName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnMapReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnMapReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params and is
    // attached by hand below. When attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.fragment_on_map_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnMapReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run from btnClose to visitorName. If both chooseDate and visitorName are absent, the
    // exception names chooseDate because it is checked third.
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnExpand;
      AppCompatImageView btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.chooseDate;
      TTextView chooseDate = ViewBindings.findChildViewById(rootView, id);
      if (chooseDate == null) {
        break missingId;
      }

      id = R.id.goToBottom;
      AppCompatImageView goToBottom = ViewBindings.findChildViewById(rootView, id);
      if (goToBottom == null) {
        break missingId;
      }

      id = R.id.rcvReports;
      RecyclerView rcvReports = ViewBindings.findChildViewById(rootView, id);
      if (rcvReports == null) {
        break missingId;
      }

      id = R.id.visitorName;
      TTextView visitorName = ViewBindings.findChildViewById(rootView, id);
      if (visitorName == null) {
        break missingId;
      }

      // The layout's root must be a CardView, or this cast throws even when every child was found.
      return new FragmentOnMapReportBinding((CardView) rootView, btnClose, btnExpand, chooseDate,
          goToBottom, rcvReports, visitorName);
    }
    // Converts the numeric id into its resource name, of the form package:id/name, so the message
    // shows the declared id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
