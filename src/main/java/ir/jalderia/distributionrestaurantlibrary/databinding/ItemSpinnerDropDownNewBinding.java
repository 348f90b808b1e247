/*
 * Binds the item_spinner_drop_down_new layout, exposing its title text view and a plain View under
 * a LinearLayoutCompat root. inflate creates the layout and always goes through bind. bind finds
 * both children by id, title first, and throws if either one is absent. A successful bind yields a
 * holder whose fields never change and whose getRoot returns the root.
 */
package ir.jalderia.distributionrestaurantlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distributionrestaurantlibrary.R;

public final class ItemSpinnerDropDownNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView txtTitleDropDown;

  @NonNull
  public final View viewSpinner;

  private ItemSpinnerDropDownNewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView txtTitleDropDown, @NonNull View viewSpinner) {
    this.rootView = rootView;
    this.txtTitleDropDown = txtTitleDropDown;
    this.viewSpinner = viewSpinner;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpinnerDropDownNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpinnerDropDownNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while still using parent for layout params; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_spinner_drop_down_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpinnerDropDownNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so after a break it holds the id that was not found; if
    // txtTitleDropDown is absent, viewSpinner is never looked up.
    missingId: {
      id = R.id.txtTitleDropDown;
      AppCompatTextView txtTitleDropDown = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleDropDown == null) {
        break missingId;
      }

      id = R.id.viewSpinner;
      View viewSpinner = ViewBindings.findChildViewById(rootView, id);
      if (viewSpinner == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayoutCompat, else ClassCastException is thrown.
      return new ItemSpinnerDropDownNewBinding((LinearLayoutCompat) rootView, txtTitleDropDown,
          viewSpinner);
    }
    // The resource name makes the message readable, naming which of the two children the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
