/*
 * Hosts the synchronization screen as a tab strip over a ViewPager2. It shows send-data and
 * fetch-data pages, preceded by a search-invoice page when Settings allows it. The page indices
 * are fields that setupTabLayoutAndViewPager shifts down by one when search is disabled, and every
 * later lookup in the fragments array uses the shifted values. TabLayoutMediator builds a custom
 * title view for each tab, the pager opens on the fetch page, and a selection listener keeps each
 * custom view's selected state in step. Callbacks from the base class are forwarded to the search
 * fragment when it exists.
 */
package ir.jalderia.distribution.design.synchronization

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.ActivitySynchronizationBinding
import ir.jalderia.distribution.databinding.ItemSynchronizationTabBinding
import ir.jalderia.distribution.design.invoicelogic.activity.ViewPagerAdapter
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseToolbarActivity
import ir.jalderia.tncFramework.dataprovider.Settings

import kotlin.jvm.JvmStatic

class SynchronizationActivity : BaseToolbarActivity<ActivitySynchronizationBinding>() {

    /**
     * Stays 0 even when search is disabled, so it then coincides with the send-data page index.
     */
    private var tabIndexSearchInvoice = 0
    private var tabCount = 3
    private var tabIndexSendData = 1
    private var tabIndexFetchData = 2
    private lateinit var fragments: Array<Fragment?>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupTabLayoutAndViewPager()
    }
    /**
     * Must run only once per activity instance, because it decrements the index fields in place.
     */
    private fun setupTabLayoutAndViewPager() {
        if (!Settings.canSearchInvoice()){
            // Without search, three tabs become two and the send/fetch indices move from 1/2 to
            // 0/1.
            fragments = arrayOfNulls(--tabCount)
            tabIndexSendData--
            tabIndexFetchData--
        }
        else {
            fragments = arrayOfNulls(tabCount)
            fragments[tabIndexSearchInvoice] = SearchInvoiceFragment.newInstance()
        }
        // The send fragment receives the activity's doneLayout view.
        fragments[tabIndexSendData] = SendDataFragment.newInstance().apply { setDoneLayout(binding.doneLayout) }
        fragments[tabIndexFetchData] = FetchDataFragment.newInstance()
        val viewPagerAdapter = ViewPagerAdapter(this, fragments)
        binding.viewPager.apply {
            // Keeps one page on each side of the current page alive.
            offscreenPageLimit = 1
            adapter = viewPagerAdapter
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val rootView = ItemSynchronizationTabBinding.inflate(layoutInflater)
            tab.customView = rootView.root
            tab.tag = rootView
            // Branch order matters: with search disabled, position 0 matches tabIndexSendData
            // before it reaches tabIndexSearchInvoice, so the first tab is titled as send data.
            when (position) {
                tabIndexFetchData -> {
                    rootView.txtTabTitle.setText(R.string.tab_fetch_data)
                }
                tabIndexSendData -> {
                    rootView.txtTabTitle.setText(R.string.tab_send_data)
                }
                tabIndexSearchInvoice -> {
                    rootView.txtTabTitle.setText(R.string.tabSearch)
                }

            }
        }.attach()
        // Opens on the fetch page, which is the last tab in both layouts, without animation.
        binding.viewPager.setCurrentItem(tabIndexFetchData, false)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.isSelected = true
                // The jump is skipped while a swipe or settle is in progress, so selections raised
                // during scrolling do not restart the page change.
                if (binding.viewPager.scrollState == ViewPager2.SCROLL_STATE_IDLE) {
                    binding.viewPager.setCurrentItem(tab.position, false)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.isSelected = false
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    override fun createBindingInstance(): ActivitySynchronizationBinding {
        return ActivitySynchronizationBinding.inflate(layoutInflater)
    }

    /**
     * Safe cast: when search is disabled, slot 0 holds the send fragment and the cast yields null.
     */
    override fun onPartySearchViewOutSideClick() {
        (fragments[tabIndexSearchInvoice] as? SearchInvoiceFragment)?.onPartySearchViewOutSideClick()
        super.onPartySearchViewOutSideClick()
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.title_activity_synchronization)
    }

    override fun useSettingResultIntent(data: Intent) {
        super.useSettingResultIntent(data)

        data.apply {
            if (getBooleanExtra("CHANGE_RB_PARTY_SEARCH_TYPE_KEY", false)){
                // This guard is needed because the cast below is unchecked, and without search
                // slot 0 holds the send fragment.
                if (Settings.canSearchInvoice())
                    (fragments[tabIndexSearchInvoice] as SearchInvoiceFragment).partySearchTypeSettingResult()
            }
        }
    }

    companion object{
        /**
         * Static for Java callers. It builds an explicit intent with no extras.
         */
        @JvmStatic
        fun getIntent(context: Context) = Intent(context,SynchronizationActivity::class.java)
    }

}
