/*
 * Binds the print_customer_4 layout, a LinearLayout root with one MaterialTextView child, to typed
 * final fields. Both inflate overloads end in bind. bind casts the root, looks up tvNameParty, and
 * either returns the holder or throws, naming that id.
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

public final class PrintCustomer4Binding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind stores the same object in printCustomer4.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout printCustomer4;

  @NonNull
  public final MaterialTextView tvNameParty;

  private PrintCustomer4Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout printCustomer4, @NonNull MaterialTextView tvNameParty) {
    this.rootView = rootView;
    this.printCustomer4 = printCustomer4;
    this.tvNameParty = tvNameParty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintCustomer4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintCustomer4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here, and the addView below attaches the root.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.print_customer_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintCustomer4Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error names it.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a LinearLayout throws ClassCastException even
      // when tvNameParty exists.
      LinearLayout printCustomer4 = (LinearLayout) rootView;

      id = R.id.tvNameParty;
      MaterialTextView tvNameParty = ViewBindings.findChildViewById(rootView, id);
      if (tvNameParty == null) {
        break missingId;
      }

      return new PrintCustomer4Binding((LinearLayout) rootView, printCustomer4, tvNameParty);
    }
    // Only one lookup exists, so whenever this line runs, id is R.id.tvNameParty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
