/*
 * Binds the item_invoice layout by finding its 28 child views by id and keeping them as public
 * final fields typed as a checkbox, image views, linear layouts and text views. Both inflate
 * overloads funnel into bind. bind checks each id in field order and either builds the binding
 * with every view found or throws, naming the first id that is absent. No lookup is repeated after
 * construction: callers work directly with the fields and reach the whole row through getRoot.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class ItemInvoiceBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout. getRoot returns it, and it is never one
   * of the 28 child fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chk;

  @NonNull
  public final AppCompatImageView imgInvoiceType;

  @NonNull
  public final AppCompatImageView imgOptions;

  @NonNull
  public final LinearLayout layoutBarcode;

  @NonNull
  public final LinearLayout layoutCalculatedDiscount;

  @NonNull
  public final LinearLayout layoutCommissionPrice;

  @NonNull
  public final LinearLayout layoutDeposit;

  @NonNull
  public final LinearLayout layoutMoreInfo;

  @NonNull
  public final LinearLayout layoutTaxPrice;

  @NonNull
  public final LinearLayout layoutToPay;

  @NonNull
  public final LinearLayout layoutTotalAmount;

  @NonNull
  public final LinearLayout layoutTotalPrice;

  @NonNull
  public final LinearLayout layoutVisitorDiscount;

  /**
   * This view is found by id beneath the root like the other children. It is therefore a different
   * view from the one getRoot returns, even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatTextView sentToServer;

  @NonNull
  public final TTextView txtCalculatedDiscount;

  @NonNull
  public final TTextView txtCommissionPrice;

  @NonNull
  public final TTextView txtDeposit;

  @NonNull
  public final TextView txtInvoiceDate;

  @NonNull
  public final TextView txtInvoiceDateClosed;

  @NonNull
  public final TextView txtInvoiceNumber;

  @NonNull
  public final TextView txtInvoiceType;

  @NonNull
  public final TTextView txtTaxPrice;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final TTextView txtToPayPrice;

  @NonNull
  public final TTextView txtTotalAmount;

  @NonNull
  public final TTextView txtTotalPrice;

  @NonNull
  public final TTextView txtVisitorDiscount;

  /**
   * The constructor is private, so an instance can only come from bind, directly or through
   * inflate, and bind passes only non-null views.
   */
  private ItemInvoiceBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chk,
      @NonNull AppCompatImageView imgInvoiceType, @NonNull AppCompatImageView imgOptions,
      @NonNull LinearLayout layoutBarcode, @NonNull LinearLayout layoutCalculatedDiscount,
      @NonNull LinearLayout layoutCommissionPrice, @NonNull LinearLayout layoutDeposit,
      @NonNull LinearLayout layoutMoreInfo, @NonNull LinearLayout layoutTaxPrice,
      @NonNull LinearLayout layoutToPay, @NonNull LinearLayout layoutTotalAmount,
      @NonNull LinearLayout layoutTotalPrice, @NonNull LinearLayout layoutVisitorDiscount,
      @NonNull LinearLayout rootLayout, @NonNull AppCompatTextView sentToServer,
      @NonNull TTextView txtCalculatedDiscount, @NonNull TTextView txtCommissionPrice,
      @NonNull TTextView txtDeposit, @NonNull TextView txtInvoiceDate,
      @NonNull TextView txtInvoiceDateClosed, @NonNull TextView txtInvoiceNumber,
      @NonNull TextView txtInvoiceType, @NonNull TTextView txtTaxPrice,
      @NonNull AppCompatTextView txtTitle, @NonNull TTextView txtToPayPrice,
      @NonNull TTextView txtTotalAmount, @NonNull TTextView txtTotalPrice,
      @NonNull TTextView txtVisitorDiscount) {
    this.rootView = rootView;
    this.chk = chk;
    this.imgInvoiceType = imgInvoiceType;
    this.imgOptions = imgOptions;
    this.layoutBarcode = layoutBarcode;
    this.layoutCalculatedDiscount = layoutCalculatedDiscount;
    this.layoutCommissionPrice = layoutCommissionPrice;
    this.layoutDeposit = layoutDeposit;
    this.layoutMoreInfo = layoutMoreInfo;
    this.layoutTaxPrice = layoutTaxPrice;
    this.layoutToPay = layoutToPay;
    this.layoutTotalAmount = layoutTotalAmount;
    this.layoutTotalPrice = layoutTotalPrice;
    this.layoutVisitorDiscount = layoutVisitorDiscount;
    this.rootLayout = rootLayout;
    this.sentToServer = sentToServer;
    this.txtCalculatedDiscount = txtCalculatedDiscount;
    this.txtCommissionPrice = txtCommissionPrice;
    this.txtDeposit = txtDeposit;
    this.txtInvoiceDate = txtInvoiceDate;
    this.txtInvoiceDateClosed = txtInvoiceDateClosed;
    this.txtInvoiceNumber = txtInvoiceNumber;
    this.txtInvoiceType = txtInvoiceType;
    this.txtTaxPrice = txtTaxPrice;
    this.txtTitle = txtTitle;
    this.txtToPayPrice = txtToPayPrice;
    this.txtTotalAmount = txtTotalAmount;
    this.txtTotalPrice = txtTotalPrice;
    this.txtVisitorDiscount = txtVisitorDiscount;
  }

  /**
   * Narrows ViewBinding.getRoot from View to LinearLayout, so callers can use LinearLayout methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater drops the layout_ attributes on the root element, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the inflater uses parent only to generate layout params
    // for the root. With true, it would return the parent instead, and bind would search the wrong
    // view. Attaching, when requested, is done separately below.
    View root = inflater.inflate(R.layout.item_invoice, parent, false);
    // A null parent with attachToParent set to true throws NullPointerException here, before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it holds exactly the id that was not
    // found.
    int id;
    // The block can only end by returning, so the code after it runs only when a lookup breaks
    // out.
    missingId: {
      // Lookups run in field order and stop at the first miss. If the fourth id, layoutBarcode, is
      // absent, the remaining 24 lookups never run, and the message names layoutBarcode even if
      // later views are also missing.
      id = R.id.chk;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the root is not a ViewGroup. The result is cast to the declared type on assignment,
      // so a view with this id but of another class throws ClassCastException rather than giving
      // null.
      CheckBox chk = ViewBindings.findChildViewById(rootView, id);
      if (chk == null) {
        break missingId;
      }

      id = R.id.imgInvoiceType;
      AppCompatImageView imgInvoiceType = ViewBindings.findChildViewById(rootView, id);
      if (imgInvoiceType == null) {
        break missingId;
      }

      id = R.id.imgOptions;
      AppCompatImageView imgOptions = ViewBindings.findChildViewById(rootView, id);
      if (imgOptions == null) {
        break missingId;
      }

      id = R.id.layoutBarcode;
      LinearLayout layoutBarcode = ViewBindings.findChildViewById(rootView, id);
      if (layoutBarcode == null) {
        break missingId;
      }

      id = R.id.layoutCalculatedDiscount;
      LinearLayout layoutCalculatedDiscount = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalculatedDiscount == null) {
        break missingId;
      }

      id = R.id.layoutCommissionPrice;
      LinearLayout layoutCommissionPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommissionPrice == null) {
        break missingId;
      }

      id = R.id.layoutDeposit;
      LinearLayout layoutDeposit = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeposit == null) {
        break missingId;
      }

      id = R.id.layoutMoreInfo;
      LinearLayout layoutMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreInfo == null) {
        break missingId;
      }

      id = R.id.layoutTaxPrice;
      LinearLayout layoutTaxPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutTaxPrice == null) {
        break missingId;
      }

      id = R.id.layoutToPay;
      LinearLayout layoutToPay = ViewBindings.findChildViewById(rootView, id);
      if (layoutToPay == null) {
        break missingId;
      }

      id = R.id.layoutTotalAmount;
      LinearLayout layoutTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalAmount == null) {
        break missingId;
      }

      id = R.id.layoutTotalPrice;
      LinearLayout layoutTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalPrice == null) {
        break missingId;
      }

      id = R.id.layoutVisitorDiscount;
      LinearLayout layoutVisitorDiscount = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisitorDiscount == null) {
        break missingId;
      }

      // The search starts below the root, so this id must belong to a nested view for binding to
      // succeed.
      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.sentToServer;
      AppCompatTextView sentToServer = ViewBindings.findChildViewById(rootView, id);
      if (sentToServer == null) {
        break missingId;
      }

      id = R.id.txtCalculatedDiscount;
      TTextView txtCalculatedDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtCalculatedDiscount == null) {
        break missingId;
      }

      id = R.id.txtCommissionPrice;
      TTextView txtCommissionPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtCommissionPrice == null) {
        break missingId;
      }

      id = R.id.txtDeposit;
      TTextView txtDeposit = ViewBindings.findChildViewById(rootView, id);
      if (txtDeposit == null) {
        break missingId;
      }

      id = R.id.txtInvoiceDate;
      TextView txtInvoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceDate == null) {
        break missingId;
      }

      id = R.id.txtInvoiceDateClosed;
      TextView txtInvoiceDateClosed = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceDateClosed == null) {
        break missingId;
      }

      id = R.id.txtInvoiceNumber;
      TextView txtInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.txtInvoiceType;
      TextView txtInvoiceType = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceType == null) {
        break missingId;
      }

      id = R.id.txtTaxPrice;
      TTextView txtTaxPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtTaxPrice == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtToPayPrice;
      TTextView txtToPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtToPayPrice == null) {
        break missingId;
      }

      id = R.id.txtTotalAmount;
      TTextView txtTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAmount == null) {
        break missingId;
      }

      id = R.id.txtTotalPrice;
      TTextView txtTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalPrice == null) {
        break missingId;
      }

      id = R.id.txtVisitorDiscount;
      TTextView txtVisitorDiscount = ViewBindings.findChildViewById(rootView, id);
      if (txtVisitorDiscount == null) {
        break missingId;
      }

      // This is reached only when all 28 lookups returned non-null. The root cast throws
      // ClassCastException if the root is not a LinearLayout. Arguments must follow the
      // constructor's parameter order, because many neighbouring parameters share a type and a
      // swap would still compile.
      return new ItemInvoiceBinding((LinearLayout) rootView, chk, imgInvoiceType, imgOptions,
          layoutBarcode, layoutCalculatedDiscount, layoutCommissionPrice, layoutDeposit,
          layoutMoreInfo, layoutTaxPrice, layoutToPay, layoutTotalAmount, layoutTotalPrice,
          layoutVisitorDiscount, rootLayout, sentToServer, txtCalculatedDiscount, txtCommissionPrice,
          txtDeposit, txtInvoiceDate, txtInvoiceDateClosed, txtInvoiceNumber, txtInvoiceType,
          txtTaxPrice, txtTitle, txtToPayPrice, txtTotalAmount, txtTotalPrice, txtVisitorDiscount);
    }
    // getResourceName gives the package:type/entry form, for example
    // "ir.jalderia.distribution:id/txtTitle", so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception escapes bind and also both inflate overloads, since they return bind's result
    // directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
