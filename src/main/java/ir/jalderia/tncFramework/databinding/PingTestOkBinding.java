/*
 * Inflates or wraps the ping success layout, a LinearLayout with a single AppCompatButton, and
 * keeps a typed reference to that button. Both inflate overloads end in bind, which finds the
 * button by id and throws, naming its id, if it is absent.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.tncFramework.R;

public final class PingTestOkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton pingBtnOk;

  private PingTestOkBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton pingBtnOk) {
    this.rootView = rootView;
    this.pingBtnOk = pingBtnOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PingTestOkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PingTestOkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens in addView below, so bind receives
    // this layout's root.
    View root = inflater.inflate(R.layout.ping_test_ok, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PingTestOkBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // This id is shared with the failure layout's button; the lookup is limited to rootView's
      // tree, so it finds only this layout's button.
      id = R.id.pingBtnOk;
      AppCompatButton pingBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (pingBtnOk == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new PingTestOkBinding((LinearLayout) rootView, pingBtnOk);
    }
    // The only possible missing id here is pingBtnOk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
