/*
 * Binds the settlement_data layout, a single TableRow whose four text cells hold row number,
 * cheque number, due date and sum. inflate builds the row and passes it to bind. bind casts the
 * root, looks up the four cells by id and returns a holder only when all four are found.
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

@SuppressWarnings("ALL")
public final class SettlementDataBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  /**
   * Same object as rootView: bind takes it from the root cast and not from a lookup, so it can
   * never be the view reported as missing.
   */
  @NonNull
  public final TableRow trPrintData;

  @NonNull
  public final MaterialTextView tvChequeNo;

  @NonNull
  public final MaterialTextView tvDueDate;

  @NonNull
  public final MaterialTextView tvRow;

  @NonNull
  public final MaterialTextView tvSumAmount;

  private SettlementDataBinding(@NonNull TableRow rootView, @NonNull TableRow trPrintData,
      @NonNull MaterialTextView tvChequeNo, @NonNull MaterialTextView tvDueDate,
      @NonNull MaterialTextView tvRow, @NonNull MaterialTextView tvSumAmount) {
    this.rootView = rootView;
    this.trPrintData = trPrintData;
    this.tvChequeNo = tvChequeNo;
    this.tvDueDate = tvDueDate;
    this.tvRow = tvRow;
    this.tvSumAmount = tvSumAmount;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static SettlementDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettlementDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; attaching the row happens in the addView
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.settlement_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettlementDataBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a TableRow throws ClassCastException
    // before any missing-id check runs.
    TableRow trPrintData = (TableRow) rootView;

    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in the order cheque number, due date, row, sum; if tvDueDate and tvRow are both
    // absent, the message names tvDueDate because the block is left at the first failure.
    missingId: {
      id = R.id.tvChequeNo;
      MaterialTextView tvChequeNo = ViewBindings.findChildViewById(rootView, id);
      if (tvChequeNo == null) {
        break missingId;
      }

      id = R.id.tvDueDate;
      MaterialTextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tvRow;
      MaterialTextView tvRow = ViewBindings.findChildViewById(rootView, id);
      if (tvRow == null) {
        break missingId;
      }

      id = R.id.tvSumAmount;
      MaterialTextView tvSumAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSumAmount == null) {
        break missingId;
      }

      return new SettlementDataBinding((TableRow) rootView, trPrintData, tvChequeNo, tvDueDate,
          tvRow, tvSumAmount);
    }
    // id holds the first id that was not found; its resource name goes into the message so it
    // names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
