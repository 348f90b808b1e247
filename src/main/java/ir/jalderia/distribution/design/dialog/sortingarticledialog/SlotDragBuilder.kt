/*
 * Wires drag-and-drop between a set of item text views and a set of slot text views, and lets a
 * tap on a slot's leading icon clear it. The nested Builder collects the views and two callbacks,
 * and build() creates the instance; init() must then be called to attach the listeners. A
 * long-pressed item starts a drag carrying its view id as plain text. A slot receiving the drop
 * looks that id up among the items and passes both views to the drop callback.
 */
package ir.jalderia.distribution.design.dialog.sortingarticledialog

import android.content.ClipData
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment

class SlotDragBuilder private constructor(
    private val fragment: Fragment,
    private val slots: List<AppCompatTextView>,
    private val items: List<AppCompatTextView>,
    private val onDrop: (slot: AppCompatTextView, item: AppCompatTextView) -> Unit,
    private val onRemove: (removedSlot: AppCompatTextView) -> Unit,
) {

    /**
     * Replaces any long-click, drag or touch listener already set on these views.
     */
    fun init() {
        setupItemDrag()
        setupSlotDrop()
        setupRemoveHandlers()
    }

    private fun setupItemDrag() {
        items.forEach { item ->
            item.setOnLongClickListener { v ->
                if (!item.isEnabled) return@setOnLongClickListener true

                // The clip text is the item's view id, which the slot's drop handler parses back
                // to find the dragged view.
                v.startDragAndDrop(
                    ClipData.newPlainText("item_id", item.id.toString()),
                    View.DragShadowBuilder(v),
                    v,
                    0
                )

                true
            }
        }
    }

    private fun setupSlotDrop() {
        slots.forEach { slot ->
            slot.setOnDragListener { v, event ->
                when (event.action) {
                    DragEvent.ACTION_DRAG_ENTERED -> {
                        // The hovered slot is dimmed and is restored to full opacity on exit or
                        // drop.
                        v.alpha = 0.6f
                        true
                    }

                    DragEvent.ACTION_DRAG_EXITED -> {
                        v.alpha = 1f
                        true
                    }

                    DragEvent.ACTION_DROP -> {
                        v.alpha = 1f
                        // Reverses the id encoding, for example the text "2131" becomes the Int
                        // 2131.
                        val itemId = event.clipData.getItemAt(0)
                            .text.toString().toInt()

                        // A drop whose id matches no item is consumed and ignored.
                        val item = items.firstOrNull { it.id == itemId }
                            ?: return@setOnDragListener true

                        // Only a slot with null or empty text accepts an item, so a filled slot
                        // ignores further drops.
                        if (slot.text.isNullOrEmpty()) {
                            onDrop(slot, item)
                        }
                        true
                    }

                    else -> true
                }
            }
        }
    }

    private fun setupRemoveHandlers() {
        slots.forEach { slot ->
            slot.setOnTouchListener { _, event ->
                when (event.action) {

                    MotionEvent.ACTION_UP -> {
                        // Index 0 is the left drawable; without one the touch is not consumed.
                        val drawable = slot.compoundDrawables[0]
                            ?: return@setOnTouchListener false

                        // A tap inside the leading drawable area clears the slot
                        val drawableEnd =
                            slot.paddingStart +
                                    drawable.bounds.width() +
                                    slot.compoundDrawablePadding

                        // With paddingStart 16, an icon width of 24 and padding 8, drawableEnd is
                        // 48, so a tap at x = 40 clears the slot while x = 60 does not.
                        if (event.x <= drawableEnd) {
                            onRemove(slot)
                            true
                        } else false
                    }

                    else -> false
                }
            }
        }
    }

    class Builder(private val fragment: Fragment) {

        private val slots = mutableListOf<AppCompatTextView>()
        private val items = mutableListOf<AppCompatTextView>()

        private var onDrop: ((AppCompatTextView, AppCompatTextView) -> Unit)? = null
        private var onRemove: ((AppCompatTextView) -> Unit)? = null

        /**
         * Each call appends, so repeated calls accumulate views.
         */
        fun setSlots(vararg slotViews: AppCompatTextView) = apply {
            slots.addAll(slotViews)
        }

        fun setItems(vararg itemViews: AppCompatTextView) = apply {
            items.addAll(itemViews)
        }

        fun onItemDropped(listener: (AppCompatTextView, AppCompatTextView) -> Unit) =
            apply { onDrop = listener }

        fun onItemRemoved(listener: (AppCompatTextView) -> Unit) =
            apply { onRemove = listener }

        fun build(): SlotDragBuilder {
            // Throws IllegalArgumentException if either callback was never set.
            val drop = requireNotNull(onDrop) { "onDrop listener must be provided" }
            val remove = requireNotNull(onRemove) { "onRemove listener must be provided" }

            return SlotDragBuilder(fragment, slots, items, drop, remove)
        }
    }
}
