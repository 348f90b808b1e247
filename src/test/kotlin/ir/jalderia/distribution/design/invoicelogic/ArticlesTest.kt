/*
 * Robolectric tests that walk the invoice screens through AppDriver and InvoiceSteps. Each test
 * then checks either the invoice view model's detail lines or what ServerCalls recorded being
 * fetched or posted. The helpers search, catalogCards and firstCardMenu open the search fragment,
 * the catalog tab and a card's popup menu. Each of them taps first and then polls with
 * driver.waitFor until the fragment has a view or the list has items, so callers get views they
 * can click at once. The gift tests write IsGiftKit before the invoice screen is built, and two of
 * them recreate the activity to check that an open dialog survives a configuration change.
 */
package ir.jalderia.distribution.design.invoicelogic

import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SearchView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.jalderia.distribution.AppDriver
import ir.jalderia.distribution.R
import ir.jalderia.distribution.ServerCalls
import ir.jalderia.distribution.placeInDisplaySettings
import ir.jalderia.distribution.UnknownBarcodeDialog
import ir.jalderia.distribution.design.dialog.ChangeAmountDialog
import ir.jalderia.distribution.design.dialog.ChooseArtClassDialog
import ir.jalderia.distribution.design.dialog.ChooseSerialDialog
import ir.jalderia.distribution.design.invoicelogic.activity.InvoiceActivity
import ir.jalderia.distribution.design.invoicelogic.gallery.CatalogArticleListAdapter
import ir.jalderia.distribution.design.invoicelogic.gallery.CatalogFragment
import ir.jalderia.distribution.design.invoicelogic.invoicelist.InvoiceListActivity
import ir.jalderia.distribution.design.invoicelogic.receivedarticles.ReceivedArticlesListActivity
import ir.jalderia.distribution.design.invoicelogic.saveinvoice.saveorder.SaveReceivedArticlesActivity
import ir.jalderia.distribution.design.invoicelogic.search.ArticleSearchFragment
import ir.jalderia.distribution.fetchedHub
import ir.jalderia.distribution.row
import ir.jalderia.distribution.tap
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.distribution.utils.ConstantValues
import ir.jalderia.tncFramework.dataprovider.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Articles on the invoice screens: the article search, the display settings,
 * refreshing an article from the server, an unknown barcode and a gift line.
 */
@RunWith(RobolectricTestRunner::class)
class ArticlesTest {
    /**
     * JUnit builds a new instance for every test, so each test gets its own driver, steps and
     * server recorder.
     */
    private val driver = AppDriver()
    private val steps = InvoiceSteps(driver)
    /**
     * The recorder listens on the driver's server port, so the requests the app makes during a
     * test are the ones calls and lastPosted report.
     */
    private val server = ServerCalls(driver.server.port())

    @After
    fun tearDown() {
        // The recorder is stopped before the driver, the reverse of the order in which they were
        // built.
        server.stop()
        driver.stop()
    }

    /**
     * Idles pending main-thread work so adapter updates land, then measures and lays the list out
     * at 1080x1920 so it creates child views. Without the layout pass, childCount stays 0 and
     * getChildAt(0) returns null.
     */
    private fun laidOut(list: RecyclerView): RecyclerView {
        driver.idle()
        // measure(0, 0) passes a spec of 0, which is MeasureSpec.UNSPECIFIED, so the list may size
        // itself freely before layout gives it its bounds.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return list
    }

    /**
     * Taps the form's search button and polls the fragment manager until an ArticleSearchFragment
     * is attached and has a view. The !! relies on waitFor returning only after the condition
     * held.
     */
    private fun search(invoice: InvoiceActivity): ArticleSearchFragment {
        steps.form(invoice).requireView().findViewById<View>(R.id.btnInvoiceSearchArticles).performClick()
        var fragment: ArticleSearchFragment? = null
        driver.waitFor {
            fragment = invoice.supportFragmentManager.fragments.filterIsInstance<ArticleSearchFragment>().firstOrNull()
            fragment?.view != null
        }
        return fragment!!
    }

    @Test
    fun anArticleFoundBySearchGoesIntoTheInvoice() {
        val invoice = steps.newInvoice()
        steps.chooseParty(invoice, "00001")
        val view = search(invoice).requireView()
        val found = view.findViewById<RecyclerView>(R.id.rvSearchArticle)
        // the search runs in the chosen group (pulses, the first); it waits for typing to pause
        view.findViewById<SearchView>(R.id.svSearchSearch).setQuery("برنج", true)
        // Each poll advances the main looper's clock by 300 ms so the delayed query can run. The
        // list is laid out again each time, and the loop waits until it has rows and its adapter
        // holds fewer than 12 items.
        driver.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            laidOut(found).childCount > 0 && found.adapter!!.itemCount < 12
        }
        val shown = ArrayList<View>()
        // findViewsWithText matches any view in the first row whose text contains the query,
        // ignoring case, so a non-empty result means that row shows the searched word.
        found.getChildAt(0).findViewsWithText(shown, "برنج", View.FIND_VIEWS_WITH_TEXT)
        assertTrue(shown.isNotEmpty())
        found.getChildAt(0).performClick()

        // Tapping a result opens ChangeAmountDialog under the tag CHANGE_AMOUNT_DIALOG; entering 1
        // and selecting adds the article to the invoice.
        driver.fragment<ChangeAmountDialog>(invoice, "CHANGE_AMOUNT_DIALOG").requireView().let {
            it.findViewById<TEditText>(R.id.edtAmount).setText("1")
            it.findViewById<View>(R.id.btnSelect).performClick()
        }
        driver.waitFor { steps.form(invoice).viewModel.entityDtlList.value?.size == 1 }
        assertTrue(steps.form(invoice).viewModel.entityDtlList.value!![0].article.title.contains("برنج"))
    }

    @Test
    fun aPropertyPlacedInTheDisplaySettingsCanBeSearchedBy() {
        // The hub is reused below so the invoice opens from the same main screen whose display
        // settings were changed. placeInDisplaySettings returns the label of the property it
        // placed, which is also what gets stored under ARTICLE_PROPERTY_VALUE3.
        val hub = driver.fetchedHub()
        // "price" from the palette onto the third place
        val price = driver.placeInDisplaySettings(hub, R.id.btnArticleDisplayType, "ArticleDisplayTypeDialog", R.id.txtArticlePrice, R.id.txtArticlePropertiesSelected3)
        assertEquals(price, GlobalClass.sharedpreferences.getString(ConstantValues.ARTICLE_PROPERTY_VALUE3, null))

        val invoice = steps.newInvoice(main = hub)
        val types = search(invoice).requireView().findViewById<Spinner>(R.id.spSearchSearchType)
        // The search-type spinner must offer the placed property's label among its entries.
        assertTrue((0 until types.adapter.count).any { types.adapter.getItem(it).toString() == price })
    }

    /** The invoice screen's catalog tab, once its cards are shown. */
    private fun catalogCards(invoice: InvoiceActivity): RecyclerView {
        // The catalog tab is opened from the form's button, and the card list is laid out on every
        // poll until its adapter has at least one card.
        steps.form(invoice).requireView().findViewById<View>(R.id.btnCatalog).performClick()
        var catalog: CatalogFragment? = null
        driver.waitFor { catalog = invoice.supportFragmentManager.fragments.filterIsInstance<CatalogFragment>().firstOrNull(); catalog?.view != null }
        val cards = catalog!!.requireView().findViewById<RecyclerView>(R.id.rcvArticleList)
        driver.waitFor { (laidOut(cards).adapter?.itemCount ?: 0) > 0 }
        return cards
    }

    /**
     * Clicks the menu button of the first visible card; Robolectric's latestPopupWindow then gives
     * the popup that click showed, whose content holds the menu actions.
     */
    private fun firstCardMenu(invoice: InvoiceActivity, cards: RecyclerView): View {
        cards.getChildAt(0).findViewById<View>(R.id.btnArticleMenu).performClick()
        return shadowOf(invoice.application).latestPopupWindow.contentView
    }

    @Test
    fun refreshingAnArticleBringsBackTheServersValues() {
        val invoice = steps.newInvoice()
        steps.chooseParty(invoice, "00001")
        val cards = catalogCards(invoice)
        // Takes the code of the first card and loads the same article row from the database by
        // that code.
        val code = (cards.adapter as CatalogArticleListAdapter).galleryArticleList[0].article.code
        val stored = DB.articleDao.queryBuilder().where(ArticleDao.Properties.Code.eq(code)).unique()
        val serversStock = stored.articlestore
        // the device's copy has gone stale
        stored.articlestore = serversStock + 99
        DB.articleDao.update(stored)

        firstCardMenu(invoice, cards).findViewById<View>(R.id.btnRefreshArticle).performClick()

        // The refresh must first issue a GET to android/product.
        driver.waitFor { server.calls.any { it.method == "GET" && it.path == "android/product" } }
        driver.waitFor {
            // clear() empties the greenDAO session cache, so the query reads the row back from the
            // database instead of returning the entity changed above.
            DB.daoSession.clear()
            DB.articleDao.queryBuilder().where(ArticleDao.Properties.Code.eq(code)).unique().articlestore == serversStock
        }
    }

    @Test
    fun anUnknownBarcodeBecomesANewArticleOfADelivery() {
        // The scanner is installed before the delivery screen opens, so that screen reads scans
        // from it.
        steps.installScanner()
        // Here the invoice screen is reached from the received-goods list, so the document is a
        // delivery rather than a sale.
        val list = driver.tap(driver.fetchedHub(), R.id.cv_received_goods, ReceivedArticlesListActivity::class.java)
        val invoice = driver.open(list, InvoiceActivity::class.java)
        steps.chooseParty(invoice, "00005")
        steps.scanner.scan("6269999999999")
        // An unknown barcode opens UnknownBarcodeDialog under the tag SELECT_ARTICLE; naming the
        // article and saving adds it as a line.
        val naming = driver.fragment<UnknownBarcodeDialog>(invoice, "SELECT_ARTICLE").requireView()
        naming.findViewById<TEditText>(R.id.edtArticleName).setText("کالای تازه")
        naming.findViewById<View>(R.id.btnSave).performClick()
        // the named article joins the delivery as one piece
        driver.waitFor { steps.form(invoice).viewModel.entityDtlList.value?.size == 1 }
        // a second unknown barcode opens the dialog on the side group saved with the first
        steps.scanner.scan("6269999000123")
        // The second dialog is cancelled, so only the first article is sent, and idling lets the
        // dismissal finish before proceeding.
        driver.fragment<UnknownBarcodeDialog>(invoice, "SELECT_ARTICLE").requireView().findViewById<View>(R.id.btnCancel).performClick()
        driver.idle()
        steps.save(steps.proceed(invoice, SaveReceivedArticlesActivity::class.java))

        // The first detail line of the posted invoice must carry the new-article flag, the scanned
        // barcode, the typed name and an amount of 1.
        val line = server.lastPosted("android/invoice")[0].asJsonObject.getAsJsonArray("dtlDto")[0].asJsonObject
        assertEquals(true, line["isNewArticle"].asBoolean)
        assertEquals("6269999999999", line["barcode"].asString)
        assertEquals("کالای تازه", line["productTitle"].asString)
        assertEquals(1.0, line["amount"].asDouble, 0.0)
    }

    /** A new sale invoice of a company that gives gifts, on a screen the test can turn as a rotation does. */
    private fun turnableGiftInvoice(catalog: String, user: String, password: String): ActivityController<InvoiceActivity> {
        // IsGiftKit is written after the fetch and before the sale button is tapped, so the
        // invoice screen sees it when it is built.
        steps.installScanner()
        val list = driver.tap(driver.fetchedHub(catalog, user, password), R.id.cv_invoice, InvoiceListActivity::class.java)
        Settings.setBooleanValue("IsGiftKit", "1")
        list.findViewById<View>(R.id.btnInvoiceSale).performClick()
        // The screen is built from the intent the list started rather than through driver.tap.
        // setup() creates, starts and resumes it, and the returned controller lets tests call
        // recreate() as a rotation would.
        return Robolectric.buildActivity(InvoiceActivity::class.java, shadowOf(list).nextStartedActivity).setup()
    }

    /** Opens the gift dialog of article [code] from its card in the catalog tab, after a tap on its group's chip. */
    private fun addGiftFromCatalog(invoice: InvoiceActivity, group: String, code: String) {
        val cards = catalogCards(invoice)
        val chips = invoice.findViewById<RecyclerView>(R.id.rcv_article_group_list)
        // Binds each chip row and picks the one whose title text equals group exactly; first
        // throws if no chip has that title.
        val chip = (0 until chips.adapter!!.itemCount).map { chips.row(it) }
            .first { it.findViewById<TextView>(R.id.txtCategoryTitle).text.toString() == group }
        // Walks up from the chip's title through its parents, stopping before the chip list
        // itself, and clicks the first clickable view. This works whether the listener sits on the
        // title or on a view that contains it.
        generateSequence(chip.findViewById<View>(R.id.txtCategoryTitle)) { it.parent as? View }
            .takeWhile { it !== chips }.first { it.isClickable }.performClick()
        // A lambda rather than a value, so every call reads the adapter's current list after the
        // group filter has replaced it.
        val codes = { (cards.adapter as CatalogArticleListAdapter).galleryArticleList.map { it.article.code } }
        driver.waitFor { code in codes() }
        // The card's position is the code's index in the adapter's list, so the right card's menu
        // is opened even when it is not first.
        cards.row(codes().indexOf(code)).findViewById<View>(R.id.btnArticleMenu).performClick()
        shadowOf(invoice.application).latestPopupWindow.contentView.findViewById<View>(R.id.addGift).performClick()
    }

    @Test
    fun aGiftOfAClassedArticleStaysAGiftWhenThePhoneTurns() {
        val screen = turnableGiftInvoice("AftabDB", "ali", "1111")
        steps.chooseParty(screen.get(), "00001")
        // the washing powder comes in classes
        addGiftFromCatalog(screen.get(), "شوینده", "0201002")
        // The dialog must already be shown before the recreate, so the next lookup checks that it
        // was restored rather than newly opened.
        driver.fragment<ChooseArtClassDialog>(screen.get(), "CHOOSE_ART_CLASS_CATALOG")
        // recreate() returns a new InvoiceActivity; the later steps use it, because the old
        // instance is destroyed.
        val invoice = screen.recreate().get()
        driver.fragment<ChooseArtClassDialog>(invoice, "CHOOSE_ART_CLASS_CATALOG").requireView().let {
            val classes = it.findViewById<RecyclerView>(R.id.rcvClassList)
            // Raises the amount of the first class row, so the selection has a non-zero amount.
            classes.row(0).findViewById<View>(R.id.btnAddAmount).performClick()
            // laid out again, the row shows its new amount and the total follows it
            classes.row(0)
            it.findViewById<View>(R.id.btnSelect).performClick()
        }
        driver.waitFor { steps.form(invoice).viewModel.entityDtlList.value?.size == 1 }
        // The single line produced after the recreate must still be flagged as a gift.
        assertTrue(steps.form(invoice).viewModel.entityDtlList.value!![0].isGift)
    }

    @Test
    fun aGiftOfASerialisedArticleStaysAGiftWhenThePhoneTurns() {
        val screen = turnableGiftInvoice("NiloufarDB", "reza", "3333")
        steps.chooseParty(screen.get(), "00001")
        // each calculator has its serial
        addGiftFromCatalog(screen.get(), "ابزار نوشتن", "0101004")
        // The serial picker has to be open before the rotation.
        driver.fragment<ChooseSerialDialog>(screen.get(), "CHOOSE_ARTICLE_SERIAL")
        val invoice = screen.recreate().get()
        driver.fragment<ChooseSerialDialog>(invoice, "CHOOSE_ARTICLE_SERIAL").requireView().let {
            // Ticks the first serial so the selection holds one item.
            it.findViewById<RecyclerView>(R.id.rcvSerialList).row(0).findViewById<View>(R.id.checkbox).performClick()
            it.findViewById<View>(R.id.btnSelect).performClick()
        }
        driver.waitFor { steps.form(invoice).viewModel.entityDtlList.value?.size == 1 }
        assertTrue(steps.form(invoice).viewModel.entityDtlList.value!![0].isGift)
    }

    @Test
    fun aGiftFromTheCatalogIsSentAsAGiftLine() {
        // the company gives gifts in its invoices
        val invoice = steps.newInvoice(beforeList = { Settings.setBooleanValue("IsGiftKit", "1") })
        // One customer and 2 pieces of the 65,000 article give a sale line of 130,000 before the
        // gift is added.
        steps.fill(invoice, "00001", "6260001000001", "2")
        firstCardMenu(invoice, catalogCards(invoice)).findViewById<View>(R.id.addGift).performClick()
        driver.fragment<ChangeAmountDialog>(invoice, "CHANGE_AMOUNT_DIALOG").requireView().let {
            it.findViewById<TEditText>(R.id.edtAmount).setText("1")
            it.findViewById<View>(R.id.btnSelect).performClick()
        }
        // Two lines are expected: the sold article and its gift.
        driver.waitFor { steps.form(invoice).viewModel.entityDtlList.value?.size == 2 }
        steps.save(steps.proceed(invoice))

        val sent = server.lastPosted("android/invoice")[0].asJsonObject
        val lines = sent.getAsJsonArray("dtlDto").map { it.asJsonObject }
        // Exactly one line is flagged as a gift. The final price stays at the sale line's 2 x
        // 65,000 = 130,000, so the gift adds nothing to the total.
        assertEquals(1, lines.count { it["isGift"]?.asBoolean == true })
        // the gift costs the customer nothing
        assertEquals(130000.0, sent["finalPrice"].asDouble, 0.0)
    }
}
