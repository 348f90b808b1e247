/*
 * Binds the views of R.layout.dialog_no_stock to typed fields. Both inflate overloads end in bind,
 * so every path runs the same checks. bind looks up each required child by id, stops at the first
 * one it cannot find and throws with that id's resource name. A finished binding holds the
 * FrameLayout root and seventeen child views, all final and set once in the private constructor,
 * so none is null once bind has returned.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.jalderia.distribution.R;
import ir.jalderia.distribution.design.customviews.MaxHeightNestedScrollView;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

/**
 * Instances come only from bind, because the constructor is private, so every binding has passed
 * the full id check.
 */
public final class DialogNoStockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView btnAccept;

  /**
   * The seven LinearLayoutCompat fields starting with lay pair by suffix with the seven
   * RecyclerView fields starting with rcv, such as layZeroPrice with rcvZeroPrice, so each suffix
   * has one layout and one RecyclerView.
   */
  @NonNull
  public final LinearLayoutCompat layInsufficientAttrInventory;

  @NonNull
  public final LinearLayoutCompat layInsufficientInventory;

  @NonNull
  public final LinearLayoutCompat layOutOfRangeAttrInventory;

  @NonNull
  public final LinearLayoutCompat layOutOfRangeAttrPrice;

  @NonNull
  public final LinearLayoutCompat layOutOfRangeInventory;

  @NonNull
  public final LinearLayoutCompat layOutOfRangePrice;

  @NonNull
  public final LinearLayoutCompat layZeroPrice;

  /**
   * Its declared type is the app's own MaxHeightNestedScrollView, so the lookup in bind fails with
   * ClassCastException if the view carrying this id is of another class.
   */
  @NonNull
  public final MaxHeightNestedScrollView layoutContent;

  @NonNull
  public final RecyclerView rcvInsufficientAttrInventory;

  @NonNull
  public final RecyclerView rcvInsufficientInventory;

  @NonNull
  public final RecyclerView rcvOutOfRangeAttrInventory;

  @NonNull
  public final RecyclerView rcvOutOfRangeAttrPrice;

  @NonNull
  public final RecyclerView rcvOutOfRangeInventory;

  @NonNull
  public final RecyclerView rcvOutOfRangePrice;

  @NonNull
  public final RecyclerView rcvZeroPrice;

  @NonNull
  public final TTextView txtErrorMessage;

  /**
   * Only stores the views as bind found them. The argument order must match the call in bind,
   * since seven LinearLayoutCompat and seven RecyclerView parameters share a type and a swapped
   * pair would still compile.
   */
  private DialogNoStockBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView btnAccept,
      @NonNull LinearLayoutCompat layInsufficientAttrInventory,
      @NonNull LinearLayoutCompat layInsufficientInventory,
      @NonNull LinearLayoutCompat layOutOfRangeAttrInventory,
      @NonNull LinearLayoutCompat layOutOfRangeAttrPrice,
      @NonNull LinearLayoutCompat layOutOfRangeInventory,
      @NonNull LinearLayoutCompat layOutOfRangePrice, @NonNull LinearLayoutCompat layZeroPrice,
      @NonNull MaxHeightNestedScrollView layoutContent,
      @NonNull RecyclerView rcvInsufficientAttrInventory,
      @NonNull RecyclerView rcvInsufficientInventory,
      @NonNull RecyclerView rcvOutOfRangeAttrInventory,
      @NonNull RecyclerView rcvOutOfRangeAttrPrice,
      @NonNull RecyclerView rcvOutOfRangeInventory, @NonNull RecyclerView rcvOutOfRangePrice,
      @NonNull RecyclerView rcvZeroPrice, @NonNull TTextView txtErrorMessage) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.layInsufficientAttrInventory = layInsufficientAttrInventory;
    this.layInsufficientInventory = layInsufficientInventory;
    this.layOutOfRangeAttrInventory = layOutOfRangeAttrInventory;
    this.layOutOfRangeAttrPrice = layOutOfRangeAttrPrice;
    this.layOutOfRangeInventory = layOutOfRangeInventory;
    this.layOutOfRangePrice = layOutOfRangePrice;
    this.layZeroPrice = layZeroPrice;
    this.layoutContent = layoutContent;
    this.rcvInsufficientAttrInventory = rcvInsufficientAttrInventory;
    this.rcvInsufficientInventory = rcvInsufficientInventory;
    this.rcvOutOfRangeAttrInventory = rcvOutOfRangeAttrInventory;
    this.rcvOutOfRangeAttrPrice = rcvOutOfRangeAttrPrice;
    this.rcvOutOfRangeInventory = rcvOutOfRangeInventory;
    this.rcvOutOfRangePrice = rcvOutOfRangePrice;
    this.rcvZeroPrice = rcvZeroPrice;
    this.txtErrorMessage = txtErrorMessage;
  }

  /**
   * Returns the same FrameLayout that inflate produced or that was passed to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent from which to build LayoutParams for the root, and
   * the result is not attached anywhere.
   */
  @NonNull
  public static DialogNoStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false for attaching, so the parent only supplies the root's
   * LayoutParams. Attaching, when asked, is done here with addView before binding, and it calls
   * parent.addView directly, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static DialogNoStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_no_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoStockBinding bind(@NonNull View rootView) {
    // Holds the last id tried. When a lookup fails, the break leaves it on the missing view's id
    // for the message after the block.
    int id;
    // Lookups run in a fixed order and stop at the first null. For example, if btnAccept and
    // layInsufficientAttrInventory are found but layInsufficientInventory is not, the message
    // names layInsufficientInventory and no later view is looked up.
    missingId: {
      id = R.id.btnAccept;
      // The found view is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException here instead of the missing-view exception.
      MaterialCardView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.layInsufficientAttrInventory;
      LinearLayoutCompat layInsufficientAttrInventory = ViewBindings.findChildViewById(rootView, id);
      if (layInsufficientAttrInventory == null) {
        break missingId;
      }

      id = R.id.layInsufficientInventory;
      LinearLayoutCompat layInsufficientInventory = ViewBindings.findChildViewById(rootView, id);
      if (layInsufficientInventory == null) {
        break missingId;
      }

      id = R.id.layOutOfRangeAttrInventory;
      LinearLayoutCompat layOutOfRangeAttrInventory = ViewBindings.findChildViewById(rootView, id);
      if (layOutOfRangeAttrInventory == null) {
        break missingId;
      }

      id = R.id.layOutOfRangeAttrPrice;
      LinearLayoutCompat layOutOfRangeAttrPrice = ViewBindings.findChildViewById(rootView, id);
      if (layOutOfRangeAttrPrice == null) {
        break missingId;
      }

      id = R.id.layOutOfRangeInventory;
      LinearLayoutCompat layOutOfRangeInventory = ViewBindings.findChildViewById(rootView, id);
      if (layOutOfRangeInventory == null) {
        break missingId;
      }

      id = R.id.layOutOfRangePrice;
      LinearLayoutCompat layOutOfRangePrice = ViewBindings.findChildViewById(rootView, id);
      if (layOutOfRangePrice == null) {
        break missingId;
      }

      id = R.id.layZeroPrice;
      LinearLayoutCompat layZeroPrice = ViewBindings.findChildViewById(rootView, id);
      if (layZeroPrice == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      MaxHeightNestedScrollView layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.rcvInsufficientAttrInventory;
      RecyclerView rcvInsufficientAttrInventory = ViewBindings.findChildViewById(rootView, id);
      if (rcvInsufficientAttrInventory == null) {
        break missingId;
      }

      id = R.id.rcvInsufficientInventory;
      RecyclerView rcvInsufficientInventory = ViewBindings.findChildViewById(rootView, id);
      if (rcvInsufficientInventory == null) {
        break missingId;
      }

      id = R.id.rcvOutOfRangeAttrInventory;
      RecyclerView rcvOutOfRangeAttrInventory = ViewBindings.findChildViewById(rootView, id);
      if (rcvOutOfRangeAttrInventory == null) {
        break missingId;
      }

      id = R.id.rcvOutOfRangeAttrPrice;
      RecyclerView rcvOutOfRangeAttrPrice = ViewBindings.findChildViewById(rootView, id);
      if (rcvOutOfRangeAttrPrice == null) {
        break missingId;
      }

      id = R.id.rcvOutOfRangeInventory;
      RecyclerView rcvOutOfRangeInventory = ViewBindings.findChildViewById(rootView, id);
      if (rcvOutOfRangeInventory == null) {
        break missingId;
      }

      id = R.id.rcvOutOfRangePrice;
      RecyclerView rcvOutOfRangePrice = ViewBindings.findChildViewById(rootView, id);
      if (rcvOutOfRangePrice == null) {
        break missingId;
      }

      id = R.id.rcvZeroPrice;
      RecyclerView rcvZeroPrice = ViewBindings.findChildViewById(rootView, id);
      if (rcvZeroPrice == null) {
        break missingId;
      }

      id = R.id.txtErrorMessage;
      TTextView txtErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorMessage == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null. The FrameLayout cast of the
      // root is the last check.
      return new DialogNoStockBinding((FrameLayout) rootView, btnAccept,
          layInsufficientAttrInventory, layInsufficientInventory, layOutOfRangeAttrInventory,
          layOutOfRangeAttrPrice, layOutOfRangeInventory, layOutOfRangePrice, layZeroPrice,
          layoutContent, rcvInsufficientAttrInventory, rcvInsufficientInventory,
          rcvOutOfRangeAttrInventory, rcvOutOfRangeAttrPrice, rcvOutOfRangeInventory,
          rcvOutOfRangePrice, rcvZeroPrice, txtErrorMessage);
    }
    // getResourceName yields a package:type/entry string ending in, for example,
    // id/txtErrorMessage, so the message shows the id's name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
