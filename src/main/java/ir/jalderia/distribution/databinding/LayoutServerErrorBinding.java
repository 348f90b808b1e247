/*
 * Wraps the server-error layout, whose root is a CardView, and holds typed references to its
 * content frame and three text views. Both inflate overloads end in bind, and bind is the only
 * path to an instance. It finds each child by id and throws if one is absent; otherwise it builds
 * the object around the root. The fields are final, so a binding stays tied to the one inflated
 * tree it was made from.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class LayoutServerErrorBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to CardView; getRoot returns it so it can be placed in a window
   * or dialog.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final AppCompatTextView txtConnectionTestConfirm;

  @NonNull
  public final AppCompatTextView txtDialogTitle;

  @NonNull
  public final AppCompatTextView txtMessage;

  /**
   * Private, so instances are made only by bind, after every child has been found non-null.
   */
  private LayoutServerErrorBinding(@NonNull CardView rootView, @NonNull FrameLayout content,
      @NonNull AppCompatTextView txtConnectionTestConfirm, @NonNull AppCompatTextView txtDialogTitle,
      @NonNull AppCompatTextView txtMessage) {
    this.rootView = rootView;
    this.content = content;
    this.txtConnectionTestConfirm = txtConnectionTestConfirm;
    this.txtDialogTitle = txtDialogTitle;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServerErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutServerErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater only uses parent to build layout params; attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.layout_server_error, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServerErrorBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.txt_connectionTest_confirm;
      AppCompatTextView txtConnectionTestConfirm = ViewBindings.findChildViewById(rootView, id);
      if (txtConnectionTestConfirm == null) {
        break missingId;
      }

      id = R.id.txtDialogTitle;
      AppCompatTextView txtDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTitle == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      AppCompatTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // The cast runs only after all four children are found; a root of another type throws
      // ClassCastException.
      return new LayoutServerErrorBinding((CardView) rootView, content, txtConnectionTestConfirm,
          txtDialogTitle, txtMessage);
    }
    // getResourceName gives the full name, e.g. "ir.jalderia.distribution:id/txtMessage" when only
    // txtMessage is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
