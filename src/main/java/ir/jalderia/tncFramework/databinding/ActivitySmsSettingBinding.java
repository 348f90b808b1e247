/*
 * Wraps the inflated activity_sms_setting layout so callers reach its widgets through typed final
 * fields instead of repeated lookups. Both inflate overloads inflate the layout unattached,
 * optionally add it to a parent, then hand the root to bind. bind looks up each child by id,
 * checks that it is present and passes them all to the private constructor. An instance therefore
 * exists only once every listed view was found, so no field is null afterwards. A failed lookup
 * ends bind with a NullPointerException that names the missing resource id.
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
import ir.jalderia.tncFramework.component.HEditText;
import ir.jalderia.tncFramework.component.HSpinner;
import ir.jalderia.tncFramework.component.HTextView;

public final class ActivitySmsSettingBinding implements ViewBinding {
  /**
   * The inflated layout's top view, which getRoot returns; smsMainLay refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout HSmsLay;

  @NonNull
  public final LinearLayout MainSmsLay;

  @NonNull
  public final RelativeLayout SmsLay1;

  @NonNull
  public final RelativeLayout SmsLay2;

  @NonNull
  public final RelativeLayout SmsLay3;

  @NonNull
  public final RelativeLayout SmsLay4;

  @NonNull
  public final LinearLayout SmsLay5;

  @NonNull
  public final HEditText edPinCode;

  @NonNull
  public final HEditText edTransferRate;

  @NonNull
  public final HTextView lbDeviceConnect;

  @NonNull
  public final HTextView lbDeviceType;

  @NonNull
  public final HTextView lbModemSettig;

  @NonNull
  public final HTextView lbPinCode;

  @NonNull
  public final HTextView lbTransferRate;

  @NonNull
  public final ScrollView scrollSms;

  /**
   * bind takes this from the root itself rather than finding it among the children, so it is the
   * same instance as rootView.
   */
  @NonNull
  public final RelativeLayout smsMainLay;

  @NonNull
  public final HSpinner spDeviceConnect;

  @NonNull
  public final HSpinner spDeviceType;

  /**
   * Only bind calls this, and only after every view has been checked non-null, which is what lets
   * the fields carry NonNull.
   */
  private ActivitySmsSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout HSmsLay, @NonNull LinearLayout MainSmsLay,
      @NonNull RelativeLayout SmsLay1, @NonNull RelativeLayout SmsLay2,
      @NonNull RelativeLayout SmsLay3, @NonNull RelativeLayout SmsLay4,
      @NonNull LinearLayout SmsLay5, @NonNull HEditText edPinCode,
      @NonNull HEditText edTransferRate, @NonNull HTextView lbDeviceConnect,
      @NonNull HTextView lbDeviceType, @NonNull HTextView lbModemSettig,
      @NonNull HTextView lbPinCode, @NonNull HTextView lbTransferRate,
      @NonNull ScrollView scrollSms, @NonNull RelativeLayout smsMainLay,
      @NonNull HSpinner spDeviceConnect, @NonNull HSpinner spDeviceType) {
    this.rootView = rootView;
    this.HSmsLay = HSmsLay;
    this.MainSmsLay = MainSmsLay;
    this.SmsLay1 = SmsLay1;
    this.SmsLay2 = SmsLay2;
    this.SmsLay3 = SmsLay3;
    this.SmsLay4 = SmsLay4;
    this.SmsLay5 = SmsLay5;
    this.edPinCode = edPinCode;
    this.edTransferRate = edTransferRate;
    this.lbDeviceConnect = lbDeviceConnect;
    this.lbDeviceType = lbDeviceType;
    this.lbModemSettig = lbModemSettig;
    this.lbPinCode = lbPinCode;
    this.lbTransferRate = lbTransferRate;
    this.scrollSms = scrollSms;
    this.smsMainLay = smsMainLay;
    this.spDeviceConnect = spDeviceConnect;
    this.spDeviceType = spDeviceType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() in a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns this layout's own root rather than
    // the parent; a non-null parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_sms_setting, parent, false);
    // Attaching is done by hand after inflation, so a true flag needs a non-null parent, or
    // addView below throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmsSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first gap, so if both SmsLay3 and
      // edPinCode were missing, only SmsLay3 would be reported.
      id = R.id.HSmsLay;
      LinearLayout HSmsLay = ViewBindings.findChildViewById(rootView, id);
      if (HSmsLay == null) {
        break missingId;
      }

      id = R.id.MainSmsLay;
      LinearLayout MainSmsLay = ViewBindings.findChildViewById(rootView, id);
      if (MainSmsLay == null) {
        break missingId;
      }

      id = R.id.SmsLay1;
      RelativeLayout SmsLay1 = ViewBindings.findChildViewById(rootView, id);
      if (SmsLay1 == null) {
        break missingId;
      }

      id = R.id.SmsLay2;
      RelativeLayout SmsLay2 = ViewBindings.findChildViewById(rootView, id);
      if (SmsLay2 == null) {
        break missingId;
      }

      id = R.id.SmsLay3;
      RelativeLayout SmsLay3 = ViewBindings.findChildViewById(rootView, id);
      if (SmsLay3 == null) {
        break missingId;
      }

      id = R.id.SmsLay4;
      RelativeLayout SmsLay4 = ViewBindings.findChildViewById(rootView, id);
      if (SmsLay4 == null) {
        break missingId;
      }

      id = R.id.SmsLay5;
      LinearLayout SmsLay5 = ViewBindings.findChildViewById(rootView, id);
      if (SmsLay5 == null) {
        break missingId;
      }

      id = R.id.edPinCode;
      HEditText edPinCode = ViewBindings.findChildViewById(rootView, id);
      if (edPinCode == null) {
        break missingId;
      }

      id = R.id.edTransferRate;
      HEditText edTransferRate = ViewBindings.findChildViewById(rootView, id);
      if (edTransferRate == null) {
        break missingId;
      }

      id = R.id.lbDeviceConnect;
      HTextView lbDeviceConnect = ViewBindings.findChildViewById(rootView, id);
      if (lbDeviceConnect == null) {
        break missingId;
      }

      id = R.id.lbDeviceType;
      HTextView lbDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (lbDeviceType == null) {
        break missingId;
      }

      id = R.id.lbModemSettig;
      HTextView lbModemSettig = ViewBindings.findChildViewById(rootView, id);
      if (lbModemSettig == null) {
        break missingId;
      }

      id = R.id.lbPinCode;
      HTextView lbPinCode = ViewBindings.findChildViewById(rootView, id);
      if (lbPinCode == null) {
        break missingId;
      }

      id = R.id.lbTransferRate;
      HTextView lbTransferRate = ViewBindings.findChildViewById(rootView, id);
      if (lbTransferRate == null) {
        break missingId;
      }

      id = R.id.scrollSms;
      ScrollView scrollSms = ViewBindings.findChildViewById(rootView, id);
      if (scrollSms == null) {
        break missingId;
      }

      // There is no lookup here because smsMainLay is the root, and ViewBindings.findChildViewById
      // searches only the root's descendants, not the root itself; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout smsMainLay = (RelativeLayout) rootView;

      id = R.id.spDeviceConnect;
      HSpinner spDeviceConnect = ViewBindings.findChildViewById(rootView, id);
      if (spDeviceConnect == null) {
        break missingId;
      }

      id = R.id.spDeviceType;
      HSpinner spDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (spDeviceType == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so both casts succeed or fail
      // together.
      return new ActivitySmsSettingBinding((RelativeLayout) rootView, HSmsLay, MainSmsLay, SmsLay1,
          SmsLay2, SmsLay3, SmsLay4, SmsLay5, edPinCode, edTransferRate, lbDeviceConnect,
          lbDeviceType, lbModemSettig, lbPinCode, lbTransferRate, scrollSms, smsMainLay,
          spDeviceConnect, spDeviceType);
    }
    // Only a break reaches this line; for example, if SmsLay3 is absent, the first six lookups
    // succeeded, id holds R.id.SmsLay3, and getResourceName turns it into a readable name of the
    // form package:id/SmsLay3.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with that name appended, and no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
