/*
 * Maps the party_list_item_content layout onto 22 typed fields: buttons, a checkbox, image views,
 * containers, and text views showing party details and remaining balances. bind is the only way to
 * build an instance. It checks 21 children one by one in field order, and takes the twenty-second
 * field, rootLayout, straight from the root view. If any child is absent, construction is
 * abandoned and the exception names the first missing id. Besides use through inflate, this class
 * is bound from inside PartyListItemBinding, which passes it the view found under the content id.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

/**
 * The private constructor and final fields mean a binding always holds a complete set of non-null
 * views. A partly bound instance can never exist.
 */
@SuppressWarnings("unused")
public final class PartyListItemContentBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * The TTextView fields come from the library package imported above, so the layout must
     * declare those exact views for the typed lookups to match.
     */
    public final TTextView btnCloseDialog;

    public final ImageButton btnPartyCallCellphone;

    public final ImageButton btnPartyCallPhone;

    public final AppCompatImageView btnPartyMenu;

    public final ImageButton btnPartyMessageCellphone;

    public final ImageButton btnPartyShowLocation;

    public final CheckBox chk;

    public final LinearLayout hiddenPartyCard;

    public final AppCompatImageView imgPartyType;

    public final ConstraintLayout layChequeRemain;

    public final LinearLayout layFinancialInfo;

    public final ConstraintLayout layPartyRemain;

    /**
     * This is the same object as rootView and as getRoot(), taken by cast in bind rather than by a
     * child lookup.
     */
    public final LinearLayout rootLayout;

    public final TTextView txtPartyAccountRemaining;

    public final TextView txtPartyAddress;

    public final TextView txtPartyCell;

    public final TextView txtPartyCode;

    public final TextView txtPartyName;

    public final TextView txtPartyNickname;

    public final TextView txtPartyPhone;

    public final TTextView txtPartyRemUnclearCheque;

    public final TextView txtPartyType;

    /**
     * The parameter order must match the argument order in bind. Many parameters share the
     * TextView or ImageButton type, so swapping two of them would still compile but wire the wrong
     * view to a field.
     */
    private PartyListItemContentBinding(LinearLayout rootView, TTextView btnCloseDialog,
            ImageButton btnPartyCallCellphone, ImageButton btnPartyCallPhone,
            AppCompatImageView btnPartyMenu, ImageButton btnPartyMessageCellphone,
            ImageButton btnPartyShowLocation, CheckBox chk, LinearLayout hiddenPartyCard,
            AppCompatImageView imgPartyType, ConstraintLayout layChequeRemain,
            LinearLayout layFinancialInfo, ConstraintLayout layPartyRemain, LinearLayout rootLayout,
            TTextView txtPartyAccountRemaining, TextView txtPartyAddress, TextView txtPartyCell,
            TextView txtPartyCode, TextView txtPartyName, TextView txtPartyNickname,
            TextView txtPartyPhone, TTextView txtPartyRemUnclearCheque, TextView txtPartyType) {
        // Each field is assigned exactly once. The only caller is bind, after all lookups have
        // passed.
        this.rootView = rootView;
        this.btnCloseDialog = btnCloseDialog;
        this.btnPartyCallCellphone = btnPartyCallCellphone;
        this.btnPartyCallPhone = btnPartyCallPhone;
        this.btnPartyMenu = btnPartyMenu;
        this.btnPartyMessageCellphone = btnPartyMessageCellphone;
        this.btnPartyShowLocation = btnPartyShowLocation;
        this.chk = chk;
        this.hiddenPartyCard = hiddenPartyCard;
        this.imgPartyType = imgPartyType;
        this.layChequeRemain = layChequeRemain;
        this.layFinancialInfo = layFinancialInfo;
        this.layPartyRemain = layPartyRemain;
        this.rootLayout = rootLayout;
        this.txtPartyAccountRemaining = txtPartyAccountRemaining;
        this.txtPartyAddress = txtPartyAddress;
        this.txtPartyCell = txtPartyCell;
        this.txtPartyCode = txtPartyCode;
        this.txtPartyName = txtPartyName;
        this.txtPartyNickname = txtPartyNickname;
        this.txtPartyPhone = txtPartyPhone;
        this.txtPartyRemUnclearCheque = txtPartyRemUnclearCheque;
        this.txtPartyType = txtPartyType;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PartyListItemContentBinding inflate(LayoutInflater inflater) {
        // With no parent, layout parameters on the root are not resolved against a container until
        // the caller adds the view somewhere.
        return inflate(inflater, null, false);
    }

    public static PartyListItemContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is this layout's LinearLayout root and not
        // the parent. bind casts that root, so returning the parent would break the cast.
        View root = inflater.inflate(R.layout.party_list_item_content, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws at addView before any binding happens.
            parent.addView(root);
        }
        return bind(root);
    }

    public static PartyListItemContentBinding bind(View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        // Every lookup below stores its id first, so each break carries the id of the view that
        // failed to resolve out of this block.
        missingId: {
            // Lookups follow field order. For example, if both btnCloseDialog and txtPartyType are
            // missing, only btnCloseDialog is reported, because the first break ends the block.
            id = R.id.btnCloseDialog;
            TTextView btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
            if (btnCloseDialog == null) {
                break missingId;
            }

            id = R.id.btnPartyCallCellphone;
            ImageButton btnPartyCallCellphone = ViewBindings.findChildViewById(rootView, id);
            if (btnPartyCallCellphone == null) {
                break missingId;
            }

            id = R.id.btnPartyCallPhone;
            ImageButton btnPartyCallPhone = ViewBindings.findChildViewById(rootView, id);
            if (btnPartyCallPhone == null) {
                break missingId;
            }

            id = R.id.btnPartyMenu;
            AppCompatImageView btnPartyMenu = ViewBindings.findChildViewById(rootView, id);
            if (btnPartyMenu == null) {
                break missingId;
            }

            id = R.id.btnPartyMessageCellphone;
            ImageButton btnPartyMessageCellphone = ViewBindings.findChildViewById(rootView, id);
            if (btnPartyMessageCellphone == null) {
                break missingId;
            }

            id = R.id.btnPartyShowLocation;
            ImageButton btnPartyShowLocation = ViewBindings.findChildViewById(rootView, id);
            if (btnPartyShowLocation == null) {
                break missingId;
            }

            // The checkbox is required like every other child, so a layout variant without it
            // cannot be bound by this class.
            id = R.id.chk;
            CheckBox chk = ViewBindings.findChildViewById(rootView, id);
            if (chk == null) {
                break missingId;
            }

            id = R.id.hiddenPartyCard;
            LinearLayout hiddenPartyCard = ViewBindings.findChildViewById(rootView, id);
            if (hiddenPartyCard == null) {
                break missingId;
            }

            id = R.id.imgPartyType;
            AppCompatImageView imgPartyType = ViewBindings.findChildViewById(rootView, id);
            if (imgPartyType == null) {
                break missingId;
            }

            // layChequeRemain and layPartyRemain are both looked up as ConstraintLayout, while
            // layFinancialInfo, between them, is a LinearLayout. Each lookup returns the type its
            // variable declares.
            id = R.id.layChequeRemain;
            ConstraintLayout layChequeRemain = ViewBindings.findChildViewById(rootView, id);
            if (layChequeRemain == null) {
                break missingId;
            }

            id = R.id.layFinancialInfo;
            LinearLayout layFinancialInfo = ViewBindings.findChildViewById(rootView, id);
            if (layFinancialInfo == null) {
                break missingId;
            }

            id = R.id.layPartyRemain;
            ConstraintLayout layPartyRemain = ViewBindings.findChildViewById(rootView, id);
            if (layPartyRemain == null) {
                break missingId;
            }

            // No lookup happens here. The root is cast directly, so a root of another type throws
            // ClassCastException at this point, after twelve successful lookups and before the
            // remaining nine.
            LinearLayout rootLayout = (LinearLayout) rootView;

            // The lookups resume after the root cast. These nine children are still required, and
            // the first absent one stops the chain.
            id = R.id.txtPartyAccountRemaining;
            TTextView txtPartyAccountRemaining = ViewBindings.findChildViewById(rootView, id);
            if (txtPartyAccountRemaining == null) {
                break missingId;
            }

            id = R.id.txtPartyAddress;
            TextView txtPartyAddress = ViewBindings.findChildViewById(rootView, id);
            if (txtPartyAddress == null) {
                break missingId;
            }

            id = R.id.txtPartyCell;
            TextView txtPartyCell = ViewBindings.findChildViewById(rootView, id);
            if (txtPartyCell == null) {
                break missingId;
            }

            id = R.id.txtPartyCode;
            TextView txtPartyCode = ViewBindings.findChildViewById(rootView, id);
            if (txtPartyCode == null) {
                break missingId;
            }

            id = R.id.txtPartyName;
            TextView txtPartyName = ViewBindings.findChildViewById(rootView, id);
            if (txtPartyName == null) {
                break missingId;
            }

            id = R.id.txtPartyNickname;
            TextView txtPartyNickname = ViewBindings.findChildViewById(rootView, id);
            if (txtPartyNickname == null) {
                break missingId;
            }

            id = R.id.txtPartyPhone;
            TextView txtPartyPhone = ViewBindings.findChildViewById(rootView, id);
            if (txtPartyPhone == null) {
                break missingId;
            }

            // txtPartyRemUnclearCheque is the second TTextView, after txtPartyAccountRemaining.
            // The same type rule applies to both.
            id = R.id.txtPartyRemUnclearCheque;
            TTextView txtPartyRemUnclearCheque = ViewBindings.findChildViewById(rootView, id);
            if (txtPartyRemUnclearCheque == null) {
                break missingId;
            }

            // txtPartyType is the last lookup. Getting past it means all 21 looked-up children
            // exist.
            id = R.id.txtPartyType;
            TextView txtPartyType = ViewBindings.findChildViewById(rootView, id);
            if (txtPartyType == null) {
                break missingId;
            }

            // The root is cast a second time here. It succeeds whenever the rootLayout cast above
            // did, because both casts apply to the same object.
            return new PartyListItemContentBinding((LinearLayout) rootView, btnCloseDialog,
                    btnPartyCallCellphone, btnPartyCallPhone, btnPartyMenu, btnPartyMessageCellphone,
                    btnPartyShowLocation, chk, hiddenPartyCard, imgPartyType, layChequeRemain,
                    layFinancialInfo, layPartyRemain, rootLayout, txtPartyAccountRemaining,
                    txtPartyAddress, txtPartyCell, txtPartyCode, txtPartyName, txtPartyNickname,
                    txtPartyPhone, txtPartyRemUnclearCheque, txtPartyType);
        }
        // Control reaches this line only through a break. The id is converted to its full resource
        // name and appended to the fixed message text before the NullPointerException is thrown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
