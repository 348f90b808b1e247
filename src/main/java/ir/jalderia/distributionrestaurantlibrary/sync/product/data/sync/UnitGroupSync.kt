/*
 * Keeps the company's article unit groups in step with the server through the shared Sync flow.
 * Before receiving, every row of the current company is flagged IsRecived = 0. Each received page
 * is mapped and upserted. When the run ends as COMPLETED, that company's rows still flagged 0 are
 * deleted. This relies on the base class calling doBeforeReceive before the first page and
 * doOnFinishReceive after the last one.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync

import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleUnitGroup
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleUnitGroupDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.api.ProductApi
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.UnitGroupDto
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.toArticleUnitGroup
import ir.jalderia.distributionrestaurantlibrary.sync.product.di.ProductProvider
import ir.jalderia.tncFramework.baseclass.GlobalClass
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class UnitGroupSync(
    callbackBuilder: CallbackBuilder? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val api: ProductApi = ProductProvider.productApi
) : Sync<UnitGroupDto, ArticleUnitGroup>(callbackBuilder, dispatcher) {

    /**
     * The getter builds a new Mapper on every read, and that Mapper turns each DTO into an entity
     * with toArticleUnitGroup.
     */
    override val mapper: Mapper<UnitGroupDto, ArticleUnitGroup>
        get() = Mapper { it.toArticleUnitGroup() }

    override suspend fun startReceive(page: Int?, itemsPerPage: Int?): BaseDto<UnitGroupDto> =
        api.getUnitGroups(page, itemsPerPage)

    override suspend fun saveEntities(entityList: List<ArticleUnitGroup>, isFinalBatch: Boolean) {
        DB.articleUnitGroupDao.insertOrReplaceInTx(entityList)
    }

    override suspend fun doBeforeReceive() {
        super.doBeforeReceive()
            // Clearing the flag first is what lets the finish step find rows the server no longer
            // sends; only the current company's rows are touched.
            DB.db.execSQL(
                "UPDATE ARTICLE_UNIT_GROUP SET IsRecived = 0 WHERE CompanyID = ${GlobalClass.MyUserDef.companyId}"
            )
        updateProgressText(UiText.StringResource(R.string.articleUnitGroupSync_cap))
    }

    /**
     * The base finish logic runs first, so currentStatus holds the final outcome of this run
     * before the cleanup checks it.
     */
    override suspend fun doOnFinishReceive(userEndCommand: (suspend () -> Unit)?) {
        super.doOnFinishReceive(userEndCommand)
        // A cancelled or failed receive leaves live rows flagged 0, so nothing is deleted then.
        if (currentStatus != Status.COMPLETED) return

        // The delete runs without detaching entities, so objects already loaded in the DAO session
        // can still hold rows that are gone from the table.
        DB.articleUnitGroupDao.queryBuilder()
            .where(
                ArticleUnitGroupDao.Properties.Isrecived.eq(0),
                ArticleUnitGroupDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
            ).buildDelete().executeDeleteWithoutDetachingEntities()
    }
}
