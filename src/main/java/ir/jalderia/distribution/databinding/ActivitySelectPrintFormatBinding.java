/*
 * Holds typed references to the twenty views of the activity_select_print_format layout, under a
 * RelativeLayout root: five slider and indicator pairs, four TTextView views named btnEdit, a
 * select button and text views. Both inflate overloads inflate that layout and pass its root to
 * bind. bind fetches every child by id in a fixed order and stops at the first one that is absent.
 * A holder is built only when all twenty are present, so each public field is non-null for the
 * life of the binding.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.islamkhsh.CardSliderIndicator;
import com.github.islamkhsh.CardSliderViewPager;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class ActivitySelectPrintFormatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The btnEdit views are TTextView instances and btnSelect is a MaterialButton; each type is
   * enforced by the cast at its lookup in bind.
   */
  @NonNull
  public final TTextView btnEditCustomer;

  @NonNull
  public final TTextView btnEditHeader;

  @NonNull
  public final TTextView btnEditSeller;

  @NonNull
  public final TTextView btnEditSize;

  @NonNull
  public final MaterialButton btnSelect;

  /**
   * Each CardSliderViewPager field below has a CardSliderIndicator field with the same prefix:
   * customer, header, payment, seller and table.
   */
  @NonNull
  public final CardSliderIndicator customerIndicator;

  @NonNull
  public final CardSliderViewPager customerSlider;

  @NonNull
  public final CardSliderIndicator headerIndicator;

  @NonNull
  public final CardSliderViewPager headerSlider;

  @NonNull
  public final MaterialTextView lb;

  @NonNull
  public final MaterialTextView lbCustomer;

  @NonNull
  public final MaterialTextView lbHeader;

  @NonNull
  public final MaterialTextView lbSeller;

  @NonNull
  public final MaterialTextView lbTable;

  @NonNull
  public final CardSliderIndicator paymentIndicator;

  @NonNull
  public final CardSliderViewPager paymentSlider;

  @NonNull
  public final CardSliderIndicator sellerIndicator;

  @NonNull
  public final CardSliderViewPager sellerSlider;

  @NonNull
  public final CardSliderIndicator tableIndicator;

  @NonNull
  public final CardSliderViewPager tableSlider;

  /**
   * Private, so bind is the only path to an instance, and every argument has already passed its
   * null check.
   */
  private ActivitySelectPrintFormatBinding(@NonNull RelativeLayout rootView,
      @NonNull TTextView btnEditCustomer, @NonNull TTextView btnEditHeader,
      @NonNull TTextView btnEditSeller, @NonNull TTextView btnEditSize,
      @NonNull MaterialButton btnSelect, @NonNull CardSliderIndicator customerIndicator,
      @NonNull CardSliderViewPager customerSlider, @NonNull CardSliderIndicator headerIndicator,
      @NonNull CardSliderViewPager headerSlider, @NonNull MaterialTextView lb,
      @NonNull MaterialTextView lbCustomer, @NonNull MaterialTextView lbHeader,
      @NonNull MaterialTextView lbSeller, @NonNull MaterialTextView lbTable,
      @NonNull CardSliderIndicator paymentIndicator, @NonNull CardSliderViewPager paymentSlider,
      @NonNull CardSliderIndicator sellerIndicator, @NonNull CardSliderViewPager sellerSlider,
      @NonNull CardSliderIndicator tableIndicator, @NonNull CardSliderViewPager tableSlider) {
    this.rootView = rootView;
    this.btnEditCustomer = btnEditCustomer;
    this.btnEditHeader = btnEditHeader;
    this.btnEditSeller = btnEditSeller;
    this.btnEditSize = btnEditSize;
    this.btnSelect = btnSelect;
    this.customerIndicator = customerIndicator;
    this.customerSlider = customerSlider;
    this.headerIndicator = headerIndicator;
    this.headerSlider = headerSlider;
    this.lb = lb;
    this.lbCustomer = lbCustomer;
    this.lbHeader = lbHeader;
    this.lbSeller = lbSeller;
    this.lbTable = lbTable;
    this.paymentIndicator = paymentIndicator;
    this.paymentSlider = paymentSlider;
    this.sellerIndicator = sellerIndicator;
    this.sellerSlider = sellerSlider;
    this.tableIndicator = tableIndicator;
    this.tableSlider = tableSlider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that was passed to bind, typed as the layout's root class.
    return rootView;
  }

  @NonNull
  public static ActivitySelectPrintFormatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, which leaves placing getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPrintFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, while a non-null
    // parent still shapes its layout params. Attaching is done by addView, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_print_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPrintFormatBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups follow the field names in alphabetical order, from btnEditCustomer to tableSlider,
    // and the first null breaks out of this block. If both headerSlider and tableSlider are
    // absent, only headerSlider is reported, because its check comes first.
    missingId: {
      id = R.id.btnEditCustomer;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view with this id but of another class throws ClassCastException rather than
      // reaching the null check.
      TTextView btnEditCustomer = ViewBindings.findChildViewById(rootView, id);
      if (btnEditCustomer == null) {
        break missingId;
      }

      id = R.id.btnEditHeader;
      TTextView btnEditHeader = ViewBindings.findChildViewById(rootView, id);
      if (btnEditHeader == null) {
        break missingId;
      }

      id = R.id.btnEditSeller;
      TTextView btnEditSeller = ViewBindings.findChildViewById(rootView, id);
      if (btnEditSeller == null) {
        break missingId;
      }

      id = R.id.btnEditSize;
      TTextView btnEditSize = ViewBindings.findChildViewById(rootView, id);
      if (btnEditSize == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      MaterialButton btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      // From here the slider pairs are fetched indicator first, then slider, for each prefix in
      // alphabetical order.
      id = R.id.customerIndicator;
      CardSliderIndicator customerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (customerIndicator == null) {
        break missingId;
      }

      id = R.id.customerSlider;
      CardSliderViewPager customerSlider = ViewBindings.findChildViewById(rootView, id);
      if (customerSlider == null) {
        break missingId;
      }

      id = R.id.headerIndicator;
      CardSliderIndicator headerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (headerIndicator == null) {
        break missingId;
      }

      id = R.id.headerSlider;
      CardSliderViewPager headerSlider = ViewBindings.findChildViewById(rootView, id);
      if (headerSlider == null) {
        break missingId;
      }

      id = R.id.lb;
      MaterialTextView lb = ViewBindings.findChildViewById(rootView, id);
      if (lb == null) {
        break missingId;
      }

      id = R.id.lbCustomer;
      MaterialTextView lbCustomer = ViewBindings.findChildViewById(rootView, id);
      if (lbCustomer == null) {
        break missingId;
      }

      id = R.id.lbHeader;
      MaterialTextView lbHeader = ViewBindings.findChildViewById(rootView, id);
      if (lbHeader == null) {
        break missingId;
      }

      id = R.id.lbSeller;
      MaterialTextView lbSeller = ViewBindings.findChildViewById(rootView, id);
      if (lbSeller == null) {
        break missingId;
      }

      id = R.id.lbTable;
      MaterialTextView lbTable = ViewBindings.findChildViewById(rootView, id);
      if (lbTable == null) {
        break missingId;
      }

      id = R.id.paymentIndicator;
      CardSliderIndicator paymentIndicator = ViewBindings.findChildViewById(rootView, id);
      if (paymentIndicator == null) {
        break missingId;
      }

      id = R.id.paymentSlider;
      CardSliderViewPager paymentSlider = ViewBindings.findChildViewById(rootView, id);
      if (paymentSlider == null) {
        break missingId;
      }

      id = R.id.sellerIndicator;
      CardSliderIndicator sellerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (sellerIndicator == null) {
        break missingId;
      }

      id = R.id.sellerSlider;
      CardSliderViewPager sellerSlider = ViewBindings.findChildViewById(rootView, id);
      if (sellerSlider == null) {
        break missingId;
      }

      id = R.id.tableIndicator;
      CardSliderIndicator tableIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tableIndicator == null) {
        break missingId;
      }

      id = R.id.tableSlider;
      CardSliderViewPager tableSlider = ViewBindings.findChildViewById(rootView, id);
      if (tableSlider == null) {
        break missingId;
      }

      // The root is cast only after all twenty lookups succeed. A root that is not a
      // RelativeLayout therefore throws ClassCastException here instead of producing a
      // missing-view error.
      return new ActivitySelectPrintFormatBinding((RelativeLayout) rootView, btnEditCustomer,
          btnEditHeader, btnEditSeller, btnEditSize, btnSelect, customerIndicator, customerSlider,
          headerIndicator, headerSlider, lb, lbCustomer, lbHeader, lbSeller, lbTable,
          paymentIndicator, paymentSlider, sellerIndicator, sellerSlider, tableIndicator,
          tableSlider);
    }
    // getResourceName gives the full package:type/entry name for id, so a missing headerSlider
    // yields a message ending in id/headerSlider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
