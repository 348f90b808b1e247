/*
 * Lets the user pick, by swiping card sliders, one preview layout for each of five printed-invoice
 * sections (header, customer, seller, item table, payment), then saves the choices to shared
 * preferences. Each slider is built from a list of layout resource ids with one entry per enum
 * option, in the enum's declared order, so a slider index, a list index and an enum ordinal all
 * name the same option. On start each slider reads its stored preference and scrolls to the
 * matching card after a short delay. Page changes highlight the current card, fit the slider's
 * height to it and show or hide that section's edit button. Edit buttons open a settings screen
 * whose OK result rebuilds four of the sliders, and the select button writes every choice and
 * closes with RESULT_OK.
 */
package ir.jalderia.distribution.print

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.recyclerview.widget.RecyclerView
import com.github.islamkhsh.CardSliderIndicator
import com.github.islamkhsh.CardSliderViewPager
import com.github.islamkhsh.doOnPageSelected
import com.github.islamkhsh.viewpager2.ViewPager2
import com.google.android.material.textview.MaterialTextView
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.ActivitySelectPrintFormatBinding
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseToolbarActivity
import ir.jalderia.distribution.print.model.SliderItem
import ir.jalderia.distribution.print.setting.PrintOptionSettingActivity
import ir.jalderia.distribution.print.setting.model.CustomerViewOption
import ir.jalderia.distribution.print.setting.model.HeaderViewOption
import ir.jalderia.distribution.print.setting.model.OptionType
import ir.jalderia.distribution.print.setting.model.PrintOptionDataHandler
import ir.jalderia.distribution.print.setting.model.SellerViewOption
import ir.jalderia.distribution.print.setting.model.TableViewOption
import ir.jalderia.distribution.reports.ColumnSizeActivity
import ir.jalderia.distributionrestaurantlibrary.Constant
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.utils.showOrGone
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Settings

class SelectPrintFormatActivity : BaseToolbarActivity<ActivitySelectPrintFormatBinding>() {
    /**
     * Kept as a field, unlike the other sliders' adapters, which live only inside their setup
     * method; it is replaced each time handleTableSlider runs.
     */
    private lateinit var tableAdapter: SliderAdapter
    /**
     * Layout resource ids behind each slider, filled by the matching handle*Slider call and read
     * by the click handlers. Except for resourcesPayment, each list is mapped from its enum's
     * values() in order, so resourcesHeader[i] is HeaderViewOption.values()[i].layout. A list must
     * be set before its slider is read on click, or the lateinit access throws.
     */
    private lateinit var resourcesHeader: List<Int>
    private lateinit var resourcesCustomer: List<Int>
    private lateinit var resourcesSeller: List<Int>
    private lateinit var resourcesPayment: List<Int>
    private lateinit var resourcesTable: List<Int>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(getString(R.string.editFactorFormat))
        // The click handlers are wired before the sliders are built, which is safe because they
        // read the lateinit lists only when clicked, after onCreate has filled them.
        handleBtnEditSize()
        handleBtnSelect()
        handleHeaderSlider()
        handleCustomerSlider()
        handleSellerSlider()
        handleTableSlider()
        handlePaymentSlider()
    }

    override fun createBindingInstance(): ActivitySelectPrintFormatBinding {
        return ActivitySelectPrintFormatBinding.inflate(layoutInflater)
    }

    override fun hasSettingsIcon(): Boolean {
        return false
    }

    override fun hasDateIcon(): Boolean {
        return false
    }

    /**
     * On click, writes one int per section into a single editor. Header, customer and seller store
     * the preferenceKey of the first enum option whose layout equals the current card's layout,
     * falling back to the raw layout id when no option is found. Table stores the key of the
     * option at the current index, and payment stores the layout id itself. Example: with the
     * header slider on index 2 and no earlier option sharing its layout,
     * HeaderViewOption.values()[2].preferenceKey is stored.
     */
    private fun handleBtnSelect() {
        binding.run {
            btnSelect.setOnClickListener {
                // Every put below goes into this one editor, so all sections are written together
                // by the commit at the end.
                val edit = GlobalClass.sharedpreferences.edit()
                if (headerSlider.getViewFromLayoutResourceId(resourcesHeader) != null) {
                    val headerViewOption =
                        HeaderViewOption.values().find { it.layout == resourcesHeader[headerSlider.currentItem] }
                    edit.putInt(
                        Constant.PRINT_HEADER_KEY,
                        headerViewOption?.preferenceKey ?: resourcesHeader[headerSlider.currentItem]
                    )
                } else {
                    edit.putInt(
                        Constant.PRINT_HEADER_KEY,
                        -1
                    )
                }
                if (customerSlider.getViewFromLayoutResourceId(resourcesCustomer) != null) {
                    val customerViewOption =
                        CustomerViewOption.values().find { it.layout == resourcesCustomer[customerSlider.currentItem] }
                    edit.putInt(
                        Constant.PRINT_CUSTOMER_KEY,
                        customerViewOption?.preferenceKey
                            ?: resourcesCustomer[customerSlider.currentItem]
                    )
                } else {
                    edit.putInt(
                        Constant.PRINT_CUSTOMER_KEY,
                        -1
                    )
                }
                if (sellerSlider.getViewFromLayoutResourceId(resourcesSeller) != null) {

                    val sellerViewOption =
                        SellerViewOption.values().find { it.layout == resourcesSeller[sellerSlider.currentItem] }

                    edit.putInt(
                        Constant.PRINT_SELLER_KEY,
                        sellerViewOption?.preferenceKey ?: resourcesSeller[sellerSlider.currentItem]
                    )
                } else {
                    edit.putInt(
                        Constant.PRINT_SELLER_KEY,
                        -1
                    )
                }
                // Indexes the enum directly by slider position, relying on resourcesTable having
                // been built from TableViewOption.values() in the same order.
                if (tableSlider.getViewFromLayoutResourceId(resourcesTable) != null) {
                    edit.putInt(
                        Constant.PRINT_TABLE_KEY,
                        TableViewOption.values()[tableSlider.currentItem].preferenceKey
                    )
                } else {
                    edit.putInt(
                        Constant.PRINT_TABLE_KEY,
                        -1
                    )
                }

                // Payment has no enum, so the stored value is the current card's layout resource
                // id, which showSelectedItem matches back against resourcesPayment on the next
                // start.
                edit.putInt(Constant.PRINT_PAYMENT_KEY, resourcesPayment[binding.paymentSlider.currentItem])
                // commit writes synchronously and returns false on failure; apply is called on the
                // same editor only in that case.
                if (!edit.commit())
                    edit.apply()
                // RESULT_OK tells the caller that new print choices were saved.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Inflates a detached copy of the layout at this slider's current index, with no parent, so no
     * layout params are attached. It then pads it left and right by the _30sdp dimension and
     * clears its background and minimum height. The resources list must have an entry at
     * currentItem, or the lookup throws.
     */
    private fun CardSliderViewPager.getViewFromLayoutResourceId(resources: List<Int>): View? {
        val inflater = LayoutInflater.from(this@SelectPrintFormatActivity)
        val view = inflater.inflate(
            resources[currentItem],
            null
        )
        val sidePadding = this@SelectPrintFormatActivity.resources.getDimension(R.dimen._30sdp).toInt()
        view.setPadding(sidePadding, 0, sidePadding, 0)
        view.background = null
        view.minimumHeight = 0
        return view
    }

    /**
     * Wires four buttons to PrintOptionSettingActivity, each passing the section as
     * option_type_key and the current option's enum name as view_type_key. All of them launch
     * through launcher, whose OK result rebuilds the sliders. btnEditSize opens the table options.
     */
    private fun handleBtnEditSize() {
        binding.btnEditSize.setOnClickListener {
            val intent = Intent(this, PrintOptionSettingActivity::class.java)
            val intent2 = Intent(this, ColumnSizeActivity::class.java)

            // The table button launches for whatever option is current, while the header, customer
            // and seller buttons first check isEditable, the same flag their page callbacks use to
            // show or hide them.
            intent.putExtra("option_type_key", OptionType.Table.name)
            intent.putExtra("view_type_key", TableViewOption.values()[binding.tableSlider.currentItem].name)
            launcher.launch(intent)
        }
        binding.btnEditHeader.setOnClickListener {
            // Indexes HeaderViewOption by slider position, relying on the header slider holding
            // exactly one card per enum value in declaration order.
            val printHeaderViewOption = HeaderViewOption.values()[binding.headerSlider.currentItem]
            if (printHeaderViewOption.isEditable) {
                val intent = Intent(this, PrintOptionSettingActivity::class.java)
                intent.putExtra("option_type_key", OptionType.Header.name)
                intent.putExtra("view_type_key", printHeaderViewOption.name)
                launcher.launch(intent)
            }

        }
        binding.btnEditCustomer.setOnClickListener {
            val customerViewOption = CustomerViewOption.values()[binding.customerSlider.currentItem]
            if (customerViewOption.isEditable) {
                val intent = Intent(this, PrintOptionSettingActivity::class.java)
                intent.putExtra("option_type_key", OptionType.Customer.name)
                intent.putExtra("view_type_key", customerViewOption.name)
                launcher.launch(intent)
            }
        }
        binding.btnEditSeller.setOnClickListener {
            val sellerViewOption = SellerViewOption.values()[binding.sellerSlider.currentItem]
            if (sellerViewOption.isEditable) {
                val intent = Intent(this, PrintOptionSettingActivity::class.java)
                intent.putExtra("option_type_key", OptionType.Seller.name)
                intent.putExtra("view_type_key", sellerViewOption.name)
                launcher.launch(intent)
            }
        }
    }


    /**
     * Builds the header slider from every HeaderViewOption layout and then restores the saved
     * choice. It runs from onCreate and again after each OK result from the settings screen. Each
     * run uses a new adapter and freshly inflated previews, so edited options appear in the cards.
     */
    private fun handleHeaderSlider() {
        val sliderAdapter = SliderAdapter()
        binding.headerSlider.setAdapter(sliderAdapter)
        binding.headerSlider.setAttributeSlider(binding.headerIndicator)
        resourcesHeader = HeaderViewOption.values().map {
            it.layout
        }
        // viewGroups is captured by the delayed tasks and the page callback below, so they act on
        // the views from this particular build.
        val viewGroups = resourcesHeader.makeViewGroupList()
        sliderAdapter.addNewItem(viewGroups)
        // Hooks up the highlight and height-fitting callback before the saved position is
        // restored, so that restoration triggers it.
        binding.headerIndicator.changeSelectedSliderColor(sliderAdapter)
        // The stored int is matched first as a preferenceKey and then as a layout id, since the
        // select handler can store either. If neither matches, PrintHeader2 is used, and a missing
        // preference also reads as PrintHeader2's key. Example: a stored value equal to
        // values()[3].layout, with no option keyed to it, gives pos 3.
        val pos =
            HeaderViewOption.values().indexOf(
                HeaderViewOption.values()
                    .find { GlobalClass.sharedpreferences.getInt(Constant.PRINT_HEADER_KEY, HeaderViewOption.PrintHeader2.preferenceKey) ==  it.preferenceKey }
                    ?: HeaderViewOption.values().find { GlobalClass.sharedpreferences.getInt(
                        Constant.PRINT_HEADER_KEY,
                        HeaderViewOption.PrintHeader2.preferenceKey
                    ) ==  it.layout } ?: HeaderViewOption.PrintHeader2
            )

        // Delayed so the adapter's pages exist. Jumping to 0 first makes the smooth scroll to pos
        // a real page change, so the page callbacks run for the restored card whenever pos is not
        // 0.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.headerSlider.setCurrentItem(0)
            binding.headerSlider.setCurrentItem(pos, true)
        }, 500)
        // A later pass asks the restored card to lay out again once the scroll has had time to
        // finish.
        Handler(Looper.getMainLooper()).postDelayed({
            viewGroups[pos].requestLayout()
        }, 1500)
        // After each page change, the edit button shows only for editable options, and the newly
        // selected preview is asked to re-layout.
        binding.headerSlider.doOnPageSelected {
            val printHeaderViewOption = HeaderViewOption.values()[binding.headerSlider.currentItem]
            binding.btnEditHeader.showOrGone(printHeaderViewOption.isEditable)
            viewGroups[binding.headerSlider.currentItem].requestLayout()
        }
    }


    /**
     * Same build-and-restore flow as handleHeaderSlider, using CustomerViewOption and falling back
     * to PrintCustomer4 when the saved value matches no option's key or layout.
     */
    private fun handleCustomerSlider() {
        val sliderAdapter = SliderAdapter()
        binding.customerSlider.setAdapter(sliderAdapter)
        binding.customerSlider.setAttributeSlider(binding.customerIndicator)
        resourcesCustomer = CustomerViewOption.values().map {
            it.layout
        }
        val viewGroups = resourcesCustomer.makeViewGroupList()
        sliderAdapter.addNewItem(viewGroups)
        binding.customerIndicator.changeSelectedSliderColor(sliderAdapter)
        val pos =
            CustomerViewOption.values().indexOf(
                CustomerViewOption.values()
                    .find { GlobalClass.sharedpreferences.getInt(Constant.PRINT_CUSTOMER_KEY, CustomerViewOption.PrintCustomer4.preferenceKey) ==  it.preferenceKey }
                    ?: CustomerViewOption.values().find { GlobalClass.sharedpreferences.getInt(
                        Constant.PRINT_CUSTOMER_KEY,
                        CustomerViewOption.PrintCustomer4.preferenceKey
                    ) ==  it.layout } ?: CustomerViewOption.PrintCustomer4
            )
        Handler(Looper.getMainLooper()).postDelayed({
            binding.customerSlider.setCurrentItem(0)
            binding.customerSlider.setCurrentItem(pos, true)

        }, 500)
        Handler(Looper.getMainLooper()).postDelayed({

            viewGroups[pos].requestLayout()
        }, 1500)
        binding.customerSlider.doOnPageSelected {
            val customerViewOption = CustomerViewOption.values()[binding.customerSlider.currentItem]
            binding.btnEditCustomer.showOrGone(customerViewOption.isEditable)
            viewGroups[binding.customerSlider.currentItem].requestLayout()
        }
    }


    /**
     * Same build-and-restore flow as handleHeaderSlider, using SellerViewOption and falling back
     * to PrintNone when the saved value matches no option's key or layout.
     */
    private fun handleSellerSlider() {
        val sliderAdapter = SliderAdapter()
        binding.sellerSlider.setAdapter(sliderAdapter)
        binding.sellerSlider.setAttributeSlider(binding.sellerIndicator)
        resourcesSeller = SellerViewOption.values().map {
            it.layout
        }
        val viewGroups = resourcesSeller.makeViewGroupList()
        sliderAdapter.addNewItem(viewGroups)
        binding.sellerIndicator.changeSelectedSliderColor(sliderAdapter)
        val pos =
            SellerViewOption.values().indexOf(
                SellerViewOption.values()
                    .find { GlobalClass.sharedpreferences.getInt(Constant.PRINT_SELLER_KEY, SellerViewOption.PrintNone.preferenceKey) ==  it.preferenceKey }
                    ?: SellerViewOption.values().find { GlobalClass.sharedpreferences.getInt(
                        Constant.PRINT_SELLER_KEY,
                        SellerViewOption.PrintNone.preferenceKey
                    ) ==  it.layout } ?: SellerViewOption.PrintNone
            )
        Handler(Looper.getMainLooper()).postDelayed({
            binding.sellerSlider.setCurrentItem(0)
            binding.sellerSlider.setCurrentItem(pos, true)
        }, 500)
        Handler(Looper.getMainLooper()).postDelayed({

            viewGroups[pos].requestLayout()
        }, 1500)
        binding.sellerSlider.doOnPageSelected {
            val printSellerViewOption = SellerViewOption.values()[binding.sellerSlider.currentItem]
            binding.btnEditSeller.showOrGone(printSellerViewOption.isEditable)
            viewGroups[binding.sellerSlider.currentItem].requestLayout()
        }
    }

    /**
     * Same build-and-restore flow as the header slider, using TableViewOption and falling back to
     * PrintLayout. It registers no doOnPageSelected handler, so btnEditSize's visibility is never
     * toggled here.
     */
    private fun handleTableSlider() {
        tableAdapter = SliderAdapter()
        binding.tableSlider.setAdapter(tableAdapter)
        binding.tableSlider.setAttributeSlider(binding.tableIndicator)
        resourcesTable = TableViewOption.values().map {
            it.layout
        }
        val viewGroups = resourcesTable.makeViewGroupList()
        tableAdapter.addNewItem(viewGroups)
        binding.tableIndicator.changeSelectedSliderColor(tableAdapter)
        val pos =
            TableViewOption.values().indexOf(
                TableViewOption.values()
                    .find { GlobalClass.sharedpreferences.getInt(Constant.PRINT_TABLE_KEY, TableViewOption.PrintLayout.preferenceKey) ==  it.preferenceKey }
                    ?: TableViewOption.values().find { GlobalClass.sharedpreferences.getInt(
                        Constant.PRINT_TABLE_KEY,
                        TableViewOption.PrintLayout.preferenceKey
                    ) ==  it.layout } ?: TableViewOption.PrintLayout)
        Handler(Looper.getMainLooper()).postDelayed({
            binding.tableSlider.setCurrentItem(0)
            binding.tableSlider.setCurrentItem(pos, true)
        }, 500)
        Handler(Looper.getMainLooper()).postDelayed({

            viewGroups[pos].requestLayout()
        }, 1500)
    }

    /**
     * Payment uses a fixed list of five layouts instead of an enum. The stored value is a layout
     * id, defaulting to layout_payment_3, and it is restored at once rather than after a delay.
     * The launcher result handler does not rebuild this slider.
     */
    private fun handlePaymentSlider() {
        val sliderAdapter = SliderAdapter()
        binding.paymentSlider.setAdapter(sliderAdapter)
        binding.paymentSlider.setAttributeSlider(binding.paymentIndicator)
        resourcesPayment = listOf(
            R.layout.layout_payment_1,
            R.layout.layout_payment_2,
            R.layout.layout_payment_3,
            R.layout.layout_payment_4,
            R.layout.layout_payment_5
        )
        sliderAdapter.addNewItem(resourcesPayment.makeViewGroupList())
        binding.paymentIndicator.changeSelectedSliderColor(sliderAdapter)
        val selectedItem = GlobalClass.sharedpreferences.getInt(Constant.PRINT_PAYMENT_KEY, R.layout.layout_payment_3)
        showSelectedItem(selectedItem, resourcesPayment, binding.paymentSlider)
    }

    /**
     * Registers a page callback on the slider attached to this indicator; the !! throws if none is
     * attached yet. On each selection the selected card gets the selected drawable, and only its
     * immediate neighbours are reset to the plain one. Example: selecting card 2 of 5 highlights 2
     * and resets 1 and 3.
     */
    private fun CardSliderIndicator.changeSelectedSliderColor(adapter: SliderAdapter) {
        this.viewPager!!
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    val variantsItemCount = adapter.itemCount
                    // A position equal to itemCount would be one past the last card, so that case
                    // is skipped.
                    if (variantsItemCount != position) {
                        Log.i(TAG, "onPageSelected: $position")
                        adapter.getItem(position).viewGroup.background =
                            ContextCompat.getDrawable(
                                applicationContext,
                                R.drawable.selected_slider_content_drawable
                            )
                        // Bounds checks keep the neighbour lookups inside 0 until itemCount, so
                        // the first card has no left neighbour and the last card has no right one.
                        if (position > 0)
                            adapter.getItem(position - 1).viewGroup.background =
                                ContextCompat.getDrawable(
                                    applicationContext,
                                    R.drawable.slider_content_drawable
                                )
                        if (position < variantsItemCount - 1)
                            adapter.getItem(position + 1).viewGroup.background =
                                ContextCompat.getDrawable(
                                    applicationContext,
                                    R.drawable.slider_content_drawable
                                )
                        // Measures the selected page of this indicator's slider's inner RecyclerView
                        // at its exact width with unbounded height, then sizes that slider to that
                        // height. The cast requires the slider's parent to give it
                        // LinearLayout.LayoutParams.
                        val slider = this@changeSelectedSliderColor.viewPager!!
                        // ViewPager2 keeps its pages in a RecyclerView as its first child, and the
                        // cast relies on that. The view holder is null when the page is not bound,
                        // in which case no resize happens.
                        val v = slider.getChildAt(0) as RecyclerView
                        v.findViewHolderForAdapterPosition(position)?.itemView?.let { view ->
                            view.post {
                                view.measure(
                                    View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                                )
                                // Layout params are reassigned only when the height differs, so
                                // selecting a card of equal height causes no extra layout pass.
                                if (slider.layoutParams.height != view.measuredHeight)
                                    slider.layoutParams =
                                        (slider.layoutParams as LinearLayout.LayoutParams).apply {
                                            height = view.measuredHeight
                                        }
                            }
                            super.onPageSelected(position)
                        }


                    }
                }
            })
    }

    /**
     * Scrolls the slider to the index whose resource id equals selectedItem. With -1, or an id not
     * in the list, the slider stays where it is. The loop does not stop at the first hit, so if an
     * id appears twice the last match wins.
     */
    private fun showSelectedItem(selectedItem: Int, resources: List<Int>, cardSliderViewPager: CardSliderViewPager) {
        if (selectedItem != -1) {
            for (i in resources.indices) {
                if (selectedItem == resources[i]) {
                    cardSliderViewPager.setCurrentItem(i)
                }
            }
        }
    }

    /**
     * Shrinks and fades the neighbouring cards (0.9 scale, 0.5 alpha) relative to the selected one
     * and sets autoSlideTime and indicatorsToShow to -1.
     */
    private fun CardSliderViewPager.setAttributeSlider(slider: CardSliderIndicator) {
        smallScaleFactor = 0.9f
        smallAlphaFactor = 0.5f
        autoSlideTime = -1
        slider.indicatorsToShow = -1
    }

    /**
     * Inflates each layout id in order, detached from any parent, and tags the root with its own
     * resource id. The result keeps the input order, so index i matches this[i]. The cast throws
     * if a layout's root is not a ViewGroup.
     */
    private fun List<Int>.makeViewGroupList(): List<ViewGroup> {
        val viewGroups = mutableListOf<ViewGroup>()

        this.indices.forEach { pos ->
            val inflater = LayoutInflater.from(this@SelectPrintFormatActivity)
            val v = inflater.inflate(this[pos], null) as ViewGroup
            v.tag = this[pos]
            viewGroups.add(v)
        }
        return viewGroups
    }

    /**
     * Turns the inflated previews into slider items in the same order and replaces the adapter's
     * items with them. Before that, some previews are filled with saved settings by their root
     * view id.
     */
    private fun SliderAdapter.addNewItem(viewGroup: List<ViewGroup>) {
        val sliderItems = mutableListOf<SliderItem>()
        viewGroup.indices.forEach { pos ->
            if (viewGroup[pos].id == R.id.print_layout) {
                PrintOptionDataHandler.fetchChangeToLayout(viewGroup[pos])
            }
            // Each of these four root ids is filled with the settings saved for one specific
            // option; any other root is added as inflated.
            when(viewGroup[pos].id) {
                R.id.customer_layout_view_holder_1 -> {
                    PrintOptionDataHandler.fetchChangeToLayoutNewMethod(OptionType.Customer,CustomerViewOption.PrintCustomer6.name, viewGroup[pos], layoutInflater)
                }
                R.id.print_header_8 -> {
                    PrintOptionDataHandler.fetchChangeToLayoutNewMethod(OptionType.Header,HeaderViewOption.PrintHeader8.name, viewGroup[pos], layoutInflater)
                }
                R.id.print_layout_view_holder_1 -> {
                    PrintOptionDataHandler.fetchChangeToLayoutNewMethod(OptionType.Table,TableViewOption.ViewHolder1.name, viewGroup[pos], layoutInflater)
                }
                R.id.seller_layout_view_holder_1 -> {
                    PrintOptionDataHandler.fetchChangeToLayoutNewMethod(OptionType.Seller,SellerViewOption.PrintSeller.name, viewGroup[pos], layoutInflater)
                }
            }
            sliderItems.add(SliderItem(viewGroup[pos]))
        }
        setPlus(true)
        // The whole list goes to the adapter at once, so card positions match the layout list's
        // indices.
        renewItems(sliderItems)
    }



    private fun ViewGroup.fetchChangeToLayout() {
        val preferences = GlobalClass.sharedpreferences
        this as LinearLayout
        val tvPrintPackage = this.findViewById<MaterialTextView>(R.id.tvPrintPackage)
        val tvPrintPackageValue = this.findViewById<MaterialTextView>(R.id.tvPrintPackageValue)
        val tvPrintBox = this.findViewById<MaterialTextView>(R.id.tvPrintBox)
        val tvPrintBoxValue = this.findViewById<MaterialTextView>(R.id.tvPrintBoxValue)
        val tvPrintDiscount = this.findViewById<MaterialTextView>(R.id.tvPrintDiscount)
        val tvPrintDiscountValue = this.findViewById<MaterialTextView>(R.id.tvPrintDiscountValue)
        val tvPrintUnit = this.findViewById<MaterialTextView>(R.id.tvPrintUnit)
        val tvPrintUnitValue = this.findViewById<MaterialTextView>(R.id.tvPrintUnitValue)
        val tvPrintRow = this.findViewById<MaterialTextView>(R.id.tvPrintRow)
        val tvPrintRowValue = this.findViewById<MaterialTextView>(R.id.tvPrintRowValue)
        val tvPrintName = this.findViewById<MaterialTextView>(R.id.tvPrintName)
        val tvPrintNameValue = this.findViewById<MaterialTextView>(R.id.tvPrintNameValue)
        val tvPrintArticleCode = this.findViewById<MaterialTextView>(R.id.tvPrintArticleCode)
        val tvPrintArticleCodeValue =
            this.findViewById<MaterialTextView>(R.id.tvPrintArticleCodeValue)
        val tvPrintSubGroup = this.findViewById<MaterialTextView>(R.id.tvPrintSubGroup)
        val tvPrintSubGroupValue = this.findViewById<MaterialTextView>(R.id.tvPrintSubGroupValue)
        val tvPrintCount = this.findViewById<MaterialTextView>(R.id.tvPrintCount)
        val tvPrintCountValue = this.findViewById<MaterialTextView>(R.id.tvPrintCountValue)
        val tvPrintFee = this.findViewById<MaterialTextView>(R.id.tvPrintFee)
        val tvPrintFeeValue = this.findViewById<MaterialTextView>(R.id.tvPrintFeeValue)
        val tvPrintTotalAmount = this.findViewById<MaterialTextView>(R.id.tvPrintTotalAmount)

        val tvPrintTotalAmountValue =
            this.findViewById<MaterialTextView>(R.id.tvPrintTotalAmountValue)
        val tvPrintDescription = this.findViewById<MaterialTextView>(R.id.tvPrintDescription)
        val tvPrintDescriptionValue =
            this.findViewById<MaterialTextView>(R.id.tvPrintDescriptionValue)

        if (!DB.isTwoUnit() && !DB.isThreeUnit()) {
            preferences.edit {
                this.putBoolean(Constant.ARTICLE_PACKAGE_KEY, false)
                this.putBoolean(
                    Constant.ARTICLE_BOX_KEY,
                    false
                )
                this.apply()
            }
        } else if (DB.isTwoUnit() && !DB.isThreeUnit()) {
            preferences.edit {
                this.putBoolean(Constant.ARTICLE_PACKAGE_KEY, false)
                this.apply()
            }
        }

        if (!Settings.isPercentageDiscountAffected() && !Settings.isLinearDiscountEffected()) {
            preferences.edit {
                this.putBoolean(
                    Constant.ARTICLE_DISCOUNT_KEY,
                    false
                )
                this.apply()
            }
        }
        if (!Settings.isUseUnitEnabled()) {
            preferences.edit {
                this.putBoolean(
                    Constant.ARTICLE_UNIT_KEY,
                    false
                )
                this.apply()
            }
        }

        val row = preferences.getBoolean(Constant.ROW_KEY, true)
        tvPrintRow.visibilityOrGone(row)
        tvPrintRowValue.visibilityOrGone(row)

        val name = preferences.getBoolean(Constant.ARTICLE_NAME_KEY, true)
        tvPrintName.visibilityOrGone(name)
        tvPrintNameValue.visibilityOrGone(name)

        val code = preferences.getBoolean(Constant.ARTICLE_CODE_KEY, false)
        tvPrintArticleCode.visibilityOrGone(code)
        tvPrintArticleCodeValue.visibilityOrGone(code)

        val subGroup = preferences.getBoolean(Constant.ARTICLE_SUB_GROUP_KEY, false)
        tvPrintSubGroup.visibilityOrGone(subGroup)
        tvPrintSubGroupValue.visibilityOrGone(subGroup)

        val count = preferences.getBoolean(Constant.ARTICLE_COUNT_KEY, true)
        tvPrintCount.visibilityOrGone(count)
        tvPrintCountValue.visibilityOrGone(count)

        val package_ = preferences.getBoolean(Constant.ARTICLE_PACKAGE_KEY, false)
        tvPrintPackage.visibilityOrGone(package_)
        tvPrintPackageValue.visibilityOrGone(package_)

        val box = preferences.getBoolean(Constant.ARTICLE_BOX_KEY, false)
        tvPrintBox.visibilityOrGone(box)
        tvPrintBoxValue.visibilityOrGone(box)

        val unit = preferences.getBoolean(Constant.ARTICLE_UNIT_KEY, false)
        tvPrintUnit.visibilityOrGone(unit)
        tvPrintUnitValue.visibilityOrGone(unit)

        val discount = preferences.getBoolean(Constant.ARTICLE_DISCOUNT_KEY, false)
        tvPrintDiscount.visibilityOrGone(discount)
        tvPrintDiscountValue.visibilityOrGone(discount)

        val fee = preferences.getBoolean(Constant.ARTICLE_FEE_KEY, true)
        tvPrintFee.visibilityOrGone(fee)
        tvPrintFeeValue.visibilityOrGone(fee)

        val sum = preferences.getBoolean(Constant.ARTICLE_SUM_KEY, true)
        tvPrintTotalAmount.visibilityOrGone(sum)
        tvPrintTotalAmountValue.visibilityOrGone(sum)

        val description = preferences.getBoolean(Constant.ARTICLE_DES_KEY, false)

        tvPrintDescription.visibilityOrGone(description)
        tvPrintDescriptionValue.visibilityOrGone(description)
    }

    private fun View.visibilityOrGone(isVisible: Boolean) {
        this.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Created in a property initializer, so it is registered before the activity starts, as
     * registerForActivityResult requires. Non-OK results are ignored. An OK result rebuilds the
     * header, table, customer and seller sliders, which re-reads each saved choice and the edited
     * previews.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { ac: ActivityResult ->
            if (ac.resultCode != Activity.RESULT_OK)
                return@registerForActivityResult
            handleHeaderSlider()
            handleTableSlider()
            handleCustomerSlider()
            handleSellerSlider()
        }
}
