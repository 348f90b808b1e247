/*
 * Downloads descriptions page by page from the product API and keeps the local table in step for
 * the current company. Before receiving, every description row of that company gets IsRecived set
 * to 0. Each mapped batch is then written with insert-or-replace. After a completed run, rows
 * still flagged 0 are deleted, so descriptions the server no longer sends disappear.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync

import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Description
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DescriptionDao
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.api.ProductApi
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.DescriptionDto
import ir.jalderia.distributionrestaurantlibrary.sync.product.di.ProductProvider
import ir.jalderia.tncFramework.baseclass.GlobalClass

class DescriptionSync(
    callbackBuilder: Sync.CallbackBuilder? = null,
    private val api: ProductApi = ProductProvider.productApi
) : Sync<DescriptionDto, Description>(callbackBuilder) {

    /**
     * Page number and page size go unchanged to the API, and either may be null.
     */
    override suspend fun startReceive(
        page: Int?,
        itemsPerPage: Int?
    ): BaseDto<DescriptionDto>? = api.getDescriptions(page, itemsPerPage)

    /**
     * The getter builds a new mapper object on every access.
     */
    override val mapper: Mapper<DescriptionDto, Description> get() =
        object : Mapper<DescriptionDto, Description> {
            override fun mapFromDto(dto: DescriptionDto): Description {
                return dto.toDescription()
            }
        }

    override suspend fun saveEntities(entityList: List<Description>, isFinalBatch: Boolean) {
        // Writes the whole batch in one transaction, replacing any row with the same key.
        DB.descriptionDao.insertOrReplaceInTx(entityList)
    }

    override suspend fun doBeforeReceive() {
        super.doBeforeReceive()
        // Only this company's rows are reset, so the later delete leaves other companies'
        // descriptions alone.
        DB.db.execSQL("UPDATE DESCRIPTION SET IsRecived = 0 WHERE CompanyID = ${GlobalClass.MyUserDef.companyId}")
        // The progress label is set after the reset, so it shows before the first page arrives.
        updateProgressText(UiText.StringResource(R.string.descriptionSync_cap))
    }

    override suspend fun doOnFinishReceive(userEndCommand: (suspend () -> Unit)?) {
        super.doOnFinishReceive(userEndCommand)

        // A cancelled or failed run received only part of the data, so deleting flagged rows here
        // would drop descriptions from pages never fetched.
        if (currentStatus != Status.COMPLETED) return

        // The delete runs straight in the database and leaves the DAO's cached entities attached,
        // so Description objects already loaded for removed rows can remain in memory.
        DB.descriptionDao.queryBuilder()
            .where(
                DescriptionDao.Properties.Isrecived.eq(0),
                DescriptionDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
            ).buildDelete().executeDeleteWithoutDetachingEntities()
    }
}
