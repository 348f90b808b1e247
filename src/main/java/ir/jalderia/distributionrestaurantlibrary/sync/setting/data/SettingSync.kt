/*
 * Pulls the settings list from SettingApi in one unpaged request, maps each SettingDto to
 * TNCSettings and stores them with insert-or-replace. Before storing, it rewrites the article
 * property preference keys so that each key follows the same setting name when values change.
 * doBeforeReceive also sets the progress text to the settings caption.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.setting.data

import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.setting.data.api.SettingApi
import ir.jalderia.distributionrestaurantlibrary.sync.setting.data.response.SettingDto
import ir.jalderia.distributionrestaurantlibrary.sync.setting.data.response.toTncSetting
import ir.jalderia.distributionrestaurantlibrary.sync.setting.di.SettingProvider
import ir.jalderia.tncFramework.R
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB
import ir.jalderia.tncFramework.dataprovider.TNCSettings

class SettingSync(
    callbackBuilder: Sync.CallbackBuilder? = null,
    private val api: SettingApi = SettingProvider.api
) : Sync<SettingDto, TNCSettings>(callbackBuilder) {

    override val mapper: Mapper<SettingDto, TNCSettings>
        get() = object : Mapper<SettingDto, TNCSettings> {
            override fun mapFromDto(it: SettingDto): TNCSettings {
                return it.toTncSetting()
            }
        }

    override suspend fun startReceive(page: Int?, itemsPerPage: Int?): BaseDto<SettingDto> {
        // Both paging arguments are ignored, and the request passes nulls.
        return api.getSettings(null, null)
    }

    override suspend fun saveEntities(entityList: List<TNCSettings>, isFinalBatch: Boolean) {
        updateSharedPrefs(entityList)
        DB.tncSettingsDao.insertOrReplaceInTx(entityList)
    }

    override suspend fun doBeforeReceive() {
        super.doBeforeReceive()
        updateProgressText(UiText.StringResource(R.string.Setting_sync_cap))
    }

    /**
     * Each of six preference keys stores a setting value, and it is moved to the new value of
     * whichever old setting held its old value. Example: key VALUE2 holds "A", old setting "size"
     * had "A" and new "size" has "B", so the key becomes "B". If no new setting has that name, the
     * key keeps its value.
     */
    private fun updateSharedPrefs(newSettings: List<TNCSettings>) {
        val oldSettings = BaseDB.tncSettingsDao.loadAll()
        val editor = GlobalClass.sharedpreferences.edit()
        // With companyId 12 the keys run from 12_ARTICLE_PROPERTY_VALUE2 to
        // 12_ARTICLE_PROPERTY_VALUE7, so each company has its own set.
        val header =
            "${GlobalClass.MyUserDef.companyId}_ARTICLE_PROPERTY_VALUE"
        val suffix2 = header + "2"
        val suffix3 = header + "3"
        val suffix4 = header + "4"
        val suffix5 = header + "5"
        val suffix6 = header + "6"
        val suffix7 = header + "7"

        // All six old values are read once before the loop, so a key rewritten earlier in the loop
        // is still matched against its earlier value.
        val old2 = GlobalClass.sharedpreferences.getString(suffix2, null)
        val old3 = GlobalClass.sharedpreferences.getString(suffix3, null)
        val old4 = GlobalClass.sharedpreferences.getString(suffix4, null)
        val old5 = GlobalClass.sharedpreferences.getString(suffix5, null)
        val old6 = GlobalClass.sharedpreferences.getString(suffix6, null)
        val old7 = GlobalClass.sharedpreferences.getString(suffix7, null)
        oldSettings.forEach { old ->
            val oldItemName = old.itemname
            val oldItemValue = old.itemvalue
            // Skipping settings that have no name or value also means a missing stored pref never
            // matches.
            if (oldItemValue.isNullOrEmpty() || oldItemName.isNullOrEmpty()) return@forEach

            if (oldItemValue == old2) {
                newSettings.forEach {
                    // When several new settings share the name, or several old settings share the
                    // matching value, the last write wins; apply runs after each put.
                    if (it.itemname == oldItemName) editor.putString(suffix2, it.itemvalue).apply()
                }
            }
            if (oldItemValue == old3) {
                newSettings.forEach {
                    if (it.itemname == oldItemName) editor.putString(suffix3, it.itemvalue).apply()
                }
            }
            if (oldItemValue == old4) {
                newSettings.forEach {
                    if (it.itemname == oldItemName) editor.putString(suffix4, it.itemvalue).apply()
                }
            }
            if (oldItemValue == old5) {
                newSettings.forEach {
                    if (it.itemname == oldItemName) editor.putString(suffix5, it.itemvalue).apply()
                }
            }
            if (oldItemValue == old6) {
                newSettings.forEach {
                    if (it.itemname == oldItemName) editor.putString(suffix6, it.itemvalue).apply()
                }
            }
            if (oldItemValue == old7) {
                newSettings.forEach {
                    if (it.itemname == oldItemName) editor.putString(suffix7, it.itemvalue).apply()
                }
            }
        }
    }
}
