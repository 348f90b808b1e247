/*
 * Backs a searchable RecyclerView of articles. A Filter narrows the list supplied by the
 * TSearchView.OnArticleAdapterResult callback, then appends extra rows built from the article
 * custom-codes table. The adapter draws the result as a header row followed by article rows. Six
 * property keys from shared preferences, and whether each is shown, are read once at construction
 * and shared by both view holders. performFiltering builds the list, publishResults stores it in
 * suggestions and redraws everything, and binding reads suggestions by position.
 */
package ir.jalderia.distribution.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import ir.jalderia.distribution.databinding.ItemHeaderPartyBinding
import ir.jalderia.distribution.databinding.ItemSearchArticleBinding
import ir.jalderia.distribution.design.customviews.TSearchView
import ir.jalderia.distribution.utils.ConstantValues
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleCustomCodes
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleCustomCodesDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.utils.Utils as LibraryUtils
import ir.jalderia.tncFramework.Utils
import ir.jalderia.tncFramework.baseclass.GlobalClass

class SimpleArticleSearchAdapter(
    private val context: Context,
    private val onArticleAdapterResult: TSearchView.OnArticleAdapterResult,
    private val onItemClick: (Article) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * Per-field show flags for property rows 2 to 7. They are fixed at construction, so preference
     * changes made later are not picked up by this adapter instance.
     */
    private var isVisibility2: Boolean = false
    private var isVisibility3: Boolean = false
    private var isVisibility4: Boolean = false
    private var isVisibility5: Boolean = false
    private var isVisibility6: Boolean = false
    private var isVisibility7: Boolean = false
    private var strArticleSelection2: String? = null
    private var strArticleSelection3: String? = null
    private var strArticleSelection4: String? = null
    private var strArticleSelection5: String? = null
    private var strArticleSelection6: String? = null
    private var strArticleSelection7: String? = null
    /**
     * Current rows as published by the filter. It is empty until the first filter pass completes,
     * so the list shows nothing, not even the header, before then.
     */
    private var suggestions: List<Article> = emptyList()
    /**
     * Codes of every article the callback listed at construction time. getCustomCodeResults checks
     * against this field, not against the local list built inside performFiltering.
     */
    private var articleCodes: List<String> = emptyList()

    companion object {
        // Only needs to differ from ITEM_HEADER; RecyclerView uses it to pick the holder type.
        private const val ITEM_CONTENT = 2423
        private const val ITEM_HEADER = 7868
    }

    init {
        // A null list from the callback leaves no codes, so later custom-code lookups find nothing
        // to match.
        articleCodes =
            onArticleAdapterResult.getList()?.map { it.code } ?: emptyList()
        initArticleSearchAdapter()
    }

    /**
     * Must run before any bind, because both view holders read these fields. The init block calls
     * it during construction.
     */
    private fun initArticleSearchAdapter() {
        strArticleSelection2 =
            GlobalClass.sharedpreferences.getString(ConstantValues.ARTICLE_PROPERTY_VALUE2, null)
        strArticleSelection3 =
            GlobalClass.sharedpreferences.getString(ConstantValues.ARTICLE_PROPERTY_VALUE3, null)
        strArticleSelection4 =
            GlobalClass.sharedpreferences.getString(ConstantValues.ARTICLE_PROPERTY_VALUE4, null)
        strArticleSelection5 =
            GlobalClass.sharedpreferences.getString(ConstantValues.ARTICLE_PROPERTY_VALUE5, null)
        strArticleSelection6 =
            GlobalClass.sharedpreferences.getString(ConstantValues.ARTICLE_PROPERTY_VALUE6, null)
        strArticleSelection7 =
            GlobalClass.sharedpreferences.getString(ConstantValues.ARTICLE_PROPERTY_VALUE7, null)
        // A selection is shown unless the callback rejects it; a null preference value is passed
        // to the callback as is.
        isVisibility2 = !onArticleAdapterResult.notShowArticleForSearch(strArticleSelection2)
        isVisibility3 = !onArticleAdapterResult.notShowArticleForSearch(strArticleSelection3)
        isVisibility4 = !onArticleAdapterResult.notShowArticleForSearch(strArticleSelection4)
        isVisibility5 = !onArticleAdapterResult.notShowArticleForSearch(strArticleSelection5)
        isVisibility6 = !onArticleAdapterResult.notShowArticleForSearch(strArticleSelection6)
        isVisibility7 = !onArticleAdapterResult.notShowArticleForSearch(strArticleSelection7)
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =

        if (viewType == ITEM_HEADER)
            ArticleSearchHeaderVH(
                ItemHeaderPartyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        else ArticleSearchContentVH(
            ItemSearchArticleBinding.inflate(LayoutInflater.from(parent.context),
                parent,
                false)
        )


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position 0 is always the header, so suggestions[0] is never drawn as an article row.
        if (getItemViewType(position) == ITEM_HEADER)
            return (holder as ArticleSearchHeaderVH).bind()

        (holder as ArticleSearchContentVH).bind(position)
    }

    override fun getItemCount(): Int = this.suggestions.size


    override fun getFilter(): Filter = object : Filter() {
        override fun convertResultToString(resultValue: Any): CharSequence {
            // Each value reaching here is expected to be an Article; anything else throws
            // ClassCastException.
            return (resultValue as Article).title
        }

        // Android runs this on a worker thread, so the database reads in getCustomCodeResults
        // happen off the UI thread.
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val filterArticles = mutableListOf<Article>()
            // This local list shadows the field of the same name and holds only the codes of
            // name-matched articles. It is passed on as holooCodes.
            var articleCodes = mutableListOf<String>()
            var searchText: String
            var allArticles = onArticleAdapterResult.getList()
            if (constraint != null && !constraint.isBlank()) {
                // The constraint is normalized and converted before matching. The raw text is what
                // later goes to the custom-code search.
                searchText = LibraryUtils.convertToHolooText(Utils.normalizeFasterNoNull(constraint.toString()))!!
                allArticles?.forEach { article ->
                    if (
                        onArticleAdapterResult.lookupFilter(searchText, article) ||
                        article.title == "ARTICLE_HEADER_LIST"
                    ) {
                        filterArticles.add(article)

                        if (article.title != "ARTICLE_HEADER_LIST")
                            articleCodes.add(article.code)
                    }
                }
            } else {
                //اگر در نوار جست و جو چیزی وارد نشده بود لیست قبلی برگشت داده میشود
                filterArticles.addAll(allArticles ?: emptyList())
                articleCodes.addAll(filterArticles.map { it.code })
            }

            // Custom-code rows are always appended after the name matches, even when the search
            // text is empty.
            filterArticles.addAll(
                getCustomCodeResults(articleCodes, constraint?.toString() ?: ""))

            val results = FilterResults()
            results.values = filterArticles

            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // A null result leaves the current rows untouched. The cast is unchecked.
            suggestions = (results?.values ?: return) as List<Article>
            notifyDataSetChanged()
        }
    }

    private fun getCustomCodeResults(
        holooCodes: List<String>,
        searchText: String,
    ): List<Article> {

        val customCodesFilterArticles = mutableListOf<Article>()
        val articlesCustomCode = getArticlesCustomCode()
        // If the custom-codes table is empty, no extra rows are added in either mode.
        if (articlesCustomCode.isNullOrEmpty())
            return emptyList()

        // Custom-code mode searches custom codes by text. The other mode expands already-matched
        // articles into one row per custom code.
        if (onArticleAdapterResult.isCustomCodeSelected()) {
            //custom code
            val cc = articlesCustomCode.filter { a ->
                a.articleid in articleCodes &&
                        a.customcode.lowercase().contains(searchText.lowercase())
            }

            // Only articles of the current user's company come back, so codes pointing to other
            // companies' articles produce no row.
            val articles = DB.articleDao.queryBuilder()
                .where(ArticleDao.Properties.Code.`in`(cc.map { it.articleid }),
                    ArticleDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId))
                .list()

            // One clone per matching custom code: an article with two matching codes yields two
            // rows. Codes whose article was not found are dropped.
            val articleWithCC = cc.map { codes ->
                val article = articles.find { it.code == codes.articleid }
                article?.clone()?.apply { articlecustomcode = codes.customcode }
            }.filterNotNull()
            customCodesFilterArticles.addAll(articleWithCC)

        } else {
            //Holoo Code
            val articles = mutableListOf<Article>()

            // This branch ignores the search text. It keeps articles that have at least one custom
            // code and were matched by name. distinct prevents duplicate codes in the IN query.
            val filteredArticleCodes = articlesCustomCode
                .filter { a -> a.articleid in articleCodes && a.articleid in holooCodes }
                .map { it.articleid }
                .distinct()

            articles.addAll(
                DB.articleDao.queryBuilder()
                    .where(ArticleDao.Properties.Code.`in`(filteredArticleCodes),
                        ArticleDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId))
                    .list()
            )

            // Each article triggers its own query. For example, an article with 3 custom codes
            // adds 3 cloned rows, each with barCode set to one code.
            for (i in 0 until articles.size) {
                val customCodes = DB.articleCustomCodesDao.queryBuilder()
                    .where(ArticleCustomCodesDao.Properties.Articleid.eq(articles[i].code))
                    .list()
                for (codes in customCodes) {
                    articles[i].clone().apply { barCode = codes.customcode }
                        .also { customCodesFilterArticles.add(it) }
                }
            }
        }
        return customCodesFilterArticles
    }

    /**
     * Loads the whole table on every filter pass.
     */
    private fun getArticlesCustomCode(): List<ArticleCustomCodes> =
        DB.articleCustomCodesDao.queryBuilder().list() ?: emptyList()


    override fun getItemViewType(position: Int): Int {
        return if (position == 0) ITEM_HEADER
        else ITEM_CONTENT
    }

    inner class ArticleSearchHeaderVH(private val headerBinding: ItemHeaderPartyBinding) :
        RecyclerView.ViewHolder(headerBinding.root) {
        /**
         * True when none of the six selections is set, in which case the header has nothing to
         * switch between.
         */
        private fun isOnlyArticleName(): Boolean =
            strArticleSelection2.orEmpty().isEmpty() &&
                    strArticleSelection3.orEmpty().isEmpty() &&
                    strArticleSelection4.orEmpty().isEmpty() &&
                    strArticleSelection5.orEmpty().isEmpty() &&
                    strArticleSelection6.orEmpty().isEmpty() &&
                    strArticleSelection7.orEmpty().isEmpty()

        fun bind() {
            val isOnlyArticleName = isOnlyArticleName()
            headerBinding.apply {
                // The add button is hidden on every bind.
                btnItemHeaderPartyAddParty.visibility = View.GONE

                if (isOnlyArticleName) {
                    // Hiding the main layout and returning early also skips attaching the
                    // search-type listener.
                    linearItemHeaderPartyMain.visibility = View.GONE
                    return@apply
                }
                btnItemHeaderPartySearchType.setOnClickListener {
                    onArticleAdapterResult.onSearchTypeClickListener()
                }
            }
        }

    }

    inner class ArticleSearchContentVH(private val contentBinding: ItemSearchArticleBinding) :
        RecyclerView.ViewHolder(contentBinding.root) {
        private fun setDataToTextView(
            isVisible: Boolean,
            strArticleSelection: String?,
            txtItemArticle: TTextView,
            article: Article,
        ) {
            // A field is hidden when its flag is off, or when the callback returns null, an empty
            // string, or the marker HIDE_FIELED.
            if (!isVisible)
                txtItemArticle.visibility = View.GONE
            else {
                val str =
                    onArticleAdapterResult.articleSelectedType(strArticleSelection, article)
                if (str.isNullOrEmpty() || str == "HIDE_FIELED")
                    txtItemArticle.visibility = View.GONE
                else {
                    txtItemArticle.visibility = View.VISIBLE
                    txtItemArticle.text = str
                }
            }
        }

        fun bind(position: Int) {
            // The index is the adapter position, so position 1 shows suggestions[1]. The item at
            // index 0 stays behind the header.
            val article = suggestions[position]
            contentBinding.apply {
                txtItemArticleProperty1.text = article.getTitle()
                setDataToTextView(isVisibility2,
                    strArticleSelection2,
                    txtItemArticleProperty2,
                    article)
                setDataToTextView(isVisibility3,
                    strArticleSelection3,
                    txtItemArticleProperty3,
                    article)
                setDataToTextView(isVisibility4,
                    strArticleSelection4,
                    txtItemArticleProperty4,
                    article)
                setDataToTextView(isVisibility5,
                    strArticleSelection5,
                    txtItemArticleProperty5,
                    article)
                setDataToTextView(isVisibility6,
                    strArticleSelection6,
                    txtItemArticleProperty6,
                    article)
                setDataToTextView(isVisibility7,
                    strArticleSelection7,
                    txtItemArticleProperty7,
                    article)


                // The lambda runs first and the callback second; both receive the same Article
                // from suggestions.
                root.setOnClickListener {
                    onItemClick(article)
                    onArticleAdapterResult.onArticleSelected(article)
                }
            }
        }
    }
}
