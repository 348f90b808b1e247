/*
 * Maps a division to a Partylevel, reusing the id found for the code, or null if none is found.
 * Code 12 becomes "12" for both the lookup and the stored value.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.customer.data.response

import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB
import ir.jalderia.tncFramework.dataprovider.Partylevel

fun CustomerDivisionDto.toPartyLevel(): Partylevel {
    return Partylevel(
        (BaseDB.getIdByKeyField(
            BaseDB.partylevelDao,
            "code",
            code.toString()
        ) as Partylevel?)?.id, null,
        GlobalClass.MyUserDef.companyId.toInt(),
        code.toString(),
        title,
        1
    )
}
