/*
 * Binds the dialog_report_columns_setting layout: a LinearLayoutCompat root with accept and cancel
 * CardView buttons and the rvReportColumnSetting RecyclerView. inflate produces the root and
 * passes it to bind. bind looks up the three children in order and throws a NullPointerException
 * naming the first one absent.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class DialogReportColumnsSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Uses the same btn_accept id as the permission dialog's button but is bound as a CardView here,
   * so each layout's view must match its own binding's type.
   */
  @NonNull
  public final CardView btnAccept;

  @NonNull
  public final CardView btnCancel;

  @NonNull
  public final RecyclerView rvReportColumnSetting;

  private DialogReportColumnsSettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView btnAccept, @NonNull CardView btnCancel,
      @NonNull RecyclerView rvReportColumnSetting) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.rvReportColumnSetting = rvReportColumnSetting;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportColumnsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportColumnsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root for bind; attaching to a
    // non-null parent is done after.
    View root = inflater.inflate(R.layout.dialog_report_columns_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportColumnsSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If btn_accept is missing, id is left at R.id.btn_accept and the cancel and list lookups
      // never run.
      id = R.id.btn_accept;
      CardView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      CardView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.rvReportColumnSetting;
      RecyclerView rvReportColumnSetting = ViewBindings.findChildViewById(rootView, id);
      if (rvReportColumnSetting == null) {
        break missingId;
      }

      // The root cast requires a LinearLayoutCompat and otherwise throws ClassCastException.
      return new DialogReportColumnsSettingBinding((LinearLayoutCompat) rootView, btnAccept,
          btnCancel, rvReportColumnSetting);
    }
    // Builds the message from the id of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
