/*
 * Binds a list of items to spinner rows, using one row layout for the closed spinner and another
 * for the dropdown, with the row text produced by the caller's EntityConverter. The same list is
 * handed to ArrayAdapter through a cast and kept here for lookup by position. Both view methods
 * reuse recycled rows by storing their binding in the view tag.
 */
package ir.jalderia.distribution

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout

import ir.jalderia.distribution.databinding.ItemSpinnerDropDownBinding
import ir.jalderia.distribution.databinding.ItemSpinnerNormalBinding

class SpinnerAdapter<T : Any?>(
    context: Context,
    itemList: List<out T>,
    private val entityConverter: EntityConverter<T>
) : ArrayAdapter<Any?>(context, 0, itemList as MutableList<Any?>) {
    fun interface EntityConverter<T> {
        fun toString(t: T): String
    }

    /**
     * Both view methods index this list by the position the spinner passes in.
     */
    private val itemList: List<T>

    init {
        this.itemList = itemList
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding: ItemSpinnerNormalBinding
        val view: View

        // A new row stores its binding in the tag; a recycled row reads it back, which assumes
        // convertView came from this method's layout.
        if (convertView == null) {
            val inflater = LayoutInflater.from(parent.context)
            binding = ItemSpinnerNormalBinding.inflate(inflater, parent, false)
            view = binding.getRoot()
            view.tag = binding
        } else {
            view = convertView
            binding = view.tag as ItemSpinnerNormalBinding
        }

        binding.txtTitle.text = entityConverter.toString(itemList.get(position))

        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding: ItemSpinnerDropDownBinding
        val view: View

        if (convertView == null) {
            val inflater = LayoutInflater.from(parent.context)
            binding = ItemSpinnerDropDownBinding.inflate(inflater, parent, false)
            view = binding.getRoot()
            view.tag = binding
        } else {
            view = convertView
            binding = view.tag as ItemSpinnerDropDownBinding
        }

        binding.txtTitle.text = entityConverter.toString(itemList.get(position))

        // The parent's background is set again each time a dropdown row is bound.
        parent.setBackgroundResource(R.drawable.white_round_background)

        return view
    }
}
