/*
 * Binds the party_list_item layout, whose only required child is a container with id content. That
 * container is handed to PartyListItemContentBinding.bind, so the whole item's views are reached
 * through the nested content binding.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

@SuppressWarnings("unused")
public final class PartyListItemBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final PartyListItemContentBinding content;

    /**
     * Holds the nested binding rather than the raw content view, so callers reach the inner views
     * as content.txtPartyName and so on.
     */
    private PartyListItemBinding(RelativeLayout rootView, PartyListItemContentBinding content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static PartyListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PartyListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching keeps the returned view the item root for bind's cast. The
        // optional addView then attaches it to the given parent, which must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.party_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PartyListItemBinding bind(View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            // Only this one id is checked here. The content view's own children are validated by
            // the nested bind.
            id = R.id.content;
            View content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            // A missing view inside the content layout makes the nested bind throw with that inner
            // id, so this method never reaches its own throw for that case.
            PartyListItemContentBinding binding_content = PartyListItemContentBinding.bind(content);

            // The cast throws ClassCastException if the item root is not a RelativeLayout.
            return new PartyListItemBinding((RelativeLayout) rootView, binding_content);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
