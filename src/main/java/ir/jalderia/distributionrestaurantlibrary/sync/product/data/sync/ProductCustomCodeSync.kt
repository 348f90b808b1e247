/*
 * Mirrors the server's article custom codes for the current company into the local
 * ARTICLE_CUSTOM_CODES table. Before any page is received, every row of that company has its
 * IsRecived flag cleared. Each fetched page of ProductCustomCodeDto is then mapped to
 * ArticleCustomCodes and written with insert-or-replace. After a completed run, rows whose flag is
 * still 0 are deleted. The flag reset therefore has to happen before the first save, and the sweep
 * only after the last one.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync

import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleCustomCodes
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleCustomCodesDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.api.ProductApi
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.ProductCustomCodeDto
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.toArticleCustomCodes
import ir.jalderia.distributionrestaurantlibrary.sync.product.di.ProductProvider
import ir.jalderia.tncFramework.baseclass.GlobalClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ProductCustomCodeSync(
    callbackBuilder: Sync.CallbackBuilder? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val api: ProductApi = ProductProvider.productApi
) : Sync<ProductCustomCodeDto, ArticleCustomCodes>(callbackBuilder, dispatcher) {
    /**
     * A new mapper is built on each read, and it converts every DTO one to one with
     * toArticleCustomCodes.
     */
    override val mapper: Mapper<ProductCustomCodeDto, ArticleCustomCodes>
        get() = object : Mapper<ProductCustomCodeDto, ArticleCustomCodes> {
            override fun mapFromDto(it: ProductCustomCodeDto): ArticleCustomCodes {
                return it.toArticleCustomCodes()
            }

        }

    override suspend fun startReceive(page: Int?, itemsPerPage: Int?): BaseDto<ProductCustomCodeDto> {
        return api.getProductCustomCodes(page, itemsPerPage)
    }

    /**
     * isFinalBatch is not used here: each batch is written in its own transaction, and any row
     * with the same key is replaced.
     */
    override suspend fun saveEntities(entityList: List<ArticleCustomCodes>, isFinalBatch: Boolean) {
        DB.articleCustomCodesDao.insertOrReplaceInTx(entityList)
    }

    override suspend fun doBeforeReceive() {
        super.doBeforeReceive()
        // The reset is scoped to the signed-in company, so other companies' codes keep their flags
        // and are not swept by this sync.
        DB.db
            .execSQL("UPDATE ARTICLE_CUSTOM_CODES SET IsRecived = 0 WHERE CompanyId = ${GlobalClass.MyUserDef.companyId}")
        updateProgressText(UiText.StringResource(R.string.articleCustomCodesSync_cap))
    }

    override suspend fun doOnFinishReceive(userEndCommand: (suspend () -> Unit)?) {
        // The base finish step runs before the status check, so it still happens when the sweep
        // below is skipped.
        super.doOnFinishReceive(userEndCommand)
        // A canceled or failed sync received only part of the list, so the sweep is skipped. Rows
        // left at 0 stay until a later sync completes.
        if (currentStatus != Status.COMPLETED) return

        // codes not received in this sync are removed
        DB.articleCustomCodesDao.queryBuilder()
            .where(
                ArticleCustomCodesDao.Properties.Isrecived.eq(0),
                ArticleCustomCodesDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
            )
            .buildDelete().executeDeleteWithoutDetachingEntities()
    }
}
