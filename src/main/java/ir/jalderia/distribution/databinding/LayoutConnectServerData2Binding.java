/*
 * Binds the views of the layout_connect_server_data2 layout into final fields, either by inflating
 * it or by wrapping an already inflated root. Both inflate overloads end in bind, so there is only
 * one lookup path. bind either returns a binding with every child present or throws, and never
 * returns a partial one. The root must be a LinearLayoutCompat, and the layoutConnectServerData
 * field holds that same root object.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText;

public final class LayoutConnectServerData2Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TEditText edPortNo;

  @NonNull
  public final TEditText edSecretKey;

  @NonNull
  public final TEditText edServerIp;

  @NonNull
  public final LinearLayoutCompat layoutConnectServerData;

  @NonNull
  public final AppCompatTextView lbSecretKey;

  @NonNull
  public final LinearLayoutCompat lbServerIp;

  @NonNull
  public final AppCompatTextView port;

  private LayoutConnectServerData2Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull TEditText edPortNo, @NonNull TEditText edSecretKey, @NonNull TEditText edServerIp,
      @NonNull LinearLayoutCompat layoutConnectServerData, @NonNull AppCompatTextView lbSecretKey,
      @NonNull LinearLayoutCompat lbServerIp, @NonNull AppCompatTextView port) {
    this.rootView = rootView;
    this.edPortNo = edPortNo;
    this.edSecretKey = edSecretKey;
    this.edServerIp = edServerIp;
    this.layoutConnectServerData = layoutConnectServerData;
    this.lbSecretKey = lbSecretKey;
    this.lbServerIp = lbServerIp;
    this.port = port;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectServerData2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectServerData2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below because inflating with attach set to true would return the parent, not
    // the layout root that bind needs.
    View root = inflater.inflate(R.layout.layout_connect_server_data2, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectServerData2Binding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.edPortNo;
      // The result type comes from the local variable. A view of another class under this id fails
      // with ClassCastException here, not with the missing-view error.
      TEditText edPortNo = ViewBindings.findChildViewById(rootView, id);
      if (edPortNo == null) {
        break missingId;
      }

      id = R.id.edSecretKey;
      TEditText edSecretKey = ViewBindings.findChildViewById(rootView, id);
      if (edSecretKey == null) {
        break missingId;
      }

      id = R.id.ed_server_ip;
      TEditText edServerIp = ViewBindings.findChildViewById(rootView, id);
      if (edServerIp == null) {
        break missingId;
      }

      // The root is cast directly instead of being looked up by id, so this field and getRoot()
      // are the same object. A root of another type throws ClassCastException at this point,
      // before the remaining ids are checked.
      LinearLayoutCompat layoutConnectServerData = (LinearLayoutCompat) rootView;

      id = R.id.lbSecretKey;
      AppCompatTextView lbSecretKey = ViewBindings.findChildViewById(rootView, id);
      if (lbSecretKey == null) {
        break missingId;
      }

      id = R.id.lbServerIp;
      LinearLayoutCompat lbServerIp = ViewBindings.findChildViewById(rootView, id);
      if (lbServerIp == null) {
        break missingId;
      }

      id = R.id.port;
      AppCompatTextView port = ViewBindings.findChildViewById(rootView, id);
      if (port == null) {
        break missingId;
      }

      return new LayoutConnectServerData2Binding((LinearLayoutCompat) rootView, edPortNo,
          edSecretKey, edServerIp, layoutConnectServerData, lbSecretKey, lbServerIp, port);
    }
    // For example, if edSecretKey is absent, id still holds R.id.edSecretKey, so the message names
    // that entry; the ids after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
