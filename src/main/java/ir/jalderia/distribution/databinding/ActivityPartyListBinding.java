/*
 * Gives screen code direct references to the fifteen views of the activity_party_list layout. Both
 * inflate overloads inflate that layout and pass its root to bind; bind can also be called on a
 * view tree obtained elsewhere. bind looks up every view by id in a fixed order and builds the
 * object only when all are present. Otherwise it throws with the name of the first id it could not
 * find.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionMenu;

import ir.jalderia.distribution.R;
import ir.jalderia.distribution.design.customviews.HFilter;
import ir.jalderia.distribution.design.customviews.TSearchView;

/**
 * Every field is final and, apart from rootView, public, so callers read views straight off the
 * binding, and no field can be reassigned after construction.
 */
public final class ActivityPartyListBinding implements ViewBinding {
  /**
   * Must be a FrameLayout, since bind casts the view it is given to that type before construction.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout blurLayout;

  @NonNull
  public final AppCompatButton btnApplyFilter;

  @NonNull
  public final AppCompatButton btnConfirmSelection;

  @NonNull
  public final AppCompatImageView btnShowFilterLayoutParty;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FloatingActionMenu famPartyAction;

  @NonNull
  public final HFilter filterCreditorParty;

  @NonNull
  public final HFilter filterDebtorParty;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final TSearchView lookUpParty;

  @NonNull
  public final AppCompatSpinner partyArrangementStrategySpinner;

  @NonNull
  public final LinearLayoutCompat partyFilterLayout;

  @NonNull
  public final RecyclerView partyList;

  @NonNull
  public final AppCompatSpinner partyTypeFilterSpinner;

  @NonNull
  public final FrameLayout progressLayout;

  /**
   * Only bind calls this constructor, after checking each argument, so it stores the references
   * without checks of its own.
   */
  private ActivityPartyListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout blurLayout,
      @NonNull AppCompatButton btnApplyFilter, @NonNull AppCompatButton btnConfirmSelection,
      @NonNull AppCompatImageView btnShowFilterLayoutParty, @NonNull CardView cardView,
      @NonNull FloatingActionMenu famPartyAction, @NonNull HFilter filterCreditorParty,
      @NonNull HFilter filterDebtorParty, @NonNull FrameLayout frameContent,
      @NonNull TSearchView lookUpParty, @NonNull AppCompatSpinner partyArrangementStrategySpinner,
      @NonNull LinearLayoutCompat partyFilterLayout, @NonNull RecyclerView partyList,
      @NonNull AppCompatSpinner partyTypeFilterSpinner, @NonNull FrameLayout progressLayout) {
    this.rootView = rootView;
    this.blurLayout = blurLayout;
    this.btnApplyFilter = btnApplyFilter;
    this.btnConfirmSelection = btnConfirmSelection;
    this.btnShowFilterLayoutParty = btnShowFilterLayoutParty;
    this.cardView = cardView;
    this.famPartyAction = famPartyAction;
    this.filterCreditorParty = filterCreditorParty;
    this.filterDebtorParty = filterDebtorParty;
    this.frameContent = frameContent;
    this.lookUpParty = lookUpParty;
    this.partyArrangementStrategySpinner = partyArrangementStrategySpinner;
    this.partyFilterLayout = partyFilterLayout;
    this.partyList = partyList;
    this.partyTypeFilterSpinner = partyTypeFilterSpinner;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Gives back the same view that was passed to bind, so its children are exactly the views held
    // in the public fields.
    return rootView;
  }

  @NonNull
  public static ActivityPartyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is fixed: if LayoutInflater attached, it would return the parent rather than
    // the layout root, and bind would then search the wrong tree and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_party_list, parent, false);
    // A true flag with a null parent fails at addView, so callers must pass a parent whenever they
    // ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartyListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id before each search lets the code after the block report which view was missing;
      // a break skips every later lookup.
      id = R.id.blurLayout;
      FrameLayout blurLayout = ViewBindings.findChildViewById(rootView, id);
      if (blurLayout == null) {
        break missingId;
      }

      id = R.id.btnApplyFilter;
      AppCompatButton btnApplyFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyFilter == null) {
        break missingId;
      }

      id = R.id.btnConfirmSelection;
      AppCompatButton btnConfirmSelection = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmSelection == null) {
        break missingId;
      }

      // The resource id here is snake_case while the field is camelCase, so searching the layout
      // for the field name alone will not find this view.
      id = R.id.btn_show_filter_layout_party;
      AppCompatImageView btnShowFilterLayoutParty = ViewBindings.findChildViewById(rootView, id);
      if (btnShowFilterLayoutParty == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.famPartyAction;
      FloatingActionMenu famPartyAction = ViewBindings.findChildViewById(rootView, id);
      if (famPartyAction == null) {
        break missingId;
      }

      id = R.id.filterCreditorParty;
      HFilter filterCreditorParty = ViewBindings.findChildViewById(rootView, id);
      if (filterCreditorParty == null) {
        break missingId;
      }

      id = R.id.filterDebtorParty;
      HFilter filterDebtorParty = ViewBindings.findChildViewById(rootView, id);
      if (filterDebtorParty == null) {
        break missingId;
      }

      id = R.id.frameContent;
      FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }

      id = R.id.lookUpParty;
      TSearchView lookUpParty = ViewBindings.findChildViewById(rootView, id);
      if (lookUpParty == null) {
        break missingId;
      }

      id = R.id.party_arrangement_strategy_spinner;
      AppCompatSpinner partyArrangementStrategySpinner = ViewBindings.findChildViewById(rootView, id);
      if (partyArrangementStrategySpinner == null) {
        break missingId;
      }

      id = R.id.partyFilterLayout;
      LinearLayoutCompat partyFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (partyFilterLayout == null) {
        break missingId;
      }

      id = R.id.partyList;
      RecyclerView partyList = ViewBindings.findChildViewById(rootView, id);
      if (partyList == null) {
        break missingId;
      }

      id = R.id.partyTypeFilterSpinner;
      AppCompatSpinner partyTypeFilterSpinner = ViewBindings.findChildViewById(rootView, id);
      if (partyTypeFilterSpinner == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view; a root of any type other than
      // FrameLayout fails at this cast.
      return new ActivityPartyListBinding((FrameLayout) rootView, blurLayout, btnApplyFilter,
          btnConfirmSelection, btnShowFilterLayoutParty, cardView, famPartyAction,
          filterCreditorParty, filterDebtorParty, frameContent, lookUpParty,
          partyArrangementStrategySpinner, partyFilterLayout, partyList, partyTypeFilterSpinner,
          progressLayout);
    }
    // Only reached through a break. For example, if partyList is absent, lookups stop there, id
    // holds R.id.partyList, and the message carries its resource name; the views after it are
    // never searched, so only the first absent view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
