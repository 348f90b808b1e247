/*
 * Exercises the catalog screen and the article details it opens, using data already fetched into
 * the local database. The cards helper finds the catalog fragment by its tag and forces measure
 * and layout on its article RecyclerView until the adapter has items, so getChildAt and row find
 * bound views. Tests tap cards, group chips, the main-group spinner, the apply-filter button and
 * the favourite star. They then check the adapter's article list, the favourite table's count, a
 * saved-state parcel or which views are shown. Several tests log into a second database and user
 * whose toy group holds the codes they check.
 */
package ir.jalderia.distribution.design.invoicelogic.gallery

import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager2.widget.ViewPager2
import ir.jalderia.distribution.AppDriver
import ir.jalderia.distribution.R
import ir.jalderia.distribution.activities.articledetail.ArticleDetailActivity
import ir.jalderia.distribution.design.IndependentGalleryCatalog
import ir.jalderia.distribution.design.dialog.SelectMetricDeliveryDayDialog
import ir.jalderia.distribution.fetchedHub
import ir.jalderia.distribution.placeInDisplaySettings
import ir.jalderia.distribution.row
import ir.jalderia.distribution.tap
import ir.jalderia.distribution.touch
import ir.jalderia.distribution.utils.Utils.ArticleDisplayTypeInCatalog
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The catalog and an article's details from it. */
@RunWith(RobolectricTestRunner::class)
class CatalogTest {
    /**
     * A new driver for each test, stopped in tearDown.
     */
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    private fun cards(catalog: IndependentGalleryCatalog): RecyclerView {
        // !! fails at once if no fragment was added under that tag.
        val fragment = catalog.supportFragmentManager.findFragmentByTag("INDEPENDENT_CATALOG")!!
        val cards = fragment.requireView().findViewById<RecyclerView>(R.id.rcvArticleList)
        driver.waitFor {
            // measure(0, 0) passes unspecified specs, and the fixed 1080 by 1920 layout binds the
            // children; this is repeated on each wait round until the adapter reports items.
            cards.measure(0, 0); cards.layout(0, 0, 1080, 1920)
            (cards.adapter?.itemCount ?: 0) > 0
        }
        return cards
    }

    /** Taps the first article card; gives its details page once its star is shown. */
    private fun firstArticleDetails(catalog: IndependentGalleryCatalog): ArticleDetailActivity {
        // The click goes to the root view inside the first card.
        cards(catalog).getChildAt(0).findViewById<View>(R.id.root).performClick()
        val details = driver.open(catalog, ArticleDetailActivity::class.java)
        driver.waitFor { details.findViewById<View>(R.id.cardDetailsFavorite) != null }
        return details
    }

    @Test
    fun theCatalogShowsTheArticlesOfAGroup() {
        val catalog = driver.tap(driver.fetchedHub(), R.id.cv_catalog, IndependentGalleryCatalog::class.java)
        val cards = cards(catalog)
        // The adapter's own list is read, not the views, so cards outside the laid-out area are
        // counted too.
        val shown = (cards.adapter as CatalogArticleListAdapter).galleryArticleList
        assertTrue(shown.isNotEmpty())
        // the cards of one group: every article shown belongs to the same group
        assertEquals(1, shown.map { it.article.articleGroup.id }.distinct().size)
    }

    @Test
    fun tappingAnArticleOpensItsDetails() {
        val catalog = driver.tap(driver.fetchedHub(), R.id.cv_catalog, IndependentGalleryCatalog::class.java)
        val cards = cards(catalog)
        // Taken before the tap, because the details pager is expected to hold one page for each
        // card in the list.
        val count = cards.adapter!!.itemCount
        cards.getChildAt(0).findViewById<View>(R.id.root).performClick()
        val details = driver.open(catalog, ArticleDetailActivity::class.java)
        val pager = details.findViewById<ViewPager2>(R.id.pagerArticleDetail)
        driver.waitFor { pager.adapter != null }
        assertEquals(count, pager.adapter!!.itemCount)
    }

    @Test
    fun tappingAGroupChipShowsItsArticles() {
        // A second database and user, whose group chips include the title searched for below.
        val catalog = driver.tap(driver.fetchedHub("NiloufarDB", "reza", "3333"), R.id.cv_catalog, IndependentGalleryCatalog::class.java)
        val cards = cards(catalog)
        val chips = catalog.findViewById<RecyclerView>(R.id.rcv_article_group_list)
        // Binds a row for each chip position and keeps the first whose title matches; first throws
        // if none does.
        val chip = (0 until chips.adapter!!.itemCount).map { chips.row(it) }
            .first { it.findViewById<TextView>(R.id.txtCategoryTitle).text.toString() == "اسباب بازی" }
        // a tap on the chip's title goes up to the nearest clickable view of the chip
        generateSequence(chip.findViewById<View>(R.id.txtCategoryTitle)) { it.parent as? View }
            .takeWhile { it !== chips }.first { it.isClickable }.performClick()
        // A lambda, so that each wait round reads the adapter's list as it stands after the
        // reload.
        val codes = { (cards.adapter as CatalogArticleListAdapter).galleryArticleList.map { it.article.code } }
        // (1..5) gives 0201001 up to 0201005, and the list is sorted before the comparison, so
        // only the set of codes matters, not their order.
        driver.waitFor { codes().sorted() == (1..5).map { "020100$it" } }
    }

    @Test
    fun choosingMainGroupsAgainAddsNoRebuildsOfTheGroups() {
        val hub = driver.fetchedHub()
        // commit writes synchronously, so the display type is stored before the catalog opens.
        GlobalClass.sharedpreferences.edit()
            .putInt("ARTICLE_DISPLAY_TYPE_IN_CATALOG", ArticleDisplayTypeInCatalog.ARE_MAIN_GROUP_AND_SUB_GROUP_AND_ARTICLE.ordinal).commit()
        val catalog = driver.tap(hub, R.id.cv_catalog, IndependentGalleryCatalog::class.java)
        // all, then the seed's two main groups
        val mainGroups = catalog.findViewById<Spinner>(R.id.spinnerMainGroup)
        driver.waitFor { (mainGroups.adapter?.count ?: 0) == 3 }
        // setSelection without animation, then idle, so the spinner's listener finishes before the
        // next step.
        val choose = { position: Int -> mainGroups.setSelection(position, false); driver.idle() }
        var rebuilt = 0
        // Counts notifyDataSetChanged calls on the group chips' adapter; onChanged fires for those
        // calls, not for range notifications.
        catalog.findViewById<RecyclerView>(R.id.rcv_article_group_list).adapter!!
            .registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() { rebuilt++ }
            })
        // applying the filter reloads the groups; counts the group list's rebuilds that follow
        val rebuildsOnApplying = {
            rebuilt = 0
            catalog.findViewById<View>(R.id.btnApplyFilter).performClick()
            driver.waitFor { rebuilt > 0 }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            rebuilt
        }
        // Main group 1 is applied once to get a baseline. After moving to 2 and back to 1,
        // applying again must give the same count, so switching back and forth must not make each
        // apply rebuild more often. Each apply first waits for a rebuild and then idles the looper
        // for one more second, so late extra rebuilds are counted too.
        choose(1)
        val first = rebuildsOnApplying()
        choose(2)
        choose(1)
        assertEquals(first, rebuildsOnApplying())
    }

    @Test
    fun theCatalogWithTheDeliveryDayDialogOpenCanBeSavedWhenTheAppIsLeft() {
        // A second database and user whose toy group includes article 0201005.
        val hub = driver.fetchedHub("NiloufarDB", "reza", "3333")
        // a carpet seller: the children's carpet has delivery days
        Settings.setBooleanValue("isKitCarpet", "1")
        val catalog = driver.tap(hub, R.id.cv_catalog, IndependentGalleryCatalog::class.java)
        val cards = cards(catalog)
        val chips = catalog.findViewById<RecyclerView>(R.id.rcv_article_group_list)
        val chip = (0 until chips.adapter!!.itemCount).map { chips.row(it) }
            .first { it.findViewById<TextView>(R.id.txtCategoryTitle).text.toString() == "اسباب بازی" }
        generateSequence(chip.findViewById<View>(R.id.txtCategoryTitle)) { it.parent as? View }
            .takeWhile { it !== chips }.first { it.isClickable }.performClick()
        val codes = { (cards.adapter as CatalogArticleListAdapter).galleryArticleList.map { it.article.code } }
        // Waits until 0201005 has loaded, then finds its row by its index in the adapter's list.
        driver.waitFor { "0201005" in codes() }
        cards.row(codes().indexOf("0201005")).findViewById<View>(R.id.btnDeliveryDayCatalog).performClick()
        // Takes the delivery-day dialog by its tag, so it is open when the state is saved.
        driver.fragment<SelectMetricDeliveryDayDialog>(catalog, "SelectMetricDeliveryDayDialog")

        // leaving the app hands the screen's saved state to the system, which writes it out
        val state = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(catalog, it) }
        // writeBundle flattens every saved value into a Parcel and would throw on one that cannot
        // be parcelled, so the test passes if this line completes.
        Parcel.obtain().writeBundle(state)
    }

    @Test
    fun theStarTappedTwiceLeavesTheArticleAsItWas() {
        val catalog = driver.tap(driver.fetchedHub("NiloufarDB", "reza", "3333"), R.id.cv_catalog, IndependentGalleryCatalog::class.java)
        val details = firstArticleDetails(catalog)
        val star = details.findViewById<View>(R.id.cardDetailsFavorite)
        // The first tap stores one favourite row and the second removes it; each wait reads the
        // table's count.
        star.performClick()
        driver.waitFor { DB.favoriteArticleDao.count() == 1L }
        star.performClick()
        driver.waitFor { DB.favoriteArticleDao.count() == 0L }
        val img = details.findViewById<ImageView>(R.id.imgDetailsFavorite)
        // createdFromResId names the drawable that the star image was last set from, which must be
        // the empty star.
        assertEquals(R.drawable.vector_start_transparent, shadowOf(img.drawable).createdFromResId)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen, where the finger lands
    fun aFingerOnTheFavouritesButtonShowsTheStarredArticle() {
        val catalog = driver.tap(driver.fetchedHub("NiloufarDB", "reza", "3333"), R.id.cv_catalog, IndependentGalleryCatalog::class.java)
        // The first card's code is taken before it is opened, to compare with the favourites list
        // later.
        val first = (cards(catalog).adapter as CatalogArticleListAdapter).galleryArticleList[0].article.code
        val details = firstArticleDetails(catalog)
        details.findViewById<View>(R.id.cardDetailsFavorite).performClick()
        driver.waitFor { DB.favoriteArticleDao.count() == 1L }
        // Closes the details page so that the touch below lands on the catalog.
        details.finish()

        driver.touch(catalog.window.decorView, catalog.getString(R.string.w_layoutFavorite))
        val favourites = catalog.findViewById<RecyclerView>(R.id.rcvFavoriteArticle)
        driver.waitFor { favourites.visibility == View.VISIBLE }
        // Exactly one article, the starred first card, must be listed, and the favourites tab must
        // be marked as selected.
        assertEquals(listOf(first), (favourites.adapter as CatalogArticleListAdapter).galleryArticleList.map { it.article.code })
        assertTrue(catalog.findViewById<View>(R.id.layoutFavorite).isSelected)
    }

    @Test
    fun thePricePlacedOnTheCardsInTheSettingsShowsBesideTheirNames() {
        val hub = driver.fetchedHub()
        // "price" from the palette onto the empty sixth place
        driver.placeInDisplaySettings(hub, R.id.btnArticleShow, "NewArticleDialog", R.id.layCatalogPrice, R.id.txtSlot6, idInClip = true)

        // The first card of a catalog opened after the display setting changed.
        val card = cards(driver.tap(hub, R.id.cv_catalog, IndependentGalleryCatalog::class.java)).getChildAt(0)
        // isShown is true only when the view and all its ancestors are visible. A missing view
        // gives null, which fails the check.
        assertTrue(card.findViewById<View?>(R.id.layCatalogTitle)?.isShown == true)
        assertTrue(card.findViewById<View?>(R.id.layCatalogPrice)?.isShown == true)
    }
}
