/*
 * Feeds a ViewPager2 with only the visible entries of a fixed PagerItem list, so positions count
 * visible items while item ids are indexes into the full list.
 */
package ir.jalderia.distribution.design.invoicelogic.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class DynamicViewPager(
    fragmentActivity: FragmentActivity,
    private val items: List<PagerItem>
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = items.count { it.isVisible }

    /**
     * The id is the item's index in the full list, found by identity; e.g. with A hidden and B
     * visible, position 0 maps to B and id 1.
     */
    override fun getItemId(position: Int): Long {
        val item = items.filter { it.isVisible }[position]
        return items.indexOfFirst { it === item }.toLong()
    }

    override fun containsItem(itemId: Long): Boolean =
        items.getOrNull(itemId.toInt())?.isVisible == true

    override fun createFragment(position: Int): Fragment {
        // فقط تب‌های قابل مشاهده رو برگردون
        return items.filter { it.isVisible }.getOrNull(position)?.fragment
            ?: throw IndexOutOfBoundsException("No visible fragment at position $position")
    }

    fun getPageTitle(position: Int): CharSequence = items.filter { it.isVisible }.getOrNull(position)?.title ?: ""

    fun getFragmentAt(position: Int): Fragment? {
        return items.filter { it.isVisible }.getOrNull(position)?.fragment
    }
}
