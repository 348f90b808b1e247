/*
 * Maps a received variety onto a local Attribute for the current company.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.response

import ir.jalderia.distributionrestaurantlibrary.dataprovider.Attribute
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.tncFramework.baseclass.GlobalClass

/**
 * Local id is null when no row has this SERVER_ID; the server id is also stored as a field.
 */
fun VarietyDto.toAttribute(): Attribute = Attribute(
    //@formatter:off
    DB.getIdByKeyField(DB.attributeDao, "SERVER_ID", id.toString())?.id,
    name,
    id,
    parentId,
    propertiesId,
    GlobalClass.MyUserDef.companyId
    //@formatter:on
)
