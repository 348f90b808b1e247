/*
 * Binds the views of R.layout.dialog_order_report to typed fields whose root is a
 * LinearLayoutCompat. The no-parent inflate calls the full inflate, which inflates the layout,
 * optionally attaches it and hands the root to bind. bind resolves eighteen children by id in a
 * fixed order and either builds the binding or throws naming the first id not found. The fields
 * are final and set once, so a binding always points at one view tree and no field is ever null.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distribution.design.customviews.HFlowLayout;
import ir.jalderia.distribution.design.customviews.MRadioButton;
import ir.jalderia.distribution.design.customviews.MaxHeightNestedScrollView;
import ir.jalderia.distribution.design.customviews.TSearchView;
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText;

public final class DialogOrderReportBinding implements ViewBinding {
    /**
     * Declared as LinearLayoutCompat because bind casts the passed root to that type. A root of
     * any other class throws ClassCastException at the final return, after all child lookups have
     * passed.
     */
    @NonNull
    private final LinearLayoutCompat rootView;
    
    /**
     * Two TSearchView fields, this one and lookUpParty, and two HFlowLayout fields,
     * selectedArticle and selectedPartiesLayout, use the app's own view classes. A lookup in bind
     * fails with ClassCastException if the view under the id is of another class.
     */
    @NonNull
    public final TSearchView articleSearchBar;
    
    /**
     * btnAcceptDialog and btnCancelDialog are plain CardView references. No click listener is
     * attached here, so any handling is set by the code holding the binding.
     */
    @NonNull
    public final CardView btnAcceptDialog;
    
    @NonNull
    public final CardView btnCancelDialog;
    
    /**
     * Two independent AppCompatCheckBox fields. The binding sets no checked state, so they start
     * with whatever the layout declares.
     */
    @NonNull
    public final AppCompatCheckBox chbReportBuyOrder;
    
    @NonNull
    public final AppCompatCheckBox chbReportSaleOrder;
    
    /**
     * Four TEditText fields in From/To pairs, edtDeliverDataFrom with edtDeliverDataTo and
     * edtOrderDataFrom with edtOrderDataTo. The binding neither reads nor writes their text.
     */
    @NonNull
    public final TEditText edtDeliverDataFrom;
    
    @NonNull
    public final TEditText edtDeliverDataTo;
    
    @NonNull
    public final TEditText edtOrderDataFrom;
    
    @NonNull
    public final TEditText edtOrderDataTo;
    
    @NonNull
    public final LinearLayoutCompat linearChb;
    
    @NonNull
    public final LinearLayoutCompat linearSearchArticle;
    
    @NonNull
    public final TSearchView lookUpParty;
    
    /**
     * Three MRadioButton fields. Nothing here groups them or checks one, so any exclusivity
     * between them comes from the layout or the caller.
     */
    @NonNull
    public final MRadioButton rbNotOrderConvertedToInvoice;
    
    @NonNull
    public final MRadioButton rbOrderConvertedToInvoice;
    
    @NonNull
    public final MRadioButton rbOrderGeneral;
    
    @NonNull
    public final MaxHeightNestedScrollView scrollDialog;
    
    @NonNull
    public final HFlowLayout selectedArticle;
    
    @NonNull
    public final HFlowLayout selectedPartiesLayout;
    
    /**
     * Stores each view as found by bind, with parameters in the same order as the call there. Four
     * TEditText, three MRadioButton and two each of several other types sit side by side, so a
     * swapped argument would compile and silently point a field at the wrong view.
     */
    private DialogOrderReportBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull TSearchView articleSearchBar, @NonNull CardView btnAcceptDialog,
            @NonNull CardView btnCancelDialog, @NonNull AppCompatCheckBox chbReportBuyOrder,
            @NonNull AppCompatCheckBox chbReportSaleOrder, @NonNull TEditText edtDeliverDataFrom,
            @NonNull TEditText edtDeliverDataTo, @NonNull TEditText edtOrderDataFrom,
            @NonNull TEditText edtOrderDataTo, @NonNull LinearLayoutCompat linearChb,
            @NonNull LinearLayoutCompat linearSearchArticle, @NonNull TSearchView lookUpParty,
            @NonNull MRadioButton rbNotOrderConvertedToInvoice,
            @NonNull MRadioButton rbOrderConvertedToInvoice, @NonNull MRadioButton rbOrderGeneral,
            @NonNull MaxHeightNestedScrollView scrollDialog, @NonNull HFlowLayout selectedArticle,
            @NonNull HFlowLayout selectedPartiesLayout) {
        this.rootView = rootView;
        this.articleSearchBar = articleSearchBar;
        this.btnAcceptDialog = btnAcceptDialog;
        this.btnCancelDialog = btnCancelDialog;
        this.chbReportBuyOrder = chbReportBuyOrder;
        this.chbReportSaleOrder = chbReportSaleOrder;
        this.edtDeliverDataFrom = edtDeliverDataFrom;
        this.edtDeliverDataTo = edtDeliverDataTo;
        this.edtOrderDataFrom = edtOrderDataFrom;
        this.edtOrderDataTo = edtOrderDataTo;
        this.linearChb = linearChb;
        this.linearSearchArticle = linearSearchArticle;
        this.lookUpParty = lookUpParty;
        this.rbNotOrderConvertedToInvoice = rbNotOrderConvertedToInvoice;
        this.rbOrderConvertedToInvoice = rbOrderConvertedToInvoice;
        this.rbOrderGeneral = rbOrderGeneral;
        this.scrollDialog = scrollDialog;
        this.selectedArticle = selectedArticle;
        this.selectedPartiesLayout = selectedPartiesLayout;
    }

    /**
     * Returns the LinearLayoutCompat root that inflate created or that was given to bind, the same
     * object each time.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root gets no LayoutParams from a parent and stays
     * detached until the caller adds it somewhere.
     */
    @NonNull
    public static DialogOrderReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so a non-null parent only shapes the root's
     * LayoutParams. Attaching happens afterwards through parent.addView, which is why
     * attachToParent true needs a non-null parent. bind then runs on the new root either way.
     */
    @NonNull
    public static DialogOrderReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_order_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOrderReportBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that, when the labeled block is left early, it names
        // exactly the view that was not found.
        int id;
        // Each step assigns the id, looks it up and breaks out on null, so only the first missing
        // view is reported. For example, if every view up to edtOrderDataFrom is found but
        // edtOrderDataTo is not, id stays R.id.edtOrderDataTo and the later ten views are never
        // searched.
        missingId: {
            id = R.id.articleSearchBar;
            // The lookup result is cast to TSearchView at this assignment, so a view with this id
            // but another class fails here with ClassCastException rather than reaching the
            // missing-view message.
            TSearchView articleSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (articleSearchBar == null) {
                break missingId;
            }

            id = R.id.btnAcceptDialog;
            CardView btnAcceptDialog = ViewBindings.findChildViewById(rootView, id);
            if (btnAcceptDialog == null) {
                break missingId;
            }

            id = R.id.btnCancelDialog;
            CardView btnCancelDialog = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelDialog == null) {
                break missingId;
            }

            id = R.id.chbReportBuyOrder;
            AppCompatCheckBox chbReportBuyOrder = ViewBindings.findChildViewById(rootView, id);
            if (chbReportBuyOrder == null) {
                break missingId;
            }

            id = R.id.chbReportSaleOrder;
            AppCompatCheckBox chbReportSaleOrder = ViewBindings.findChildViewById(rootView, id);
            if (chbReportSaleOrder == null) {
                break missingId;
            }

            id = R.id.edtDeliverDataFrom;
            TEditText edtDeliverDataFrom = ViewBindings.findChildViewById(rootView, id);
            if (edtDeliverDataFrom == null) {
                break missingId;
            }

            id = R.id.edtDeliverDataTo;
            TEditText edtDeliverDataTo = ViewBindings.findChildViewById(rootView, id);
            if (edtDeliverDataTo == null) {
                break missingId;
            }

            id = R.id.edtOrderDataFrom;
            TEditText edtOrderDataFrom = ViewBindings.findChildViewById(rootView, id);
            if (edtOrderDataFrom == null) {
                break missingId;
            }

            id = R.id.edtOrderDataTo;
            TEditText edtOrderDataTo = ViewBindings.findChildViewById(rootView, id);
            if (edtOrderDataTo == null) {
                break missingId;
            }

            id = R.id.linearChb;
            LinearLayoutCompat linearChb = ViewBindings.findChildViewById(rootView, id);
            if (linearChb == null) {
                break missingId;
            }

            id = R.id.linearSearchArticle;
            LinearLayoutCompat linearSearchArticle = ViewBindings.findChildViewById(rootView, id);
            if (linearSearchArticle == null) {
                break missingId;
            }

            id = R.id.lookUpParty;
            TSearchView lookUpParty = ViewBindings.findChildViewById(rootView, id);
            if (lookUpParty == null) {
                break missingId;
            }

            id = R.id.rbNotOrderConvertedToInvoice;
            MRadioButton rbNotOrderConvertedToInvoice = ViewBindings.findChildViewById(rootView, id);
            if (rbNotOrderConvertedToInvoice == null) {
                break missingId;
            }

            id = R.id.rbOrderConvertedToInvoice;
            MRadioButton rbOrderConvertedToInvoice = ViewBindings.findChildViewById(rootView, id);
            if (rbOrderConvertedToInvoice == null) {
                break missingId;
            }

            id = R.id.rbOrderGeneral;
            MRadioButton rbOrderGeneral = ViewBindings.findChildViewById(rootView, id);
            if (rbOrderGeneral == null) {
                break missingId;
            }

            id = R.id.scrollDialog;
            MaxHeightNestedScrollView scrollDialog = ViewBindings.findChildViewById(rootView, id);
            if (scrollDialog == null) {
                break missingId;
            }

            id = R.id.selectedArticle;
            HFlowLayout selectedArticle = ViewBindings.findChildViewById(rootView, id);
            if (selectedArticle == null) {
                break missingId;
            }

            id = R.id.selectedPartiesLayout;
            HFlowLayout selectedPartiesLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectedPartiesLayout == null) {
                break missingId;
            }

            // Only reachable after all eighteen lookups returned non-null. Casting the root here
            // is the one remaining check before the binding exists.
            return new DialogOrderReportBinding((LinearLayoutCompat) rootView, articleSearchBar,
                    btnAcceptDialog, btnCancelDialog, chbReportBuyOrder, chbReportSaleOrder,
                    edtDeliverDataFrom, edtDeliverDataTo, edtOrderDataFrom, edtOrderDataTo,
                    linearChb, linearSearchArticle, lookUpParty, rbNotOrderConvertedToInvoice,
                    rbOrderConvertedToInvoice, rbOrderGeneral, scrollDialog, selectedArticle,
                    selectedPartiesLayout);
        }
        // Turns the numeric id into its package:type/entry name, for example one ending in
        // id/selectedPartiesLayout, which makes the message below readable.
        String missingId = rootView.getResources().getResourceName(id);
        // The labeled block has no normal exit other than the return, so this throw runs only
        // after a break. The caller therefore gets either a complete binding or this exception,
        // never null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
