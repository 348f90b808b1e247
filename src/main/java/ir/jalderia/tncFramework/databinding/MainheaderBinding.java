/*
 * Inflates or wraps the main header layout and keeps typed references to fourteen views: icons,
 * their containers, labels and a date layout. inflate hands the new tree to bind. bind finds each
 * child by id in a fixed order, treats the root itself as layHMain, and builds the holder only
 * when all lookups succeed. A missing child stops binding with an error naming its resource id.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.basegui.MainHeaderAppDateLayout;
import ir.jalderia.tncFramework.component.HImageView;
import ir.jalderia.tncFramework.component.HTextView;

/**
 * The fields are final and set once, so the holder stays tied to the tree passed to bind.
 */
public final class MainheaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HImageView ImgRefresh;

  @NonNull
  public final HImageView imgContact;

  @NonNull
  public final HImageView imgInfo;

  /**
   * Typed as a plain ImageView, unlike its HImageView neighbours. The lookup's generic result is
   * cast to whatever type the local variable declares, so a view of another class under this id
   * fails with ClassCastException.
   */
  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final HImageView imgSetting;

  @NonNull
  public final RelativeLayout layContact;

  /**
   * The same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout layHMain;

  @NonNull
  public final RelativeLayout layInfo;

  @NonNull
  public final LinearLayout layOperatin;

  @NonNull
  public final RelativeLayout layRefresh;

  @NonNull
  public final RelativeLayout laySetting;

  /**
   * Its id constant is main_header_linear; the field name is a camel-case form of it, so renaming
   * the id in the layout means changing the constant in bind too.
   */
  @NonNull
  public final MainHeaderAppDateLayout mainHeaderLinear;

  @NonNull
  public final HTextView tvAppName;

  @NonNull
  public final HTextView tvDate;

  private MainheaderBinding(@NonNull LinearLayout rootView, @NonNull HImageView ImgRefresh,
      @NonNull HImageView imgContact, @NonNull HImageView imgInfo, @NonNull ImageView imgLogo,
      @NonNull HImageView imgSetting, @NonNull RelativeLayout layContact,
      @NonNull LinearLayout layHMain, @NonNull RelativeLayout layInfo,
      @NonNull LinearLayout layOperatin, @NonNull RelativeLayout layRefresh,
      @NonNull RelativeLayout laySetting, @NonNull MainHeaderAppDateLayout mainHeaderLinear,
      @NonNull HTextView tvAppName, @NonNull HTextView tvDate) {
    this.rootView = rootView;
    this.ImgRefresh = ImgRefresh;
    this.imgContact = imgContact;
    this.imgInfo = imgInfo;
    this.imgLogo = imgLogo;
    this.imgSetting = imgSetting;
    this.layContact = layContact;
    this.layHMain = layHMain;
    this.layInfo = layInfo;
    this.layOperatin = layOperatin;
    this.layRefresh = layRefresh;
    this.laySetting = laySetting;
    this.mainHeaderLinear = mainHeaderLinear;
    this.tvAppName = tvAppName;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainheaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment; the caller adds getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainheaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so bind always receives the header's own root.
    View root = inflater.inflate(R.layout.mainheader, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainheaderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // If several children are missing, only the first in this order is reported. For example, with
    // imgInfo and tvDate both absent, id still holds R.id.imgInfo at the break.
    missingId: {
      id = R.id.ImgRefresh;
      HImageView ImgRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ImgRefresh == null) {
        break missingId;
      }

      id = R.id.imgContact;
      HImageView imgContact = ViewBindings.findChildViewById(rootView, id);
      if (imgContact == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      HImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgSetting;
      HImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.layContact;
      RelativeLayout layContact = ViewBindings.findChildViewById(rootView, id);
      if (layContact == null) {
        break missingId;
      }

      // Taken by casting the root, not by a lookup, so id is not updated here. A later failure
      // still reports a child's id, and the root can never appear in the message.
      LinearLayout layHMain = (LinearLayout) rootView;

      id = R.id.layInfo;
      RelativeLayout layInfo = ViewBindings.findChildViewById(rootView, id);
      if (layInfo == null) {
        break missingId;
      }

      id = R.id.layOperatin;
      LinearLayout layOperatin = ViewBindings.findChildViewById(rootView, id);
      if (layOperatin == null) {
        break missingId;
      }

      id = R.id.layRefresh;
      RelativeLayout layRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layRefresh == null) {
        break missingId;
      }

      id = R.id.laySetting;
      RelativeLayout laySetting = ViewBindings.findChildViewById(rootView, id);
      if (laySetting == null) {
        break missingId;
      }

      id = R.id.main_header_linear;
      MainHeaderAppDateLayout mainHeaderLinear = ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderLinear == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      HTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvDate;
      HTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Several parameters share a type (five image views, four RelativeLayouts), so arguments
      // placed in the wrong order would still compile but wire the wrong views. The order must
      // match the constructor's parameter list.
      return new MainheaderBinding((LinearLayout) rootView, ImgRefresh, imgContact, imgInfo, imgLogo,
          imgSetting, layContact, layHMain, layInfo, layOperatin, layRefresh, laySetting,
          mainHeaderLinear, tvAppName, tvDate);
    }
    // Only a break reaches this line, so id is the child that was not found; getResourceName gives
    // its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
