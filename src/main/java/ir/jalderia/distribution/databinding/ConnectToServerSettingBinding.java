/*
 * Binds the connect_to_server_setting layout: three card controls and an embedded section whose
 * own views are reached through a nested binding. inflate builds the tree and passes it to bind,
 * which finds each child in order and throws on the first absent one, so a returned instance never
 * holds a null field.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class ConnectToServerSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView btnAccept;

  @NonNull
  public final CardView btnCancel;

  @NonNull
  public final CardView btnConnectionTest;

  /**
   * Wraps the embedded section. Its inner views are reached through this object, not through
   * fields of this class.
   */
  @NonNull
  public final LayoutConnectServerData2Binding layoutConnectServerData;

  private ConnectToServerSettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView btnAccept, @NonNull CardView btnCancel, @NonNull CardView btnConnectionTest,
      @NonNull LayoutConnectServerData2Binding layoutConnectServerData) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.btnConnectionTest = btnConnectionTest;
    this.layoutConnectServerData = layoutConnectServerData;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectToServerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectToServerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container, while attaching is
    // left to the addView below.
    View root = inflater.inflate(R.layout.connect_to_server_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectToServerSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resource ids here mix snake_case and camelCase, while the fields are all camelCase; for
      // example btn_accept becomes btnAccept. Search by the id name, not the field name, when
      // editing the layout.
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

      id = R.id.btn_connection_test;
      CardView btnConnectionTest = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectionTest == null) {
        break missingId;
      }

      id = R.id.layout_connect_server_data;
      // Found as a plain View first, so the null check can produce the missing-id message before
      // the nested binding is built from it.
      View layout_connect_server_data = ViewBindings.findChildViewById(rootView, id);
      if (layout_connect_server_data == null) {
        break missingId;
      }
      // LayoutConnectServerData2Binding.bind works on the embedded section's children. Anything it
      // throws leaves this method directly and never reaches the message below.
      LayoutConnectServerData2Binding layoutConnectServerData = LayoutConnectServerData2Binding.bind(layout_connect_server_data);

      return new ConnectToServerSettingBinding((LinearLayoutCompat) rootView, btnAccept, btnCancel,
          btnConnectionTest, layoutConnectServerData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
