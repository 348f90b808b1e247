/*
 * Wraps the inflated activity_waitng_do_myaction layout, exposing an HImageView, several HTextView
 * labels, two ProgressBar views and LinearLayout containers as typed final fields. inflate builds
 * the layout unattached, optionally adds it to the given parent, and passes the root to bind. bind
 * finds each required child by id in a fixed order and builds the binding only when every one is
 * present. A missing child ends bind with a NullPointerException naming the first absent id.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.component.HImageView;
import ir.jalderia.tncFramework.component.HTextView;

public final class ActivityWaitngDoMyactionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ProgressLinarText;

  @NonNull
  public final HImageView btnWaitingCancel;

  @NonNull
  public final HTextView hNumberProgress;

  @NonNull
  public final HTextView hPercentProgress;

  @NonNull
  public final HTextView lbWaiting;

  @NonNull
  public final HTextView lbWaitingInfo;

  @NonNull
  public final ProgressBar mainProgressBar;

  /**
   * Points at the same RelativeLayout as rootView, since bind takes it from the root instead of
   * looking it up.
   */
  @NonNull
  public final RelativeLayout mainWaitLay;

  @NonNull
  public final LinearLayout mainWaitLay1;

  @NonNull
  public final LinearLayout mainWaitLay2;

  @NonNull
  public final ProgressBar waitProgressBar;

  /**
   * Private so that instances come only from bind, which ensures every argument is non-null.
   */
  private ActivityWaitngDoMyactionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout ProgressLinarText, @NonNull HImageView btnWaitingCancel,
      @NonNull HTextView hNumberProgress, @NonNull HTextView hPercentProgress,
      @NonNull HTextView lbWaiting, @NonNull HTextView lbWaitingInfo,
      @NonNull ProgressBar mainProgressBar, @NonNull RelativeLayout mainWaitLay,
      @NonNull LinearLayout mainWaitLay1, @NonNull LinearLayout mainWaitLay2,
      @NonNull ProgressBar waitProgressBar) {
    this.rootView = rootView;
    this.ProgressLinarText = ProgressLinarText;
    this.btnWaitingCancel = btnWaitingCancel;
    this.hNumberProgress = hNumberProgress;
    this.hPercentProgress = hPercentProgress;
    this.lbWaiting = lbWaiting;
    this.lbWaitingInfo = lbWaitingInfo;
    this.mainProgressBar = mainProgressBar;
    this.mainWaitLay = mainWaitLay;
    this.mainWaitLay1 = mainWaitLay1;
    this.mainWaitLay2 = mainWaitLay2;
    this.waitProgressBar = waitProgressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaitngDoMyactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root, so the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaitngDoMyactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the call returns this layout's root, not the parent; a
    // non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_waitng_do_myaction, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaitngDoMyactionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ProgressLinarText;
      LinearLayout ProgressLinarText = ViewBindings.findChildViewById(rootView, id);
      if (ProgressLinarText == null) {
        break missingId;
      }

      // The lookup uses the resource id btn_waiting_cancel, which differs in form from the field
      // name btnWaitingCancel; a change to the id in the layout must be matched here.
      id = R.id.btn_waiting_cancel;
      HImageView btnWaitingCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnWaitingCancel == null) {
        break missingId;
      }

      id = R.id.hNumberProgress;
      HTextView hNumberProgress = ViewBindings.findChildViewById(rootView, id);
      if (hNumberProgress == null) {
        break missingId;
      }

      id = R.id.hPercentProgress;
      HTextView hPercentProgress = ViewBindings.findChildViewById(rootView, id);
      if (hPercentProgress == null) {
        break missingId;
      }

      id = R.id.lbWaiting;
      HTextView lbWaiting = ViewBindings.findChildViewById(rootView, id);
      if (lbWaiting == null) {
        break missingId;
      }

      id = R.id.lbWaitingInfo;
      HTextView lbWaitingInfo = ViewBindings.findChildViewById(rootView, id);
      if (lbWaitingInfo == null) {
        break missingId;
      }

      id = R.id.mainProgressBar;
      ProgressBar mainProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mainProgressBar == null) {
        break missingId;
      }

      // Taken by casting the root, because findChildViewById looks only at descendants of
      // rootView; a root that is not a RelativeLayout fails here with ClassCastException.
      RelativeLayout mainWaitLay = (RelativeLayout) rootView;

      id = R.id.mainWaitLay1;
      LinearLayout mainWaitLay1 = ViewBindings.findChildViewById(rootView, id);
      if (mainWaitLay1 == null) {
        break missingId;
      }

      id = R.id.mainWaitLay2;
      LinearLayout mainWaitLay2 = ViewBindings.findChildViewById(rootView, id);
      if (mainWaitLay2 == null) {
        break missingId;
      }

      id = R.id.waitProgressBar;
      ProgressBar waitProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (waitProgressBar == null) {
        break missingId;
      }

      return new ActivityWaitngDoMyactionBinding((RelativeLayout) rootView, ProgressLinarText,
          btnWaitingCancel, hNumberProgress, hPercentProgress, lbWaiting, lbWaitingInfo,
          mainProgressBar, mainWaitLay, mainWaitLay1, mainWaitLay2, waitProgressBar);
    }
    // Only a break reaches here, with id holding the lookup that failed; for example, if
    // mainWaitLay1 is absent, the seven earlier lookups succeeded and the message ends with the
    // resource name of mainWaitLay1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
