/*
 * Converts a server fact config into a local FactConfig entity. It first looks up an existing row
 * by code so that an update keeps the local id. The company id comes from the current user
 * definition.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.setting.data.response

import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.FactConfig
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB

fun FactConfigDto.toFactConfig(): FactConfig {

    // The lookup compares the code as a string, the same form stored in the entity below, so a
    // code of 5 is searched as "5".
    val csbFactConfig: FactConfig? =
        BaseDB.getIdByKeyField(DB.factConfigDao, "code", this.code.toString()) as FactConfig?

    return FactConfig(
        csbFactConfig?.id ?: this.id, // Reuse the local id when the code already exists
        null,
        this.title,
        this.code.toString(), // Convert Int to String
        this.stockInfluence,
        this.allowFinalSave,
        this.allowTmpSave,
        GlobalClass.MyUserDef.companyId.toInt(),
        1
    )
}
