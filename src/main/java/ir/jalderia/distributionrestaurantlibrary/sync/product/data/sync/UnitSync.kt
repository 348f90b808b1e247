/*
 * Fetches units page by page from the product API, maps each DTO with toUnit and upserts every
 * batch into the unit table, leaving paging and status to the shared Sync flow. Unlike the
 * unit-group sync, it flags no rows beforehand and deletes nothing afterwards, so units dropped on
 * the server stay in the local table.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync

import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Unit
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.api.ProductApi
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.UnitDto
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.toUnit
import ir.jalderia.distributionrestaurantlibrary.sync.product.di.ProductProvider

class UnitSync (
    callbackBuilder: CallbackBuilder? = null,
    private val api: ProductApi = ProductProvider.productApi
) : Sync<UnitDto, Unit>(callbackBuilder) {

    override val mapper: Mapper<UnitDto, Unit>
        get() = Mapper { it.toUnit() }

    override suspend fun startReceive(page: Int?, itemsPerPage: Int?): BaseDto<UnitDto> =
        api.getUnits(page, itemsPerPage)

    /**
     * isFinalBatch is ignored, and each batch is written the same way.
     */
    override suspend fun saveEntities(entityList: List<Unit>, isFinalBatch: Boolean) {
        DB.unitDao.insertOrReplaceInTx(entityList)
    }

    override suspend fun doBeforeReceive() {
        super.doBeforeReceive()
        updateProgressText(UiText.StringResource(R.string.articleUnitSync_cap))
    }
}
