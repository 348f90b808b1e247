/*
 * Inflates or wraps the ping failure layout, a LinearLayout with one AppCompatButton, and keeps a
 * typed reference to that button. inflate hands the tree to bind, which looks up the button and
 * throws, naming its id, if it is absent.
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

public final class PingTestFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton pingBtnOk;

  private PingTestFailBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton pingBtnOk) {
    this.rootView = rootView;
    this.pingBtnOk = pingBtnOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PingTestFailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PingTestFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so bind gets this layout's root; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.ping_test_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PingTestFailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The same R.id.pingBtnOk constant is looked up by PingTestOkBinding; each binding searches
      // only its own tree, so the two never clash.
      id = R.id.pingBtnOk;
      AppCompatButton pingBtnOk = ViewBindings.findChildViewById(rootView, id);
      if (pingBtnOk == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new PingTestFailBinding((LinearLayout) rootView, pingBtnOk);
    }
    // With one lookup, id can only be R.id.pingBtnOk here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
