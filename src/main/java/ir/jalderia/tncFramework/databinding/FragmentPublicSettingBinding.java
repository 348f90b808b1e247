/*
 * Gives typed access to the views of the fragment_public_setting layout, whose root must be a
 * LinearLayout. The inflate overloads build the view tree from that layout resource and pass its
 * root to bind. bind looks up every required child by id in a fixed order and either hands all of
 * them to the private constructor or throws, naming the first id it could not find. Every field is
 * final and set once, so a binding reflects only the tree it was bound to, and nothing is shared
 * between instances. Callers show the tree through getRoot and reach single controls through the
 * public fields.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.component.HButton;
import ir.jalderia.tncFramework.component.HCheckedBox;
import ir.jalderia.tncFramework.component.HEditText;
import ir.jalderia.tncFramework.component.HRadioButton;
import ir.jalderia.tncFramework.component.HRadioGroup;
import ir.jalderia.tncFramework.component.HSelectFileDialog;
import ir.jalderia.tncFramework.component.HSpinner;
import ir.jalderia.tncFramework.component.HTextView;

/**
 * Holds the root plus 39 public view fields, none of them nullable, because bind refuses to build
 * an instance when any lookup fails.
 */
public final class FragmentPublicSettingBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot; it is the same object that was passed to
   * bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HButton btnBackup;

  @NonNull
  public final HButton btnQuickGuideList;

  @NonNull
  public final HButton btnRestore;

  @NonNull
  public final HCheckedBox cbCompanyLogoName;

  @NonNull
  public final HCheckedBox cbConfirmExit;

  @NonNull
  public final HCheckedBox cbInsertAfterSave;

  @NonNull
  public final HCheckedBox cbUserLogin;

  @NonNull
  public final HCheckedBox cbactiveReshaper;

  @NonNull
  public final HEditText edNewPass;

  @NonNull
  public final HEditText edOldPass;

  @NonNull
  public final HSelectFileDialog edSelectFileDialog;

  @NonNull
  public final HEditText etCompanyName;

  @NonNull
  public final ImageButton ibCompanyLogo;

  @NonNull
  public final HTextView lbNewPass;

  @NonNull
  public final HTextView lbOldPass;

  @NonNull
  public final HTextView lbSecuritySetting;

  @NonNull
  public final HTextView lbSelectFilePath;

  @NonNull
  public final HTextView lbShowArticleType;

  @NonNull
  public final HTextView lbThemeTitle;

  @NonNull
  public final HTextView lbTransferType;

  /**
   * The four HRadioButton fields are bound by their own ids, apart from the two HRadioGroup fields
   * below, so each option can be reached directly without searching inside a group.
   */
  @NonNull
  public final HRadioButton rgItemArticleList;

  @NonNull
  public final HRadioButton rgItemArticlePic;

  @NonNull
  public final HRadioButton rgItemSendFav;

  @NonNull
  public final HRadioButton rgItemSendPost;

  @NonNull
  public final HRadioGroup rgShowArticleType;

  @NonNull
  public final HRadioGroup rgTransferType;

  @NonNull
  public final LinearLayout settingCompanyLogoName;

  /**
   * The ten settingPublicLay fields are all LinearLayout and are looked up in order from 0 to 9;
   * because they share one type, they are easy to mix up when the constructor argument list is
   * edited.
   */
  @NonNull
  public final LinearLayout settingPublicLay0;

  @NonNull
  public final LinearLayout settingPublicLay1;

  @NonNull
  public final LinearLayout settingPublicLay2;

  @NonNull
  public final LinearLayout settingPublicLay3;

  @NonNull
  public final LinearLayout settingPublicLay4;

  @NonNull
  public final LinearLayout settingPublicLay5;

  @NonNull
  public final LinearLayout settingPublicLay6;

  @NonNull
  public final LinearLayout settingPublicLay7;

  @NonNull
  public final LinearLayout settingPublicLay8;

  @NonNull
  public final LinearLayout settingPublicLay9;

  @NonNull
  public final HSpinner spThemeSelector;

  @NonNull
  public final HTextView tvBackupRestore;

  /**
   * Private, so bind is the only way to build an instance, and every argument is a view bind has
   * already found. Many parameters share a type, such as ten numbered LinearLayout ones and eight
   * HTextView ones. A swapped pair here or in the call from bind still compiles but wires a field
   * to the wrong view, so both lists must stay in the same order.
   */
  private FragmentPublicSettingBinding(@NonNull LinearLayout rootView, @NonNull HButton btnBackup,
      @NonNull HButton btnQuickGuideList, @NonNull HButton btnRestore,
      @NonNull HCheckedBox cbCompanyLogoName, @NonNull HCheckedBox cbConfirmExit,
      @NonNull HCheckedBox cbInsertAfterSave, @NonNull HCheckedBox cbUserLogin,
      @NonNull HCheckedBox cbactiveReshaper, @NonNull HEditText edNewPass,
      @NonNull HEditText edOldPass, @NonNull HSelectFileDialog edSelectFileDialog,
      @NonNull HEditText etCompanyName, @NonNull ImageButton ibCompanyLogo,
      @NonNull HTextView lbNewPass, @NonNull HTextView lbOldPass,
      @NonNull HTextView lbSecuritySetting, @NonNull HTextView lbSelectFilePath,
      @NonNull HTextView lbShowArticleType, @NonNull HTextView lbThemeTitle,
      @NonNull HTextView lbTransferType, @NonNull HRadioButton rgItemArticleList,
      @NonNull HRadioButton rgItemArticlePic, @NonNull HRadioButton rgItemSendFav,
      @NonNull HRadioButton rgItemSendPost, @NonNull HRadioGroup rgShowArticleType,
      @NonNull HRadioGroup rgTransferType, @NonNull LinearLayout settingCompanyLogoName,
      @NonNull LinearLayout settingPublicLay0, @NonNull LinearLayout settingPublicLay1,
      @NonNull LinearLayout settingPublicLay2, @NonNull LinearLayout settingPublicLay3,
      @NonNull LinearLayout settingPublicLay4, @NonNull LinearLayout settingPublicLay5,
      @NonNull LinearLayout settingPublicLay6, @NonNull LinearLayout settingPublicLay7,
      @NonNull LinearLayout settingPublicLay8, @NonNull LinearLayout settingPublicLay9,
      @NonNull HSpinner spThemeSelector, @NonNull HTextView tvBackupRestore) {
    // Plain copies with no checks; the @NonNull promises rest entirely on bind having rejected
    // every null lookup.
    this.rootView = rootView;
    this.btnBackup = btnBackup;
    this.btnQuickGuideList = btnQuickGuideList;
    this.btnRestore = btnRestore;
    this.cbCompanyLogoName = cbCompanyLogoName;
    this.cbConfirmExit = cbConfirmExit;
    this.cbInsertAfterSave = cbInsertAfterSave;
    this.cbUserLogin = cbUserLogin;
    this.cbactiveReshaper = cbactiveReshaper;
    this.edNewPass = edNewPass;
    this.edOldPass = edOldPass;
    this.edSelectFileDialog = edSelectFileDialog;
    this.etCompanyName = etCompanyName;
    this.ibCompanyLogo = ibCompanyLogo;
    this.lbNewPass = lbNewPass;
    this.lbOldPass = lbOldPass;
    this.lbSecuritySetting = lbSecuritySetting;
    this.lbSelectFilePath = lbSelectFilePath;
    this.lbShowArticleType = lbShowArticleType;
    this.lbThemeTitle = lbThemeTitle;
    this.lbTransferType = lbTransferType;
    this.rgItemArticleList = rgItemArticleList;
    this.rgItemArticlePic = rgItemArticlePic;
    this.rgItemSendFav = rgItemSendFav;
    this.rgItemSendPost = rgItemSendPost;
    this.rgShowArticleType = rgShowArticleType;
    this.rgTransferType = rgTransferType;
    this.settingCompanyLogoName = settingCompanyLogoName;
    this.settingPublicLay0 = settingPublicLay0;
    this.settingPublicLay1 = settingPublicLay1;
    this.settingPublicLay2 = settingPublicLay2;
    this.settingPublicLay3 = settingPublicLay3;
    this.settingPublicLay4 = settingPublicLay4;
    this.settingPublicLay5 = settingPublicLay5;
    this.settingPublicLay6 = settingPublicLay6;
    this.settingPublicLay7 = settingPublicLay7;
    this.settingPublicLay8 = settingPublicLay8;
    this.settingPublicLay9 = settingPublicLay9;
    this.spThemeSelector = spThemeSelector;
    this.tvBackupRestore = tvBackupRestore;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use the root's layout
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the returned root is detached. The layout
   * parameters written on the layout's root element are not resolved against any container, and
   * the caller must add the root somewhere to show it.
   */
  @NonNull
  public static FragmentPublicSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is the target of addView.
   */
  @NonNull
  public static FragmentPublicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching, so inflate returns the layout's
    // own root rather than the parent. A given parent still supplies matching layout parameters,
    // and attaching is done by hand afterwards, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_public_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree that is already inflated, such as a fragment's view. rootView must be a
   * LinearLayout; otherwise the cast at construction throws ClassCastException, but only after
   * every lookup has succeeded.
   */
  @NonNull
  public static FragmentPublicSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in this fixed order and stop at the first failure, so only that one id is
    // reported. For example, if both btnRestore and spThemeSelector are absent, the message names
    // btnRestore and spThemeSelector is never searched for.
    missingId: {
      id = R.id.btnBackup;
      // findChildViewById is generic and its result is cast to the variable's type. A view under
      // this id that has some other class therefore throws ClassCastException here instead of
      // taking the missing-id path; the same holds for every lookup below.
      HButton btnBackup = ViewBindings.findChildViewById(rootView, id);
      if (btnBackup == null) {
        break missingId;
      }

      id = R.id.btnQuickGuideList;
      HButton btnQuickGuideList = ViewBindings.findChildViewById(rootView, id);
      if (btnQuickGuideList == null) {
        break missingId;
      }

      id = R.id.btnRestore;
      HButton btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.cbCompanyLogoName;
      HCheckedBox cbCompanyLogoName = ViewBindings.findChildViewById(rootView, id);
      if (cbCompanyLogoName == null) {
        break missingId;
      }

      id = R.id.cbConfirmExit;
      HCheckedBox cbConfirmExit = ViewBindings.findChildViewById(rootView, id);
      if (cbConfirmExit == null) {
        break missingId;
      }

      id = R.id.cbInsertAfterSave;
      HCheckedBox cbInsertAfterSave = ViewBindings.findChildViewById(rootView, id);
      if (cbInsertAfterSave == null) {
        break missingId;
      }

      id = R.id.cbUserLogin;
      HCheckedBox cbUserLogin = ViewBindings.findChildViewById(rootView, id);
      if (cbUserLogin == null) {
        break missingId;
      }

      id = R.id.cbactiveReshaper;
      HCheckedBox cbactiveReshaper = ViewBindings.findChildViewById(rootView, id);
      if (cbactiveReshaper == null) {
        break missingId;
      }

      id = R.id.edNewPass;
      HEditText edNewPass = ViewBindings.findChildViewById(rootView, id);
      if (edNewPass == null) {
        break missingId;
      }

      id = R.id.edOldPass;
      HEditText edOldPass = ViewBindings.findChildViewById(rootView, id);
      if (edOldPass == null) {
        break missingId;
      }

      id = R.id.edSelectFileDialog;
      HSelectFileDialog edSelectFileDialog = ViewBindings.findChildViewById(rootView, id);
      if (edSelectFileDialog == null) {
        break missingId;
      }

      id = R.id.etCompanyName;
      HEditText etCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.ibCompanyLogo;
      // Unlike the other controls, this is a platform ImageButton rather than a class from the
      // component package, and the lookup casts to that type.
      ImageButton ibCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ibCompanyLogo == null) {
        break missingId;
      }

      id = R.id.lbNewPass;
      HTextView lbNewPass = ViewBindings.findChildViewById(rootView, id);
      if (lbNewPass == null) {
        break missingId;
      }

      id = R.id.lbOldPass;
      HTextView lbOldPass = ViewBindings.findChildViewById(rootView, id);
      if (lbOldPass == null) {
        break missingId;
      }

      id = R.id.lbSecuritySetting;
      HTextView lbSecuritySetting = ViewBindings.findChildViewById(rootView, id);
      if (lbSecuritySetting == null) {
        break missingId;
      }

      id = R.id.lbSelectFilePath;
      HTextView lbSelectFilePath = ViewBindings.findChildViewById(rootView, id);
      if (lbSelectFilePath == null) {
        break missingId;
      }

      id = R.id.lbShowArticleType;
      HTextView lbShowArticleType = ViewBindings.findChildViewById(rootView, id);
      if (lbShowArticleType == null) {
        break missingId;
      }

      id = R.id.lbThemeTitle;
      HTextView lbThemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (lbThemeTitle == null) {
        break missingId;
      }

      id = R.id.lbTransferType;
      HTextView lbTransferType = ViewBindings.findChildViewById(rootView, id);
      if (lbTransferType == null) {
        break missingId;
      }

      id = R.id.rgItemArticleList;
      HRadioButton rgItemArticleList = ViewBindings.findChildViewById(rootView, id);
      if (rgItemArticleList == null) {
        break missingId;
      }

      id = R.id.rgItemArticlePic;
      HRadioButton rgItemArticlePic = ViewBindings.findChildViewById(rootView, id);
      if (rgItemArticlePic == null) {
        break missingId;
      }

      id = R.id.rgItemSendFav;
      HRadioButton rgItemSendFav = ViewBindings.findChildViewById(rootView, id);
      if (rgItemSendFav == null) {
        break missingId;
      }

      id = R.id.rgItemSendPost;
      HRadioButton rgItemSendPost = ViewBindings.findChildViewById(rootView, id);
      if (rgItemSendPost == null) {
        break missingId;
      }

      id = R.id.rgShowArticleType;
      HRadioGroup rgShowArticleType = ViewBindings.findChildViewById(rootView, id);
      if (rgShowArticleType == null) {
        break missingId;
      }

      id = R.id.rgTransferType;
      HRadioGroup rgTransferType = ViewBindings.findChildViewById(rootView, id);
      if (rgTransferType == null) {
        break missingId;
      }

      id = R.id.settingCompanyLogoName;
      LinearLayout settingCompanyLogoName = ViewBindings.findChildViewById(rootView, id);
      if (settingCompanyLogoName == null) {
        break missingId;
      }

      id = R.id.settingPublicLay0;
      LinearLayout settingPublicLay0 = ViewBindings.findChildViewById(rootView, id);
      if (settingPublicLay0 == null) {
        break missingId;
      }

      id = R.id.settingPublicLay1;
      LinearLayout settingPublicLay1 = ViewBindings.findChildViewById(rootView, id);
      if (settingPublicLay1 == null) {
        break missingId;
      }

      id = R.id.settingPublicLay2;
      LinearLayout settingPublicLay2 = ViewBindings.findChildViewById(rootView, id);
      if (settingPublicLay2 == null) {
        break missingId;
      }

      id = R.id.settingPublicLay3;
      LinearLayout settingPublicLay3 = ViewBindings.findChildViewById(rootView, id);
      if (settingPublicLay3 == null) {
        break missingId;
      }

      id = R.id.settingPublicLay4;
      LinearLayout settingPublicLay4 = ViewBindings.findChildViewById(rootView, id);
      if (settingPublicLay4 == null) {
        break missingId;
      }

      id = R.id.settingPublicLay5;
      LinearLayout settingPublicLay5 = ViewBindings.findChildViewById(rootView, id);
      if (settingPublicLay5 == null) {
        break missingId;
      }

      id = R.id.settingPublicLay6;
      LinearLayout settingPublicLay6 = ViewBindings.findChildViewById(rootView, id);
      if (settingPublicLay6 == null) {
        break missingId;
      }

      id = R.id.settingPublicLay7;
      LinearLayout settingPublicLay7 = ViewBindings.findChildViewById(rootView, id);
      if (settingPublicLay7 == null) {
        break missingId;
      }

      id = R.id.settingPublicLay8;
      LinearLayout settingPublicLay8 = ViewBindings.findChildViewById(rootView, id);
      if (settingPublicLay8 == null) {
        break missingId;
      }

      id = R.id.settingPublicLay9;
      LinearLayout settingPublicLay9 = ViewBindings.findChildViewById(rootView, id);
      if (settingPublicLay9 == null) {
        break missingId;
      }

      id = R.id.spThemeSelector;
      HSpinner spThemeSelector = ViewBindings.findChildViewById(rootView, id);
      if (spThemeSelector == null) {
        break missingId;
      }

      id = R.id.tvBackupRestore;
      HTextView tvBackupRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvBackupRestore == null) {
        break missingId;
      }

      // Reached only when all 39 lookups succeed; the return leaves the method, so the throw below
      // runs only after a break.
      return new FragmentPublicSettingBinding((LinearLayout) rootView, btnBackup,
          btnQuickGuideList, btnRestore, cbCompanyLogoName, cbConfirmExit, cbInsertAfterSave,
          cbUserLogin, cbactiveReshaper, edNewPass, edOldPass, edSelectFileDialog, etCompanyName,
          ibCompanyLogo, lbNewPass, lbOldPass, lbSecuritySetting, lbSelectFilePath,
          lbShowArticleType, lbThemeTitle, lbTransferType, rgItemArticleList, rgItemArticlePic,
          rgItemSendFav, rgItemSendPost, rgShowArticleType, rgTransferType, settingCompanyLogoName,
          settingPublicLay0, settingPublicLay1, settingPublicLay2, settingPublicLay3,
          settingPublicLay4, settingPublicLay5, settingPublicLay6, settingPublicLay7,
          settingPublicLay8, settingPublicLay9, spThemeSelector, tvBackupRestore);
    }
    // id still holds the value set just before the failed lookup. getResourceName gives the full
    // name in package:type/entry form, so a missing btnBackup is reported as the app package
    // followed by :id/btnBackup.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to catch it, and any mismatch
    // between this class and the layout file surfaces as soon as bind runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
