package ir.jalderia.distribution.activities.finance

import com.google.android.material.tabs.TabLayout

/**
 * Marks the custom view of the selected receive / payment tab, so its selected style shows; the
 * pager itself is moved by the TabLayoutMediator.
 */
class FinanceActivityTabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        tab.customView?.isSelected = true
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.customView?.isSelected = false
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
