/*
 * Wraps the views of the print_layout layout: a root LinearLayout, two TableRows and twelve pairs
 * of MaterialTextViews, where each name has a matching Value twin. The inflate overloads create
 * the view tree and delegate to bind, and bind also serves views inflated elsewhere. bind performs
 * twenty-six child lookups in a fixed order, takes the root by cast, and passes everything to the
 * private constructor, so a binding exists only when every view was found. The first absent view
 * aborts binding with a NullPointerException that names its ID.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ir.jalderia.distribution.R;

public final class PrintLayoutBinding implements ViewBinding {

    /**
     * Private root for getRoot; bind passes the same view as printLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * headerRow and trPrintData are bound as whole rows. The text views are found separately from
     * the root, wherever they sit among its descendants.
     */
    @NonNull
    public final TableRow headerRow;
    @NonNull
    public final LinearLayout printLayout;
    @NonNull
    public final TableRow trPrintData;
    /**
     * Fields come in name and name+Value pairs, twelve pairs in all. bind looks up each plain
     * field immediately before its Value twin.
     */
    @NonNull
    public final MaterialTextView tvPrintArticleCode;
    @NonNull
    public final MaterialTextView tvPrintArticleCodeValue;
    @NonNull
    public final MaterialTextView tvPrintBox;
    @NonNull
    public final MaterialTextView tvPrintBoxValue;
    @NonNull
    public final MaterialTextView tvPrintCount;
    @NonNull
    public final MaterialTextView tvPrintCountValue;
    @NonNull
    public final MaterialTextView tvPrintDescription;
    @NonNull
    public final MaterialTextView tvPrintDescriptionValue;
    @NonNull
    public final MaterialTextView tvPrintDiscount;
    @NonNull
    public final MaterialTextView tvPrintDiscountValue;
    @NonNull
    public final MaterialTextView tvPrintFee;
    @NonNull
    public final MaterialTextView tvPrintFeeValue;
    @NonNull
    public final MaterialTextView tvPrintName;
    @NonNull
    public final MaterialTextView tvPrintNameValue;
    @NonNull
    public final MaterialTextView tvPrintPackage;
    @NonNull
    public final MaterialTextView tvPrintPackageValue;
    @NonNull
    public final MaterialTextView tvPrintRow;
    @NonNull
    public final MaterialTextView tvPrintRowValue;
    @NonNull
    public final MaterialTextView tvPrintSubGroup;
    @NonNull
    public final MaterialTextView tvPrintSubGroupValue;
    @NonNull
    public final MaterialTextView tvPrintTotalAmount;
    @NonNull
    public final MaterialTextView tvPrintTotalAmountValue;
    @NonNull
    public final MaterialTextView tvPrintUnit;
    @NonNull
    public final MaterialTextView tvPrintUnitValue;

    /**
     * Private so that instances come only from bind, which passes no null argument.
     */
    private PrintLayoutBinding(@NonNull LinearLayout rootView, @NonNull TableRow headerRow,
                               @NonNull LinearLayout printLayout, @NonNull TableRow trPrintData,
                               @NonNull MaterialTextView tvPrintArticleCode,
                               @NonNull MaterialTextView tvPrintArticleCodeValue,
                               @NonNull MaterialTextView tvPrintBox,
                               @NonNull MaterialTextView tvPrintBoxValue,
                               @NonNull MaterialTextView tvPrintCount,
                               @NonNull MaterialTextView tvPrintCountValue,
                               @NonNull MaterialTextView tvPrintDescription,
                               @NonNull MaterialTextView tvPrintDescriptionValue,
                               @NonNull MaterialTextView tvPrintDiscount,
                               @NonNull MaterialTextView tvPrintDiscountValue,
                               @NonNull MaterialTextView tvPrintFee,
                               @NonNull MaterialTextView tvPrintFeeValue,
                               @NonNull MaterialTextView tvPrintName,
                               @NonNull MaterialTextView tvPrintNameValue,
                               @NonNull MaterialTextView tvPrintPackage,
                               @NonNull MaterialTextView tvPrintPackageValue,
                               @NonNull MaterialTextView tvPrintRow,
                               @NonNull MaterialTextView tvPrintRowValue,
                               @NonNull MaterialTextView tvPrintSubGroup,
                               @NonNull MaterialTextView tvPrintSubGroupValue,
                               @NonNull MaterialTextView tvPrintTotalAmount,
                               @NonNull MaterialTextView tvPrintTotalAmountValue,
                               @NonNull MaterialTextView tvPrintUnit,
                               @NonNull MaterialTextView tvPrintUnitValue) {
        // Stores references only; the views stay part of the inflated tree and are not copied.
        this.rootView = rootView;
        this.headerRow = headerRow;
        this.printLayout = printLayout;
        this.trPrintData = trPrintData;
        this.tvPrintArticleCode = tvPrintArticleCode;
        this.tvPrintArticleCodeValue = tvPrintArticleCodeValue;
        this.tvPrintBox = tvPrintBox;
        this.tvPrintBoxValue = tvPrintBoxValue;
        this.tvPrintCount = tvPrintCount;
        this.tvPrintCountValue = tvPrintCountValue;
        this.tvPrintDescription = tvPrintDescription;
        this.tvPrintDescriptionValue = tvPrintDescriptionValue;
        this.tvPrintDiscount = tvPrintDiscount;
        this.tvPrintDiscountValue = tvPrintDiscountValue;
        this.tvPrintFee = tvPrintFee;
        this.tvPrintFeeValue = tvPrintFeeValue;
        this.tvPrintName = tvPrintName;
        this.tvPrintNameValue = tvPrintNameValue;
        this.tvPrintPackage = tvPrintPackage;
        this.tvPrintPackageValue = tvPrintPackageValue;
        this.tvPrintRow = tvPrintRow;
        this.tvPrintRowValue = tvPrintRowValue;
        this.tvPrintSubGroup = tvPrintSubGroup;
        this.tvPrintSubGroupValue = tvPrintSubGroupValue;
        this.tvPrintTotalAmount = tvPrintTotalAmount;
        this.tvPrintTotalAmountValue = tvPrintTotalAmountValue;
        this.tvPrintUnit = tvPrintUnit;
        this.tvPrintUnitValue = tvPrintUnitValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout given to the constructor, narrowing ViewBinding's View return
        // type.
        return rootView;
    }

    @NonNull
    public static PrintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes yield no LayoutParams and the tree is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrintLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false so that bind receives the inflated root
        // itself; with true, inflate would return the parent instead.
        View root = inflater.inflate(R.layout.print_layout, parent, false);
        if (attachToParent) {
            // Manual attach; this needs a non-null parent when the flag is true, otherwise it
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrintLayoutBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. After a break it identifies the first missing
        // view, which the code after the block reports.
        int id;
        missingId:
        {
            id = R.id.headerRow;
            // headerRow is looked up before the root cast, so a layout lacking it reports
            // R.id.headerRow even if the root is not a LinearLayout.
            TableRow headerRow = ViewBindings.findChildViewById(rootView, id);
            if (headerRow == null) {
                break missingId;
            }

            // A cast rather than a lookup, because findChildViewById does not match the root view.
            // It fails with ClassCastException if the root is some other view class.
            LinearLayout printLayout = (LinearLayout) rootView;

            id = R.id.trPrintData;
            // If headerRow was found but this row is absent, id is R.id.trPrintData at the break
            // and the message names it.
            TableRow trPrintData = ViewBindings.findChildViewById(rootView, id);
            if (trPrintData == null) {
                break missingId;
            }

            id = R.id.tvPrintArticleCode;
            // From here on every lookup is typed as MaterialTextView. A view with the right ID but
            // another class throws ClassCastException on assignment rather than reaching the null
            // check.
            MaterialTextView tvPrintArticleCode = ViewBindings.findChildViewById(rootView, id);
            if (tvPrintArticleCode == null) {
                break missingId;
            }

            id = R.id.tvPrintArticleCodeValue;
            MaterialTextView tvPrintArticleCodeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPrintArticleCodeValue == null) {
                break missingId;
            }

            id = R.id.tvPrintBox;
            // After the two rows, lookups run in alphabetical order of field name. The order only
            // affects which ID is reported; the outcome is the same when all views exist.
            MaterialTextView tvPrintBox = ViewBindings.findChildViewById(rootView, id);
            if (tvPrintBox == null) {
                break missingId;
            }

            id = R.id.tvPrintBoxValue;
            MaterialTextView tvPrintBoxValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPrintBoxValue == null) {
                break missingId;
            }

            id = R.id.tvPrintCount;
            MaterialTextView tvPrintCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPrintCount == null) {
                break missingId;
            }

            id = R.id.tvPrintCountValue;
            MaterialTextView tvPrintCountValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPrintCountValue == null) {
                break missingId;
            }

            id = R.id.tvPrintDescription;
            MaterialTextView tvPrintDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvPrintDescription == null) {
                break missingId;
            }

            id = R.id.tvPrintDescriptionValue;
            MaterialTextView tvPrintDescriptionValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPrintDescriptionValue == null) {
                break missingId;
            }

            // Example: if tvPrintDiscount and tvPrintUnit are both absent, this step breaks first,
            // so only R.id.tvPrintDiscount appears in the exception. tvPrintUnit would be reported
            // only once the layout gains tvPrintDiscount.
            id = R.id.tvPrintDiscount;
            MaterialTextView tvPrintDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvPrintDiscount == null) {
                break missingId;
            }

            id = R.id.tvPrintDiscountValue;
            MaterialTextView tvPrintDiscountValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPrintDiscountValue == null) {
                break missingId;
            }

            id = R.id.tvPrintFee;
            MaterialTextView tvPrintFee = ViewBindings.findChildViewById(rootView, id);
            if (tvPrintFee == null) {
                break missingId;
            }

            id = R.id.tvPrintFeeValue;
            MaterialTextView tvPrintFeeValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPrintFeeValue == null) {
                break missingId;
            }

            id = R.id.tvPrintName;
            MaterialTextView tvPrintName = ViewBindings.findChildViewById(rootView, id);
            if (tvPrintName == null) {
                break missingId;
            }

            id = R.id.tvPrintNameValue;
            MaterialTextView tvPrintNameValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPrintNameValue == null) {
                break missingId;
            }

            // Each found view is held in a local until the constructor call, so nothing is stored
            // in a field if a later lookup fails.
            id = R.id.tvPrintPackage;
            MaterialTextView tvPrintPackage = ViewBindings.findChildViewById(rootView, id);
            if (tvPrintPackage == null) {
                break missingId;
            }

            id = R.id.tvPrintPackageValue;
            MaterialTextView tvPrintPackageValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPrintPackageValue == null) {
                break missingId;
            }

            id = R.id.tvPrintRow;
            MaterialTextView tvPrintRow = ViewBindings.findChildViewById(rootView, id);
            if (tvPrintRow == null) {
                break missingId;
            }

            id = R.id.tvPrintRowValue;
            MaterialTextView tvPrintRowValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPrintRowValue == null) {
                break missingId;
            }

            id = R.id.tvPrintSubGroup;
            MaterialTextView tvPrintSubGroup = ViewBindings.findChildViewById(rootView, id);
            if (tvPrintSubGroup == null) {
                break missingId;
            }

            id = R.id.tvPrintSubGroupValue;
            MaterialTextView tvPrintSubGroupValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPrintSubGroupValue == null) {
                break missingId;
            }

            id = R.id.tvPrintTotalAmount;
            MaterialTextView tvPrintTotalAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvPrintTotalAmount == null) {
                break missingId;
            }

            // Trace for a layout missing only tvPrintTotalAmountValue: twenty-three lookups
            // succeed, then the check at this step breaks and the exception names
            // R.id.tvPrintTotalAmountValue.
            id = R.id.tvPrintTotalAmountValue;
            MaterialTextView tvPrintTotalAmountValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPrintTotalAmountValue == null) {
                break missingId;
            }

            id = R.id.tvPrintUnit;
            MaterialTextView tvPrintUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvPrintUnit == null) {
                break missingId;
            }

            id = R.id.tvPrintUnitValue;
            // Last lookup; reaching the return below means all twenty-six children were found.
            MaterialTextView tvPrintUnitValue = ViewBindings.findChildViewById(rootView, id);
            if (tvPrintUnitValue == null) {
                break missingId;
            }

            // Arguments are positional and mostly of the same MaterialTextView type. Swapping two
            // of them still compiles but wires a field to the wrong view, so keep this list in
            // constructor order.
            return new PrintLayoutBinding((LinearLayout) rootView, headerRow, printLayout, trPrintData,
                    tvPrintArticleCode, tvPrintArticleCodeValue, tvPrintBox, tvPrintBoxValue,
                    tvPrintCount, tvPrintCountValue, tvPrintDescription,
                    tvPrintDescriptionValue, tvPrintDiscount, tvPrintDiscountValue,
                    tvPrintFee, tvPrintFeeValue, tvPrintName, tvPrintNameValue,
                    tvPrintPackage, tvPrintPackageValue, tvPrintRow, tvPrintRowValue,
                    tvPrintSubGroup, tvPrintSubGroupValue, tvPrintTotalAmount,
                    tvPrintTotalAmountValue, tvPrintUnit, tvPrintUnitValue);
        }
        // Only reachable through a break, since the block otherwise returns; getResourceName turns
        // id into its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix plus the resource name, for example ending in
        // id/tvPrintUnitValue when that is the first view not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
