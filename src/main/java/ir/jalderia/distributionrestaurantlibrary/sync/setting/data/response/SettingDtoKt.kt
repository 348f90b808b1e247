/*
 * Converts a server setting into a TNCSettings entity, taking the company id from the current user
 * definition.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.setting.data.response

import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB
import ir.jalderia.tncFramework.dataprovider.TNCSettings

fun SettingDto.toTncSetting(): TNCSettings {

    // Matching is by setting name only, and when no row has that ItemName the id stays null.
    val csbSettings: TNCSettings? =
        BaseDB.getIdByKeyField(BaseDB.tncSettingsDao, "ItemName", this.name) as TNCSettings?


    return TNCSettings(
        csbSettings?.id, // Reuse the local id when the setting already exists
        null,
        this.name,
        this.value,
        GlobalClass.MyUserDef.companyId.toInt()
    )
}
