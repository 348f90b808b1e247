/*
 * Gives typed access to the views of the item_header_party layout. Either inflate overload builds
 * the layout and passes its root to bind. bind looks up four child views by id and stops at the
 * first one that is absent, throwing an exception that names that id. Otherwise it returns a new
 * instance holding the views in public final fields, with the root cast to CardView for getRoot.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class ItemHeaderPartyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView btnItemHeaderPartyAddParty;

  @NonNull
  public final CardView btnItemHeaderPartySearchType;

  @NonNull
  public final LinearLayoutCompat linearItemHeaderPartyMain;

  @NonNull
  public final View viewItemParty;

  private ItemHeaderPartyBinding(@NonNull CardView rootView,
      @NonNull CardView btnItemHeaderPartyAddParty,
      @NonNull CardView btnItemHeaderPartySearchType,
      @NonNull LinearLayoutCompat linearItemHeaderPartyMain, @NonNull View viewItemParty) {
    this.rootView = rootView;
    this.btnItemHeaderPartyAddParty = btnItemHeaderPartyAddParty;
    this.btnItemHeaderPartySearchType = btnItemHeaderPartySearchType;
    this.linearItemHeaderPartyMain = linearItemHeaderPartyMain;
    this.viewItemParty = viewItemParty;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderPartyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the layout_
    // attributes on the root element are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that parent only supplies layout params and the inflater returns
    // the inflated root rather than the parent. Attaching is done by hand below, and a null parent
    // with attachToParent set to true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_header_party, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderPartyBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, reaching the throw
    // with id still set to the lookup that failed.
    missingId: {
      id = R.id.btnItemHeaderPartyAddParty;
      CardView btnItemHeaderPartyAddParty = ViewBindings.findChildViewById(rootView, id);
      if (btnItemHeaderPartyAddParty == null) {
        break missingId;
      }

      id = R.id.btnItemHeaderPartySearchType;
      CardView btnItemHeaderPartySearchType = ViewBindings.findChildViewById(rootView, id);
      if (btnItemHeaderPartySearchType == null) {
        break missingId;
      }

      id = R.id.linearItemHeaderPartyMain;
      LinearLayoutCompat linearItemHeaderPartyMain = ViewBindings.findChildViewById(rootView, id);
      if (linearItemHeaderPartyMain == null) {
        break missingId;
      }

      id = R.id.viewItemParty;
      View viewItemParty = ViewBindings.findChildViewById(rootView, id);
      if (viewItemParty == null) {
        break missingId;
      }

      // The cast runs only after all four lookups succeed. It throws ClassCastException if the
      // root is not a CardView.
      return new ItemHeaderPartyBinding((CardView) rootView, btnItemHeaderPartyAddParty,
          btnItemHeaderPartySearchType, linearItemHeaderPartyMain, viewItemParty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
