/*
 * Binds the item_nearby_customers layout to final fields that code can use directly; its CardView
 * root holds another CardView and three AppCompatTextView children. Inflation and binding share
 * one path: each inflate call ends in bind, which resolves the four ids in a fixed order. bind
 * throws on the first id that is absent, so a returned instance always has every field set.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class ItemNearbyCustomersBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView btnRecordInOut;

    @NonNull
    public final AppCompatTextView btnRecordTxt;

    @NonNull
    public final AppCompatTextView nearbyCustomerAddress;

    @NonNull
    public final AppCompatTextView nearbyCustomerName;

    /**
     * Called only from bind, after every lookup has returned a view.
     */
    private ItemNearbyCustomersBinding(@NonNull CardView rootView,
            @NonNull CardView btnRecordInOut, @NonNull AppCompatTextView btnRecordTxt,
            @NonNull AppCompatTextView nearbyCustomerAddress,
            @NonNull AppCompatTextView nearbyCustomerName) {
        this.rootView = rootView;
        this.btnRecordInOut = btnRecordInOut;
        this.btnRecordTxt = btnRecordTxt;
        this.nearbyCustomerAddress = nearbyCustomerAddress;
        this.nearbyCustomerName = nearbyCustomerName;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNearbyCustomersBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root carries no container layout params until
        // something adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNearbyCustomersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_nearby_customers, parent, false);
        // A true flag with a null parent reaches parent.addView and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNearbyCustomersBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.btnRecordInOut;
            // ViewBindings.findChildViewById searches below rootView, not rootView itself, and
            // returns null when the id is absent; the check turns that null into a break.
            CardView btnRecordInOut = ViewBindings.findChildViewById(rootView, id);
            if (btnRecordInOut == null) {
                break missingId;
            }

            id = R.id.btnRecordTxt;
            AppCompatTextView btnRecordTxt = ViewBindings.findChildViewById(rootView, id);
            if (btnRecordTxt == null) {
                break missingId;
            }

            id = R.id.nearbyCustomerAddress;
            AppCompatTextView nearbyCustomerAddress = ViewBindings.findChildViewById(rootView, id);
            if (nearbyCustomerAddress == null) {
                break missingId;
            }

            id = R.id.nearbyCustomerName;
            AppCompatTextView nearbyCustomerName = ViewBindings.findChildViewById(rootView, id);
            if (nearbyCustomerName == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a CardView.
            return new ItemNearbyCustomersBinding((CardView) rootView, btnRecordInOut, btnRecordTxt,
                    nearbyCustomerAddress, nearbyCustomerName);
        }
        // Reached only by a break, when id holds the id of the lookup that failed, e.g.
        // btnRecordTxt if btnRecordInOut was found but btnRecordTxt was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
