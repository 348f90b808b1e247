/*
 * One pager page: its fragment, its tab title and whether it is shown.
 */
package ir.jalderia.distribution.design.invoicelogic.activity

import androidx.fragment.app.Fragment

data class PagerItem(
    val fragment: Fragment,
    val title: String,
    val isVisible: Boolean = true
)
