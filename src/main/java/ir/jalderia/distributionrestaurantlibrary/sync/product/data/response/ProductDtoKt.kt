/*
 * Builds an Article entity from a product DTO. It reuses the id of the stored article that matches
 * both code and outgroupcode. It also resolves the DTO's unit code and group code to local ids,
 * using -1 when no row matches. The two-column condition is written as raw SQL text, with each
 * value quoted through sqlTextLiteral.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.response

import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleGroup
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Unit
import ir.jalderia.distributionrestaurantlibrary.utils.asNullSafe
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB

fun ProductDto.toArticle(): Article {
    // A hand-built where clause is used because the match needs two columns together; each value
    // is quoted and has its quotes escaped.
    val oldData = DB.GetResult(
        DB.articleDao,
        " code = " + sqlTextLiteral(this.code) + " and outgroupcode = " + sqlTextLiteral(this.outGroupCode)
    ) as Article?
    val oldId = oldData?.id
    // A missing unit gives -1 rather than null, so the Article always receives a Long unit id.
    val unit =
        BaseDB.getIdByKeyField(DB.unitDao, "code", this.unitCode) as Unit?
    val unitId = unit?.id ?: -1L
    // The DTO's articleGroupId is matched against the group's code column, not its id.
    val articleGroup =
        BaseDB.getIdByKeyField(DB.articleGroupDao, "code", this.articleGroupId) as ArticleGroup?
    val articleGroupId = articleGroup?.id ?: -1L
    // The arguments are positional, so their order must follow Article's constructor. A null
    // defComment becomes an empty string, and a null fewTak or buyPrice becomes 0.0.
    return Article(
        oldId,
        null,
        title,
        unitId,
        code,
        defaultCost,
        defaultCostSale,
        boxSalePrice,
        true,
        GlobalClass.MyUserDef.companyId.toInt(),
        1,
        articleGroupId,
        outGroupCode,
        articleStore,
        articleSecondStore,
        discountPercent,
        discountPrice,
        articleCountBox,
        twoUnit,
        false,
        articleCustomCode.asNullSafe(),
        defComment ?: "",
        defaultCostSaleLevy,
        useShoes,
        reqCount,
        attr1,
        attr2,
        attr3,
        attr4,
        attr5,
        attr6,
        attr7,
        attr8,
        attr9,
        attr10,
        maxCount,
        minCount,
        minStock,
        maxStock,
        active,
        articleCountPackage,
        threeUnit,
        threeUnitNew,
        due,
        includeTax,
        levy,
        scot,
        boxCode,
        metricWidthAmount,
        visitorCommissionPercent,
        metricType,
        giftThreshold,
        fewTak ?: 0.0,
        stock,
        buyPrice ?: 0.0
    )
}

/**
 * Puts the value's toString in single quotes and doubles any inner quote, so a'b becomes 'a''b'. A
 * null value becomes the text 'null'.
 */
private fun sqlTextLiteral(value: Any?): String =
    "'" + value.toString().replace("'", "''") + "'"
