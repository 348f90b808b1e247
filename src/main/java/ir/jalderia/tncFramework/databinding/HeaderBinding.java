/*
 * Gives typed access to the views of the header layout. inflate turns that layout resource into a
 * tree and passes its root to bind. bind finds the required children by id in a fixed order and
 * builds the binding, or throws naming the first missing id. The root itself is exposed twice,
 * through getRoot and through the layHMain field.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.component.HButton;
import ir.jalderia.tncFramework.component.HImageView;
import ir.jalderia.tncFramework.component.HTextView;

public final class HeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HImageView btnAppIcon;

  @NonNull
  public final HImageView btnCancel;

  @NonNull
  public final HImageView btnCompanyIcon;

  @NonNull
  public final HImageView btnSave;

  @NonNull
  public final HButton buttonMenu;

  /**
   * Not looked up by id: bind assigns the root view itself here, so layHMain and getRoot return
   * the same object.
   */
  @NonNull
  public final LinearLayout layHMain;

  @NonNull
  public final LinearLayout layHeader;

  @NonNull
  public final LinearLayout layHeaderCompany;

  @NonNull
  public final LinearLayout layOperation;

  @NonNull
  public final LinearLayout laySelectSerialTitle;

  @NonNull
  public final HTextView lblAppTitle;

  @NonNull
  public final HTextView lblCompanyTitle;

  @NonNull
  public final HTextView tvCurSerial;

  /**
   * Only bind calls this. The four HImageView parameters and the five LinearLayout view parameters
   * after the root can be swapped without a compile error, so their order must match the call in
   * bind.
   */
  private HeaderBinding(@NonNull LinearLayout rootView, @NonNull HImageView btnAppIcon,
      @NonNull HImageView btnCancel, @NonNull HImageView btnCompanyIcon, @NonNull HImageView btnSave,
      @NonNull HButton buttonMenu, @NonNull LinearLayout layHMain, @NonNull LinearLayout layHeader,
      @NonNull LinearLayout layHeaderCompany, @NonNull LinearLayout layOperation,
      @NonNull LinearLayout laySelectSerialTitle, @NonNull HTextView lblAppTitle,
      @NonNull HTextView lblCompanyTitle, @NonNull HTextView tvCurSerial) {
    this.rootView = rootView;
    this.btnAppIcon = btnAppIcon;
    this.btnCancel = btnCancel;
    this.btnCompanyIcon = btnCompanyIcon;
    this.btnSave = btnSave;
    this.buttonMenu = buttonMenu;
    this.layHMain = layHMain;
    this.layHeader = layHeader;
    this.layHeaderCompany = layHeaderCompany;
    this.layOperation = layOperation;
    this.laySelectSerialTitle = laySelectSerialTitle;
    this.lblAppTitle = lblAppTitle;
    this.lblCompanyTitle = lblCompanyTitle;
    this.tvCurSerial = tvCurSerial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. The inflater is told not to attach, so it returns
   * the layout root for bind, while a given parent still supplies layout parameters.
   */
  @NonNull
  public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because it is cast partway through the lookups and again at
   * construction.
   */
  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btnAppIcon;
      HImageView btnAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnAppIcon == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      HImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCompanyIcon;
      HImageView btnCompanyIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnCompanyIcon == null) {
        break missingId;
      }

      id = R.id.btnSave;
      HImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.buttonMenu;
      HButton buttonMenu = ViewBindings.findChildViewById(rootView, id);
      if (buttonMenu == null) {
        break missingId;
      }

      // The root is cast rather than searched for, and id is left unchanged. If rootView is not a
      // LinearLayout, this throws ClassCastException here, before layHeader and the later lookups
      // run.
      LinearLayout layHMain = (LinearLayout) rootView;

      id = R.id.layHeader;
      LinearLayout layHeader = ViewBindings.findChildViewById(rootView, id);
      if (layHeader == null) {
        break missingId;
      }

      id = R.id.layHeaderCompany;
      LinearLayout layHeaderCompany = ViewBindings.findChildViewById(rootView, id);
      if (layHeaderCompany == null) {
        break missingId;
      }

      id = R.id.layOperation;
      LinearLayout layOperation = ViewBindings.findChildViewById(rootView, id);
      if (layOperation == null) {
        break missingId;
      }

      id = R.id.laySelectSerialTitle;
      LinearLayout laySelectSerialTitle = ViewBindings.findChildViewById(rootView, id);
      if (laySelectSerialTitle == null) {
        break missingId;
      }

      id = R.id.lblAppTitle;
      HTextView lblAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblAppTitle == null) {
        break missingId;
      }

      id = R.id.lblCompanyTitle;
      HTextView lblCompanyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblCompanyTitle == null) {
        break missingId;
      }

      id = R.id.tvCurSerial;
      HTextView tvCurSerial = ViewBindings.findChildViewById(rootView, id);
      if (tvCurSerial == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as layHMain.
      return new HeaderBinding((LinearLayout) rootView, btnAppIcon, btnCancel, btnCompanyIcon,
          btnSave, buttonMenu, layHMain, layHeader, layHeaderCompany, layOperation,
          laySelectSerialTitle, lblAppTitle, lblCompanyTitle, tvCurSerial);
    }
    // id holds the last value set before the break, for example R.id.lblAppTitle if that lookup
    // failed. getResourceName turns it into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
