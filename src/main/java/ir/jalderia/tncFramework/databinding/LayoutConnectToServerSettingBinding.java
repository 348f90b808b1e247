/*
 * Binds the server connection settings screen, a ConstraintLayout root with accept, cancel and
 * connection-test controls, a progress frame, a progress bar and an embedded server data form.
 * inflate reads the layout and passes its root to bind. bind looks up each child by id in a fixed
 * order. For the embedded form, bind hands the found view to LayoutConnectServerDataBinding.bind,
 * so the form's own fields are reached through that nested holder. Any missing view makes a bind
 * call throw, and no holder is returned.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.tncFramework.R;

@SuppressWarnings("all")
public final class LayoutConnectToServerSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAccept;

  @NonNull
  public final AppCompatButton btnCancel;

  /**
   * Typed as a LinearLayout, so a click listener for the connection test is set on this container,
   * not on a Button.
   */
  @NonNull
  public final LinearLayout btnConnectionTest;

  @NonNull
  public final FrameLayout frameTestConnectProgress;

  /**
   * A nested binding, not a raw view. Its TableLayout root and its edit fields are reached through
   * this object, for example layoutConnectServerData.edServerIp.
   */
  @NonNull
  public final LayoutConnectServerDataBinding layoutConnectServerData;

  @NonNull
  public final ProgressBar progressConnectToServerSetting;

  private LayoutConnectToServerSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAccept, @NonNull AppCompatButton btnCancel,
      @NonNull LinearLayout btnConnectionTest, @NonNull FrameLayout frameTestConnectProgress,
      @NonNull LayoutConnectServerDataBinding layoutConnectServerData,
      @NonNull ProgressBar progressConnectToServerSetting) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.btnConnectionTest = btnConnectionTest;
    this.frameTestConnectProgress = frameTestConnectProgress;
    this.layoutConnectServerData = layoutConnectServerData;
    this.progressConnectToServerSetting = progressConnectToServerSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectToServerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectToServerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. attachToParent set to
    // true adds it below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_connect_to_server_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectToServerSettingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_accept;
      AppCompatButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_connection_test;
      LinearLayout btnConnectionTest = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectionTest == null) {
        break missingId;
      }

      id = R.id.frame_testConnect_progress;
      FrameLayout frameTestConnectProgress = ViewBindings.findChildViewById(rootView, id);
      if (frameTestConnectProgress == null) {
        break missingId;
      }

      // Found as a plain View because its children are resolved by the nested bind, not here.
      id = R.id.layout_connect_server_data;
      View layoutConnectServerData = ViewBindings.findChildViewById(rootView, id);
      if (layoutConnectServerData == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException naming the form's missing id, such as
      // id/edPortNo, bypassing this method's label. It throws ClassCastException if the found view
      // is not a TableLayout. Either failure happens before the progress bar lookup below.
      LayoutConnectServerDataBinding binding_layoutConnectServerData = LayoutConnectServerDataBinding.bind(layoutConnectServerData);

      id = R.id.progress_connect_to_server_setting;
      ProgressBar progressConnectToServerSetting = ViewBindings.findChildViewById(rootView, id);
      if (progressConnectToServerSetting == null) {
        break missingId;
      }

      // The nested binding is passed in place of the raw view, so the field exposes the form's
      // typed children.
      return new LayoutConnectToServerSettingBinding((ConstraintLayout) rootView, btnAccept,
          btnCancel, btnConnectionTest, frameTestConnectProgress, binding_layoutConnectServerData,
          progressConnectToServerSetting);
    }
    // For example, if btnCancel is absent, id holds R.id.btnCancel and the message ends with
    // id/btnCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
