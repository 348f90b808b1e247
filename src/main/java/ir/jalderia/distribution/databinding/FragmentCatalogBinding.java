/*
 * Holds typed references to the views of the fragment_catalog layout, so fragment code can reach
 * each widget without doing its own lookups. inflate builds the view tree from that layout and
 * hands it to bind. bind looks up each required child by id, wraps the included favorite-group
 * view in its own ItemFavoriteGroupBinding, and passes everything to the private constructor. A
 * binding object exists only once every child has been found, so every public field is non-null
 * for its whole lifetime. The views stay owned by the inflated hierarchy; this class only keeps
 * references to them and exposes the outer FrameLayout through getRoot.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.jalderia.distribution.R;
import ir.jalderia.distribution.design.customviews.HFilter;
import ir.jalderia.distributionrestaurantlibrary.customviews.MSpinner;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

/**
 * All view fields are public and final and set once in the constructor, so callers read them
 * directly and can never see them reassigned or null.
 */
public final class FragmentCatalogBinding implements ViewBinding {
  /**
   * The outer FrameLayout that bind received. It is a different view from the public rootView
   * field, which is a child FrameLayout found by the id rootView.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final LinearLayoutCompat LinearShowFilterLayout;

  @NonNull
  public final AppCompatSpinner arrangementStrategySpinner;

  @NonNull
  public final FrameLayout blurLayoutCatalog;

  @NonNull
  public final AppCompatButton btnApplyFilter;

  @NonNull
  public final MaterialCardView btnBackToArticleList;

  @NonNull
  public final MaterialCardView btnClose;

  /**
   * Unlike the other fields, this is a nested binding for an included layout rather than a view,
   * so the views inside it are reached through that binding's own fields.
   */
  @NonNull
  public final ItemFavoriteGroupBinding btnFavoriteArticle;

  @NonNull
  public final CardView btnObserveInvoice;

  @NonNull
  public final AppCompatImageView btnShowFilterLayout;

  @NonNull
  public final HFilter filterContainingImageArticles;

  @NonNull
  public final HFilter filterExistingArticles;

  @NonNull
  public final LinearLayoutCompat filterLayout;

  @NonNull
  public final CardView frameInventoryNotification;

  @NonNull
  public final LinearLayoutCompat frameShowLatestSalePrice;

  @NonNull
  public final LinearLayoutCompat frameShowRepeatArticles;

  @NonNull
  public final ConstraintLayout linearCatalogDisplayGroup;

  @NonNull
  public final LinearLayoutCompat linearFooterReport;

  @NonNull
  public final FrameLayout loadArticle;

  @NonNull
  public final AppCompatTextView lookupArticle;

  @NonNull
  public final AppCompatSpinner orderBySpinner;

  @NonNull
  public final RecyclerView rcvArticleGroupList;

  @NonNull
  public final RecyclerView rcvArticleList;

  @NonNull
  public final RecyclerView rcvFavoriteArticle;

  @NonNull
  public final RecyclerView rcvRepeatArticle;

  /**
   * A child of root that carries the id rootView, not the top of the tree; getRoot returns root,
   * never this view.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ProgressBar searchProgress;

  /**
   * Typed as plain View, so it accepts whatever widget the layout puts under this id.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final MSpinner spinnerMainGroup;

  @NonNull
  public final AppCompatCheckBox switchShowImagesInCatalog;

  @NonNull
  public final AppCompatCheckBox switchSpecifyMinimumStock;

  @NonNull
  public final AppCompatButton txtBackToFacture;

  @NonNull
  public final AppCompatTextView txtCatalogColon;

  @NonNull
  public final TTextView txtLatestSalePrice;

  /**
   * Private, so a binding can only be obtained through bind or inflate, which guarantee each
   * argument was found. The constructor only stores references and does no checks of its own.
   */
  private FragmentCatalogBinding(@NonNull FrameLayout root,
      @NonNull LinearLayoutCompat LinearShowFilterLayout,
      @NonNull AppCompatSpinner arrangementStrategySpinner, @NonNull FrameLayout blurLayoutCatalog,
      @NonNull AppCompatButton btnApplyFilter, @NonNull MaterialCardView btnBackToArticleList,
      @NonNull MaterialCardView btnClose, @NonNull ItemFavoriteGroupBinding btnFavoriteArticle,
      @NonNull CardView btnObserveInvoice, @NonNull AppCompatImageView btnShowFilterLayout,
      @NonNull HFilter filterContainingImageArticles, @NonNull HFilter filterExistingArticles,
      @NonNull LinearLayoutCompat filterLayout, @NonNull CardView frameInventoryNotification,
      @NonNull LinearLayoutCompat frameShowLatestSalePrice,
      @NonNull LinearLayoutCompat frameShowRepeatArticles,
      @NonNull ConstraintLayout linearCatalogDisplayGroup,
      @NonNull LinearLayoutCompat linearFooterReport, @NonNull FrameLayout loadArticle,
      @NonNull AppCompatTextView lookupArticle, @NonNull AppCompatSpinner orderBySpinner,
      @NonNull RecyclerView rcvArticleGroupList, @NonNull RecyclerView rcvArticleList,
      @NonNull RecyclerView rcvFavoriteArticle, @NonNull RecyclerView rcvRepeatArticle,
      @NonNull FrameLayout rootView, @NonNull ProgressBar searchProgress, @NonNull View separator,
      @NonNull MSpinner spinnerMainGroup, @NonNull AppCompatCheckBox switchShowImagesInCatalog,
      @NonNull AppCompatCheckBox switchSpecifyMinimumStock,
      @NonNull AppCompatButton txtBackToFacture, @NonNull AppCompatTextView txtCatalogColon,
      @NonNull TTextView txtLatestSalePrice) {
    this.root = root;
    this.LinearShowFilterLayout = LinearShowFilterLayout;
    this.arrangementStrategySpinner = arrangementStrategySpinner;
    this.blurLayoutCatalog = blurLayoutCatalog;
    this.btnApplyFilter = btnApplyFilter;
    this.btnBackToArticleList = btnBackToArticleList;
    this.btnClose = btnClose;
    this.btnFavoriteArticle = btnFavoriteArticle;
    this.btnObserveInvoice = btnObserveInvoice;
    this.btnShowFilterLayout = btnShowFilterLayout;
    this.filterContainingImageArticles = filterContainingImageArticles;
    this.filterExistingArticles = filterExistingArticles;
    this.filterLayout = filterLayout;
    this.frameInventoryNotification = frameInventoryNotification;
    this.frameShowLatestSalePrice = frameShowLatestSalePrice;
    this.frameShowRepeatArticles = frameShowRepeatArticles;
    this.linearCatalogDisplayGroup = linearCatalogDisplayGroup;
    this.linearFooterReport = linearFooterReport;
    this.loadArticle = loadArticle;
    this.lookupArticle = lookupArticle;
    this.orderBySpinner = orderBySpinner;
    this.rcvArticleGroupList = rcvArticleGroupList;
    this.rcvArticleList = rcvArticleList;
    this.rcvFavoriteArticle = rcvFavoriteArticle;
    this.rcvRepeatArticle = rcvRepeatArticle;
    this.rootView = rootView;
    this.searchProgress = searchProgress;
    this.separator = separator;
    this.spinnerMainGroup = spinnerMainGroup;
    this.switchShowImagesInCatalog = switchShowImagesInCatalog;
    this.switchSpecifyMinimumStock = switchSpecifyMinimumStock;
    this.txtBackToFacture = txtBackToFacture;
    this.txtCatalogColon = txtCatalogColon;
    this.txtLatestSalePrice = txtLatestSalePrice;
  }

  /**
   * Returns the top of the tree passed to bind, not the inner rootView child. The return type
   * narrows ViewBinding's View to FrameLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the layout's root gets no layout parameters from a container and
   * is not attached anywhere.
   */
  @NonNull
  public static FragmentCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static FragmentCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so parent only supplies layout parameters here.
    // Attaching is done separately below so that bind receives the layout's own root rather than
    // the parent, which the inflater returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is the root of fragment_catalog and is a FrameLayout; otherwise the
   * cast at construction throws ClassCastException. Lookups run in field order, so when several
   * views are missing the error names the first one in that order. For example, if both btnClose
   * and searchProgress are absent, id holds R.id.btnClose when the block is left.
   */
  @NonNull
  public static FragmentCatalogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; id then holds the missing view's id.
    int id;
    missingId: {
      id = R.id.LinearShowFilterLayout;
      // findChildViewById searches below rootView for the id and returns null when nothing
      // matches; that null is what each break tests.
      LinearLayoutCompat LinearShowFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (LinearShowFilterLayout == null) {
        break missingId;
      }

      id = R.id.arrangementStrategySpinner;
      AppCompatSpinner arrangementStrategySpinner = ViewBindings.findChildViewById(rootView, id);
      if (arrangementStrategySpinner == null) {
        break missingId;
      }

      id = R.id.blurLayoutCatalog;
      FrameLayout blurLayoutCatalog = ViewBindings.findChildViewById(rootView, id);
      if (blurLayoutCatalog == null) {
        break missingId;
      }

      id = R.id.btnApplyFilter;
      AppCompatButton btnApplyFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyFilter == null) {
        break missingId;
      }

      id = R.id.btnBackToArticleList;
      MaterialCardView btnBackToArticleList = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToArticleList == null) {
        break missingId;
      }

      id = R.id.btnClose;
      MaterialCardView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The included view is first checked for presence like any other child.
      // ItemFavoriteGroupBinding.bind then builds a binding over the views inside it, and the
      // constructor receives that binding, not the raw view.
      id = R.id.btnFavoriteArticle;
      View btnFavoriteArticle = ViewBindings.findChildViewById(rootView, id);
      if (btnFavoriteArticle == null) {
        break missingId;
      }
      ItemFavoriteGroupBinding binding_btnFavoriteArticle = ItemFavoriteGroupBinding.bind(btnFavoriteArticle);

      id = R.id.btnObserveInvoice;
      CardView btnObserveInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnObserveInvoice == null) {
        break missingId;
      }

      id = R.id.btnShowFilterLayout;
      AppCompatImageView btnShowFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnShowFilterLayout == null) {
        break missingId;
      }

      id = R.id.filterContainingImageArticles;
      HFilter filterContainingImageArticles = ViewBindings.findChildViewById(rootView, id);
      if (filterContainingImageArticles == null) {
        break missingId;
      }

      id = R.id.filterExistingArticles;
      HFilter filterExistingArticles = ViewBindings.findChildViewById(rootView, id);
      if (filterExistingArticles == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      LinearLayoutCompat filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.frameInventoryNotification;
      CardView frameInventoryNotification = ViewBindings.findChildViewById(rootView, id);
      if (frameInventoryNotification == null) {
        break missingId;
      }

      id = R.id.frameShowLatestSalePrice;
      LinearLayoutCompat frameShowLatestSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (frameShowLatestSalePrice == null) {
        break missingId;
      }

      id = R.id.frameShowRepeatArticles;
      LinearLayoutCompat frameShowRepeatArticles = ViewBindings.findChildViewById(rootView, id);
      if (frameShowRepeatArticles == null) {
        break missingId;
      }

      id = R.id.linearCatalogDisplayGroup;
      ConstraintLayout linearCatalogDisplayGroup = ViewBindings.findChildViewById(rootView, id);
      if (linearCatalogDisplayGroup == null) {
        break missingId;
      }

      id = R.id.linearFooterReport;
      LinearLayoutCompat linearFooterReport = ViewBindings.findChildViewById(rootView, id);
      if (linearFooterReport == null) {
        break missingId;
      }

      id = R.id.loadArticle;
      FrameLayout loadArticle = ViewBindings.findChildViewById(rootView, id);
      if (loadArticle == null) {
        break missingId;
      }

      id = R.id.lookupArticle;
      AppCompatTextView lookupArticle = ViewBindings.findChildViewById(rootView, id);
      if (lookupArticle == null) {
        break missingId;
      }

      id = R.id.orderBySpinner;
      AppCompatSpinner orderBySpinner = ViewBindings.findChildViewById(rootView, id);
      if (orderBySpinner == null) {
        break missingId;
      }

      // The resource id is rcv_article_group_list while the field is rcvArticleGroupList. A rename
      // on either side must keep the two paired.
      id = R.id.rcv_article_group_list;
      RecyclerView rcvArticleGroupList = ViewBindings.findChildViewById(rootView, id);
      if (rcvArticleGroupList == null) {
        break missingId;
      }

      id = R.id.rcvArticleList;
      RecyclerView rcvArticleList = ViewBindings.findChildViewById(rootView, id);
      if (rcvArticleList == null) {
        break missingId;
      }

      id = R.id.rcvFavoriteArticle;
      RecyclerView rcvFavoriteArticle = ViewBindings.findChildViewById(rootView, id);
      if (rcvFavoriteArticle == null) {
        break missingId;
      }

      id = R.id.rcvRepeatArticle;
      RecyclerView rcvRepeatArticle = ViewBindings.findChildViewById(rootView, id);
      if (rcvRepeatArticle == null) {
        break missingId;
      }

      id = R.id.rootView;
      // Named rootView_ because the parameter already uses the name rootView. This child goes to
      // the constructor's rootView field, while the parameter itself becomes root.
      FrameLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.searchProgress;
      ProgressBar searchProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchProgress == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.spinnerMainGroup;
      MSpinner spinnerMainGroup = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMainGroup == null) {
        break missingId;
      }

      id = R.id.switchShowImagesInCatalog;
      AppCompatCheckBox switchShowImagesInCatalog = ViewBindings.findChildViewById(rootView, id);
      if (switchShowImagesInCatalog == null) {
        break missingId;
      }

      id = R.id.switchSpecifyMinimumStock;
      AppCompatCheckBox switchSpecifyMinimumStock = ViewBindings.findChildViewById(rootView, id);
      if (switchSpecifyMinimumStock == null) {
        break missingId;
      }

      id = R.id.txtBackToFacture;
      AppCompatButton txtBackToFacture = ViewBindings.findChildViewById(rootView, id);
      if (txtBackToFacture == null) {
        break missingId;
      }

      id = R.id.txtCatalogColon;
      AppCompatTextView txtCatalogColon = ViewBindings.findChildViewById(rootView, id);
      if (txtCatalogColon == null) {
        break missingId;
      }

      id = R.id.txtLatestSalePrice;
      TTextView txtLatestSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (txtLatestSalePrice == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument is non-null. The cast assumes the
      // layout's root is a FrameLayout.
      return new FragmentCatalogBinding((FrameLayout) rootView, LinearShowFilterLayout,
          arrangementStrategySpinner, blurLayoutCatalog, btnApplyFilter, btnBackToArticleList,
          btnClose, binding_btnFavoriteArticle, btnObserveInvoice, btnShowFilterLayout,
          filterContainingImageArticles, filterExistingArticles, filterLayout,
          frameInventoryNotification, frameShowLatestSalePrice, frameShowRepeatArticles,
          linearCatalogDisplayGroup, linearFooterReport, loadArticle, lookupArticle, orderBySpinner,
          rcvArticleGroupList, rcvArticleList, rcvFavoriteArticle, rcvRepeatArticle, rootView_,
          searchProgress, separator, spinnerMainGroup, switchShowImagesInCatalog,
          switchSpecifyMinimumStock, txtBackToFacture, txtCatalogColon, txtLatestSalePrice);
    }
    // Turns the numeric id left by the break into its resource name, so the message names the
    // view, for example a name ending in id/btnClose.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: a single missing view ends bind with this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
