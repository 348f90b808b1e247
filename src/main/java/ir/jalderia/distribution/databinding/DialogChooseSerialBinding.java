/*
 * Gives typed access to the views of the dialog_choose_serial layout, whose root is a
 * LinearLayoutCompat with a serial search field, a serial list and an empty-list message, a
 * guarantee switch, a new-row checkbox with its label, a total text, and select and cancel texts.
 * The inflate overloads inflate that layout and pass the root to bind, which can also be called on
 * a root inflated elsewhere. bind resolves the nine required children in a fixed order and throws
 * on the first one it cannot find. Any instance that exists therefore holds a non-null reference
 * in every field.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class DialogChooseSerialBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TTextView btnCancel;

  @NonNull
  public final TTextView btnSelect;

  @NonNull
  public final AppCompatCheckBox chbNewRowArticle;

  @NonNull
  public final TTextView edTotalItem;

  @NonNull
  public final RecyclerView rcvSerialList;

  @NonNull
  public final AppCompatAutoCompleteTextView searchSerial;

  @NonNull
  public final SwitchCompat switchGuarantee;

  @NonNull
  public final AppCompatTextView txtAddNewRowToInvoiceList;

  @NonNull
  public final AppCompatTextView txtEmptyListMessage;

  /**
   * Private, so instances come only from bind, after each view has been found.
   */
  private DialogChooseSerialBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TTextView btnCancel, @NonNull TTextView btnSelect,
      @NonNull AppCompatCheckBox chbNewRowArticle, @NonNull TTextView edTotalItem,
      @NonNull RecyclerView rcvSerialList, @NonNull AppCompatAutoCompleteTextView searchSerial,
      @NonNull SwitchCompat switchGuarantee, @NonNull AppCompatTextView txtAddNewRowToInvoiceList,
      @NonNull AppCompatTextView txtEmptyListMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSelect = btnSelect;
    this.chbNewRowArticle = chbNewRowArticle;
    this.edTotalItem = edTotalItem;
    this.rcvSerialList = rcvSerialList;
    this.searchSerial = searchSerial;
    this.switchGuarantee = switchGuarantee;
    this.txtAddNewRowToInvoiceList = txtAddNewRowToInvoiceList;
    this.txtEmptyListMessage = txtEmptyListMessage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseSerialBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseSerialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but with false gives the root layout params for that parent
    // without adding it; attaching happens next, if requested.
    View root = inflater.inflate(R.layout.dialog_choose_serial, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseSerialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id first, so after a break, id identifies the first missing child;
    // btnCancel is checked first, so a layout lacking both action texts reports btnCancel.
    missingId: {
      id = R.id.btnCancel;
      TTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      TTextView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.chbNewRowArticle;
      AppCompatCheckBox chbNewRowArticle = ViewBindings.findChildViewById(rootView, id);
      if (chbNewRowArticle == null) {
        break missingId;
      }

      id = R.id.edTotalItem;
      TTextView edTotalItem = ViewBindings.findChildViewById(rootView, id);
      if (edTotalItem == null) {
        break missingId;
      }

      id = R.id.rcvSerialList;
      RecyclerView rcvSerialList = ViewBindings.findChildViewById(rootView, id);
      if (rcvSerialList == null) {
        break missingId;
      }

      id = R.id.searchSerial;
      AppCompatAutoCompleteTextView searchSerial = ViewBindings.findChildViewById(rootView, id);
      if (searchSerial == null) {
        break missingId;
      }

      id = R.id.switchGuarantee;
      SwitchCompat switchGuarantee = ViewBindings.findChildViewById(rootView, id);
      if (switchGuarantee == null) {
        break missingId;
      }

      id = R.id.txtAddNewRowToInvoiceList;
      AppCompatTextView txtAddNewRowToInvoiceList = ViewBindings.findChildViewById(rootView, id);
      if (txtAddNewRowToInvoiceList == null) {
        break missingId;
      }

      id = R.id.txtEmptyListMessage;
      AppCompatTextView txtEmptyListMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyListMessage == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException.
      return new DialogChooseSerialBinding((LinearLayoutCompat) rootView, btnCancel, btnSelect,
          chbNewRowArticle, edTotalItem, rcvSerialList, searchSerial, switchGuarantee,
          txtAddNewRowToInvoiceList, txtEmptyListMessage);
    }
    // getResourceName gives the id's package:type/name form, so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
