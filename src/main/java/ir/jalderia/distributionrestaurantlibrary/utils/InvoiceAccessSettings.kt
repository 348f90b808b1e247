/*
 * Decides which invoice and order types may be shown or issued. Most checks need at least one
 * active article of the current company and a fact config row with a fixed code. Return-from-sale
 * needs only its code, and a separate check combines the GPS-report settings.
 */
package ir.jalderia.distributionrestaurantlibrary.utils

import ir.jalderia.distributionrestaurantlibrary.Constant
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.FactConfigDao
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Settings

// Invoice types are enabled by the presence of their code in the fact config table
internal class InvoiceAccessSettings {
    /**
     * This is evaluated once at construction, so an instance does not see articles added or
     * deactivated later; create a new instance to refresh it.
     */
    val thereAreArticles: Boolean = DB.articleDao.queryBuilder()
        .where(
            ArticleDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId),
            ArticleDao.Properties.Isactive.eq(1)
        )
        .count() > 0

    fun isBuyInvoiceVisible(): Boolean = thereAreArticles &&
            DB.factConfigDao.queryBuilder()
                .where(FactConfigDao.Properties.Code.eq(3L)).count() > 0

    fun isSaleInvoiceVisible(): Boolean = thereAreArticles &&
            DB.factConfigDao.queryBuilder()
                .where(FactConfigDao.Properties.Code.eq(4L)).count() > 0

    fun isBuyOrderVisible(): Boolean = thereAreArticles &&
            DB.factConfigDao.queryBuilder()
                .where(FactConfigDao.Properties.Code.eq(1L)).count() > 0

    fun isSaleOrderVisible(): Boolean = thereAreArticles && DB.factConfigDao.queryBuilder()
        .where(FactConfigDao.Properties.Code.eq(2L)).count() > 0

    /**
     * Uses unique(), which throws if more than one row has code 6, whereas the count-based checks
     * above accept duplicate rows.
     */
    fun isWastageInvoiceEnabled(): Boolean = thereAreArticles && DB.factConfigDao.queryBuilder()
        .where(FactConfigDao.Properties.Code.eq(6L))
        .unique() != null

    /**
     * Unlike the other checks, this one does not require any active article.
     */
    fun isReturnFromSaleInvoiceEnabled(): Boolean = DB.factConfigDao.queryBuilder()
        .where(FactConfigDao.Properties.Code.eq(5L))
        .unique() != null

    /**
     * True only when the GPS-report access option is on, the user is not a GPS admin, and the
     * stored permission flag is false, which is also its default when missing.
     */
    fun cannotAccessInvoiceUntilGpsReport(): Boolean =
        Settings.invoiceAccessByGpsReportOption() &&
                !Settings.isGpsAdmin() &&
                !GlobalClass.sharedpreferences.getBoolean(Constant.CAN_ISSUE_INVOICE_BY_GPS_REPORT, false)
}
