/*
 * Binds the server connection data form, a TableLayout root holding edit fields for port, secret
 * key and server address with their labels. All views are exposed as typed final fields. inflate
 * reads the layout and passes its root to bind, which resolves each child by id in a fixed order.
 * bind throws on the first absent id. Besides its own inflate path, the server setting binding
 * calls bind directly on an included copy of this form.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.component.CustomEditText;

@SuppressWarnings("all")
public final class LayoutConnectServerDataBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final CustomEditText edPortNo;

  @NonNull
  public final CustomEditText edSecretKey;

  @NonNull
  public final CustomEditText edServerIp;

  /**
   * Same object as rootView; bind takes it from the root, not from a child lookup.
   */
  @NonNull
  public final TableLayout layoutConnectServerData;

  @NonNull
  public final MaterialTextView lbSecretKey;

  /**
   * Typed as a LinearLayout, unlike lbSecretKey, so code reading it as a text view would not
   * compile.
   */
  @NonNull
  public final LinearLayout lbServerIp;

  @NonNull
  public final MaterialTextView port;

  private LayoutConnectServerDataBinding(@NonNull TableLayout rootView,
      @NonNull CustomEditText edPortNo, @NonNull CustomEditText edSecretKey,
      @NonNull CustomEditText edServerIp, @NonNull TableLayout layoutConnectServerData,
      @NonNull MaterialTextView lbSecretKey, @NonNull LinearLayout lbServerIp,
      @NonNull MaterialTextView port) {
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
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectServerDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectServerDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params. Attaching is done by the branch below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_connect_server_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectServerDataBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookup order is edPortNo, edSecretKey, ed_server_ip, lbSecretKey, lbServerIp, port; the
      // first one missing decides the error message.
      id = R.id.edPortNo;
      CustomEditText edPortNo = ViewBindings.findChildViewById(rootView, id);
      if (edPortNo == null) {
        break missingId;
      }

      id = R.id.edSecretKey;
      CustomEditText edSecretKey = ViewBindings.findChildViewById(rootView, id);
      if (edSecretKey == null) {
        break missingId;
      }

      id = R.id.ed_server_ip;
      CustomEditText edServerIp = ViewBindings.findChildViewById(rootView, id);
      if (edServerIp == null) {
        break missingId;
      }

      // The root is reused as this field without a lookup. If the root is not a TableLayout, this
      // cast throws ClassCastException before any later lookup runs.
      TableLayout layoutConnectServerData = (TableLayout) rootView;

      id = R.id.lbSecretKey;
      MaterialTextView lbSecretKey = ViewBindings.findChildViewById(rootView, id);
      if (lbSecretKey == null) {
        break missingId;
      }

      id = R.id.lbServerIp;
      LinearLayout lbServerIp = ViewBindings.findChildViewById(rootView, id);
      if (lbServerIp == null) {
        break missingId;
      }

      // The id is R.id.port, not a name with an ed or lb prefix, so the field is named plainly
      // port.
      id = R.id.port;
      MaterialTextView port = ViewBindings.findChildViewById(rootView, id);
      if (port == null) {
        break missingId;
      }

      return new LayoutConnectServerDataBinding((TableLayout) rootView, edPortNo, edSecretKey,
          edServerIp, layoutConnectServerData, lbSecretKey, lbServerIp, port);
    }
    // For example, if only lbServerIp is absent, the first four lookups pass and the message ends
    // with id/lbServerIp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
