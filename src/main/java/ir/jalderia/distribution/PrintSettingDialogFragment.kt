/*
 * Provides the printer settings panel hosted by SettingActivity, shown either as a dialog or
 * inline when placed in a layout. It covers printer SDK type, paper width, Bluetooth device and
 * test print, footer, company title, logo path and two switches, plus a read-only preview of the
 * chosen receipt layout. onViewCreated first initializes GlobalSetting's printer preferences, then
 * wires each control from the stored values. The preview is built from header, customer, seller,
 * table and payment layout choices kept as ints in shared preferences, and is rebuilt when
 * SelectPrintFormatActivity returns RESULT_OK. Most fields are written back only when the host
 * calls onSaveClicked; the printer spinner listener and the test-print path touch preferences
 * earlier.
 */
package ir.jalderia.distribution

import android.app.Activity
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import com.github.angads25.filepicker.controller.DialogSelectionListener
import com.github.angads25.filepicker.model.DialogConfigs
import com.github.angads25.filepicker.model.DialogProperties
import com.github.angads25.filepicker.view.FilePickerDialog
import com.google.android.material.textview.MaterialTextView
import com.jaredrummler.materialspinner.MaterialSpinner
import ir.elvilix.tncprinters.GlobalSetting
import ir.elvilix.tncprinters.printer.Preferences
import ir.elvilix.tncprinters.printer.drivers.BluetoothDriver
import ir.elvilix.tncprinters.printer.drivers.IDriver
import ir.elvilix.tncprinters.printer.drivers.PaperWidth
import ir.elvilix.tncprinters.printer.handlers.BasePrinterService
import ir.jalderia.distribution.databinding.LayoutPrintSettingBinding
import ir.jalderia.distribution.print.SelectPrintFormatActivity
import ir.jalderia.distribution.print.setting.model.CustomerViewOption
import ir.jalderia.distribution.print.setting.model.HeaderViewOption
import ir.jalderia.distribution.print.setting.model.OptionType
import ir.jalderia.distribution.print.setting.model.PrintOptionDataHandler
import ir.jalderia.distribution.print.setting.model.SellerViewOption
import ir.jalderia.distribution.print.setting.model.TableViewOption
import ir.jalderia.distribution.reports.ColumnSizeActivity
import ir.jalderia.distribution.reports.PrinterPreferences
import ir.jalderia.distribution.utils.items
import ir.jalderia.distributionrestaurantlibrary.Constant
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.permission_manager.PermissionManager
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.component.DrawablePosition
import ir.jalderia.tncFramework.component.OnDrawableClickListener
import ir.jalderia.tncFramework.dataprovider.Settings
import java.io.File

/**
 * Registers itself with the host activity in onAttach, so onSaveClicked runs when the activity's
 * save action fires.
 */
class PrintSettingDialogFragment : DialogFragment(), SettingActivity.OnSaveClickListener {

    private lateinit var binding: LayoutPrintSettingBinding
    /**
     * Bundle key for the printer spinner index. handleSpPrinterType restores it after applying the
     * stored printer type, so the index from before a configuration change wins.
     */
    private val saveInstanceSelectedPrinter = "selectedPrinterDevice"
    /**
     * Built in onViewCreated. tryConnectBluetooth only reads its paired device list after casting
     * it to BluetoothDriver.
     */
    private lateinit var bluetoothDriver: IDriver
    /**
     * The callback returns false, so posted runnables run normally; tryConnectBluetooth uses it to
     * queue spinner updates on the main thread.
     */
    private lateinit var mHandler: Handler
    /**
     * Registered at field initialization, as the Activity Result API requires before the fragment
     * is created. handleLayoutPrintFormat only appends views, so the container is emptied first;
     * otherwise the old preview would stay above the new one. Non-OK results leave the preview
     * untouched.
     */
    private val selectPrintFormatLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK){
            binding.layoutPrintFormat.removeAllViews()
            handleLayoutPrintFormat()
        }
    }


    private lateinit var permissionManager: PermissionManager
    /**
     * Assigned in onViewCreated; onSaveClicked and handleChbUserName rely on that having run.
     */
    private lateinit var settings: Settings


    /**
     * The cast requires the host to be SettingActivity; any other host throws ClassCastException
     * here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as SettingActivity).addOnSaveClickListener(this)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before the dialog is created, which happens after onCreate; it removes the
        // dialog title bar.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Dialog)

        permissionManager = PermissionManager.from(requireActivity())
        // reportImagePath lives in the companion object and outlives this instance. It is cleared
        // only on a fresh creation, so a logo picked before rotation survives, while a value from
        // an earlier opening of the dialog is dropped.
        if (savedInstanceState == null) reportImagePath = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutPrintSettingBinding.inflate(inflater, container, false)
        // When the fragment is declared in a layout it renders inline instead of opening its own
        // dialog window.
        showsDialog = !this.isInLayout
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //bluetooth
        bluetoothDriver = BluetoothDriver(context)
        mHandler = Handler(Looper.getMainLooper()) { false }

        settings = GlobalClass.softwareSettings

        // Must run first: every later handler reads GlobalSetting.printerPreferences, which this
        // call sets up.
        preparePrinter()
        handleEditPrintLayout()
        // Must run before handleSpPaperLength, which indexes spPrinterType.items and needs the
        // items set here.
        handleSpPrinterType(savedInstanceState)
        handleSpPaperLength()
        handleBtnTestBluetooth()
        handleLayoutPrintFormat()
        handleEdFooter()
        handleChbUserName()
        handleEdCompanyName()
        handleEdSelectLogo()
    }

    private fun handleEditPrintLayout() {
        binding.editPrintLayout.setOnClickListener {
            selectPrintFormatLauncher.launch(Intent(it.context, SelectPrintFormatActivity::class.java))
        }
    }

    /**
     * Appends the preview views in order: header, customer and seller sections, then one table
     * container with the payment section inside it. Each section choice is read from shared
     * preferences and turned into a layout resource id before inflation.
     */
    private fun handleLayoutPrintFormat() {
        //header
        var headerOption = GlobalClass.sharedpreferences.getInt(Constant.PRINT_HEADER_KEY, HeaderViewOption.PrintHeader2.preferenceKey)
        // The stored int may be an option's preferenceKey or a raw layout id. The key match is
        // tried first, then the layout match, then the PrintHeader2 default. For example, a stored
        // value equal to some option's preferenceKey yields that option's layout, and an unknown
        // value yields PrintHeader2.layout.
        headerOption = HeaderViewOption.values().firstOrNull { it.preferenceKey != null && it.preferenceKey == headerOption }?.layout
            ?: HeaderViewOption.values().firstOrNull { it.layout == headerOption }?.layout
            ?: HeaderViewOption.PrintHeader2.layout


        // Choosing PrintHeader1 adds no header view to the preview.
        if (headerOption != HeaderViewOption.PrintHeader1.layout) {
            val headerPrintLayout = LayoutInflater.from(requireContext()).inflate(headerOption!!, null)
            binding.layoutPrintFormat.addView(getViewFromLayoutResourceId(headerPrintLayout, true))

            // Only PrintHeader8 has its content filled in, through its print_header_8 child; other
            // headers show their layout as inflated.
            if (headerOption == HeaderViewOption.PrintHeader8.layout) {
                PrintOptionDataHandler.fetchChangeToLayoutNewMethod(OptionType.Header, HeaderViewOption.PrintHeader8.name, headerPrintLayout.findViewById(R.id.print_header_8), layoutInflater)
            }
        }
        //customer
        var customerOption = GlobalClass.sharedpreferences.getInt(Constant.PRINT_CUSTOMER_KEY, CustomerViewOption.PrintCustomer4.preferenceKey)
        // Resolved the same way as the header: preferenceKey, then layout id, then the
        // PrintCustomer4 default.
        customerOption = CustomerViewOption.values().firstOrNull { it.preferenceKey != null && it.preferenceKey == customerOption }?.layout
            ?: CustomerViewOption.values().firstOrNull { it.layout == customerOption }?.layout
            ?: CustomerViewOption.PrintCustomer4.layout


        // Choosing PrintCustomer1 adds no customer section.
        if (customerOption != CustomerViewOption.PrintCustomer1.layout) {
            val customerLayout = LayoutInflater.from(requireContext()).inflate(customerOption!!, null)
            binding.layoutPrintFormat.addView(getViewFromLayoutResourceId(customerLayout, true))

            // Only PrintCustomer6 gets its table_view populated; other customer layouts stay as
            // inflated.
            if (customerOption == CustomerViewOption.PrintCustomer6.layout) {
                PrintOptionDataHandler.fetchChangeToLayoutNewMethod(OptionType.Customer, CustomerViewOption.PrintCustomer6.name, customerLayout.findViewById(R.id.table_view), layoutInflater)
            }
        }

        //seller
        var sellerOption = GlobalClass.sharedpreferences.getInt(Constant.PRINT_SELLER_KEY, SellerViewOption.PrintNone.preferenceKey)
        // Same resolution; a missing key resolves to PrintNone, which shows no seller section.
        sellerOption = SellerViewOption.values().firstOrNull { it.preferenceKey != null && it.preferenceKey == sellerOption }?.layout
            ?: SellerViewOption.values().firstOrNull { it.layout == sellerOption }?.layout
            ?: SellerViewOption.PrintNone.layout

        if (sellerOption != SellerViewOption.PrintNone.layout) {
            val customerLayout = LayoutInflater.from(requireContext()).inflate(sellerOption!!, null)
            binding.layoutPrintFormat.addView(getViewFromLayoutResourceId(customerLayout, true))

            // Only PrintSeller fills the inflated layout's table_view through
            // PrintOptionDataHandler.
            if (sellerOption == SellerViewOption.PrintSeller.layout) {
                PrintOptionDataHandler.fetchChangeToLayoutNewMethod(OptionType.Seller, SellerViewOption.PrintSeller.name, customerLayout.findViewById(R.id.table_view), layoutInflater)
            }
        }

        //payment
        var paymentOption = GlobalClass.sharedpreferences.getInt(Constant.PRINT_PAYMENT_KEY, R.layout.layout_payment_3)
        var paymentPrintLayout: View? = null
        // A stored -1 means no payment section; when the key is absent the default
        // layout_payment_3 is used.
        if (paymentOption != -1) {
            paymentPrintLayout = LayoutInflater.from(requireContext()).inflate(paymentOption, null)
            // Clears background, padding and minimum height, as getViewFromLayoutResourceId does,
            // but adds no horizontal inset because the view is nested in the table container.
            paymentPrintLayout.background = null
            paymentPrintLayout.setPadding(0, 0, 0, 0)
            paymentPrintLayout.minimumHeight = 0
        }

        // Any value other than 1001, including the -1 default for an absent key, yields
        // print_layout.
        var tableLayout = GlobalClass.sharedpreferences.getInt(Constant.PRINT_TABLE_KEY, -1)
        // 1001 selects the view holder table layout
        tableLayout = when (tableLayout) {
            1001 -> R.layout.print_layout_view_holder_1
            else -> R.layout.print_layout
        }


        // Both table layouts need a LinearLayout root for this cast; the cast is needed so the
        // payment view can be appended inside it.
        val tempLayoutToSendInPrintPreview = LayoutInflater.from(requireContext()).inflate(tableLayout, null) as LinearLayout

        // Each table layout has its own filler: print_layout uses fetchChangeToLayout, and the
        // view holder layout uses the option-based method with OptionType.Table.
        if (tableLayout == R.layout.print_layout) {
            PrintOptionDataHandler.fetchChangeToLayout(tempLayoutToSendInPrintPreview)
        }
        if (tableLayout == R.layout.print_layout_view_holder_1) {
            PrintOptionDataHandler.fetchChangeToLayoutNewMethod(OptionType.Table, TableViewOption.ViewHolder1.name, tempLayoutToSendInPrintPreview, layoutInflater)
        }

        // Appending the payment view inside the table container gives it the same 30sdp side
        // margins.
        if (paymentPrintLayout != null) {
            tempLayoutToSendInPrintPreview.addView(paymentPrintLayout)
        }

        // The table gets horizontal margins through layout params, while the header, customer and
        // seller views get the same 30sdp as padding.
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val margin = resources.getDimension(R.dimen._30sdp).toInt()
        layoutParams.setMargins(margin, 0, margin, 0)
        tempLayoutToSendInPrintPreview.layoutParams = layoutParams
        tempLayoutToSendInPrintPreview.setPadding(0, 0, 0, 0)
        tempLayoutToSendInPrintPreview.background = null

        binding.layoutPrintFormat.addView(tempLayoutToSendInPrintPreview)
    }

    private fun fetchChangeToLayout(printPreview: LinearLayout) {
        val sharedpreferences = GlobalClass.sharedpreferences

        // table view in layout
        val tvPrintPackage = printPreview.findViewById<MaterialTextView>(R.id.tvPrintPackage)
        val tvPrintPackageValue = printPreview.findViewById<MaterialTextView>(R.id.tvPrintPackageValue)
        val tvPrintBox = printPreview.findViewById<MaterialTextView>(R.id.tvPrintBox)
        val tvPrintBoxValue = printPreview.findViewById<MaterialTextView>(R.id.tvPrintBoxValue)
        val tvPrintDiscount = printPreview.findViewById<MaterialTextView>(R.id.tvPrintDiscount)
        val tvPrintDiscountValue = printPreview.findViewById<MaterialTextView>(R.id.tvPrintDiscountValue)
        val tvPrintUnit = printPreview.findViewById<MaterialTextView>(R.id.tvPrintUnit)
        val tvPrintUnitValue = printPreview.findViewById<MaterialTextView>(R.id.tvPrintUnitValue)
        val tvPrintRow = printPreview.findViewById<MaterialTextView>(R.id.tvPrintRow)
        val tvPrintRowValue = printPreview.findViewById<MaterialTextView>(R.id.tvPrintRowValue)
        val tvPrintName = printPreview.findViewById<MaterialTextView>(R.id.tvPrintName)
        val tvPrintNameValue = printPreview.findViewById<MaterialTextView>(R.id.tvPrintNameValue)
        val tvPrintArticleCode = printPreview.findViewById<MaterialTextView>(R.id.tvPrintArticleCode)
        val tvPrintArticleCodeValue = printPreview.findViewById<MaterialTextView>(R.id.tvPrintArticleCodeValue)
        val tvPrintSubGroup = printPreview.findViewById<MaterialTextView>(R.id.tvPrintSubGroup)
        val tvPrintSubGroupValue = printPreview.findViewById<MaterialTextView>(R.id.tvPrintSubGroupValue)
        val tvPrintCount = printPreview.findViewById<MaterialTextView>(R.id.tvPrintCount)
        val tvPrintCountValue = printPreview.findViewById<MaterialTextView>(R.id.tvPrintCountValue)
        val tvPrintFee = printPreview.findViewById<MaterialTextView>(R.id.tvPrintFee)
        val tvPrintFeeValue = printPreview.findViewById<MaterialTextView>(R.id.tvPrintFeeValue)
        val tvPrintTotalAmount = printPreview.findViewById<MaterialTextView>(R.id.tvPrintTotalAmount)
        val tvPrintTotalAmountValue = printPreview.findViewById<MaterialTextView>(R.id.tvPrintTotalAmountValue)
        val tvPrintDescription = printPreview.findViewById<MaterialTextView>(R.id.tvPrintDescription)
        val tvPrintDescriptionValue = printPreview.findViewById<MaterialTextView>(R.id.tvPrintDescriptionValue)


        // check to has 2,3 unit or not
        if (!DB.isTwoUnit() && !DB.isThreeUnit()) {
            var edit = sharedpreferences.edit()
            edit.putBoolean(Constant.ARTICLE_PACKAGE_KEY, false)
            edit.putBoolean(Constant.ARTICLE_BOX_KEY, false)
            edit.apply()
            edit.apply()
        } else if (DB.isTwoUnit() && !DB.isThreeUnit()) {
            var edit = sharedpreferences.edit()
            edit.putBoolean(Constant.ARTICLE_PACKAGE_KEY, false)
            edit.apply()
            edit.apply()
        }

        // discount
        if (!Settings.isPercentageDiscountAffected() && !Settings.isLinearDiscountEffected()) {
            var edit = sharedpreferences.edit()
            edit.putBoolean(Constant.ARTICLE_DISCOUNT_KEY, false)
            edit.apply()
            edit.apply()
        }

        // not used unit
        if (!Settings.isUseUnitEnabled()) {
            var edit = sharedpreferences.edit()
            edit.putBoolean(Constant.ARTICLE_UNIT_KEY, false)
            edit.apply()
            edit.apply()
        }

        var isVisible = sharedpreferences.getBoolean(Constant.ROW_KEY, true)
        visibilityOrGone(tvPrintRow, isVisible)
        visibilityOrGone(tvPrintRowValue, isVisible)

        isVisible = sharedpreferences.getBoolean(Constant.ARTICLE_NAME_KEY, true)
        visibilityOrGone(tvPrintName, isVisible)
        visibilityOrGone(tvPrintNameValue, isVisible)

        isVisible = sharedpreferences.getBoolean(Constant.ARTICLE_CODE_KEY, false)
        visibilityOrGone(tvPrintArticleCode, isVisible)
        visibilityOrGone(tvPrintArticleCodeValue, isVisible)

        isVisible = sharedpreferences.getBoolean(Constant.ARTICLE_SUB_GROUP_KEY, false)
        visibilityOrGone(tvPrintSubGroup, isVisible)
        visibilityOrGone(tvPrintSubGroupValue, isVisible)

        isVisible = sharedpreferences.getBoolean(Constant.ARTICLE_COUNT_KEY, true)
        visibilityOrGone(tvPrintCount, isVisible)
        visibilityOrGone(tvPrintCountValue, isVisible)

        isVisible = sharedpreferences.getBoolean(Constant.ARTICLE_PACKAGE_KEY, false)
        visibilityOrGone(tvPrintPackage, isVisible)
        visibilityOrGone(tvPrintPackageValue, isVisible)

        isVisible = sharedpreferences.getBoolean(Constant.ARTICLE_BOX_KEY, false)
        visibilityOrGone(tvPrintBox, isVisible)
        visibilityOrGone(tvPrintBoxValue, isVisible)

        isVisible = sharedpreferences.getBoolean(Constant.ARTICLE_UNIT_KEY, false)
        visibilityOrGone(tvPrintUnit, isVisible)
        visibilityOrGone(tvPrintUnitValue, isVisible)

        isVisible = sharedpreferences.getBoolean(Constant.ARTICLE_DISCOUNT_KEY, false)
        visibilityOrGone(tvPrintDiscount, isVisible)
        visibilityOrGone(tvPrintDiscountValue, isVisible)

        isVisible = sharedpreferences.getBoolean(Constant.ARTICLE_FEE_KEY, true)
        visibilityOrGone(tvPrintFee, isVisible)
        visibilityOrGone(tvPrintFeeValue, isVisible)

        isVisible = sharedpreferences.getBoolean(Constant.ARTICLE_SUM_KEY, true)
        visibilityOrGone(tvPrintTotalAmount, isVisible)
        visibilityOrGone(tvPrintTotalAmountValue, isVisible)

        isVisible = sharedpreferences.getBoolean(Constant.ARTICLE_DES_KEY, false)
        visibilityOrGone(tvPrintDescription, isVisible)
        visibilityOrGone(tvPrintDescriptionValue, isVisible)
    }

    private fun visibilityOrGone(view: View, isVisible: Boolean) {
        view.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Only the printer spinner index is kept here; the other fields are reloaded from preferences
     * when the view is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(saveInstanceSelectedPrinter, binding.spPrinterType.selectedIndex)

        super.onSaveInstanceState(outState)
    }

    /**
     * Every call in this class passes true, so the view always gets 30sdp left and right padding.
     * Background and minimum height are cleared in either case, so sections stack without gaps.
     */
    private fun getViewFromLayoutResourceId(view: View, isMarginEnable: Boolean = true): View {
        if (isMarginEnable) {
            val margin = resources.getDimension(R.dimen._30sdp).toInt()
            view.setPadding(margin, 0, margin, 0)
        }
        view.background = null
        view.minimumHeight = 0
        return view
    }

    private fun handleSpPrinterType(savedInstanceState: Bundle?) {
        // Spinner items are the DeviceSDK titles. The listener maps the selected title back to the
        // enum with findByTitle and keeps its name.
        binding.spPrinterType.setItems(BasePrinterService.DeviceSDK.valuesInString().toMutableList())
        binding.spPrinterType.setOnItemSelectedListener { _, _, _, _ ->
            typePrinter = BasePrinterService.DeviceSDK.findByTitle(binding.spPrinterType.items[binding.spPrinterType.selectedIndex]).name
            // WoosimR341 is the only type that shows the paper width row. The listed terminal SDKs
            // hide both the row and the test button, and any other type hides the row but keeps
            // the test button.
            if (typePrinter == BasePrinterService.DeviceSDK.WoosimR341.name) {
                binding.tableRowPaperWidth.visibility = View.VISIBLE
                binding.btnTestBluetooth.visibility = View.VISIBLE
            } else if (typePrinter == BasePrinterService.DeviceSDK.SZZTKS8223.name || typePrinter == BasePrinterService.DeviceSDK.UROVOI9000_Series.name) {
                binding.tableRowPaperWidth.visibility = View.GONE
                binding.btnTestBluetooth.visibility = View.GONE
            } else if (typePrinter == BasePrinterService.DeviceSDK.P1000.name) {
                binding.tableRowPaperWidth.visibility = View.GONE
                binding.btnTestBluetooth.visibility = View.GONE
            } else if (typePrinter == BasePrinterService.DeviceSDK.TechnoP3_NOVIN.name) {
                binding.tableRowPaperWidth.visibility = View.GONE
                binding.btnTestBluetooth.visibility = View.GONE
            } else if (typePrinter == BasePrinterService.DeviceSDK.TechnoP3_SEPEHR.name) {
                binding.tableRowPaperWidth.visibility = View.GONE
                binding.btnTestBluetooth.visibility = View.GONE
            } else if (typePrinter == BasePrinterService.DeviceSDK.TechnoP10_Mellat.name) {
                binding.tableRowPaperWidth.visibility = View.GONE
                binding.btnTestBluetooth.visibility = View.GONE
            } else if (typePrinter == BasePrinterService.DeviceSDK.SADAD.name) {
                binding.tableRowPaperWidth.visibility = View.GONE
                binding.btnTestBluetooth.visibility = View.GONE
            } else if (typePrinter == BasePrinterService.DeviceSDK.IRANKISH.name) {
                binding.tableRowPaperWidth.visibility = View.GONE
                binding.btnTestBluetooth.visibility = View.GONE
            } else if (typePrinter == BasePrinterService.DeviceSDK.AISINO_A75.name) {
                binding.tableRowPaperWidth.visibility = View.GONE
                binding.btnTestBluetooth.visibility = View.GONE
            } else {
                binding.tableRowPaperWidth.visibility = View.GONE
                binding.btnTestBluetooth.visibility = View.VISIBLE
            }
            // Runs on every selection, independently of onSaveClicked.
            GlobalSetting.printerPreferences.savePreferences()
        }
        // The stored value is an enum name, but the spinner shows titles. If the name is unknown
        // or its title is null, the spinner keeps its default selection.
        val deviceSdk = BasePrinterService.DeviceSDK.values().firstOrNull {
            it.name == GlobalSetting.printerPreferences.typePrinter
        }
        deviceSdk?.let { deviceSdk ->
            deviceSdk.title?.let {
                setValueOnSpinner(binding.spPrinterType, it)
            }
        }

        // Applied after the stored type, so after recreation the index the user last picked
        // overrides the saved preference.
        savedInstanceState?.let {
            binding.spPrinterType.selectedIndex = it.getInt(saveInstanceSelectedPrinter)
        }
    }

    private fun preparePrinter() {
        // Wraps the app's shared preferences and passes ColumnSizeActivity's class. All
        // GlobalSetting.printerPreferences reads in this class depend on this call having run.
        GlobalSetting.initPrinter(PrinterPreferences(GlobalClass.sharedpreferences), ColumnSizeActivity::class.java)
    }

    private fun handleSpPaperLength() {
        //handel Visibility
        if (binding.spPrinterType.items[binding.spPrinterType.selectedIndex] == BasePrinterService.DeviceSDK.WoosimR341.title)
            binding.tableRowPaperWidth.visibility = View.VISIBLE
        else
            binding.tableRowPaperWidth.visibility = View.GONE
        binding.spPaperWidth.setItems(PaperWidth.getPaperWidthNames().toMutableList())
        // Only assigns the in-memory preference; it is persisted by a later savePreferences call.
        binding.spPaperWidth.setOnItemSelectedListener { _, _, _, _ ->
            GlobalSetting.printerPreferences.paperWidth = binding.spPaperWidth.items[binding.spPaperWidth.selectedIndex]
        }
        // If the stored width matches no item, the spinner keeps its default selection.
        setValueOnSpinner(binding.spPaperWidth, GlobalSetting.printerPreferences.paperWidth)
    }

    private fun handleBtnTestBluetooth() {
        // Works in two steps. While the Bluetooth row is hidden, a click loads the paired devices.
        // Once the row is visible, a click stores the current choices and sends a test print, and
        // any exception message is shown in a toast.
        binding.btnTestBluetooth.setOnClickListener {
            if (binding.tableBluetooth.visibility == View.GONE) {
                askBluetoothPermissions()
            } else
                try {
                    setValuesIntoPreferences()
                    doPrintTest()
                } catch (e: Exception) {
                    Toast.makeText(it.context, e.message, Toast.LENGTH_LONG).show()
                }
        }
    }

    private fun askBluetoothPermissions() {
        // Delegates directly to tryConnectBluetooth.
        tryConnectBluetooth()
    }

    private fun tryConnectBluetooth() {

        try {
            // A null device list returns before the row is shown, so the next click tries again.
            val pairedDevices = (bluetoothDriver as BluetoothDriver).pairedDevices ?: return
            binding.tableBluetooth.visibility = View.VISIBLE

            var items = Array<String?>(pairedDevices.count(), { null })
            var selectItem = 0
            // The literal x:x:x:x is cleared, so no paired device matches it and the selection
            // falls back to index 0.
            var printerAddres = GlobalSetting.printerPreferences.blueToothDeviceAddress
            if (printerAddres == "x:x:x:x")
                printerAddres = ""
            // Names and the tag array share indices, so a spinner index maps straight to a device.
            // For example, paired [A, B, C] with B's address saved gives selectItem 1.
            for ((index, value: BluetoothDevice) in pairedDevices.withIndex()) {
                items[index] = value.name
                if (value.address == printerAddres)
                    selectItem = index
            }
            // With no paired devices, a single message item is shown. The tag is then an empty
            // array, which setValuesIntoPreferences skips through its isNotEmpty check.
            if (pairedDevices.count() == 0)
                items = arrayOf(resources.getString(R.string.txtNoBluetoothDeviceFound))

            mHandler.post {
                binding.spBluetooth.setItems(items.toMutableList())
                binding.spBluetooth.selectedIndex = selectItem
                // The device array is kept on the spinner so setValuesIntoPreferences can turn the
                // selected index back into a device address.
                binding.spBluetooth.tag = pairedDevices
            }

        } catch (e: Resources.NotFoundException) {
            Toast.makeText(requireContext(), e.message, Toast.LENGTH_LONG).show()
        }

    }

    private fun doPrintTest() {
        // Uses the device type and SDK already stored in printerPreferences, so
        // setValuesIntoPreferences must run first; the empty callback ignores the result.
        BasePrinterService.sendRequestToServiceInstance(GlobalClass.getContext(), GlobalSetting.printerPreferences.selectedDevice, GlobalSetting.printerPreferences.selectedSDK) {

        }
    }

    private fun setValuesIntoPreferences() {
        // Copies the spinner choices into printerPreferences so doPrintTest sees them. No
        // savePreferences call is made here.
        val type = BasePrinterService.DeviceSDK.findByTitle(binding.spPrinterType.items[binding.spPrinterType.selectedIndex])
        GlobalSetting.printerPreferences.setTypePrinter(type.name)
        GlobalSetting.printerPreferences.paperWidth = binding.spPaperWidth.items[binding.spPaperWidth.selectedIndex]

        // The tag is null until tryConnectBluetooth has run, and then the Bluetooth address and
        // device type stay unchanged.
        binding.spBluetooth.tag?.let {
            val pairedDevices = it as Array<BluetoothDevice>
            if (pairedDevices.isNotEmpty()) {
                val device = pairedDevices[binding.spBluetooth.selectedIndex]
                GlobalSetting.printerPreferences.blueToothDeviceAddress = device.address
                GlobalSetting.printerPreferences.setSelectedDevice(Preferences.DeviceType.BlueTooth)
            }
        }
    }

    private fun setValueOnSpinner(spn: MaterialSpinner, txt: String) {
        // Scans from the end, so if titles repeat, the first matching item by index is never
        // chosen over a later one. No match leaves the selection unchanged.
        for (i in spn.items.indices.reversed()) {
            if (spn.items[i] == txt) {
                spn.selectedIndex = i
                break
            }
        }
    }

    private fun handleEdFooter() {
        binding.edFooter.setText(GlobalSetting.printerPreferences.reportFooter)
        // While the footer field has focus, the parent is told not to intercept touches, so the
        // field scrolls its own text. ACTION_SCROLL releases the parent and consumes the event.
        // Returning false otherwise lets the field handle the touch normally.
        binding.edFooter.setOnTouchListener { v, event ->
            if (binding.edFooter.hasFocus()) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_SCROLL -> {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                        return@setOnTouchListener true
                    }
                }
            }
            false
        }
    }

    private fun handleChbUserName() {
        // Only loads the two switch states; onSaveClicked writes them back.
        binding.switchUserName.isChecked = GlobalSetting.printerPreferences.reportHasUser
        binding.switchShowPrintPreview.isChecked = settings.getSettingPrinterPreFactor()
    }

    private fun handleEdCompanyName() {
        val userDefined = GlobalSetting.printerPreferences.reportCompName
        // A null name, or one made only of characters up to space (whitespace and control
        // characters), falls back to the current user's company title from the database. For
        // example, "  " shows the database title.
        binding.edCompanyTitle.setText(if ((userDefined == null || userDefined.trim { it <= ' ' }.isEmpty())) {
            DB.companyDao.loadByRowId(GlobalClass.MyUserDef.companyId).title
        }
        else {
            userDefined
        })
    }

    private fun handleEdSelectLogo() {
        // reportImagePath stays null until the user clears or picks a logo, and onSaveClicked then
        // leaves the stored path as it is.
        binding.edSelectLogo.setText(GlobalSetting.printerPreferences.reportImagePath)
        binding.edSelectLogo.setDrawableClickListener(object : OnDrawableClickListener {
            override fun onClick(target: DrawablePosition) {
                when (target) {
                    DrawablePosition.RIGHT -> {
                        binding.edSelectLogo.setText("")
                        // An empty string, unlike null, makes onSaveClicked overwrite the stored
                        // logo path.
                        reportImagePath = ""
                    }
                    DrawablePosition.LEFT -> selectLogo()
                    else -> {}
                }
            }

            private fun selectLogo() {
                val properties = DialogProperties()
                // Single-file selection rooted at /mnt, with that same folder used as the starting
                // and fallback directory.
                properties.selection_mode = DialogConfigs.SINGLE_MODE
                properties.selection_type = DialogConfigs.FILE_SELECT
                properties.root = File("/mnt")
                properties.error_dir = File("/mnt")
                properties.offset = File("/mnt")
                properties.extensions = null
                val dialog = FilePickerDialog(requireContext(), properties)
                dialog.setPositiveBtnName(requireContext().getString(R.string.confirm_cap))
                dialog.setNegativeBtnName(requireActivity().getString(R.string.cancel))
                dialog.setDialogSelectionListener(object : DialogSelectionListener {
                    override fun onSelectedFilePaths(files: Array<String>) {
                        // In single mode only the first path is used.
                        reportImagePath = files[0]
                        binding.edSelectLogo.setText(files[0])
                    }
                })
                dialog.show()
            }
        })
    }

    /**
     * These values are shared by every instance and outlive recreation of the fragment.
     */
    companion object {
        /**
         * Written and read only by the printer spinner listener to decide which rows to show.
         */
        private var typePrinter: String? = null

        private var reportImagePath: String? = null
    }

    /**
     * Copies the switches, footer and company title into printerPreferences, re-reads the printer
     * type from the spinner title, and saves once at the end. It always returns true.
     */
    override fun onSaveClicked(v: View): Boolean {
        val printerPreferences = GlobalSetting.printerPreferences
        printerPreferences.reportHasUser = binding.switchUserName.isChecked
        printerPreferences.reportFooter = binding.edFooter.textNullSafe
        printerPreferences.reportCompName = binding.edCompanyTitle.textNullSafe

        val type = BasePrinterService.DeviceSDK.findByTitle(binding.spPrinterType.items[binding.spPrinterType.selectedIndex])
        printerPreferences.setTypePrinter(type.name)
        // Only a cleared or newly picked logo changes the stored path; null keeps the existing
        // one.
        reportImagePath?.let { printerPreferences.reportImagePath = it }
        // updateAble is true only for this one setter call and is set back to false right after.
        settings.updateAble = true
        settings.setSettingPrinterPreFactor(binding.switchShowPrintPreview.isChecked)
        settings.updateAble = false

        printerPreferences.savePreferences()


        return true
    }
}
