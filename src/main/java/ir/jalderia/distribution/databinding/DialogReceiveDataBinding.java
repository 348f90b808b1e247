/*
 * Binds the dialog_receive_data layout, a LinearLayoutCompat root with seventeen required
 * children. They are accept and cancel buttons, five fetch check boxes, the etPeriodic TEditText,
 * four LinearLayoutCompat containers, the layTime RadioGroup with rbHour and rbPeriodic, the
 * switchAutoReceiveData SwitchMaterial and the tvSelectTime label. inflate builds the root and
 * passes it to bind. bind resolves every child by id in field order and returns an instance only
 * when none is missing; otherwise it throws a NullPointerException carrying the first missing id's
 * resource name.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText;

public final class DialogReceiveDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnAcceptSettings;

  @NonNull
  public final AppCompatButton btnCancelSettings;

  @NonNull
  public final AppCompatCheckBox chkFetchArticleImages;

  @NonNull
  public final AppCompatCheckBox chkFetchArticles;

  @NonNull
  public final AppCompatCheckBox chkFetchParties;

  @NonNull
  public final AppCompatCheckBox chkFetchPartyImages;

  @NonNull
  public final AppCompatCheckBox chkFetchSettings;

  /**
   * The binding only holds this field and never reads or checks its text; any parsing of the
   * entered value belongs to the code that uses the binding.
   */
  @NonNull
  public final TEditText etPeriodic;

  @NonNull
  public final LinearLayoutCompat layAutoReceiveData;

  @NonNull
  public final LinearLayoutCompat layData;

  @NonNull
  public final LinearLayoutCompat layHour;

  @NonNull
  public final LinearLayoutCompat layPeriodic;

  /**
   * Despite its lay prefix this is a RadioGroup, not a LinearLayoutCompat like the other lay
   * fields, so code that reads the chosen option goes through it.
   */
  @NonNull
  public final RadioGroup layTime;

  /**
   * rbHour and rbPeriodic are found by searching from the root, so they are held directly and need
   * not be reached through layTime.
   */
  @NonNull
  public final RadioButton rbHour;

  @NonNull
  public final RadioButton rbPeriodic;

  /**
   * The only Material Components view in this binding; the layout's view with this id must be a
   * SwitchMaterial or the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final SwitchMaterial switchAutoReceiveData;

  @NonNull
  public final AppCompatTextView tvSelectTime;

  /**
   * Arguments arrive in the same order in which bind resolves them, and the constructor only
   * stores them.
   */
  private DialogReceiveDataBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnAcceptSettings, @NonNull AppCompatButton btnCancelSettings,
      @NonNull AppCompatCheckBox chkFetchArticleImages,
      @NonNull AppCompatCheckBox chkFetchArticles, @NonNull AppCompatCheckBox chkFetchParties,
      @NonNull AppCompatCheckBox chkFetchPartyImages, @NonNull AppCompatCheckBox chkFetchSettings,
      @NonNull TEditText etPeriodic, @NonNull LinearLayoutCompat layAutoReceiveData,
      @NonNull LinearLayoutCompat layData, @NonNull LinearLayoutCompat layHour,
      @NonNull LinearLayoutCompat layPeriodic, @NonNull RadioGroup layTime, @NonNull RadioButton rbHour,
      @NonNull RadioButton rbPeriodic, @NonNull SwitchMaterial switchAutoReceiveData,
      @NonNull AppCompatTextView tvSelectTime) {
    this.rootView = rootView;
    this.btnAcceptSettings = btnAcceptSettings;
    this.btnCancelSettings = btnCancelSettings;
    this.chkFetchArticleImages = chkFetchArticleImages;
    this.chkFetchArticles = chkFetchArticles;
    this.chkFetchParties = chkFetchParties;
    this.chkFetchPartyImages = chkFetchPartyImages;
    this.chkFetchSettings = chkFetchSettings;
    this.etPeriodic = etPeriodic;
    this.layAutoReceiveData = layAutoReceiveData;
    this.layData = layData;
    this.layHour = layHour;
    this.layPeriodic = layPeriodic;
    this.layTime = layTime;
    this.rbHour = rbHour;
    this.rbPeriodic = rbPeriodic;
    this.switchAutoReceiveData = switchAutoReceiveData;
    this.tvSelectTime = tvSelectTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceiveDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiveDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the layout's own root and not
    // parent, which bind needs for its cast.
    View root = inflater.inflate(R.layout.dialog_receive_data, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiveDataBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, and a null result breaks out of the block. For
    // example, if chkFetchParties is missing, id holds R.id.chkFetchParties at the break and the
    // remaining eleven lookups are skipped.
    missingId: {
      id = R.id.btnAcceptSettings;
      AppCompatButton btnAcceptSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptSettings == null) {
        break missingId;
      }

      id = R.id.btnCancelSettings;
      AppCompatButton btnCancelSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSettings == null) {
        break missingId;
      }

      id = R.id.chkFetchArticleImages;
      AppCompatCheckBox chkFetchArticleImages = ViewBindings.findChildViewById(rootView, id);
      if (chkFetchArticleImages == null) {
        break missingId;
      }

      id = R.id.chkFetchArticles;
      AppCompatCheckBox chkFetchArticles = ViewBindings.findChildViewById(rootView, id);
      if (chkFetchArticles == null) {
        break missingId;
      }

      id = R.id.chkFetchParties;
      AppCompatCheckBox chkFetchParties = ViewBindings.findChildViewById(rootView, id);
      if (chkFetchParties == null) {
        break missingId;
      }

      id = R.id.chkFetchPartyImages;
      AppCompatCheckBox chkFetchPartyImages = ViewBindings.findChildViewById(rootView, id);
      if (chkFetchPartyImages == null) {
        break missingId;
      }

      id = R.id.chkFetchSettings;
      AppCompatCheckBox chkFetchSettings = ViewBindings.findChildViewById(rootView, id);
      if (chkFetchSettings == null) {
        break missingId;
      }

      id = R.id.etPeriodic;
      TEditText etPeriodic = ViewBindings.findChildViewById(rootView, id);
      if (etPeriodic == null) {
        break missingId;
      }

      id = R.id.layAutoReceiveData;
      LinearLayoutCompat layAutoReceiveData = ViewBindings.findChildViewById(rootView, id);
      if (layAutoReceiveData == null) {
        break missingId;
      }

      id = R.id.layData;
      LinearLayoutCompat layData = ViewBindings.findChildViewById(rootView, id);
      if (layData == null) {
        break missingId;
      }

      id = R.id.layHour;
      LinearLayoutCompat layHour = ViewBindings.findChildViewById(rootView, id);
      if (layHour == null) {
        break missingId;
      }

      id = R.id.layPeriodic;
      LinearLayoutCompat layPeriodic = ViewBindings.findChildViewById(rootView, id);
      if (layPeriodic == null) {
        break missingId;
      }

      id = R.id.layTime;
      // The result is typed as RadioGroup; a view with this id of another class throws
      // ClassCastException rather than being reported as missing.
      RadioGroup layTime = ViewBindings.findChildViewById(rootView, id);
      if (layTime == null) {
        break missingId;
      }

      id = R.id.rbHour;
      RadioButton rbHour = ViewBindings.findChildViewById(rootView, id);
      if (rbHour == null) {
        break missingId;
      }

      id = R.id.rbPeriodic;
      RadioButton rbPeriodic = ViewBindings.findChildViewById(rootView, id);
      if (rbPeriodic == null) {
        break missingId;
      }

      id = R.id.switchAutoReceiveData;
      SwitchMaterial switchAutoReceiveData = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoReceiveData == null) {
        break missingId;
      }

      id = R.id.tvSelectTime;
      AppCompatTextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTime == null) {
        break missingId;
      }

      // Reached only when all seventeen children were found; the root itself must be a
      // LinearLayoutCompat for the cast to pass.
      return new DialogReceiveDataBinding((LinearLayoutCompat) rootView, btnAcceptSettings,
          btnCancelSettings, chkFetchArticleImages, chkFetchArticles, chkFetchParties,
          chkFetchPartyImages, chkFetchSettings, etPeriodic, layAutoReceiveData, layData, layHour,
          layPeriodic, layTime, rbHour, rbPeriodic, switchAutoReceiveData, tvSelectTime);
    }
    // Converts the failed id into its full resource name so the exception names the exact missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
