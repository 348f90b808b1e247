/*
 * Holds typed references to the views of the cheque_list_item layout: a card root with text views
 * for bank, branch, account, amount, dates, count, description and identifiers, plus button, row
 * and group views. Both inflate overloads build the view tree and hand it to bind. bind looks up
 * each required child by id in a fixed order and calls the private constructor only after every
 * lookup succeeds, so every field of a returned instance is non-null. The root card is exposed
 * twice, through getRoot and through chequeCard.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class ChequeListItemBinding implements ViewBinding {
  /**
   * The layout's root card. bind stores this same object in chequeCard, so both fields refer to
   * one view.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView accountID;

  @NonNull
  public final AppCompatTextView bankName;

  @NonNull
  public final AppCompatTextView branchCode;

  @NonNull
  public final AppCompatTextView branchName;

  @NonNull
  public final AppCompatImageView btnCloseExpandViews;

  @NonNull
  public final CardView btnOptions;

  @NonNull
  public final AppCompatTextView chequeAmount;

  @NonNull
  public final CardView chequeCard;

  @NonNull
  public final AppCompatTextView chequeCount;

  @NonNull
  public final AppCompatTextView chequeDescription;

  @NonNull
  public final AppCompatTextView chequeID;

  @NonNull
  public final AppCompatTextView dueDate;

  @NonNull
  public final LinearLayoutCompat fifthRow;

  @NonNull
  public final LinearLayoutCompat hiddenLayoutTop;

  @NonNull
  public final Group hiddenViews;

  @NonNull
  public final AppCompatTextView issueDate;

  @NonNull
  public final LinearLayoutCompat titleRow;

  @NonNull
  public final AppCompatTextView txtSayyadNumber;

  /**
   * Private, so instances come only from bind after every lookup has passed. It copies the
   * references without checking them again.
   */
  private ChequeListItemBinding(@NonNull CardView rootView, @NonNull AppCompatTextView accountID,
      @NonNull AppCompatTextView bankName, @NonNull AppCompatTextView branchCode,
      @NonNull AppCompatTextView branchName, @NonNull AppCompatImageView btnCloseExpandViews,
      @NonNull CardView btnOptions, @NonNull AppCompatTextView chequeAmount,
      @NonNull CardView chequeCard, @NonNull AppCompatTextView chequeCount,
      @NonNull AppCompatTextView chequeDescription, @NonNull AppCompatTextView chequeID,
      @NonNull AppCompatTextView dueDate, @NonNull LinearLayoutCompat fifthRow,
      @NonNull LinearLayoutCompat hiddenLayoutTop, @NonNull Group hiddenViews,
      @NonNull AppCompatTextView issueDate, @NonNull LinearLayoutCompat titleRow,
      @NonNull AppCompatTextView txtSayyadNumber) {
    this.rootView = rootView;
    this.accountID = accountID;
    this.bankName = bankName;
    this.branchCode = branchCode;
    this.branchName = branchName;
    this.btnCloseExpandViews = btnCloseExpandViews;
    this.btnOptions = btnOptions;
    this.chequeAmount = chequeAmount;
    this.chequeCard = chequeCard;
    this.chequeCount = chequeCount;
    this.chequeDescription = chequeDescription;
    this.chequeID = chequeID;
    this.dueDate = dueDate;
    this.fifthRow = fifthRow;
    this.hiddenLayoutTop = hiddenLayoutTop;
    this.hiddenViews = hiddenViews;
    this.issueDate = issueDate;
    this.titleRow = titleRow;
    this.txtSayyadNumber = txtSayyadNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChequeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChequeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching
    // always happens through the explicit addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.cheque_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws with the view already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ChequeListItemBinding bind(@NonNull View rootView) {
    // Holds the resource id of the lookup in progress. When a lookup returns null, the break
    // leaves it on that id for the error message below.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw. Returning from inside
    // it is the only success path.
    missingId: {
      id = R.id.accountID;
      // findChildViewById searches only the root's descendants, not the root itself, and returns
      // null when no descendant has this id. A view of another type under this id fails with
      // ClassCastException at the assignment rather than with the missing-view message.
      AppCompatTextView accountID = ViewBindings.findChildViewById(rootView, id);
      if (accountID == null) {
        break missingId;
      }

      id = R.id.bankName;
      AppCompatTextView bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.branchCode;
      AppCompatTextView branchCode = ViewBindings.findChildViewById(rootView, id);
      if (branchCode == null) {
        break missingId;
      }

      id = R.id.branchName;
      AppCompatTextView branchName = ViewBindings.findChildViewById(rootView, id);
      if (branchName == null) {
        break missingId;
      }

      id = R.id.btnCloseExpandViews;
      AppCompatImageView btnCloseExpandViews = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseExpandViews == null) {
        break missingId;
      }

      id = R.id.btnOptions;
      CardView btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.chequeAmount;
      AppCompatTextView chequeAmount = ViewBindings.findChildViewById(rootView, id);
      if (chequeAmount == null) {
        break missingId;
      }

      // The root is this card, so it is cast rather than searched for. No id is set for this step,
      // and a root that is not a CardView fails here with ClassCastException.
      CardView chequeCard = (CardView) rootView;

      id = R.id.chequeCount;
      AppCompatTextView chequeCount = ViewBindings.findChildViewById(rootView, id);
      if (chequeCount == null) {
        break missingId;
      }

      id = R.id.chequeDescription;
      AppCompatTextView chequeDescription = ViewBindings.findChildViewById(rootView, id);
      if (chequeDescription == null) {
        break missingId;
      }

      id = R.id.chequeID;
      AppCompatTextView chequeID = ViewBindings.findChildViewById(rootView, id);
      if (chequeID == null) {
        break missingId;
      }

      id = R.id.dueDate;
      AppCompatTextView dueDate = ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.fifthRow;
      LinearLayoutCompat fifthRow = ViewBindings.findChildViewById(rootView, id);
      if (fifthRow == null) {
        break missingId;
      }

      id = R.id.hiddenLayoutTop;
      LinearLayoutCompat hiddenLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (hiddenLayoutTop == null) {
        break missingId;
      }

      id = R.id.hiddenViews;
      Group hiddenViews = ViewBindings.findChildViewById(rootView, id);
      if (hiddenViews == null) {
        break missingId;
      }

      id = R.id.issueDate;
      AppCompatTextView issueDate = ViewBindings.findChildViewById(rootView, id);
      if (issueDate == null) {
        break missingId;
      }

      id = R.id.titleRow;
      LinearLayoutCompat titleRow = ViewBindings.findChildViewById(rootView, id);
      if (titleRow == null) {
        break missingId;
      }

      id = R.id.txtSayyadNumber;
      AppCompatTextView txtSayyadNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtSayyadNumber == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups found their views. rootView is cast again for the
      // private root field.
      return new ChequeListItemBinding((CardView) rootView, accountID, bankName, branchCode,
          branchName, btnCloseExpandViews, btnOptions, chequeAmount, chequeCard, chequeCount,
          chequeDescription, chequeID, dueDate, fifthRow, hiddenLayoutTop, hiddenViews, issueDate,
          titleRow, txtSayyadNumber);
    }
    // Reached only through a break. getResourceName gives the full name, e.g.
    // "ir.jalderia.distribution:id/dueDate", so the message shows which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even if later ones are absent too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
