/*
 * Syncs product varieties from the server into the local attribute table. Each page from
 * getVarieties is mapped to an Attribute entity with toAttribute and upserted as one batch. Only
 * paging, mapping, saving and a progress caption are plugged into the shared Sync flow. Nothing is
 * flagged beforehand and nothing is cleaned up afterwards, so attributes removed on the server
 * stay stored locally.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync

import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Attribute
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.api.ProductApi
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.VarietyDto
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.toAttribute
import ir.jalderia.distributionrestaurantlibrary.sync.product.di.ProductProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class VarietySync (
    callbackBuilder: CallbackBuilder? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val api: ProductApi = ProductProvider.productApi
) : Sync<VarietyDto, Attribute>(callbackBuilder, dispatcher) {

    override val mapper: Mapper<VarietyDto, Attribute>
        get() = Mapper { it.toAttribute() }

    override suspend fun startReceive(page: Int?, itemsPerPage: Int?): BaseDto<VarietyDto> =
        api.getVarieties(page, itemsPerPage)

    /**
     * isFinalBatch is ignored; every batch is written the same way, and rows whose keys already
     * exist are replaced.
     */
    override suspend fun saveEntities(entityList: List<Attribute>, isFinalBatch: Boolean) {
        DB.attributeDao.insertOrReplaceInTx(entityList)
    }

    override suspend fun doBeforeReceive() {
        super.doBeforeReceive()
        updateProgressText(UiText.StringResource(R.string.articleAttrSync_cap))
    }

}
