/*
 * Connects the views of the progress-waiting layout to typed fields so callers can reach them
 * without looking each one up. Either inflate overload builds the tree from
 * R.layout.activity_progress_waiting and hands its root to bind. bind finds each required child by
 * id in a fixed order and passes them all to the private constructor. A binding is created only
 * after every lookup succeeds; the first child not found makes bind throw a NullPointerException
 * naming its id.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.component.HImageView;
import ir.jalderia.tncFramework.component.HTextView;

public final class ActivityProgressWaitingBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; progressMainLay holds this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id btn_waiting_cancel, so searching the layout for the field name finds
   * nothing.
   */
  @NonNull
  public final HImageView btnWaitingCancel;

  @NonNull
  public final HTextView hNumberProgress;

  @NonNull
  public final HTextView hPercentProgress;

  @NonNull
  public final LinearLayout layDeterminateProgress;

  @NonNull
  public final HTextView lbTitle;

  @NonNull
  public final HTextView lbWait;

  @NonNull
  public final ProgressBar pbDeterminate;

  @NonNull
  public final ProgressBar pbIndeterminate;

  @NonNull
  public final LinearLayout progressContainLay;

  @NonNull
  public final LinearLayout progressMainLay;

  /**
   * Private, so an instance comes only from bind, after all nine child lookups have passed.
   */
  private ActivityProgressWaitingBinding(@NonNull LinearLayout rootView,
      @NonNull HImageView btnWaitingCancel, @NonNull HTextView hNumberProgress,
      @NonNull HTextView hPercentProgress, @NonNull LinearLayout layDeterminateProgress,
      @NonNull HTextView lbTitle, @NonNull HTextView lbWait, @NonNull ProgressBar pbDeterminate,
      @NonNull ProgressBar pbIndeterminate, @NonNull LinearLayout progressContainLay,
      @NonNull LinearLayout progressMainLay) {
    this.rootView = rootView;
    this.btnWaitingCancel = btnWaitingCancel;
    this.hNumberProgress = hNumberProgress;
    this.hPercentProgress = hPercentProgress;
    this.layDeterminateProgress = layDeterminateProgress;
    this.lbTitle = lbTitle;
    this.lbWait = lbWait;
    this.pbDeterminate = pbDeterminate;
    this.pbIndeterminate = pbIndeterminate;
    this.progressContainLay = progressContainLay;
    this.progressMainLay = progressMainLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a parent.
   */
  @NonNull
  public static ActivityProgressWaitingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityProgressWaitingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root for bind
    // rather than the parent; passing parent still gives the root layout parameters that suit it.
    View root = inflater.inflate(R.layout.activity_progress_waiting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProgressWaitingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      // Each id is stored before its lookup, so the id reported is the first missing one in this
      // order. A view found under the id but of another class makes the generic assignment throw
      // ClassCastException instead.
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

      id = R.id.layDeterminateProgress;
      LinearLayout layDeterminateProgress = ViewBindings.findChildViewById(rootView, id);
      if (layDeterminateProgress == null) {
        break missingId;
      }

      id = R.id.lbTitle;
      HTextView lbTitle = ViewBindings.findChildViewById(rootView, id);
      if (lbTitle == null) {
        break missingId;
      }

      id = R.id.lbWait;
      HTextView lbWait = ViewBindings.findChildViewById(rootView, id);
      if (lbWait == null) {
        break missingId;
      }

      id = R.id.pbDeterminate;
      ProgressBar pbDeterminate = ViewBindings.findChildViewById(rootView, id);
      if (pbDeterminate == null) {
        break missingId;
      }

      id = R.id.pbIndeterminate;
      ProgressBar pbIndeterminate = ViewBindings.findChildViewById(rootView, id);
      if (pbIndeterminate == null) {
        break missingId;
      }

      id = R.id.progressContainLay;
      LinearLayout progressContainLay = ViewBindings.findChildViewById(rootView, id);
      if (progressContainLay == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up; a root that is not a LinearLayout throws
      // ClassCastException here, not the missing-view error.
      LinearLayout progressMainLay = (LinearLayout) rootView;

      return new ActivityProgressWaitingBinding((LinearLayout) rootView, btnWaitingCancel,
          hNumberProgress, hPercentProgress, layDeterminateProgress, lbTitle, lbWait,
          pbDeterminate, pbIndeterminate, progressContainLay, progressMainLay);
    }
    // Reached only through a break. The numeric id is turned back into its resource name, such as
    // package:id/lbWait when lbWait is absent, and no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
