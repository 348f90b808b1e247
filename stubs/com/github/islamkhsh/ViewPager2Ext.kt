// Stand-in for the CardSlider library (com.github.islamkhsh, not served by any registry): its
// Kotlin helper that runs an action whenever the pager selects a page.
package com.github.islamkhsh

import com.github.islamkhsh.viewpager2.ViewPager2

fun ViewPager2.doOnPageSelected(action: (position: Int) -> Unit) {
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            action(position)
        }
    })
}
