/*
 * Builds one sale invoice in the test database and checks the outgoing bodies that toInvoiceDto
 * and toOrderDto make from it. saveInvoice is the only fixture. It inserts a party, a unit, an
 * article group, an article, the invoice header and one detail line in that order, then reloads
 * the invoice through its DAO. Its two flags change only whether the party counts as newly
 * inserted and whether the line price is a box price. LibTestEnv.openDatabase runs before each
 * test, ahead of any insert.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.invoice

import ir.jalderia.distributionrestaurantlibrary.LibTestEnv
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleGroup
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Invoice
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtl
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Unit
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.model.toInvoiceDto
import ir.jalderia.distributionrestaurantlibrary.sync.order.data.model.toOrderDto
import ir.jalderia.tncFramework.HApplication
import ir.jalderia.tncFramework.dataprovider.BaseDB
import ir.jalderia.tncFramework.dataprovider.Party
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Locale

/** A saved sale invoice is turned into the body that the send job posts to android/invoice. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HApplication::class)
class InvoiceToDtoTest {
    /**
     * The same pattern parses the fixture dates and matches the strings the DTO is expected to
     * carry, so 10:30:00 in gives "2024-03-20 10:30:00" out; Locale.ENGLISH keeps the digits ASCII
     * whatever the default locale.
     */
    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

    @Before
    fun setUp() = LibTestEnv.openDatabase()

    /**
     * Each record is inserted before the next one reads its id with !!, so the order of inserts
     * cannot change. The DTO is built from the row returned by load, not from the object built
     * here.
     */
    private fun saveInvoice(partyIsNew: Boolean, usingBoxPrice: Boolean): Invoice {
        val party = Party().apply {
            guid = "P7-guid"; code = "P7"; name = "Market"; companyid = 1; isrecived = 1
            // The two flags are set opposite each other; with partyIsNew true the first test
            // expects withNewCustomer true, and with false the second test expects false.
            isinserted = partyIsNew; isexported = !partyIsNew
        }
        BaseDB.partyDao.insert(party)
        // Both this unit's 12.0 and the article's articlecountbox are 12, so the coefficient check
        // in the first test cannot tell which of the two it comes from.
        val unit = Unit(null, "U2-guid", "Pack", "2", 1, 1, 12.0)
        DB.unitDao.insert(unit)
        val group = ArticleGroup().apply { guid = "G1-guid"; code = "G1"; title = "Soaps"; companyid = 1 }
        DB.articleGroupDao.insert(group)
        val article = Article().apply {
            // The article is marked exported, and the first test expects isNewArticle false for
            // its line.
            guid = "A1-guid"; code = "A1"; title = "Soap"; companyid = 1; articlecountbox = 12.0; isExported = true; giftThreshold = 0.0
            articlegroupid = group.id!!; unitID = unit.id!!
        }
        DB.articleDao.insert(article)
        val invoice = Invoice().apply {
            guid = "I15-guid"; code = "15"; companyid = 1; partyID = party.id!!
            invoiceDate = format.parse("2024-03-20 10:30:00"); actiondate = format.parse("2024-03-20 11:00:00")
            // finalprice agrees with the line: 2 × 1200 = 2400, less 5% (120) = 2280.
            invtype = InvoiceType.SALE.ordinal; stockinfluence = 1; finalprice = 2280.0; taxSum = 0.0
        }
        DB.invoiceDao.insert(invoice)
        DB.invoiceDtlDao.insert(InvoiceDtl().apply {
            guid = "D1-guid"; invoiceID = invoice.id!!; articleID = article.id!!; articlegroupid = group.id!!; unitID = unit.id!!
            // With usingBoxPrice true, 1200 is the price of a box; with false, it is the price of
            // one item.
            rowNumber = 1; companyid = 1; amount = 2.0; price = 1200.0; isUsingBoxPrice = usingBoxPrice
            darsadtakhfif = 5.0; takhfifsatrir = 0.0; sumTax = 0.0; isgift = false
        })
        return DB.invoiceDao.load(invoice.id)
    }

    @Test
    fun aSaleWithANewCustomerIsSentWithItsLinesAndUnitPrices() {
        val dto = saveInvoice(partyIsNew = true, usingBoxPrice = true).toInvoiceDto()

        assertEquals("P7", dto.partyCode)
        assertEquals(true, dto.withNewCustomer)
        assertEquals("2024-03-20 10:30:00", dto.invoiceDate)
        assertEquals("2024-03-20 11:00:00", dto.actionDate)
        assertEquals(InvoiceType.SALE.ordinal, dto.invoiceType)
        val line = dto.dtlDto.single()
        assertEquals("A1", line.productCode)
        assertEquals("G1", line.productGroupCode)
        assertEquals("2", line.unitCode)
        assertEquals(12.0, line.coefficient, 0.0)
        // a box price goes out as the price of one item
        assertEquals(100.0, line.price, 0.0)
        assertEquals(5.0, line.perRowDiscountPercent, 0.0)
        assertEquals(false, line.isNewArticle)
    }

    @Test
    fun aKnownCustomerAndAnItemPriceAreSentAsTheyAre() {
        // Without the box price the same 1200 is sent undivided, and the party is not flagged as
        // new.
        val dto = saveInvoice(partyIsNew = false, usingBoxPrice = false).toInvoiceDto()

        assertEquals(false, dto.withNewCustomer)
        assertEquals(1200.0, dto.dtlDto.single().price, 0.0)
    }

    @Test
    fun anOrderIsSentWithItsMiddlemanDiscountsAndTotal() {
        // The order fields are set on the reloaded invoice in memory only; nothing is saved again
        // before toOrderDto reads them.
        val dto = saveInvoice(partyIsNew = false, usingBoxPrice = false).apply {
            factconfigid = 0L; depositprice = 0.0 // as a saved sale order has them
            midManCode = "002"; customerDiscount = 120.0; garconDiscount = 30.0; totalPrice = 2400.0
        }.toOrderDto()

        // All four values are expected to reach the order body exactly as set.
        assertEquals("002", dto.midManCode)
        assertEquals(120.0, dto.customerDiscount, 0.0)
        assertEquals(30.0, dto.garconDiscount, 0.0)
        assertEquals(2400.0, dto.totalPrice, 0.0)
    }
}
