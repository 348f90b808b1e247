/*
 * Supplies the order-specific pieces that the shared save-invoice view model works with. These are
 * the order and order-detail DAOs, a ReceivedProductsSync for the sync step, and hooks for adding
 * new articles and updating their codes.
 */
package ir.jalderia.distribution.design.invoicelogic.saveinvoice.saveorder

import de.greenrobot.dao.AbstractDao
import ir.jalderia.distribution.design.invoicelogic.saveinvoice.BaseSaveInvoiceActivityVm
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.OrderDtl
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Orders
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.model.InvoiceDto
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.sync.ReceivedProductsSync
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.di.UpdateNewArticleCode
import ir.jalderia.tncFramework.baseclass.GlobalClass

class SaveReceivedArticlesActivityVm(
    mainEntity: Orders,
    totalDiscount: Double,
    callbackBuilder: Sync.CallbackBuilder
) : BaseSaveInvoiceActivityVm<Orders, OrderDtl>
    (mainEntity, totalDiscount, callbackBuilder) {

    override fun getBaseEntityDao(): AbstractDao<Orders, Long> {
        return DB.ordersDao
    }

    override fun getEntityDtlDao(): AbstractDao<OrderDtl, Long> {
        return DB.orderDtlDao
    }

    override fun getSync(): Sync<InvoiceDto, Orders> {
        return ReceivedProductsSync()
    }

    /**
     * Returns -1 without writing when an article with the same code already exists for the current
     * user's company. Otherwise it inserts the article as a new row and returns the key greenDAO
     * generated for it.
     */
    override fun insertNewArticle(article: Article): Long {
        val existingArticles = DB.articleDao
            .queryBuilder().where(
                ArticleDao.Properties.Code.eq(article.code),
                ArticleDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
            ).list()
        if (existingArticles != null && existingArticles.isNotEmpty())
            return -1

        // Clearing the id makes the insert get a new key rather than the one the object arrived
        // with.
        article.id = null
        return DB.articleDao.insert(article)
    }

    /**
     * Passes the whole code map to UpdateNewArticleCode; this class does no checking of its
     * entries.
     */
    override fun updateArticleCode(articlesCodeInfo: Map<String, String>) {
        UpdateNewArticleCode.invoke(articlesCodeInfo)
    }
}
