/*
 * Wraps the item_search_party layout, whose root is a LinearLayoutCompat holding five
 * AppCompatTextView property fields and a plain View. bind casts the passed view first, then looks
 * up the six children in field order and throws on the first one absent. The root is held twice:
 * the private layoutRoot behind getRoot and the public rootView field both refer to the same
 * passed view.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class ItemSearchPartyBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as the public rootView field, since bind passes the one
   * cast view for both.
   */
  @NonNull
  private final LinearLayoutCompat layoutRoot;

  /**
   * Public handle on the root layout itself, not on a child, so the root is reachable through
   * either this field or getRoot.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView txtItemPartyProperty1;

  @NonNull
  public final AppCompatTextView txtItemPartyProperty2;

  @NonNull
  public final AppCompatTextView txtItemPartyProperty3;

  @NonNull
  public final AppCompatTextView txtItemPartyProperty4;

  @NonNull
  public final AppCompatTextView txtItemPartyProperty5;

  @NonNull
  public final View viewItemParty;

  private ItemSearchPartyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat rootView2, @NonNull AppCompatTextView txtItemPartyProperty1,
      @NonNull AppCompatTextView txtItemPartyProperty2,
      @NonNull AppCompatTextView txtItemPartyProperty3,
      @NonNull AppCompatTextView txtItemPartyProperty4,
      @NonNull AppCompatTextView txtItemPartyProperty5, @NonNull View viewItemParty) {
    this.layoutRoot = rootView;
    this.rootView = rootView2;
    this.txtItemPartyProperty1 = txtItemPartyProperty1;
    this.txtItemPartyProperty2 = txtItemPartyProperty2;
    this.txtItemPartyProperty3 = txtItemPartyProperty3;
    this.txtItemPartyProperty4 = txtItemPartyProperty4;
    this.txtItemPartyProperty5 = txtItemPartyProperty5;
    this.viewItemParty = viewItemParty;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return layoutRoot;
  }

  @NonNull
  public static ItemSearchPartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root matching layout params, and addView attaches it
    // only on request so bind still gets the inflated root; a true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_search_party, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchPartyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException even
      // when every child is present, and no missing-view message is built for it.
      LinearLayoutCompat rootView2 = (LinearLayoutCompat) rootView;

      // Children are checked as properties 1 to 5, then viewItemParty; with property 2 and
      // viewItemParty both absent, the message names txtItemPartyProperty2.
      id = R.id.txtItemPartyProperty1;
      AppCompatTextView txtItemPartyProperty1 = ViewBindings.findChildViewById(rootView, id);
      if (txtItemPartyProperty1 == null) {
        break missingId;
      }

      id = R.id.txtItemPartyProperty2;
      AppCompatTextView txtItemPartyProperty2 = ViewBindings.findChildViewById(rootView, id);
      if (txtItemPartyProperty2 == null) {
        break missingId;
      }

      id = R.id.txtItemPartyProperty3;
      AppCompatTextView txtItemPartyProperty3 = ViewBindings.findChildViewById(rootView, id);
      if (txtItemPartyProperty3 == null) {
        break missingId;
      }

      id = R.id.txtItemPartyProperty4;
      AppCompatTextView txtItemPartyProperty4 = ViewBindings.findChildViewById(rootView, id);
      if (txtItemPartyProperty4 == null) {
        break missingId;
      }

      id = R.id.txtItemPartyProperty5;
      AppCompatTextView txtItemPartyProperty5 = ViewBindings.findChildViewById(rootView, id);
      if (txtItemPartyProperty5 == null) {
        break missingId;
      }

      id = R.id.viewItemParty;
      View viewItemParty = ViewBindings.findChildViewById(rootView, id);
      if (viewItemParty == null) {
        break missingId;
      }

      // Casts rootView a second time for the first argument, so layoutRoot and rootView end up as
      // the same object.
      return new ItemSearchPartyBinding((LinearLayoutCompat) rootView, rootView2,
          txtItemPartyProperty1, txtItemPartyProperty2, txtItemPartyProperty3, txtItemPartyProperty4,
          txtItemPartyProperty5, viewItemParty);
    }
    // Message carries the full resource name, e.g. "ir.jalderia.distribution:id/viewItemParty".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
