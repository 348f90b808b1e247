/*
 * Holds the data behind an article detail pager, loading the articles for the given codes from the
 * local database and ordering them by the gallery filter. Initialization runs a coroutine that
 * queries the articles on the IO dispatcher, sorts them, publishes the list and then finds the
 * pager index of the starting article. That index is computed from the published list, so it
 * appears only after the list. Other calls look up and change favorites, image paths and size rows
 * for one article code, most of them blocking the caller until the IO query returns.
 */
package ir.jalderia.distribution.activities.articledetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.jalderia.distribution.CalcArticleStore
import ir.jalderia.distribution.adapters.ExpireArticle
import ir.jalderia.distribution.design.invoicelogic.gallery.GalleryFilteringModel
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleSizeDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.FavoriteArticle
import ir.jalderia.distributionrestaurantlibrary.dataprovider.FavoriteArticleDao
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.ArticleImagePathsDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class ArticleDetailVM(
    private val articleCodeList : List<String>,
    private val currentArticleCode : String,
    private val filterModel: GalleryFilteringModel?,
    private val invoiceType : InvoiceType
) : ViewModel() {

    /**
     * Counts the requested codes, not the loaded rows, so it is larger than articleList's size
     * when some code has no article for the current company.
     */
    val articleCount: Int = this.articleCodeList.size

    private val _currentPagerPosition = MutableLiveData<Int>()
    val currentPagerPosition: LiveData<Int> = _currentPagerPosition

    private val _articleList = MutableLiveData<List<Article>>()
    val articleList: LiveData<List<Article>> = _articleList

    init {
        viewModelScope.launch {
            // The list must be set before setCurrentPagerPosition runs, because that method reads
            // articleList.value and returns early while it is null.
            _articleList.value = toSort(loadArticleList())
            setCurrentPagerPosition()
        }
    }

    private fun toSort(articles: List<Article>): List<Article> {
        // Without a filter the order is ascending by title.
        val filterModel = this.filterModel ?: return articles.sortedBy {
            it.title
        }

        return when(filterModel.orderByType) {
            GalleryFilteringModel.FilterType.TITLE ->
                if (filterModel.isAscending) {
                    articles.sortedBy { it.title }
                } else {
                    articles.sortedByDescending { it.title }
                }
            GalleryFilteringModel.FilterType.CODE ->
                if (filterModel.isAscending) {
                    articles.sortedBy { it.articlecustomcode }
                } else {
                    articles.sortedByDescending { it.articlecustomcode }
                }
            GalleryFilteringModel.FilterType.INVENTORY -> {
                // One store serves the whole sort, but sortedBy evaluates its selector on each
                // comparison, so getArticleInventory runs several times per article.
                val calcArticleStore = CalcArticleStore(invoiceType)

                if (filterModel.isAscending) {
                    articles.sortedBy { calcArticleStore.getArticleInventory(it, null) }
                } else {
                    articles.sortedByDescending { calcArticleStore.getArticleInventory(it, null) }
                }
            }
        }

    }

    // Queries the articles in chunks so the IN clause stays bounded
    private suspend fun loadArticleList(): List<Article> = withContext(Dispatchers.IO) {
        val resultArticleList = ArrayList<Article>()

        val totalSize = this@ArticleDetailVM.articleCodeList.size
        // The number of full 500-code chunks. For 1200 codes it is 2, so the loop runs three
        // times: [0,500), [500,1000), [1000,1200).
        val fullChunkCount = totalSize / ARTICLE_CHUNK_SIZE

        repeat(fullChunkCount + 1) { index ->
            val startIndex = index * ARTICLE_CHUNK_SIZE
            // For an exact multiple such as 1000 codes, fullChunkCount is 2 and the third pass
            // starts at 1000, so it is skipped; an empty code list skips its only pass the same
            // way.
            if (totalSize == startIndex) return@repeat

            // Only the last pass takes the remainder up to totalSize; every earlier one ends on a
            // chunk boundary.
            val endIndex = if (index == fullChunkCount) {
                totalSize
            } else {
                (index + 1) * ARTICLE_CHUNK_SIZE
            }
            val articleCodeChunk = this@ArticleDetailVM.articleCodeList.subList(startIndex, endIndex)

            // Each chunk is also limited to the current company, and a null result adds nothing.
            resultArticleList.addAll(
                DB.articleDao.queryBuilder()
                    .where(
                        ArticleDao.Properties.Code.`in`(articleCodeChunk),
                        ArticleDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
                    ).list() ?: listOf()
            )
        }

        // Rows follow query order chunk by chunk, not the order of articleCodeList; toSort decides
        // the final order.
        resultArticleList.toList()
    }

    private fun setCurrentPagerPosition() {
        val articleList = this.articleList.value ?: return

        // The first article whose code matches wins; if none matches, no position is ever posted.
        articleList.forEachIndexed { index, article ->
            if (article.code == this.currentArticleCode) {
                this._currentPagerPosition.value = index
                return
            }
        }
    }

    fun getArticleCodeFromPosition(position : Int): String {
        // Valid only after articleList is loaded; position indexes the sorted list, not
        // articleCodeList.
        return this.articleList.value!![position].code
    }

    /**
     * Blocks the calling thread until the IO query ends and yields the first matching favorite, or
     * null when there is none.
     */
    fun getFavoriteResult(articleCode : String): FavoriteArticle? = runBlocking {
        withContext(Dispatchers.IO) {
            DB.favoriteArticleDao.queryBuilder()
                .where(
                    FavoriteArticleDao.Properties.ArticleCode.eq(articleCode),
                    FavoriteArticleDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
                )
                .list()
                .firstOrNull()
        }
    }

    fun getArticleImages(articleCode: String) : List<String> = runBlocking {
        withContext(Dispatchers.IO) {
            val result = DB.articleImagePathsDao.queryBuilder()
                .where(ArticleImagePathsDao.Properties.ArticleCode.eq(articleCode)).list()

            if (result.isNullOrEmpty())
                return@withContext emptyList()
            else {
                // Sorts by the number after the first underscore of the file name: "/a_7_b.jpg"
                // splits into "/a", "7", "b.jpg" and sorts as 7.
                result.map { it.path }
                    .sortedBy { it.substring(it.lastIndexOf("/")).split("_").get(1).toInt() }
            }
        }
    }

    fun insertOrDeleteFavorite(favoriteArticle: FavoriteArticle, isDelete: Boolean) {
        // Returns at once without waiting, so a getFavoriteResult call made right after may still
        // see the old state.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                if (!isDelete)
                    DB.favoriteArticleDao.insert(favoriteArticle)
                else
                    DB.favoriteArticleDao.delete(favoriteArticle)
            }
        }
    }

    fun getArticleExpired(articleCode: String): List<ExpireArticle> = runBlocking {
        withContext(Dispatchers.IO) {
            val articleSizeList = DB.articleSizeDao.queryBuilder()
                .where(
                    ArticleSizeDao.Properties.Artcode.eq(articleCode),
                    ArticleSizeDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
                ).list()

            // Each size row becomes an ExpireArticle from its id, size code and amount; a null
            // result gives an empty list.
            return@withContext articleSizeList?.map {
                ExpireArticle(it.id, it.sizecode, it.amount)
            } ?: emptyList()
        }
    }

    private companion object {
        const val ARTICLE_CHUNK_SIZE = 500
    }

}
