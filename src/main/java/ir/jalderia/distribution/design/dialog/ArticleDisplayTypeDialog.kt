/*
 * Lets the user choose which article properties fill six configurable display slots by dragging
 * labels from a three-page palette onto them, then saves the choice to shared preferences.
 * createBindingInstance inflates the dialog and the three palette pages and puts the pages in a
 * pager. onViewCreated sets the palette's states and labels, attaches the drag, drop and close
 * listeners, and restores the saved slots. Slots and palette items are linked only by label text,
 * so activeItemVisibility and inactiveItemVisibility act on whichever palette item shows a given
 * string.
 */
package ir.jalderia.distribution.design.dialog

import android.content.ClipData
import android.content.ClipDescription
import android.os.Build
import android.os.Bundle
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.DialogArticleDisplayTypeBinding
import ir.jalderia.distribution.databinding.TabItemFirstArticlePropertyBinding
import ir.jalderia.distribution.databinding.TabItemSecondArticlePropertyBinding
import ir.jalderia.distribution.databinding.TabItemThirdArticlePropertyBinding
import ir.jalderia.distribution.design.dialog.base.BaseDialog
import ir.jalderia.distribution.design.invoicelogic.search.ArticleSearchVM
import ir.jalderia.distribution.utils.ConstantValues
import ir.jalderia.distribution.utils.DetermineArticlePrice
import ir.jalderia.distribution.utils.Utils
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.enums.DiscountType
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.utils.ViewUtils
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Settings

class ArticleDisplayTypeDialog : BaseDialog<DialogArticleDisplayTypeBinding>() {

    /**
     * Palette page bindings, assigned in createBindingInstance; until then every ?. use of them in
     * this class skips its work silently. In the pager the pages appear in the order first, third,
     * second.
     */
    private var firstBinding: TabItemFirstArticlePropertyBinding? = null
    /**
     * Code, stock, group, price, discount, carton code, second stock and min/max labels; only the
     * discount and carton code labels are rewritten by this class, the rest keep their layout
     * text.
     */
    private var secondBinding: TabItemSecondArticlePropertyBinding? = null
    /**
     * Nine price type labels and a unit label; deActiveSelected makes this whole page dark-white
     * and only kit price settings color parts of it again.
     */
    private var thirdBinding: TabItemThirdArticlePropertyBinding? = null

    /**
     * Shared by slots and palette items: a long press starts a drag carrying an empty plain-text
     * ClipData and a shadow drawn from the pressed view, and returns true so the long click counts
     * as handled. The drop side reads only the local state, never the clip contents.
     */
    private val listenLongClick = View.OnLongClickListener {
        val item = ClipData.Item("")
        val dragData = ClipData(
            "",
            arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN),
            item
        )
        val myShadow = View.DragShadowBuilder(it)

        // The dragged view itself travels as the local state
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            // startDragAndDrop exists from API 24 (N); older devices fall back to the deprecated
            // startDrag with the same arguments.
            it.startDragAndDrop(dragData, myShadow, it, 0)
        else
            @Suppress("DEPRECATION")
            it.startDrag(dragData, myShadow, it, 0)
        true
    }

    /**
     * Handles the close icon on a filled slot: the slot's property goes back to the palette and
     * the slot is emptied.
     */
    private val listenClick = object : TTextView.DrawableLeftClickListener {
        override fun onDrawableLeftClickListener(view: View) {
            if (view is TTextView) {
                // Must run before the text is cleared, because the palette item is found by this
                // exact label; closing a slot that shows the price label colors the price item in
                // the palette again.
                activeItemVisibility(view.text.toString())
                view.text = ""
                // Removing the left drawable also removes the close target, so an empty slot has
                // nothing to close; the drop listener adds the icon back when the slot is filled.
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                view.setBackgroundResource(R.drawable.drawable_empty_textview_bg)
            }
        }
    }

    /**
     * Drop handler shared by slots 2 to 7 and every palette item. It acts only on ACTION_DROP but
     * returns true for every event, which Android requires on ACTION_DRAG_STARTED for the view to
     * keep receiving the drag and its drop. v is the view dropped on; the dragged view comes from
     * the local state set by listenLongClick.
     */
    private val localDragListener = View.OnDragListener { v, event ->
        when (event.action) {
            DragEvent.ACTION_DROP -> {
                val view: AppCompatTextView = v as AppCompatTextView
                val draggedData = event.localState as AppCompatTextView
                val draggedTextValue = draggedData.text.toString()
                // An empty label means the drag started on an emptied slot; such a drag gets the
                // same refusal toast as the other invalid drops.
                if (draggedTextValue.isNotEmpty()){

                    // Only slots 2 to 7 accept a drop. Palette items and the fixed slot 1 reject
                    // it with a toast but still consume the event, and so does a palette item
                    // already placed in another slot.
                    val slots = listOf(
                        binding.txtArticlePropertiesSelected2,
                        binding.txtArticlePropertiesSelected3,
                        binding.txtArticlePropertiesSelected4,
                        binding.txtArticlePropertiesSelected5,
                        binding.txtArticlePropertiesSelected6,
                        binding.txtArticlePropertiesSelected7
                    )
                    // Example: with the code label in slot 3, dropping the palette's code item on
                    // slot 5 is refused, but dropping it on slot 3 itself passes. Dragging slot 3
                    // onto slot 5 also passes, because a drag between slots is a swap and keeps
                    // labels unique.
                    if (slots.none { it.id == view.id } ||
                        (slots.none { it.id == draggedData.id } &&
                            slots.any { it.id != view.id && it.text.toString() == draggedTextValue })
                    ) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.str_warning_not_allow_drag),
                            Toast.LENGTH_SHORT
                        ).show()
                        return@OnDragListener true
                    }

                    // Both branches below leave the target showing the non-empty dragged label, so
                    // it gets the close icon up front.
                    view.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.vector_close_little,
                        0,
                        0,
                        0
                    )

                    // Read before the target is overwritten: this is the displaced label, either
                    // freed in the palette or moved into the dragged slot.
                    val target = view.text.toString()

                    // Taken before any change, because the swap branch overwrites the dragged
                    // view's background before the target takes this value.
                    val draggedBackground = draggedData.background


                    // Palette-to-slot case: the dragged view is none of slots 2 to 7.
                    if (draggedData.id != binding.txtArticlePropertiesSelected2.id &&
                        draggedData.id != binding.txtArticlePropertiesSelected3.id &&
                        draggedData.id != binding.txtArticlePropertiesSelected4.id &&
                        draggedData.id != binding.txtArticlePropertiesSelected5.id &&
                        draggedData.id != binding.txtArticlePropertiesSelected6.id &&
                        draggedData.id != binding.txtArticlePropertiesSelected7.id
                    ) {
                        if (target.isNotEmpty()) {
                            // Frees the displaced property in the palette. This runs before the
                            // dragged item is set dark-white, so when the slot already showed the
                            // same label, the item is colored here and then set dark-white again
                            // two steps later.
                            activeItemVisibility(target)
                        }
                        // The slot takes on the palette item's background and label.
                        view.background = draggedBackground
                        view.text = draggedTextValue
                        // The palette item is set dark-white to mark its property as placed.
                        ViewUtils.setViewDarkWhite(draggedData)
                        // Second call for a displaced label that differs from the dropped one.
                        // Example: dropping the price item on a slot showing code leaves code
                        // colored in the palette and price dark-white.
                        if (target.isNotEmpty() && target != draggedTextValue) {
                            activeItemVisibility(target)
                        }

                    } else {
                        // Slot-to-slot case: the two slots swap label and background. If the
                        // target was empty, the dragged slot ends empty and loses its close icon;
                        // dragging slot 2 (showing code) onto an empty slot 6 leaves code in slot
                        // 6 and slot 2 blank.
                        if (target.isEmpty()) draggedData.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        draggedData.background = view.background
                        draggedData.text = target

                        view.background = draggedBackground
                        view.text = draggedTextValue
                    }
                }else {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.str_warning_not_allow_drag),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@OnDragListener true
                }
            }
        }

        true
    }

    /**
     * Order matters: initComponent writes the discount label and sets disabled items dark-white,
     * the palette labels are set next, and only then does deActiveSelected run, because it finds
     * palette items by the labels written here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initComponent()

        // Slots 2 to 7 get the close handler plus the long-click and drop listeners; slot 1 gets
        // none and is fixed in deActiveSelected.
        binding.txtArticlePropertiesSelected2.handleTTViewSelectedProperty()
        binding.txtArticlePropertiesSelected3.handleTTViewSelectedProperty()
        binding.txtArticlePropertiesSelected4.handleTTViewSelectedProperty()
        binding.txtArticlePropertiesSelected5.handleTTViewSelectedProperty()
        binding.txtArticlePropertiesSelected6.handleTTViewSelectedProperty()
        binding.txtArticlePropertiesSelected7.handleTTViewSelectedProperty()

        // Technical property labels come from Settings.getArticleAttribute, indexes 1 to 10
        // matching the view numbers.
        with(firstBinding) {
            this?.txtArticleTechnicalProperties1?.handleArticleProperty(
                strProperty = Settings.getArticleAttribute(
                    1
                )
            )
            this?.txtArticleTechnicalProperties2?.handleArticleProperty(
                strProperty = Settings.getArticleAttribute(
                    2
                )
            )
            this?.txtArticleTechnicalProperties3?.handleArticleProperty(
                strProperty = Settings.getArticleAttribute(
                    3
                )
            )
            this?.txtArticleTechnicalProperties4?.handleArticleProperty(
                strProperty = Settings.getArticleAttribute(
                    4
                )
            )
            this?.txtArticleTechnicalProperties5?.handleArticleProperty(
                strProperty = Settings.getArticleAttribute(
                    5
                )
            )
            this?.txtArticleTechnicalProperties6?.handleArticleProperty(
                strProperty = Settings.getArticleAttribute(
                    6
                )
            )
            this?.txtArticleTechnicalProperties7?.handleArticleProperty(
                strProperty = Settings.getArticleAttribute(
                    7
                )
            )
            this?.txtArticleTechnicalProperties8?.handleArticleProperty(
                strProperty = Settings.getArticleAttribute(
                    8
                )
            )
            this?.txtArticleTechnicalProperties9?.handleArticleProperty(
                strProperty = Settings.getArticleAttribute(
                    9
                )
            )
            this?.txtArticleTechnicalProperties10?.handleArticleProperty(
                strProperty = Settings.getArticleAttribute(10)
            )
        }

        // These keep their layout text, except carton code, which is formatted with the second
        // unit name from Settings or a fixed fallback word when that is null; the discount label
        // was already set by initComponent.
        with(secondBinding) {
            this?.txtArticleCode?.handleArticleProperty()
            this?.txtArticleInventory?.handleArticleProperty()
            this?.txtArticleMainGroup?.handleArticleProperty()
            this?.txtArticleSubGroup?.handleArticleProperty()
            this?.txtArticlePrice?.handleArticleProperty()
            this?.txtArticleDiscountPercent?.handleArticleProperty()
            this?.txtArticleCartonCode?.handleArticleProperty(
                getString(R.string.str_carton_code, Settings.getSecondUnitName() ?: "کارتن")
            )
            this?.txtArticleSecondInventory?.handleArticleProperty()
            this?.txtArticleMinNumber?.handleArticleProperty()
            this?.txtArticleMaxNumber?.handleArticleProperty()
        }

        // Price type views are offset by one: txtPriceType1 is labeled with number 2 and
        // txtPriceType9 with number 10.
        with(thirdBinding) {
            this?.txtPriceType1?.handleArticleProperty(getString(R.string.lblArticlePriceTypesTitleNumber, 2))
            this?.txtPriceType2?.handleArticleProperty(getString(R.string.lblArticlePriceTypesTitleNumber, 3))
            this?.txtPriceType3?.handleArticleProperty(getString(R.string.lblArticlePriceTypesTitleNumber, 4))
            this?.txtPriceType4?.handleArticleProperty(getString(R.string.lblArticlePriceTypesTitleNumber, 5))
            this?.txtPriceType5?.handleArticleProperty(getString(R.string.lblArticlePriceTypesTitleNumber, 6))
            this?.txtPriceType6?.handleArticleProperty(getString(R.string.lblArticlePriceTypesTitleNumber, 7))
            this?.txtPriceType7?.handleArticleProperty(getString(R.string.lblArticlePriceTypesTitleNumber, 8))
            this?.txtPriceType8?.handleArticleProperty(getString(R.string.lblArticlePriceTypesTitleNumber, 9))
            this?.txtPriceType9?.handleArticleProperty(getString(R.string.lblArticlePriceTypesTitleNumber, 10))
            this?.txtArticleUnit?.handleArticleProperty()
        }

        // Sets the price page dark-white, colors kit price types, and restores the saved slots,
        // setting each placed property dark-white.
        deActiveSelected()

        // Stores the six slot labels under ARTICLE_PROPERTY_VALUE2 to VALUE7. An empty slot is
        // stored as an empty string rather than removed, and slot 1 is never stored.
        binding.btnAcceptDialog.setOnClickListener {
            with(GlobalClass.sharedpreferences.edit()) {
                putString(
                    ConstantValues.ARTICLE_PROPERTY_VALUE2,
                    binding.txtArticlePropertiesSelected2.text.toString()
                )
                putString(
                    ConstantValues.ARTICLE_PROPERTY_VALUE3,
                    binding.txtArticlePropertiesSelected3.text.toString()
                )
                putString(
                    ConstantValues.ARTICLE_PROPERTY_VALUE4,
                    binding.txtArticlePropertiesSelected4.text.toString()
                )
                putString(
                    ConstantValues.ARTICLE_PROPERTY_VALUE5,
                    binding.txtArticlePropertiesSelected5.text.toString()
                )
                putString(
                    ConstantValues.ARTICLE_PROPERTY_VALUE6,
                    binding.txtArticlePropertiesSelected6.text.toString()
                )
                putString(
                    ConstantValues.ARTICLE_PROPERTY_VALUE7,
                    binding.txtArticlePropertiesSelected7.text.toString()
                )
                apply()
                apply()
            }
            // Runs after apply, which updates the in-memory preferences at once, so any read of
            // these keys that follows sees the new labels.
            ArticleSearchVM.searchArticlePropertiesStatus()
            dismiss()

        }
        // Nothing is written, so the next opening restores the last saved choice.
        binding.btnCancelDialog.setOnClickListener {
            dismiss()
        }

    }


    /**
     * Wires a slot: the close icon empties it, a long press drags it, and localDragListener
     * handles drops on it.
     */
    private fun TTextView.handleTTViewSelectedProperty() {
        this.setDrawableLeftClickListener(listenClick)
        this.setOnLongClickListener(listenLongClick)
        this.setOnDragListener(localDragListener)
    }

    /**
     * Wires a palette item for drag and drop. A null strProperty keeps the current label. Palette
     * items get the drop listener too, and it refuses drops onto them.
     */
    private fun AppCompatTextView.handleArticleProperty(strProperty: String? = null) {
        this.setOnLongClickListener(listenLongClick)
        this.setOnDragListener(localDragListener)
        strProperty?.let {
            this.text = it
        }
    }

    /**
     * Sets second-page items dark-white when settings turn their feature off: discount when
     * neither percentage nor linear discount applies, carton code without a two- or three-unit
     * setup, both stock labels when stock display is off, and second stock also when
     * shouldShowBoxStore is false. It writes the discount label from the sale discount type, which
     * deActiveSelected later matches by text.
     */
    private fun initComponent() {
        secondBinding?.let {
            it.txtArticleDiscountPercent.text = getString(
                R.string.str_article_discount_percent,
                DiscountType.getDiscountType(InvoiceType.SALE).label
            )
            if (Settings.isPercentageDiscountAffected().not() &&
                Settings.isLinearDiscountEffected().not()
            ) {
                ViewUtils.setViewDarkWhite(it.txtArticleDiscountPercent)
            }
            if (DB.isTwoUnit().not() && DB.isThreeUnit().not()) ViewUtils.setViewDarkWhite(it.txtArticleCartonCode)
            if (Settings.isAllowShowArticleStockEnabled().not()) {
                ViewUtils.setViewDarkWhite(it.txtArticleInventory)
                ViewUtils.setViewDarkWhite(it.txtArticleSecondInventory)
            }
            if (Utils.shouldShowBoxStore().not()) ViewUtils.setViewDarkWhite(it.txtArticleSecondInventory)
        }
        // The unit label is set dark-white when units are off; thirdBinding is used with !!, so
        // createBindingInstance must have run first.
        if (Settings.isUseUnitEnabled().not()) ViewUtils.setViewDarkWhite(thirdBinding!!.txtArticleUnit)
    }

    /**
     * Sets every direct child of the third page's root dark-white, whatever the settings.
     */
    private fun deActivePriceTypes() {
        thirdBinding?.let { thirdBinding ->
            thirdBinding.root.children.forEach { child ->
                ViewUtils.setViewDarkWhite(child)
            }
        }
    }


    /**
     * Colors each price type that DetermineArticlePrice reports as available, matching pair.first
     * against palette labels; a name that equals no label changes nothing.
     */
    private fun checkForActiveTypes() {
        with(DetermineArticlePrice().getAvailableTypeNames(requireContext())) {
            if (isNotEmpty()) {
                forEach { pair ->
                    activeItemVisibility(pair.first)
                }
            }
        }
    }

    /**
     * Brings the views to their saved state. Price types are set dark-white, some are colored
     * again, and only then are saved slot labels set dark-white, so a price type placed in a slot
     * ends dark-white even when available.
     */
    private fun deActiveSelected() {
        deActivePriceTypes()
        if (Settings.isKitPriceType()) {
            checkForActiveTypes()
        }
        binding.apply {

            // Slot 1 always shows the article title, set dark-white and wired by neither extension
            // function, so it cannot be dragged from, closed or saved.
            txtArticlePropertiesSelected1.apply {
                text = getString(R.string.str_article_title)
                setBackgroundResource(R.drawable.drawable_drag_textview_bg)
                ViewUtils.setViewDarkWhite(this)
            }

            // Only slot 2 has a default: with no stored value it shows the article code label,
            // while slots 3 to 7 default to null and stay as laid out. After a blank slot 2 is
            // saved, the stored empty string replaces that default and slot 2 stays as laid out.
            with(GlobalClass.sharedpreferences.getString(
                ConstantValues.ARTICLE_PROPERTY_VALUE2,
                getString(R.string.str_article_code)
            )){
                txtArticlePropertiesSelected2.deActiveSelectedProperty(this)
            }

            with(GlobalClass.sharedpreferences.getString(
                ConstantValues.ARTICLE_PROPERTY_VALUE3,
                null
            )){
                txtArticlePropertiesSelected3.deActiveSelectedProperty(this)
            }

            with(GlobalClass.sharedpreferences.getString(
                ConstantValues.ARTICLE_PROPERTY_VALUE4,
                null
            )){
                txtArticlePropertiesSelected4.deActiveSelectedProperty(this)
            }

            with(GlobalClass.sharedpreferences.getString(
                ConstantValues.ARTICLE_PROPERTY_VALUE5,
                null
            )){
                txtArticlePropertiesSelected5.deActiveSelectedProperty(this)
            }

            with(GlobalClass.sharedpreferences.getString(
                ConstantValues.ARTICLE_PROPERTY_VALUE6,
                null
            )){
                txtArticlePropertiesSelected6.deActiveSelectedProperty(this)
            }

            with(GlobalClass.sharedpreferences.getString(
                ConstantValues.ARTICLE_PROPERTY_VALUE7,
                null
            )){
                txtArticlePropertiesSelected7.deActiveSelectedProperty(this)
            }
        }
    }

    /**
     * Fills a slot with a saved label, adds the close icon, and sets the matching palette item
     * dark-white; a null or empty value leaves the slot untouched.
     */
    private fun TTextView.deActiveSelectedProperty(strProperty: String?) {
        strProperty.let { property ->
            if (!property.isNullOrEmpty()) {

                inactiveItemVisibility(property)
                this.text = property

                this.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.vector_close_little,
                    0,
                    0,
                    0
                )
                this.setBackgroundResource(R.drawable.drawable_drag_textview_bg)

            }
        }
    }

    /**
     * Colors the palette item whose current text equals strTarget, marking its property as free
     * again. Labels are compared in order: second page, then first, then third. Only the first
     * match changes, so of two items with the same label the later one is left alone. Slots are
     * not in the list, and nothing happens when no label matches or any page binding is null.
     */
    private fun activeItemVisibility(strTarget: String) {
        binding.let { binding ->
            firstBinding?.let { firstBinding ->
                secondBinding?.let { secondBinding ->
                    thirdBinding?.let { thirdBinding ->
                        when (strTarget) {
                            //region secondBinding
                            secondBinding.txtArticleCode.text.toString() ->
                                ViewUtils.setViewColored(secondBinding.txtArticleCode)
                            secondBinding.txtArticleInventory.text.toString() ->
                                ViewUtils.setViewColored(secondBinding.txtArticleInventory)
                            secondBinding.txtArticleMainGroup.text.toString() ->
                                ViewUtils.setViewColored(secondBinding.txtArticleMainGroup)
                            secondBinding.txtArticleSubGroup.text.toString() ->
                                ViewUtils.setViewColored(secondBinding.txtArticleSubGroup)
                            secondBinding.txtArticlePrice.text.toString() ->
                                ViewUtils.setViewColored(secondBinding.txtArticlePrice)
                            secondBinding.txtArticleDiscountPercent.text.toString() ->
                                ViewUtils.setViewColored(secondBinding.txtArticleDiscountPercent)
                            secondBinding.txtArticleCartonCode.text.toString() ->
                                ViewUtils.setViewColored(secondBinding.txtArticleCartonCode)
                            secondBinding.txtArticleSecondInventory.text.toString() ->
                                ViewUtils.setViewColored(secondBinding.txtArticleSecondInventory)
                            secondBinding.txtArticleMinNumber.text.toString() ->
                                ViewUtils.setViewColored(secondBinding.txtArticleMinNumber)
                            secondBinding.txtArticleMaxNumber.text.toString() ->
                                ViewUtils.setViewColored(secondBinding.txtArticleMaxNumber)
                            //endregion

                            //region firstBinding
                            firstBinding.txtArticleTechnicalProperties1.text.toString() ->
                                ViewUtils.setViewColored(firstBinding.txtArticleTechnicalProperties1)
                            firstBinding.txtArticleTechnicalProperties2.text.toString() ->
                                ViewUtils.setViewColored(firstBinding.txtArticleTechnicalProperties2)
                            firstBinding.txtArticleTechnicalProperties3.text.toString() ->
                                ViewUtils.setViewColored(firstBinding.txtArticleTechnicalProperties3)
                            firstBinding.txtArticleTechnicalProperties4.text.toString() ->
                                ViewUtils.setViewColored(firstBinding.txtArticleTechnicalProperties4)
                            firstBinding.txtArticleTechnicalProperties5.text.toString() ->
                                ViewUtils.setViewColored(firstBinding.txtArticleTechnicalProperties5)
                            firstBinding.txtArticleTechnicalProperties6.text.toString() ->
                                ViewUtils.setViewColored(firstBinding.txtArticleTechnicalProperties6)
                            firstBinding.txtArticleTechnicalProperties7.text.toString() ->
                                ViewUtils.setViewColored(firstBinding.txtArticleTechnicalProperties7)
                            firstBinding.txtArticleTechnicalProperties8.text.toString() ->
                                ViewUtils.setViewColored(firstBinding.txtArticleTechnicalProperties8)
                            firstBinding.txtArticleTechnicalProperties9.text.toString() ->
                                ViewUtils.setViewColored(firstBinding.txtArticleTechnicalProperties9)
                            firstBinding.txtArticleTechnicalProperties10.text.toString() ->
                                ViewUtils.setViewColored(firstBinding.txtArticleTechnicalProperties10)
                            //endregion

                            //region thirdBinding
                            thirdBinding.txtPriceType1.text.toString() ->
                                ViewUtils.setViewColored(thirdBinding.txtPriceType1)
                            thirdBinding.txtPriceType2.text.toString() ->
                                ViewUtils.setViewColored(thirdBinding.txtPriceType2)
                            thirdBinding.txtPriceType3.text.toString() ->
                                ViewUtils.setViewColored(thirdBinding.txtPriceType3)
                            thirdBinding.txtPriceType4.text.toString() ->
                                ViewUtils.setViewColored(thirdBinding.txtPriceType4)
                            thirdBinding.txtPriceType5.text.toString() ->
                                ViewUtils.setViewColored(thirdBinding.txtPriceType5)
                            thirdBinding.txtPriceType6.text.toString() ->
                                ViewUtils.setViewColored(thirdBinding.txtPriceType6)
                            thirdBinding.txtPriceType7.text.toString() ->
                                ViewUtils.setViewColored(thirdBinding.txtPriceType7)
                            thirdBinding.txtPriceType8.text.toString() ->
                                ViewUtils.setViewColored(thirdBinding.txtPriceType8)
                            thirdBinding.txtPriceType9.text.toString() ->
                                ViewUtils.setViewColored(thirdBinding.txtPriceType9)
                            thirdBinding.txtArticleUnit.text.toString() ->
                                ViewUtils.setViewColored(thirdBinding.txtArticleUnit)
                            //endregion

                            else -> {

                            }
                        }
                    }
                }
            }


        }
    }

    /**
     * Counterpart of activeItemVisibility that sets the first palette item whose text equals
     * strTarget to dark-white, with the same matching order and the same silent no-op cases.
     */
    private fun inactiveItemVisibility(strTarget: String) {
        binding.let { binding ->
            firstBinding?.let { firstBinding ->
                secondBinding?.let { secondBinding ->
                    thirdBinding?.let { thirdBinding ->
                        when (strTarget) {
                            //region secondBinding
                            secondBinding.txtArticleCode.text.toString() ->
                                ViewUtils.setViewDarkWhite(secondBinding.txtArticleCode)
                            secondBinding.txtArticleInventory.text.toString() ->
                                ViewUtils.setViewDarkWhite(secondBinding.txtArticleInventory)
                            secondBinding.txtArticleMainGroup.text.toString() ->
                                ViewUtils.setViewDarkWhite(secondBinding.txtArticleMainGroup)
                            secondBinding.txtArticleSubGroup.text.toString() ->
                                ViewUtils.setViewDarkWhite(secondBinding.txtArticleSubGroup)
                            secondBinding.txtArticlePrice.text.toString() ->
                                ViewUtils.setViewDarkWhite(secondBinding.txtArticlePrice)
                            secondBinding.txtArticleDiscountPercent.text.toString() ->
                                ViewUtils.setViewDarkWhite(secondBinding.txtArticleDiscountPercent)
                            secondBinding.txtArticleCartonCode.text.toString() ->
                                ViewUtils.setViewDarkWhite(secondBinding.txtArticleCartonCode)
                            secondBinding.txtArticleSecondInventory.text.toString() ->
                                ViewUtils.setViewDarkWhite(secondBinding.txtArticleSecondInventory)
                            secondBinding.txtArticleMinNumber.text.toString() ->
                                ViewUtils.setViewDarkWhite(secondBinding.txtArticleMinNumber)
                            secondBinding.txtArticleMaxNumber.text.toString() ->
                                ViewUtils.setViewDarkWhite(secondBinding.txtArticleMaxNumber)
                            //endregion

                            //region firstBinding
                            firstBinding.txtArticleTechnicalProperties1.text.toString() ->
                                ViewUtils.setViewDarkWhite(firstBinding.txtArticleTechnicalProperties1)
                            firstBinding.txtArticleTechnicalProperties2.text.toString() ->
                                ViewUtils.setViewDarkWhite(firstBinding.txtArticleTechnicalProperties2)
                            firstBinding.txtArticleTechnicalProperties3.text.toString() ->
                                ViewUtils.setViewDarkWhite(firstBinding.txtArticleTechnicalProperties3)
                            firstBinding.txtArticleTechnicalProperties4.text.toString() ->
                                ViewUtils.setViewDarkWhite(firstBinding.txtArticleTechnicalProperties4)
                            firstBinding.txtArticleTechnicalProperties5.text.toString() ->
                                ViewUtils.setViewDarkWhite(firstBinding.txtArticleTechnicalProperties5)
                            firstBinding.txtArticleTechnicalProperties6.text.toString() ->
                                ViewUtils.setViewDarkWhite(firstBinding.txtArticleTechnicalProperties6)
                            firstBinding.txtArticleTechnicalProperties7.text.toString() ->
                                ViewUtils.setViewDarkWhite(firstBinding.txtArticleTechnicalProperties7)
                            firstBinding.txtArticleTechnicalProperties8.text.toString() ->
                                ViewUtils.setViewDarkWhite(firstBinding.txtArticleTechnicalProperties8)
                            firstBinding.txtArticleTechnicalProperties9.text.toString() ->
                                ViewUtils.setViewDarkWhite(firstBinding.txtArticleTechnicalProperties9)
                            firstBinding.txtArticleTechnicalProperties10.text.toString() ->
                                ViewUtils.setViewDarkWhite(firstBinding.txtArticleTechnicalProperties10)
                            //endregion

                            //region thirdBinding
                            thirdBinding.txtPriceType1.text.toString() ->
                                ViewUtils.setViewDarkWhite(thirdBinding.txtPriceType1)
                            thirdBinding.txtPriceType2.text.toString() ->
                                ViewUtils.setViewDarkWhite(thirdBinding.txtPriceType2)
                            thirdBinding.txtPriceType3.text.toString() ->
                                ViewUtils.setViewDarkWhite(thirdBinding.txtPriceType3)
                            thirdBinding.txtPriceType4.text.toString() ->
                                ViewUtils.setViewDarkWhite(thirdBinding.txtPriceType4)
                            thirdBinding.txtPriceType5.text.toString() ->
                                ViewUtils.setViewDarkWhite(thirdBinding.txtPriceType5)
                            thirdBinding.txtPriceType6.text.toString() ->
                                ViewUtils.setViewDarkWhite(thirdBinding.txtPriceType6)
                            thirdBinding.txtPriceType7.text.toString() ->
                                ViewUtils.setViewDarkWhite(thirdBinding.txtPriceType7)
                            thirdBinding.txtPriceType8.text.toString() ->
                                ViewUtils.setViewDarkWhite(thirdBinding.txtPriceType8)
                            thirdBinding.txtPriceType9.text.toString() ->
                                ViewUtils.setViewDarkWhite(thirdBinding.txtPriceType9)
                            thirdBinding.txtArticleUnit.text.toString() ->
                                ViewUtils.setViewDarkWhite(thirdBinding.txtArticleUnit)
                            //endregion

                            else -> {

                            }
                        }
                    }
                }
            }


        }
    }

    /**
     * Builds the root binding and the three page bindings, storing the pages in the fields the
     * rest of the class reads; pages enter the pager as first, third, second.
     */
    override fun createBindingInstance(): DialogArticleDisplayTypeBinding {
        return DialogArticleDisplayTypeBinding.inflate(layoutInflater).apply {
            firstBinding = TabItemFirstArticlePropertyBinding.inflate(layoutInflater)
            thirdBinding = TabItemThirdArticlePropertyBinding.inflate(layoutInflater)
            secondBinding = TabItemSecondArticlePropertyBinding.inflate(layoutInflater)

            // The strings in these pairs are empty and the adapter never reads them; only the
            // roots are shown.
            val tabs: MutableList<Pair<String, ConstraintLayout>> = mutableListOf()
            tabs.add(Pair("", firstBinding!!.root))
            tabs.add(Pair("", thirdBinding!!.root))
            tabs.add(Pair("", secondBinding!!.root))

            tabs.forEach {
                // ViewPager2 requires each page to fill the pager and throws when a page's layout
                // params are not MATCH_PARENT, so the roots get them before the adapter hands them
                // out.
                it.second.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }

            // Each page is one pre-inflated view, so no root may end up in two holders. Returning
            // the position as the view type gives each position its own holder type, and
            // onCreateViewHolder uses that type to pick the matching root. onBindViewHolder is
            // empty because the pages already hold their views.
            viewPagerArticleProperty.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount(): Int {
                    return tabs.size
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    return object : RecyclerView.ViewHolder(tabs[viewType].second) {

                    }
                }

                override fun getItemId(position: Int): Long {
                    return position.toLong()
                }

                override fun getItemViewType(position: Int): Int {
                    return position
                }
            }
            // Opens on index 2, the second page binding with code, price and the other article
            // labels, without animation.
            viewPagerArticleProperty.setCurrentItem(2, false)
            viewPagerArticleProperty.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Indicators run in reverse: position 0 highlights imgThirdIndicator and position
                // 2 highlights imgFirstIndicator, with the other two tinted gray.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    when (position) {
                        0 -> {
                            imgFirstIndicator.setColorFilter(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.color_btn_bg_gray
                                )
                            )
                            imgSecondIndicator.setColorFilter(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.color_btn_bg_gray
                                )
                            )
                            imgThirdIndicator.setColorFilter(ContextCompat.getColor(requireContext(), R.color.color_text_guide3))
                        }
                        1 -> {
                            imgFirstIndicator.setColorFilter(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.color_btn_bg_gray
                                )
                            )
                            imgSecondIndicator.setColorFilter(ContextCompat.getColor(requireContext(), R.color.color_text_guide3))
                            imgThirdIndicator.setColorFilter(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.color_btn_bg_gray
                                )
                            )
                        }
                        2 -> {
                            imgFirstIndicator.setColorFilter(ContextCompat.getColor(requireContext(), R.color.color_text_guide3))
                            imgSecondIndicator.setColorFilter(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.color_btn_bg_gray
                                )
                            )
                            imgThirdIndicator.setColorFilter(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.color_btn_bg_gray
                                )
                            )
                        }
                    }
                }
            })


        }
    }

    companion object {
        /**
         * Returns a new dialog with an empty arguments bundle; this class reads nothing from it.
         */
        @JvmStatic
        fun getInstance(): ArticleDisplayTypeDialog {
            val args = Bundle()
            val fragment = ArticleDisplayTypeDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Pixel size of the _16sdp dimension, returned to BaseDialog as the dialog's width margin.
     */
    override fun getMarginDialogWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen._16sdp)
    }

    /**
     * Returns a color resource id, not a resolved color value.
     */
    override fun setBackgroundColorDialog(): Int {
        return R.color.color_background_gray
    }

    override fun getDialogTitle(): String {
        return getString(R.string.str_article_display_type)
    }

}
