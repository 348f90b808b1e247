/*
 * Maps a synced customer group to a new or existing PartyGroup row.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.customer.data.response

import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB
import ir.jalderia.tncFramework.dataprovider.PartyGroup

/**
 * The id comes from a partyGroupDao lookup and is null when nothing is found. The company id is
 * taken from GlobalClass.MyUserDef.
 */
fun CustomerGroupDto.toPartyGroup() = PartyGroup(
    (BaseDB.getIdByKeyField(BaseDB.partyGroupDao, "guid", "") as PartyGroup?)?.id,
    null,
    name,
    1,
    GlobalClass.MyUserDef.companyId.toInt(),
    moienCodeDebt,
    moienCodeCred
)
