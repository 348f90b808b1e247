/*
 * Wraps an inflated OK/cancel message layout, exposing its message text, buttons, custom-content
 * frame and an extra stub as typed fields. inflate builds the tree from R.layout.activity_okcancel
 * and passes the root to bind. bind resolves the children by id in a fixed order, binds the header
 * through HeaderBinding, and reports the first missing id in an exception. The root itself doubles
 * as layMain, so getRoot and that field return the same view.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.component.HImageView;
import ir.jalderia.tncFramework.component.HTextView;

public final class ActivityOkcancelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout AllMessageLay;

  /**
   * Holds the header section's binding rather than its view, so header children are accessed
   * through it.
   */
  @NonNull
  public final HeaderBinding HMessageLay;

  @NonNull
  public final LinearLayout btnMessageLay;

  @NonNull
  public final HImageView btnMsgCancel;

  @NonNull
  public final HImageView btnMsgIcon;

  @NonNull
  public final HImageView btnMsgOk;

  /**
   * A ViewStub placeholder; once a caller inflates it, the stub removes itself from the hierarchy,
   * so this field then refers to a view no longer on screen.
   */
  @NonNull
  public final ViewStub extraView;

  @NonNull
  public final FrameLayout frmCustomView;

  /**
   * The same object as rootView; bind assigns it from the root instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout layMain;

  @NonNull
  public final HImageView laySpacer;

  @NonNull
  public final HTextView lbMessage;

  @NonNull
  public final LinearLayout messageLay;

  private ActivityOkcancelBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout AllMessageLay, @NonNull HeaderBinding HMessageLay,
      @NonNull LinearLayout btnMessageLay, @NonNull HImageView btnMsgCancel,
      @NonNull HImageView btnMsgIcon, @NonNull HImageView btnMsgOk, @NonNull ViewStub extraView,
      @NonNull FrameLayout frmCustomView, @NonNull RelativeLayout layMain,
      @NonNull HImageView laySpacer, @NonNull HTextView lbMessage, @NonNull LinearLayout messageLay) {
    this.rootView = rootView;
    this.AllMessageLay = AllMessageLay;
    this.HMessageLay = HMessageLay;
    this.btnMessageLay = btnMessageLay;
    this.btnMsgCancel = btnMsgCancel;
    this.btnMsgIcon = btnMsgIcon;
    this.btnMsgOk = btnMsgOk;
    this.extraView = extraView;
    this.frmCustomView = frmCustomView;
    this.layMain = layMain;
    this.laySpacer = laySpacer;
    this.lbMessage = lbMessage;
    this.messageLay = messageLay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOkcancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOkcancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so that any attachment happens through addView below,
    // before bind inspects the tree.
    View root = inflater.inflate(R.layout.activity_okcancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated tree whose root is a RelativeLayout and which holds every listed id; the
   * first absent id in lookup order ends the search.
   */
  @NonNull
  public static ActivityOkcancelBinding bind(@NonNull View rootView) {
    // Kept outside the block so that the failing id survives the break and can be named in the
    // exception.
    int id;
    missingId: {
      id = R.id.AllMessageLay;
      LinearLayout AllMessageLay = ViewBindings.findChildViewById(rootView, id);
      if (AllMessageLay == null) {
        break missingId;
      }

      id = R.id.HMessageLay;
      View HMessageLay = ViewBindings.findChildViewById(rootView, id);
      if (HMessageLay == null) {
        break missingId;
      }
      HeaderBinding binding_HMessageLay = HeaderBinding.bind(HMessageLay);

      id = R.id.btnMessageLay;
      LinearLayout btnMessageLay = ViewBindings.findChildViewById(rootView, id);
      if (btnMessageLay == null) {
        break missingId;
      }

      id = R.id.btn_msg_cancel;
      HImageView btnMsgCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnMsgCancel == null) {
        break missingId;
      }

      id = R.id.btnMsgIcon;
      HImageView btnMsgIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnMsgIcon == null) {
        break missingId;
      }

      id = R.id.btn_msg_ok;
      HImageView btnMsgOk = ViewBindings.findChildViewById(rootView, id);
      if (btnMsgOk == null) {
        break missingId;
      }

      id = R.id.extra_view;
      ViewStub extraView = ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
        break missingId;
      }

      id = R.id.frmCustomView;
      FrameLayout frmCustomView = ViewBindings.findChildViewById(rootView, id);
      if (frmCustomView == null) {
        break missingId;
      }

      // No lookup is needed for layMain because it is the root, so this step cannot fail and does
      // not touch id; a root that is not a RelativeLayout fails here with a ClassCastException.
      RelativeLayout layMain = (RelativeLayout) rootView;

      id = R.id.laySpacer;
      HImageView laySpacer = ViewBindings.findChildViewById(rootView, id);
      if (laySpacer == null) {
        break missingId;
      }

      id = R.id.lbMessage;
      HTextView lbMessage = ViewBindings.findChildViewById(rootView, id);
      if (lbMessage == null) {
        break missingId;
      }

      id = R.id.messageLay;
      LinearLayout messageLay = ViewBindings.findChildViewById(rootView, id);
      if (messageLay == null) {
        break missingId;
      }

      // Reached only after all eleven child lookups succeeded; rootView is passed both as the root
      // and, through layMain, as a field.
      return new ActivityOkcancelBinding((RelativeLayout) rootView, AllMessageLay, binding_HMessageLay,
          btnMessageLay, btnMsgCancel, btnMsgIcon, btnMsgOk, extraView, frmCustomView, layMain,
          laySpacer, lbMessage, messageLay);
    }
    // The id left by the failed step is turned into its resource name, so the message names the
    // missing view; callers catching this failure must expect a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
