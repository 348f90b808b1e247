/*
 * Binds the security-settings layout, whose root is a RelativeLayout, to typed fields. These cover
 * nested layouts, two TableRows, an HCheckedBox, three HEditText inputs, six HTextViews, a
 * ProgressBar and a ScrollView. inflate builds the tree from R.layout.activity_security_setting
 * and hands the root to bind. bind finds each required child by id in a fixed order and passes
 * them all to the private constructor, which only stores them. Any lookup that fails ends bind
 * with a NullPointerException naming the first missing id, so the constructor is reached only
 * after all lookups succeed.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.component.HCheckedBox;
import ir.jalderia.tncFramework.component.HEditText;
import ir.jalderia.tncFramework.component.HTextView;

public final class ActivitySecuritySettingBinding implements ViewBinding {
  /**
   * The root returned by getRoot; MainSecurityLay points to this same RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by id, like the numbered SecurityLay fields, whereas MainSecurityLay is the root
   * itself.
   */
  @NonNull
  public final LinearLayout HSecurityLay;

  @NonNull
  public final RelativeLayout MainSecurityLay;

  @NonNull
  public final LinearLayout SecurityLay;

  @NonNull
  public final LinearLayout SecurityLay1;

  @NonNull
  public final LinearLayout SecurityLay2;

  @NonNull
  public final LinearLayout SecurityLay3;

  /**
   * Typed RelativeLayout, unlike SecurityLay1 to SecurityLay3; if the layout turns this view into
   * another class, bind throws ClassCastException on assignment rather than reporting a missing
   * view.
   */
  @NonNull
  public final RelativeLayout SecurityLay4;

  @NonNull
  public final RelativeLayout SecurityLay5;

  /**
   * A TableLayout, yet newSecuritylay and oldSecuritylay are found separately from the root, not
   * read from this table.
   */
  @NonNull
  public final TableLayout SecurityLay6;

  @NonNull
  public final HCheckedBox cbUserLogin;

  @NonNull
  public final HEditText edDeviceIP;

  @NonNull
  public final HEditText edNewPass;

  @NonNull
  public final HEditText edOldPass;

  @NonNull
  public final HTextView lbDeviceIP;

  @NonNull
  public final HTextView lbDeviceProp;

  @NonNull
  public final HTextView lbNewPass;

  @NonNull
  public final HTextView lbOldPass;

  @NonNull
  public final HTextView lbSecuritySetting;

  @NonNull
  public final HTextView lbShargState;

  /**
   * Searched for from the root, so the row need only sit somewhere beneath it, not inside
   * SecurityLay6 in particular.
   */
  @NonNull
  public final TableRow newSecuritylay;

  @NonNull
  public final TableRow oldSecuritylay;

  @NonNull
  public final ProgressBar pbShargState;

  @NonNull
  public final ScrollView scrollSecurity;

  /**
   * Private and storing only, so an instance exists only after bind has cast the root and finished
   * all twenty-two child lookups.
   */
  private ActivitySecuritySettingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout HSecurityLay, @NonNull RelativeLayout MainSecurityLay,
      @NonNull LinearLayout SecurityLay, @NonNull LinearLayout SecurityLay1,
      @NonNull LinearLayout SecurityLay2, @NonNull LinearLayout SecurityLay3,
      @NonNull RelativeLayout SecurityLay4, @NonNull RelativeLayout SecurityLay5,
      @NonNull TableLayout SecurityLay6, @NonNull HCheckedBox cbUserLogin,
      @NonNull HEditText edDeviceIP, @NonNull HEditText edNewPass, @NonNull HEditText edOldPass,
      @NonNull HTextView lbDeviceIP, @NonNull HTextView lbDeviceProp,
      @NonNull HTextView lbNewPass, @NonNull HTextView lbOldPass,
      @NonNull HTextView lbSecuritySetting, @NonNull HTextView lbShargState,
      @NonNull TableRow newSecuritylay, @NonNull TableRow oldSecuritylay,
      @NonNull ProgressBar pbShargState, @NonNull ScrollView scrollSecurity) {
    this.rootView = rootView;
    this.HSecurityLay = HSecurityLay;
    this.MainSecurityLay = MainSecurityLay;
    this.SecurityLay = SecurityLay;
    this.SecurityLay1 = SecurityLay1;
    this.SecurityLay2 = SecurityLay2;
    this.SecurityLay3 = SecurityLay3;
    this.SecurityLay4 = SecurityLay4;
    this.SecurityLay5 = SecurityLay5;
    this.SecurityLay6 = SecurityLay6;
    this.cbUserLogin = cbUserLogin;
    this.edDeviceIP = edDeviceIP;
    this.edNewPass = edNewPass;
    this.edOldPass = edOldPass;
    this.lbDeviceIP = lbDeviceIP;
    this.lbDeviceProp = lbDeviceProp;
    this.lbNewPass = lbNewPass;
    this.lbOldPass = lbOldPass;
    this.lbSecuritySetting = lbSecuritySetting;
    this.lbShargState = lbShargState;
    this.newSecuritylay = newSecuritylay;
    this.oldSecuritylay = oldSecuritylay;
    this.pbShargState = pbShargState;
    this.scrollSecurity = scrollSecurity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given a parent's layout
   * parameters.
   */
  @NonNull
  public static ActivitySecuritySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must not be null when attachToParent is true, because addView is called
   * on it.
   */
  @NonNull
  public static ActivitySecuritySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root rather than the parent; bind
    // needs that root, and attaching happens next.
    View root = inflater.inflate(R.layout.activity_security_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecuritySettingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      // Lookups stop at the first failure. If both HSecurityLay and lbOldPass are absent, only
      // HSecurityLay is named, and fixing it will reveal lbOldPass on the next run.
      id = R.id.HSecurityLay;
      LinearLayout HSecurityLay = ViewBindings.findChildViewById(rootView, id);
      if (HSecurityLay == null) {
        break missingId;
      }

      // The root itself, cast rather than searched for; a root of another class throws
      // ClassCastException here even though one lookup has already passed.
      RelativeLayout MainSecurityLay = (RelativeLayout) rootView;

      id = R.id.SecurityLay;
      LinearLayout SecurityLay = ViewBindings.findChildViewById(rootView, id);
      if (SecurityLay == null) {
        break missingId;
      }

      id = R.id.SecurityLay1;
      LinearLayout SecurityLay1 = ViewBindings.findChildViewById(rootView, id);
      if (SecurityLay1 == null) {
        break missingId;
      }

      id = R.id.SecurityLay2;
      LinearLayout SecurityLay2 = ViewBindings.findChildViewById(rootView, id);
      if (SecurityLay2 == null) {
        break missingId;
      }

      id = R.id.SecurityLay3;
      LinearLayout SecurityLay3 = ViewBindings.findChildViewById(rootView, id);
      if (SecurityLay3 == null) {
        break missingId;
      }

      id = R.id.SecurityLay4;
      // findChildViewById is generic, so the cast to RelativeLayout happens in this assignment; a
      // view of another class under this id throws ClassCastException instead of breaking out.
      RelativeLayout SecurityLay4 = ViewBindings.findChildViewById(rootView, id);
      if (SecurityLay4 == null) {
        break missingId;
      }

      id = R.id.SecurityLay5;
      RelativeLayout SecurityLay5 = ViewBindings.findChildViewById(rootView, id);
      if (SecurityLay5 == null) {
        break missingId;
      }

      id = R.id.SecurityLay6;
      TableLayout SecurityLay6 = ViewBindings.findChildViewById(rootView, id);
      if (SecurityLay6 == null) {
        break missingId;
      }

      // The HCheckedBox, HEditText and HTextView lookups follow the same rule, so changing one of
      // these views to another class in the layout breaks bind here.
      id = R.id.cbUserLogin;
      HCheckedBox cbUserLogin = ViewBindings.findChildViewById(rootView, id);
      if (cbUserLogin == null) {
        break missingId;
      }

      id = R.id.edDeviceIP;
      HEditText edDeviceIP = ViewBindings.findChildViewById(rootView, id);
      if (edDeviceIP == null) {
        break missingId;
      }

      id = R.id.edNewPass;
      HEditText edNewPass = ViewBindings.findChildViewById(rootView, id);
      if (edNewPass == null) {
        break missingId;
      }

      id = R.id.edOldPass;
      HEditText edOldPass = ViewBindings.findChildViewById(rootView, id);
      if (edOldPass == null) {
        break missingId;
      }

      id = R.id.lbDeviceIP;
      HTextView lbDeviceIP = ViewBindings.findChildViewById(rootView, id);
      if (lbDeviceIP == null) {
        break missingId;
      }

      id = R.id.lbDeviceProp;
      HTextView lbDeviceProp = ViewBindings.findChildViewById(rootView, id);
      if (lbDeviceProp == null) {
        break missingId;
      }

      id = R.id.lbNewPass;
      HTextView lbNewPass = ViewBindings.findChildViewById(rootView, id);
      if (lbNewPass == null) {
        break missingId;
      }

      id = R.id.lbOldPass;
      HTextView lbOldPass = ViewBindings.findChildViewById(rootView, id);
      if (lbOldPass == null) {
        break missingId;
      }

      id = R.id.lbSecuritySetting;
      HTextView lbSecuritySetting = ViewBindings.findChildViewById(rootView, id);
      if (lbSecuritySetting == null) {
        break missingId;
      }

      id = R.id.lbShargState;
      HTextView lbShargState = ViewBindings.findChildViewById(rootView, id);
      if (lbShargState == null) {
        break missingId;
      }

      // newSecuritylay is searched for before oldSecuritylay, so when both rows are missing the
      // message names newSecuritylay.
      id = R.id.newSecuritylay;
      TableRow newSecuritylay = ViewBindings.findChildViewById(rootView, id);
      if (newSecuritylay == null) {
        break missingId;
      }

      id = R.id.oldSecuritylay;
      TableRow oldSecuritylay = ViewBindings.findChildViewById(rootView, id);
      if (oldSecuritylay == null) {
        break missingId;
      }

      id = R.id.pbShargState;
      ProgressBar pbShargState = ViewBindings.findChildViewById(rootView, id);
      if (pbShargState == null) {
        break missingId;
      }

      id = R.id.scrollSecurity;
      ScrollView scrollSecurity = ViewBindings.findChildViewById(rootView, id);
      if (scrollSecurity == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order. Many parameters share a type, such
      // as seven LinearLayout and RelativeLayout slots and six HTextViews, so a swapped pair would
      // compile silently.
      return new ActivitySecuritySettingBinding((RelativeLayout) rootView, HSecurityLay,
          MainSecurityLay, SecurityLay, SecurityLay1, SecurityLay2, SecurityLay3, SecurityLay4,
          SecurityLay5, SecurityLay6, cbUserLogin, edDeviceIP, edNewPass, edOldPass, lbDeviceIP,
          lbDeviceProp, lbNewPass, lbOldPass, lbSecuritySetting, lbShargState, newSecuritylay,
          oldSecuritylay, pbShargState, scrollSecurity);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName turns it
    // into the name shown, for example that of scrollSecurity when it alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
