/*
 * Holds typed references to the views of the item_catalog_details_layout resource, so callers can
 * reach each row container, label and value without their own lookups. Either inflate overload
 * inflates the layout and hands the root to bind. bind finds every required child by id in a fixed
 * order and passes them, with the root, to the private constructor. If an id cannot be found, bind
 * stops at the first missing one and throws a NullPointerException naming that resource. Every
 * field is final, so an instance always refers to the views of the one tree it was bound to.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

/**
 * Instances come only from bind, because the constructor is private; getRoot returns the outer
 * LinearLayoutCompat, which is the same object as layoutCatalogDetails.
 */
public final class ItemCatalogDetailsLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot as ViewBinding requires.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A CardView rather than a LinearLayout like the other row fields; it is the first lookup in
   * bind, so when several views are absent this is the one the error names.
   */
  @NonNull
  public final CardView btnCatalogPrice;

  @NonNull
  public final LinearLayout layCatalogAmountInBox;

  @NonNull
  public final LinearLayout layCatalogBoxInStock;

  @NonNull
  public final LinearLayout layCatalogBoxPrice;

  @NonNull
  public final LinearLayout layCatalogDiscount;

  @NonNull
  public final LinearLayout layCatalogInStock;

  @NonNull
  public final LinearLayout layCatalogLastFee;

  @NonNull
  public final LinearLayout layCatalogPrice;

  @NonNull
  public final LinearLayout layCatalogSubGroup;

  /**
   * Despite its lay prefix this is a text view, not a row container; bind looks it up as an
   * AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView layCatalogTitle;

  @NonNull
  public final LinearLayout layCatalogUnit;

  @NonNull
  public final LinearLayout layCatalogWidth;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot() return
   * the same object.
   */
  @NonNull
  public final LinearLayoutCompat layoutCatalogDetails;

  @NonNull
  public final TTextView lblCatalogAmountInBox;

  @NonNull
  public final TTextView lblCatalogBoxInStock;

  @NonNull
  public final TTextView lblCatalogBoxPrice;

  @NonNull
  public final TTextView lblCatalogDiscount;

  @NonNull
  public final TTextView lblCatalogInStock;

  @NonNull
  public final TTextView lblCatalogLastFee;

  /**
   * Declared as AppCompatTextView while most labels are TTextView; the view in the layout must
   * match this type or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView lblCatalogPrice;

  @NonNull
  public final TTextView lblCatalogSubGroup;

  @NonNull
  public final AppCompatTextView lblCatalogUnit;

  @NonNull
  public final AppCompatTextView lblCatalogWidth;

  @NonNull
  public final TTextView txtCatalogAmountInBox;

  @NonNull
  public final TTextView txtCatalogBoxInStock;

  @NonNull
  public final TTextView txtCatalogBoxPrice;

  @NonNull
  public final TTextView txtCatalogDiscount;

  @NonNull
  public final TTextView txtCatalogInStock;

  @NonNull
  public final TTextView txtCatalogLastFee;

  @NonNull
  public final TTextView txtCatalogPrice;

  @NonNull
  public final TTextView txtCatalogSubGroup;

  /**
   * The only txt field typed AppCompatTextView; the other values are TTextView, so changing this
   * view's class in the layout means changing both this field and its lookup in bind.
   */
  @NonNull
  public final AppCompatTextView txtCatalogUnit;

  @NonNull
  public final TTextView txtCatalogWidth;

  /**
   * Only stores its arguments; every lookup and null check happens in bind, so nothing here
   * validates them.
   */
  private ItemCatalogDetailsLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView btnCatalogPrice, @NonNull LinearLayout layCatalogAmountInBox,
      @NonNull LinearLayout layCatalogBoxInStock, @NonNull LinearLayout layCatalogBoxPrice,
      @NonNull LinearLayout layCatalogDiscount, @NonNull LinearLayout layCatalogInStock,
      @NonNull LinearLayout layCatalogLastFee, @NonNull LinearLayout layCatalogPrice,
      @NonNull LinearLayout layCatalogSubGroup, @NonNull AppCompatTextView layCatalogTitle,
      @NonNull LinearLayout layCatalogUnit, @NonNull LinearLayout layCatalogWidth,
      @NonNull LinearLayoutCompat layoutCatalogDetails,
      @NonNull TTextView lblCatalogAmountInBox, @NonNull TTextView lblCatalogBoxInStock,
      @NonNull TTextView lblCatalogBoxPrice, @NonNull TTextView lblCatalogDiscount,
      @NonNull TTextView lblCatalogInStock, @NonNull TTextView lblCatalogLastFee,
      @NonNull AppCompatTextView lblCatalogPrice, @NonNull TTextView lblCatalogSubGroup,
      @NonNull AppCompatTextView lblCatalogUnit, @NonNull AppCompatTextView lblCatalogWidth,
      @NonNull TTextView txtCatalogAmountInBox, @NonNull TTextView txtCatalogBoxInStock,
      @NonNull TTextView txtCatalogBoxPrice, @NonNull TTextView txtCatalogDiscount,
      @NonNull TTextView txtCatalogInStock, @NonNull TTextView txtCatalogLastFee,
      @NonNull TTextView txtCatalogPrice, @NonNull TTextView txtCatalogSubGroup,
      @NonNull AppCompatTextView txtCatalogUnit, @NonNull TTextView txtCatalogWidth) {
    this.rootView = rootView;
    this.btnCatalogPrice = btnCatalogPrice;
    this.layCatalogAmountInBox = layCatalogAmountInBox;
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
    this.layoutCatalogDetails = layoutCatalogDetails;
    this.lblCatalogAmountInBox = lblCatalogAmountInBox;
    this.lblCatalogBoxInStock = lblCatalogBoxInStock;
    this.lblCatalogBoxPrice = lblCatalogBoxPrice;
    this.lblCatalogDiscount = lblCatalogDiscount;
    this.lblCatalogInStock = lblCatalogInStock;
    this.lblCatalogLastFee = lblCatalogLastFee;
    this.lblCatalogPrice = lblCatalogPrice;
    this.lblCatalogSubGroup = lblCatalogSubGroup;
    this.lblCatalogUnit = lblCatalogUnit;
    this.lblCatalogWidth = lblCatalogWidth;
    this.txtCatalogAmountInBox = txtCatalogAmountInBox;
    this.txtCatalogBoxInStock = txtCatalogBoxInStock;
    this.txtCatalogBoxPrice = txtCatalogBoxPrice;
    this.txtCatalogDiscount = txtCatalogDiscount;
    this.txtCatalogInStock = txtCatalogInStock;
    this.txtCatalogLastFee = txtCatalogLastFee;
    this.txtCatalogPrice = txtCatalogPrice;
    this.txtCatalogSubGroup = txtCatalogSubGroup;
    this.txtCatalogUnit = txtCatalogUnit;
    this.txtCatalogWidth = txtCatalogWidth;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and the caller must
   * attach it.
   */
  @NonNull
  public static ItemCatalogDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach set to false lets the inflater build the root's LayoutParams from
   * parent, while this method decides on its own whether to attach.
   */
  @NonNull
  public static ItemCatalogDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_catalog_details_layout, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly;
    // attaching happens before bind, so a missing child throws after the root is already inside
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree matches this layout; the root must be a LinearLayoutCompat, or the
   * casts below throw ClassCastException.
   */
  @NonNull
  public static ItemCatalogDetailsLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that, after a break out of this block, it still holds the id
    // that was not found. For example, if btnCatalogPrice and the first three row containers exist
    // but layCatalogDiscount does not, the break happens at that step and the message names
    // layCatalogDiscount.
    missingId: {
      id = R.id.btnCatalogPrice;
      // findChildViewById returns null instead of throwing when nothing matches; the target type
      // comes from the assignment, so a view of another class raises ClassCastException here
      // rather than producing null.
      CardView btnCatalogPrice = ViewBindings.findChildViewById(rootView, id);
      if (btnCatalogPrice == null) {
        break missingId;
      }

      id = R.id.layCatalogAmountInBox;
      LinearLayout layCatalogAmountInBox = ViewBindings.findChildViewById(rootView, id);
      if (layCatalogAmountInBox == null) {
        break missingId;
      }

      id = R.id.layCatalogBoxInStock;
      LinearLayout layCatalogBoxInStock = ViewBindings.findChildViewById(rootView, id);
      if (layCatalogBoxInStock == null) {
        break missingId;
      }

      id = R.id.layCatalogBoxPrice;
      LinearLayout layCatalogBoxPrice = ViewBindings.findChildViewById(rootView, id);
      if (layCatalogBoxPrice == null) {
        break missingId;
      }

      id = R.id.layCatalogDiscount;
      LinearLayout layCatalogDiscount = ViewBindings.findChildViewById(rootView, id);
      if (layCatalogDiscount == null) {
        break missingId;
      }

      id = R.id.layCatalogInStock;
      LinearLayout layCatalogInStock = ViewBindings.findChildViewById(rootView, id);
      if (layCatalogInStock == null) {
        break missingId;
      }

      id = R.id.layCatalogLastFee;
      LinearLayout layCatalogLastFee = ViewBindings.findChildViewById(rootView, id);
      if (layCatalogLastFee == null) {
        break missingId;
      }

      id = R.id.layCatalogPrice;
      LinearLayout layCatalogPrice = ViewBindings.findChildViewById(rootView, id);
      if (layCatalogPrice == null) {
        break missingId;
      }

      id = R.id.layCatalogSubGroup;
      LinearLayout layCatalogSubGroup = ViewBindings.findChildViewById(rootView, id);
      if (layCatalogSubGroup == null) {
        break missingId;
      }

      // Looked up as a text view even though it sits among the row containers in this order.
      id = R.id.layCatalogTitle;
      AppCompatTextView layCatalogTitle = ViewBindings.findChildViewById(rootView, id);
      if (layCatalogTitle == null) {
        break missingId;
      }

      id = R.id.layCatalogUnit;
      LinearLayout layCatalogUnit = ViewBindings.findChildViewById(rootView, id);
      if (layCatalogUnit == null) {
        break missingId;
      }

      id = R.id.layCatalogWidth;
      LinearLayout layCatalogWidth = ViewBindings.findChildViewById(rootView, id);
      if (layCatalogWidth == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself fills this field, so it can never be the
      // missing view that gets reported.
      LinearLayoutCompat layoutCatalogDetails = (LinearLayoutCompat) rootView;

      // The remaining lookups follow the same pattern; their order only decides which id is
      // reported when more than one is absent.
      id = R.id.lblCatalogAmountInBox;
      TTextView lblCatalogAmountInBox = ViewBindings.findChildViewById(rootView, id);
      if (lblCatalogAmountInBox == null) {
        break missingId;
      }

      id = R.id.lblCatalogBoxInStock;
      TTextView lblCatalogBoxInStock = ViewBindings.findChildViewById(rootView, id);
      if (lblCatalogBoxInStock == null) {
        break missingId;
      }

      id = R.id.lblCatalogBoxPrice;
      TTextView lblCatalogBoxPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblCatalogBoxPrice == null) {
        break missingId;
      }

      id = R.id.lblCatalogDiscount;
      TTextView lblCatalogDiscount = ViewBindings.findChildViewById(rootView, id);
      if (lblCatalogDiscount == null) {
        break missingId;
      }

      id = R.id.lblCatalogInStock;
      TTextView lblCatalogInStock = ViewBindings.findChildViewById(rootView, id);
      if (lblCatalogInStock == null) {
        break missingId;
      }

      id = R.id.lblCatalogLastFee;
      TTextView lblCatalogLastFee = ViewBindings.findChildViewById(rootView, id);
      if (lblCatalogLastFee == null) {
        break missingId;
      }

      id = R.id.lblCatalogPrice;
      AppCompatTextView lblCatalogPrice = ViewBindings.findChildViewById(rootView, id);
      if (lblCatalogPrice == null) {
        break missingId;
      }

      id = R.id.lblCatalogSubGroup;
      TTextView lblCatalogSubGroup = ViewBindings.findChildViewById(rootView, id);
      if (lblCatalogSubGroup == null) {
        break missingId;
      }

      id = R.id.lblCatalogUnit;
      AppCompatTextView lblCatalogUnit = ViewBindings.findChildViewById(rootView, id);
      if (lblCatalogUnit == null) {
        break missingId;
      }

      id = R.id.lblCatalogWidth;
      AppCompatTextView lblCatalogWidth = ViewBindings.findChildViewById(rootView, id);
      if (lblCatalogWidth == null) {
        break missingId;
      }

      id = R.id.txtCatalogAmountInBox;
      TTextView txtCatalogAmountInBox = ViewBindings.findChildViewById(rootView, id);
      if (txtCatalogAmountInBox == null) {
        break missingId;
      }

      id = R.id.txtCatalogBoxInStock;
      TTextView txtCatalogBoxInStock = ViewBindings.findChildViewById(rootView, id);
      if (txtCatalogBoxInStock == null) {
        break missingId;
      }

      id = R.id.txtCatalogBoxPrice;
      TTextView txtCatalogBoxPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtCatalogBoxPrice == null) {
        break missingId;
      }

      id = R.id.txtCatalogDiscount;
      TTextView txtCatalogDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtCatalogDiscount == null) {
        break missingId;
      }

      id = R.id.txtCatalogInStock;
      TTextView txtCatalogInStock = ViewBindings.findChildViewById(rootView, id);
      if (txtCatalogInStock == null) {
        break missingId;
      }

      id = R.id.txtCatalogLastFee;
      TTextView txtCatalogLastFee = ViewBindings.findChildViewById(rootView, id);
      if (txtCatalogLastFee == null) {
        break missingId;
      }

      id = R.id.txtCatalogPrice;
      TTextView txtCatalogPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtCatalogPrice == null) {
        break missingId;
      }

      id = R.id.txtCatalogSubGroup;
      TTextView txtCatalogSubGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtCatalogSubGroup == null) {
        break missingId;
      }

      id = R.id.txtCatalogUnit;
      AppCompatTextView txtCatalogUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtCatalogUnit == null) {
        break missingId;
      }

      id = R.id.txtCatalogWidth;
      TTextView txtCatalogWidth = ViewBindings.findChildViewById(rootView, id);
      if (txtCatalogWidth == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed twice, once as rootView and
      // once as layoutCatalogDetails.
      return new ItemCatalogDetailsLayoutBinding((LinearLayoutCompat) rootView, btnCatalogPrice,
          layCatalogAmountInBox, layCatalogBoxInStock, layCatalogBoxPrice, layCatalogDiscount,
          layCatalogInStock, layCatalogLastFee, layCatalogPrice, layCatalogSubGroup,
          layCatalogTitle, layCatalogUnit, layCatalogWidth, layoutCatalogDetails,
          lblCatalogAmountInBox, lblCatalogBoxInStock, lblCatalogBoxPrice, lblCatalogDiscount,
          lblCatalogInStock, lblCatalogLastFee, lblCatalogPrice, lblCatalogSubGroup,
          lblCatalogUnit, lblCatalogWidth, txtCatalogAmountInBox, txtCatalogBoxInStock,
          txtCatalogBoxPrice, txtCatalogDiscount, txtCatalogInStock, txtCatalogLastFee,
          txtCatalogPrice, txtCatalogSubGroup, txtCatalogUnit, txtCatalogWidth);
    }
    // Runs only after a break, with id still holding the failed lookup; getResourceName gives the
    // full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly bound instance with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
