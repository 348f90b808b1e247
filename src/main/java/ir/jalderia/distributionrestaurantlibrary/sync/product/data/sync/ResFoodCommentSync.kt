/*
 * Mirrors the server's food comments into RES_FOOD_COMMENTS. doBeforeReceive clears IsRecived for
 * the current company, and pages from getResFoodComments are mapped by toResFoodComment and stored
 * with insert-or-replace. doOnFinishReceive then deletes that company's rows still flagged 0,
 * unless the run was cancelled.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync

import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ResFoodComments
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ResFoodCommentsDao
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.api.ProductApi
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.ResFoodCommentDto
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.toResFoodComment
import ir.jalderia.distributionrestaurantlibrary.sync.product.di.ProductProvider
import ir.jalderia.tncFramework.baseclass.GlobalClass

/**
 * No dispatcher is passed, so the base Sync's own default applies.
 */
class ResFoodCommentSync(
    callbackBuilder: Sync.CallbackBuilder?,
    private val api: ProductApi = ProductProvider.productApi
) : Sync<ResFoodCommentDto, ResFoodComments>(callbackBuilder) {
    override val mapper: Mapper<ResFoodCommentDto, ResFoodComments>
        get() = object : Mapper<ResFoodCommentDto, ResFoodComments> {
            override fun mapFromDto(it: ResFoodCommentDto): ResFoodComments {
                return it.toResFoodComment()
            }
        }

    override suspend fun startReceive(page: Int?, itemsPerPage: Int?): BaseDto<ResFoodCommentDto> {
        // The request has no id filter, so every run covers the whole comment list, page by page.
        return api.getResFoodComments(page, itemsPerPage)
    }

    override suspend fun saveEntities(entityList: List<ResFoodComments>, isFinalBatch: Boolean) {
        // Unlike ProductVarietySync, every mapped entity is written without any field check.
        DB.resFoodCommentsDao.insertOrReplaceInTx(entityList)
    }

    override suspend fun doBeforeReceive() {
        super.doBeforeReceive()
        // The flag is reset for all of the current company's comments on every run.
        DB.db.execSQL("UPDATE RES_FOOD_COMMENTS set IsRecived = 0 WHERE CompanyID = ${GlobalClass.MyUserDef.companyId}")
        updateProgressText(UiText.StringResource(R.string.resFoodCommentsSync_cap))
    }

    override suspend fun doOnFinishReceive(userEndCommand: (suspend () -> Unit)?) {
        super.doOnFinishReceive(userEndCommand)
        // Only isCanceled is checked here, so a run that is not cancelled goes on to the delete
        // whatever currentStatus holds.
        if (isCanceled) return
        // Both conditions must match: the flag must still be 0 and the row must belong to the
        // current company.
        DB.resFoodCommentsDao.queryBuilder()
            .where(
                ResFoodCommentsDao.Properties.Isrecived.eq(0),
                ResFoodCommentsDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
            )
            .buildDelete().executeDeleteWithoutDetachingEntities()

    }
}
