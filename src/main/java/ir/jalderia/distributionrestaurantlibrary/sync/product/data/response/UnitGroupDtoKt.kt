package ir.jalderia.distributionrestaurantlibrary.sync.product.data.response

import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleUnitGroup
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB

// Unit and article ids fall back to -1 when no local record matches the code.
fun UnitGroupDto.toArticleUnitGroup(): ArticleUnitGroup = ArticleUnitGroup(
    //@formatter:off
    BaseDB.getIdByKeyField(DB.articleUnitGroupDao, "code", code.toString())?.id,
    null,
    code.toString(),
    BaseDB.getIdByKeyField(DB.unitDao, "code", unitCode.toString())?.id ?: -1L,
    BaseDB.getIdByKeyField(DB.articleDao, "code", productCode)?.id ?: -1L,
    GlobalClass.MyUserDef.companyId.toInt(),
    1,
    salePrice,
    salePrice1,
    salePrice2,
    salePrice3,
    salePrice4,
    salePrice5,
    salePrice6,
    salePrice7,
    salePrice8,
    salePrice9
    //@formatter:on
)
