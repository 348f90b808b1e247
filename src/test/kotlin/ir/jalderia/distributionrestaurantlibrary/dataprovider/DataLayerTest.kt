/*
 * Opens the app's database the way its first activity does and checks that stored rows come back
 * with their related rows. It also checks, through the DAOs and raw SQL, that tables and views
 * have the columns other code reads. Each test writes its own rows for company 7 and clears the
 * DAO session's cache, so the reads that follow hit the database. Several tests run SQL from
 * elsewhere in the app word for word, so a renamed column fails here. The statics set before each
 * test are reset after it, and storeArticle, storeParty and cheque build the shared fixtures.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider

import android.app.Application
import android.content.Context
import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB
import ir.jalderia.tncFramework.dataprovider.Party
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

/**
 * The app's one database, opened the way the app's first activity opens it, and the rows the app
 * writes and reads back through its tables and views.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class DataLayerTest {

    /**
     * Every row the tests write uses this company id. The deletion test adds a bank for company 8
     * to tell the companies apart.
     */
    private val company = 7L

    /**
     * GlobalClass gets the context, the preferences and the company id before DB is constructed
     * and initialised.
     */
    @Before
    fun openAppDatabase() {
        val app: Application = RuntimeEnvironment.getApplication()
        GlobalClass.setContext(app)
        GlobalClass.sharedpreferences = app.getSharedPreferences("TNCHolooPortableData", Context.MODE_PRIVATE)
        GlobalClass.MyUserDef.companyId = company
        GlobalClass.TNCCData = DB(GlobalClass.SubSystems.sysHolooPortable, 3)
        GlobalClass.TNCCData.initDB(app)
    }

    /** Leaves the statics as a fresh start finds them, so a later test opens its own database. */
    @After
    fun closeAppDatabase() {
        // Closes the helper's connection before the statics are cleared.
        DB.helper.close()
        GlobalClass.TNCCData = null
        GlobalClass.sharedpreferences = null
        GlobalClass.MyUserDef.companyId = 0
    }

    @Test
    fun everyDaoOfTheSessionHasItsTableOrViewWithItsColumns() {
        for (dao in DB.daoSession.allDaos) {
            val columns = mutableSetOf<String>()
            DB.db.rawQuery("PRAGMA table_info('${dao.tablename}')", null).use {
                while (it.moveToNext()) columns.add(it.getString(1).uppercase())
            }
            assertEquals(dao.tablename, dao.properties.map { it.columnName.uppercase() }.toSet(), columns)
        }
    }

    @Test
    fun articleComesBackWithItsUnitGroupPricesAndUnitPrices() {
        val article = storeArticle()
        // The rows are inserted with index 2 first, yet the loaded list below is expected as [1,
        // 2]. Only two of the three rows appear in it, the "Red" row being left out.
        DB.articlePriceDao.insertInTx(
            ArticlePrice(null, 11L, 0L, "A1", 2, "Wholesale", 500.0, 300.0, 0.0, 0.0, 0.0, 0.0, 1, company),
            ArticlePrice(null, 10L, 0L, "A1", 1, "Retail", 400.0, 300.0, 350.0, 450.0, 0.0, 0.0, 1, company),
            ArticlePrice(null, 12L, 5L, "A1", 1, "Red", 900.0, 300.0, 0.0, 0.0, 0.0, 0.0, 1, company)
        )
        // One unit group row carries 100 and 110, and the unit price view below is expected to
        // turn it into two rows, (1, 100) and (2, 110).
        DB.articleUnitGroupDao.insert(
            ArticleUnitGroup(null, null, "UG1", article.unitID, article.id, company.toInt(), 1,
                100.0, 110.0, 0.0, null, null, null, null, null, null, null)
        )
        // Clears the session's cached entities, so the loads below read from the database instead
        // of returning the objects just inserted.
        DB.daoSession.clear()

        val loaded = DB.articleDao.loadDeep(article.id)
        // "Box" and "Food" come from storeArticle's fixtures. The view's group name reads the
        // group's other title, "Drinks".
        assertEquals("Box", loaded.unit.title)
        assertEquals("Food", loaded.articleGroup.mgrouptitle)
        assertEquals(listOf(1, 2), loaded.articlePrices.map { it.priceIndex })
        // The index-1 Retail row carries 350, which comes back as minSellPrice.
        assertEquals(350.0, loaded.articlePrices[0].minSellPrice!!, 0.0)
        assertEquals("Drinks", DB.vArticleDao.load(article.id).articlegroupname)
        assertEquals("Box", DB.vArticleUnitDao.queryBuilder()
            .where(vwArticleUnitDao.Properties.Articleid.eq(article.id)).unique().title)
        // the query UnitPriceReader reads the unit price list with, column by column
        val unitPrices = mutableListOf<Pair<Int, Double>>()
        // Column 2 must hold the article id, column 4 the index and column 5 the price. These
        // positions are what the reader depends on.
        DB.db.rawQuery(" SELECT * FROM VW_ARTICLE_UNIT_PRICE WHERE  COMPANYID = ? AND PRICE > 0", arrayOf("$company")).use {
            while (it.moveToNext()) {
                assertEquals(article.id!!.toInt(), it.getInt(2))
                unitPrices.add(it.getInt(4) to it.getDouble(5))
            }
        }
        // Sorted because the query has no ORDER BY.
        assertEquals(listOf(1 to 100.0, 2 to 110.0), unitPrices.sortedBy { it.first })
        // the price types DetermineArticlePrice offers
        val priceTypes = mutableListOf<Int>()
        // GROUP BY gives one row per price index, so rows sharing an index yield a single entry.
        DB.db.rawQuery(" SELECT PRICE_INDEX FROM ARTICLE_PRICE WHERE SELL_PRICE > 0 AND ATTR_ID = 0 AND COMPANYID = ? GROUP BY PRICE_INDEX ",
            arrayOf("$company")).use { while (it.moveToNext()) priceTypes.add(it.getInt(0)) }
        assertEquals(listOf(1, 2), priceTypes)
    }

    @Test
    fun invoiceComesBackWithItsLinesChequesAndListRow() {
        val article = storeArticle()
        val party = storeParty()
        val bank = Bank(null, null, "B1", "Mellat", company.toInt(), 1).also { DB.bankDao.insert(it) }
        val sale = FactConfig(null, null, "Sale", "1", 1, true, true, company.toInt(), 1).also { DB.factConfigDao.insert(it) }
        // The invoice takes its party and fact config ids from the rows stored above.
        val invoice = Invoice().apply {
            setGuid(null); code = "100"; invoiceStrDate = "1402/01/05"; companyid = company.toInt()
            partyID = party.id!!; factconfigid = sale.id; stockinfluence = 1; finalprice = 1200.0; isexported = false
        }
        DB.invoiceDao.insert(invoice)
        DB.invoiceDtlDao.insert(InvoiceDtl().apply {
            setGuid(null); rowNumber = 1; articleID = article.id!!; invoiceID = invoice.id!!; amount = 3.0; price = 400.0
            unitID = article.unitID; articlegroupid = article.articlegroupid; companyid = company.toInt()
        })
        // The cheque is tied to the invoice through invoiceId, which is set after the invoice
        // insert gave the invoice an id.
        DB.chequeDao.insert(cheque(bank, 1200.0).apply { invoiceId = invoice.id })
        DB.daoSession.clear()

        // A plain load. The lines, the cheques and their relations are reached through the
        // entity's getters after the cache was cleared.
        val loaded = DB.invoiceDao.load(invoice.id)
        val line = loaded.invoiceDtlList.single()
        assertEquals("A1", line.article.code)
        assertEquals("Box", line.unit.title)
        assertEquals("C-1", loaded.chequeList.single().number)
        assertEquals("Mellat", loaded.chequeList.single().bank.title)
        // The party title joins name and last name with a space: "Ali" and "Rezaei" give "Ali
        // Rezaei".
        assertEquals("Ali Rezaei", loaded.partyTitle)
        assertEquals("Sale", loaded.factConfig.title)
        // CalcArticleStore reads a line's amount as column 5 of this query
        DB.db.rawQuery(" SELECT * FROM invoice_Dtl WHERE invoice_Id = ? AND ARTICLE_ID = ? ",
            arrayOf("${invoice.id}", "${article.id}")).use {
            // The row is assumed present; without it, getDouble would throw rather than return a
            // value.
            it.moveToNext()
            assertEquals(3.0, it.getDouble(5), 0.0)
        }
        // In the invoice view, stockinfluence holds the fact config title "Sale", while
        // stockinfluenceid holds the invoice's stockinfluence of 1.
        val row = DB.vInvoiceDao.load(invoice.id)
        assertEquals("Ali Rezaei", row.partyname)
        assertEquals("1402/01/05", row.date)
        assertEquals("Sale", row.stockinfluence)
        assertEquals(1, row.stockinfluenceid)
    }

    @Test
    fun settlementComesBackWithItsChequesAndTheirSumInTheSettlementView() {
        val party = storeParty()
        val bank = Bank(null, null, "B1", "Mellat", company.toInt(), 1).also { DB.bankDao.insert(it) }
        // Amount, cash and electronic values are set, but the cheque sum below comes only from the
        // cheque rows.
        val settlement = Settlement(null).apply {
            setGuid(null); companyid = company.toInt(); partyid = party.id; amount = 1000.0; cachvalue = 300.0
            electronicvalue = 100.0; ispayout = false; actiondate = Date()
        }
        DB.settlementDao.insert(settlement)
        // Two cheques of 250 and 350 on the same settlement, so chequeSumValue and the view's
        // chequevalue must both be 600.
        DB.chequeDao.insertInTx(cheque(bank, 250.0).apply { settlementtid = settlement.id },
            cheque(bank, 350.0).apply { settlementtid = settlement.id })
        DB.daoSession.clear()

        val loaded = DB.settlementDao.loadDeep(settlement.id)
        assertEquals("Ali", loaded.party.name)
        assertEquals(600.0, loaded.chequeSumValue, 0.0)
        assertEquals("Mellat", loaded.chequeList[0].bank.title)
        val row = DB.vSettlementDao.load(settlement.id)
        assertEquals(600.0, row.chequevalue!!, 0.0)
        assertEquals("Ali Rezaei", row.partyname)
        // A settlement with ispayout false shows the reception label as its direction.
        assertEquals(GlobalClass.getStringFromResources(R.string.lblReception), row.direction)
    }

    @Test
    fun syncLookupsFindStoredRowsByTheKeysTheMappersName() {
        // Each row is stored with the key value that the matching lookup below searches by.
        DB.articleSizeDao.insert(ArticleSize(null, null, "A1", 3, "XL", 2.0, company.toInt(), 1))
        DB.resFoodCommentsDao.insert(ResFoodComments(null, "A1", "hot", company.toInt(), 1))
        DB.articlePriceDao.insert(ArticlePrice(null, 44L, 0L, "A1", 1, "P", 1.0, 1.0, 0.0, 0.0, 0.0, 0.0, 1, company))
        DB.attributeDao.insert(Attribute(null, "Red", 9L, 0L, null, company))
        DB.metricDeliveryDayDao.insert(MetricDeliveryDay(null, "A15", "A1", "Morning", 5L, company, 1, 1L))
        DB.articleSerialDao.insert(ArticleSerial(null, null, "S-9", "A1", "G", 12L, company.toInt(), 1, null))
        DB.factConfigDao.insert(FactConfig(null, null, "Sale", "1", 1, true, true, company.toInt(), 1))

        // getIdByKeyField gets the DAO, a column name spelled as the mappers spell it (mixed case)
        // and the value as text. Each lookup must find its stored row.
        assertNotNull(BaseDB.getIdByKeyField(DB.articleSizeDao, "rowIndex", "3"))
        assertNotNull(BaseDB.getIdByKeyField(DB.resFoodCommentsDao, "ArtCode", "A1"))
        assertNotNull(BaseDB.getIdByKeyField(DB.articlePriceDao, "SERVER_ID", "44"))
        assertNotNull(BaseDB.getIdByKeyField(DB.attributeDao, "SERVER_ID", "9"))
        assertNotNull(BaseDB.getIdByKeyField(DB.metricDeliveryDayDao, "UNIQUE_CODE", "A15"))
        assertNotNull(BaseDB.getIdByKeyField(DB.articleSerialDao, "serial", "S-9"))
        assertNotNull(BaseDB.getIdByKeyField(DB.factConfigDao, "code", "1"))
        // The code was stored as the text "1", yet comparing it with the number 1 matches exactly
        // one row.
        assertEquals(1L, DB.factConfigDao.queryBuilder().where(FactConfigDao.Properties.Code.eq(1L)).count())
        assertEquals("Red", DB.attributeDao.loadAll().single().name)
    }

    @Test
    fun statementsTheSyncsRunFindTheirColumns() {
        // "0041" becomes the only article code matching '00%'. Each statement below throws on a
        // missing table or column, so getting through the loop is the check.
        storeArticle("0041")
        // as written in ProductSizeSync, ProductArtClassSync, ProductSerialSync, ProductPriceSync,
        // UnitGroupSync, MetricDeliveryTimeSync, ResTableSync, DescriptionSync, ResFoodCommentSync,
        // ProductGroupSync, ProductCustomCodeSync, ProductSync, BankSync, CostIncomeTitlesSync and
        // FactConfigSync
        for (sql in listOf(
            "update ARTICLE_SIZE set ISRECIVED = 0  where COMPANYID = $company AND Art_Code In ('A1')",
            "update ARTICLE_ART_CLASS set ISRECIVED = 0  where COMPANYID = $company AND Art_Code In ('A1')",
            "update ARTICLE_SERIAL set ISRECIVED = 0  where COMPANYID = $company AND A_Code In ('A1')",
            "update ARTICLE_PRICE set IS_RECEIVED = 0 where COMPANYID = $company and ARTICLE_CODE In ('A1')",
            "UPDATE ARTICLE_UNIT_GROUP SET IsRecived = 0 WHERE CompanyID = $company",
            "UPDATE METRIC_DELIVERY_DAY SET IsRecived = 0 \nWHERE CompanyID =$company",
            "UPDATE RES_RESERVE_TABLE SET IsRecived = 0 WHERE CompanyID = $company",
            "UPDATE DESCRIPTION SET IsRecived = 0 WHERE CompanyID = $company",
            "UPDATE RES_FOOD_COMMENTS set IsRecived = 0 WHERE CompanyID = $company",
            "UPDATE ARTICLE_GROUP SET IsRecived = 1 WHERE CompanyID = $company AND _id IN(SELECT ArticleGroupID FROM INVOICE_DTL)",
            "UPDATE ARTICLE_CUSTOM_CODES SET IsRecived = 0 WHERE CompanyId = $company",
            "UPDATE Article SET IsRecived = 1 WHERE CompanyID = $company AND articleGroupId NOT IN (SELECT _id FROM ARTICLE_GROUP WHERE CODE IN ('G1'))",
            " DELETE FROM BANK WHERE companyid = $company",
            " DELETE FROM COST_INCOME WHERE company_id = $company",
            "update FACT_CONFIG set ISRECIVED = 0 where COMPANYID =$company"
        )) DB.db.execSQL(sql)
        // the next code UnknownBarcodeDialogViewModel gives a new article of group "00"
        DB.db.rawQuery("SELECT (MAX(CAST(CODE AS BIGINT))+1) AS CODE FROM ARTICLE WHERE COMPANYID = ? AND CODE LIKE ?",
            arrayOf("$company", "00%")).use {
            it.moveToNext()
            // CAST turns "0041" into 41, MAX keeps 41 and adding 1 gives 42.
            assertEquals(42, it.getInt(0))
        }
    }

    @Test
    fun deletingACompanysDataKeepsTheOtherCompanys() {
        // The unit "U1", the group and the article all belong to company 7, so all are expected
        // gone after the delete.
        storeArticle()
        // Melli (company 8) is inserted first, so it holds id 1 and Mellat holds id 2.
        DB.bankDao.insertInTx(Bank(null, null, "B2", "Melli", 8, 1), Bank(null, null, "B1", "Mellat", company.toInt(), 1))

        // Deletes company 7's rows across the tables checked below.
        GlobalClass.TNCCData.DeleteCurCompanyData(company)

        assertEquals(0L, DB.articleDao.count())
        assertNull(BaseDB.getIdByKeyField(DB.unitDao, "code", "U1"))
        assertEquals("Melli", DB.bankDao.loadAll().single().title)
        // BankSync sets the id counter back after clearing the company's banks
        DB.bankDao.resetId()
        // Once Mellat's id 2 is freed and resetId runs, the next insert is expected to get 2
        // again, not 3.
        assertEquals(2L, DB.bankDao.insert(Bank(null, null, "B3", "Saderat", company.toInt(), 1)))
    }

    /**
     * Each call stores a new unit "U1" and group "G1", and every test calls it at most once.
     */
    private fun storeArticle(code: String = "A1"): Article {
        val unit = Unit(null, null, "Box", "U1", company.toInt(), 1, 12.0).also { DB.unitDao.insert(it) }
        val group = ArticleGroup(null, null, "Drinks", "G1", company.toInt(), 1, "Food").also { DB.articleGroupDao.insert(it) }
        return Article().apply {
            setGuid(null); title = "Cola"; this.code = code; companyid = company.toInt()
            unitID = unit.id!!; articlegroupid = group.id!!; isExported = true; isrecived = 1
        }.also { DB.articleDao.insert(it) }
    }

    private fun storeParty() = Party().apply {
        setGuid(null); code = "P1"; name = "Ali"; lastname = "Rezaei"; companyid = company.toInt()
    }.also { DB.partyDao.insert(it) }

    /**
     * Every cheque gets the number "C-1". bank.id is required, so the bank must be inserted first.
     */
    private fun cheque(bank: Bank, amount: Double) = Cheque(null, 0L, null, "C-1", "", false, bank.id!!, Date(), Date(),
        "", "", "", "", amount, "", "", false, 0L, Date(), company.toInt(), null)
}
