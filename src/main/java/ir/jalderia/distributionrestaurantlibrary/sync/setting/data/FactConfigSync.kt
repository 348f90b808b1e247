/*
 * Fetches the fact config list from SettingApi in one request, maps each FactConfigDto through
 * toFactConfig and writes the rows for the current company. doBeforeReceive sets ISRECIVED to 0 on
 * that company's rows, and doOnFinishReceive deletes the rows still flagged 0 unless the sync was
 * cancelled. In between, saveEntities may first wipe the company's rows and then inserts the
 * batch.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.setting.data

import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.FactConfig
import ir.jalderia.distributionrestaurantlibrary.dataprovider.FactConfigDao
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.setting.data.api.SettingApi
import ir.jalderia.distributionrestaurantlibrary.sync.setting.data.response.FactConfigDto
import ir.jalderia.distributionrestaurantlibrary.sync.setting.data.response.toFactConfig
import ir.jalderia.distributionrestaurantlibrary.sync.setting.di.SettingProvider
import ir.jalderia.tncFramework.baseclass.GlobalClass

class FactConfigSync(
    callbackBuilder: Sync.CallbackBuilder? = null,
    private val api: SettingApi = SettingProvider.api,
) : Sync<FactConfigDto, FactConfig>(callbackBuilder) {

    override val mapper: Mapper<FactConfigDto, FactConfig>
        get() = object : Mapper<FactConfigDto, FactConfig> {
            override fun mapFromDto(it: FactConfigDto): FactConfig {
                return it.toFactConfig()
            }
        }

    override suspend fun startReceive(page: Int?, itemsPerPage: Int?): BaseDto<FactConfigDto> {
        return api.getFactConfig()
    }

    override suspend fun saveEntities(entityList: List<FactConfig>, isFinalBatch: Boolean) {
        // When the first entity's code is "6", the company's existing rows are kept and the batch
        // is only inserted or replaced; an empty list deletes nothing.
        if (entityList.isNotEmpty() && entityList[0].code != "6") {
            DB.db.execSQL("delete from FACT_CONFIG where companyid=${GlobalClass.MyUserDef.companyId}")
            // Resets the autoincrement counter to the highest remaining _id, so new rows are
            // numbered on from the rows still present; with the table empty the max is null.
            DB.db.execSQL("update sqlite_sequence set seq=(select max(_id) from FACT_CONFIG) where name='FACT_CONFIG'")
        }
        // Clearing ids lets the database assign fresh keys, so no row is replaced by an incoming
        // id.
        entityList.forEach { fc -> fc.id = null }
        DB.factConfigDao.insertOrReplaceInTx(entityList)
    }

    override suspend fun doBeforeReceive() {
        super.doBeforeReceive()
        DB.db.execSQL("update FACT_CONFIG set ISRECIVED = 0 where COMPANYID =${GlobalClass.MyUserDef.companyId}")
    }

    override suspend fun doOnFinishReceive(userEndCommand: (suspend () -> Unit)?) {
        super.doOnFinishReceive(userEndCommand)
        // A cancelled receive leaves live rows flagged 0, so nothing is deleted then.
        if (isCanceled) return
        DB.factConfigDao.queryBuilder().where(
            FactConfigDao.Properties.Isrecived.eq(0),
            FactConfigDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
        ).buildDelete().executeDeleteWithoutDetachingEntities()
    }
}
