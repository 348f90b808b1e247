/*
 * Lets the user choose which party properties fill four display slots by dragging property labels
 * onto them, then saves the choice to shared preferences. onViewCreated first calls initComponent,
 * which restores saved slot texts and dims the labels they use. It then wires long-click to start
 * a drag, a shared drag listener to handle drops, and a close-icon click to empty a slot. Slots
 * and labels are matched only by their displayed text, so each label's text must be unique. Accept
 * writes the four slot texts, calls PartySearchAdapter.initPartySearchAdapter and dismisses.
 */
package ir.jalderia.distribution.design.dialog

import android.content.ClipData
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.DragEvent
import android.view.View
import android.view.View.OnDragListener
import android.view.View.OnLongClickListener
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import ir.jalderia.distribution.R
import ir.jalderia.distribution.adapters.PartySearchAdapter
import ir.jalderia.distribution.databinding.DialogPartyDisplayTypeBinding
import ir.jalderia.distribution.design.dialog.base.BaseDialog
import ir.jalderia.distribution.utils.ConstantValues
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView.DrawableLeftClickListener
import ir.jalderia.distributionrestaurantlibrary.utils.ViewUtils
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Settings

class PartyDisplayTypeDialog : BaseDialog<DialogPartyDisplayTypeBinding>() {

    override fun createBindingInstance() = DialogPartyDisplayTypeBinding.inflate(layoutInflater)

    override fun getDialogTitle(): String {
        return getString(R.string.str_party_display_type)
    }

    override fun setBackgroundColorDialog(): Int {
        return R.color.color_background_gray
    }

    override fun getMarginDialogWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen._16sdp)
    }

    /**
     * initComponent runs before the listeners are attached, so restored slots are already filled
     * and dimmed when the user can first interact.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initComponent()

        // Only slots 2–5 are wired. Slot 1 gets no listeners, so it can neither start a drag nor
        // receive a drop.
        handleTTViewSelectedProperty(binding.txtPartyPropertiesSelected2)
        handleTTViewSelectedProperty(binding.txtPartyPropertiesSelected3)
        handleTTViewSelectedProperty(binding.txtPartyPropertiesSelected4)
        handleTTViewSelectedProperty(binding.txtPartyPropertiesSelected5)

        // Source labels also get the drag listener, so they receive drops, but the drop handler
        // rejects any target that is not one of slots 2–5.
        handlePartyProperty(binding.txtPartyRemainingSelection)
        handlePartyProperty(binding.txtPartyCodeSelection)
        handlePartyProperty(binding.txtPartyPhoneSelection)
        handlePartyProperty(binding.txtPartyMobileSelection)
        handlePartyProperty(binding.txtPartyNationalCodeSelection)
        handlePartyProperty(binding.txtPartyPostCodeSelection)
        handlePartyProperty(binding.txtPartyAddressSelection)
        handlePartyProperty(binding.txtPartyNicknameSelection)

        binding.btnAcceptDialog.setOnClickListener {

            val sharedpreferences: SharedPreferences = GlobalClass.sharedpreferences
            val editor = sharedpreferences.edit()

            // An empty slot is stored as an empty string, which deActiveSelectedProperty treats
            // the same as a missing key.
            editor.putString(ConstantValues.PARTY_PROPERTY_VALUE2, binding.txtPartyPropertiesSelected2.text.toString())
            editor.putString(ConstantValues.PARTY_PROPERTY_VALUE3, binding.txtPartyPropertiesSelected3.text.toString())
            editor.putString(ConstantValues.PARTY_PROPERTY_VALUE4, binding.txtPartyPropertiesSelected4.text.toString())
            editor.putString(ConstantValues.PARTY_PROPERTY_VALUE5, binding.txtPartyPropertiesSelected5.text.toString())
            editor.apply()

            editor.apply()

            PartySearchAdapter.Companion.initPartySearchAdapter()
            dismiss()
        }

        binding.btnCancelDialog.setOnClickListener { dismiss() }
    }

    /**
     * The dragged view itself is passed as the drag's local state, and the drop handler reads it
     * back as the source. The clip data is empty and never read. Returning true consumes the
     * long-click.
     */
    private val listenLongClick = OnLongClickListener { it ->

        // 1. Create a drag shadow
        val dragShadow = View.DragShadowBuilder(it)

        // Starting from nougat the drag API on View changed a bit
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Views given this listener must be AppCompatTextView, because the drop handler casts
            // the local state to that type.
            val data = ClipData.newPlainText("", "")
            it.startDragAndDrop(data, dragShadow, it, 0)
        } else {
            @Suppress("DEPRECATION")
            val data = ClipData.newPlainText("", "")
            it.startDrag(data, dragShadow, it, 0)
        }

        return@OnLongClickListener true
    }

    private val listenClick = object : DrawableLeftClickListener {
        // Reads the slot's text before clearing it, so the matching source label can be recoloured
        // and chosen again. Afterwards the close icon and filled background are removed.
        override fun onDrawableLeftClickListener(v: View) {
            if (v is TTextView) {
                activeItemVisibility(v.text.toString())
                v.text = ""
                v.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                v.setBackgroundResource(R.drawable.drawable_empty_textview_bg)
            }
        }
    }

    /**
     * Every event returns true, including ACTION_DRAG_STARTED. Android only sends a view later
     * events of a drag, such as ACTION_DROP, if it returns true for that start event.
     */
    private val localDragListener = OnDragListener { v, event ->
        when (event.action) {
            //Dragged Shadow Entered into the View
            DragEvent.ACTION_DRAG_ENTERED -> {
                Log.v("TAG1", "Entered")
            }

            // Dragged Shadow Exited from the View
            DragEvent.ACTION_DRAG_EXITED -> {
                Log.v("TAG1", "Exited")
            }

            // Dragged Shadow dropped on the Region
            DragEvent.ACTION_DROP -> {
                // target is the view dropped on, and source is the view that began the drag (see
                // listenLongClick).
                val target = v as AppCompatTextView
                val source = event.localState as AppCompatTextView
                // Get text from draggable item
                val sourceText = source.text.toString()

                // An empty source text means an empty slot was dragged, so nothing is moved and
                // the warning toast is shown.
                if (!sourceText.isNullOrEmpty() && sourceText.isNotEmpty()) {

                    // A drop is refused when the target is not a selectable slot, or when
                    // isSourceUnavailable rejects the source.
                    if ((target.id != binding.txtPartyPropertiesSelected2.id &&
                                target.id != binding.txtPartyPropertiesSelected3.id &&
                                target.id != binding.txtPartyPropertiesSelected4.id &&
                                target.id != binding.txtPartyPropertiesSelected5.id
                                ) || isSourceUnavailable(source, sourceText)
                    ) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.str_warning_not_allow_drag),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        target.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.vector_close_little,
                            0,
                            0,
                            0
                        )
                        val targetText = target.text.toString()
                        // Despite its name, this holds the source's background. It is saved before
                        // the source is overwritten so it can be moved onto the target in the
                        // swap.
                        val backgroundTarget = source.background

                        // Slot-to-slot drop: text and background are swapped. Example: slot 2
                        // holds "Phone" and slot 4 is empty. Dropping slot 2 on slot 4 puts
                        // "Phone" in slot 4, leaves slot 2 empty with slot 4's old background, and
                        // removes slot 2's close icon.
                        if (source.id == binding.txtPartyPropertiesSelected2.id ||
                            source.id == binding.txtPartyPropertiesSelected3.id ||
                            source.id == binding.txtPartyPropertiesSelected4.id ||
                            source.id == binding.txtPartyPropertiesSelected5.id
                        ) {
                            if (targetText.isNullOrEmpty()) {
                                source.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                            }

                            source.background = target.background
                            source.text = targetText

                            target.background = backgroundTarget
                            target.text = sourceText
                        } else {
                            // Label-to-slot drop: if the slot already held a property, that
                            // property's label is recoloured so it can be picked again. The slot
                            // then takes the new text, and the dragged label is dimmed.
                            if (targetText.length > 0)
                                activeItemVisibility(targetText)

                            target.background = ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.drawable_drag_textview_bg
                            )

                            target.text = sourceText

                            ViewUtils.setViewDarkWhite(source)

                            if (targetText.length > 0)
                                activeItemVisibility(targetText)
                        }
                    }
                } else
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.str_warning_not_allow_drag),
                        Toast.LENGTH_SHORT
                    ).show()
            }
        }
        true
    }

    /**
     * Returns true if the "remaining" label is dragged while Settings disallows it. Also returns
     * true if a label (not a slot) is dragged whose text already sits in a slot. Example: "Mobile"
     * is in slot 3, and dragging the Mobile label again returns true. Slot-to-slot moves never
     * match the second clause because the source is a slot.
     */
    private fun isSourceUnavailable(source: AppCompatTextView, sourceText: String): Boolean {
        if (source.id == binding.txtPartyRemainingSelection.id && !Settings.isPartyRemainAllowed())
            return true
        val slots = listOf(
            binding.txtPartyPropertiesSelected2,
            binding.txtPartyPropertiesSelected3,
            binding.txtPartyPropertiesSelected4,
            binding.txtPartyPropertiesSelected5
        )
        return slots.none { it.id == source.id } && slots.any { it.text.toString() == sourceText }
    }

    /**
     * Slots get the close-icon click as well as the drag listeners, so they can be cleared,
     * dragged and dropped on.
     */
    private fun handleTTViewSelectedProperty(tTextView: TTextView) {
        tTextView.setDrawableLeftClickListener(listenClick)
        tTextView.setOnLongClickListener(listenLongClick)
        tTextView.setOnDragListener(localDragListener)
    }

    /**
     * Property labels can start drags but have no close-icon handling.
     */
    private fun handlePartyProperty(appCompatTextView: AppCompatTextView) {
        appCompatTextView.setOnLongClickListener(listenLongClick)
        appCompatTextView.setOnDragListener(localDragListener)
    }

    private fun initComponent() {
        // When the remaining property is not allowed, its label starts out dimmed.
        // isSourceUnavailable also refuses to let it be dropped.
        if (!Settings.isPartyRemainAllowed())
            ViewUtils.setViewDarkWhite(binding.txtPartyRemainingSelection)

        // Slot 1 is fixed to the name property and is always shown dimmed.
        with(binding.txtPartyPropertiesSelected1) {
            text = getString(R.string.str_party_property_name)
            setBackgroundResource(R.drawable.drawable_drag_textview_bg)
            ViewUtils.setViewDarkWhite(this)
        }

        val sharedpreferences: SharedPreferences = GlobalClass.sharedpreferences

        val strPartyPropertyValue2 =
            sharedpreferences.getString(ConstantValues.PARTY_PROPERTY_VALUE2, null)
        deActiveSelectedProperty(binding.txtPartyPropertiesSelected2, strPartyPropertyValue2)

        val strPartyPropertyValue3 =
            sharedpreferences.getString(ConstantValues.PARTY_PROPERTY_VALUE3, null)
        deActiveSelectedProperty(binding.txtPartyPropertiesSelected3, strPartyPropertyValue3)

        val strPartyPropertyValue4 =
            sharedpreferences.getString(ConstantValues.PARTY_PROPERTY_VALUE4, null)
        deActiveSelectedProperty(binding.txtPartyPropertiesSelected4, strPartyPropertyValue4)

        val strPartyPropertyValue5 =
            sharedpreferences.getString(ConstantValues.PARTY_PROPERTY_VALUE5, null)
        deActiveSelectedProperty(binding.txtPartyPropertiesSelected5, strPartyPropertyValue5)
    }

    /**
     * Restores one slot from a saved value: dims the source label with that text, fills the slot
     * and adds its close icon. A null or empty value leaves the slot unchanged.
     */
    private fun deActiveSelectedProperty(
        tTextView: TTextView,
        strPropertyValue: String?
    ) {
        if (!strPropertyValue.isNullOrEmpty()) {
            inactiveItemVisibility(strPropertyValue)
            tTextView.text = strPropertyValue
            tTextView.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.vector_close_little, 0, 0, 0
            )
            tTextView.setBackgroundResource(R.drawable.drawable_drag_textview_bg)
        }
    }

    /**
     * Recolours the first property label whose current text equals strTarget. If no label matches,
     * nothing changes.
     */
    private fun activeItemVisibility(strTarget: String?) {
        if (strTarget == binding.txtPartyRemainingSelection.text.toString())
            ViewUtils.setViewColored(binding.txtPartyRemainingSelection)
        else if (strTarget == binding.txtPartyCodeSelection.text.toString())
            ViewUtils.setViewColored(binding.txtPartyCodeSelection)
        else if (strTarget == binding.txtPartyPhoneSelection.text.toString())
            ViewUtils.setViewColored(binding.txtPartyPhoneSelection)
        else if (strTarget == binding.txtPartyMobileSelection.text.toString())
            ViewUtils.setViewColored(binding.txtPartyMobileSelection)
        else if (strTarget == binding.txtPartyNationalCodeSelection.text.toString())
            ViewUtils.setViewColored(binding.txtPartyNationalCodeSelection)
        else if (strTarget == binding.txtPartyPostCodeSelection.text.toString())
            ViewUtils.setViewColored(binding.txtPartyPostCodeSelection)
        else if (strTarget == binding.txtPartyAddressSelection.text.toString())
            ViewUtils.setViewColored(binding.txtPartyAddressSelection)
        else if (strTarget == binding.txtPartyNicknameSelection.text.toString())
            ViewUtils.setViewColored(binding.txtPartyNicknameSelection)
    }

    /**
     * Mirror of activeItemVisibility: dims the first label whose text equals strTarget, and does
     * nothing when none match.
     */
    private fun inactiveItemVisibility(strTarget: String?) {
        if (strTarget == binding.txtPartyRemainingSelection.text.toString())
            ViewUtils.setViewDarkWhite(binding.txtPartyRemainingSelection)
        else if (strTarget == binding.txtPartyCodeSelection.text.toString())
            ViewUtils.setViewDarkWhite(binding.txtPartyCodeSelection)
        else if (strTarget == binding.txtPartyPhoneSelection.text.toString())
            ViewUtils.setViewDarkWhite(binding.txtPartyPhoneSelection)
        else if (strTarget == binding.txtPartyMobileSelection.text.toString())
            ViewUtils.setViewDarkWhite(binding.txtPartyMobileSelection)
        else if (strTarget == binding.txtPartyNationalCodeSelection.text.toString())
            ViewUtils.setViewDarkWhite(binding.txtPartyNationalCodeSelection)
        else if (strTarget == binding.txtPartyPostCodeSelection.text.toString())
            ViewUtils.setViewDarkWhite(binding.txtPartyPostCodeSelection)
        else if (strTarget == binding.txtPartyAddressSelection.text.toString())
            ViewUtils.setViewDarkWhite(binding.txtPartyAddressSelection)
        else if (strTarget == binding.txtPartyNicknameSelection.text.toString())
            ViewUtils.setViewDarkWhite(binding.txtPartyNicknameSelection)
    }

    companion object {
        @JvmStatic
        fun newInstance(): PartyDisplayTypeDialog {
            val dialog = PartyDisplayTypeDialog()

            val args = Bundle()
            dialog.arguments = args
            return dialog
        }
    }
}
