/*
 * Turns a scanned barcode into articles of the current company and reports whether the match came
 * from a carton code. It runs on Dispatchers.IO. First it gathers articles whose own custom code
 * equals the barcode, then it adds articles whose code appears in any ArticleCustomCodes row with
 * that custom code. Only when both searches find nothing and Utils.shouldShowBoxStore() is true
 * does it search carton codes.
 */
package ir.jalderia.distribution.design

import ir.jalderia.distribution.utils.Utils
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleCustomCodesDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.design.utils.NumberUtils
import ir.jalderia.tncFramework.baseclass.GlobalClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object GetArticlesFromBarcode {

    suspend operator fun invoke(barcode: String): Pair<List<Article>, Boolean> = withContext(Dispatchers.IO) {
        var articles: MutableList<Article> =
            DB.articleDao.queryBuilder().where(
                ArticleDao.Properties.Articlecustomcode.eq(barcode),
                ArticleDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
            ).list()
        // This lookup is not filtered by company; the company filter is applied when each linked
        // article is fetched below.
        val artCustomCodesList =
            DB.articleCustomCodesDao.queryBuilder()
                .where(ArticleCustomCodesDao.Properties.Customcode.eq(barcode)).list()
        for (artCustomCodes in artCustomCodesList) {
            val list: MutableList<Article> =
                DB.articleDao.queryBuilder()
                    .where(
                        ArticleDao.Properties.Code.eq((artCustomCodes.articleid)),
                        ArticleDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
                    )
                    .list()
            articles.addAll(list)
        }

        var isCartoonBarcode = false
        if (articles.isEmpty() && Utils.shouldShowBoxStore()) {
            // The list is replaced, not appended to, so carton results never mix with custom-code
            // results.
            articles = ArrayList()
            val list = DB.articleDao.queryBuilder().where(
                ArticleDao.Properties.CartonCode.eq(barcode),
                ArticleDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
            ).list()

            // The flag reflects the raw carton query before filtering. Example: a single
            // three-unit match with a package count of 0 yields true with an empty article list.
            isCartoonBarcode = list != null && list.isNotEmpty()
            if (isCartoonBarcode) {
                for (model in list) {
                    val articlePack = NumberUtils.getNoneNullValue(model.articlecountpackage)
                    val articleCarton = NumberUtils.getNoneNullValue(model.articlecountbox)

                    // three-unit articles are only kept when both package and carton counts are set
                    val articleIsOk =
                        if (model.isthreeunitnew) articlePack > 0 && articleCarton > 0
                        else true
                    if (articleIsOk) articles.add(model)
                }
            }
        }

        // The first value holds the matched articles, and the second is true only when the carton
        // search ran and found rows.
        return@withContext articles to isCartoonBarcode
    }


}
