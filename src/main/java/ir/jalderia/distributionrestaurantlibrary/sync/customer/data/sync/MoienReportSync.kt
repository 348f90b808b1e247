/*
 * Fetches a customer's moien report in a single request built from config.queryParamsMap and
 * stores the mapped PartyMoien rows. The page and itemsPerPage arguments are ignored. With an
 * unchanged config, every call to startReceive therefore asks for the same report, whatever page
 * is passed.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.customer.data.sync

import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.PartyMoien
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.api.CustomerApi
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.response.MoienReportDto
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.response.toPartyMoien
import ir.jalderia.distributionrestaurantlibrary.sync.customer.di.CustomerProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class MoienReportSync(
    callbackBuilder: CallbackBuilder? = null, dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val api: CustomerApi = CustomerProvider.customerApi
) :
    Sync<MoienReportDto, PartyMoien>(callbackBuilder, dispatcher = dispatcher) {

    /**
     * Keys into config.queryParamsMap; their values are read as String?, so storing
     * a non-String under them throws.
     */
    companion object {
        const val KEY_MOIEN_CUSTOMER_CODE = "customer-code"
        const val KEY_MOIEN_FROM_DATE = "from-date"
        const val KEY_MOIEN_TO_DATE = "to-date"
        const val KEY_MOIEN_WITH_DETAILS = "with-details"
    }

    /**
     * Each access builds a new Mapper that converts every DTO with toPartyMoien.
     */
    override val mapper: Mapper<MoienReportDto, PartyMoien>
        get() = Mapper<MoienReportDto, PartyMoien> { it.toPartyMoien() }

    override suspend fun startReceive(page: Int?, itemsPerPage: Int?): BaseDto<MoienReportDto> {
        // A missing customer code falls back to "0" and a missing details flag to "false"; the two
        // dates have no default and reach the API as null when unset.
        return api.getMoienReport(
            config.queryParamsMap[KEY_MOIEN_CUSTOMER_CODE] ?: "0",
            config.queryParamsMap[KEY_MOIEN_FROM_DATE],
            config.queryParamsMap[KEY_MOIEN_TO_DATE],
            config.queryParamsMap[KEY_MOIEN_WITH_DETAILS] ?: "false"
        )
    }

    override suspend fun saveEntities(entityList: List<PartyMoien>, isFinalBatch: Boolean) {
        // Upserts the whole batch in one transaction and ignores isFinalBatch; this override
        // clears nothing first, so earlier rows whose keys are not replaced remain.
        DB.partyMoienDao.insertOrReplaceInTx(entityList)
    }

}
