/*
 * Holds typed references to the views of the dialog_time_selector layout: the hour and minute
 * pickers, the colon label, the OK and cancel image buttons and their container. Both inflate
 * overloads build the tree from that layout and hand it to bind. bind finds each required child by
 * ID and builds the single immutable instance, and the private constructor leaves bind as the only
 * way to create one. Callers read the public final fields and place getRoot's view in a dialog.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.component.HImageView;
import ir.jalderia.tncFramework.component.HValuePicker;

public final class DialogTimeSelectorBinding implements ViewBinding {
  /**
   * Returned by getRoot; in this layout it is the same object that bind also stores in mainLay.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout AcceptDateLay;

  @NonNull
  public final HImageView btnCancelTime;

  @NonNull
  public final HImageView btnOkTime;

  @NonNull
  public final LinearLayout mainLay;

  @NonNull
  public final TextView tvColon;

  @NonNull
  public final HValuePicker vpHour;

  @NonNull
  public final HValuePicker vpMinute;

  private DialogTimeSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout AcceptDateLay, @NonNull HImageView btnCancelTime,
      @NonNull HImageView btnOkTime, @NonNull LinearLayout mainLay, @NonNull TextView tvColon,
      @NonNull HValuePicker vpHour, @NonNull HValuePicker vpMinute) {
    this.rootView = rootView;
    this.AcceptDateLay = AcceptDateLay;
    this.btnCancelTime = btnCancelTime;
    this.btnOkTime = btnOkTime;
    this.mainLay = mainLay;
    this.tvColon = tvColon;
    this.vpHour = vpHour;
    this.vpMinute = vpMinute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters resolve against it, but attaching is
    // done separately with addView and only when attachToParent is set. A null parent is therefore
    // fine only when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_time_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a null result breaks out with id still
    // naming that view. For example, a missing vpHour leaves R.id.vpHour for the message below,
    // and the vpMinute lookup never runs.
    missingId: {
      id = R.id.AcceptDateLay;
      LinearLayout AcceptDateLay = ViewBindings.findChildViewById(rootView, id);
      if (AcceptDateLay == null) {
        break missingId;
      }

      id = R.id.btn_CancelTime;
      HImageView btnCancelTime = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelTime == null) {
        break missingId;
      }

      id = R.id.btn_okTime;
      HImageView btnOkTime = ViewBindings.findChildViewById(rootView, id);
      if (btnOkTime == null) {
        break missingId;
      }

      // mainLay is the root itself, so it is cast rather than looked up. A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout mainLay = (LinearLayout) rootView;

      id = R.id.tvColon;
      TextView tvColon = ViewBindings.findChildViewById(rootView, id);
      if (tvColon == null) {
        break missingId;
      }

      id = R.id.vpHour;
      HValuePicker vpHour = ViewBindings.findChildViewById(rootView, id);
      if (vpHour == null) {
        break missingId;
      }

      id = R.id.vpMinute;
      HValuePicker vpMinute = ViewBindings.findChildViewById(rootView, id);
      if (vpMinute == null) {
        break missingId;
      }

      return new DialogTimeSelectorBinding((LinearLayout) rootView, AcceptDateLay, btnCancelTime,
          btnOkTime, mainLay, tvColon, vpHour, vpMinute);
    }
    // The recorded ID is turned into its full resource name, so the exception names the first
    // missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
