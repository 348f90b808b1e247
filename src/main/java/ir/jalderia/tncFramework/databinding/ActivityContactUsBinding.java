/*
 * Binds the views of the contact-us layout to typed final fields, so callers can reach each view
 * directly without looking it up. inflate expands R.layout.activity_contact_us, optionally adds it
 * to a parent, and then passes the root to bind. bind finds each required child by id, wraps the
 * nested header in its own HeaderBinding, and builds the instance through the private constructor.
 * The root must be a RelativeLayout: it is returned by getRoot and also stored as MainContactLay.
 * If any looked-up id is absent, binding stops with a NullPointerException that names that id.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.component.HEditText;
import ir.jalderia.tncFramework.component.HSpinner;
import ir.jalderia.tncFramework.component.HTextView;

/**
 * Holds one reference per bound view. Every field is final and assigned once in the constructor,
 * and every one is non-null because bind checks each lookup before it constructs an instance.
 */
public final class ActivityContactUsBinding implements ViewBinding {
  /**
   * The inflated layout root. bind casts the same rootView object for both this field and
   * MainContactLay, so the two always point to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TableRow HImgLogo;

  @NonNull
  public final ImageView ImageView01;

  @NonNull
  public final ImageView ImageView02;

  /**
   * Not found by id like the other fields: it is the root itself, cast to RelativeLayout in bind,
   * so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout MainContactLay;

  @NonNull
  public final TableRow TableRow01;

  @NonNull
  public final TableRow TableRow04;

  @NonNull
  public final TableRow TableRow05;

  @NonNull
  public final HTextView TextView01;

  @NonNull
  public final HTextView TextView03;

  @NonNull
  public final HTextView TextView05;

  @NonNull
  public final HTextView TextView06;

  /**
   * Unlike the neighbouring labels this is a plain TextView, so only the TextView API applies to
   * it unless the caller casts it.
   */
  @NonNull
  public final TextView TextView08;

  @NonNull
  public final HEditText contactContext;

  @NonNull
  public final HEditText contactEmail;

  @NonNull
  public final HEditText contactJob;

  @NonNull
  public final HEditText contactMobile;

  @NonNull
  public final HEditText contactName;

  @NonNull
  public final HEditText contactTel;

  @NonNull
  public final HSpinner contactType;

  @NonNull
  public final HTextView edSaleTell;

  /**
   * This is a HeaderBinding, not a View. The view found under id hparty is handed to
   * HeaderBinding.bind, so the header's inner views are reached through this object.
   */
  @NonNull
  public final HeaderBinding hparty;

  @NonNull
  public final HTextView lbFava;

  @NonNull
  public final HTextView lbFavaval;

  @NonNull
  public final HTextView lbHoloo;

  @NonNull
  public final HTextView lbHolooval;

  @NonNull
  public final HTextView lbSpadval;

  @NonNull
  public final HTextView lbspad;

  /**
   * Typed as plain View, so any view class placed under this id passes the lookup, and callers get
   * only View methods.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final ScrollView scrollParty;

  @NonNull
  public final TableRow tableRow1;

  @NonNull
  public final TableRow tableRow2;

  @NonNull
  public final TableRow tableRow4;

  @NonNull
  public final TableRow tableRow5;

  @NonNull
  public final TableRow tableRow6;

  @NonNull
  public final TableRow tableRow7;

  @NonNull
  public final TableLayout tblHeader;

  @NonNull
  public final TableRow tblRowClub;

  @NonNull
  public final TableRow tblRowFava;

  @NonNull
  public final TableRow tblRowHoloo;

  @NonNull
  public final TableRow tblRowSale;

  @NonNull
  public final TableRow tblRowSpad;

  @NonNull
  public final TableRow tblRowSupport;

  @NonNull
  public final TableRow tblRowWebsit;

  @NonNull
  public final HTextView tvServiceTel;

  @NonNull
  public final HTextView tvServiceTelLbl;

  @NonNull
  public final HTextView tvSlogan;

  @NonNull
  public final HTextView txtWebsit;

  /**
   * Only the stub itself is bound. Nothing here inflates it, so views in the stub's layout have no
   * fields in this binding, and callers have to take them from whatever the stub inflates.
   */
  @NonNull
  public final ViewStub viewContactExtra;

  /**
   * Only bind calls this constructor, so every instance has passed all the null checks. Many
   * neighbouring parameters share a type (runs of TableRow and HTextView), so if the order here,
   * the field assignments and the call in bind drift apart, the code still compiles but fields get
   * the wrong views.
   */
  private ActivityContactUsBinding(@NonNull RelativeLayout rootView, @NonNull TableRow HImgLogo,
      @NonNull ImageView ImageView01, @NonNull ImageView ImageView02,
      @NonNull RelativeLayout MainContactLay, @NonNull TableRow TableRow01,
      @NonNull TableRow TableRow04, @NonNull TableRow TableRow05, @NonNull HTextView TextView01,
      @NonNull HTextView TextView03, @NonNull HTextView TextView05, @NonNull HTextView TextView06,
      @NonNull TextView TextView08, @NonNull HEditText contactContext,
      @NonNull HEditText contactEmail, @NonNull HEditText contactJob,
      @NonNull HEditText contactMobile, @NonNull HEditText contactName,
      @NonNull HEditText contactTel, @NonNull HSpinner contactType, @NonNull HTextView edSaleTell,
      @NonNull HeaderBinding hparty, @NonNull HTextView lbFava, @NonNull HTextView lbFavaval,
      @NonNull HTextView lbHoloo, @NonNull HTextView lbHolooval, @NonNull HTextView lbSpadval,
      @NonNull HTextView lbspad, @NonNull View line, @NonNull View line2,
      @NonNull ScrollView scrollParty, @NonNull TableRow tableRow1, @NonNull TableRow tableRow2,
      @NonNull TableRow tableRow4, @NonNull TableRow tableRow5, @NonNull TableRow tableRow6,
      @NonNull TableRow tableRow7, @NonNull TableLayout tblHeader, @NonNull TableRow tblRowClub,
      @NonNull TableRow tblRowFava, @NonNull TableRow tblRowHoloo, @NonNull TableRow tblRowSale,
      @NonNull TableRow tblRowSpad, @NonNull TableRow tblRowSupport,
      @NonNull TableRow tblRowWebsit, @NonNull HTextView tvServiceTel,
      @NonNull HTextView tvServiceTelLbl, @NonNull HTextView tvSlogan, @NonNull HTextView txtWebsit,
      @NonNull ViewStub viewContactExtra) {
    this.rootView = rootView;
    this.HImgLogo = HImgLogo;
    this.ImageView01 = ImageView01;
    this.ImageView02 = ImageView02;
    this.MainContactLay = MainContactLay;
    this.TableRow01 = TableRow01;
    this.TableRow04 = TableRow04;
    this.TableRow05 = TableRow05;
    this.TextView01 = TextView01;
    this.TextView03 = TextView03;
    this.TextView05 = TextView05;
    this.TextView06 = TextView06;
    this.TextView08 = TextView08;
    this.contactContext = contactContext;
    this.contactEmail = contactEmail;
    this.contactJob = contactJob;
    this.contactMobile = contactMobile;
    this.contactName = contactName;
    this.contactTel = contactTel;
    this.contactType = contactType;
    this.edSaleTell = edSaleTell;
    this.hparty = hparty;
    this.lbFava = lbFava;
    this.lbFavaval = lbFavaval;
    this.lbHoloo = lbHoloo;
    this.lbHolooval = lbHolooval;
    this.lbSpadval = lbSpadval;
    this.lbspad = lbspad;
    this.line = line;
    this.line2 = line2;
    this.scrollParty = scrollParty;
    this.tableRow1 = tableRow1;
    this.tableRow2 = tableRow2;
    this.tableRow4 = tableRow4;
    this.tableRow5 = tableRow5;
    this.tableRow6 = tableRow6;
    this.tableRow7 = tableRow7;
    this.tblHeader = tblHeader;
    this.tblRowClub = tblRowClub;
    this.tblRowFava = tblRowFava;
    this.tblRowHoloo = tblRowHoloo;
    this.tblRowSale = tblRowSale;
    this.tblRowSpad = tblRowSpad;
    this.tblRowSupport = tblRowSupport;
    this.tblRowWebsit = tblRowWebsit;
    this.tvServiceTel = tvServiceTel;
    this.tvServiceTelLbl = tvServiceTelLbl;
    this.tvSlogan = tvSlogan;
    this.txtWebsit = txtWebsit;
    this.viewContactExtra = viewContactExtra;
  }

  /**
   * Returns the stored root with the narrower RelativeLayout type, which still satisfies
   * ViewBinding's View-returning getRoot, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching. As LayoutInflater does when there is no parent, the
   * layout root's own layout parameters are not resolved against any container.
   */
  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed with attach set to false, so the inflater can build layout
    // parameters for the root from the parent; the attaching itself is done below by addView. If
    // attachToParent is true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has already been added. If bind throws because a view is missing,
    // the parent keeps the root that was just added.
    return bind(root);
  }

  /**
   * Works on any already-inflated view tree, not only one produced by inflate. rootView must be a
   * RelativeLayout that contains every id checked below.
   */
  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the search.
    int id;
    // A labelled block: each break jumps past the return straight to the error path, and only a
    // pass with no missing view reaches the constructor. The id variable lives outside the block,
    // so after a break it still holds the id that failed.
    missingId: {
      // id is set before each lookup. That order is what lets the error message name the missing
      // view; if the assignment moved after the lookup, a failure would report the previous id
      // instead.
      id = R.id.HImg_logo;
      // findChildViewById returns a generic type inferred from the declared local type. A view of
      // some other class under this id therefore fails with a ClassCastException at the assignment
      // rather than taking the null path.
      TableRow HImgLogo = ViewBindings.findChildViewById(rootView, id);
      if (HImgLogo == null) {
        break missingId;
      }

      id = R.id.ImageView01;
      ImageView ImageView01 = ViewBindings.findChildViewById(rootView, id);
      if (ImageView01 == null) {
        break missingId;
      }

      id = R.id.ImageView02;
      ImageView ImageView02 = ViewBindings.findChildViewById(rootView, id);
      if (ImageView02 == null) {
        break missingId;
      }

      // The cast sits between lookups. If the first three views are all found but the root is not
      // a RelativeLayout, binding fails here with a ClassCastException. If one of those three is
      // missing, the NullPointerException path wins first.
      RelativeLayout MainContactLay = (RelativeLayout) rootView;

      id = R.id.TableRow01;
      TableRow TableRow01 = ViewBindings.findChildViewById(rootView, id);
      if (TableRow01 == null) {
        break missingId;
      }

      id = R.id.TableRow04;
      TableRow TableRow04 = ViewBindings.findChildViewById(rootView, id);
      if (TableRow04 == null) {
        break missingId;
      }

      id = R.id.TableRow05;
      TableRow TableRow05 = ViewBindings.findChildViewById(rootView, id);
      if (TableRow05 == null) {
        break missingId;
      }

      id = R.id.TextView01;
      HTextView TextView01 = ViewBindings.findChildViewById(rootView, id);
      if (TextView01 == null) {
        break missingId;
      }

      id = R.id.TextView03;
      HTextView TextView03 = ViewBindings.findChildViewById(rootView, id);
      if (TextView03 == null) {
        break missingId;
      }

      id = R.id.TextView05;
      HTextView TextView05 = ViewBindings.findChildViewById(rootView, id);
      if (TextView05 == null) {
        break missingId;
      }

      id = R.id.TextView06;
      HTextView TextView06 = ViewBindings.findChildViewById(rootView, id);
      if (TextView06 == null) {
        break missingId;
      }

      id = R.id.TextView08;
      TextView TextView08 = ViewBindings.findChildViewById(rootView, id);
      if (TextView08 == null) {
        break missingId;
      }

      id = R.id.contact_context;
      HEditText contactContext = ViewBindings.findChildViewById(rootView, id);
      if (contactContext == null) {
        break missingId;
      }

      id = R.id.contact_email;
      HEditText contactEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.contact_job;
      HEditText contactJob = ViewBindings.findChildViewById(rootView, id);
      if (contactJob == null) {
        break missingId;
      }

      id = R.id.contact_mobile;
      HEditText contactMobile = ViewBindings.findChildViewById(rootView, id);
      if (contactMobile == null) {
        break missingId;
      }

      id = R.id.contact_name;
      HEditText contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_tel;
      HEditText contactTel = ViewBindings.findChildViewById(rootView, id);
      if (contactTel == null) {
        break missingId;
      }

      id = R.id.contact_type;
      HSpinner contactType = ViewBindings.findChildViewById(rootView, id);
      if (contactType == null) {
        break missingId;
      }

      id = R.id.edSaleTell;
      HTextView edSaleTell = ViewBindings.findChildViewById(rootView, id);
      if (edSaleTell == null) {
        break missingId;
      }

      id = R.id.hparty;
      // Looked up as a plain View because only its presence matters here. Its typed children are
      // resolved by HeaderBinding.bind relative to this view, not to rootView.
      View hparty = ViewBindings.findChildViewById(rootView, id);
      if (hparty == null) {
        break missingId;
      }
      // The constructor receives this wrapper rather than the raw hparty view, so the outer
      // binding exposes only the header's binding.
      HeaderBinding binding_hparty = HeaderBinding.bind(hparty);

      id = R.id.lbFava;
      HTextView lbFava = ViewBindings.findChildViewById(rootView, id);
      if (lbFava == null) {
        break missingId;
      }

      id = R.id.lbFavaval;
      HTextView lbFavaval = ViewBindings.findChildViewById(rootView, id);
      if (lbFavaval == null) {
        break missingId;
      }

      id = R.id.lbHoloo;
      HTextView lbHoloo = ViewBindings.findChildViewById(rootView, id);
      if (lbHoloo == null) {
        break missingId;
      }

      id = R.id.lbHolooval;
      HTextView lbHolooval = ViewBindings.findChildViewById(rootView, id);
      if (lbHolooval == null) {
        break missingId;
      }

      id = R.id.lbSpadval;
      HTextView lbSpadval = ViewBindings.findChildViewById(rootView, id);
      if (lbSpadval == null) {
        break missingId;
      }

      id = R.id.lbspad;
      HTextView lbspad = ViewBindings.findChildViewById(rootView, id);
      if (lbspad == null) {
        break missingId;
      }

      // Both dividers are checked as plain View, so any view type under line or line2 satisfies
      // them.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.scrollParty;
      ScrollView scrollParty = ViewBindings.findChildViewById(rootView, id);
      if (scrollParty == null) {
        break missingId;
      }

      id = R.id.tableRow1;
      TableRow tableRow1 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow1 == null) {
        break missingId;
      }

      id = R.id.tableRow2;
      TableRow tableRow2 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow2 == null) {
        break missingId;
      }

      id = R.id.tableRow4;
      TableRow tableRow4 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow4 == null) {
        break missingId;
      }

      id = R.id.tableRow5;
      TableRow tableRow5 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow5 == null) {
        break missingId;
      }

      id = R.id.tableRow6;
      TableRow tableRow6 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow6 == null) {
        break missingId;
      }

      id = R.id.tableRow7;
      TableRow tableRow7 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow7 == null) {
        break missingId;
      }

      id = R.id.tblHeader;
      TableLayout tblHeader = ViewBindings.findChildViewById(rootView, id);
      if (tblHeader == null) {
        break missingId;
      }

      id = R.id.tblRowClub;
      TableRow tblRowClub = ViewBindings.findChildViewById(rootView, id);
      if (tblRowClub == null) {
        break missingId;
      }

      id = R.id.tblRowFava;
      TableRow tblRowFava = ViewBindings.findChildViewById(rootView, id);
      if (tblRowFava == null) {
        break missingId;
      }

      id = R.id.tblRowHoloo;
      TableRow tblRowHoloo = ViewBindings.findChildViewById(rootView, id);
      if (tblRowHoloo == null) {
        break missingId;
      }

      id = R.id.tblRowSale;
      TableRow tblRowSale = ViewBindings.findChildViewById(rootView, id);
      if (tblRowSale == null) {
        break missingId;
      }

      id = R.id.tblRowSpad;
      TableRow tblRowSpad = ViewBindings.findChildViewById(rootView, id);
      if (tblRowSpad == null) {
        break missingId;
      }

      id = R.id.tblRowSupport;
      TableRow tblRowSupport = ViewBindings.findChildViewById(rootView, id);
      if (tblRowSupport == null) {
        break missingId;
      }

      id = R.id.tblRowWebsit;
      TableRow tblRowWebsit = ViewBindings.findChildViewById(rootView, id);
      if (tblRowWebsit == null) {
        break missingId;
      }

      id = R.id.tvServiceTel;
      HTextView tvServiceTel = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTel == null) {
        break missingId;
      }

      id = R.id.tvServiceTelLbl;
      HTextView tvServiceTelLbl = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceTelLbl == null) {
        break missingId;
      }

      id = R.id.tvSlogan;
      HTextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.txtWebsit;
      HTextView txtWebsit = ViewBindings.findChildViewById(rootView, id);
      if (txtWebsit == null) {
        break missingId;
      }

      // A ViewStub removes itself from its parent once inflated. Calling bind on a tree whose stub
      // has already been inflated therefore ends at this null check, or at a failed cast if the
      // inflated view took this same id.
      id = R.id.viewContactExtra;
      ViewStub viewContactExtra = ViewBindings.findChildViewById(rootView, id);
      if (viewContactExtra == null) {
        break missingId;
      }

      // rootView is cast again and passed as the root, alongside MainContactLay from the earlier
      // cast, so both arguments are the same view. binding_hparty stands in the hparty position.
      return new ActivityContactUsBinding((RelativeLayout) rootView, HImgLogo, ImageView01,
          ImageView02, MainContactLay, TableRow01, TableRow04, TableRow05, TextView01, TextView03,
          TextView05, TextView06, TextView08, contactContext, contactEmail, contactJob,
          contactMobile, contactName, contactTel, contactType, edSaleTell, binding_hparty, lbFava,
          lbFavaval, lbHoloo, lbHolooval, lbSpadval, lbspad, line, line2, scrollParty, tableRow1,
          tableRow2, tableRow4, tableRow5, tableRow6, tableRow7, tblHeader, tblRowClub, tblRowFava,
          tblRowHoloo, tblRowSale, tblRowSpad, tblRowSupport, tblRowWebsit, tvServiceTel,
          tvServiceTelLbl, tvSlogan, txtWebsit, viewContactExtra);
    }
    // Reached only through a break. getResourceName turns the integer id back into its full name,
    // so a missing contact_email, for example, yields a message ending in id/contact_email instead
    // of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries only the first missing id. Views later in the order are never checked
    // once one is absent, so fixing one id in the layout can expose the next one on the following
    // run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
