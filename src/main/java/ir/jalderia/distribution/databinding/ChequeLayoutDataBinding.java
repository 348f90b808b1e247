/*
 * Binds one TableRow layout with four MaterialTextView cells: tvDateValue, tvIndexValue,
 * tvNumberValue and tvPriceValue. Either inflate method creates a fresh row and passes it to bind.
 * bind records the root as chequePrintData and finds the four cells by ID, throwing with the name
 * of the first absent one. Each instance holds the views of exactly one row, so several rows need
 * one binding each.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ir.jalderia.distribution.R;

public final class ChequeLayoutDataBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  /**
   * Same object as rootView; it is set by cast because findChildViewById never matches the root
   * itself.
   */
  @NonNull
  public final TableRow chequePrintData;

  @NonNull
  public final MaterialTextView tvDateValue;

  @NonNull
  public final MaterialTextView tvIndexValue;

  @NonNull
  public final MaterialTextView tvNumberValue;

  @NonNull
  public final MaterialTextView tvPriceValue;

  private ChequeLayoutDataBinding(@NonNull TableRow rootView,
      @NonNull TableRow chequePrintData, @NonNull MaterialTextView tvDateValue,
      @NonNull MaterialTextView tvIndexValue, @NonNull MaterialTextView tvNumberValue,
      @NonNull MaterialTextView tvPriceValue) {
    this.rootView = rootView;
    this.chequePrintData = chequePrintData;
    this.tvDateValue = tvDateValue;
    this.tvIndexValue = tvIndexValue;
    this.tvNumberValue = tvNumberValue;
    this.tvPriceValue = tvPriceValue;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static ChequeLayoutDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChequeLayoutDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the TableRow root take layout parameters
    // generated by that parent; attaching is done afterwards with addView.
    View root = inflater.inflate(R.layout.cheque_layout_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChequeLayoutDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting throws ClassCastException if the layout's root is not a TableRow, before any child
      // lookup.
      TableRow chequePrintData = (TableRow) rootView;

      id = R.id.tvDateValue;
      MaterialTextView tvDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDateValue == null) {
        break missingId;
      }

      id = R.id.tvIndexValue;
      MaterialTextView tvIndexValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexValue == null) {
        break missingId;
      }

      id = R.id.tvNumberValue;
      MaterialTextView tvNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberValue == null) {
        break missingId;
      }

      id = R.id.tvPriceValue;
      MaterialTextView tvPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceValue == null) {
        break missingId;
      }

      return new ChequeLayoutDataBinding((TableRow) rootView, chequePrintData, tvDateValue,
          tvIndexValue, tvNumberValue, tvPriceValue);
    }
    // For example, a row missing only tvPriceValue reaches here with id equal to
    // R.id.tvPriceValue, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
