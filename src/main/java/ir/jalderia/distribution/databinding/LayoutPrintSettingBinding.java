/*
 * Binds the layout_print_setting resource, rooted in a CardView, to typed fields. These are three
 * TEditText entries, three MaterialSpinner pickers, two switches, an expansion header and layout,
 * and several containers and labels. inflate creates the tree and passes the root to bind. bind
 * looks up nineteen child views in field-name order and stops at the first one missing, reporting
 * it by resource name. Only after all nineteen are found does bind cast the root and build the
 * binding.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.florent37.expansionpanel.ExpansionHeader;
import com.github.florent37.expansionpanel.ExpansionLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText;

public final class LayoutPrintSettingBinding implements ViewBinding {
  /**
   * No public field refers to the root, so callers reach this CardView only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Looked up by the id btn_print_setting, whose spelling differs from this field name, so
   * searching the layout for the field name will not find it.
   */
  @NonNull
  public final AppCompatTextView btnPrintSetting;

  /**
   * A CardView nested beneath the root, distinct from rootView even though both share that type;
   * editPrintLayout is a separate CardView in the same way.
   */
  @NonNull
  public final CardView btnTestBluetooth;

  @NonNull
  public final LinearLayout container;

  /**
   * bind only checks that a view with this id exists and can be assigned to TEditText; the same
   * holds for edFooter and edSelectLogo.
   */
  @NonNull
  public final TEditText edCompanyTitle;

  @NonNull
  public final TEditText edFooter;

  @NonNull
  public final TEditText edSelectLogo;

  @NonNull
  public final CardView editPrintLayout;

  /**
   * This field and printSettingHeader come from the expansionpanel library; bind finds each by its
   * own id and does not connect them to each other.
   */
  @NonNull
  public final ExpansionLayout expansionPrintLayout;

  @NonNull
  public final LinearLayout layoutPrintFormat;

  @NonNull
  public final ExpansionHeader printSettingHeader;

  @NonNull
  public final MaterialSpinner spBluetooth;

  @NonNull
  public final MaterialSpinner spPaperWidth;

  @NonNull
  public final MaterialSpinner spPrinterType;

  @NonNull
  public final SwitchCompat switchShowPrintPreview;

  @NonNull
  public final SwitchCompat switchUserName;

  @NonNull
  public final LinearLayout tableBluetooth;

  @NonNull
  public final LinearLayout tableRowPaperWidth;

  @NonNull
  public final AppCompatTextView tvBluetooth;

  @NonNull
  public final AppCompatTextView tvPaperWidth;

  /**
   * Private, so a binding is made only by bind once all nineteen views are found. Parameters
   * follow field order.
   */
  private LayoutPrintSettingBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView btnPrintSetting, @NonNull CardView btnTestBluetooth,
      @NonNull LinearLayout container, @NonNull TEditText edCompanyTitle,
      @NonNull TEditText edFooter, @NonNull TEditText edSelectLogo,
      @NonNull CardView editPrintLayout, @NonNull ExpansionLayout expansionPrintLayout,
      @NonNull LinearLayout layoutPrintFormat, @NonNull ExpansionHeader printSettingHeader,
      @NonNull MaterialSpinner spBluetooth, @NonNull MaterialSpinner spPaperWidth,
      @NonNull MaterialSpinner spPrinterType, @NonNull SwitchCompat switchShowPrintPreview,
      @NonNull SwitchCompat switchUserName, @NonNull LinearLayout tableBluetooth,
      @NonNull LinearLayout tableRowPaperWidth, @NonNull AppCompatTextView tvBluetooth,
      @NonNull AppCompatTextView tvPaperWidth) {
    this.rootView = rootView;
    this.btnPrintSetting = btnPrintSetting;
    this.btnTestBluetooth = btnTestBluetooth;
    this.container = container;
    this.edCompanyTitle = edCompanyTitle;
    this.edFooter = edFooter;
    this.edSelectLogo = edSelectLogo;
    this.editPrintLayout = editPrintLayout;
    this.expansionPrintLayout = expansionPrintLayout;
    this.layoutPrintFormat = layoutPrintFormat;
    this.printSettingHeader = printSettingHeader;
    this.spBluetooth = spBluetooth;
    this.spPaperWidth = spPaperWidth;
    this.spPrinterType = spPrinterType;
    this.switchShowPrintPreview = switchShowPrintPreview;
    this.switchUserName = switchUserName;
    this.tableBluetooth = tableBluetooth;
    this.tableRowPaperWidth = tableRowPaperWidth;
    this.tvBluetooth = tvBluetooth;
    this.tvPaperWidth = tvPaperWidth;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrintSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrintSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only lends layout parameters.
    // When attachToParent is true the root is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_print_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrintSettingBinding bind(@NonNull View rootView) {
    int id;
    // Nineteen lookups run in field-name order, each first setting id, and the first null breaks
    // out with id naming that view. A layout lacking spPaperWidth fails after eleven successful
    // lookups and never searches spPrinterType or any later view.
    missingId: {
      id = R.id.btn_print_setting;
      // The result type is inferred from this variable, so a view with this id but of another
      // class throws ClassCastException at this assignment instead of breaking out.
      AppCompatTextView btnPrintSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintSetting == null) {
        break missingId;
      }

      id = R.id.btnTestBluetooth;
      CardView btnTestBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (btnTestBluetooth == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.edCompanyTitle;
      TEditText edCompanyTitle = ViewBindings.findChildViewById(rootView, id);
      if (edCompanyTitle == null) {
        break missingId;
      }

      id = R.id.edFooter;
      TEditText edFooter = ViewBindings.findChildViewById(rootView, id);
      if (edFooter == null) {
        break missingId;
      }

      id = R.id.edSelectLogo;
      TEditText edSelectLogo = ViewBindings.findChildViewById(rootView, id);
      if (edSelectLogo == null) {
        break missingId;
      }

      id = R.id.editPrintLayout;
      CardView editPrintLayout = ViewBindings.findChildViewById(rootView, id);
      if (editPrintLayout == null) {
        break missingId;
      }

      id = R.id.expansionPrintLayout;
      ExpansionLayout expansionPrintLayout = ViewBindings.findChildViewById(rootView, id);
      if (expansionPrintLayout == null) {
        break missingId;
      }

      id = R.id.layoutPrintFormat;
      LinearLayout layoutPrintFormat = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrintFormat == null) {
        break missingId;
      }

      id = R.id.printSettingHeader;
      ExpansionHeader printSettingHeader = ViewBindings.findChildViewById(rootView, id);
      if (printSettingHeader == null) {
        break missingId;
      }

      id = R.id.spBluetooth;
      MaterialSpinner spBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (spBluetooth == null) {
        break missingId;
      }

      id = R.id.spPaperWidth;
      MaterialSpinner spPaperWidth = ViewBindings.findChildViewById(rootView, id);
      if (spPaperWidth == null) {
        break missingId;
      }

      id = R.id.spPrinterType;
      MaterialSpinner spPrinterType = ViewBindings.findChildViewById(rootView, id);
      if (spPrinterType == null) {
        break missingId;
      }

      id = R.id.switchShowPrintPreview;
      SwitchCompat switchShowPrintPreview = ViewBindings.findChildViewById(rootView, id);
      if (switchShowPrintPreview == null) {
        break missingId;
      }

      id = R.id.switchUserName;
      SwitchCompat switchUserName = ViewBindings.findChildViewById(rootView, id);
      if (switchUserName == null) {
        break missingId;
      }

      id = R.id.tableBluetooth;
      LinearLayout tableBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (tableBluetooth == null) {
        break missingId;
      }

      id = R.id.tableRowPaperWidth;
      LinearLayout tableRowPaperWidth = ViewBindings.findChildViewById(rootView, id);
      if (tableRowPaperWidth == null) {
        break missingId;
      }

      id = R.id.tvBluetooth;
      AppCompatTextView tvBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetooth == null) {
        break missingId;
      }

      id = R.id.tvPaperWidth;
      AppCompatTextView tvPaperWidth = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperWidth == null) {
        break missingId;
      }

      // The root is cast to CardView only here, after every lookup has succeeded. A missing view
      // is therefore reported before a root of the wrong type could throw ClassCastException.
      return new LayoutPrintSettingBinding((CardView) rootView, btnPrintSetting, btnTestBluetooth,
          container, edCompanyTitle, edFooter, edSelectLogo, editPrintLayout, expansionPrintLayout,
          layoutPrintFormat, printSettingHeader, spBluetooth, spPaperWidth, spPrinterType,
          switchShowPrintPreview, switchUserName, tableBluetooth, tableRowPaperWidth, tvBluetooth,
          tvPaperWidth);
    }
    // getResourceName gives the full name of the id left by the failed step, such as
    // package:id/spPaperWidth, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
