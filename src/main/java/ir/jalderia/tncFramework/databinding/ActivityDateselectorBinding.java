/*
 * Wraps an inflated date-selector layout and exposes each of its required child views as a typed
 * final field. The inflate overloads build the view tree from R.layout.activity_dateselector and
 * hand its root to bind. bind looks up every child by resource id in a fixed order, binds the
 * nested header section through HeaderBinding, and only then calls the private constructor. A
 * missing view stops the lookup at that point and raises an exception naming the id, so a built
 * instance holds all twenty-three child references plus the root.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.component.HDateUpDownText;
import ir.jalderia.tncFramework.component.HImageView;
import ir.jalderia.tncFramework.component.HTextView;

/**
 * Instances come only from bind, because the constructor is private; the fields are final, so a
 * binding never changes which views it points to after creation.
 */
public final class ActivityDateselectorBinding implements ViewBinding {
  /**
   * The top-level view of the layout; bind casts it to RelativeLayout, so the layout's root must
   * be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout AcceptDateLay;

  @NonNull
  public final LinearLayout AllDateLay;

  @NonNull
  public final LinearLayout ConditionDateLay;

  @NonNull
  public final RelativeLayout DateLay;

  /**
   * Holds the binding of the header section rather than a raw view, so the header's own children
   * are reached through this object's fields.
   */
  @NonNull
  public final HeaderBinding HDateLay;

  @NonNull
  public final RelativeLayout MonthDateLay;

  @NonNull
  public final RelativeLayout OneWeekChangeLay;

  @NonNull
  public final LinearLayout SelectorDateLay;

  @NonNull
  public final RelativeLayout TenDayChangeLay;

  @NonNull
  public final RelativeLayout YearDateLay;

  @NonNull
  public final HImageView btnCancelDate;

  @NonNull
  public final HImageView btnCurDay;

  @NonNull
  public final HImageView btnDecDay;

  @NonNull
  public final HImageView btnIncDay;

  @NonNull
  public final HImageView btnOkDate;

  @NonNull
  public final RelativeLayout curDateLay;

  @NonNull
  public final HDateUpDownText edHDateDay;

  @NonNull
  public final HDateUpDownText edHDateMonth;

  @NonNull
  public final HDateUpDownText edHDateYear;

  @NonNull
  public final HDateUpDownText edtendaychange;

  @NonNull
  public final HDateUpDownText edweekchange;

  @NonNull
  public final HTextView lbcurDay;

  @NonNull
  public final Spinner spCondition;

  /**
   * Stores the references exactly as bind found them; no null checks happen here, because bind has
   * already rejected every missing view before calling this.
   */
  private ActivityDateselectorBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout AcceptDateLay, @NonNull LinearLayout AllDateLay,
      @NonNull LinearLayout ConditionDateLay, @NonNull RelativeLayout DateLay,
      @NonNull HeaderBinding HDateLay, @NonNull RelativeLayout MonthDateLay,
      @NonNull RelativeLayout OneWeekChangeLay, @NonNull LinearLayout SelectorDateLay,
      @NonNull RelativeLayout TenDayChangeLay, @NonNull RelativeLayout YearDateLay,
      @NonNull HImageView btnCancelDate, @NonNull HImageView btnCurDay,
      @NonNull HImageView btnDecDay, @NonNull HImageView btnIncDay, @NonNull HImageView btnOkDate,
      @NonNull RelativeLayout curDateLay, @NonNull HDateUpDownText edHDateDay,
      @NonNull HDateUpDownText edHDateMonth, @NonNull HDateUpDownText edHDateYear,
      @NonNull HDateUpDownText edtendaychange, @NonNull HDateUpDownText edweekchange,
      @NonNull HTextView lbcurDay, @NonNull Spinner spCondition) {
    this.rootView = rootView;
    this.AcceptDateLay = AcceptDateLay;
    this.AllDateLay = AllDateLay;
    this.ConditionDateLay = ConditionDateLay;
    this.DateLay = DateLay;
    this.HDateLay = HDateLay;
    this.MonthDateLay = MonthDateLay;
    this.OneWeekChangeLay = OneWeekChangeLay;
    this.SelectorDateLay = SelectorDateLay;
    this.TenDayChangeLay = TenDayChangeLay;
    this.YearDateLay = YearDateLay;
    this.btnCancelDate = btnCancelDate;
    this.btnCurDay = btnCurDay;
    this.btnDecDay = btnDecDay;
    this.btnIncDay = btnIncDay;
    this.btnOkDate = btnOkDate;
    this.curDateLay = curDateLay;
    this.edHDateDay = edHDateDay;
    this.edHDateMonth = edHDateMonth;
    this.edHDateYear = edHDateYear;
    this.edtendaychange = edtendaychange;
    this.edweekchange = edweekchange;
    this.lbcurDay = lbcurDay;
    this.spCondition = spCondition;
  }

  /**
   * Returns the same root view that was passed to bind, so it can be placed into a window or
   * container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * detached.
   */
  @NonNull
  public static ActivityDateselectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDateselectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout parameters for the root, while the false flag
    // keeps attachment under this method's control.
    View root = inflater.inflate(R.layout.activity_dateselector, parent, false);
    // Attachment happens before bind runs, so the lookups see the same tree either way; a true
    // flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks every required child of an already inflated tree, so it also works on a view obtained
   * elsewhere, as long as its root is a RelativeLayout holding all the listed ids.
   */
  @NonNull
  public static ActivityDateselectorBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each step stores the id before searching, then breaks out on a null result. For example, if
    // btn_DecDay is absent, the twelve earlier lookups succeed, id is left at R.id.btn_DecDay, and
    // the code after the block reports it. Only the first missing id in this order is reported.
    missingId: {
      id = R.id.AcceptDateLay;
      LinearLayout AcceptDateLay = ViewBindings.findChildViewById(rootView, id);
      if (AcceptDateLay == null) {
        break missingId;
      }

      id = R.id.AllDateLay;
      LinearLayout AllDateLay = ViewBindings.findChildViewById(rootView, id);
      if (AllDateLay == null) {
        break missingId;
      }

      id = R.id.ConditionDateLay;
      LinearLayout ConditionDateLay = ViewBindings.findChildViewById(rootView, id);
      if (ConditionDateLay == null) {
        break missingId;
      }

      id = R.id.DateLay;
      RelativeLayout DateLay = ViewBindings.findChildViewById(rootView, id);
      if (DateLay == null) {
        break missingId;
      }

      // The header is fetched as a plain View because it is handed on to HeaderBinding rather than
      // stored directly.
      id = R.id.HDateLay;
      View HDateLay = ViewBindings.findChildViewById(rootView, id);
      if (HDateLay == null) {
        break missingId;
      }
      // Binding the header at this point means any exception from HeaderBinding.bind surfaces
      // before the remaining ids of this layout are checked.
      HeaderBinding binding_HDateLay = HeaderBinding.bind(HDateLay);

      id = R.id.MonthDateLay;
      RelativeLayout MonthDateLay = ViewBindings.findChildViewById(rootView, id);
      if (MonthDateLay == null) {
        break missingId;
      }

      id = R.id.OneWeekChangeLay;
      RelativeLayout OneWeekChangeLay = ViewBindings.findChildViewById(rootView, id);
      if (OneWeekChangeLay == null) {
        break missingId;
      }

      id = R.id.SelectorDateLay;
      LinearLayout SelectorDateLay = ViewBindings.findChildViewById(rootView, id);
      if (SelectorDateLay == null) {
        break missingId;
      }

      id = R.id.TenDayChangeLay;
      RelativeLayout TenDayChangeLay = ViewBindings.findChildViewById(rootView, id);
      if (TenDayChangeLay == null) {
        break missingId;
      }

      id = R.id.YearDateLay;
      RelativeLayout YearDateLay = ViewBindings.findChildViewById(rootView, id);
      if (YearDateLay == null) {
        break missingId;
      }

      id = R.id.btn_CancelDate;
      HImageView btnCancelDate = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelDate == null) {
        break missingId;
      }

      id = R.id.btn_curDay;
      HImageView btnCurDay = ViewBindings.findChildViewById(rootView, id);
      if (btnCurDay == null) {
        break missingId;
      }

      id = R.id.btn_DecDay;
      HImageView btnDecDay = ViewBindings.findChildViewById(rootView, id);
      if (btnDecDay == null) {
        break missingId;
      }

      id = R.id.btn_IncDay;
      HImageView btnIncDay = ViewBindings.findChildViewById(rootView, id);
      if (btnIncDay == null) {
        break missingId;
      }

      id = R.id.btn_okDate;
      HImageView btnOkDate = ViewBindings.findChildViewById(rootView, id);
      if (btnOkDate == null) {
        break missingId;
      }

      id = R.id.curDateLay;
      RelativeLayout curDateLay = ViewBindings.findChildViewById(rootView, id);
      if (curDateLay == null) {
        break missingId;
      }

      id = R.id.edHDateDay;
      HDateUpDownText edHDateDay = ViewBindings.findChildViewById(rootView, id);
      if (edHDateDay == null) {
        break missingId;
      }

      id = R.id.edHDateMonth;
      HDateUpDownText edHDateMonth = ViewBindings.findChildViewById(rootView, id);
      if (edHDateMonth == null) {
        break missingId;
      }

      id = R.id.edHDateYear;
      HDateUpDownText edHDateYear = ViewBindings.findChildViewById(rootView, id);
      if (edHDateYear == null) {
        break missingId;
      }

      id = R.id.edtendaychange;
      HDateUpDownText edtendaychange = ViewBindings.findChildViewById(rootView, id);
      if (edtendaychange == null) {
        break missingId;
      }

      id = R.id.edweekchange;
      HDateUpDownText edweekchange = ViewBindings.findChildViewById(rootView, id);
      if (edweekchange == null) {
        break missingId;
      }

      id = R.id.lbcurDay;
      HTextView lbcurDay = ViewBindings.findChildViewById(rootView, id);
      if (lbcurDay == null) {
        break missingId;
      }

      id = R.id.spCondition;
      Spinner spCondition = ViewBindings.findChildViewById(rootView, id);
      if (spCondition == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the cast makes a root that is not a
      // RelativeLayout fail with a ClassCastException here, after all children were found.
      return new ActivityDateselectorBinding((RelativeLayout) rootView, AcceptDateLay, AllDateLay,
          ConditionDateLay, DateLay, binding_HDateLay, MonthDateLay, OneWeekChangeLay,
          SelectorDateLay, TenDayChangeLay, YearDateLay, btnCancelDate, btnCurDay, btnDecDay,
          btnIncDay, btnOkDate, curDateLay, edHDateDay, edHDateMonth, edHDateYear, edtendaychange,
          edweekchange, lbcurDay, spCondition);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the message shows
    // which view the layout lacks rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
