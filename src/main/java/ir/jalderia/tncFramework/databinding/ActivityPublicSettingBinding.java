/*
 * Binds the public-settings layout, a LinearLayout root holding a HorizontalScrollView,
 * RadioButtons, a ScrollView and settings sections, to typed fields. inflate builds the tree from
 * R.layout.activity_public_setting and passes the root to bind, which looks up each child in a
 * fixed order. Three sections are bound in turn: the view found under frmPortableInvSetting,
 * frmPrinterSetting or frmPublicSetting goes to the matching binding class's bind, and that
 * binding, not the view, is stored. The first missing child stops bind with a NullPointerException
 * naming its id.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.tncFramework.R;

public final class ActivityPublicSettingBinding implements ViewBinding {
  /**
   * The root returned by getRoot; PublicMainLay refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout PublicMainLay;

  @NonNull
  public final LinearLayout frmMapSetting;

  /**
   * Holds a binding over the included section rather than a view, so that section's views are
   * reached through this object.
   */
  @NonNull
  public final FragmentPortableInvoiceBinding frmPortableInvSetting;

  @NonNull
  public final FragmentPrinterSettingsBinding frmPrinterSetting;

  @NonNull
  public final FragmentPublicSettingBinding frmPublicSetting;

  @NonNull
  public final ScrollView scrollPublic;

  @NonNull
  public final HorizontalScrollView tabHeader;

  @NonNull
  public final RadioButton tabMapSetting;

  @NonNull
  public final ImageView tabMapSettingDelimiter;

  @NonNull
  public final RadioButton tabPortableInvSetting;

  @NonNull
  public final RadioButton tabPrinterSetting;

  @NonNull
  public final RadioButton tabPublicSetting;

  /**
   * Private, so bind alone creates instances, and only after every view and nested binding is in
   * hand.
   */
  private ActivityPublicSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout PublicMainLay, @NonNull LinearLayout frmMapSetting,
      @NonNull FragmentPortableInvoiceBinding frmPortableInvSetting,
      @NonNull FragmentPrinterSettingsBinding frmPrinterSetting,
      @NonNull FragmentPublicSettingBinding frmPublicSetting, @NonNull ScrollView scrollPublic,
      @NonNull HorizontalScrollView tabHeader, @NonNull RadioButton tabMapSetting,
      @NonNull ImageView tabMapSettingDelimiter, @NonNull RadioButton tabPortableInvSetting,
      @NonNull RadioButton tabPrinterSetting, @NonNull RadioButton tabPublicSetting) {
    this.rootView = rootView;
    this.PublicMainLay = PublicMainLay;
    this.frmMapSetting = frmMapSetting;
    this.frmPortableInvSetting = frmPortableInvSetting;
    this.frmPrinterSetting = frmPrinterSetting;
    this.frmPublicSetting = frmPublicSetting;
    this.scrollPublic = scrollPublic;
    this.tabHeader = tabHeader;
    this.tabMapSetting = tabMapSetting;
    this.tabMapSettingDelimiter = tabMapSettingDelimiter;
    this.tabPortableInvSetting = tabPortableInvSetting;
    this.tabPrinterSetting = tabPrinterSetting;
    this.tabPublicSetting = tabPublicSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root unattached and without layout parameters from a
   * parent.
   */
  @NonNull
  public static ActivityPublicSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since it receives addView.
   */
  @NonNull
  public static ActivityPublicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout root that bind expects; attaching is
    // done separately just below.
    View root = inflater.inflate(R.layout.activity_public_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublicSettingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      // The root doubles as PublicMainLay and is cast before any lookup, so a root that is not a
      // LinearLayout throws ClassCastException before id is ever set.
      LinearLayout PublicMainLay = (LinearLayout) rootView;

      id = R.id.frmMapSetting;
      LinearLayout frmMapSetting = ViewBindings.findChildViewById(rootView, id);
      if (frmMapSetting == null) {
        break missingId;
      }

      id = R.id.frmPortableInvSetting;
      // Typed as a plain View because it is only handed to the nested bind; the null check comes
      // first so that bind never receives null.
      View frmPortableInvSetting = ViewBindings.findChildViewById(rootView, id);
      if (frmPortableInvSetting == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so anything it throws surfaces before
      // frmPrinterSetting and the rest are searched for.
      FragmentPortableInvoiceBinding binding_frmPortableInvSetting = FragmentPortableInvoiceBinding.bind(frmPortableInvSetting);

      id = R.id.frmPrinterSetting;
      View frmPrinterSetting = ViewBindings.findChildViewById(rootView, id);
      if (frmPrinterSetting == null) {
        break missingId;
      }
      FragmentPrinterSettingsBinding binding_frmPrinterSetting = FragmentPrinterSettingsBinding.bind(frmPrinterSetting);

      id = R.id.frmPublicSetting;
      View frmPublicSetting = ViewBindings.findChildViewById(rootView, id);
      if (frmPublicSetting == null) {
        break missingId;
      }
      FragmentPublicSettingBinding binding_frmPublicSetting = FragmentPublicSettingBinding.bind(frmPublicSetting);

      // From here on, each lookup again stores the id first, so a failure names the view that was
      // actually missing.
      id = R.id.scrollPublic;
      ScrollView scrollPublic = ViewBindings.findChildViewById(rootView, id);
      if (scrollPublic == null) {
        break missingId;
      }

      id = R.id.tabHeader;
      HorizontalScrollView tabHeader = ViewBindings.findChildViewById(rootView, id);
      if (tabHeader == null) {
        break missingId;
      }

      id = R.id.tabMapSetting;
      RadioButton tabMapSetting = ViewBindings.findChildViewById(rootView, id);
      if (tabMapSetting == null) {
        break missingId;
      }

      id = R.id.tabMapSettingDelimiter;
      ImageView tabMapSettingDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (tabMapSettingDelimiter == null) {
        break missingId;
      }

      id = R.id.tabPortableInvSetting;
      RadioButton tabPortableInvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tabPortableInvSetting == null) {
        break missingId;
      }

      id = R.id.tabPrinterSetting;
      RadioButton tabPrinterSetting = ViewBindings.findChildViewById(rootView, id);
      if (tabPrinterSetting == null) {
        break missingId;
      }

      id = R.id.tabPublicSetting;
      RadioButton tabPublicSetting = ViewBindings.findChildViewById(rootView, id);
      if (tabPublicSetting == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several parameters share a type,
      // such as the four RadioButtons, so a swap would still compile but put views in the wrong
      // fields.
      return new ActivityPublicSettingBinding((LinearLayout) rootView, PublicMainLay,
          frmMapSetting, binding_frmPortableInvSetting, binding_frmPrinterSetting,
          binding_frmPublicSetting, scrollPublic, tabHeader, tabMapSetting, tabMapSettingDelimiter,
          tabPortableInvSetting, tabPrinterSetting, tabPublicSetting);
    }
    // Reached only after a break; for example, if only tabPrinterSetting is absent, its resource
    // name ends the message and no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
