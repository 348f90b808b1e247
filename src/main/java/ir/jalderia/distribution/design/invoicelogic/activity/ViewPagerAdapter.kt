/*
 * Serves a fixed array of fragments to ViewPager2 by position, one page per array slot.
 */
package ir.jalderia.distribution.design.invoicelogic.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val fragments: Array<Fragment?>
) : FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): Fragment {
        // Each slot must hold a fragment by the time the pager asks for it; a null slot throws.
        return fragments[position]!!
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    fun getFragment(position: Int): Fragment? {
        return fragments[position]
    }
}
