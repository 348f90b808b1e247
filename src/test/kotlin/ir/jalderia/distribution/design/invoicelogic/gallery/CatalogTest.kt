package ir.jalderia.distribution.design.invoicelogic.gallery

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ir.jalderia.distribution.AppDriver
import ir.jalderia.distribution.R
import ir.jalderia.distribution.activities.articledetail.ArticleDetailActivity
import ir.jalderia.distribution.design.IndependentGalleryCatalog
import ir.jalderia.distribution.fetchedHub
import ir.jalderia.distribution.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The catalog (job 5.1) and an article's details from it (5.2). */
@RunWith(RobolectricTestRunner::class)
class CatalogTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    private fun cards(catalog: IndependentGalleryCatalog): RecyclerView {
        val fragment = catalog.supportFragmentManager.findFragmentByTag("INDEPENDENT_CATALOG")!!
        val cards = fragment.requireView().findViewById<RecyclerView>(R.id.rcvArticleList)
        driver.waitFor {
            cards.measure(0, 0); cards.layout(0, 0, 1080, 1920)
            (cards.adapter?.itemCount ?: 0) > 0
        }
        return cards
    }

    @Test
    fun theCatalogShowsTheArticlesOfAGroup() {
        val catalog = driver.tap(driver.fetchedHub(), R.id.cv_catalog, IndependentGalleryCatalog::class.java)
        val cards = cards(catalog)
        val shown = (cards.adapter as CatalogArticleListAdapter).galleryArticleList
        assertTrue(shown.isNotEmpty())
        // the cards of one group: every article shown belongs to the same group
        assertEquals(1, shown.map { it.article.articleGroup.id }.distinct().size)
    }

    @Test
    fun tappingAnArticleOpensItsDetails() {
        val catalog = driver.tap(driver.fetchedHub(), R.id.cv_catalog, IndependentGalleryCatalog::class.java)
        val cards = cards(catalog)
        val count = cards.adapter!!.itemCount
        cards.getChildAt(0).findViewById<View>(R.id.root).performClick()
        val details = driver.open(catalog, ArticleDetailActivity::class.java)
        val pager = details.findViewById<ViewPager2>(R.id.pagerArticleDetail)
        driver.waitFor { pager.adapter != null }
        assertEquals(count, pager.adapter!!.itemCount)
    }
}
