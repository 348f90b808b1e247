/*
 * Binds the finance screen layout, giving typed access to a finance type button, cost and income
 * heading views, a party search, a tab layout paired with a ViewPager2, and a success card. One
 * child, showSuccess, is an included layout and is exposed as its own PartSuccessfullyDoneBinding
 * rather than as a plain view. Both inflate overloads inflate without attaching, optionally add
 * the root to a parent, and delegate to bind. bind resolves ten ids in order and throws, naming
 * the first missing one.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ir.jalderia.distribution.R;
import ir.jalderia.distribution.design.customviews.TSearchView;
import ir.jalderia.distribution.design.invoicelogic.activity.NoMarginTabLayout;
import ir.jalderia.distributionrestaurantlibrary.customviews.MSpinner;

public final class ActivityFinanceLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton btnFinanceType;

  @NonNull
  public final LinearLayoutCompat headingContainer;

  @NonNull
  public final LinearLayoutCompat linearCostIncome;

  @NonNull
  public final TSearchView searchParties;

  /**
   * Nested binding for the included success layout, built inside bind from the view found under
   * R.id.showSuccess.
   */
  @NonNull
  public final PartSuccessfullyDoneBinding showSuccess;

  @NonNull
  public final MSpinner spCostIncomeTitles;

  @NonNull
  public final CardView successPage;

  @NonNull
  public final NoMarginTabLayout tabLayout;

  @NonNull
  public final AppCompatAutoCompleteTextView txtCostIncomeHeading;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind.
   */
  private ActivityFinanceLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton btnFinanceType,
      @NonNull LinearLayoutCompat headingContainer,
      @NonNull LinearLayoutCompat linearCostIncome, @NonNull TSearchView searchParties,
      @NonNull PartSuccessfullyDoneBinding showSuccess, @NonNull MSpinner spCostIncomeTitles,
      @NonNull CardView successPage, @NonNull NoMarginTabLayout tabLayout,
      @NonNull AppCompatAutoCompleteTextView txtCostIncomeHeading, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnFinanceType = btnFinanceType;
    this.headingContainer = headingContainer;
    this.linearCostIncome = linearCostIncome;
    this.searchParties = searchParties;
    this.showSuccess = showSuccess;
    this.spCostIncomeTitles = spCostIncomeTitles;
    this.successPage = successPage;
    this.tabLayout = tabLayout;
    this.txtCostIncomeHeading = txtCostIncomeHeading;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFinanceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFinanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only contributes layout parameters. attachToParent
    // decides whether addView runs, and when true it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_finance_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFinanceLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup, id is set to the view being sought, so a break from this block leaves id
    // pointing at the first missing view. For example, if searchParties is absent, then
    // btnFinanceType, headingContainer and linearCostIncome were found, and the message names
    // searchParties.
    missingId: {
      id = R.id.btnFinanceType;
      AppCompatImageButton btnFinanceType = ViewBindings.findChildViewById(rootView, id);
      if (btnFinanceType == null) {
        break missingId;
      }

      id = R.id.headingContainer;
      LinearLayoutCompat headingContainer = ViewBindings.findChildViewById(rootView, id);
      if (headingContainer == null) {
        break missingId;
      }

      id = R.id.linearCostIncome;
      LinearLayoutCompat linearCostIncome = ViewBindings.findChildViewById(rootView, id);
      if (linearCostIncome == null) {
        break missingId;
      }

      id = R.id.searchParties;
      TSearchView searchParties = ViewBindings.findChildViewById(rootView, id);
      if (searchParties == null) {
        break missingId;
      }

      id = R.id.showSuccess;
      // Looked up as a plain View because only its presence is checked here; its contents are
      // bound on the next line.
      View showSuccess = ViewBindings.findChildViewById(rootView, id);
      if (showSuccess == null) {
        break missingId;
      }
      // Hands the included tree to PartSuccessfullyDoneBinding.bind. Its result, not the raw view,
      // is what the constructor stores in showSuccess.
      PartSuccessfullyDoneBinding binding_showSuccess = PartSuccessfullyDoneBinding.bind(showSuccess);

      id = R.id.spCostIncomeTitles;
      MSpinner spCostIncomeTitles = ViewBindings.findChildViewById(rootView, id);
      if (spCostIncomeTitles == null) {
        break missingId;
      }

      id = R.id.successPage;
      CardView successPage = ViewBindings.findChildViewById(rootView, id);
      if (successPage == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      NoMarginTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.txtCostIncomeHeading;
      AppCompatAutoCompleteTextView txtCostIncomeHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtCostIncomeHeading == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All ten lookups succeeded at this point. The root must be a FrameLayout for the cast, and
      // binding_showSuccess fills the showSuccess slot.
      return new ActivityFinanceLayoutBinding((FrameLayout) rootView, btnFinanceType,
          headingContainer, linearCostIncome, searchParties, binding_showSuccess, spCostIncomeTitles,
          successPage, tabLayout, txtCostIncomeHeading, viewPager);
    }
    // Converts the failed id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
