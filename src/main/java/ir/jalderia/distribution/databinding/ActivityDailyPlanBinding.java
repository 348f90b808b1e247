/*
 * Binds the daily plan screen layout, which holds a route button, a map preview container, a party
 * search view, a flow layout of party chips inside a scroll view, and an address text. Both
 * inflate overloads inflate without attaching, optionally add the root to a parent, then call
 * bind. bind resolves nine required ids in a fixed order. The resulting object is immutable and
 * keeps the LinearLayoutCompat root for getRoot.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distribution.design.customviews.HFlowLayout;
import ir.jalderia.distribution.design.customviews.TSearchView;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

/**
 * Fields mirror ids in the layout; chipScroll and scrollView are separate NestedScrollView
 * instances resolved from different ids.
 */
public final class ActivityDailyPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnFindRoute;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final NestedScrollView chipScroll;

  @NonNull
  public final LinearLayoutCompat content;

  @NonNull
  public final HFlowLayout partyChipGroup;

  @NonNull
  public final FrameLayout previewMap;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TSearchView searchParties;

  @NonNull
  public final TTextView tvDPlanAddress;

  private ActivityDailyPlanBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnFindRoute, @NonNull CardView cardView,
      @NonNull NestedScrollView chipScroll, @NonNull LinearLayoutCompat content,
      @NonNull HFlowLayout partyChipGroup, @NonNull FrameLayout previewMap,
      @NonNull NestedScrollView scrollView, @NonNull TSearchView searchParties,
      @NonNull TTextView tvDPlanAddress) {
    this.rootView = rootView;
    this.btnFindRoute = btnFindRoute;
    this.cardView = cardView;
    this.chipScroll = chipScroll;
    this.content = content;
    this.partyChipGroup = partyChipGroup;
    this.previewMap = previewMap;
    this.scrollView = scrollView;
    this.searchParties = searchParties;
    this.tvDPlanAddress = tvDPlanAddress;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDailyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment, so the root gets no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDailyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_daily_plan, parent, false);
    // Attachment is done here rather than by the inflater; a null parent with attachToParent true
    // fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDailyPlanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order the constructor takes its arguments. The first null breaks out with
    // id still set to that view's id, and later ids are never looked up.
    missingId: {
      id = R.id.btnFindRoute;
      AppCompatButton btnFindRoute = ViewBindings.findChildViewById(rootView, id);
      if (btnFindRoute == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.chipScroll;
      NestedScrollView chipScroll = ViewBindings.findChildViewById(rootView, id);
      if (chipScroll == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayoutCompat content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.partyChipGroup;
      HFlowLayout partyChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (partyChipGroup == null) {
        break missingId;
      }

      id = R.id.previewMap;
      FrameLayout previewMap = ViewBindings.findChildViewById(rootView, id);
      if (previewMap == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.searchParties;
      TSearchView searchParties = ViewBindings.findChildViewById(rootView, id);
      if (searchParties == null) {
        break missingId;
      }

      // This is the last required view: if only tvDPlanAddress is absent, eight lookups succeed
      // and the error names tvDPlanAddress.
      id = R.id.tvDPlanAddress;
      TTextView tvDPlanAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDPlanAddress == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for this cast to succeed.
      return new ActivityDailyPlanBinding((LinearLayoutCompat) rootView, btnFindRoute, cardView,
          chipScroll, content, partyChipGroup, previewMap, scrollView, searchParties,
          tvDPlanAddress);
    }
    // Builds the message from the resource name of the failed id and throws NullPointerException,
    // so a layout lacking any one of the nine views cannot yield a binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
