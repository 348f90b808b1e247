/*
 * Ties the activity_party_entry layout to typed fields so callers can reach its party-entry
 * widgets without their own lookups. A caller either inflates the layout through one of the two
 * inflate overloads, which both end in bind, or passes an already-inflated root straight to bind.
 * bind looks up each required child by id in a fixed order. Only when every child is found does it
 * hand them all to the private constructor. The first child that is absent stops the search and is
 * reported as a NullPointerException naming that id.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.component.HBusyView;
import ir.jalderia.tncFramework.component.HButtonOval;
import ir.jalderia.tncFramework.component.HCheckedBox;
import ir.jalderia.tncFramework.component.HEditText;
import ir.jalderia.tncFramework.component.HImageView;
import ir.jalderia.tncFramework.component.HLookUpText;

/**
 * Holds one final reference per bound view. All of them are set once in the constructor and never
 * reassigned, so a binding always points at the views of the one tree it was built from.
 */
public final class ActivityPartyEntryBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns. It is the same object as MainContactLay, because bind
   * casts the root into both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout HiddenPartyLay;

  @NonNull
  public final LinearLayout HpartyLay;

  /**
   * Not found by a child lookup: bind fills it with the root itself, so it always equals
   * getRoot().
   */
  @NonNull
  public final RelativeLayout MainContactLay;

  @NonNull
  public final LinearLayout PartyLay1;

  @NonNull
  public final LinearLayout PartyLay2;

  @NonNull
  public final LinearLayout PartyLay3;

  @NonNull
  public final LinearLayout PartyLay4;

  @NonNull
  public final RelativeLayout PartyLay5;

  @NonNull
  public final RelativeLayout PartyLay9;

  @NonNull
  public final RelativeLayout PartyLayLevel;

  @NonNull
  public final LinearLayout PartyLayMiddle;

  @NonNull
  public final RelativeLayout PartyMobileLay;

  @NonNull
  public final LinearLayout PartyPicLay;

  @NonNull
  public final HButtonOval btnOvalParty;

  @NonNull
  public final HCheckedBox chkPartyTypeCreditor;

  @NonNull
  public final HCheckedBox chkPartyTypeDebtor;

  @NonNull
  public final HEditText edMiddlePoursant;

  @NonNull
  public final HEditText edPartyCode;

  @NonNull
  public final HEditText edPartyName;

  @NonNull
  public final HEditText edPartyaddress;

  @NonNull
  public final HEditText edPartycardNo;

  @NonNull
  public final HEditText edPartycity;

  @NonNull
  public final HEditText edPartymobile;

  @NonNull
  public final HEditText edPartynationalCode;

  @NonNull
  public final HEditText edPartypostalCode;

  @NonNull
  public final HEditText edPartytell;

  @NonNull
  public final HEditText edpartyLastName;

  @NonNull
  public final HLookUpText hMiddleMan;

  @NonNull
  public final HLookUpText hPartyLevel;

  /**
   * Holds a nested binding for the view with id hparty, not the view itself. Reach the header's
   * own widgets through this object.
   */
  @NonNull
  public final HeaderBinding hparty;

  @NonNull
  public final HImageView imgPartyPic;

  @NonNull
  public final LinearLayout layoutPartyType;

  @NonNull
  public final RelativeLayout mParty;

  @NonNull
  public final LinearLayout partyLastNameLay;

  @NonNull
  public final LinearLayout partyNameLay;

  @NonNull
  public final HBusyView peWait;

  @NonNull
  public final ScrollView scrollParty;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The constructor itself does no checks.
   */
  private ActivityPartyEntryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout HiddenPartyLay, @NonNull LinearLayout HpartyLay,
      @NonNull RelativeLayout MainContactLay, @NonNull LinearLayout PartyLay1,
      @NonNull LinearLayout PartyLay2, @NonNull LinearLayout PartyLay3,
      @NonNull LinearLayout PartyLay4, @NonNull RelativeLayout PartyLay5,
      @NonNull RelativeLayout PartyLay9, @NonNull RelativeLayout PartyLayLevel,
      @NonNull LinearLayout PartyLayMiddle, @NonNull RelativeLayout PartyMobileLay,
      @NonNull LinearLayout PartyPicLay, @NonNull HButtonOval btnOvalParty,
      @NonNull HCheckedBox chkPartyTypeCreditor, @NonNull HCheckedBox chkPartyTypeDebtor,
      @NonNull HEditText edMiddlePoursant, @NonNull HEditText edPartyCode,
      @NonNull HEditText edPartyName, @NonNull HEditText edPartyaddress,
      @NonNull HEditText edPartycardNo, @NonNull HEditText edPartycity,
      @NonNull HEditText edPartymobile, @NonNull HEditText edPartynationalCode,
      @NonNull HEditText edPartypostalCode, @NonNull HEditText edPartytell,
      @NonNull HEditText edpartyLastName, @NonNull HLookUpText hMiddleMan,
      @NonNull HLookUpText hPartyLevel, @NonNull HeaderBinding hparty,
      @NonNull HImageView imgPartyPic, @NonNull LinearLayout layoutPartyType,
      @NonNull RelativeLayout mParty, @NonNull LinearLayout partyLastNameLay,
      @NonNull LinearLayout partyNameLay, @NonNull HBusyView peWait,
      @NonNull ScrollView scrollParty) {
    this.rootView = rootView;
    this.HiddenPartyLay = HiddenPartyLay;
    this.HpartyLay = HpartyLay;
    this.MainContactLay = MainContactLay;
    this.PartyLay1 = PartyLay1;
    this.PartyLay2 = PartyLay2;
    this.PartyLay3 = PartyLay3;
    this.PartyLay4 = PartyLay4;
    this.PartyLay5 = PartyLay5;
    this.PartyLay9 = PartyLay9;
    this.PartyLayLevel = PartyLayLevel;
    this.PartyLayMiddle = PartyLayMiddle;
    this.PartyMobileLay = PartyMobileLay;
    this.PartyPicLay = PartyPicLay;
    this.btnOvalParty = btnOvalParty;
    this.chkPartyTypeCreditor = chkPartyTypeCreditor;
    this.chkPartyTypeDebtor = chkPartyTypeDebtor;
    this.edMiddlePoursant = edMiddlePoursant;
    this.edPartyCode = edPartyCode;
    this.edPartyName = edPartyName;
    this.edPartyaddress = edPartyaddress;
    this.edPartycardNo = edPartycardNo;
    this.edPartycity = edPartycity;
    this.edPartymobile = edPartymobile;
    this.edPartynationalCode = edPartynationalCode;
    this.edPartypostalCode = edPartypostalCode;
    this.edPartytell = edPartytell;
    this.edpartyLastName = edpartyLastName;
    this.hMiddleMan = hMiddleMan;
    this.hPartyLevel = hPartyLevel;
    this.hparty = hparty;
    this.imgPartyPic = imgPartyPic;
    this.layoutPartyType = layoutPartyType;
    this.mParty = mParty;
    this.partyLastNameLay = partyLastNameLay;
    this.partyNameLay = partyNameLay;
    this.peWait = peWait;
    this.scrollParty = scrollParty;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout. The cast in bind guarantees the root
   * has that type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityPartyEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartyEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are resolved against it. Attaching
    // is done by hand below because inflating with attach set to true would return the parent
    // instead of the inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_party_entry, parent, false);
    // attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from any source. The root must be a RelativeLayout, and each required id must
   * resolve to a view of the declared type; otherwise the assignments and casts below throw
   * ClassCastException.
   */
  @NonNull
  public static ActivityPartyEntryBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it holds exactly the id that failed.
      // The checks run in this order and stop at the first miss. For example, if both PartyLay3
      // and peWait are absent, only PartyLay3 is reported.
      id = R.id.HiddenPartyLay;
      RelativeLayout HiddenPartyLay = ViewBindings.findChildViewById(rootView, id);
      if (HiddenPartyLay == null) {
        break missingId;
      }

      id = R.id.HpartyLay;
      LinearLayout HpartyLay = ViewBindings.findChildViewById(rootView, id);
      if (HpartyLay == null) {
        break missingId;
      }

      // The root is used as MainContactLay without a lookup, because findChildViewById searches
      // only the root's descendants. This cast comes after the first two lookups, so a missing
      // HiddenPartyLay or HpartyLay is reported before a wrong root type is noticed.
      RelativeLayout MainContactLay = (RelativeLayout) rootView;

      id = R.id.PartyLay1;
      LinearLayout PartyLay1 = ViewBindings.findChildViewById(rootView, id);
      if (PartyLay1 == null) {
        break missingId;
      }

      id = R.id.PartyLay2;
      LinearLayout PartyLay2 = ViewBindings.findChildViewById(rootView, id);
      if (PartyLay2 == null) {
        break missingId;
      }

      id = R.id.PartyLay3;
      LinearLayout PartyLay3 = ViewBindings.findChildViewById(rootView, id);
      if (PartyLay3 == null) {
        break missingId;
      }

      id = R.id.PartyLay4;
      LinearLayout PartyLay4 = ViewBindings.findChildViewById(rootView, id);
      if (PartyLay4 == null) {
        break missingId;
      }

      id = R.id.PartyLay5;
      RelativeLayout PartyLay5 = ViewBindings.findChildViewById(rootView, id);
      if (PartyLay5 == null) {
        break missingId;
      }

      id = R.id.PartyLay9;
      RelativeLayout PartyLay9 = ViewBindings.findChildViewById(rootView, id);
      if (PartyLay9 == null) {
        break missingId;
      }

      id = R.id.PartyLayLevel;
      RelativeLayout PartyLayLevel = ViewBindings.findChildViewById(rootView, id);
      if (PartyLayLevel == null) {
        break missingId;
      }

      id = R.id.PartyLayMiddle;
      LinearLayout PartyLayMiddle = ViewBindings.findChildViewById(rootView, id);
      if (PartyLayMiddle == null) {
        break missingId;
      }

      id = R.id.PartyMobileLay;
      RelativeLayout PartyMobileLay = ViewBindings.findChildViewById(rootView, id);
      if (PartyMobileLay == null) {
        break missingId;
      }

      id = R.id.PartyPicLay;
      LinearLayout PartyPicLay = ViewBindings.findChildViewById(rootView, id);
      if (PartyPicLay == null) {
        break missingId;
      }

      id = R.id.btnOvalParty;
      HButtonOval btnOvalParty = ViewBindings.findChildViewById(rootView, id);
      if (btnOvalParty == null) {
        break missingId;
      }

      id = R.id.chk_party_type_creditor;
      HCheckedBox chkPartyTypeCreditor = ViewBindings.findChildViewById(rootView, id);
      if (chkPartyTypeCreditor == null) {
        break missingId;
      }

      id = R.id.chk_party_type_debtor;
      HCheckedBox chkPartyTypeDebtor = ViewBindings.findChildViewById(rootView, id);
      if (chkPartyTypeDebtor == null) {
        break missingId;
      }

      id = R.id.edMiddlePoursant;
      HEditText edMiddlePoursant = ViewBindings.findChildViewById(rootView, id);
      if (edMiddlePoursant == null) {
        break missingId;
      }

      id = R.id.edPartyCode;
      HEditText edPartyCode = ViewBindings.findChildViewById(rootView, id);
      if (edPartyCode == null) {
        break missingId;
      }

      id = R.id.edPartyName;
      HEditText edPartyName = ViewBindings.findChildViewById(rootView, id);
      if (edPartyName == null) {
        break missingId;
      }

      id = R.id.edPartyaddress;
      HEditText edPartyaddress = ViewBindings.findChildViewById(rootView, id);
      if (edPartyaddress == null) {
        break missingId;
      }

      id = R.id.edPartycardNo;
      HEditText edPartycardNo = ViewBindings.findChildViewById(rootView, id);
      if (edPartycardNo == null) {
        break missingId;
      }

      id = R.id.edPartycity;
      HEditText edPartycity = ViewBindings.findChildViewById(rootView, id);
      if (edPartycity == null) {
        break missingId;
      }

      id = R.id.edPartymobile;
      HEditText edPartymobile = ViewBindings.findChildViewById(rootView, id);
      if (edPartymobile == null) {
        break missingId;
      }

      id = R.id.edPartynationalCode;
      HEditText edPartynationalCode = ViewBindings.findChildViewById(rootView, id);
      if (edPartynationalCode == null) {
        break missingId;
      }

      id = R.id.edPartypostalCode;
      HEditText edPartypostalCode = ViewBindings.findChildViewById(rootView, id);
      if (edPartypostalCode == null) {
        break missingId;
      }

      id = R.id.edPartytell;
      HEditText edPartytell = ViewBindings.findChildViewById(rootView, id);
      if (edPartytell == null) {
        break missingId;
      }

      id = R.id.edpartyLastName;
      HEditText edpartyLastName = ViewBindings.findChildViewById(rootView, id);
      if (edpartyLastName == null) {
        break missingId;
      }

      id = R.id.hMiddleMan;
      HLookUpText hMiddleMan = ViewBindings.findChildViewById(rootView, id);
      if (hMiddleMan == null) {
        break missingId;
      }

      id = R.id.hPartyLevel;
      HLookUpText hPartyLevel = ViewBindings.findChildViewById(rootView, id);
      if (hPartyLevel == null) {
        break missingId;
      }

      id = R.id.hparty;
      // Looked up as a plain View because the field stores a binding object rather than this view.
      View hparty = ViewBindings.findChildViewById(rootView, id);
      if (hparty == null) {
        break missingId;
      }
      // Any exception thrown by HeaderBinding.bind propagates directly and does not go through the
      // missingId report at the end of this method.
      HeaderBinding hpartyBinding = HeaderBinding.bind(hparty);

      id = R.id.imgPartyPic;
      HImageView imgPartyPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPartyPic == null) {
        break missingId;
      }

      id = R.id.layout_party_type;
      LinearLayout layoutPartyType = ViewBindings.findChildViewById(rootView, id);
      if (layoutPartyType == null) {
        break missingId;
      }

      id = R.id.mParty;
      RelativeLayout mParty = ViewBindings.findChildViewById(rootView, id);
      if (mParty == null) {
        break missingId;
      }

      id = R.id.partyLastNameLay;
      LinearLayout partyLastNameLay = ViewBindings.findChildViewById(rootView, id);
      if (partyLastNameLay == null) {
        break missingId;
      }

      id = R.id.partyNameLay;
      LinearLayout partyNameLay = ViewBindings.findChildViewById(rootView, id);
      if (partyNameLay == null) {
        break missingId;
      }

      id = R.id.peWait;
      HBusyView peWait = ViewBindings.findChildViewById(rootView, id);
      if (peWait == null) {
        break missingId;
      }

      id = R.id.scrollParty;
      ScrollView scrollParty = ViewBindings.findChildViewById(rootView, id);
      if (scrollParty == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The root is cast again here, so the
      // rootView field and MainContactLay end up referring to the same view.
      return new ActivityPartyEntryBinding((RelativeLayout) rootView, HiddenPartyLay, HpartyLay,
          MainContactLay, PartyLay1, PartyLay2, PartyLay3, PartyLay4, PartyLay5, PartyLay9,
          PartyLayLevel, PartyLayMiddle, PartyMobileLay, PartyPicLay, btnOvalParty,
          chkPartyTypeCreditor, chkPartyTypeDebtor, edMiddlePoursant, edPartyCode, edPartyName,
          edPartyaddress, edPartycardNo, edPartycity, edPartymobile, edPartynationalCode,
          edPartypostalCode, edPartytell, edpartyLastName, hMiddleMan, hPartyLevel, hpartyBinding,
          imgPartyPic, layoutPartyType, mParty, partyLastNameLay, partyNameLay, peWait, scrollParty);
    }
    // Reached only through a break. getResourceName turns the failing id into its full resource
    // name for the message, and it throws Resources.NotFoundException if the id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so no binding ever exists with an
    // unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
