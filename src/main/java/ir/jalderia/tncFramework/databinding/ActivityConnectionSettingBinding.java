/*
 * Connects the views of the connection-setting screen's layout to typed, final fields so callers
 * can reach each widget without looking it up by id. Either inflate overload builds the view tree
 * and hands its root to bind. bind looks up each child by id, in a fixed order, and stops at the
 * first one it cannot find. If every lookup succeeds, bind passes all the views to the private
 * constructor, so an instance only exists when every field holds a real view. The root must be a
 * RelativeLayout, and it fills both rootView and MainSettingLay.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.component.HButton;
import ir.jalderia.tncFramework.component.HEditText;
import ir.jalderia.tncFramework.component.HImageView;
import ir.jalderia.tncFramework.component.HRadioButton;
import ir.jalderia.tncFramework.component.HRadioGroup;
import ir.jalderia.tncFramework.component.HTextView;

/**
 * Holds one reference per widget of the connection-setting layout; all fields are final and are
 * assigned once, in the constructor.
 */
public final class ActivityConnectionSettingBinding implements ViewBinding {
  /**
   * The inflated root. bind casts the same View object for this field and for MainSettingLay, so
   * the two always refer to one object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout HConnectLay;

  @NonNull
  public final LinearLayout MainConnectLay;

  @NonNull
  public final LinearLayout MainServerLay;

  /**
   * Unlike the other fields, this is not looked up by id; bind fills it with the root view itself.
   */
  @NonNull
  public final RelativeLayout MainSettingLay;

  @NonNull
  public final RelativeLayout RelLaySecret;

  @NonNull
  public final TableRow TableRow01;

  @NonNull
  public final TableRow TableRow02;

  @NonNull
  public final HImageView btnInternetPing;

  @NonNull
  public final HImageView btnPing;

  @NonNull
  public final HButton btnSmsConfig;

  @NonNull
  public final HEditText edInternetPortNo;

  @NonNull
  public final HEditText edInternetServerIp;

  @NonNull
  public final HEditText edPortNo;

  @NonNull
  public final HEditText edSecretKey;

  @NonNull
  public final HEditText edServerIp;

  @NonNull
  public final HEditText edServerNo;

  @NonNull
  public final LinearLayout laySecretKey;

  @NonNull
  public final HTextView lbInternetPortNo;

  @NonNull
  public final HTextView lbInternetServerIp;

  @NonNull
  public final HTextView lbPortNo;

  @NonNull
  public final HTextView lbSecretKey;

  @NonNull
  public final HTextView lbServerIp;

  @NonNull
  public final HTextView lbServerNo;

  @NonNull
  public final HRadioGroup rgConnectType;

  @NonNull
  public final LinearLayout rgInternetLay;

  @NonNull
  public final HRadioButton rgItemInternet;

  @NonNull
  public final HRadioButton rgItemModem;

  @NonNull
  public final HRadioButton rgItemSimCard;

  @NonNull
  public final HRadioButton rgItemSms;

  @NonNull
  public final HRadioButton rgItemWifi;

  @NonNull
  public final LinearLayout rgSmsLay;

  @NonNull
  public final HRadioGroup rgSmsType;

  @NonNull
  public final LinearLayout rgWifiLay;

  @NonNull
  public final ScrollView scrollConnect;

  @NonNull
  public final TableRow tableRow1;

  @NonNull
  public final TableRow tableRow2;

  private ActivityConnectionSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout HConnectLay, @NonNull LinearLayout MainConnectLay,
      @NonNull LinearLayout MainServerLay, @NonNull RelativeLayout MainSettingLay,
      @NonNull RelativeLayout RelLaySecret, @NonNull TableRow TableRow01,
      @NonNull TableRow TableRow02, @NonNull HImageView btnInternetPing,
      @NonNull HImageView btnPing, @NonNull HButton btnSmsConfig,
      @NonNull HEditText edInternetPortNo, @NonNull HEditText edInternetServerIp,
      @NonNull HEditText edPortNo, @NonNull HEditText edSecretKey, @NonNull HEditText edServerIp,
      @NonNull HEditText edServerNo, @NonNull LinearLayout laySecretKey,
      @NonNull HTextView lbInternetPortNo, @NonNull HTextView lbInternetServerIp,
      @NonNull HTextView lbPortNo, @NonNull HTextView lbSecretKey, @NonNull HTextView lbServerIp,
      @NonNull HTextView lbServerNo, @NonNull HRadioGroup rgConnectType,
      @NonNull LinearLayout rgInternetLay, @NonNull HRadioButton rgItemInternet,
      @NonNull HRadioButton rgItemModem, @NonNull HRadioButton rgItemSimCard,
      @NonNull HRadioButton rgItemSms, @NonNull HRadioButton rgItemWifi,
      @NonNull LinearLayout rgSmsLay, @NonNull HRadioGroup rgSmsType,
      @NonNull LinearLayout rgWifiLay, @NonNull ScrollView scrollConnect,
      @NonNull TableRow tableRow1, @NonNull TableRow tableRow2) {
    this.rootView = rootView;
    this.HConnectLay = HConnectLay;
    this.MainConnectLay = MainConnectLay;
    this.MainServerLay = MainServerLay;
    this.MainSettingLay = MainSettingLay;
    this.RelLaySecret = RelLaySecret;
    this.TableRow01 = TableRow01;
    this.TableRow02 = TableRow02;
    this.btnInternetPing = btnInternetPing;
    this.btnPing = btnPing;
    this.btnSmsConfig = btnSmsConfig;
    this.edInternetPortNo = edInternetPortNo;
    this.edInternetServerIp = edInternetServerIp;
    this.edPortNo = edPortNo;
    this.edSecretKey = edSecretKey;
    this.edServerIp = edServerIp;
    this.edServerNo = edServerNo;
    this.laySecretKey = laySecretKey;
    this.lbInternetPortNo = lbInternetPortNo;
    this.lbInternetServerIp = lbInternetServerIp;
    this.lbPortNo = lbPortNo;
    this.lbSecretKey = lbSecretKey;
    this.lbServerIp = lbServerIp;
    this.lbServerNo = lbServerNo;
    this.rgConnectType = rgConnectType;
    this.rgInternetLay = rgInternetLay;
    this.rgItemInternet = rgItemInternet;
    this.rgItemModem = rgItemModem;
    this.rgItemSimCard = rgItemSimCard;
    this.rgItemSms = rgItemSms;
    this.rgItemWifi = rgItemWifi;
    this.rgSmsLay = rgSmsLay;
    this.rgSmsType = rgSmsType;
    this.rgWifiLay = rgWifiLay;
    this.scrollConnect = scrollConnect;
    this.tableRow1 = tableRow1;
    this.tableRow2 = tableRow2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, so the inflater returns the layout's own root rather than
    // the parent; a non-null parent still supplies the layout parameters. Attaching is done below
    // by hand instead.
    View root = inflater.inflate(R.layout.activity_connection_setting, parent, false);
    // With attachToParent true and a null parent, addView is called on null and fails, so true
    // requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing-view exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityConnectionSettingBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it holds the id that failed and can be
    // turned into a name for the message.
    int id;
    // Labeled block used as a jump target: every failed lookup breaks out past the return,
    // straight to the exception, while finishing all lookups returns the binding from inside the
    // block.
    missingId: {
      id = R.id.HConnectLay;
      // findChildViewById searches the root's descendants and returns null when the id is absent.
      // The result type is inferred from the variable, so a view of another class under the same
      // id fails with a ClassCastException rather than a break.
      LinearLayout HConnectLay = ViewBindings.findChildViewById(rootView, id);
      if (HConnectLay == null) {
        break missingId;
      }

      id = R.id.MainConnectLay;
      LinearLayout MainConnectLay = ViewBindings.findChildViewById(rootView, id);
      if (MainConnectLay == null) {
        break missingId;
      }

      id = R.id.MainServerLay;
      LinearLayout MainServerLay = ViewBindings.findChildViewById(rootView, id);
      if (MainServerLay == null) {
        break missingId;
      }

      // The root cannot be found by a search of its own children, so it is taken directly. The
      // cast fails with ClassCastException if the layout root is not a RelativeLayout, and id is
      // left unchanged because no lookup happens here.
      RelativeLayout MainSettingLay = (RelativeLayout) rootView;

      id = R.id.RelLaySecret;
      RelativeLayout RelLaySecret = ViewBindings.findChildViewById(rootView, id);
      if (RelLaySecret == null) {
        break missingId;
      }

      id = R.id.TableRow01;
      TableRow TableRow01 = ViewBindings.findChildViewById(rootView, id);
      if (TableRow01 == null) {
        break missingId;
      }

      id = R.id.TableRow02;
      TableRow TableRow02 = ViewBindings.findChildViewById(rootView, id);
      if (TableRow02 == null) {
        break missingId;
      }

      id = R.id.btnInternetPing;
      HImageView btnInternetPing = ViewBindings.findChildViewById(rootView, id);
      if (btnInternetPing == null) {
        break missingId;
      }

      id = R.id.btnPing;
      HImageView btnPing = ViewBindings.findChildViewById(rootView, id);
      if (btnPing == null) {
        break missingId;
      }

      id = R.id.btnSmsConfig;
      HButton btnSmsConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnSmsConfig == null) {
        break missingId;
      }

      id = R.id.edInternetPortNo;
      HEditText edInternetPortNo = ViewBindings.findChildViewById(rootView, id);
      if (edInternetPortNo == null) {
        break missingId;
      }

      id = R.id.edInternetServerIp;
      HEditText edInternetServerIp = ViewBindings.findChildViewById(rootView, id);
      if (edInternetServerIp == null) {
        break missingId;
      }

      id = R.id.edPortNo;
      HEditText edPortNo = ViewBindings.findChildViewById(rootView, id);
      if (edPortNo == null) {
        break missingId;
      }

      id = R.id.edSecretKey;
      HEditText edSecretKey = ViewBindings.findChildViewById(rootView, id);
      if (edSecretKey == null) {
        break missingId;
      }

      id = R.id.edServerIp;
      HEditText edServerIp = ViewBindings.findChildViewById(rootView, id);
      if (edServerIp == null) {
        break missingId;
      }

      id = R.id.edServerNo;
      HEditText edServerNo = ViewBindings.findChildViewById(rootView, id);
      if (edServerNo == null) {
        break missingId;
      }

      id = R.id.laySecretKey;
      LinearLayout laySecretKey = ViewBindings.findChildViewById(rootView, id);
      if (laySecretKey == null) {
        break missingId;
      }

      id = R.id.lbInternetPortNo;
      HTextView lbInternetPortNo = ViewBindings.findChildViewById(rootView, id);
      if (lbInternetPortNo == null) {
        break missingId;
      }

      id = R.id.lbInternetServerIp;
      HTextView lbInternetServerIp = ViewBindings.findChildViewById(rootView, id);
      if (lbInternetServerIp == null) {
        break missingId;
      }

      id = R.id.lbPortNo;
      HTextView lbPortNo = ViewBindings.findChildViewById(rootView, id);
      if (lbPortNo == null) {
        break missingId;
      }

      id = R.id.lbSecretKey;
      HTextView lbSecretKey = ViewBindings.findChildViewById(rootView, id);
      if (lbSecretKey == null) {
        break missingId;
      }

      id = R.id.lbServerIp;
      HTextView lbServerIp = ViewBindings.findChildViewById(rootView, id);
      if (lbServerIp == null) {
        break missingId;
      }

      id = R.id.lbServerNo;
      HTextView lbServerNo = ViewBindings.findChildViewById(rootView, id);
      if (lbServerNo == null) {
        break missingId;
      }

      // The radio group and its items (rgItem* below) are each searched from the root, not from
      // the group, so an item is found wherever it sits in the tree.
      id = R.id.rgConnectType;
      HRadioGroup rgConnectType = ViewBindings.findChildViewById(rootView, id);
      if (rgConnectType == null) {
        break missingId;
      }

      id = R.id.rgInternetLay;
      LinearLayout rgInternetLay = ViewBindings.findChildViewById(rootView, id);
      if (rgInternetLay == null) {
        break missingId;
      }

      id = R.id.rgItemInternet;
      HRadioButton rgItemInternet = ViewBindings.findChildViewById(rootView, id);
      if (rgItemInternet == null) {
        break missingId;
      }

      id = R.id.rgItemModem;
      HRadioButton rgItemModem = ViewBindings.findChildViewById(rootView, id);
      if (rgItemModem == null) {
        break missingId;
      }

      id = R.id.rgItemSimCard;
      HRadioButton rgItemSimCard = ViewBindings.findChildViewById(rootView, id);
      if (rgItemSimCard == null) {
        break missingId;
      }

      id = R.id.rgItemSms;
      HRadioButton rgItemSms = ViewBindings.findChildViewById(rootView, id);
      if (rgItemSms == null) {
        break missingId;
      }

      id = R.id.rgItemWifi;
      HRadioButton rgItemWifi = ViewBindings.findChildViewById(rootView, id);
      if (rgItemWifi == null) {
        break missingId;
      }

      id = R.id.rgSmsLay;
      LinearLayout rgSmsLay = ViewBindings.findChildViewById(rootView, id);
      if (rgSmsLay == null) {
        break missingId;
      }

      id = R.id.rgSmsType;
      HRadioGroup rgSmsType = ViewBindings.findChildViewById(rootView, id);
      if (rgSmsType == null) {
        break missingId;
      }

      id = R.id.rgWifiLay;
      LinearLayout rgWifiLay = ViewBindings.findChildViewById(rootView, id);
      if (rgWifiLay == null) {
        break missingId;
      }

      id = R.id.scrollConnect;
      ScrollView scrollConnect = ViewBindings.findChildViewById(rootView, id);
      if (scrollConnect == null) {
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

      // Reached only after all lookups since the label returned non-null; the root is cast again
      // for the rootView field, so MainSettingLay and rootView are the same object.
      return new ActivityConnectionSettingBinding((RelativeLayout) rootView, HConnectLay,
          MainConnectLay, MainServerLay, MainSettingLay, RelLaySecret, TableRow01, TableRow02,
          btnInternetPing, btnPing, btnSmsConfig, edInternetPortNo, edInternetServerIp, edPortNo,
          edSecretKey, edServerIp, edServerNo, laySecretKey, lbInternetPortNo, lbInternetServerIp,
          lbPortNo, lbSecretKey, lbServerIp, lbServerNo, rgConnectType, rgInternetLay,
          rgItemInternet, rgItemModem, rgItemSimCard, rgItemSms, rgItemWifi, rgSmsLay, rgSmsType,
          rgWifiLay, scrollConnect, tableRow1, tableRow2);
    }
    // Runs only after a break, with id holding the failed lookup. getResourceName turns that int
    // into its full resource name, which is clearer in the message than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with the resource name appended,
    // instead of handing a null field to callers later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
