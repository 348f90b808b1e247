/*
 * Binds the party_search_popup layout, whose only required child is a RecyclerView. bind looks
 * that view up, casts the root to LinearLayoutCompat, and returns both, or throws naming the
 * missing id.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

@SuppressWarnings("unused")
public final class PartySearchPopupBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    public final RecyclerView rcvSearchParty;

    /**
     * The constructor is private, so bind is the only path to an instance, and rcvSearchParty is
     * never null in a returned binding.
     */
    private PartySearchPopupBinding(LinearLayoutCompat rootView, RecyclerView rcvSearchParty) {
        this.rootView = rootView;
        this.rcvSearchParty = rcvSearchParty;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static PartySearchPopupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PartySearchPopupBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated with attachToRoot false so that the popup's root, not the parent,
        // is returned and cast in bind. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.party_search_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PartySearchPopupBinding bind(View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // This is the sole lookup, so a break from here can only report rcvSearchParty.
            id = R.id.rcvSearchParty;
            RecyclerView rcvSearchParty = ViewBindings.findChildViewById(rootView, id);
            if (rcvSearchParty == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the popup root is not a LinearLayoutCompat.
            return new PartySearchPopupBinding((LinearLayoutCompat) rootView, rcvSearchParty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
