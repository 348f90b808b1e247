/*
 * Holds typed references to the views of the inflated R.layout.layout_public_setting_copy layout,
 * so callers can use each control directly instead of calling findViewById again. Both inflate
 * overloads inflate the layout without attaching it, optionally add the root to a parent, and then
 * pass the root to bind. bind looks up every required child by id in a fixed order and stops at
 * the first id it cannot find, throwing a NullPointerException that names that resource. When
 * every lookup succeeds, bind casts the root to CardView and passes it, with all the children, to
 * the private constructor. An instance stores nothing but these view references, and they never
 * change after construction.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.florent37.expansionpanel.ExpansionHeader;
import com.github.florent37.expansionpanel.ExpansionLayout;
import com.google.android.material.card.MaterialCardView;

import ir.jalderia.distribution.R;
import ir.jalderia.distribution.design.customviews.MRadioButton;
import ir.jalderia.distribution.design.customviews.TSearchView;
import ir.jalderia.distributionrestaurantlibrary.customviews.MSpinner;
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText;

/**
 * Read-only view holder that can only be created through bind, directly or through inflate. Once
 * an instance exists, every public field points to a non-null view inside the tree of getRoot().
 */
public final class LayoutPublicSettingCopyBinding implements ViewBinding {

  /**
   * Kept private and exposed through getRoot. It is already typed as CardView because bind casts
   * the incoming view before calling the constructor.
   */
  private final CardView rootView;

  /**
   * Each public field has the same name as its layout id, except btnPublicSetting, whose id is
   * btn_public_setting. The constructor assigns each field once. bind has already checked every
   * field for null, so callers need no null checks.
   */
  public final CardView btnArticleDisplayType;

  public final MaterialCardView btnInvoiceSettlementWarningDayOffsetAdd;

  public final MaterialCardView btnInvoiceSettlementWarningDayOffsetMinus;

  public final CardView btnPartyDisplayType;

  public final AppCompatTextView btnPublicSetting;

  public final LinearLayoutCompat container;

  public final TEditText edSelectDirectory;

  public final TEditText edtCatalogCardHeight;

  public final ExpansionLayout expansionPublicSettingLayout;

  /**
   * Declared as plain View, so bind accepts an element of any class with this id, whereas most
   * other fields require a specific widget class.
   */
  public final View firstLine;

  public final ConstraintLayout layCustomCatalogCards;

  public final LinearLayoutCompat layDefPriceType;

  public final LinearLayoutCompat laySwChooseAmountAfterScan;

  public final LinearLayoutCompat laySwitchCustomCards;

  public final LinearLayoutCompat layoutDefaultParty;

  public final LinearLayoutCompat layoutInvoiceSettlementWarningDayOffset;

  public final LinearLayoutCompat layoutRoundedBoxAmount;

  public final AppCompatTextView lblCardHeight;

  public final LinearLayoutCompat linearInvoiceSettlementWarningDayOffset;

  public final LinearLayoutCompat linearMetricControl;

  public final LinearLayoutCompat linearStorage;

  /**
   * TSearchView comes from the app's own design package. A layout element with this id that is not
   * this class makes the assignment in bind fail with ClassCastException, not with the missing-id
   * exception.
   */
  public final TSearchView lookUpPartySetting;

  public final ExpansionHeader publicSettingHeader;

  public final MRadioButton rbArticle;

  public final MRadioButton rbArticleSearchCombinational;

  public final MRadioButton rbArticleSearchSequentional;

  public final MRadioButton rbMainGroupAndArticle;

  public final MRadioButton rbMainGroupAndSubGroupAndArticle;

  public final MRadioButton rbOneColumn;

  public final MRadioButton rbPartySearchNormal;

  public final MRadioButton rbPartySearchSpecialWord;

  public final MRadioButton rbSubGroupAndArticle;

  public final MRadioButton rbTwoColumns;

  /**
   * Each RadioGroup is stored separately from the MRadioButton fields. Which buttons belong to
   * which group is decided by the layout, not by this class.
   */
  public final RadioGroup rgArticleDisplayType;

  public final RadioGroup rgArticleSearchType;

  public final RadioGroup rgCatalogColumnCount;

  public final RadioGroup rgPartySearchType;

  /**
   * Another plain View field, like firstLine. Any element with this id satisfies the lookup.
   */
  public final View secondLine;

  /**
   * MSpinner comes from the shared library package rather than the app package. Its lookup follows
   * the same null check and cast rules as the other fields.
   */
  public final MSpinner spinnerDefPriceType;

  /**
   * This id uses the sw prefix, like swCustomCards, while most other switches use switch. The
   * prefix has to match the layout id exactly for bind to find the view.
   */
  public final SwitchCompat swChooseAmountAfterBarcodeScan;

  public final SwitchCompat swCustomCards;

  public final SwitchCompat switchArticlesExpandedByDefault;

  public final SwitchCompat switchDefaultParty;

  public final SwitchCompat switchDisplayInvoiceCustomCode;

  public final SwitchCompat switchInsertAfterRegister;

  public final SwitchCompat switchInvoiceSettlementWarning;

  public final SwitchCompat switchMetricControl;

  public final SwitchCompat switchNotShowInventoryAndPrice;

  public final SwitchCompat switchRoundedBoxAmount;

  public final AppCompatTextView txtInvoiceSettlementWarningDayOffset;

  /**
   * Private, so bind is the only caller. Ten parameters are MRadioButton and ten are SwitchCompat,
   * so swapping two arguments of the same type in bind would still compile but would attach the
   * wrong widget to a field. The parameter order and the argument order in bind must change
   * together.
   */
  private LayoutPublicSettingCopyBinding(@NonNull CardView rootView,
      @NonNull CardView btnArticleDisplayType,
      @NonNull MaterialCardView btnInvoiceSettlementWarningDayOffsetAdd,
      @NonNull MaterialCardView btnInvoiceSettlementWarningDayOffsetMinus,
      @NonNull CardView btnPartyDisplayType, @NonNull AppCompatTextView btnPublicSetting,
      @NonNull LinearLayoutCompat container, @NonNull TEditText edSelectDirectory,
      @NonNull TEditText edtCatalogCardHeight, @NonNull ExpansionLayout expansionPublicSettingLayout,
      @NonNull View firstLine, @NonNull ConstraintLayout layCustomCatalogCards,
      @NonNull LinearLayoutCompat layDefPriceType, @NonNull LinearLayoutCompat laySwChooseAmountAfterScan,
      @NonNull LinearLayoutCompat laySwitchCustomCards, @NonNull LinearLayoutCompat layoutDefaultParty,
      @NonNull LinearLayoutCompat layoutInvoiceSettlementWarningDayOffset,
      @NonNull LinearLayoutCompat layoutRoundedBoxAmount, @NonNull AppCompatTextView lblCardHeight,
      @NonNull LinearLayoutCompat linearInvoiceSettlementWarningDayOffset,
      @NonNull LinearLayoutCompat linearMetricControl, @NonNull LinearLayoutCompat linearStorage,
      @NonNull TSearchView lookUpPartySetting, @NonNull ExpansionHeader publicSettingHeader,
      @NonNull MRadioButton rbArticle, @NonNull MRadioButton rbArticleSearchCombinational,
      @NonNull MRadioButton rbArticleSearchSequentional,
      @NonNull MRadioButton rbMainGroupAndArticle,
      @NonNull MRadioButton rbMainGroupAndSubGroupAndArticle, @NonNull MRadioButton rbOneColumn,
      @NonNull MRadioButton rbPartySearchNormal, @NonNull MRadioButton rbPartySearchSpecialWord,
      @NonNull MRadioButton rbSubGroupAndArticle, @NonNull MRadioButton rbTwoColumns,
      @NonNull RadioGroup rgArticleDisplayType, @NonNull RadioGroup rgArticleSearchType,
      @NonNull RadioGroup rgCatalogColumnCount, @NonNull RadioGroup rgPartySearchType,
      @NonNull View secondLine, @NonNull MSpinner spinnerDefPriceType,
      @NonNull SwitchCompat swChooseAmountAfterBarcodeScan, @NonNull SwitchCompat swCustomCards,
      @NonNull SwitchCompat switchArticlesExpandedByDefault,
      @NonNull SwitchCompat switchDefaultParty,
      @NonNull SwitchCompat switchDisplayInvoiceCustomCode,
      @NonNull SwitchCompat switchInsertAfterRegister,
      @NonNull SwitchCompat switchInvoiceSettlementWarning,
      @NonNull SwitchCompat switchMetricControl,
      @NonNull SwitchCompat switchNotShowInventoryAndPrice,
      @NonNull SwitchCompat switchRoundedBoxAmount,
      @NonNull AppCompatTextView txtInvoiceSettlementWarningDayOffset) {
    // Plain assignment with no validation. It relies on bind having rejected every null before
    // this point, which matches the @NonNull annotations on the parameters.
    this.rootView = rootView;
    this.btnArticleDisplayType = btnArticleDisplayType;
    this.btnInvoiceSettlementWarningDayOffsetAdd = btnInvoiceSettlementWarningDayOffsetAdd;
    this.btnInvoiceSettlementWarningDayOffsetMinus = btnInvoiceSettlementWarningDayOffsetMinus;
    this.btnPartyDisplayType = btnPartyDisplayType;
    this.btnPublicSetting = btnPublicSetting;
    this.container = container;
    this.edSelectDirectory = edSelectDirectory;
    this.edtCatalogCardHeight = edtCatalogCardHeight;
    this.expansionPublicSettingLayout = expansionPublicSettingLayout;
    this.firstLine = firstLine;
    this.layCustomCatalogCards = layCustomCatalogCards;
    this.layDefPriceType = layDefPriceType;
    this.laySwChooseAmountAfterScan = laySwChooseAmountAfterScan;
    this.laySwitchCustomCards = laySwitchCustomCards;
    this.layoutDefaultParty = layoutDefaultParty;
    this.layoutInvoiceSettlementWarningDayOffset = layoutInvoiceSettlementWarningDayOffset;
    this.layoutRoundedBoxAmount = layoutRoundedBoxAmount;
    this.lblCardHeight = lblCardHeight;
    this.linearInvoiceSettlementWarningDayOffset = linearInvoiceSettlementWarningDayOffset;
    this.linearMetricControl = linearMetricControl;
    this.linearStorage = linearStorage;
    this.lookUpPartySetting = lookUpPartySetting;
    this.publicSettingHeader = publicSettingHeader;
    this.rbArticle = rbArticle;
    this.rbArticleSearchCombinational = rbArticleSearchCombinational;
    this.rbArticleSearchSequentional = rbArticleSearchSequentional;
    this.rbMainGroupAndArticle = rbMainGroupAndArticle;
    this.rbMainGroupAndSubGroupAndArticle = rbMainGroupAndSubGroupAndArticle;
    this.rbOneColumn = rbOneColumn;
    this.rbPartySearchNormal = rbPartySearchNormal;
    this.rbPartySearchSpecialWord = rbPartySearchSpecialWord;
    this.rbSubGroupAndArticle = rbSubGroupAndArticle;
    this.rbTwoColumns = rbTwoColumns;
    this.rgArticleDisplayType = rgArticleDisplayType;
    this.rgArticleSearchType = rgArticleSearchType;
    this.rgCatalogColumnCount = rgCatalogColumnCount;
    this.rgPartySearchType = rgPartySearchType;
    this.secondLine = secondLine;
    this.spinnerDefPriceType = spinnerDefPriceType;
    this.swChooseAmountAfterBarcodeScan = swChooseAmountAfterBarcodeScan;
    this.swCustomCards = swCustomCards;
    this.switchArticlesExpandedByDefault = switchArticlesExpandedByDefault;
    this.switchDefaultParty = switchDefaultParty;
    this.switchDisplayInvoiceCustomCode = switchDisplayInvoiceCustomCode;
    this.switchInsertAfterRegister = switchInsertAfterRegister;
    this.switchInvoiceSettlementWarning = switchInvoiceSettlementWarning;
    this.switchMetricControl = switchMetricControl;
    this.switchNotShowInventoryAndPrice = switchNotShowInventoryAndPrice;
    this.switchRoundedBoxAmount = switchRoundedBoxAmount;
    this.txtInvoiceSettlementWarningDayOffset = txtInvoiceSettlementWarningDayOffset;
  }

  /**
   * Implements ViewBinding.getRoot with the narrower return type CardView, so callers get
   * card-specific methods without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent. Because the inflater gets a null parent, it cannot build LayoutParams
   * for the root, so the root element's layout_* attributes are not applied until the view is
   * added somewhere.
   */
  @NonNull
  public static LayoutPublicSettingCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Use this overload when a container is available, so the root receives LayoutParams that match
   * that container. If attachToParent is true, parent must be non-null, because it is dereferenced
   * when the root is added.
   */
  @NonNull
  public static LayoutPublicSettingCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the attach flag, even when the caller asked to attach. With true,
    // LayoutInflater would return the parent instead of the layout root, and bind needs the root
    // itself.
    View root = inflater.inflate(R.layout.layout_public_setting_copy, parent, false);
    // Attaching by hand after inflation adds the root as the parent's last child, which gives the
    // same result as inflating with attach set to true while keeping the root in hand.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a required view is missing, the exception is thrown while the
    // root is already a child of parent.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, for example one obtained from a recycled
   * item or an included tag. The view must be a CardView, and its subtree must contain every id
   * listed below.
   */
  @NonNull
  public static LayoutPublicSettingCopyBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, the code below the block still
    // knows which lookup failed and can put its resource name in the message.
    int id;
    // The block ends with a return, so the only way to reach the code after it is a break from one
    // of the null checks. Each check exits at its first failure, and later ids are never looked
    // up.
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView when rootView is a
      // ViewGroup, and returns null otherwise. The root's own id therefore never matches. The
      // generic return type makes the cast to CardView happen at this assignment.
      id = R.id.btnArticleDisplayType;
      CardView btnArticleDisplayType = ViewBindings.findChildViewById(rootView, id);
      if (btnArticleDisplayType == null) {
        break missingId;
      }

      // Lookups run in a fixed order. If both this id and a later one such as rgPartySearchType
      // are absent, only this id appears in the exception message.
      id = R.id.btnInvoiceSettlementWarningDayOffsetAdd;
      MaterialCardView btnInvoiceSettlementWarningDayOffsetAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnInvoiceSettlementWarningDayOffsetAdd == null) {
        break missingId;
      }

      id = R.id.btnInvoiceSettlementWarningDayOffsetMinus;
      MaterialCardView btnInvoiceSettlementWarningDayOffsetMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnInvoiceSettlementWarningDayOffsetMinus == null) {
        break missingId;
      }

      id = R.id.btnPartyDisplayType;
      CardView btnPartyDisplayType = ViewBindings.findChildViewById(rootView, id);
      if (btnPartyDisplayType == null) {
        break missingId;
      }

      // The only lookup whose resource id differs from the field name. Renaming this id in the
      // layout requires updating this line and R.id.btn_public_setting together.
      id = R.id.btn_public_setting;
      AppCompatTextView btnPublicSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnPublicSetting == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.edSelectDirectory;
      TEditText edSelectDirectory = ViewBindings.findChildViewById(rootView, id);
      if (edSelectDirectory == null) {
        break missingId;
      }

      id = R.id.edtCatalogCardHeight;
      TEditText edtCatalogCardHeight = ViewBindings.findChildViewById(rootView, id);
      if (edtCatalogCardHeight == null) {
        break missingId;
      }

      id = R.id.expansionPublicSettingLayout;
      ExpansionLayout expansionPublicSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (expansionPublicSettingLayout == null) {
        break missingId;
      }

      // Typed as View here, so any widget with this id passes the null check. Only a missing id
      // makes it fail.
      id = R.id.firstLine;
      View firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.layCustomCatalogCards;
      ConstraintLayout layCustomCatalogCards = ViewBindings.findChildViewById(rootView, id);
      if (layCustomCatalogCards == null) {
        break missingId;
      }

      id = R.id.layDefPriceType;
      LinearLayoutCompat layDefPriceType = ViewBindings.findChildViewById(rootView, id);
      if (layDefPriceType == null) {
        break missingId;
      }

      id = R.id.laySwChooseAmountAfterScan;
      LinearLayoutCompat laySwChooseAmountAfterScan = ViewBindings.findChildViewById(rootView, id);
      if (laySwChooseAmountAfterScan == null) {
        break missingId;
      }

      id = R.id.laySwitchCustomCards;
      LinearLayoutCompat laySwitchCustomCards = ViewBindings.findChildViewById(rootView, id);
      if (laySwitchCustomCards == null) {
        break missingId;
      }

      id = R.id.layoutDefaultParty;
      LinearLayoutCompat layoutDefaultParty = ViewBindings.findChildViewById(rootView, id);
      if (layoutDefaultParty == null) {
        break missingId;
      }

      id = R.id.layoutInvoiceSettlementWarningDayOffset;
      LinearLayoutCompat layoutInvoiceSettlementWarningDayOffset = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvoiceSettlementWarningDayOffset == null) {
        break missingId;
      }

      id = R.id.layoutRoundedBoxAmount;
      LinearLayoutCompat layoutRoundedBoxAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoundedBoxAmount == null) {
        break missingId;
      }

      id = R.id.lblCardHeight;
      AppCompatTextView lblCardHeight = ViewBindings.findChildViewById(rootView, id);
      if (lblCardHeight == null) {
        break missingId;
      }

      id = R.id.linearInvoiceSettlementWarningDayOffset;
      LinearLayoutCompat linearInvoiceSettlementWarningDayOffset = ViewBindings.findChildViewById(rootView, id);
      if (linearInvoiceSettlementWarningDayOffset == null) {
        break missingId;
      }

      id = R.id.linearMetricControl;
      LinearLayoutCompat linearMetricControl = ViewBindings.findChildViewById(rootView, id);
      if (linearMetricControl == null) {
        break missingId;
      }

      id = R.id.linearStorage;
      LinearLayoutCompat linearStorage = ViewBindings.findChildViewById(rootView, id);
      if (linearStorage == null) {
        break missingId;
      }

      id = R.id.lookUpPartySetting;
      TSearchView lookUpPartySetting = ViewBindings.findChildViewById(rootView, id);
      if (lookUpPartySetting == null) {
        break missingId;
      }

      id = R.id.publicSettingHeader;
      ExpansionHeader publicSettingHeader = ViewBindings.findChildViewById(rootView, id);
      if (publicSettingHeader == null) {
        break missingId;
      }

      // The ten MRadioButton lookups start here. Each one fails independently, and the first
      // absent button ends the search before the RadioGroup lookups run.
      id = R.id.rbArticle;
      MRadioButton rbArticle = ViewBindings.findChildViewById(rootView, id);
      if (rbArticle == null) {
        break missingId;
      }

      id = R.id.rbArticleSearchCombinational;
      MRadioButton rbArticleSearchCombinational = ViewBindings.findChildViewById(rootView, id);
      if (rbArticleSearchCombinational == null) {
        break missingId;
      }

      id = R.id.rbArticleSearchSequentional;
      MRadioButton rbArticleSearchSequentional = ViewBindings.findChildViewById(rootView, id);
      if (rbArticleSearchSequentional == null) {
        break missingId;
      }

      id = R.id.rbMainGroupAndArticle;
      MRadioButton rbMainGroupAndArticle = ViewBindings.findChildViewById(rootView, id);
      if (rbMainGroupAndArticle == null) {
        break missingId;
      }

      id = R.id.rbMainGroupAndSubGroupAndArticle;
      MRadioButton rbMainGroupAndSubGroupAndArticle = ViewBindings.findChildViewById(rootView, id);
      if (rbMainGroupAndSubGroupAndArticle == null) {
        break missingId;
      }

      id = R.id.rbOneColumn;
      MRadioButton rbOneColumn = ViewBindings.findChildViewById(rootView, id);
      if (rbOneColumn == null) {
        break missingId;
      }

      id = R.id.rbPartySearchNormal;
      MRadioButton rbPartySearchNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbPartySearchNormal == null) {
        break missingId;
      }

      id = R.id.rbPartySearchSpecialWord;
      MRadioButton rbPartySearchSpecialWord = ViewBindings.findChildViewById(rootView, id);
      if (rbPartySearchSpecialWord == null) {
        break missingId;
      }

      id = R.id.rbSubGroupAndArticle;
      MRadioButton rbSubGroupAndArticle = ViewBindings.findChildViewById(rootView, id);
      if (rbSubGroupAndArticle == null) {
        break missingId;
      }

      id = R.id.rbTwoColumns;
      MRadioButton rbTwoColumns = ViewBindings.findChildViewById(rootView, id);
      if (rbTwoColumns == null) {
        break missingId;
      }

      // The groups are looked up after all their buttons. A layout missing both a group and one of
      // its buttons reports the button.
      id = R.id.rgArticleDisplayType;
      RadioGroup rgArticleDisplayType = ViewBindings.findChildViewById(rootView, id);
      if (rgArticleDisplayType == null) {
        break missingId;
      }

      id = R.id.rgArticleSearchType;
      RadioGroup rgArticleSearchType = ViewBindings.findChildViewById(rootView, id);
      if (rgArticleSearchType == null) {
        break missingId;
      }

      id = R.id.rgCatalogColumnCount;
      RadioGroup rgCatalogColumnCount = ViewBindings.findChildViewById(rootView, id);
      if (rgCatalogColumnCount == null) {
        break missingId;
      }

      id = R.id.rgPartySearchType;
      RadioGroup rgPartySearchType = ViewBindings.findChildViewById(rootView, id);
      if (rgPartySearchType == null) {
        break missingId;
      }

      id = R.id.secondLine;
      View secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }

      id = R.id.spinnerDefPriceType;
      MSpinner spinnerDefPriceType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDefPriceType == null) {
        break missingId;
      }

      // The ten SwitchCompat lookups start here, in the same order as the constructor's switch
      // parameters, which matters because these arguments all share one type.
      id = R.id.swChooseAmountAfterBarcodeScan;
      SwitchCompat swChooseAmountAfterBarcodeScan = ViewBindings.findChildViewById(rootView, id);
      if (swChooseAmountAfterBarcodeScan == null) {
        break missingId;
      }

      id = R.id.swCustomCards;
      SwitchCompat swCustomCards = ViewBindings.findChildViewById(rootView, id);
      if (swCustomCards == null) {
        break missingId;
      }

      id = R.id.switchArticlesExpandedByDefault;
      SwitchCompat switchArticlesExpandedByDefault = ViewBindings.findChildViewById(rootView, id);
      if (switchArticlesExpandedByDefault == null) {
        break missingId;
      }

      id = R.id.switchDefaultParty;
      SwitchCompat switchDefaultParty = ViewBindings.findChildViewById(rootView, id);
      if (switchDefaultParty == null) {
        break missingId;
      }

      id = R.id.switchDisplayInvoiceCustomCode;
      SwitchCompat switchDisplayInvoiceCustomCode = ViewBindings.findChildViewById(rootView, id);
      if (switchDisplayInvoiceCustomCode == null) {
        break missingId;
      }

      id = R.id.switchInsertAfterRegister;
      SwitchCompat switchInsertAfterRegister = ViewBindings.findChildViewById(rootView, id);
      if (switchInsertAfterRegister == null) {
        break missingId;
      }

      id = R.id.switchInvoiceSettlementWarning;
      SwitchCompat switchInvoiceSettlementWarning = ViewBindings.findChildViewById(rootView, id);
      if (switchInvoiceSettlementWarning == null) {
        break missingId;
      }

      id = R.id.switchMetricControl;
      SwitchCompat switchMetricControl = ViewBindings.findChildViewById(rootView, id);
      if (switchMetricControl == null) {
        break missingId;
      }

      id = R.id.switchNotShowInventoryAndPrice;
      SwitchCompat switchNotShowInventoryAndPrice = ViewBindings.findChildViewById(rootView, id);
      if (switchNotShowInventoryAndPrice == null) {
        break missingId;
      }

      id = R.id.switchRoundedBoxAmount;
      SwitchCompat switchRoundedBoxAmount = ViewBindings.findChildViewById(rootView, id);
      if (switchRoundedBoxAmount == null) {
        break missingId;
      }

      // Last required lookup. If it passes, every local is non-null and construction cannot fail
      // on a missing view.
      id = R.id.txtInvoiceSettlementWarningDayOffset;
      AppCompatTextView txtInvoiceSettlementWarningDayOffset = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceSettlementWarningDayOffset == null) {
        break missingId;
      }

      // The cast to CardView happens only after all lookups succeed. A root of another class that
      // contains every id therefore produces ClassCastException here, not the missing-id message.
      // The argument order must stay the same as the constructor's parameter order.
      return new LayoutPublicSettingCopyBinding((CardView) rootView, btnArticleDisplayType,
          btnInvoiceSettlementWarningDayOffsetAdd, btnInvoiceSettlementWarningDayOffsetMinus,
          btnPartyDisplayType, btnPublicSetting, container, edSelectDirectory, edtCatalogCardHeight,
          expansionPublicSettingLayout, firstLine, layCustomCatalogCards, layDefPriceType,
          laySwChooseAmountAfterScan, laySwitchCustomCards, layoutDefaultParty,
          layoutInvoiceSettlementWarningDayOffset, layoutRoundedBoxAmount, lblCardHeight,
          linearInvoiceSettlementWarningDayOffset, linearMetricControl, linearStorage,
          lookUpPartySetting, publicSettingHeader, rbArticle, rbArticleSearchCombinational,
          rbArticleSearchSequentional, rbMainGroupAndArticle, rbMainGroupAndSubGroupAndArticle,
          rbOneColumn, rbPartySearchNormal, rbPartySearchSpecialWord, rbSubGroupAndArticle,
          rbTwoColumns, rgArticleDisplayType, rgArticleSearchType, rgCatalogColumnCount,
          rgPartySearchType, secondLine, spinnerDefPriceType, swChooseAmountAfterBarcodeScan,
          swCustomCards, switchArticlesExpandedByDefault, switchDefaultParty,
          switchDisplayInvoiceCustomCode, switchInsertAfterRegister, switchInvoiceSettlementWarning,
          switchMetricControl, switchNotShowInventoryAndPrice, switchRoundedBoxAmount,
          txtInvoiceSettlementWarningDayOffset);
    }
    // Reached only through break missingId, with id still holding the failing lookup's resource.
    // getResourceName returns the package:type/entry form, for example <package>:id/container when
    // the container is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException rather than a checked exception, so callers
    // that want to recover from a layout without one of these views must catch
    // NullPointerException around inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
