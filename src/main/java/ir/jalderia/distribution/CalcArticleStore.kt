/*
 * Computes the stock figure shown for articles and article attributes by adding amounts from
 * local, not-yet-exported documents to the stored quantities. The constructor reads the
 * OFFLINE_DECREASE_ARTICLE_STORE preference. It then walks the unexported invoices and orders that
 * have no server id once, building deltas keyed by article code and by attribute server id.
 * getArticleInventory and getArticleAttrInventory add these deltas only while the switch is on.
 * settingSwitchResult can flip the switch later without rebuilding the maps.
 */
package ir.jalderia.distribution

import android.database.Cursor
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleAttribute
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.OrdersDao
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toDoubleOrZero
import ir.jalderia.distributionrestaurantlibrary.utils.Utils
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Settings

/**
 * Helper class for calculating article store (inventory)
 */
class CalcArticleStore(private val invoiceType: InvoiceType) {

    /**
     * Pending amount per article code, summed over both invoice details and order details.
     */
    private val articles: HashMap<String, Double> = HashMap()
    /**
     * Pending amount per article attribute server id, taken from invoice detail attributes only.
     */
    private val articleAttrList: HashMap<Long, Double> = HashMap()
    private var isActiveSettingSwitch: Boolean = false

    init {

        isActiveSettingSwitch =
            GlobalClass.sharedpreferences.getBoolean("OFFLINE_DECREASE_ARTICLE_STORE", false)

        //region :: calculate current article inventory  invoice
        var qb = DB.invoiceDao.queryBuilder().where(
            InvoiceDao.Properties.Isexported.eq(0),
            InvoiceDao.Properties.Serverid.isNull()
        )
        // When Settings.isCalcExistInReqEnabled() is false, only invoices whose Invtype is greater
        // than 2 are counted.
        if (!Settings.isCalcExistInReqEnabled())
            qb = qb.where(InvoiceDao.Properties.Invtype.gt(2))
        val invList = qb.list()
        for (inv in invList) {
            for (invDtl in inv.getInvoiceDtlList()) {
                val artIcode = invDtl.article.code
                // A stockinfluence of 1 negates the amount before it is scaled by
                // Utils.calcCoefficient. For example, amount 4 with coefficient 12 and
                // stockinfluence 1 adds -48 to that article's entry.
                val amntdiff =
                    (if (inv.stockinfluence != null && inv.stockinfluence.toInt() == 1) -invDtl.amount else invDtl.amount) * Utils.calcCoefficient(
                        invDtl
                    )

                articles[artIcode] =
                    if (articles.containsKey(artIcode)) articles[artIcode]!! + amntdiff else amntdiff
                // Attribute amounts are only gathered for details that already have an id. They
                // follow the same stockinfluence sign rule but are not scaled by the coefficient.
                if (invDtl.getId() != null) {
                    if ((invDtl.getDtlAttributes() != null)) {
                        for (dtlattr in invDtl.getDtlAttributes()) {
                            if ((dtlattr.getArticleAttribute() != null)) {
                                val articleattrserverid =
                                    dtlattr.articleAttribute.serverId!!
                                val amntdiffattr =
                                    if (inv.stockinfluence != null && inv.stockinfluence.toInt() == 1) -dtlattr.amount else dtlattr.amount
                                articleAttrList[articleattrserverid] =
                                    if (articleAttrList.containsKey(articleattrserverid)) articleAttrList[articleattrserverid]!! + amntdiffattr else amntdiffattr
                            }
                        }
                    }
                }
            }
        }
        //endregion

        //region :: calculate current article inventory order
        val orderList = DB.ordersDao.queryBuilder().where(
            OrdersDao.Properties.Isexported.eq(0),
            OrdersDao.Properties.Serverid.isNull()
        ).list()

        for (order in orderList) {
            for (invDtl in order.invoiceDtlList) {
                // Order details without an article are skipped. Order amounts keep their own sign,
                // with no stockinfluence check.
                val artIcode = invDtl.article?.code ?: continue
                val amntdiff =
                    (invDtl.amount * Utils.calcCoefficient(invDtl))
                articles[artIcode] =
                    if (articles.containsKey(artIcode)) articles[artIcode]!! + amntdiff else amntdiff
            }
        }
        //endregion
    }

    /**
     * Calculates the current inventory of an article
     * @param article The article to calculate inventory for
     * @param entityId The invoice/order entity ID
     * @return The calculated inventory value
     */
    fun getArticleInventory(article: Article, entityId: Long?): Double {
        var existingArtAmnt = 0.0
        // Null, -1 and -2 skip the lookup, so no amounts already on a saved invoice are added
        // back.
        if (entityId == null || entityId == -1L || entityId == -2L) {
            // No invoice/order yet
        } else {
            val inv = DB.invoiceDao.load(entityId)
            if (inv.isexported || isActiveSettingSwitch) {
                val cursor2: Cursor = DB.db.rawQuery(
                    " SELECT * FROM invoice_Dtl WHERE invoice_Id = ? AND ARTICLE_ID = ? ",
                    arrayOf(entityId.toString(), article.id.toString())
                )
                while (cursor2.moveToNext()) {
                    // Sums column index 5 of every invoice_Dtl row matching this invoice and
                    // article.
                    existingArtAmnt += cursor2.getDouble(5)
                }
                cursor2.close()
                // The sign is the reverse of the constructor's rule: stockinfluence 1 keeps the
                // sum positive, and any other value negates it.
                existingArtAmnt *= (if (inv.stockinfluence != null && inv.stockinfluence.toInt() == 1) 1 else -1)
                // The summed amount is scaled by the coefficient of the invoice's first detail
                // line for this article. For example, lines of 2 and 3 with coefficient 6 give 30.
                val artDtl = inv.getInvoiceDtlList().firstOrNull { it.article?.id == article.id }
                if (artDtl != null)
                    existingArtAmnt *= Utils.calcCoefficient(artDtl)
            }
        }

        // Example: articleorderstore 10, articlestore 5 and an existing amount of -3, with the
        // switch on and a pending delta of 2, give 14.
        var showamount =
            article.articleorderstore + article.articlestore + existingArtAmnt
        // Additional Settings [تنظیمات شعبه]
        if (isActiveSettingSwitch) {
            val artcode = article.code
            if (articles.containsKey(artcode))
                showamount += articles[artcode]!!
        }
        return showamount
    }

    /**
     * Calculates attribute inventory
     * @param articleAttr The article attribute to calculate inventory for
     * @return The calculated inventory value
     */
    fun getArticleAttrInventory(articleAttr: ArticleAttribute): Double {
        val originalQty = articleAttr.quantity.toDoubleOrZero()

        // Additional Settings [تنظیمات شعبه]
        if (isActiveSettingSwitch) {
            val artattrserverid = articleAttr.serverId!!
            if (articleAttrList.containsKey(artattrserverid))
                return originalQty + articleAttrList[artattrserverid]!!
        }
        return originalQty
    }

    /**
     * Updates isActiveSettingSwitch value
     */
    fun settingSwitchResult(isActiveSwitch: Boolean) {
        // Only changes how the getters use the maps; the deltas built in the constructor are not
        // recomputed.
        isActiveSettingSwitch = isActiveSwitch
    }
}
