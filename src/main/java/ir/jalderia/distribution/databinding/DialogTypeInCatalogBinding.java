/*
 * Inflates the dialog_type_in_catalog layout, whose root is a ScrollView, and gives typed
 * references to the views inside it. Both inflate overloads inflate the layout and then pass the
 * root to bind. bind looks up twenty-nine child views by id in a fixed order and builds an
 * instance only when every one is found. Otherwise it throws a NullPointerException that names the
 * first id it could not find. The private constructor only stores the references, so an instance
 * never changes after bind returns it.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class DialogTypeInCatalogBinding implements ViewBinding {
  /**
   * The root of the layout, returned by getRoot. bind casts the view it is given to ScrollView, so
   * this is that same object, not a copy.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView btnAcceptDialog;

  @NonNull
  public final CardView btnCancelDialog;

  @NonNull
  public final CardView btnRetrunToDefaultSetting;

  @NonNull
  public final AppCompatTextView empty;

  @NonNull
  public final GridLayout gridlayout;

  @NonNull
  public final AppCompatTextView layCatalogAmountIntBox;

  @NonNull
  public final AppCompatTextView layCatalogBoxInStock;

  @NonNull
  public final AppCompatTextView layCatalogBoxPrice;

  @NonNull
  public final AppCompatTextView layCatalogDiscount;

  @NonNull
  public final AppCompatTextView layCatalogInStock;

  @NonNull
  public final AppCompatTextView layCatalogLastFee;

  @NonNull
  public final AppCompatTextView layCatalogPrice;

  @NonNull
  public final AppCompatTextView layCatalogSubGroup;

  @NonNull
  public final AppCompatTextView layCatalogTitle;

  @NonNull
  public final AppCompatTextView layCatalogUnit;

  @NonNull
  public final AppCompatTextView layCatalogWidth;

  /**
   * slot1 through slot6 are FrameLayouts and txtSlot1 through txtSlot6 are TTextViews. bind
   * requires all twelve, so if any of them is removed from the layout, bind throws instead of
   * leaving a field null.
   */
  @NonNull
  public final FrameLayout slot1;

  @NonNull
  public final FrameLayout slot2;

  @NonNull
  public final FrameLayout slot3;

  @NonNull
  public final FrameLayout slot4;

  @NonNull
  public final FrameLayout slot5;

  @NonNull
  public final FrameLayout slot6;

  @NonNull
  public final AppCompatTextView tvErrorEmptySlot;

  @NonNull
  public final TTextView txtSlot1;

  @NonNull
  public final TTextView txtSlot2;

  @NonNull
  public final TTextView txtSlot3;

  @NonNull
  public final TTextView txtSlot4;

  @NonNull
  public final TTextView txtSlot5;

  @NonNull
  public final TTextView txtSlot6;

  /**
   * Private, so bind is the only way to get an instance. bind calls this only after all
   * twenty-nine lookups have succeeded, which keeps every final field non-null for the life of the
   * object.
   */
  private DialogTypeInCatalogBinding(@NonNull ScrollView rootView, @NonNull CardView btnAcceptDialog,
      @NonNull CardView btnCancelDialog, @NonNull CardView btnRetrunToDefaultSetting,
      @NonNull AppCompatTextView empty, @NonNull GridLayout gridlayout,
      @NonNull AppCompatTextView layCatalogAmountIntBox,
      @NonNull AppCompatTextView layCatalogBoxInStock,
      @NonNull AppCompatTextView layCatalogBoxPrice, @NonNull AppCompatTextView layCatalogDiscount,
      @NonNull AppCompatTextView layCatalogInStock, @NonNull AppCompatTextView layCatalogLastFee,
      @NonNull AppCompatTextView layCatalogPrice, @NonNull AppCompatTextView layCatalogSubGroup,
      @NonNull AppCompatTextView layCatalogTitle, @NonNull AppCompatTextView layCatalogUnit,
      @NonNull AppCompatTextView layCatalogWidth, @NonNull FrameLayout slot1,
      @NonNull FrameLayout slot2, @NonNull FrameLayout slot3, @NonNull FrameLayout slot4,
      @NonNull FrameLayout slot5, @NonNull FrameLayout slot6,
      @NonNull AppCompatTextView tvErrorEmptySlot, @NonNull TTextView txtSlot1,
      @NonNull TTextView txtSlot2, @NonNull TTextView txtSlot3, @NonNull TTextView txtSlot4,
      @NonNull TTextView txtSlot5, @NonNull TTextView txtSlot6) {
    this.rootView = rootView;
    this.btnAcceptDialog = btnAcceptDialog;
    this.btnCancelDialog = btnCancelDialog;
    this.btnRetrunToDefaultSetting = btnRetrunToDefaultSetting;
    this.empty = empty;
    this.gridlayout = gridlayout;
    this.layCatalogAmountIntBox = layCatalogAmountIntBox;
    this.layCatalogBoxInStock = layCatalogBoxInStock;
    this.layCatalogBoxPrice = layCatalogBoxPrice;
    this.layCatalogDiscount = layCatalogDiscount;
    this.layCatalogInStock = layCatalogInStock;
    this.layCatalogLastFee = layCatalogLastFee;
    this.layCatalogPrice = layCatalogPrice;
    this.layCatalogSubGroup = layCatalogSubGroup;
    this.layCatalogTitle = layCatalogTitle;
    this.layCatalogUnit = layCatalogUnit;
    this.layCatalogWidth = layCatalogWidth;
    this.slot1 = slot1;
    this.slot2 = slot2;
    this.slot3 = slot3;
    this.slot4 = slot4;
    this.slot5 = slot5;
    this.slot6 = slot6;
    this.tvErrorEmptySlot = tvErrorEmptySlot;
    this.txtSlot1 = txtSlot1;
    this.txtSlot2 = txtSlot2;
    this.txtSlot3 = txtSlot3;
    this.txtSlot4 = txtSlot4;
    this.txtSlot5 = txtSlot5;
    this.txtSlot6 = txtSlot6;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTypeInCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTypeInCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. The parent is still passed so the inflater can build the root's layout parameters
    // from it. Attaching is done separately below, which means bind always receives the
    // ScrollView.
    View root = inflater.inflate(R.layout.dialog_type_in_catalog, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, or the addView call
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached. A layout with a missing view therefore throws
    // while the root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static DialogTypeInCatalogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break carries the id of the view that failed.
      // The lookups run in declaration order, so only the first missing view is reported. For
      // example, if btnAcceptDialog exists but btnCancelDialog does not, the block is left with
      // R.id.btnCancelDialog.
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

      id = R.id.btnRetrunToDefaultSetting;
      CardView btnRetrunToDefaultSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnRetrunToDefaultSetting == null) {
        break missingId;
      }

      id = R.id.empty;
      AppCompatTextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.gridlayout;
      GridLayout gridlayout = ViewBindings.findChildViewById(rootView, id);
      if (gridlayout == null) {
        break missingId;
      }

      id = R.id.layCatalogAmountIntBox;
      AppCompatTextView layCatalogAmountIntBox = ViewBindings.findChildViewById(rootView, id);
      if (layCatalogAmountIntBox == null) {
        break missingId;
      }

      id = R.id.layCatalogBoxInStock;
      AppCompatTextView layCatalogBoxInStock = ViewBindings.findChildViewById(rootView, id);
      if (layCatalogBoxInStock == null) {
        break missingId;
      }

      id = R.id.layCatalogBoxPrice;
      AppCompatTextView layCatalogBoxPrice = ViewBindings.findChildViewById(rootView, id);
      if (layCatalogBoxPrice == null) {
        break missingId;
      }

      id = R.id.layCatalogDiscount;
      AppCompatTextView layCatalogDiscount = ViewBindings.findChildViewById(rootView, id);
      if (layCatalogDiscount == null) {
        break missingId;
      }

      id = R.id.layCatalogInStock;
      AppCompatTextView layCatalogInStock = ViewBindings.findChildViewById(rootView, id);
      if (layCatalogInStock == null) {
        break missingId;
      }

      id = R.id.layCatalogLastFee;
      AppCompatTextView layCatalogLastFee = ViewBindings.findChildViewById(rootView, id);
      if (layCatalogLastFee == null) {
        break missingId;
      }

      id = R.id.layCatalogPrice;
      AppCompatTextView layCatalogPrice = ViewBindings.findChildViewById(rootView, id);
      if (layCatalogPrice == null) {
        break missingId;
      }

      id = R.id.layCatalogSubGroup;
      AppCompatTextView layCatalogSubGroup = ViewBindings.findChildViewById(rootView, id);
      if (layCatalogSubGroup == null) {
        break missingId;
      }

      id = R.id.layCatalogTitle;
      AppCompatTextView layCatalogTitle = ViewBindings.findChildViewById(rootView, id);
      if (layCatalogTitle == null) {
        break missingId;
      }

      id = R.id.layCatalogUnit;
      AppCompatTextView layCatalogUnit = ViewBindings.findChildViewById(rootView, id);
      if (layCatalogUnit == null) {
        break missingId;
      }

      id = R.id.layCatalogWidth;
      AppCompatTextView layCatalogWidth = ViewBindings.findChildViewById(rootView, id);
      if (layCatalogWidth == null) {
        break missingId;
      }

      id = R.id.slot1;
      FrameLayout slot1 = ViewBindings.findChildViewById(rootView, id);
      if (slot1 == null) {
        break missingId;
      }

      id = R.id.slot2;
      FrameLayout slot2 = ViewBindings.findChildViewById(rootView, id);
      if (slot2 == null) {
        break missingId;
      }

      id = R.id.slot3;
      FrameLayout slot3 = ViewBindings.findChildViewById(rootView, id);
      if (slot3 == null) {
        break missingId;
      }

      id = R.id.slot4;
      FrameLayout slot4 = ViewBindings.findChildViewById(rootView, id);
      if (slot4 == null) {
        break missingId;
      }

      id = R.id.slot5;
      FrameLayout slot5 = ViewBindings.findChildViewById(rootView, id);
      if (slot5 == null) {
        break missingId;
      }

      id = R.id.slot6;
      FrameLayout slot6 = ViewBindings.findChildViewById(rootView, id);
      if (slot6 == null) {
        break missingId;
      }

      id = R.id.tvErrorEmptySlot;
      AppCompatTextView tvErrorEmptySlot = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorEmptySlot == null) {
        break missingId;
      }

      id = R.id.txtSlot1;
      TTextView txtSlot1 = ViewBindings.findChildViewById(rootView, id);
      if (txtSlot1 == null) {
        break missingId;
      }

      id = R.id.txtSlot2;
      TTextView txtSlot2 = ViewBindings.findChildViewById(rootView, id);
      if (txtSlot2 == null) {
        break missingId;
      }

      id = R.id.txtSlot3;
      TTextView txtSlot3 = ViewBindings.findChildViewById(rootView, id);
      if (txtSlot3 == null) {
        break missingId;
      }

      id = R.id.txtSlot4;
      TTextView txtSlot4 = ViewBindings.findChildViewById(rootView, id);
      if (txtSlot4 == null) {
        break missingId;
      }

      id = R.id.txtSlot5;
      TTextView txtSlot5 = ViewBindings.findChildViewById(rootView, id);
      if (txtSlot5 == null) {
        break missingId;
      }

      id = R.id.txtSlot6;
      TTextView txtSlot6 = ViewBindings.findChildViewById(rootView, id);
      if (txtSlot6 == null) {
        break missingId;
      }

      // The cast comes after all lookups. If every id is present but the root is not a ScrollView,
      // a ClassCastException is thrown here rather than the missing-view error.
      return new DialogTypeInCatalogBinding((ScrollView) rootView, btnAcceptDialog, btnCancelDialog,
          btnRetrunToDefaultSetting, empty, gridlayout, layCatalogAmountIntBox, layCatalogBoxInStock,
          layCatalogBoxPrice, layCatalogDiscount, layCatalogInStock, layCatalogLastFee,
          layCatalogPrice, layCatalogSubGroup, layCatalogTitle, layCatalogUnit, layCatalogWidth,
          slot1, slot2, slot3, slot4, slot5, slot6, tvErrorEmptySlot, txtSlot1, txtSlot2, txtSlot3,
          txtSlot4, txtSlot5, txtSlot6);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // "package:type/entry" name, so the message shows a readable name such as the btnCancelDialog
    // entry instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
