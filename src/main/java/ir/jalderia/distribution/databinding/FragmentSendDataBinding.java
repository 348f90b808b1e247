/*
 * Exposes the nineteen child views of the fragment_send_data layout, whose root is a FrameLayout,
 * as typed fields. These are five select buttons, a send card, six checkboxes, six table rows and
 * a progress container. The checkboxes and table rows come in matching pairs for invoices,
 * locations, orders, parties, received articles and settlements, and only locations has no select
 * button. Both inflate overloads inflate the layout and pass its root to bind. bind finds each
 * child by id in a fixed order and either returns a complete binding or throws with the name of
 * the first id it could not find.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.jalderia.distribution.R;

public final class FragmentSendDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnSelectInvoices;

  @NonNull
  public final AppCompatButton btnSelectOrders;

  @NonNull
  public final AppCompatButton btnSelectParties;

  @NonNull
  public final AppCompatButton btnSelectReceivedArticles;

  @NonNull
  public final AppCompatButton btnSelectSettlements;

  /**
   * The send control is a MaterialCardView rather than a button, so the field is typed as a card
   * view.
   */
  @NonNull
  public final MaterialCardView btnSend;

  @NonNull
  public final CheckBox chkSendInvoices;

  @NonNull
  public final CheckBox chkSendLocations;

  @NonNull
  public final CheckBox chkSendOrders;

  @NonNull
  public final CheckBox chkSendParties;

  @NonNull
  public final CheckBox chkSendReceivedArticles;

  @NonNull
  public final CheckBox chkSendSettlements;

  /**
   * The six TableRow fields are looked up separately from the checkboxes with matching names, so
   * each row and its checkbox are independent fields.
   */
  @NonNull
  public final TableRow layoutSendInvoices;

  @NonNull
  public final TableRow layoutSendLocations;

  @NonNull
  public final TableRow layoutSendOrders;

  @NonNull
  public final TableRow layoutSendParties;

  @NonNull
  public final TableRow layoutSendReceivedArticles;

  @NonNull
  public final TableRow layoutSendSettlements;

  @NonNull
  public final LinearLayoutCompat progressLayout;

  /**
   * Only bind calls this, after all nineteen views have been found, which keeps every public field
   * non-null.
   */
  private FragmentSendDataBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnSelectInvoices, @NonNull AppCompatButton btnSelectOrders,
      @NonNull AppCompatButton btnSelectParties,
      @NonNull AppCompatButton btnSelectReceivedArticles,
      @NonNull AppCompatButton btnSelectSettlements, @NonNull MaterialCardView btnSend,
      @NonNull CheckBox chkSendInvoices, @NonNull CheckBox chkSendLocations,
      @NonNull CheckBox chkSendOrders, @NonNull CheckBox chkSendParties,
      @NonNull CheckBox chkSendReceivedArticles, @NonNull CheckBox chkSendSettlements,
      @NonNull TableRow layoutSendInvoices, @NonNull TableRow layoutSendLocations,
      @NonNull TableRow layoutSendOrders, @NonNull TableRow layoutSendParties,
      @NonNull TableRow layoutSendReceivedArticles, @NonNull TableRow layoutSendSettlements,
      @NonNull LinearLayoutCompat progressLayout) {
    this.rootView = rootView;
    this.btnSelectInvoices = btnSelectInvoices;
    this.btnSelectOrders = btnSelectOrders;
    this.btnSelectParties = btnSelectParties;
    this.btnSelectReceivedArticles = btnSelectReceivedArticles;
    this.btnSelectSettlements = btnSelectSettlements;
    this.btnSend = btnSend;
    this.chkSendInvoices = chkSendInvoices;
    this.chkSendLocations = chkSendLocations;
    this.chkSendOrders = chkSendOrders;
    this.chkSendParties = chkSendParties;
    this.chkSendReceivedArticles = chkSendReceivedArticles;
    this.chkSendSettlements = chkSendSettlements;
    this.layoutSendInvoices = layoutSendInvoices;
    this.layoutSendLocations = layoutSendLocations;
    this.layoutSendOrders = layoutSendOrders;
    this.layoutSendParties = layoutSendParties;
    this.layoutSendReceivedArticles = layoutSendReceivedArticles;
    this.layoutSendSettlements = layoutSendSettlements;
    this.progressLayout = progressLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The root is added to parent by hand when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_send_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in this sequence: the buttons, btnSend, the checkboxes, the table rows, then
    // progressLayout. If chkSendOrders and layoutSendOrders are both absent, the exception names
    // chkSendOrders because checkboxes are searched before rows.
    missingId: {
      id = R.id.btnSelectInvoices;
      // findChildViewById searches only below rootView, so the root's own id never satisfies a
      // lookup.
      AppCompatButton btnSelectInvoices = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectInvoices == null) {
        break missingId;
      }

      id = R.id.btnSelectOrders;
      AppCompatButton btnSelectOrders = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectOrders == null) {
        break missingId;
      }

      id = R.id.btnSelectParties;
      AppCompatButton btnSelectParties = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectParties == null) {
        break missingId;
      }

      id = R.id.btnSelectReceivedArticles;
      AppCompatButton btnSelectReceivedArticles = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectReceivedArticles == null) {
        break missingId;
      }

      id = R.id.btnSelectSettlements;
      AppCompatButton btnSelectSettlements = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectSettlements == null) {
        break missingId;
      }

      id = R.id.btnSend;
      MaterialCardView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.chkSendInvoices;
      CheckBox chkSendInvoices = ViewBindings.findChildViewById(rootView, id);
      if (chkSendInvoices == null) {
        break missingId;
      }

      id = R.id.chkSendLocations;
      CheckBox chkSendLocations = ViewBindings.findChildViewById(rootView, id);
      if (chkSendLocations == null) {
        break missingId;
      }

      id = R.id.chkSendOrders;
      CheckBox chkSendOrders = ViewBindings.findChildViewById(rootView, id);
      if (chkSendOrders == null) {
        break missingId;
      }

      id = R.id.chkSendParties;
      CheckBox chkSendParties = ViewBindings.findChildViewById(rootView, id);
      if (chkSendParties == null) {
        break missingId;
      }

      id = R.id.chkSendReceivedArticles;
      CheckBox chkSendReceivedArticles = ViewBindings.findChildViewById(rootView, id);
      if (chkSendReceivedArticles == null) {
        break missingId;
      }

      id = R.id.chkSendSettlements;
      CheckBox chkSendSettlements = ViewBindings.findChildViewById(rootView, id);
      if (chkSendSettlements == null) {
        break missingId;
      }

      id = R.id.layoutSendInvoices;
      TableRow layoutSendInvoices = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendInvoices == null) {
        break missingId;
      }

      id = R.id.layoutSendLocations;
      TableRow layoutSendLocations = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendLocations == null) {
        break missingId;
      }

      id = R.id.layoutSendOrders;
      TableRow layoutSendOrders = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendOrders == null) {
        break missingId;
      }

      id = R.id.layoutSendParties;
      TableRow layoutSendParties = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendParties == null) {
        break missingId;
      }

      id = R.id.layoutSendReceivedArticles;
      TableRow layoutSendReceivedArticles = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendReceivedArticles == null) {
        break missingId;
      }

      id = R.id.layoutSendSettlements;
      TableRow layoutSendSettlements = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendSettlements == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      LinearLayoutCompat progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // All nineteen views have been found at this point, but the cast still requires the layout
      // root to be a FrameLayout.
      return new FragmentSendDataBinding((FrameLayout) rootView, btnSelectInvoices,
          btnSelectOrders, btnSelectParties, btnSelectReceivedArticles, btnSelectSettlements,
          btnSend, chkSendInvoices, chkSendLocations, chkSendOrders, chkSendParties,
          chkSendReceivedArticles, chkSendSettlements, layoutSendInvoices, layoutSendLocations,
          layoutSendOrders, layoutSendParties, layoutSendReceivedArticles, layoutSendSettlements,
          progressLayout);
    }
    // getResourceName yields package:id/name, so the exception text names the declared id instead
    // of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
