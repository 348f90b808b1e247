/*
 * Mirrors the server's article groups for the current company into ARTICLE_GROUP with a
 * mark-and-sweep. Flags are cleared before receiving, pages are mapped by toArticleGroup and saved
 * with insert-or-replace, and after a completed run the unreceived groups are deleted. Before that
 * delete, groups referenced by INVOICE_DTL are marked as received again, so invoice lines keep
 * their group.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync

import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleGroup
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleGroupDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.api.ProductApi
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.ProductGroupDto
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.toArticleGroup
import ir.jalderia.distributionrestaurantlibrary.sync.product.di.ProductProvider
import ir.jalderia.tncFramework.baseclass.GlobalClass

/**
 * No dispatcher is passed, so the Sync base type's own default applies.
 */
class ProductGroupSync(callbackBuilder: Sync.CallbackBuilder? = null,
                       private val api: ProductApi = ProductProvider.productApi) :
    Sync<ProductGroupDto, ArticleGroup>(callbackBuilder) {
    override val mapper: Mapper<ProductGroupDto, ArticleGroup>
        get() {
            return object : Mapper<ProductGroupDto, ArticleGroup> {
                override fun mapFromDto(it: ProductGroupDto): ArticleGroup {
                    return it.toArticleGroup()
                }

            }
        }

    override suspend fun startReceive(page: Int?, itemsPerPage: Int?): BaseDto<ProductGroupDto> {
        return api.getProductGroups(page, itemsPerPage)
    }

    /**
     * Each batch goes into one transaction, and rows with an existing key are replaced.
     */
    override suspend fun saveEntities(entityList: List<ArticleGroup>, isFinalBatch: Boolean) {
        DB.articleGroupDao.insertOrReplaceInTx(entityList)
    }

    override suspend fun doBeforeReceive() {
        super.doBeforeReceive()
        // This must run before the first saveEntities call, because clearing flags afterwards
        // would mark freshly received groups as stale.
        DB.db
            .execSQL("UPDATE ARTICLE_GROUP SET IsRecived = 0 WHERE CompanyID = ${GlobalClass.MyUserDef.companyId}")
        updateProgressText(UiText.StringResource(R.string.articleGroupSync_cap))
    }

    override suspend fun doOnFinishReceive(userEndCommand: (suspend () -> Unit)?) {
        super.doOnFinishReceive(userEndCommand)
        // On cancel or failure, neither the re-marking nor the delete runs, and unreceived groups
        // stay in place with IsRecived = 0.
        if(currentStatus != Status.COMPLETED) return

        // groups still used by invoice lines are kept even if not received
        DB.db.execSQL("UPDATE ARTICLE_GROUP SET IsRecived = 1 WHERE CompanyID = ${GlobalClass.MyUserDef.companyId} AND _id IN(SELECT ArticleGroupID FROM INVOICE_DTL)")
        // Example: the company has groups 1, 2 and 3, the server sends only group 1, and an
        // invoice line references group 3. Group 3 is re-marked above, so if the saved row for
        // group 1 carries a nonzero IsRecived from the mapper, only group 2 is deleted.
        DB.articleGroupDao.queryBuilder().where(ArticleGroupDao.Properties.Isrecived.eq(0), ArticleGroupDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)).buildDelete().executeDeleteWithoutDetachingEntities()
    }

}
