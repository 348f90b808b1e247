/*
 * Wraps the layout R.layout.layout_public_setting in an object that holds a typed, non-null
 * reference to each of its named child views, so callers reach them as fields instead of repeated
 * lookups. Callers get an instance from an inflate overload, which inflates the layout and hands
 * its root to bind, or they call bind directly on a root they already hold. bind looks up every
 * child by id in a fixed order. It then either constructs the binding with all of them, or throws
 * an exception naming the first id it could not find. All fields are final, so an instance never
 * changes after construction, and getRoot returns the CardView root for placing on screen.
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
 * Implements the androidx ViewBinding contract, whose one required method is getRoot. The
 * constructor is private, so the only way to obtain an instance is through bind or the inflate
 * overloads, which end in bind; each public field is therefore non-null on any instance.
 */
public final class LayoutPublicSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It holds the same object passed to bind, cast
   * to CardView, so the layout's root element must be a CardView or bind fails with a
   * ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Every lookup in bind assigns the result of the generic ViewBindings.findChildViewById to a
   * local of the field's declared type. If the layout defines a different view class under the
   * same id, the assignment throws ClassCastException, so declared types must follow the layout.
   */
  @NonNull
  public final CardView btnArticleDisplayType;

  @NonNull
  public final CardView btnArticleShow;

  /**
   * This Add button and the Minus button below are typed as MaterialCardView, while the other btn
   * fields are plain CardView, so each is bound with its own narrower type.
   */
  @NonNull
  public final MaterialCardView btnInvoiceSettlementWarningDayOffsetAdd;

  @NonNull
  public final MaterialCardView btnInvoiceSettlementWarningDayOffsetMinus;

  @NonNull
  public final CardView btnPartyDisplayType;

  /**
   * Filled from the id btn_public_setting, not from an id spelled like the field, so renaming
   * either the id or the field means editing the matching lookup in bind.
   */
  @NonNull
  public final AppCompatTextView btnPublicSetting;

  @NonNull
  public final LinearLayoutCompat container;

  /**
   * TEditText comes from the separate distributionrestaurantlibrary package, as does MSpinner
   * below; this class only stores the reference and calls nothing on it.
   */
  @NonNull
  public final TEditText edSelectDirectory;

  @NonNull
  public final TEditText edtCatalogCardHeight;

  /**
   * The ExpansionLayout here and publicSettingHeader below are bound as two independent fields;
   * nothing in this class links the header to the layout.
   */
  @NonNull
  public final ExpansionLayout expansionPublicSettingLayout;

  /**
   * Declared as plain View, like secondLine, so the lookup accepts any view class the layout
   * places under this id.
   */
  @NonNull
  public final View firstLine;

  @NonNull
  public final ConstraintLayout layCustomCatalogCards;

  @NonNull
  public final LinearLayoutCompat layDefPriceType;

  @NonNull
  public final LinearLayoutCompat laySwChooseAmountAfterScan;

  @NonNull
  public final LinearLayoutCompat laySwSavePrintImageOnDisk;

  @NonNull
  public final LinearLayoutCompat laySwitchCustomCards;

  @NonNull
  public final LinearLayoutCompat layoutDefaultParty;

  @NonNull
  public final LinearLayoutCompat layoutInvoiceSettlementWarningDayOffset;

  @NonNull
  public final LinearLayoutCompat layoutRoundedBoxAmount;

  @NonNull
  public final AppCompatTextView lblCardHeight;

  @NonNull
  public final LinearLayoutCompat linearInvoiceSettlementWarningDayOffset;

  @NonNull
  public final LinearLayoutCompat linearMetricControl;

  @NonNull
  public final LinearLayoutCompat linearStorage;

  /**
   * TSearchView is a view class from this app's customviews package, stored as found with no setup
   * here.
   */
  @NonNull
  public final TSearchView lookUpPartySetting;

  @NonNull
  public final ExpansionHeader publicSettingHeader;

  /**
   * The MRadioButton fields are stored separately from the RadioGroup fields further down; this
   * class records no link between a button and its group.
   */
  @NonNull
  public final MRadioButton rbArticle;

  @NonNull
  public final MRadioButton rbArticleSearchCombinational;

  @NonNull
  public final MRadioButton rbArticleSearchSequentional;

  @NonNull
  public final MRadioButton rbMainGroupAndArticle;

  @NonNull
  public final MRadioButton rbMainGroupAndSubGroupAndArticle;

  @NonNull
  public final MRadioButton rbOneColumn;

  @NonNull
  public final MRadioButton rbPartySearchNormal;

  @NonNull
  public final MRadioButton rbPartySearchSpecialWord;

  @NonNull
  public final MRadioButton rbSubGroupAndArticle;

  @NonNull
  public final MRadioButton rbTwoColumns;

  /**
   * The four RadioGroup fields are plain android.widget.RadioGroup; reading or changing the
   * checked option is left to code that holds the binding.
   */
  @NonNull
  public final RadioGroup rgArticleDisplayType;

  @NonNull
  public final RadioGroup rgArticleSearchType;

  @NonNull
  public final RadioGroup rgCatalogColumnCount;

  @NonNull
  public final RadioGroup rgPartySearchType;

  @NonNull
  public final View secondLine;

  /**
   * MSpinner is bound like the other views; this class fills in no adapter or selection.
   */
  @NonNull
  public final MSpinner spinnerDefPriceType;

  /**
   * The SwitchCompat fields share one type, so a swapped argument between two of them would still
   * compile but would bind the wrong switch; the order of constructor parameters and of the
   * arguments in bind must stay in step.
   */
  @NonNull
  public final SwitchCompat swChooseAmountAfterBarcodeScan;

  @NonNull
  public final SwitchCompat swCustomCards;

  @NonNull
  public final SwitchCompat swSavePrintImageOnDisk;

  @NonNull
  public final SwitchCompat switchArticlesExpandedByDefault;

  @NonNull
  public final SwitchCompat switchDefaultParty;

  @NonNull
  public final SwitchCompat switchDisplayInvoiceCustomCode;

  @NonNull
  public final SwitchCompat switchInsertAfterRegister;

  @NonNull
  public final SwitchCompat switchInvoiceSettlementWarning;

  @NonNull
  public final SwitchCompat switchMetricControl;

  @NonNull
  public final SwitchCompat switchNotShowInventoryAndPrice;

  @NonNull
  public final SwitchCompat switchRoundedBoxAmount;

  @NonNull
  public final AppCompatTextView txtInvoiceSettlementWarningDayOffset;

  /**
   * Parameters follow the alphabetical order of the field names, and the call at the end of bind
   * passes arguments in that same order. Adding a view needs a field, a parameter, an assignment,
   * a lookup and an argument, all at the matching position.
   */
  private LayoutPublicSettingBinding(@NonNull CardView rootView,
      @NonNull CardView btnArticleDisplayType, @NonNull CardView btnArticleShow,
      @NonNull MaterialCardView btnInvoiceSettlementWarningDayOffsetAdd,
      @NonNull MaterialCardView btnInvoiceSettlementWarningDayOffsetMinus,
      @NonNull CardView btnPartyDisplayType, @NonNull AppCompatTextView btnPublicSetting,
      @NonNull LinearLayoutCompat container, @NonNull TEditText edSelectDirectory,
      @NonNull TEditText edtCatalogCardHeight, @NonNull ExpansionLayout expansionPublicSettingLayout,
      @NonNull View firstLine, @NonNull ConstraintLayout layCustomCatalogCards,
      @NonNull LinearLayoutCompat layDefPriceType,
      @NonNull LinearLayoutCompat laySwChooseAmountAfterScan,
      @NonNull LinearLayoutCompat laySwSavePrintImageOnDisk,
      @NonNull LinearLayoutCompat laySwitchCustomCards,
      @NonNull LinearLayoutCompat layoutDefaultParty,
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
      @NonNull SwitchCompat swSavePrintImageOnDisk,
      @NonNull SwitchCompat switchArticlesExpandedByDefault,
      @NonNull SwitchCompat switchDefaultParty,
      @NonNull SwitchCompat switchDisplayInvoiceCustomCode,
      @NonNull SwitchCompat switchInsertAfterRegister,
      @NonNull SwitchCompat switchInvoiceSettlementWarning,
      @NonNull SwitchCompat switchMetricControl,
      @NonNull SwitchCompat switchNotShowInventoryAndPrice,
      @NonNull SwitchCompat switchRoundedBoxAmount,
      @NonNull AppCompatTextView txtInvoiceSettlementWarningDayOffset) {
    // Each parameter is copied into its final field; no check is made here because bind only calls
    // this after every lookup has returned a non-null view.
    this.rootView = rootView;
    this.btnArticleDisplayType = btnArticleDisplayType;
    this.btnArticleShow = btnArticleShow;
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
    this.laySwSavePrintImageOnDisk = laySwSavePrintImageOnDisk;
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
    this.swSavePrintImageOnDisk = swSavePrintImageOnDisk;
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
   * The return type is narrowed from View to CardView, which is allowed because ViewBinding
   * declares getRoot returning View; callers can use CardView methods without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attaching, so the returned root has no parent and
   * the caller must add it to a container itself.
   */
  @NonNull
  public static LayoutPublicSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, since addView is then called on it.
   */
  @NonNull
  public static LayoutPublicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater build layout params for the
    // root from the parent's type, while the attaching itself is done by the explicit addView
    // below.
    View root = inflater.inflate(R.layout.layout_public_setting, parent, false);
    // Attaching only after a successful inflate means the root is added to parent before bind
    // runs; if bind then throws, the root stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so they share the same lookups and the same failure on a
    // missing id.
    return bind(root);
  }

  /**
   * Works on any root view, freshly inflated or not. Each child is found with
   * ViewBindings.findChildViewById, which yields null when no descendant carries the id; the first
   * null stops the whole binding.
   */
  @NonNull
  public static LayoutPublicSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view so its id can be reported.
    int id;
    // A labeled block stands in for a chain of nested ifs: each missing view breaks out to the
    // error code after the block, while the success path returns from inside it. The label and the
    // String named missingId below share a name legally, since Java keeps labels apart from
    // variables.
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id that failed. For
      // example, if rbArticle and rbTwoColumns were both absent, only rbArticle's id would be
      // reported, because it is checked first.
      id = R.id.btnArticleDisplayType;
      CardView btnArticleDisplayType = ViewBindings.findChildViewById(rootView, id);
      if (btnArticleDisplayType == null) {
        break missingId;
      }

      id = R.id.btnArticleShow;
      CardView btnArticleShow = ViewBindings.findChildViewById(rootView, id);
      if (btnArticleShow == null) {
        break missingId;
      }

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

      // The lookup uses btn_public_setting, matching the field note above, not a camel-case id.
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

      // Lookups run in alphabetical field order, not in the layout's tree order; since each is an
      // independent search from rootView, the order only decides which missing id is reported
      // first.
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

      id = R.id.laySwSavePrintImageOnDisk;
      LinearLayoutCompat laySwSavePrintImageOnDisk = ViewBindings.findChildViewById(rootView, id);
      if (laySwSavePrintImageOnDisk == null) {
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

      // A missing or mistyped custom view such as TSearchView fails here the same way as a
      // platform view: null leads to the error path, a wrong class to ClassCastException.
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

      // The radio groups are looked up after their buttons only because of alphabetical order;
      // finding a button does not depend on its group having been found first.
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

      id = R.id.swSavePrintImageOnDisk;
      SwitchCompat swSavePrintImageOnDisk = ViewBindings.findChildViewById(rootView, id);
      if (swSavePrintImageOnDisk == null) {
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

      // The last checks run the same null test; reaching the return means all fifty-four child ids
      // were found.
      id = R.id.switchRoundedBoxAmount;
      SwitchCompat switchRoundedBoxAmount = ViewBindings.findChildViewById(rootView, id);
      if (switchRoundedBoxAmount == null) {
        break missingId;
      }

      id = R.id.txtInvoiceSettlementWarningDayOffset;
      AppCompatTextView txtInvoiceSettlementWarningDayOffset = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceSettlementWarningDayOffset == null) {
        break missingId;
      }

      // The cast to CardView applies to the root itself, which is never looked up by id, so a root
      // of another class throws ClassCastException here even when every child was found.
      return new LayoutPublicSettingBinding((CardView) rootView, btnArticleDisplayType,
          btnArticleShow, btnInvoiceSettlementWarningDayOffsetAdd,
          btnInvoiceSettlementWarningDayOffsetMinus, btnPartyDisplayType, btnPublicSetting,
          container, edSelectDirectory, edtCatalogCardHeight, expansionPublicSettingLayout,
          firstLine, layCustomCatalogCards, layDefPriceType, laySwChooseAmountAfterScan,
          laySwSavePrintImageOnDisk, laySwitchCustomCards, layoutDefaultParty,
          layoutInvoiceSettlementWarningDayOffset, layoutRoundedBoxAmount, lblCardHeight,
          linearInvoiceSettlementWarningDayOffset, linearMetricControl, linearStorage,
          lookUpPartySetting, publicSettingHeader, rbArticle, rbArticleSearchCombinational,
          rbArticleSearchSequentional, rbMainGroupAndArticle, rbMainGroupAndSubGroupAndArticle,
          rbOneColumn, rbPartySearchNormal, rbPartySearchSpecialWord, rbSubGroupAndArticle,
          rbTwoColumns, rgArticleDisplayType, rgArticleSearchType, rgCatalogColumnCount,
          rgPartySearchType, secondLine, spinnerDefPriceType, swChooseAmountAfterBarcodeScan,
          swCustomCards, swSavePrintImageOnDisk, switchArticlesExpandedByDefault,
          switchDefaultParty, switchDisplayInvoiceCustomCode, switchInsertAfterRegister,
          switchInvoiceSettlementWarning, switchMetricControl, switchNotShowInventoryAndPrice,
          switchRoundedBoxAmount, txtInvoiceSettlementWarningDayOffset);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName turns it
    // into the full name in package:type/entry form, for example
    // ir.jalderia.distribution:id/rbArticle, so the message names the view rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals that a view required by this binding is absent from the given
    // root; callers get no partial binding to work with.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
