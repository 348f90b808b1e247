/*
 * Ties the activity_ping layout to typed fields: a button, an edit box, three inner LinearLayouts
 * and a ScrollView under a LinearLayout root. inflate resolves layout parameters against an
 * optional parent, attaches the root by hand when asked, and passes the root to bind. bind fills
 * LinearLayout1 with the root itself, then looks up six children in order. The first miss ends the
 * search with a NullPointerException naming its id.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.component.HButton;
import ir.jalderia.tncFramework.component.HEditText;

public final class ActivityPingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root into this field instead of searching for it,
   * since child lookups never match the root.
   */
  @NonNull
  public final LinearLayout LinearLayout1;

  @NonNull
  public final HButton btnPing;

  @NonNull
  public final HEditText edPing;

  @NonNull
  public final LinearLayout layBtn;

  @NonNull
  public final LinearLayout layMsg;

  @NonNull
  public final LinearLayout layedt;

  @NonNull
  public final ScrollView sclMsg;

  private ActivityPingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayout1, @NonNull HButton btnPing, @NonNull HEditText edPing,
      @NonNull LinearLayout layBtn, @NonNull LinearLayout layMsg, @NonNull LinearLayout layedt,
      @NonNull ScrollView sclMsg) {
    this.rootView = rootView;
    this.LinearLayout1 = LinearLayout1;
    this.btnPing = btnPing;
    this.edPing = edPing;
    this.layBtn = layBtn;
    this.layMsg = layMsg;
    this.layedt = layedt;
    this.sclMsg = sclMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent works only with a non-null parent, because addView is called on it. When it is
   * false, the parent only supplies layout parameters.
   */
  @NonNull
  public static ActivityPingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPingBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This cast happens before any lookup. So a root that is not a LinearLayout fails with
      // ClassCastException even when every child exists.
      LinearLayout LinearLayout1 = (LinearLayout) rootView;

      id = R.id.btnPing;
      HButton btnPing = ViewBindings.findChildViewById(rootView, id);
      if (btnPing == null) {
        break missingId;
      }

      id = R.id.edPing;
      HEditText edPing = ViewBindings.findChildViewById(rootView, id);
      if (edPing == null) {
        break missingId;
      }

      id = R.id.layBtn;
      LinearLayout layBtn = ViewBindings.findChildViewById(rootView, id);
      if (layBtn == null) {
        break missingId;
      }

      id = R.id.layMsg;
      LinearLayout layMsg = ViewBindings.findChildViewById(rootView, id);
      if (layMsg == null) {
        break missingId;
      }

      id = R.id.layedt;
      LinearLayout layedt = ViewBindings.findChildViewById(rootView, id);
      if (layedt == null) {
        break missingId;
      }

      id = R.id.sclMsg;
      ScrollView sclMsg = ViewBindings.findChildViewById(rootView, id);
      if (sclMsg == null) {
        break missingId;
      }

      return new ActivityPingBinding((LinearLayout) rootView, LinearLayout1, btnPing, edPing,
          layBtn, layMsg, layedt, sclMsg);
    }
    // Reached only after a break, with id holding the lookup that failed. For example, a layout
    // without sclMsg passes the five earlier checks and is reported here as sclMsg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
