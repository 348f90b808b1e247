/*
 * Wraps the dialog_party_dtl layout, whose root is itself a RecyclerView, so the root and the
 * rcvParty field are one and the same view. Both inflate overloads hand the new root to bind,
 * which only checks it for null and casts it.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ir.jalderia.distribution.R;

public final class DialogPartyDtlBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rcvParty;

  private DialogPartyDtlBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rcvParty) {
    this.rootView = rootView;
    this.rcvParty = rcvParty;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartyDtlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartyDtlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the RecyclerView root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_party_dtl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartyDtlBinding bind(@NonNull View rootView) {
    // The explicit null check is needed because bind does no child lookup that would otherwise
    // fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child search is made, so the root must be a RecyclerView or this cast throws
    // ClassCastException.
    RecyclerView rcvParty = (RecyclerView) rootView;

    return new DialogPartyDtlBinding((RecyclerView) rootView, rcvParty);
  }
}
