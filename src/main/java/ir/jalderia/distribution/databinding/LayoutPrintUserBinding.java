/*
 * Binds the layout_print_user resource to typed fields. These are the text views user, userLabel
 * and tvInvoiceDescription, the layouts that hold them, and two plain separator views. inflate
 * creates the tree and passes the root to bind. bind finds seven child views in field-name order
 * and reuses the root LinearLayout as printRoot. It throws, naming the first view it cannot find,
 * if any is absent.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ir.jalderia.distribution.R;

public final class LayoutPrintUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a widget of any class with this id satisfies bind; userSeprator is
   * handled the same way.
   */
  @NonNull
  public final View descriptionSeprator;

  @NonNull
  public final LinearLayout layDescription;

  /**
   * Found by the id lay_user, which is spelled differently from this field name.
   */
  @NonNull
  public final LinearLayout layUser;

  /**
   * The root itself, not a child: bind assigns the cast rootView here as well as to rootView.
   */
  @NonNull
  public final LinearLayout printRoot;

  @NonNull
  public final MaterialTextView tvInvoiceDescription;

  @NonNull
  public final MaterialTextView user;

  @NonNull
  public final MaterialTextView userLabel;

  @NonNull
  public final View userSeprator;

  private LayoutPrintUserBinding(@NonNull LinearLayout rootView,
      @NonNull View descriptionSeprator, @NonNull LinearLayout layDescription,
      @NonNull LinearLayout layUser, @NonNull LinearLayout printRoot,
      @NonNull MaterialTextView tvInvoiceDescription, @NonNull MaterialTextView user,
      @NonNull MaterialTextView userLabel, @NonNull View userSeprator) {
    this.rootView = rootView;
    this.descriptionSeprator = descriptionSeprator;
    this.layDescription = layDescription;
    this.layUser = layUser;
    this.printRoot = printRoot;
    this.tvInvoiceDescription = tvInvoiceDescription;
    this.user = user;
    this.userLabel = userLabel;
    this.userSeprator = userSeprator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrintUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrintUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root itself; with attachToParent true it is added below, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_print_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrintUserBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search. If user is absent, four lookups have already succeeded, id
    // stays at R.id.user, and userLabel and userSeprator are never searched.
    missingId: {
      id = R.id.descriptionSeprator;
      View descriptionSeprator = ViewBindings.findChildViewById(rootView, id);
      if (descriptionSeprator == null) {
        break missingId;
      }

      id = R.id.layDescription;
      LinearLayout layDescription = ViewBindings.findChildViewById(rootView, id);
      if (layDescription == null) {
        break missingId;
      }

      id = R.id.lay_user;
      LinearLayout layUser = ViewBindings.findChildViewById(rootView, id);
      if (layUser == null) {
        break missingId;
      }

      // Cast after three lookups, so a root that is not a LinearLayout is detected only if those
      // three views exist; otherwise the missing-view message comes first.
      LinearLayout printRoot = (LinearLayout) rootView;

      id = R.id.tvInvoiceDescription;
      MaterialTextView tvInvoiceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceDescription == null) {
        break missingId;
      }

      id = R.id.user;
      MaterialTextView user = ViewBindings.findChildViewById(rootView, id);
      if (user == null) {
        break missingId;
      }

      id = R.id.userLabel;
      MaterialTextView userLabel = ViewBindings.findChildViewById(rootView, id);
      if (userLabel == null) {
        break missingId;
      }

      id = R.id.userSeprator;
      View userSeprator = ViewBindings.findChildViewById(rootView, id);
      if (userSeprator == null) {
        break missingId;
      }

      return new LayoutPrintUserBinding((LinearLayout) rootView, descriptionSeprator,
          layDescription, layUser, printRoot, tvInvoiceDescription, user, userLabel, userSeprator);
    }
    // Converts the id of the failed step into its resource name, such as package:id/user, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
