/*
 * Binds the party_moein_item layout, one row of text views holding a creditor amount, a date, a
 * debtor amount, a description, a document number, a list number, a remain value and a result.
 * bind looks up eight text views in field order and reuses the root itself as moeinEachRow. The
 * constructor runs only when every lookup succeeds, and otherwise the exception names the first
 * missing id. The inflate overloads merely produce the root view and pass it to bind.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

/**
 * Instances are created only by bind through the private constructor. All nine public fields stay
 * fixed once set.
 */
@SuppressWarnings("unused")
public final class PartyMoeinItemBinding implements ViewBinding {
    /**
     * This is the same object that bind receives and that moeinEachRow holds, returned unchanged
     * by getRoot.
     */
    private final LinearLayout rootView;

    public final TextView moeinCreditor;

    public final TextView moeinDate;

    public final TextView moeinDebtor;

    public final TextView moeinDescription;

    public final TextView moeinDocNum;

    public final LinearLayout moeinEachRow;

    public final TextView moeinListNumber;

    public final TextView moeinRemain;

    public final TextView moeinResult;

    /**
     * All eight text views share the TextView type, so the order of arguments in bind is the only
     * thing tying each view to its field. A swap would compile silently.
     */
    private PartyMoeinItemBinding(LinearLayout rootView, TextView moeinCreditor, TextView moeinDate,
            TextView moeinDebtor, TextView moeinDescription, TextView moeinDocNum,
            LinearLayout moeinEachRow, TextView moeinListNumber, TextView moeinRemain,
            TextView moeinResult) {
        this.rootView = rootView;
        this.moeinCreditor = moeinCreditor;
        this.moeinDate = moeinDate;
        this.moeinDebtor = moeinDebtor;
        this.moeinDescription = moeinDescription;
        this.moeinDocNum = moeinDocNum;
        this.moeinEachRow = moeinEachRow;
        this.moeinListNumber = moeinListNumber;
        this.moeinRemain = moeinRemain;
        this.moeinResult = moeinResult;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PartyMoeinItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PartyMoeinItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated unattached so that the layout root, not the parent, comes back and
        // can be cast in bind. addView then attaches it only on request.
        View root = inflater.inflate(R.layout.party_moein_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PartyMoeinItemBinding bind(View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Each lookup assigns id before searching, so a break reports the view that was not found.
        // Later lookups are skipped.
        missingId: {
            id = R.id.moeinCreditor;
            TextView moeinCreditor = ViewBindings.findChildViewById(rootView, id);
            if (moeinCreditor == null) {
                break missingId;
            }

            id = R.id.moeinDate;
            TextView moeinDate = ViewBindings.findChildViewById(rootView, id);
            if (moeinDate == null) {
                break missingId;
            }

            id = R.id.moeinDebtor;
            TextView moeinDebtor = ViewBindings.findChildViewById(rootView, id);
            if (moeinDebtor == null) {
                break missingId;
            }

            id = R.id.moeinDescription;
            TextView moeinDescription = ViewBindings.findChildViewById(rootView, id);
            if (moeinDescription == null) {
                break missingId;
            }

            id = R.id.moeinDocNum;
            TextView moeinDocNum = ViewBindings.findChildViewById(rootView, id);
            if (moeinDocNum == null) {
                break missingId;
            }

            // No lookup is done for moeinEachRow. It is the root itself, so moeinEachRow, rootView
            // and getRoot() are one object. The cast throws ClassCastException if the root is not
            // a LinearLayout.
            LinearLayout moeinEachRow = (LinearLayout) rootView;

            // The lookups continue after the root cast. The three remaining text views are still
            // required, in this order.
            id = R.id.moeinListNumber;
            TextView moeinListNumber = ViewBindings.findChildViewById(rootView, id);
            if (moeinListNumber == null) {
                break missingId;
            }

            id = R.id.moeinRemain;
            TextView moeinRemain = ViewBindings.findChildViewById(rootView, id);
            if (moeinRemain == null) {
                break missingId;
            }

            // moeinResult is the final check. Clearing it means all eight text views were found.
            id = R.id.moeinResult;
            TextView moeinResult = ViewBindings.findChildViewById(rootView, id);
            if (moeinResult == null) {
                break missingId;
            }

            // moeinEachRow is passed in the same position as its field in the constructor, between
            // moeinDocNum and moeinListNumber.
            return new PartyMoeinItemBinding((LinearLayout) rootView, moeinCreditor, moeinDate,
                    moeinDebtor, moeinDescription, moeinDocNum, moeinEachRow, moeinListNumber,
                    moeinRemain, moeinResult);
        }
        // For example, if moeinRemain were the first child missing, id would still hold
        // R.id.moeinRemain, and its resource name would end the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
