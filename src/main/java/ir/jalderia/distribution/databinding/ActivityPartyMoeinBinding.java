/*
 * Binds the views of the activity_party_moein layout to fields, with inflate handing the inflated
 * root to bind. Unlike the other bindings, it keeps the root as a plain View with no cast, accepts
 * two views that may be missing, and exposes the root a second time as wholePage.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class ActivityPartyMoeinBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageButton goToPrinting;

  @NonNull
  public final FrameLayout progressMoein;

  @NonNull
  public final RecyclerView rcvMoeinReport;

  @NonNull
  public final AppCompatImageButton rotateView;

  /**
   * Null when the layout has no such view, so check it before use; the same holds for sumOfDebtor.
   */
  @Nullable
  public final TTextView sumOfCreditor;

  @Nullable
  public final TTextView sumOfDebtor;

  @NonNull
  public final TTextView sumOfRemains;

  @NonNull
  public final TTextView sumOfResult;

  /**
   * Always the same object as the root, since bind passes rootView for both arguments; it is not a
   * separate child view.
   */
  @NonNull
  public final View wholePage;

  private ActivityPartyMoeinBinding(@NonNull View rootView,
      @NonNull AppCompatImageButton goToPrinting, @NonNull FrameLayout progressMoein,
      @NonNull RecyclerView rcvMoeinReport, @NonNull AppCompatImageButton rotateView,
      @Nullable TTextView sumOfCreditor, @Nullable TTextView sumOfDebtor,
      @NonNull TTextView sumOfRemains, @NonNull TTextView sumOfResult, @NonNull View wholePage) {
    this.rootView = rootView;
    this.goToPrinting = goToPrinting;
    this.progressMoein = progressMoein;
    this.rcvMoeinReport = rcvMoeinReport;
    this.rotateView = rotateView;
    this.sumOfCreditor = sumOfCreditor;
    this.sumOfDebtor = sumOfDebtor;
    this.sumOfRemains = sumOfRemains;
    this.sumOfResult = sumOfResult;
    this.wholePage = wholePage;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Typed View because bind accepts a root of any type without casting.
    return rootView;
  }

  @NonNull
  public static ActivityPartyMoeinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartyMoeinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that bind receives the layout root rather than the
    // parent, which LayoutInflater would return on attach.
    View root = inflater.inflate(R.layout.activity_party_moein, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartyMoeinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // As in the other bindings, id is set before each required lookup, so a break leaves it
      // naming the missing view.
      id = R.id.goToPrinting;
      AppCompatImageButton goToPrinting = ViewBindings.findChildViewById(rootView, id);
      if (goToPrinting == null) {
        break missingId;
      }

      id = R.id.progressMoein;
      FrameLayout progressMoein = ViewBindings.findChildViewById(rootView, id);
      if (progressMoein == null) {
        break missingId;
      }

      id = R.id.rcvMoeinReport;
      RecyclerView rcvMoeinReport = ViewBindings.findChildViewById(rootView, id);
      if (rcvMoeinReport == null) {
        break missingId;
      }

      id = R.id.rotateView;
      AppCompatImageButton rotateView = ViewBindings.findChildViewById(rootView, id);
      if (rotateView == null) {
        break missingId;
      }

      // These two views are optional in the layout and may be absent.
      TTextView sumOfCreditor = ViewBindings.findChildViewById(rootView, R.id.sumOfCreditor);

      // There is no null check and no write to id, so an absent debtor or creditor view neither
      // stops binding nor can appear in the error message.
      TTextView sumOfDebtor = ViewBindings.findChildViewById(rootView, R.id.sumOfDebtor);

      id = R.id.sumOfRemains;
      TTextView sumOfRemains = ViewBindings.findChildViewById(rootView, id);
      if (sumOfRemains == null) {
        break missingId;
      }

      id = R.id.sumOfResult;
      TTextView sumOfResult = ViewBindings.findChildViewById(rootView, id);
      if (sumOfResult == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as wholePage, and no cast is needed
      // because both parameters are typed View.
      return new ActivityPartyMoeinBinding(rootView, goToPrinting, progressMoein, rcvMoeinReport,
          rotateView, sumOfCreditor, sumOfDebtor, sumOfRemains, sumOfResult, rootView);
    }
    // Only a missing required view leads here; for example, without sumOfResult, id holds
    // R.id.sumOfResult and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
