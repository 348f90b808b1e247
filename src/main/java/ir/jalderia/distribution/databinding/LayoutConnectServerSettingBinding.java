/*
 * Binds the layout_connect_server_setting layout, whose root is a CardView. Its buttons, expansion
 * header and layout, switches and row containers are kept in final fields. The included
 * server-data section is not stored as a raw view: its root is found by id and handed to
 * LayoutConnectServerData2Binding.bind, so this binding carries that child binding with all of its
 * fields. Both inflate overloads end in bind, which returns only when every view, nested ones
 * included, is present, and otherwise throws.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.florent37.expansionpanel.ExpansionHeader;
import com.github.florent37.expansionpanel.ExpansionLayout;

import ir.jalderia.distribution.R;

public final class LayoutConnectServerSettingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView btnAutoReceiveSetting;

  @NonNull
  public final CardView btnConnectionTest;

  @NonNull
  public final AppCompatTextView btnServerConnectionSetting;

  @NonNull
  public final ExpansionHeader connectServerHeader;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final ExpansionLayout expansionConnectServerLayout;

  /**
   * Holds a nested binding rather than a view; its getRoot() is the view found under
   * R.id.layConnectServerData.
   */
  @NonNull
  public final LayoutConnectServerData2Binding layConnectServerData;

  @NonNull
  public final LinearLayoutCompat layoutAutoSendData;

  @NonNull
  public final LinearLayoutCompat layoutSendLocationToServer;

  @NonNull
  public final LinearLayoutCompat linearSeeOfflineArticleStore;

  @NonNull
  public final SwitchCompat switchAutoReceiveData;

  @NonNull
  public final SwitchCompat switchAutoSendData;

  @NonNull
  public final SwitchCompat switchSeeOfflineArticleStore;

  @NonNull
  public final SwitchCompat switchSendLocationToServer;

  private LayoutConnectServerSettingBinding(@NonNull CardView rootView,
      @NonNull CardView btnAutoReceiveSetting, @NonNull CardView btnConnectionTest,
      @NonNull AppCompatTextView btnServerConnectionSetting,
      @NonNull ExpansionHeader connectServerHeader, @NonNull LinearLayoutCompat container,
      @NonNull ExpansionLayout expansionConnectServerLayout,
      @NonNull LayoutConnectServerData2Binding layConnectServerData,
      @NonNull LinearLayoutCompat layoutAutoSendData,
      @NonNull LinearLayoutCompat layoutSendLocationToServer,
      @NonNull LinearLayoutCompat linearSeeOfflineArticleStore,
      @NonNull SwitchCompat switchAutoReceiveData, @NonNull SwitchCompat switchAutoSendData,
      @NonNull SwitchCompat switchSeeOfflineArticleStore,
      @NonNull SwitchCompat switchSendLocationToServer) {
    this.rootView = rootView;
    this.btnAutoReceiveSetting = btnAutoReceiveSetting;
    this.btnConnectionTest = btnConnectionTest;
    this.btnServerConnectionSetting = btnServerConnectionSetting;
    this.connectServerHeader = connectServerHeader;
    this.container = container;
    this.expansionConnectServerLayout = expansionConnectServerLayout;
    this.layConnectServerData = layConnectServerData;
    this.layoutAutoSendData = layoutAutoSendData;
    this.layoutSendLocationToServer = layoutSendLocationToServer;
    this.linearSeeOfflineArticleStore = linearSeeOfflineArticleStore;
    this.switchAutoReceiveData = switchAutoReceiveData;
    this.switchAutoSendData = switchAutoSendData;
    this.switchSeeOfflineArticleStore = switchSeeOfflineArticleStore;
    this.switchSendLocationToServer = switchSendLocationToServer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectServerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectServerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the CardView root, which bind
    // casts. The parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.layout_connect_server_setting, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectServerSettingBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnAutoReceiveSetting;
      // Each lookup casts to the type of its local variable, so a view of the wrong class under a
      // required id throws ClassCastException instead of the missing-view error.
      CardView btnAutoReceiveSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoReceiveSetting == null) {
        break missingId;
      }

      id = R.id.btn_connection_test;
      CardView btnConnectionTest = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectionTest == null) {
        break missingId;
      }

      id = R.id.btn_server_connection_setting;
      AppCompatTextView btnServerConnectionSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnServerConnectionSetting == null) {
        break missingId;
      }

      id = R.id.connectServerHeader;
      ExpansionHeader connectServerHeader = ViewBindings.findChildViewById(rootView, id);
      if (connectServerHeader == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.expansionConnectServerLayout;
      ExpansionLayout expansionConnectServerLayout = ViewBindings.findChildViewById(rootView, id);
      if (expansionConnectServerLayout == null) {
        break missingId;
      }

      id = R.id.layConnectServerData;
      // This view is taken as a plain View because here only its presence is checked. The nested
      // bind decides which root type it needs.
      View layConnectServerData = ViewBindings.findChildViewById(rootView, id);
      if (layConnectServerData == null) {
        break missingId;
      }
      // The nested bind runs before the outer ids below are checked. A missing view inside the
      // included layout is therefore reported under its own id even when later outer views are
      // also absent. A wrong root type there shows up as ClassCastException.
      LayoutConnectServerData2Binding binding_layConnectServerData = LayoutConnectServerData2Binding.bind(layConnectServerData);

      id = R.id.layoutAutoSendData;
      LinearLayoutCompat layoutAutoSendData = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoSendData == null) {
        break missingId;
      }

      id = R.id.layoutSendLocationToServer;
      LinearLayoutCompat layoutSendLocationToServer = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendLocationToServer == null) {
        break missingId;
      }

      id = R.id.linearSeeOfflineArticleStore;
      LinearLayoutCompat linearSeeOfflineArticleStore = ViewBindings.findChildViewById(rootView, id);
      if (linearSeeOfflineArticleStore == null) {
        break missingId;
      }

      id = R.id.switchAutoReceiveData;
      SwitchCompat switchAutoReceiveData = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoReceiveData == null) {
        break missingId;
      }

      id = R.id.switchAutoSendData;
      SwitchCompat switchAutoSendData = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoSendData == null) {
        break missingId;
      }

      id = R.id.switchSeeOfflineArticleStore;
      SwitchCompat switchSeeOfflineArticleStore = ViewBindings.findChildViewById(rootView, id);
      if (switchSeeOfflineArticleStore == null) {
        break missingId;
      }

      id = R.id.switchSendLocationToServer;
      SwitchCompat switchSendLocationToServer = ViewBindings.findChildViewById(rootView, id);
      if (switchSendLocationToServer == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a non-CardView root
      // throws ClassCastException only once all children were found.
      return new LayoutConnectServerSettingBinding((CardView) rootView, btnAutoReceiveSetting,
          btnConnectionTest, btnServerConnectionSetting, connectServerHeader, container,
          expansionConnectServerLayout, binding_layConnectServerData, layoutAutoSendData,
          layoutSendLocationToServer, linearSeeOfflineArticleStore, switchAutoReceiveData,
          switchAutoSendData, switchSeeOfflineArticleStore, switchSendLocationToServer);
    }
    // For example, with container absent, id is R.id.container and getResourceName turns it into
    // the full package:id/container form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
