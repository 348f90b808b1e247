/*
 * Renames locally stored article codes to the codes the server assigned and carries each rename
 * onto this company's order detail rows. The map holds two comma-separated lists matched by
 * position, so the clientArtCodes entry at index i is replaced by the serverArtCodes entry at
 * index i. For example, "a,b" and "10,20" turn article a into 10 and b into 20. Order details are
 * loaded once, before the loop, and edited in place as each article is updated.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.invoice.di

import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.OrderDtlDao
import ir.jalderia.tncFramework.baseclass.GlobalClass

object UpdateNewArticleCode {
    operator fun invoke(articlesCodeInfo: Map<String, String>) {
        // Both keys must be present in the map, or the non-null assertion throws.
        val clientArtCodes = articlesCodeInfo["clientArtCodes"]!!.split(",") //Changed
        val serverArtCodes = articlesCodeInfo["serverArtCodes"]!!.split(",") //New

        val orderDtlsList = DB.orderDtlDao.queryBuilder().where(
            OrderDtlDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
        ).list()
        for ((i, serverArtCode) in serverArtCodes.withIndex()) {
            // clientArtCodes needs at least as many entries as serverArtCodes, or this index
            // throws.
            val clienArCode = clientArtCodes[i]
            val opratorArticle = DB.articleDao.queryBuilder().where(
                ArticleDao.Properties.Code.eq(clienArCode),
                ArticleDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
            ).unique()
            // A client code with no article in this company is skipped, and its order details keep
            // the old code.
            if (opratorArticle != null) {
                opratorArticle.code = serverArtCode
                opratorArticle.isExported = true
                DB.articleDao.update(opratorArticle)
                for (orderDtl in orderDtlsList) {
                    if (orderDtl.artcode == clienArCode) {
                        orderDtl.artcode = serverArtCode
                        DB.orderDtlDao.update(orderDtl)
                    }
                }
            }
        }

    }

}
