/*
 * Adapts a list of arbitrary items into spinner rows, turning each item into its label with the
 * supplied converter. The ArrayAdapter superclass is given no items, so getCount and getItem read
 * itemList directly. getView binds the collapsed view and remembers its title, which
 * spinnerToChangedOpen and spinnerToChangedClose toggle. getDropDownView styles each row of the
 * open list and highlights the position last passed to setItemSelection.
 */
package ir.jalderia.distributionrestaurantlibrary.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.databinding.ItemSpinnerDropDownNewBinding
import ir.jalderia.distributionrestaurantlibrary.databinding.ItemSpinnerNormalNewBinding

class NewSpinnerAdapter<T>(
    context: Context,
    private val itemList: List<T>,
    private val entityConverter: (T) -> String
) : ArrayAdapter<T>(context, 0) {
    /**
     * -1 matches no row, so nothing is highlighted until setItemSelection is called.
     */
    private var mSelectedPosition = -1
    /**
     * Title of the collapsed view bound most recently; it stays null until getView first runs.
     */
    private var spt: AppCompatTextView? = null

    @SuppressLint("ViewHolder")
    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val binding: ItemSpinnerNormalNewBinding
        val root: View
        // A newly inflated row keeps its binding in the view tag, so the else branch can recover
        // it from a recycled convertView without inflating again.
        if (convertView == null) {
            binding = ItemSpinnerNormalNewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            root = binding.root

            (root as AppCompatTextView).tag = binding
        } else {
            binding = convertView.tag as ItemSpinnerNormalNewBinding
            root = convertView
        }
        // Overwritten on every getView call, so the open and close toggles act on the last view
        // bound.
        spt = binding.txtTitle
        spt!!.text = entityConverter(itemList[position])
        return root
    }

    @SuppressLint("ViewHolder")
    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val binding: ItemSpinnerDropDownNewBinding
        val root: View

        if (convertView == null) {
            binding = ItemSpinnerDropDownNewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            root = binding.root

            (root as LinearLayoutCompat).tag = binding
        } else {
            binding = convertView.tag as ItemSpinnerDropDownNewBinding
            root = convertView
        }

        // Both branches set visibility because a recycled row may carry the state of a different
        // position.
        if (position == 0) {
            binding.viewSpinner.visibility = View.INVISIBLE
        } else {
            binding.viewSpinner.visibility = View.VISIBLE
        }
        binding.txtTitleDropDown.text = entityConverter(itemList[position])
        // With count 5, selecting 4 gives the down drawable and selecting 2 gives the accent
        // colour. With a single item, position 0 is tested first, so it gets the up drawable.
        if (position == mSelectedPosition) {
            if (position == 0) {
                binding.root.setBackgroundResource(R.drawable.drawable_spinner_item_up)
            } else if (position == count - 1) {
                binding.root.setBackgroundResource(R.drawable.drawable_spinner_item_down)
            } else {
                binding.root.setBackgroundResource(R.color.colorAccent)
            }
            binding.txtTitleDropDown.setTextColor(Color.WHITE)
        } else {
            // An unselected row resets both its background and its text colour, since a recycled
            // view may still show the highlight.
            binding.root.setBackgroundResource(R.color.transparent)
            binding.txtTitleDropDown.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_spinner_dropdown_text_color
                )
            )
        }
        return root
    }

    override fun getCount(): Int {
        return itemList.size
    }

    /**
     * Only stores the position; the highlight appears the next time getDropDownView binds that
     * row.
     */
    fun setItemSelection(position: Int) {
        mSelectedPosition = position
    }

    override fun getItem(position: Int): T {
        return itemList[position]
    }

    /**
     * Does nothing until getView has stored a title.
     */
    fun spinnerToChangedOpen() {
        spt?.isSelected = true
    }

    fun spinnerToChangedClose() {
        spt?.isSelected = false
    }
}
