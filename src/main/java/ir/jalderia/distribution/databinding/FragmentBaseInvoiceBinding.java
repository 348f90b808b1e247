/*
 * Inflates or wraps the fragment_base_invoice layout and exposes sixteen required children as
 * typed fields. One of these children, includedBottomSheet, is held as a nested BottomSheetBinding
 * rather than a view. Both inflate overloads pass the new root to bind. bind searches below the
 * root for each id in a fixed order, wraps the included sheet as soon as it is found, and builds
 * the instance through the private constructor only after every lookup succeeds. The first missing
 * id aborts with a NullPointerException naming that resource.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.jalderia.distribution.R;
import ir.jalderia.distribution.design.customviews.TSearchView;
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText;

public final class FragmentBaseInvoiceBinding implements ViewBinding {
  /**
   * Exposed through getRoot as the layout's ConstraintLayout top node; it is not among the
   * children looked up in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a FrameLayout, not a button class, so only FrameLayout and View methods are available
   * without a cast.
   */
  @NonNull
  public final FrameLayout btnCatalog;

  @NonNull
  public final MaterialCardView btnInvoiceSearchArticles;

  @NonNull
  public final AppCompatButton btnProceed;

  @NonNull
  public final TEditText edtInvoiceNumber;

  @NonNull
  public final TSearchView edtParty;

  @NonNull
  public final TEditText edtSourceId;

  /**
   * This field and imgBarcode are MaterialCardView containers rather than image views, whatever
   * their prefix suggests.
   */
  @NonNull
  public final MaterialCardView imgAddNewArticle;

  @NonNull
  public final MaterialCardView imgBarcode;

  @NonNull
  public final AppCompatImageView imgTopSheetDropDown;

  /**
   * This holds a binding over the included sheet's root, so its inner views are reached through it
   * rather than directly from this class.
   */
  @NonNull
  public final BottomSheetBinding includedBottomSheet;

  @NonNull
  public final LinearLayoutCompat layoutEmptyListMessage;

  @NonNull
  public final CardView layoutParty;

  @NonNull
  public final LinearLayoutCompat layoutTopSheet;

  @NonNull
  public final RecyclerView rcvEntityDtl;

  @NonNull
  public final AppCompatTextView txtFactureNumber;

  /**
   * Typed as an editable AppCompatEditText, not a plain text view.
   */
  @NonNull
  public final AppCompatEditText txtInvoiceDate;

  /**
   * Private, so an instance only comes from bind after all sixteen lookups have passed; that is
   * what makes the NonNull fields hold.
   */
  private FragmentBaseInvoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnCatalog, @NonNull MaterialCardView btnInvoiceSearchArticles,
      @NonNull AppCompatButton btnProceed, @NonNull TEditText edtInvoiceNumber,
      @NonNull TSearchView edtParty, @NonNull TEditText edtSourceId,
      @NonNull MaterialCardView imgAddNewArticle, @NonNull MaterialCardView imgBarcode,
      @NonNull AppCompatImageView imgTopSheetDropDown, @NonNull BottomSheetBinding includedBottomSheet,
      @NonNull LinearLayoutCompat layoutEmptyListMessage, @NonNull CardView layoutParty,
      @NonNull LinearLayoutCompat layoutTopSheet, @NonNull RecyclerView rcvEntityDtl,
      @NonNull AppCompatTextView txtFactureNumber, @NonNull AppCompatEditText txtInvoiceDate) {
    this.rootView = rootView;
    this.btnCatalog = btnCatalog;
    this.btnInvoiceSearchArticles = btnInvoiceSearchArticles;
    this.btnProceed = btnProceed;
    this.edtInvoiceNumber = edtInvoiceNumber;
    this.edtParty = edtParty;
    this.edtSourceId = edtSourceId;
    this.imgAddNewArticle = imgAddNewArticle;
    this.imgBarcode = imgBarcode;
    this.imgTopSheetDropDown = imgTopSheetDropDown;
    this.includedBottomSheet = includedBottomSheet;
    this.layoutEmptyListMessage = layoutEmptyListMessage;
    this.layoutParty = layoutParty;
    this.layoutTopSheet = layoutTopSheet;
    this.rcvEntityDtl = rcvEntityDtl;
    this.txtFactureNumber = txtFactureNumber;
    this.txtInvoiceDate = txtInvoiceDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so that root is the inflated
    // ConstraintLayout rather than the parent, and the view is then added by hand. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_base_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseInvoiceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run in field order. When several views are missing, only the earliest one in this
    // sequence is reported; for example, btnProceed is reported ahead of rcvEntityDtl.
    missingId: {
      id = R.id.btnCatalog;
      FrameLayout btnCatalog = ViewBindings.findChildViewById(rootView, id);
      if (btnCatalog == null) {
        break missingId;
      }

      id = R.id.btnInvoiceSearchArticles;
      MaterialCardView btnInvoiceSearchArticles = ViewBindings.findChildViewById(rootView, id);
      if (btnInvoiceSearchArticles == null) {
        break missingId;
      }

      id = R.id.btnProceed;
      AppCompatButton btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.edtInvoiceNumber;
      // The generic result is cast to the declared local type here. A view with this id of another
      // class throws ClassCastException instead of producing null.
      TEditText edtInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.edtParty;
      TSearchView edtParty = ViewBindings.findChildViewById(rootView, id);
      if (edtParty == null) {
        break missingId;
      }

      id = R.id.edtSourceId;
      TEditText edtSourceId = ViewBindings.findChildViewById(rootView, id);
      if (edtSourceId == null) {
        break missingId;
      }

      id = R.id.imgAddNewArticle;
      MaterialCardView imgAddNewArticle = ViewBindings.findChildViewById(rootView, id);
      if (imgAddNewArticle == null) {
        break missingId;
      }

      id = R.id.imgBarcode;
      MaterialCardView imgBarcode = ViewBindings.findChildViewById(rootView, id);
      if (imgBarcode == null) {
        break missingId;
      }

      id = R.id.imgTopSheetDropDown;
      AppCompatImageView imgTopSheetDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imgTopSheetDropDown == null) {
        break missingId;
      }

      id = R.id.includedBottomSheet;
      // The included layout is first found as a plain View, checked for null like the others, and
      // only then wrapped.
      View includedBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (includedBottomSheet == null) {
        break missingId;
      }
      // The wrapping runs before the remaining ids are searched, so any exception thrown by
      // BottomSheetBinding.bind surfaces before layoutEmptyListMessage and later views are
      // checked.
      BottomSheetBinding binding_includedBottomSheet = BottomSheetBinding.bind(includedBottomSheet);

      id = R.id.layoutEmptyListMessage;
      LinearLayoutCompat layoutEmptyListMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyListMessage == null) {
        break missingId;
      }

      id = R.id.layoutParty;
      CardView layoutParty = ViewBindings.findChildViewById(rootView, id);
      if (layoutParty == null) {
        break missingId;
      }

      id = R.id.layoutTopSheet;
      LinearLayoutCompat layoutTopSheet = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopSheet == null) {
        break missingId;
      }

      id = R.id.rcvEntityDtl;
      RecyclerView rcvEntityDtl = ViewBindings.findChildViewById(rootView, id);
      if (rcvEntityDtl == null) {
        break missingId;
      }

      id = R.id.txtFactureNumber;
      AppCompatTextView txtFactureNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtFactureNumber == null) {
        break missingId;
      }

      id = R.id.txtInvoiceDate;
      AppCompatEditText txtInvoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceDate == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentBaseInvoiceBinding((ConstraintLayout) rootView, btnCatalog,
          btnInvoiceSearchArticles, btnProceed, edtInvoiceNumber, edtParty, edtSourceId,
          imgAddNewArticle, imgBarcode, imgTopSheetDropDown, binding_includedBottomSheet,
          layoutEmptyListMessage, layoutParty, layoutTopSheet, rcvEntityDtl, txtFactureNumber,
          txtInvoiceDate);
    }
    // Only reached through a break, with id still holding the failed lookup. For example, if only
    // txtInvoiceDate is absent, every earlier lookup succeeds and the message ends in a name of
    // the form package:id/txtInvoiceDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
