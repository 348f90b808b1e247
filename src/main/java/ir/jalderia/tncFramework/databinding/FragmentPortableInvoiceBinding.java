/*
 * Binds the widgets of the fragment_portable_invoice layout to typed final fields, so callers
 * reach each view without doing their own lookups. A caller gets an instance from inflate, which
 * inflates the layout and passes the new view to bind, or by calling bind directly on a view that
 * already holds this layout. bind looks up fifty descendant views by resource id, one at a time in
 * a fixed order, and builds the object only when every lookup succeeds. The first failed lookup
 * ends the search and raises NullPointerException naming that id. An instance holds no other
 * state: each field keeps the view reference it was given and never changes.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.component.HCheckedBox;
import ir.jalderia.tncFramework.component.HRadioButton;
import ir.jalderia.tncFramework.component.HRadioGroup;
import ir.jalderia.tncFramework.component.HSpinner;
import ir.jalderia.tncFramework.component.HTextView;
import ir.jalderia.tncFramework.component.HValuePicker;

/**
 * Implements ViewBinding so getRoot exposes the top view. The only constructor is private, so
 * instances come solely from bind, including the ones returned by both inflate overloads.
 */
public final class FragmentPortableInvoiceBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout. It is kept private and reached only through
     * getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field below is assigned once, in the constructor, from the lookup of the R.id
     * constant with the same name. bind constructs the object only when that lookup found a view,
     * so no field is null on any instance a caller can obtain.
     */
    @NonNull
    public final HCheckedBox chRefreshRate;

    @NonNull
    public final HCheckedBox chkLoadInvoicePrice;

    @NonNull
    public final HCheckedBox chkOnlyShowAvailableArticles;

    @NonNull
    public final HCheckedBox chkPricePlusLevy;

    @NonNull
    public final HCheckedBox chkSettingPrinterPreFactor;

    @NonNull
    public final HCheckedBox chkShowArticlesWithoutImageInGallery;

    @NonNull
    public final HCheckedBox chkUseBarcodeReader;

    /**
     * The declared type of each field must match the class of the view under its id in the layout.
     * Otherwise the assignment in bind fails with ClassCastException rather than reaching the
     * missing-id path.
     */
    @NonNull
    public final LinearLayout laySettingPrinterPreFactor;

    @NonNull
    public final LinearLayout layShowArticleWithoutImageInGallery;

    @NonNull
    public final HTextView lbArticleSortDir;

    @NonNull
    public final HTextView lbArticleSortParam;

    @NonNull
    public final HTextView lbArticleSortParamTitle;

    @NonNull
    public final HTextView lbGalletyArticleAddinfMode;

    @NonNull
    public final HTextView lbInvoicePriceTypeLocation;

    @NonNull
    public final HTextView lbOrderType;

    @NonNull
    public final HTextView lbPartyArticleBtnSetting;

    @NonNull
    public final HTextView lbShowInvoicecap;

    @NonNull
    public final HTextView lblInvoiceStructure;

    /**
     * The three pickers are looked up in bind in the order height, refresh rate, width. That is
     * the alphabetical order of their names, which every field and lookup in this class follows.
     */
    @NonNull
    public final HValuePicker pickerHeightSize;

    @NonNull
    public final HValuePicker pickerRefreshRate;

    @NonNull
    public final HValuePicker pickerWidthSize;

    /**
     * The only RelativeLayout field, so the view under this id must be a RelativeLayout or a
     * subclass of it.
     */
    @NonNull
    public final RelativeLayout previewButtonContainer;

    @NonNull
    public final HRadioButton rbItemPriceTypeInComplementary;

    @NonNull
    public final HRadioButton rbItemPriceTypeInRow;

    /**
     * Radio groups and the radio buttons inside them are stored as separate, independent fields.
     * Nothing here links a button to its group.
     */
    @NonNull
    public final HRadioGroup rgInvoiceShowStyle;

    @NonNull
    public final HRadioButton rgItemNormalInvoice;

    @NonNull
    public final HRadioButton rgItemRegInvoice;

    @NonNull
    public final HRadioButton rgItemRegOrder;

    @NonNull
    public final HRadioButton rgItemSpeedInvoice;

    @NonNull
    public final HRadioButton rgItemshowDH;

    @NonNull
    public final HRadioButton rgItemshowHD;

    @NonNull
    public final HRadioGroup rgOrderType;

    @NonNull
    public final HRadioGroup rgPriceTypeLocation;

    @NonNull
    public final HRadioGroup rgStructureInvoice;

    @NonNull
    public final LinearLayout settingArticleRefreshRate;

    @NonNull
    public final LinearLayout settingPortableInvLay1;

    @NonNull
    public final LinearLayout settingPortableInvLay11;

    @NonNull
    public final LinearLayout settingPortableInvLay12;

    @NonNull
    public final LinearLayout settingPortableInvLay2;

    @NonNull
    public final LinearLayout settingPortableInvLay3;

    @NonNull
    public final LinearLayout settingPortableInvLay4;

    @NonNull
    public final LinearLayout settingPortableInvLay5;

    @NonNull
    public final LinearLayout settingPortableInvLay7;

    @NonNull
    public final LinearLayout settingPortableInvLay8;

    @NonNull
    public final LinearLayout settingPortableInvLay9;

    @NonNull
    public final LinearLayout settingPricePlusLevy;

    /**
     * The three spinners are found the same way as the other widgets and are equally required.
     */
    @NonNull
    public final HSpinner spArticleSortParam;

    @NonNull
    public final HSpinner spArticleSortParamDir;

    @NonNull
    public final HSpinner spGalletyArticleAddinfMode;

    /**
     * The last field in name order, and also the last id that bind checks.
     */
    @NonNull
    public final HTextView tvUpdateSendInvoice;

    /**
     * Only stores references and does no checks of its own. It relies on bind having already
     * rejected every null argument.
     */
    private FragmentPortableInvoiceBinding(@NonNull LinearLayout rootView,
                                          @NonNull HCheckedBox chRefreshRate,
                                          @NonNull HCheckedBox chkLoadInvoicePrice,
                                          @NonNull HCheckedBox chkOnlyShowAvailableArticles,
                                          @NonNull HCheckedBox chkPricePlusLevy,
                                          @NonNull HCheckedBox chkSettingPrinterPreFactor,
                                          @NonNull HCheckedBox chkShowArticlesWithoutImageInGallery,
                                          @NonNull HCheckedBox chkUseBarcodeReader,
                                          @NonNull LinearLayout laySettingPrinterPreFactor,
                                          @NonNull LinearLayout layShowArticleWithoutImageInGallery,
                                          @NonNull HTextView lbArticleSortDir,
                                          @NonNull HTextView lbArticleSortParam,
                                          @NonNull HTextView lbArticleSortParamTitle,
                                          @NonNull HTextView lbGalletyArticleAddinfMode,
                                          @NonNull HTextView lbInvoicePriceTypeLocation,
                                          @NonNull HTextView lbOrderType,
                                          @NonNull HTextView lbPartyArticleBtnSetting,
                                          @NonNull HTextView lbShowInvoicecap,
                                          @NonNull HTextView lblInvoiceStructure,
                                          @NonNull HValuePicker pickerHeightSize,
                                          @NonNull HValuePicker pickerRefreshRate,
                                          @NonNull HValuePicker pickerWidthSize,
                                          @NonNull RelativeLayout previewButtonContainer,
                                          @NonNull HRadioButton rbItemPriceTypeInComplementary,
                                          @NonNull HRadioButton rbItemPriceTypeInRow,
                                          @NonNull HRadioGroup rgInvoiceShowStyle,
                                          @NonNull HRadioButton rgItemNormalInvoice,
                                          @NonNull HRadioButton rgItemRegInvoice,
                                          @NonNull HRadioButton rgItemRegOrder,
                                          @NonNull HRadioButton rgItemSpeedInvoice,
                                          @NonNull HRadioButton rgItemshowDH,
                                          @NonNull HRadioButton rgItemshowHD,
                                          @NonNull HRadioGroup rgOrderType,
                                          @NonNull HRadioGroup rgPriceTypeLocation,
                                          @NonNull HRadioGroup rgStructureInvoice,
                                          @NonNull LinearLayout settingArticleRefreshRate,
                                          @NonNull LinearLayout settingPortableInvLay1,
                                          @NonNull LinearLayout settingPortableInvLay11,
                                          @NonNull LinearLayout settingPortableInvLay12,
                                          @NonNull LinearLayout settingPortableInvLay2,
                                          @NonNull LinearLayout settingPortableInvLay3,
                                          @NonNull LinearLayout settingPortableInvLay4,
                                          @NonNull LinearLayout settingPortableInvLay5,
                                          @NonNull LinearLayout settingPortableInvLay7,
                                          @NonNull LinearLayout settingPortableInvLay8,
                                          @NonNull LinearLayout settingPortableInvLay9,
                                          @NonNull LinearLayout settingPricePlusLevy,
                                          @NonNull HSpinner spArticleSortParam,
                                          @NonNull HSpinner spArticleSortParamDir,
                                          @NonNull HSpinner spGalletyArticleAddinfMode,
                                          @NonNull HTextView tvUpdateSendInvoice) {
        // The root is stored as the same object bind received, so getRoot hands back exactly the
        // view that was bound.
        this.rootView = rootView;
        this.chRefreshRate = chRefreshRate;
        this.chkLoadInvoicePrice = chkLoadInvoicePrice;
        this.chkOnlyShowAvailableArticles = chkOnlyShowAvailableArticles;
        this.chkPricePlusLevy = chkPricePlusLevy;
        this.chkSettingPrinterPreFactor = chkSettingPrinterPreFactor;
        this.chkShowArticlesWithoutImageInGallery = chkShowArticlesWithoutImageInGallery;
        this.chkUseBarcodeReader = chkUseBarcodeReader;
        this.laySettingPrinterPreFactor = laySettingPrinterPreFactor;
        this.layShowArticleWithoutImageInGallery = layShowArticleWithoutImageInGallery;
        this.lbArticleSortDir = lbArticleSortDir;
        this.lbArticleSortParam = lbArticleSortParam;
        this.lbArticleSortParamTitle = lbArticleSortParamTitle;
        this.lbGalletyArticleAddinfMode = lbGalletyArticleAddinfMode;
        this.lbInvoicePriceTypeLocation = lbInvoicePriceTypeLocation;
        this.lbOrderType = lbOrderType;
        this.lbPartyArticleBtnSetting = lbPartyArticleBtnSetting;
        this.lbShowInvoicecap = lbShowInvoicecap;
        this.lblInvoiceStructure = lblInvoiceStructure;
        this.pickerHeightSize = pickerHeightSize;
        this.pickerRefreshRate = pickerRefreshRate;
        this.pickerWidthSize = pickerWidthSize;
        this.previewButtonContainer = previewButtonContainer;
        this.rbItemPriceTypeInComplementary = rbItemPriceTypeInComplementary;
        this.rbItemPriceTypeInRow = rbItemPriceTypeInRow;
        this.rgInvoiceShowStyle = rgInvoiceShowStyle;
        this.rgItemNormalInvoice = rgItemNormalInvoice;
        this.rgItemRegInvoice = rgItemRegInvoice;
        this.rgItemRegOrder = rgItemRegOrder;
        this.rgItemSpeedInvoice = rgItemSpeedInvoice;
        this.rgItemshowDH = rgItemshowDH;
        this.rgItemshowHD = rgItemshowHD;
        this.rgOrderType = rgOrderType;
        this.rgPriceTypeLocation = rgPriceTypeLocation;
        this.rgStructureInvoice = rgStructureInvoice;
        this.settingArticleRefreshRate = settingArticleRefreshRate;
        this.settingPortableInvLay1 = settingPortableInvLay1;
        this.settingPortableInvLay11 = settingPortableInvLay11;
        this.settingPortableInvLay12 = settingPortableInvLay12;
        this.settingPortableInvLay2 = settingPortableInvLay2;
        this.settingPortableInvLay3 = settingPortableInvLay3;
        this.settingPortableInvLay4 = settingPortableInvLay4;
        this.settingPortableInvLay5 = settingPortableInvLay5;
        this.settingPortableInvLay7 = settingPortableInvLay7;
        this.settingPortableInvLay8 = settingPortableInvLay8;
        this.settingPortableInvLay9 = settingPortableInvLay9;
        this.settingPricePlusLevy = settingPricePlusLevy;
        this.spArticleSortParam = spArticleSortParam;
        this.spArticleSortParamDir = spArticleSortParamDir;
        this.spGalletyArticleAddinfMode = spGalletyArticleAddinfMode;
        this.tvUpdateSendInvoice = tvUpdateSendInvoice;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
     * methods on the root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The same object on every call, because the field is final.
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. The root gets no layout params from a parent, and
     * the caller must add the returned root to a hierarchy itself.
     */
    @NonNull
    public static FragmentPortableInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the three-argument overload. With attachToParent false, the null parent is
        // never dereferenced.
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must not be null, because addView is
     * called on it directly. When attachToParent is false, parent may be null.
     */
    @NonNull
    public static FragmentPortableInvoiceBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater so that it returns the inflated root rather than the
        // parent, which is what bind needs. A non-null parent is still used to build layout params
        // for the root.
        View view = inflater.inflate(R.layout.fragment_portable_invoice, parent, false);
        // Attaches after inflation and before bind, so if bind then throws, the view stays added
        // to parent.
        if (attachToParent) parent.addView(view);
        // Whether or not the view was attached, binding works on the inflated root itself.
        return bind(view);
    }

    /**
     * Works on any view that already contains this layout's children, not only one from inflate.
     * The view itself must be a LinearLayout, because it is cast when the object is built.
     */
    @NonNull
    public static FragmentPortableInvoiceBinding bind(@NonNull View view) {
        // Declared outside the labelled block so that, after a break, it still holds the id of the
        // lookup that failed and can be named in the exception.
        int id;
        // The labelled block is an early exit: each break jumps past the return to the throw
        // below, skipping construction. For example, if no view carries R.id.chkPricePlusLevy, the
        // first three lookups succeed, the fourth sets id to that constant and breaks, and the
        // message names chkPricePlusLevy. When several ids are absent, only the first in this
        // order is reported.
        missingId: {
            id = R.id.chRefreshRate;
            // findChildViewById searches the children of view and their subtrees, not view itself,
            // and returns null when none carries the id. Its generic result is cast on assignment,
            // so a view of another class under this id throws ClassCastException instead of
            // breaking.
            HCheckedBox chRefreshRate = ViewBindings.findChildViewById(view, id);
            // Every id is treated as required: no lookup in this method has a fallback or an
            // optional path.
            if (chRefreshRate == null) break missingId;

            id = R.id.chkLoadInvoicePrice;
            HCheckedBox chkLoadInvoicePrice = ViewBindings.findChildViewById(view, id);
            if (chkLoadInvoicePrice == null) break missingId;

            id = R.id.chkOnlyShowAvailableArticles;
            HCheckedBox chkOnlyShowAvailableArticles = ViewBindings.findChildViewById(view, id);
            if (chkOnlyShowAvailableArticles == null) break missingId;

            id = R.id.chkPricePlusLevy;
            HCheckedBox chkPricePlusLevy = ViewBindings.findChildViewById(view, id);
            if (chkPricePlusLevy == null) break missingId;

            id = R.id.chkSettingPrinterPreFactor;
            HCheckedBox chkSettingPrinterPreFactor = ViewBindings.findChildViewById(view, id);
            if (chkSettingPrinterPreFactor == null) break missingId;

            id = R.id.chkShowArticlesWithoutImageInGallery;
            HCheckedBox chkShowArticlesWithoutImageInGallery = ViewBindings.findChildViewById(view, id);
            if (chkShowArticlesWithoutImageInGallery == null) break missingId;

            id = R.id.chkUseBarcodeReader;
            HCheckedBox chkUseBarcodeReader = ViewBindings.findChildViewById(view, id);
            if (chkUseBarcodeReader == null) break missingId;

            // Container layouts are checked exactly like widgets, and a missing one stops binding
            // just the same.
            id = R.id.laySettingPrinterPreFactor;
            LinearLayout laySettingPrinterPreFactor = ViewBindings.findChildViewById(view, id);
            if (laySettingPrinterPreFactor == null) break missingId;

            id = R.id.layShowArticleWithoutImageInGallery;
            LinearLayout layShowArticleWithoutImageInGallery = ViewBindings.findChildViewById(view, id);
            if (layShowArticleWithoutImageInGallery == null) break missingId;

            // The text labels are checked in the same way. Their text is not read or changed here.
            id = R.id.lbArticleSortDir;
            HTextView lbArticleSortDir = ViewBindings.findChildViewById(view, id);
            if (lbArticleSortDir == null) break missingId;

            id = R.id.lbArticleSortParam;
            HTextView lbArticleSortParam = ViewBindings.findChildViewById(view, id);
            if (lbArticleSortParam == null) break missingId;

            id = R.id.lbArticleSortParamTitle;
            HTextView lbArticleSortParamTitle = ViewBindings.findChildViewById(view, id);
            if (lbArticleSortParamTitle == null) break missingId;

            id = R.id.lbGalletyArticleAddinfMode;
            HTextView lbGalletyArticleAddinfMode = ViewBindings.findChildViewById(view, id);
            if (lbGalletyArticleAddinfMode == null) break missingId;

            id = R.id.lbInvoicePriceTypeLocation;
            HTextView lbInvoicePriceTypeLocation = ViewBindings.findChildViewById(view, id);
            if (lbInvoicePriceTypeLocation == null) break missingId;

            id = R.id.lbOrderType;
            HTextView lbOrderType = ViewBindings.findChildViewById(view, id);
            if (lbOrderType == null) break missingId;

            id = R.id.lbPartyArticleBtnSetting;
            HTextView lbPartyArticleBtnSetting = ViewBindings.findChildViewById(view, id);
            if (lbPartyArticleBtnSetting == null) break missingId;

            id = R.id.lbShowInvoicecap;
            HTextView lbShowInvoicecap = ViewBindings.findChildViewById(view, id);
            if (lbShowInvoicecap == null) break missingId;

            id = R.id.lblInvoiceStructure;
            HTextView lblInvoiceStructure = ViewBindings.findChildViewById(view, id);
            if (lblInvoiceStructure == null) break missingId;

            // The three HValuePicker lookups in name order: height, refresh rate, width.
            id = R.id.pickerHeightSize;
            HValuePicker pickerHeightSize = ViewBindings.findChildViewById(view, id);
            if (pickerHeightSize == null) break missingId;

            id = R.id.pickerRefreshRate;
            HValuePicker pickerRefreshRate = ViewBindings.findChildViewById(view, id);
            if (pickerRefreshRate == null) break missingId;

            id = R.id.pickerWidthSize;
            HValuePicker pickerWidthSize = ViewBindings.findChildViewById(view, id);
            if (pickerWidthSize == null) break missingId;

            // Cast to RelativeLayout on assignment, so this id must name a RelativeLayout or a
            // subclass.
            id = R.id.previewButtonContainer;
            RelativeLayout previewButtonContainer = ViewBindings.findChildViewById(view, id);
            if (previewButtonContainer == null) break missingId;

            id = R.id.rbItemPriceTypeInComplementary;
            HRadioButton rbItemPriceTypeInComplementary = ViewBindings.findChildViewById(view, id);
            if (rbItemPriceTypeInComplementary == null) break missingId;

            id = R.id.rbItemPriceTypeInRow;
            HRadioButton rbItemPriceTypeInRow = ViewBindings.findChildViewById(view, id);
            if (rbItemPriceTypeInRow == null) break missingId;

            // The group is looked up on its own. The buttons that follow are not searched for
            // inside it.
            id = R.id.rgInvoiceShowStyle;
            HRadioGroup rgInvoiceShowStyle = ViewBindings.findChildViewById(view, id);
            if (rgInvoiceShowStyle == null) break missingId;

            // Radio buttons are searched from the root, not from the group found above. Each
            // button id must be unique in the whole tree for the first depth-first match to be the
            // intended view.
            id = R.id.rgItemNormalInvoice;
            HRadioButton rgItemNormalInvoice = ViewBindings.findChildViewById(view, id);
            if (rgItemNormalInvoice == null) break missingId;

            id = R.id.rgItemRegInvoice;
            HRadioButton rgItemRegInvoice = ViewBindings.findChildViewById(view, id);
            if (rgItemRegInvoice == null) break missingId;

            id = R.id.rgItemRegOrder;
            HRadioButton rgItemRegOrder = ViewBindings.findChildViewById(view, id);
            if (rgItemRegOrder == null) break missingId;

            id = R.id.rgItemSpeedInvoice;
            HRadioButton rgItemSpeedInvoice = ViewBindings.findChildViewById(view, id);
            if (rgItemSpeedInvoice == null) break missingId;

            id = R.id.rgItemshowDH;
            HRadioButton rgItemshowDH = ViewBindings.findChildViewById(view, id);
            if (rgItemshowDH == null) break missingId;

            id = R.id.rgItemshowHD;
            HRadioButton rgItemshowHD = ViewBindings.findChildViewById(view, id);
            if (rgItemshowHD == null) break missingId;

            id = R.id.rgOrderType;
            HRadioGroup rgOrderType = ViewBindings.findChildViewById(view, id);
            if (rgOrderType == null) break missingId;

            id = R.id.rgPriceTypeLocation;
            HRadioGroup rgPriceTypeLocation = ViewBindings.findChildViewById(view, id);
            if (rgPriceTypeLocation == null) break missingId;

            id = R.id.rgStructureInvoice;
            HRadioGroup rgStructureInvoice = ViewBindings.findChildViewById(view, id);
            if (rgStructureInvoice == null) break missingId;

            // Ids are checked in string order of their names, which is why Lay11 and Lay12 come
            // before Lay2.
            id = R.id.settingArticleRefreshRate;
            LinearLayout settingArticleRefreshRate = ViewBindings.findChildViewById(view, id);
            if (settingArticleRefreshRate == null) break missingId;

            // Each of the numbered containers must be present even if it holds nothing this class
            // binds.
            id = R.id.settingPortableInvLay1;
            LinearLayout settingPortableInvLay1 = ViewBindings.findChildViewById(view, id);
            if (settingPortableInvLay1 == null) break missingId;

            id = R.id.settingPortableInvLay11;
            LinearLayout settingPortableInvLay11 = ViewBindings.findChildViewById(view, id);
            if (settingPortableInvLay11 == null) break missingId;

            id = R.id.settingPortableInvLay12;
            LinearLayout settingPortableInvLay12 = ViewBindings.findChildViewById(view, id);
            if (settingPortableInvLay12 == null) break missingId;

            id = R.id.settingPortableInvLay2;
            LinearLayout settingPortableInvLay2 = ViewBindings.findChildViewById(view, id);
            if (settingPortableInvLay2 == null) break missingId;

            id = R.id.settingPortableInvLay3;
            LinearLayout settingPortableInvLay3 = ViewBindings.findChildViewById(view, id);
            if (settingPortableInvLay3 == null) break missingId;

            id = R.id.settingPortableInvLay4;
            LinearLayout settingPortableInvLay4 = ViewBindings.findChildViewById(view, id);
            if (settingPortableInvLay4 == null) break missingId;

            id = R.id.settingPortableInvLay5;
            LinearLayout settingPortableInvLay5 = ViewBindings.findChildViewById(view, id);
            if (settingPortableInvLay5 == null) break missingId;

            id = R.id.settingPortableInvLay7;
            LinearLayout settingPortableInvLay7 = ViewBindings.findChildViewById(view, id);
            if (settingPortableInvLay7 == null) break missingId;

            id = R.id.settingPortableInvLay8;
            LinearLayout settingPortableInvLay8 = ViewBindings.findChildViewById(view, id);
            if (settingPortableInvLay8 == null) break missingId;

            id = R.id.settingPortableInvLay9;
            LinearLayout settingPortableInvLay9 = ViewBindings.findChildViewById(view, id);
            if (settingPortableInvLay9 == null) break missingId;

            id = R.id.settingPricePlusLevy;
            LinearLayout settingPricePlusLevy = ViewBindings.findChildViewById(view, id);
            if (settingPricePlusLevy == null) break missingId;

            // The three spinner lookups are reached only after all the containers before them were
            // found.
            id = R.id.spArticleSortParam;
            HSpinner spArticleSortParam = ViewBindings.findChildViewById(view, id);
            if (spArticleSortParam == null) break missingId;

            id = R.id.spArticleSortParamDir;
            HSpinner spArticleSortParamDir = ViewBindings.findChildViewById(view, id);
            if (spArticleSortParamDir == null) break missingId;

            id = R.id.spGalletyArticleAddinfMode;
            HSpinner spGalletyArticleAddinfMode = ViewBindings.findChildViewById(view, id);
            if (spGalletyArticleAddinfMode == null) break missingId;

            // The final check. Passing it means every required view was found.
            id = R.id.tvUpdateSendInvoice;
            HTextView tvUpdateSendInvoice = ViewBindings.findChildViewById(view, id);
            if (tvUpdateSendInvoice == null) break missingId;

            // Reached only when all fifty lookups returned non-null. The arguments follow the
            // constructor's parameter order exactly, so reordering either side would assign views
            // to the wrong fields without any compile error where the types coincide. A root that
            // is not a LinearLayout throws ClassCastException here, after every child was already
            // found.
            return new FragmentPortableInvoiceBinding((LinearLayout) view, chRefreshRate,
                    chkLoadInvoicePrice, chkOnlyShowAvailableArticles, chkPricePlusLevy,
                    chkSettingPrinterPreFactor, chkShowArticlesWithoutImageInGallery,
                    chkUseBarcodeReader, laySettingPrinterPreFactor, layShowArticleWithoutImageInGallery,
                    lbArticleSortDir, lbArticleSortParam, lbArticleSortParamTitle,
                    lbGalletyArticleAddinfMode, lbInvoicePriceTypeLocation, lbOrderType,
                    lbPartyArticleBtnSetting, lbShowInvoicecap, lblInvoiceStructure, pickerHeightSize,
                    pickerRefreshRate, pickerWidthSize, previewButtonContainer,
                    rbItemPriceTypeInComplementary, rbItemPriceTypeInRow, rgInvoiceShowStyle,
                    rgItemNormalInvoice, rgItemRegInvoice, rgItemRegOrder, rgItemSpeedInvoice,
                    rgItemshowDH, rgItemshowHD, rgOrderType, rgPriceTypeLocation, rgStructureInvoice,
                    settingArticleRefreshRate, settingPortableInvLay1, settingPortableInvLay11,
                    settingPortableInvLay12, settingPortableInvLay2, settingPortableInvLay3,
                    settingPortableInvLay4, settingPortableInvLay5, settingPortableInvLay7,
                    settingPortableInvLay8, settingPortableInvLay9, settingPricePlusLevy,
                    spArticleSortParam, spArticleSortParamDir, spGalletyArticleAddinfMode,
                    tvUpdateSendInvoice);
        }
        // Runs only after a break. getResourceName turns the numeric id into its full
        // package:type/entry name for the message, and it throws Resources.NotFoundException
        // instead if the id is unknown to the view's resources.
        String missingIdName = view.getResources().getResourceName(id);
        // Every absent view surfaces as NullPointerException, from bind directly or through either
        // inflate overload, and no partially filled binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
