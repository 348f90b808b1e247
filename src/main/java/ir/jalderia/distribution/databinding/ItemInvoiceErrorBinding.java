/*
 * Binds the item_invoice_error layout: a CardView root holding three Group views, two name text
 * views, and three title text views and three value text views. Inflation goes through bind, which
 * looks up the 11 child ids in field order. It throws with the first missing id's resource name,
 * or otherwise builds an instance in which every field is non-null.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class ItemInvoiceErrorBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Group is a ConstraintLayout helper whose visibility is applied to the views it references, so
   * setting it shows or hides several views at once. Which views it references is set in the
   * layout, not in this class.
   */
  @NonNull
  public final Group groupLay1;

  @NonNull
  public final Group groupLay2;

  @NonNull
  public final Group groupLay3;

  @NonNull
  public final TTextView txtArticleName;

  @NonNull
  public final TTextView txtAttrName;

  @NonNull
  public final TTextView txtTitle1;

  @NonNull
  public final TTextView txtTitle2;

  @NonNull
  public final TTextView txtTitle3;

  @NonNull
  public final TTextView txtValue1;

  @NonNull
  public final TTextView txtValue2;

  @NonNull
  public final TTextView txtValue3;

  /**
   * bind is the only caller, and its arguments must follow this parameter list. All eight
   * TTextView parameters share a type, as do the three Group parameters, so a swap would still
   * compile.
   */
  private ItemInvoiceErrorBinding(@NonNull CardView rootView, @NonNull Group groupLay1,
      @NonNull Group groupLay2, @NonNull Group groupLay3, @NonNull TTextView txtArticleName,
      @NonNull TTextView txtAttrName, @NonNull TTextView txtTitle1,
      @NonNull TTextView txtTitle2, @NonNull TTextView txtTitle3, @NonNull TTextView txtValue1,
      @NonNull TTextView txtValue2, @NonNull TTextView txtValue3) {
    this.rootView = rootView;
    this.groupLay1 = groupLay1;
    this.groupLay2 = groupLay2;
    this.groupLay3 = groupLay3;
    this.txtArticleName = txtArticleName;
    this.txtAttrName = txtAttrName;
    this.txtTitle1 = txtTitle1;
    this.txtTitle2 = txtTitle2;
    this.txtTitle3 = txtTitle3;
    this.txtValue1 = txtValue1;
    this.txtValue2 = txtValue2;
    this.txtValue3 = txtValue3;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvoiceErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater drops the root element's layout_ attributes, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvoiceErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Getting back the inflated root, rather than the parent, depends on attachToRoot being false.
    // addView below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_invoice_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvoiceErrorBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id set to that lookup's id. If groupLay2 and txtValue3 are
    // both absent, only groupLay2 is reported, because it is checked second and the search stops
    // there.
    missingId: {
      id = R.id.groupLay1;
      Group groupLay1 = ViewBindings.findChildViewById(rootView, id);
      if (groupLay1 == null) {
        break missingId;
      }

      id = R.id.groupLay2;
      Group groupLay2 = ViewBindings.findChildViewById(rootView, id);
      if (groupLay2 == null) {
        break missingId;
      }

      id = R.id.groupLay3;
      Group groupLay3 = ViewBindings.findChildViewById(rootView, id);
      if (groupLay3 == null) {
        break missingId;
      }

      id = R.id.txtArticleName;
      TTextView txtArticleName = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleName == null) {
        break missingId;
      }

      id = R.id.txtAttrName;
      TTextView txtAttrName = ViewBindings.findChildViewById(rootView, id);
      if (txtAttrName == null) {
        break missingId;
      }

      id = R.id.txtTitle1;
      TTextView txtTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle1 == null) {
        break missingId;
      }

      id = R.id.txtTitle2;
      TTextView txtTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle2 == null) {
        break missingId;
      }

      id = R.id.txtTitle3;
      TTextView txtTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle3 == null) {
        break missingId;
      }

      id = R.id.txtValue1;
      TTextView txtValue1 = ViewBindings.findChildViewById(rootView, id);
      if (txtValue1 == null) {
        break missingId;
      }

      id = R.id.txtValue2;
      TTextView txtValue2 = ViewBindings.findChildViewById(rootView, id);
      if (txtValue2 == null) {
        break missingId;
      }

      id = R.id.txtValue3;
      TTextView txtValue3 = ViewBindings.findChildViewById(rootView, id);
      if (txtValue3 == null) {
        break missingId;
      }

      // The CardView cast is the last check. A root of another class passes every lookup and then
      // throws ClassCastException.
      return new ItemInvoiceErrorBinding((CardView) rootView, groupLay1, groupLay2, groupLay3,
          txtArticleName, txtAttrName, txtTitle1, txtTitle2, txtTitle3, txtValue1, txtValue2,
          txtValue3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
