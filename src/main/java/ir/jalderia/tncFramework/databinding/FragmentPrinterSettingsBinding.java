/*
 * Binds the printer-settings layout to typed fields so callers can reach its widgets without
 * repeated lookups. `inflate` builds the view tree from the layout resource, optionally attaches
 * it to a parent, and hands the root to `bind`. `bind` finds each required child by resource ID
 * and passes them all to the private constructor, which stores them in final fields next to the
 * `RelativeLayout` root. If any child is absent, `bind` throws instead of returning a partly
 * filled binding, so every field of a returned object refers to a view that was found.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.component.HEditText;
import ir.jalderia.tncFramework.component.HImageView;
import ir.jalderia.tncFramework.component.HRadioButton;
import ir.jalderia.tncFramework.component.HRadioGroup;
import ir.jalderia.tncFramework.component.HSpinner;
import ir.jalderia.tncFramework.component.HTextView;
import ir.jalderia.tncFramework.component.HValuePicker;

/**
 * Implements `ViewBinding`, so code that only knows that interface can still reach the root
 * through `getRoot`.
 */
public final class FragmentPrinterSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through `getRoot`, which returns it typed as `RelativeLayout`.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HImageView btnTest;

  @NonNull
  public final HEditText edtIP;

  @NonNull
  public final HEditText edtPort;

  @NonNull
  public final LinearLayout layReportForm;

  @NonNull
  public final LinearLayout layWait;

  @NonNull
  public final ProgressBar pbWait;

  @NonNull
  public final HRadioButton rbBluetoothTemp;

  @NonNull
  public final HRadioButton rbUSB;

  @NonNull
  public final HRadioButton rbWIFI;

  /**
   * Despite sharing a prefix with `rgConnectionMethods`, this child is bound as a `LinearLayout`,
   * while the next field is the `HRadioGroup`.
   */
  @NonNull
  public final LinearLayout rgConnectionMethod;

  @NonNull
  public final HRadioGroup rgConnectionMethods;

  @NonNull
  public final HSpinner spPaperWidth;

  @NonNull
  public final HSpinner spPrinterDriver;

  /**
   * Typed as a plain `View`, so only the base `View` methods are available on it.
   */
  @NonNull
  public final View spacer1;

  @NonNull
  public final HSpinner spinnerTypePrintter;

  @NonNull
  public final HSpinner spnBluetooth;

  @NonNull
  public final HSpinner spnBluetoothTemp;

  @NonNull
  public final HSpinner spnUSBDevices;

  @NonNull
  public final HTextView textviewTypePrintter;

  @NonNull
  public final HTextView tvBluetoothPairedDevices;

  @NonNull
  public final HTextView tvFontSize;

  @NonNull
  public final HTextView tvPaperWidth;

  @NonNull
  public final HTextView tvPrinterDriver;

  @NonNull
  public final HValuePicker vpPrinterFontSize;

  /**
   * Stores its arguments without checking them; being private, it is reached only from `bind`,
   * which has already rejected any null child.
   */
  private FragmentPrinterSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull HImageView btnTest, @NonNull HEditText edtIP, @NonNull HEditText edtPort,
      @NonNull LinearLayout layReportForm, @NonNull LinearLayout layWait,
      @NonNull ProgressBar pbWait, @NonNull HRadioButton rbBluetoothTemp, @NonNull HRadioButton rbUSB,
      @NonNull HRadioButton rbWIFI, @NonNull LinearLayout rgConnectionMethod,
      @NonNull HRadioGroup rgConnectionMethods, @NonNull HSpinner spPaperWidth,
      @NonNull HSpinner spPrinterDriver, @NonNull View spacer1, @NonNull HSpinner spinnerTypePrintter,
      @NonNull HSpinner spnBluetooth, @NonNull HSpinner spnBluetoothTemp,
      @NonNull HSpinner spnUSBDevices, @NonNull HTextView textviewTypePrintter,
      @NonNull HTextView tvBluetoothPairedDevices, @NonNull HTextView tvFontSize,
      @NonNull HTextView tvPaperWidth, @NonNull HTextView tvPrinterDriver,
      @NonNull HValuePicker vpPrinterFontSize) {
    this.rootView = rootView;
    this.btnTest = btnTest;
    this.edtIP = edtIP;
    this.edtPort = edtPort;
    this.layReportForm = layReportForm;
    this.layWait = layWait;
    this.pbWait = pbWait;
    this.rbBluetoothTemp = rbBluetoothTemp;
    this.rbUSB = rbUSB;
    this.rbWIFI = rbWIFI;
    this.rgConnectionMethod = rgConnectionMethod;
    this.rgConnectionMethods = rgConnectionMethods;
    this.spPaperWidth = spPaperWidth;
    this.spPrinterDriver = spPrinterDriver;
    this.spacer1 = spacer1;
    this.spinnerTypePrintter = spinnerTypePrintter;
    this.spnBluetooth = spnBluetooth;
    this.spnBluetoothTemp = spnBluetoothTemp;
    this.spnUSBDevices = spnUSBDevices;
    this.textviewTypePrintter = textviewTypePrintter;
    this.tvBluetoothPairedDevices = tvBluetoothPairedDevices;
    this.tvFontSize = tvFontSize;
    this.tvPaperWidth = tvPaperWidth;
    this.tvPrinterDriver = tvPrinterDriver;
    this.vpPrinterFontSize = vpPrinterFontSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the same view object that was passed to `bind`, cast there to `RelativeLayout`.
    return rootView;
  }

  @NonNull
  public static FragmentPrinterSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the returned tree stands alone; `LayoutInflater` then
    // has no parent from which to build layout params for the root's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrinterSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; a non-null parent is still passed so the root gets layout
    // params suited to that parent, and attaching is left to the explicit `addView` below.
    View root = inflater.inflate(R.layout.fragment_printer_settings, parent, false);
    // When `attachToParent` is true, the parent must be non-null, or the `addView` call throws a
    // `NullPointerException`.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens whether or not the root was attached, so the binding's fields are the same
    // in both cases.
    return bind(root);
  }

  @NonNull
  public static FragmentPrinterSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each `break` jumps out of this labeled block, past the `return`, to the `throw` below, with
    // `id` still holding the ID that was being looked up when the search failed.
    missingId: {
      id = R.id.btnTest;
      // `findChildViewById` searches beneath `rootView`; a null result means no descendant carries
      // that ID, or the cast to the expected widget type yields nothing usable.
      HImageView btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.edtIP;
      HEditText edtIP = ViewBindings.findChildViewById(rootView, id);
      if (edtIP == null) {
        break missingId;
      }

      id = R.id.edtPort;
      HEditText edtPort = ViewBindings.findChildViewById(rootView, id);
      if (edtPort == null) {
        break missingId;
      }

      id = R.id.layReportForm;
      LinearLayout layReportForm = ViewBindings.findChildViewById(rootView, id);
      if (layReportForm == null) {
        break missingId;
      }

      id = R.id.layWait;
      LinearLayout layWait = ViewBindings.findChildViewById(rootView, id);
      if (layWait == null) {
        break missingId;
      }

      id = R.id.pbWait;
      ProgressBar pbWait = ViewBindings.findChildViewById(rootView, id);
      if (pbWait == null) {
        break missingId;
      }

      // The resource ID has an underscore (`rbBluetooth_temp`) while the field is camel case, so
      // renaming either the ID or the field does not rename the other.
      id = R.id.rbBluetooth_temp;
      HRadioButton rbBluetoothTemp = ViewBindings.findChildViewById(rootView, id);
      if (rbBluetoothTemp == null) {
        break missingId;
      }

      id = R.id.rbUSB;
      HRadioButton rbUSB = ViewBindings.findChildViewById(rootView, id);
      if (rbUSB == null) {
        break missingId;
      }

      id = R.id.rbWIFI;
      HRadioButton rbWIFI = ViewBindings.findChildViewById(rootView, id);
      if (rbWIFI == null) {
        break missingId;
      }

      id = R.id.rgConnectionMethod;
      LinearLayout rgConnectionMethod = ViewBindings.findChildViewById(rootView, id);
      if (rgConnectionMethod == null) {
        break missingId;
      }

      id = R.id.rgConnectionMethods;
      HRadioGroup rgConnectionMethods = ViewBindings.findChildViewById(rootView, id);
      if (rgConnectionMethods == null) {
        break missingId;
      }

      id = R.id.spPaperWidth;
      HSpinner spPaperWidth = ViewBindings.findChildViewById(rootView, id);
      if (spPaperWidth == null) {
        break missingId;
      }

      id = R.id.spPrinterDriver;
      HSpinner spPrinterDriver = ViewBindings.findChildViewById(rootView, id);
      if (spPrinterDriver == null) {
        break missingId;
      }

      id = R.id.spacer1;
      View spacer1 = ViewBindings.findChildViewById(rootView, id);
      if (spacer1 == null) {
        break missingId;
      }

      id = R.id.spinnerTypePrintter;
      HSpinner spinnerTypePrintter = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTypePrintter == null) {
        break missingId;
      }

      id = R.id.spnBluetooth;
      HSpinner spnBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (spnBluetooth == null) {
        break missingId;
      }

      // As with the radio button above, the ID `spnBluetooth_temp` differs in spelling from the
      // field `spnBluetoothTemp`.
      id = R.id.spnBluetooth_temp;
      HSpinner spnBluetoothTemp = ViewBindings.findChildViewById(rootView, id);
      if (spnBluetoothTemp == null) {
        break missingId;
      }

      id = R.id.spnUSBDevices;
      HSpinner spnUSBDevices = ViewBindings.findChildViewById(rootView, id);
      if (spnUSBDevices == null) {
        break missingId;
      }

      id = R.id.textviewTypePrintter;
      HTextView textviewTypePrintter = ViewBindings.findChildViewById(rootView, id);
      if (textviewTypePrintter == null) {
        break missingId;
      }

      id = R.id.tvBluetoothPairedDevices;
      HTextView tvBluetoothPairedDevices = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothPairedDevices == null) {
        break missingId;
      }

      id = R.id.tvFontSize;
      HTextView tvFontSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFontSize == null) {
        break missingId;
      }

      id = R.id.tvPaperWidth;
      HTextView tvPaperWidth = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperWidth == null) {
        break missingId;
      }

      id = R.id.tvPrinterDriver;
      HTextView tvPrinterDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinterDriver == null) {
        break missingId;
      }

      // Last of twenty-four lookups; the checks stop at the first failure, so a layout missing
      // several children reports only the earliest one in this order.
      id = R.id.vpPrinterFontSize;
      HValuePicker vpPrinterFontSize = ViewBindings.findChildViewById(rootView, id);
      if (vpPrinterFontSize == null) {
        break missingId;
      }

      // The cast throws `ClassCastException` if the layout's root is not a `RelativeLayout`, even
      // when every child was found.
      return new FragmentPrinterSettingsBinding((RelativeLayout) rootView, btnTest, edtIP, edtPort,
          layReportForm, layWait, pbWait, rbBluetoothTemp, rbUSB, rbWIFI, rgConnectionMethod,
          rgConnectionMethods, spPaperWidth, spPrinterDriver, spacer1, spinnerTypePrintter,
          spnBluetooth, spnBluetoothTemp, spnUSBDevices, textviewTypePrintter,
          tvBluetoothPairedDevices, tvFontSize, tvPaperWidth, tvPrinterDriver, vpPrinterFontSize);
    }
    // The numeric ID is turned into a readable name of the form `package:id/entry`; for example,
    // if `edtIP` is found but `edtPort` is not, `id` holds `R.id.edtPort` and the message ends
    // with `id/edtPort`.
    String missingId = rootView.getResources().getResourceName(id);
    // A `NullPointerException` is thrown, not a checked exception, so callers of `inflate` or
    // `bind` are not forced to handle a layout that lacks a required child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
