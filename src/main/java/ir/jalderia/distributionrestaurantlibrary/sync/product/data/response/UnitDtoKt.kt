/*
 * Turns a UnitDto into a Unit row tagged with the current companyId.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.response

import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Unit
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB

fun UnitDto.toUnit(): Unit{
    // A stored unit with the same code lends its id; otherwise id is null.
    return (BaseDB.getIdByKeyField(DB.unitDao,"code",code)as Unit?)?.id.let{
        Unit(it,null,title,code, GlobalClass.MyUserDef.companyId.toInt(),
            1,coefficient)
    }


}
