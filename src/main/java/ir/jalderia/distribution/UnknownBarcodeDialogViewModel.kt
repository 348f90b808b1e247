/*
 * Backs a dialog for a scanned barcode that matches no article, letting the user create one. The
 * constructor stores the barcode, loads the company's article groups with a leading catch-all
 * entry, and starts a background lookup of the highest numeric custom code. On save, the inputs
 * are checked and a new Article is built with default values and a generated code, then published
 * through isArticleSelected; failed checks publish a message through error instead. Each value is
 * exposed as read-only LiveData over a private mutable field.
 */
package ir.jalderia.distribution

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.jalderia.distributionrestaurantlibrary.Constant
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleGroup
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleGroupDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class UnknownBarcodeDialogViewModel(barcode: String) : ViewModel() {

    private val _barcode = MutableLiveData<String>()
    val barcode: LiveData<String> get() = _barcode

    private val _articleGroups = MutableLiveData<List<ArticleGroup>>()
    val articleGroups: LiveData<List<ArticleGroup>> get() = _articleGroups

    private val _lastArticleCode = MutableLiveData<String>()
    val lastArticleCode: LiveData<String> get() = _lastArticleCode

    private val _error = MutableLiveData<UiText>()
    val error: LiveData<UiText> get() = _error

    private val _isArticleSelected = MutableLiveData<Article>()
    val isArticleSelected: LiveData<Article> get() = _isArticleSelected

    /**
     * The group list is loaded on the calling thread before this returns, while the last custom
     * code arrives later, so lastArticleCode has no value until that coroutine posts one.
     */
    init {
        _barcode.value = barcode
        initArticleGroupList()
        viewModelScope.launch {
            initLastArticleCode()
        }
    }

    /**
     * Casting to a number sorts codes numerically, so "10" ranks above "9"; null is posted when no
     * row exists or the value is null, and postValue is used because this runs off the main
     * thread.
     */
    private suspend fun initLastArticleCode() {
        withContext(Dispatchers.IO) {
            val query =
                "SELECT ARTICLECUSTOMCODE FROM ARTICLE WHERE COMPANYID = ${GlobalClass.MyUserDef.companyId} " +
                        "ORDER BY CAST(ARTICLECUSTOMCODE AS DOUBLE) DESC LIMIT 1"
            val cursor = BaseDB.db.rawQuery(query, arrayOf<String>())
            val lastArticleCode =
                if (cursor.moveToNext() && !cursor.isNull(0)) cursor.getString(0) else null
            cursor.close()
            _lastArticleCode.postValue(lastArticleCode)
        }
    }

    private fun initArticleGroupList() {
        val list = DB.articleGroupDao.queryBuilder()
            .where(ArticleGroupDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId))
            .list()

        // Inserts a sentinel group with id -1 at index 0 so it is the first choice shown.
        list.add(0, ArticleGroup(-1L, "همه", "همه", "-1"))
        _articleGroups.value = list
    }

    /**
     * The checks run in a fixed order (blank or whitespace-only name, then null group, then null
     * or empty barcode), and the first failure sets error and returns without building an article.
     */
    fun onSaveArticleClick(articleGroup: ArticleGroup?, articleName: String) {
        if (articleName.trim().isEmpty()) {
            _error.value = UiText.StringResource(R.string.msg_article_name_cannot_be_empty)
            return
        }

        if (articleGroup == null) {
            _error.value = UiText.StringResource(R.string.msg_article_group_cannot_be_empty)
            return
        }

        if (_barcode.value.isNullOrEmpty()) {
            _error.value = UiText.StringResource(R.string.input_article_code)
            return
        }

        //save last user selected side group
        GlobalClass.sharedpreferences.edit().putString(
            Constant.LAST_SIDE_GROUP,
            articleGroup.title
        ).apply()

        val article = Article()
        article.id = -1L
        article.title = articleName
        article.unitID = -1L

        // runBlocking holds the calling thread until the database query returns.
        article.code = runBlocking { getNextArticleCode(articleGroup.code) }

        article.articlestore = 0.0
        article.articlesecondstore = 0.0
        article.boxSalePrice = 0.0
        article.defaultCost = 0.0
        article.defaultCostSale = 0.0
        article.articleorderstore = 0.0
        article.mincount = 0.0
        article.maxcount = 0.0
        article.articleGroup = articleGroup
        article.articlegroupid = articleGroup.id

        // The scanned barcode fills both the custom code and the barcode field.
        article.articlecustomcode = _barcode.value
        article.barCode = _barcode.value

        article.articlecountbox = 0.0
        article.discountpercent = 0.0

        article.discountprice = 0.0
        article.articlecountpackage = 0.0
        article.isthreeunitnew = false
        article.includeTax = false
        article.giftThreshold = 0.0
        article.moddat = 0.0
        article.metricWidthAmount = 0.0
        article.articleCommissionPercent = 0.0
        article.guid = null
        article.outgroupcode = "0"
        article.defcomment = ""
        article.istowunit = false
        article.isthreeunit = false
        article.isuseshoes = false
        article.isactive = true
        article.articleType = 0
        article.isrecived = 1
        article.isExported = false
        article.companyid = GlobalClass.MyUserDef.companyId.toInt()

        _isArticleSelected.value = article
    }


    /**
     * Takes the largest numeric code among this company's articles whose code starts with the
     * group code, adds one, and pads the result to seven digits: a maximum of 41 gives "0000042",
     * and no match gives "0000001". Longer values are left as they are.
     */
    private suspend fun getNextArticleCode(articleGroupCode: String): String {
        return withContext(Dispatchers.IO) {
            val query =
                "SELECT (MAX(CAST(CODE AS BIGINT))+1) AS CODE FROM ARTICLE WHERE COMPANYID = ? AND CODE LIKE ?"
            val cursor =
                BaseDB.db.rawQuery(
                    query,
                    arrayOf(GlobalClass.MyUserDef.companyId.toString(), "$articleGroupCode%")
                )
            val nextCode = if (cursor.moveToNext() && !cursor.isNull(0)) cursor.getInt(0) else 1
            cursor.close()
            nextCode.toString().padStart(7, '0')
        }
    }

    /**
     * Null is accepted here; a later save then stops at the barcode check.
     */
    fun updateBarcode(barcode: String?) {
        _barcode.value = barcode
    }
}
