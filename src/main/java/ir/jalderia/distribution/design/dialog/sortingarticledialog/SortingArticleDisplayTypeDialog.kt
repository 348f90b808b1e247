/*
 * Shows a dialog where the user drags catalog fields into six display slots, with SlotViewModel
 * holding the state. onViewCreated looks up the slot and item text views and wires the buttons to
 * view-model actions. It hands the views to SlotDragBuilder, which turns drops and removals into
 * AddItem and RemoveItem actions, then restores saved slot-to-item pairs through an Init action.
 * Each uiState emission redraws slot text, close icons and item enablement, while uiEvent shows
 * the empty-slot error or dismisses the dialog. Views are matched to state by view id throughout.
 */
package ir.jalderia.distribution.design.dialog.sortingarticledialog

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import ir.jalderia.distribution.R
import ir.jalderia.distribution.activities.collectFlow
import ir.jalderia.distribution.databinding.DialogTypeInCatalogBinding
import ir.jalderia.distribution.design.dialog.base.BaseDialog
import ir.jalderia.distributionrestaurantlibrary.utils.Utils
import ir.jalderia.distributionrestaurantlibrary.utils.gone
import ir.jalderia.distributionrestaurantlibrary.utils.visible

class SortingArticleDisplayTypeDialog : BaseDialog<DialogTypeInCatalogBinding>() {
    private val viewModel: SlotViewModel by viewModels()

    override fun createBindingInstance() = DialogTypeInCatalogBinding.inflate(layoutInflater)

    override fun getDialogTitle(): String = getString(R.string.txtAttrTitle)

    override fun getMarginDialogWidth(): Int = resources.getDimensionPixelSize(R.dimen._16sdp)

    override fun setBackgroundColorDialog() = R.color.color_background_gray

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val slots = listOf(
            view.findViewById<AppCompatTextView>(R.id.txtSlot1),
            view.findViewById<AppCompatTextView>(R.id.txtSlot2),
            view.findViewById<AppCompatTextView>(R.id.txtSlot3),
            view.findViewById<AppCompatTextView>(R.id.txtSlot4),
            view.findViewById<AppCompatTextView>(R.id.txtSlot5),
            view.findViewById<AppCompatTextView>(R.id.txtSlot6),
        )
        // Declared var because it may be narrowed below, and it must be narrowed before it reaches
        // setItems and the restore lookup, so both see the same list.
        var items = listOf(
            view.findViewById<AppCompatTextView>(R.id.layCatalogTitle),
            view.findViewById<AppCompatTextView>(R.id.layCatalogUnit),
            view.findViewById<AppCompatTextView>(R.id.layCatalogWidth),
            view.findViewById<AppCompatTextView>(R.id.layCatalogPrice),
            view.findViewById<AppCompatTextView>(R.id.layCatalogBoxPrice),
            view.findViewById<AppCompatTextView>(R.id.layCatalogInStock),
            view.findViewById<AppCompatTextView>(R.id.layCatalogBoxInStock),
            view.findViewById<AppCompatTextView>(R.id.layCatalogAmountIntBox),
            view.findViewById<AppCompatTextView>(R.id.layCatalogDiscount),
            view.findViewById<AppCompatTextView>(R.id.layCatalogSubGroup),
            view.findViewById<AppCompatTextView>(R.id.layCatalogLastFee),
        )
        // default init slot
        val defaultSlotToItemMap = mapOf(
            R.id.txtSlot1 to R.id.layCatalogTitle,
            R.id.txtSlot2 to R.id.layCatalogUnit,
            R.id.txtSlot3 to R.id.layCatalogInStock,
            R.id.txtSlot4 to R.id.layCatalogAmountIntBox,
            R.id.txtSlot5 to R.id.layCatalogDiscount,
        )


        binding.apply {

            btnRetrunToDefaultSetting.setOnClickListener {
                // The default map fills only five of the six slots, leaving txtSlot6 empty.
                viewModel.interact(SlotViewModel.Action.ReturnToDefaultClicked(defaultSlotToItemMap))
            }
            btnAcceptDialog.setOnClickListener {
                viewModel.interact(SlotViewModel.Action.ConfirmButtonClicked(requireContext()))
            }
            btnCancelDialog.setOnClickListener {
                viewModel.interact(SlotViewModel.Action.CancelButtonClicked(requireContext()))
            }
            // When isHolooMetric is false, the width view and the empty view are hidden.
            layCatalogWidth.isVisible = Utils.isHolooMetric()
            empty.isVisible = Utils.isHolooMetric()
            if (!Utils.isHolooMetric()) {
                // The width item is removed by matching its displayed text against a fixed label,
                // so this works only while the layout text equals that literal exactly.
                items = items.filter {
                    it.text.toString() != "عرض"
                }
            }
        }
        // Slots and items are passed by view; the callbacks forward only view ids to the view
        // model.
        val builder = SlotDragBuilder.Builder(this@SortingArticleDisplayTypeDialog)
        builder
            .setSlots(*slots.toTypedArray())
            .setItems(*items.toTypedArray())
            .onItemDropped { slot, item ->
                viewModel.interact(SlotViewModel.Action.AddItem(slot.id, item.id))
            }
            .onItemRemoved { item ->
                viewModel.interact(SlotViewModel.Action.RemoveItem(item.id))
            }
            .build().init()

        // Observe state
        binding.apply {

            // Restore saved slot names
            viewModel.loadSlotNames()
                .mapNotNull { (slotName, itemName) ->
                    val slotId = slots.firstOrNull { it.resources.getResourceEntryName(it.id) == slotName }?.id
                    // Saved pairs are stored by resource entry name, such as "txtSlot1" for
                    // R.id.txtSlot1. A pair whose slot or item is no longer in the lists, for
                    // example the filtered-out width item, yields null and is dropped by
                    // mapNotNull.
                    val itemId = items.firstOrNull { it.resources.getResourceEntryName(it.id) == itemName }?.id
                    if (slotId != null && itemId != null) slotId to itemId else null
                }
                .toMap().let { fill ->
                    viewModel.interact(SlotViewModel.Action.Init(fill))
                }
            // Every emission redraws all six slots. An empty filledSlots map dispatches
            // SlotsGetEmpty, and any filled slot hides the error text.
            collectFlow(viewModel.uiState) { state ->
                if (state.filledSlots.isEmpty()) viewModel.interact(SlotViewModel.Action.SlotsGetEmpty)
                else  tvErrorEmptySlot.gone()
                slots.forEach { slot ->
                    val itemId = state.filledSlots[slot.id]
                    if (itemId != null) {

                        // first throws if the id is not in items, so state must only hold ids from
                        // this list.
                        val item = items.first { it.id == itemId }
                        // Empty text marks a slot that was just filled, so only those fade in. A
                        // slot that already shows an item is updated without animation.
                        if (slot.text.isNullOrEmpty()) {
                            // Newly filled slot fades in
                            slot.alpha = 0f
                            slot.text = item.text ?: ""

                            slot.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.vector_close_little,
                                0,
                                0,
                                0
                            )
                            slot.animate().alpha(1f).setDuration(300).start()
                        } else {
                            slot.text = item.text ?: ""
                            slot.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vector_close_little, 0, 0, 0)
                        }

                        // Tapping the close icon empties the slot
                        slot.setOnTouchListener { _, event ->
                            if (event.action == MotionEvent.ACTION_UP) {
                                // Only the start (left) compound drawable is checked, which is the
                                // close icon set above.
                                val drawableRect = slot.compoundDrawables[0]?.bounds // leftDrawable
                                if (drawableRect != null) {
                                    // The icon's tap area ends at its width plus drawable padding
                                    // plus start padding. For example, 24 + 8 + 12 means a release
                                    // at x ≤ 44 removes the item.
                                    val iconEnd = drawableRect.width() + slot.compoundDrawablePadding + slot.paddingStart
                                    if (event.x <= iconEnd) {
                                        viewModel.interact(SlotViewModel.Action.RemoveItem(slot.id))
                                        return@setOnTouchListener true
                                    }
                                }
                            }
                            // Other touches are not consumed, so the view's normal handling still
                            // runs.
                            false
                        }

                    } else {
                        // Clearing the text lets the next fill of this slot count as new and fade
                        // in. Dropping the icon and listener stops taps from sending RemoveItem.
                        slot.text = ""
                        slot.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        slot.setOnTouchListener(null)
                    }
                }

                items.forEach { item ->
                    val isDisabled = item.id in state.disabledItems
                    // Disabled items are dimmed to half opacity and cannot be used.
                    item.alpha = if (isDisabled) 0.5f else 1.0f
                    item.isEnabled = !isDisabled
                }
            }
        }

        // Events are collected apart from state, so the error and dismissal happen once per event
        // rather than on every state redraw.
        collectFlow(viewModel.uiEvent) { event ->
            when (event) {
                is SlotViewModel.UiEvent.ShowSlotEmptyError -> {
                    binding.tvErrorEmptySlot.visible()
                }

                is SlotViewModel.UiEvent.DismissDialog -> {
                    dismissDialog()
                }
            }
        }
    }

    private fun dismissDialog() {
        // Re-enables back-press and outside-touch cancellation before dismissing. It is reached
        // only from the DismissDialog event.
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
        dismiss()
    }

    companion object {
        fun getNewArticleInstance(): SortingArticleDisplayTypeDialog {
            val fragment = SortingArticleDisplayTypeDialog()
            val bundle = Bundle()
            // Attaches an empty Bundle, so no arguments are passed to the dialog.
            fragment.arguments = bundle
            return fragment
        }
    }
}
