/*
 * Builds a Middleman entity from a synced MidManDto, reusing an existing row's id when the lookup
 * finds one.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.customer.data.response

import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB
import ir.jalderia.tncFramework.dataprovider.Middleman

import java.util.Date

/**
 * The code is the lookup key only under sysHolooPortable; otherwise "" is used. The creating user
 * name comes from shared preferences and defaults to "". Each call stamps the current Date().
 */
fun MidManDto.toMiddleMan() = Middleman(
    (BaseDB.getIdByKeyField(
        BaseDB.middlemanDao,
        "code",
        if (GlobalClass.MyUserDef.mainSubSys == GlobalClass.SubSystems.sysHolooPortable)
            code
        else
            ""
    ) as Middleman?)?.id,
    null,
    code,
    name,
    lastName,
    1,
    true,
    false,
    Date(),
    GlobalClass.sharedpreferences.getString("UserName", ""),
    partyCustomCode,
    GlobalClass.MyUserDef.companyId.toInt()
)
