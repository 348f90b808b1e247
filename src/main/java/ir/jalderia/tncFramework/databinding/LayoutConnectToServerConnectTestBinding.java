/*
 * Binds the connection-test confirmation layout, a LinearLayout root holding one MaterialTextView,
 * and exposes the text view as a typed field. inflate reads the layout and passes its root to
 * bind. bind finds the text view by id and builds the holder, or throws a NullPointerException
 * naming the id when it is absent.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ir.jalderia.tncFramework.R;

@SuppressWarnings("all")
public final class LayoutConnectToServerConnectTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView txtConnectionTestConfirm;

  private LayoutConnectToServerConnectTestBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView txtConnectionTestConfirm) {
    this.rootView = rootView;
    this.txtConnectionTestConfirm = txtConnectionTestConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectToServerConnectTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectToServerConnectTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the branch below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_connect_to_server_connect_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectToServerConnectTestBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // The id txt_connectionTest_confirm maps to the camel-case field txtConnectionTestConfirm;
      // the lookup depends on the id, not the field name.
      id = R.id.txt_connectionTest_confirm;
      MaterialTextView txtConnectionTestConfirm = ViewBindings.findChildViewById(rootView, id);
      if (txtConnectionTestConfirm == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException instead of
      // returning a binding.
      return new LayoutConnectToServerConnectTestBinding((LinearLayout) rootView,
          txtConnectionTestConfirm);
    }
    // With a single lookup, id can only hold R.id.txt_connectionTest_confirm here, so the message
    // ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
