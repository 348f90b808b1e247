/*
 * Gives typed, non-null access to the thirty-five required views of the activity_new_party layout,
 * whose root is a CoordinatorLayout. The two inflate overloads create the tree and pass it to
 * bind, which also serves trees inflated elsewhere. bind looks up each id in a fixed order and
 * returns a fully populated instance only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id. Fields are final, public apart from the root,
 * and assigned once in the private constructor.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.smarteist.autoimageslider.SliderView;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText;

/**
 * Implements ViewBinding so callers can get the CoordinatorLayout root through getRoot; the other
 * public fields are the views found inside it.
 */
public final class ActivityNewPartyBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the object given to bind, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarNewParty;

  /**
   * Bound as a MaterialCardView rather than a button widget, so click handling and styling go
   * through the card view's API.
   */
  @NonNull
  public final MaterialCardView btnPartyImageMenu;

  /**
   * cbxCreditorGroup and cbxDebtorGroup are framework CheckBox widgets, not the AppCompat variants
   * used elsewhere here.
   */
  @NonNull
  public final CheckBox cbxCreditorGroup;

  @NonNull
  public final CheckBox cbxDebtorGroup;

  /**
   * A Material FloatingActionButton; like every field here it is required, so the layout must
   * always contain it or bind throws.
   */
  @NonNull
  public final FloatingActionButton fabAddPersonImg;

  @NonNull
  public final AppCompatImageView imgPartyImageMenu;

  /**
   * layBedGroup and layBesGroup are TableRow containers, distinct from the spinners spBedGroup and
   * spBesGroup bound further down.
   */
  @NonNull
  public final TableRow layBedGroup;

  @NonNull
  public final TableRow layBesGroup;

  @NonNull
  public final LinearLayoutCompat layMiddlemanContent;

  @NonNull
  public final LinearLayoutCompat layoutImageToolbar;

  @NonNull
  public final TableLayout layoutPartyType;

  @NonNull
  public final TEditText partyAddress;

  /**
   * Bound from the resource id party_categorize, not partyCategorize; the field name is the
   * camel-cased form of that id, so searching the layout needs the underscore spelling.
   */
  @NonNull
  public final AppCompatSpinner partyCategorize;

  @NonNull
  public final TEditText partyCity;

  @NonNull
  public final TEditText partyLocationPoint;

  /**
   * Its resource id is party_midMan; as with partyCategorize, the field name drops the underscore.
   */
  @NonNull
  public final AppCompatSpinner partyMidMan;

  @NonNull
  public final TEditText partyMobile;

  @NonNull
  public final TEditText partyName;

  @NonNull
  public final TEditText partyNationalId;

  @NonNull
  public final TEditText partyNickName;

  @NonNull
  public final AppCompatTextView partyPercentTitle;

  @NonNull
  public final TEditText partyPercentage;

  /**
   * A LinearLayoutCompat distinct from the partyPercentage input and the partyPercentTitle text
   * view, each of which is bound separately.
   */
  @NonNull
  public final LinearLayoutCompat partyPercentageContainer;

  @NonNull
  public final TEditText partyPhone;

  @NonNull
  public final TEditText partyPostalCode;

  /**
   * Its resource id is party_save; the field name drops the underscore.
   */
  @NonNull
  public final AppCompatButton partySave;

  /**
   * Comes from the com.mikhaellopez circularimageview library rather than the framework or
   * AppCompat.
   */
  @NonNull
  public final CircularImageView profilePicture;

  /**
   * Required like the rest; bind does not set its visibility, so whatever the layout declares is
   * its starting state.
   */
  @NonNull
  public final ProgressBar progressNewParty;

  @NonNull
  public final NestedScrollView scroll;

  /**
   * A SliderView from the autoimageslider library; bind only looks it up and attaches nothing to
   * it.
   */
  @NonNull
  public final SliderView sliderPartyImg;

  @NonNull
  public final AppCompatSpinner spBedGroup;

  @NonNull
  public final AppCompatSpinner spBesGroup;

  /**
   * Named textView after its resource id textView, so the name says nothing of its role; go by the
   * layout to see which text it holds.
   */
  @NonNull
  public final AppCompatTextView textView;

  /**
   * An AppCompat Toolbar, separate from toolbarNewParty, which is the CollapsingToolbarLayout;
   * each is looked up by its own id.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarNewParty;

  /**
   * Private, so instances come only from bind. Ten arguments share the type TEditText and four
   * share AppCompatSpinner, so their order here must match the call in bind position by position;
   * a swap would compile and silently wire the wrong view.
   */
  private ActivityNewPartyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarNewParty, @NonNull MaterialCardView btnPartyImageMenu,
      @NonNull CheckBox cbxCreditorGroup, @NonNull CheckBox cbxDebtorGroup,
      @NonNull FloatingActionButton fabAddPersonImg, @NonNull AppCompatImageView imgPartyImageMenu,
      @NonNull TableRow layBedGroup, @NonNull TableRow layBesGroup,
      @NonNull LinearLayoutCompat layMiddlemanContent,
      @NonNull LinearLayoutCompat layoutImageToolbar, @NonNull TableLayout layoutPartyType,
      @NonNull TEditText partyAddress, @NonNull AppCompatSpinner partyCategorize,
      @NonNull TEditText partyCity, @NonNull TEditText partyLocationPoint,
      @NonNull AppCompatSpinner partyMidMan, @NonNull TEditText partyMobile,
      @NonNull TEditText partyName, @NonNull TEditText partyNationalId,
      @NonNull TEditText partyNickName, @NonNull AppCompatTextView partyPercentTitle,
      @NonNull TEditText partyPercentage, @NonNull LinearLayoutCompat partyPercentageContainer,
      @NonNull TEditText partyPhone, @NonNull TEditText partyPostalCode,
      @NonNull AppCompatButton partySave, @NonNull CircularImageView profilePicture,
      @NonNull ProgressBar progressNewParty, @NonNull NestedScrollView scroll,
      @NonNull SliderView sliderPartyImg, @NonNull AppCompatSpinner spBedGroup,
      @NonNull AppCompatSpinner spBesGroup, @NonNull AppCompatTextView textView,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarNewParty) {
    this.rootView = rootView;
    this.appBarNewParty = appBarNewParty;
    this.btnPartyImageMenu = btnPartyImageMenu;
    this.cbxCreditorGroup = cbxCreditorGroup;
    this.cbxDebtorGroup = cbxDebtorGroup;
    this.fabAddPersonImg = fabAddPersonImg;
    this.imgPartyImageMenu = imgPartyImageMenu;
    this.layBedGroup = layBedGroup;
    this.layBesGroup = layBesGroup;
    this.layMiddlemanContent = layMiddlemanContent;
    this.layoutImageToolbar = layoutImageToolbar;
    this.layoutPartyType = layoutPartyType;
    this.partyAddress = partyAddress;
    this.partyCategorize = partyCategorize;
    this.partyCity = partyCity;
    this.partyLocationPoint = partyLocationPoint;
    this.partyMidMan = partyMidMan;
    this.partyMobile = partyMobile;
    this.partyName = partyName;
    this.partyNationalId = partyNationalId;
    this.partyNickName = partyNickName;
    this.partyPercentTitle = partyPercentTitle;
    this.partyPercentage = partyPercentage;
    this.partyPercentageContainer = partyPercentageContainer;
    this.partyPhone = partyPhone;
    this.partyPostalCode = partyPostalCode;
    this.partySave = partySave;
    this.profilePicture = profilePicture;
    this.progressNewParty = progressNewParty;
    this.scroll = scroll;
    this.sliderPartyImg = sliderPartyImg;
    this.spBedGroup = spBedGroup;
    this.spBesGroup = spBesGroup;
    this.textView = textView;
    this.toolbar = toolbar;
    this.toolbarNewParty = toolbarNewParty;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same root on every call; the binding never replaces it.
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no parent layout params.
   */
  @NonNull
  public static ActivityNewPartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; passing false keeps inflate returning the
    // CoordinatorLayout itself instead of the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_new_party, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewPartyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labelled block with id holding the id that failed; the
    // code after the block reports it.
    missingId: {
      // Lookups follow field order and stop at the first absent view, so only one missing id is
      // reported per call. findChildViewById searches below rootView, so nested views are found at
      // any depth.
      id = R.id.appBarNewParty;
      AppBarLayout appBarNewParty = ViewBindings.findChildViewById(rootView, id);
      if (appBarNewParty == null) {
        break missingId;
      }

      id = R.id.btnPartyImageMenu;
      MaterialCardView btnPartyImageMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnPartyImageMenu == null) {
        break missingId;
      }

      id = R.id.cbxCreditorGroup;
      CheckBox cbxCreditorGroup = ViewBindings.findChildViewById(rootView, id);
      if (cbxCreditorGroup == null) {
        break missingId;
      }

      id = R.id.cbxDebtorGroup;
      CheckBox cbxDebtorGroup = ViewBindings.findChildViewById(rootView, id);
      if (cbxDebtorGroup == null) {
        break missingId;
      }

      id = R.id.fabAddPersonImg;
      FloatingActionButton fabAddPersonImg = ViewBindings.findChildViewById(rootView, id);
      if (fabAddPersonImg == null) {
        break missingId;
      }

      id = R.id.imgPartyImageMenu;
      AppCompatImageView imgPartyImageMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgPartyImageMenu == null) {
        break missingId;
      }

      id = R.id.layBedGroup;
      TableRow layBedGroup = ViewBindings.findChildViewById(rootView, id);
      if (layBedGroup == null) {
        break missingId;
      }

      id = R.id.layBesGroup;
      TableRow layBesGroup = ViewBindings.findChildViewById(rootView, id);
      if (layBesGroup == null) {
        break missingId;
      }

      id = R.id.layMiddlemanContent;
      LinearLayoutCompat layMiddlemanContent = ViewBindings.findChildViewById(rootView, id);
      if (layMiddlemanContent == null) {
        break missingId;
      }

      id = R.id.layoutImageToolbar;
      LinearLayoutCompat layoutImageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageToolbar == null) {
        break missingId;
      }

      id = R.id.layoutPartyType;
      TableLayout layoutPartyType = ViewBindings.findChildViewById(rootView, id);
      if (layoutPartyType == null) {
        break missingId;
      }

      id = R.id.partyAddress;
      TEditText partyAddress = ViewBindings.findChildViewById(rootView, id);
      if (partyAddress == null) {
        break missingId;
      }

      // Example of the id-to-field mapping: if this view is absent, the error reports
      // party_categorize, not partyCategorize, so search the layout by the id.
      id = R.id.party_categorize;
      AppCompatSpinner partyCategorize = ViewBindings.findChildViewById(rootView, id);
      if (partyCategorize == null) {
        break missingId;
      }

      id = R.id.partyCity;
      TEditText partyCity = ViewBindings.findChildViewById(rootView, id);
      if (partyCity == null) {
        break missingId;
      }

      id = R.id.partyLocationPoint;
      TEditText partyLocationPoint = ViewBindings.findChildViewById(rootView, id);
      if (partyLocationPoint == null) {
        break missingId;
      }

      id = R.id.party_midMan;
      AppCompatSpinner partyMidMan = ViewBindings.findChildViewById(rootView, id);
      if (partyMidMan == null) {
        break missingId;
      }

      id = R.id.partyMobile;
      TEditText partyMobile = ViewBindings.findChildViewById(rootView, id);
      if (partyMobile == null) {
        break missingId;
      }

      id = R.id.partyName;
      TEditText partyName = ViewBindings.findChildViewById(rootView, id);
      if (partyName == null) {
        break missingId;
      }

      id = R.id.partyNationalId;
      TEditText partyNationalId = ViewBindings.findChildViewById(rootView, id);
      if (partyNationalId == null) {
        break missingId;
      }

      id = R.id.partyNickName;
      TEditText partyNickName = ViewBindings.findChildViewById(rootView, id);
      if (partyNickName == null) {
        break missingId;
      }

      id = R.id.partyPercentTitle;
      AppCompatTextView partyPercentTitle = ViewBindings.findChildViewById(rootView, id);
      if (partyPercentTitle == null) {
        break missingId;
      }

      id = R.id.partyPercentage;
      TEditText partyPercentage = ViewBindings.findChildViewById(rootView, id);
      if (partyPercentage == null) {
        break missingId;
      }

      id = R.id.partyPercentageContainer;
      LinearLayoutCompat partyPercentageContainer = ViewBindings.findChildViewById(rootView, id);
      if (partyPercentageContainer == null) {
        break missingId;
      }

      id = R.id.partyPhone;
      TEditText partyPhone = ViewBindings.findChildViewById(rootView, id);
      if (partyPhone == null) {
        break missingId;
      }

      id = R.id.partyPostalCode;
      TEditText partyPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (partyPostalCode == null) {
        break missingId;
      }

      id = R.id.party_save;
      AppCompatButton partySave = ViewBindings.findChildViewById(rootView, id);
      if (partySave == null) {
        break missingId;
      }

      id = R.id.profilePicture;
      CircularImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.progressNewParty;
      ProgressBar progressNewParty = ViewBindings.findChildViewById(rootView, id);
      if (progressNewParty == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.sliderPartyImg;
      SliderView sliderPartyImg = ViewBindings.findChildViewById(rootView, id);
      if (sliderPartyImg == null) {
        break missingId;
      }

      id = R.id.spBedGroup;
      AppCompatSpinner spBedGroup = ViewBindings.findChildViewById(rootView, id);
      if (spBedGroup == null) {
        break missingId;
      }

      id = R.id.spBesGroup;
      AppCompatSpinner spBesGroup = ViewBindings.findChildViewById(rootView, id);
      if (spBesGroup == null) {
        break missingId;
      }

      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarNewParty;
      CollapsingToolbarLayout toolbarNewParty = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNewParty == null) {
        break missingId;
      }

      // Reached only when all thirty-five lookups succeed; the cast throws ClassCastException if
      // the root is not a CoordinatorLayout.
      return new ActivityNewPartyBinding((CoordinatorLayout) rootView, appBarNewParty,
          btnPartyImageMenu, cbxCreditorGroup, cbxDebtorGroup, fabAddPersonImg, imgPartyImageMenu,
          layBedGroup, layBesGroup, layMiddlemanContent, layoutImageToolbar, layoutPartyType,
          partyAddress, partyCategorize, partyCity, partyLocationPoint, partyMidMan, partyMobile,
          partyName, partyNationalId, partyNickName, partyPercentTitle, partyPercentage,
          partyPercentageContainer, partyPhone, partyPostalCode, partySave, profilePicture,
          progressNewParty, scroll, sliderPartyImg, spBedGroup, spBesGroup, textView, toolbar,
          toolbarNewParty);
    }
    // Example: if fabAddPersonImg is missing, the break leaves id equal to R.id.fabAddPersonImg,
    // getResourceName gives a name of the form package:id/fabAddPersonImg, and the message becomes
    // "Missing required view with ID: package:id/fabAddPersonImg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
