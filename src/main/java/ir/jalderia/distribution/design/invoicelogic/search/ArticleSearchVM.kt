/*
 * Drives the article search screen from a fixed article list. It derives main groups, their
 * subgroups and the articles in a chosen subgroup, or, in favorite mode, only the company's
 * favorite articles. The constructor picks one of the two loads. Afterwards the UI calls
 * onMainGroupSelected, then onSubGroupSelected, and each step filters the cached results of the
 * step before. Results reach the UI through the read-only LiveData properties, and articles are
 * ordered by the filtering model's field and direction through sortingArticles.
 */
package ir.jalderia.distribution.design.invoicelogic.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import ir.jalderia.distribution.CalcArticleStore
import ir.jalderia.distribution.design.invoicelogic.gallery.GalleryFilteringModel
import ir.jalderia.distribution.design.invoicelogic.gallery.GalleryFilteringModel.FilterType.CODE
import ir.jalderia.distribution.design.invoicelogic.gallery.GalleryFilteringModel.FilterType.INVENTORY
import ir.jalderia.distribution.design.invoicelogic.gallery.GalleryFilteringModel.FilterType.TITLE
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleGroup
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.FavoriteArticle
import ir.jalderia.distributionrestaurantlibrary.dataprovider.FavoriteArticleDao
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.tncFramework.baseclass.GlobalClass

class ArticleSearchVM(
    private val searchArticleList: List<Article>,
    private val filteringModel: GalleryFilteringModel,
    invoiceType: InvoiceType,
    isFavorite: Boolean
) : ViewModel() {

    /**
     * The flag lives in the companion, so one call to searchArticlePropertiesStatus reaches the
     * observers of every instance at once. Because it sets value directly, it must be called on
     * the main thread.
     */
    companion object {
        private val changeSearchArticleProperties = MutableLiveData<Boolean>()
        fun searchArticlePropertiesStatus() {
            changeSearchArticleProperties.value = true
        }
    }

    var selectedArticleCodeFromSearch: String? = null
    private var selectedMainGroup: String? = null
    private var selectedSubGroup: ArticleGroup? = null
    /**
     * Cache of all distinct subgroups, filled by loadAllSubGroups. It stays empty until that async
     * load finishes, so a main-group selection made earlier yields no subgroups.
     */
    private var allFilteredSubGroups = emptyList<ArticleGroup>()
    private val filteredMainGroups = MutableLiveData<List<String>>()
    private val filteredSubGroups = MutableLiveData<List<ArticleGroup>>()
    private val filteredArticles = MutableLiveData<List<Article>>()
    private val calcArticleStore = CalcArticleStore(invoiceType)

    /**
     * Favorite mode skips the group lists entirely and fills only the article list.
     */
    init {
        when (isFavorite) {
            false -> loadAllSubGroups()
            true -> getFavoriteArticles()
        }
    }

    val changeSearchArticleProperties: LiveData<Boolean> get() {
        return Companion.changeSearchArticleProperties
    }

    val mainGroupList: LiveData<List<String>> get() {
        return filteredMainGroups
    }

    val articlesFromSelectedSubGroup: LiveData<List<Article>> get() {
        return filteredArticles
    }

    val subGroupsFromSelectedMainGroup: LiveData<List<ArticleGroup>> get() {
        return filteredSubGroups
    }

    fun onMainGroupSelected(selectedMainGroup: String) {
        this.selectedMainGroup = selectedMainGroup
        loadSubGroupsFromSelectedMainGroup()
    }

    fun onSubGroupSelected(selectedSubGroup: ArticleGroup) {
        this.selectedSubGroup = selectedSubGroup
        loadArticlesFromSelectedSubGroup()
    }

    private fun loadAllSubGroups() {
        // Filled as a side effect inside the stream on the io thread. It is read only in
        // subscribe, after toList has drained the whole stream, so by then it is complete.
        val mainGroups = ArrayList<String>()
        Observable.fromIterable(searchArticleList)
            .map { it.articleGroup }
            .distinct()
            .sorted { o1, o2 -> o1.title.compareTo(o2.title) }
            .map {
                val mainGroup = it.mgrouptitle
                if (mainGroups.contains(mainGroup).not())
                    mainGroups.add(mainGroup)
                it
            }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { subGroups ->
                filteredMainGroups.postValue(mainGroups.sorted())
                allFilteredSubGroups = subGroups
            }
    }

    private fun loadSubGroupsFromSelectedMainGroup() {
        val selectedAllSubGroups = ArrayList<ArticleGroup>()
        // This literal selects every cached subgroup instead of filtering by main-group title.
        if (selectedMainGroup == "همه") {
            selectedAllSubGroups.addAll(allFilteredSubGroups)
            filteredSubGroups.value = allFilteredSubGroups
            return
        }

        for (subGroup in allFilteredSubGroups) {
            if (subGroup.mgrouptitle == selectedMainGroup) {
                selectedAllSubGroups.add(subGroup)
            }
        }
        filteredSubGroups.value = selectedAllSubGroups.toList()
    }

    /**
     * With no subgroup chosen, the list is cleared rather than left showing an earlier result.
     */
    private fun loadArticlesFromSelectedSubGroup() {
        if (selectedSubGroup == null) {
            filteredArticles.value = ArrayList()
            return
        }
        Observable.fromIterable(searchArticleList)
            .filter {
                // A subgroup with this code matches every article when the main-group literal is
                // also selected. Otherwise it matches every article whose group has the selected
                // main-group title. Any other subgroup matches by group id.
                if (selectedMainGroup == "همه" && selectedSubGroup!!.code == "00000000")
                    return@filter true

                if (selectedSubGroup!!.code == "00000000")
                    return@filter it.articleGroup.mgrouptitle == selectedMainGroup

                return@filter it.articleGroup.id == selectedSubGroup!!.id
            }
            .sorted { o1, o2 -> sortingArticles(o1, o2) }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { articles ->
                filteredArticles.value = articles
            }
    }

    private fun getFavoriteArticles() {
        // The favorites query runs synchronously on the calling thread, which here is the
        // constructor; only the filtering and sorting move to the io scheduler.
        val favoriteArticles = DB.favoriteArticleDao
            .queryBuilder().where(
                FavoriteArticleDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
            ).list()

        Observable.fromIterable(searchArticleList)
            .filter {
                isFavoriteAvailable(favoriteArticles, it)
            }
            .sorted { o1, o2 ->
                sortingArticles(o1, o2)
            }
            .toList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ articles ->
                filteredArticles.postValue(articles)
            }, { error ->

            })
    }

    /**
     * Linear scan by article code, so each article costs one pass over the favorites list.
     */
    private fun isFavoriteAvailable(
        favoriteArticles: List<FavoriteArticle>,
        article: Article
    ): Boolean {
        for (favoriteArticle in favoriteArticles)
            if (favoriteArticle.articleCode == article.code)
                return true

        return false
    }

    /**
     * If the order type matches none of the three branches, comparison stays 0 and the pair
     * compares equal.
     */
    private fun sortingArticles(o1: Article, o2: Article): Int {
        var comparison = 0
        when (filteringModel.orderByType) {
            TITLE -> {
                comparison =
                    if (filteringModel.isAscending)
                        o1.title.compareTo(o2.title)
                    else
                        o2.title.compareTo(o1.title)
            }
            CODE -> {
                comparison =
                    if (filteringModel.isAscending)
                        o1.articlecustomcode.compareTo(o2.articlecustomcode)
                    else
                        o2.articlecustomcode.compareTo(o1.articlecustomcode)
            }
            // Descending order comes from swapping which article's inventory goes first.
            // Inventories 5 and 9 compare as 5 vs 9 when ascending, and as 9 vs 5 when descending,
            // which puts the 9 first.
            INVENTORY -> {
                val firstInventory =
                    if (filteringModel.isAscending)
                        calcArticleStore.getArticleInventory(o1, null)
                    else
                        calcArticleStore.getArticleInventory(o2, null)
                val secondInventory =
                    if (filteringModel.isAscending)
                        calcArticleStore.getArticleInventory(o2, null)
                    else
                        calcArticleStore.getArticleInventory(o1, null)
                comparison = firstInventory.compareTo(secondInventory)
            }
        }
        return comparison
    }

    /**
     * Only forwards the switch state to the inventory calculator; lists already published are not
     * re-sorted by this call.
     */
    fun settingSwitchResult(isActiveSwitch: Boolean) {
        calcArticleStore.settingSwitchResult(isActiveSwitch)
    }
}
