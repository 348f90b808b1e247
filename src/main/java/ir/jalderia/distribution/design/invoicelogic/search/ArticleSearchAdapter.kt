/*
 * Backs a RecyclerView list of articles that the user searches by one chosen property: title,
 * barcode, unit, group, price, inventory, a custom attribute, a price type and so on. Each row
 * shows up to seven property slots and highlights the query words in them. The constructor
 * resolves labels and settings once. The current search type string is then compared against those
 * labels in two places: getFilter uses it to pick which article value is matched, and
 * articleSelectedType uses the slot selections to pick what a row slot shows. Filtering runs
 * through ArticleSearch.matchesSearch and replaces filterArticles in publishResults. holooText
 * keeps the last query's words for highlighting during bind. In catalog mode, articles sharing a
 * title are merged into one entry with summed inventory, and a row click reports that entry.
 */
package ir.jalderia.distribution.design.invoicelogic.search

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ir.jalderia.distribution.CalcArticleStore
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.ItemSearchArticleBinding
import ir.jalderia.distribution.enums.ArticleSearchType
import ir.jalderia.distribution.utils.ConstantValues
import ir.jalderia.distribution.utils.DetermineArticlePrice
import ir.jalderia.distribution.utils.Utils
import ir.jalderia.distributionrestaurantlibrary.DialogListItemModel
import ir.jalderia.distributionrestaurantlibrary.InvoiceTypeDeterminer
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleCustomCodes
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleCustomCodesDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.enums.DiscountType
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.utils.UIUtils
import ir.jalderia.distributionrestaurantlibrary.utils.Utils.convertToHolooText
import ir.jalderia.tncFramework.Utils.getNonNull
import ir.jalderia.tncFramework.Utils.normalizeFasterNoNull
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Settings
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

/**
 * strSearchType selects a specific property only when it equals one of the labels built in init or
 * an attribute name from Settings; any other value falls back to matching the title. articles is
 * the unfiltered source and is also the first value of filterArticles, so both start as the same
 * list object. onAvailableResult is told, after every published filter, whether any row was found.
 */
class ArticleSearchAdapter(
    context: Context,
    private val articles: MutableList<Article>,
    private val fromCatalog: Boolean,
    private var strSearchType: String,
    isViewingMode: Boolean,
    private val invoiceType: InvoiceType,
    private var onArticleClickListener: (article: Article) -> Unit,
    private var onAvailableResult: (isFull: Boolean) -> Unit
) : RecyclerView.Adapter<ArticleSearchAdapter.SearchArticleViewHolder>(), Filterable {

    /**
     * Rows currently shown. getItemCount, bind and getScrollPosition all read it, and only init
     * and publishResults assign it.
     */
    private var filterArticles: MutableList<Article> = mutableListOf()
    /**
     * Codes of the unfiltered articles, taken once in init. getCustomCodeResults uses it to keep
     * only custom codes that belong to an article in this list.
     */
    private var articleCodes: List<String> = listOf()
    private var isDecimalNumber = false
    /**
     * Words of the last filter query, split on single spaces after normalizing. bind highlights
     * each of them and isFilterResult requires all of them. It is empty until the first filter
     * runs, so rows bound before that get no highlight.
     */
    private var holooText: MutableList<String> = mutableListOf()
    private val determineArticlePrice = DetermineArticlePrice()
    /**
     * Built for this adapter's invoice type. Its inventory values feed the catalog merge, the
     * inventory searches and the inventory slot text; settingSwitchResult changes how later calls
     * compute them.
     */
    private val calcArticleStore = CalcArticleStore(invoiceType)
    /**
     * Filled only in catalog mode. It holds one entry per article title: either the first article
     * seen with that title, or a clone carrying summed inventory. Insertion order follows the
     * input list.
     */
    private val mapArticles: LinkedHashMap<String, Article> = LinkedHashMap()
    private val isUsingSalePrice = InvoiceTypeDeterminer.isUsingSalePrice(invoiceType)
    /**
     * Buy price needs all of: not viewing mode, an invoice type that does not use sale price, and
     * settings not hiding it. Sale price needs sale-price invoices or viewing mode, and settings
     * not hiding it. The two flags are never both true, but both can be false. In that case the
     * price search and the price slot fall back to HIDE_FIELED.
     */
    private val showBuyPrice = !isViewingMode && !isUsingSalePrice && !Settings.isNotShowBuyPrice()
    private val showSalePrice = (isUsingSalePrice || isViewingMode) && !Settings.isNotShowSalePrice()
    /**
     * Read once in init. When false, the price slot is hidden and price search compares the query
     * with the HIDE_FIELED marker rather than a real price.
     */
    private var hasPriceType1 = false

    //Variables for Title Text Search
    private var articleTextTitle: String
    /**
     * Labels resolved once in init. The search type and the slot selections are plain strings
     * compared against these labels. So two labels with the same text select the same thing, and
     * the earlier branch in getFilter or articleSelectedType wins.
     */
    private var articleTextCode: String
    private var articleTextUnit: String
    private var articleTextMainGroup: String
    private var articleTextSubGroup: String
    private var articleTextPrice: String
    private var articleTextDiscountPercent: String
    private var articleCartonCode: String
    private var articleTextInventory: String
    private var articleTextSecondInventory: String
    private var articleTextMinNumber: String
    private var articleTextMaxNumber: String
    /**
     * Names of the ten custom attributes, taken from Settings. A null name never equals the
     * non-null search type or a non-empty slot selection, so an unnamed attribute can't be
     * searched or shown.
     */
    private var artTextTitle1: String?
    private var artTextTitle2: String?
    private var artTextTitle3: String?
    private var artTextTitle4: String?
    private var artTextTitle5: String?
    private var artTextTitle6: String?
    private var artTextTitle7: String?
    private var artTextTitle8: String?
    private var artTextTitle9: String?
    private var artTextTitle10: String?
    private var artPriceType2: String
    /**
     * Labels for price types 2 to 10, each formatted from one resource with its number. Price type
     * 1 has no label here; the plain price label is tied to hasPriceType1 instead.
     */
    private var artPriceType3: String
    private var artPriceType4: String
    private var artPriceType5: String
    private var artPriceType6: String
    private var artPriceType7: String
    private var artPriceType8: String
    private var artPriceType9: String
    private var artPriceType10: String
    /**
     * Background colour for highlight spans, read from resources in init.
     */
    private var highlightColor = 0
    /**
     * Whether slots 2 to 7 are shown at all. Each is true when the matching strArticleSelection is
     * non-empty, and only changePropertiesArticleAdapter recomputes them.
     */
    private var isVisibility2 = false
    private var isVisibility3 = false
    private var isVisibility4 = false
    private var isVisibility5 = false
    private var isVisibility6 = false
    private var isVisibility7 = false

    //Variable for Text from Article Property
    private var strArticleSelection2: String? = null
    /**
     * Which property each slot shows, read from shared preferences. Slot 2 defaults to the code
     * label; the others default to null and stay hidden until a preference holds a value.
     */
    private var strArticleSelection3: String? = null
    private var strArticleSelection4: String? = null
    private var strArticleSelection5: String? = null
    private var strArticleSelection6: String? = null
    private var strArticleSelection7: String? = null

    /**
     * Per-slot highlight flags, derived from strSearchType by setupHighlight. Slot 1 always shows
     * the title, so it is highlighted only when searching by title.
     */
    private var isHighlight1 = false
    private var isHighlight2 = false
    private var isHighlight3 = false
    private var isHighlight4 = false
    private var isHighlight5 = false
    private var isHighlight6 = false
    private var isHighlight7 = false

    /**
     * Order matters here. The labels must exist before changePropertiesArticleAdapter runs,
     * because its slot 2 default is the code label. The slot selections must be loaded before
     * setupHighlight compares them with the search type; otherwise slots 2 to 7 would compare
     * against null and never highlight.
     */
    init {
        articleCodes = articles.map { it.code }
        filterArticles = articles
        hasPriceType1 = determineArticlePrice.hasPriceType1()

        //Set Title for Article
        articleTextTitle =
            context.getString(R.string.str_article_title)
        articleTextCode =
            context.getString(R.string.str_article_code)
        articleTextUnit =
            context.getString(R.string.str_article_unit)
        articleTextMainGroup =
            context.getString(R.string.str_article_main_group)
        articleTextSubGroup =
            context.getString(R.string.str_article_sub_group)
        articleTextPrice =
            context.getString(R.string.str_article_price)
        articleTextDiscountPercent = context.getString(
            R.string.str_article_discount_percent,
            DiscountType.getDiscountType(
                invoiceType,
            ).label
        )
        // Falls back to a fixed label when no second unit name is configured, so the carton code
        // label always has a name to format.
        val secondUnitName = Settings.getSecondUnitName() ?: "کارتن"
        articleCartonCode = context.getString(R.string.str_carton_code, secondUnitName)
        articleTextInventory =
            context.getString(R.string.str_article_inventory)
        articleTextSecondInventory =
            context.getString(R.string.str_article_second_inventory)
        articleTextMinNumber =
            context.getString(R.string.str_article_min_number)
        articleTextMaxNumber =
            context.getString(R.string.str_article_max_number)
        artTextTitle1 = Settings.getArticleAttribute(1)
        artTextTitle2 = Settings.getArticleAttribute(2)
        artTextTitle3 = Settings.getArticleAttribute(3)
        artTextTitle4 = Settings.getArticleAttribute(4)
        artTextTitle5 = Settings.getArticleAttribute(5)
        artTextTitle6 = Settings.getArticleAttribute(6)
        artTextTitle7 = Settings.getArticleAttribute(7)
        artTextTitle8 = Settings.getArticleAttribute(8)
        artTextTitle9 = Settings.getArticleAttribute(9)
        artTextTitle10 = Settings.getArticleAttribute(10)

        //set Title Price Attribute
        artPriceType2 = context.getString(R.string.lblArticlePriceTypesTitleNumber, 2)
        artPriceType3 = context.getString(R.string.lblArticlePriceTypesTitleNumber, 3)
        artPriceType4 = context.getString(R.string.lblArticlePriceTypesTitleNumber, 4)
        artPriceType5 = context.getString(R.string.lblArticlePriceTypesTitleNumber, 5)
        artPriceType6 = context.getString(R.string.lblArticlePriceTypesTitleNumber, 6)
        artPriceType7 = context.getString(R.string.lblArticlePriceTypesTitleNumber, 7)
        artPriceType8 = context.getString(R.string.lblArticlePriceTypesTitleNumber, 8)
        artPriceType9 = context.getString(R.string.lblArticlePriceTypesTitleNumber, 9)
        artPriceType10 = context.getString(R.string.lblArticlePriceTypesTitleNumber, 10)


        highlightColor = ContextCompat.getColor(context, R.color.color_highlight_item)
        changePropertiesArticleAdapter()
        setupHighlight()
        // The title merge is built only here, from the full initial list. Later filtering never
        // rebuilds it, and the catalog click handler reads from it.
        if (fromCatalog) {
            setAdapterList(articles)
        }
    }

    /**
     * Walks the list in order and keys mapArticles by title. The first article with a title is
     * stored as is. Each later article with the same title is cloned, and the clone's inventory
     * becomes this article's inventory plus that of the entry already stored. So with three
     * articles titled X, the third clone adds its own inventory to the second clone's. The
     * second-unit store is summed only when box store is shown and this article has two units;
     * otherwise it is 0.0.
     */
    private fun setAdapterList(articles: List<Article>) {
        val articlesByTitle: MutableMap<String, MutableList<Article>> = HashMap()
        for (article in articles) {
            var temp: MutableList<Article> = ArrayList()
            val articleTitle = article.title
            if (mapArticles.containsKey(articleTitle)) {
                if (articlesByTitle.containsKey(articleTitle)) {
                    temp = articlesByTitle[articleTitle]!!
                }

                // A failed clone is only logged. That article's stock is then not merged, and the
                // stored entry for the title stays as it was.
                try {
                    val tmpArticle = article.clone()
                    val mArticle = mapArticles[articleTitle]
                    tmpArticle.articlestore =
                        calcArticleStore.getArticleInventory(article, null) +
                                calcArticleStore.getArticleInventory(mArticle!!, null)
                    tmpArticle.articlesecondstore =
                        if (Utils.shouldShowBoxStore()) {
                            if (article.istowunit) {
                                article.articlesecondstore + mArticle.articlesecondstore
                            } else {
                                0.0
                            }
                        } else {
                            0.0
                        }
                    mapArticles[articleTitle] = tmpArticle
                } catch (e: CloneNotSupportedException) {
                    e.printStackTrace()
                }
            } else {
                mapArticles[articleTitle] = article
            }
            temp.add(article)
            articlesByTitle[articleTitle] = temp
        }
    }

    /**
     * Only updates the search type and the highlight flags. Rows already filtered stay as they are
     * until the filter runs again, and bound rows keep their old highlights until they are
     * rebound.
     */
    fun changeSearchType(strSearchType: String) {
        this.strSearchType = strSearchType
        setupHighlight()
    }

    /**
     * Each flag is true when strSearchType equals the label shown by that slot, so the slot
     * highlighted in bind is the one being searched. This depends on
     * changePropertiesArticleAdapter having loaded the slot selections first.
     */
    private fun setupHighlight() {
        isHighlight1 = strSearchType == articleTextTitle
        isHighlight2 = strSearchType == strArticleSelection2
        isHighlight3 = strSearchType == strArticleSelection3
        isHighlight4 = strSearchType == strArticleSelection4
        isHighlight5 = strSearchType == strArticleSelection5
        isHighlight6 = strSearchType == strArticleSelection6
        isHighlight7 = strSearchType == strArticleSelection7
    }

    /**
     * Reloads the slot selections and their visibility flags from shared preferences. It does not
     * recompute the highlight flags, which change only in setupHighlight, so they follow the old
     * selections until changeSearchType runs. Bound rows also keep the old layout until they are
     * rebound.
     */
    fun changePropertiesArticleAdapter() {
        strArticleSelection2 = GlobalClass.sharedpreferences.getString(
            ConstantValues.ARTICLE_PROPERTY_VALUE2,
            articleTextCode
        )
        strArticleSelection3 = GlobalClass.sharedpreferences.getString(
            ConstantValues.ARTICLE_PROPERTY_VALUE3,
            null
        )
        strArticleSelection4 = GlobalClass.sharedpreferences.getString(
            ConstantValues.ARTICLE_PROPERTY_VALUE4,
            null
        )
        strArticleSelection5 = GlobalClass.sharedpreferences.getString(
            ConstantValues.ARTICLE_PROPERTY_VALUE5,
            null
        )
        strArticleSelection6 = GlobalClass.sharedpreferences.getString(
            ConstantValues.ARTICLE_PROPERTY_VALUE6,
            null
        )
        strArticleSelection7 = GlobalClass.sharedpreferences.getString(
            ConstantValues.ARTICLE_PROPERTY_VALUE7,
            null
        )

        isVisibility2 =
            !strArticleSelection2.isNullOrEmpty()
        isVisibility3 = !strArticleSelection3.isNullOrEmpty()
        isVisibility4 = !strArticleSelection4.isNullOrEmpty()
        isVisibility5 = !strArticleSelection5.isNullOrEmpty()
        isVisibility6 = !strArticleSelection6.isNullOrEmpty()
        isVisibility7 = !strArticleSelection7.isNullOrEmpty()
    }

    /**
     * Inner so that binding can read the adapter's flags, labels, holooText, filterArticles and
     * mapArticles directly.
     */
    inner class SearchArticleViewHolder(private val binding: ItemSearchArticleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Every slot sets its visibility, and its text when shown, on each bind, so a recycled
         * holder never keeps another row's values. Setting the plain title first also drops any
         * highlight spans left on that view from the previous row.
         */
        fun bind(position: Int) {
            val mArticle = filterArticles[position]
            binding.txtItemArticleProperty1.text = mArticle.title
            if (isHighlight1) {
                holooText.forEach { holoo -> setHighLightedText(binding.txtItemArticleProperty1, holoo) }
            }

            setToTextView(
                isVisibility2,
                binding.txtItemArticleProperty2,
                mArticle,
                strArticleSelection2,
                isHighlight2
            )
            setToTextView(
                isVisibility3,
                binding.txtItemArticleProperty3,
                mArticle,
                strArticleSelection3,
                isHighlight3
            )
            setToTextView(
                isVisibility4,
                binding.txtItemArticleProperty4,
                mArticle,
                strArticleSelection4,
                isHighlight4
            )
            setToTextView(
                isVisibility5,
                binding.txtItemArticleProperty5,
                mArticle,
                strArticleSelection5,
                isHighlight5
            )
            setToTextView(
                isVisibility6,
                binding.txtItemArticleProperty6,
                mArticle,
                strArticleSelection6,
                isHighlight6
            )
            setToTextView(
                isVisibility7,
                binding.txtItemArticleProperty7,
                mArticle,
                strArticleSelection7,
                isHighlight7
            )

            // In catalog mode the click reports the merged entry stored under the row's title
            // rather than the row's own article. The !! expects that title to be present in
            // mapArticles.
            binding.root.setOnClickListener {
                val data = if (fromCatalog) mapArticles[mArticle.title]!! else mArticle
                onArticleClickListener(data)
            }
        }


        /**
         * A slot is hidden when it has no selected property, when the article's value for it is
         * null or empty, or when the value is the HIDE_FIELED marker. This keeps the marker text
         * off screen. Highlighting is applied only to shown slots.
         */
        private fun setToTextView(
            isVisibLe: Boolean,
            textView: TTextView,
            mArticle: Article,
            strPropertySelected: String?,
            isHighlight: Boolean
        ) {
            if (!isVisibLe) {
                textView.visibility = View.GONE
                return
            }

            val strArticleProperty = articleSelectedType(strPropertySelected, mArticle)
            if (strArticleProperty.isNullOrEmpty() || strArticleProperty == HIDE_FIELED) {
                textView.visibility = View.GONE
            } else {
                textView.visibility = View.VISIBLE
                textView.text = strArticleProperty
                if (isHighlight) {
                    holooText.forEach { holoo -> setHighLightedText(textView, holoo) }
                }
            }
        }

        /**
         * Spans every case-insensitive occurrence of one word. For text abcab and word ab, the
         * spans are 0 to 2 and 3 to 5. The search restarts one character after each match start,
         * so overlapping matches are spanned too: in aaa, the word aa gives 0 to 2 and 1 to 3.
         * SpannableString copies spans already on the text, so calling this once per query word
         * keeps earlier words' spans. This matching ignores case only; it does not apply
         * normalizePersian's character replacements.
         */
        private fun setHighLightedText(tv: TTextView, textToHighlight: String) {
            val tvt = tv.text.toString()
            // This first lookup only decides whether the loop starts; inside the loop the search
            // is repeated from ofs.
            var ofe = tvt.indexOf(textToHighlight, 0, true)
            val wordToSpan: Spannable = SpannableString(tv.text)
            var ofs = 0
            while (ofs < tvt.length && ofe != -1) {
                ofe = tvt.indexOf(textToHighlight, ofs, true)
                if (ofe == -1) break
                wordToSpan.setSpan(
                    BackgroundColorSpan(highlightColor),
                    ofe,
                    ofe + textToHighlight.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // The view is given the growing spannable after each span, so the last call leaves
                // all of this word's spans on it.
                tv.setText(wordToSpan, TextView.BufferType.SPANNABLE)
                ofs = ofe + 1
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchArticleViewHolder {
        val binding =
            ItemSearchArticleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchArticleViewHolder(
            binding,
        )
    }

    override fun onBindViewHolder(holder: SearchArticleViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount() = filterArticles.size

    /**
     * Per Android's Filter contract, performFiltering runs on a worker thread and publishResults
     * on the UI thread. holooText is assigned during performFiltering, and bind reads it when rows
     * redraw.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // A null constraint is treated as an empty query, which returns the full list plus
                // the custom-code clones.
                val constrainSrt = constraint?.toString() ?: ""
                var filterResults: MutableList<Article> = mutableListOf()
                // The query is normalized and converted with convertToHolooText before any
                // matching. The !! expects that conversion to return a value.
                val strQueryFarsi =
                    convertToHolooText(normalizeFasterNoNull(constrainSrt))!!
                // Splitting on a single space keeps empty words where spaces repeat. These words
                // become holooText for highlighting and custom-code filtering. matchesSearch gets
                // the whole string and collapses spaces itself.
                val query = strQueryFarsi.split(" ".toRegex()).toMutableList()

                // The match mode is read from shared preferences on every filter pass and defaults
                // to combinational. A changed preference therefore applies on the next filter call
                // without recreating the adapter.
                val isCombinationalSearch = GlobalClass.sharedpreferences.getInt(
                    ConstantValues.ARTICLE_SEARCH_TYPE_PREF,
                    ArticleSearchType.COMBINATIONAL.ordinal
                ) == ArticleSearchType.COMBINATIONAL.ordinal

                val articleCustomCodes = mutableListOf<String>()
                holooText = query
                // Empty query: a copy of every article is returned, followed by the custom-code
                // clones, in that order. holooCodes here is every article code.
                if (strQueryFarsi.isEmpty()) {
                    articleCustomCodes.addAll(
                        articles.map { it.code }.toMutableList(),
                    )
                    val results = getCustomCodeResults(articleCustomCodes)
                    articles.toMutableList().also {
                        it.addAll(results)
                        filterResults = it
                    }
                } else {
                    // Non-empty query: only the article list is filtered, and no custom-code
                    // clones are added. Each article is matched on the single value chosen by
                    // strSearchType. The first equal label wins, and the title is used when
                    // nothing matches.
                    filterResults = articles.filter { mArticle ->
                        when {
                            strSearchType == articleTextTitle -> ArticleSearch.matchesSearch(
                                mArticle.title,
                                strQueryFarsi,
                                isCombinationalSearch
                            )
                            strSearchType == articleTextCode -> ArticleSearch.matchesSearch(
                                mArticle.barCode,
                                strQueryFarsi,
                                isCombinationalSearch
                            )
                            strSearchType == articleTextUnit -> ArticleSearch.matchesSearch(
                                mArticle.unit.title,
                                strQueryFarsi,
                                isCombinationalSearch
                            )
                            strSearchType == articleTextMainGroup -> ArticleSearch.matchesSearch(
                                mArticle.articleGroup?.mgrouptitle,
                                strQueryFarsi,
                                isCombinationalSearch
                            )
                            strSearchType == articleTextSubGroup -> ArticleSearch.matchesSearch(
                                mArticle.articleGroup?.title,
                                strQueryFarsi,
                                isCombinationalSearch
                            )
                            // Price is matched as a whole-number string, so a cost of 1250.75 is
                            // matched as 1250. When no price may be shown, the HIDE_FIELED marker
                            // is matched instead.
                            strSearchType == articleTextPrice -> {
                                isDecimalNumber = true
                                if (hasPriceType1) {
                                    if (showBuyPrice) {
                                        ArticleSearch.matchesSearch(
                                            mArticle.defaultCost.toLong().toString(),
                                            strQueryFarsi,
                                            isCombinationalSearch
                                        )
                                    } else if (showSalePrice) {
                                        ArticleSearch.matchesSearch(
                                            mArticle.defaultCostSale.toLong().toString(),
                                            strQueryFarsi,
                                            isCombinationalSearch
                                        )
                                    } else {
                                        ArticleSearch.matchesSearch(
                                            HIDE_FIELED,
                                            strQueryFarsi,
                                            isCombinationalSearch
                                        )
                                    }
                                } else {
                                    ArticleSearch.matchesSearch(
                                        HIDE_FIELED,
                                        strQueryFarsi,
                                        isCombinationalSearch
                                    )
                                }
                            }
                            strSearchType == articleCartonCode -> ArticleSearch.matchesSearch(
                                mArticle.cartonCode,
                                strQueryFarsi,
                                isCombinationalSearch
                            )
                            // A line discount matches the raw discount price string. A percentage
                            // discount matches a percent sign followed by the percent value. Any
                            // other discount type matches the literal text null.
                            strSearchType == articleTextDiscountPercent -> {
                                when (DiscountType.getDiscountType(invoiceType)) {
                                    DiscountType.SATRI -> {
                                        ArticleSearch.matchesSearch(
                                            mArticle.discountprice.toString(),
                                            strQueryFarsi,
                                            isCombinationalSearch
                                        )
                                    }

                                    DiscountType.PERCENTAGE -> {
                                        ArticleSearch.matchesSearch(
                                            "%" + mArticle.discountpercent,
                                            strQueryFarsi,
                                            isCombinationalSearch
                                        )
                                    }

                                    else -> {
                                        ArticleSearch.matchesSearch(
                                            "null",
                                            strQueryFarsi,
                                            isCombinationalSearch
                                        )
                                    }
                                }
                            }
                            strSearchType == articleTextInventory -> {
                                isDecimalNumber = true
                                ArticleSearch.matchesSearch(
                                    calcArticleStore.getArticleInventory(mArticle, null)
                                        .toString(),
                                    strQueryFarsi,
                                    isCombinationalSearch
                                )
                            }
                            // Second inventory is the inventory divided by the box size. When
                            // DB.isThreeUnitNew is true, the box size is first multiplied by the
                            // package count. A quotient equal to the full inventory is matched as
                            // 0.0. For example, inventory 24 with box size 12 gives 2.0, while box
                            // size 1 gives 0.0.
                            strSearchType == articleTextSecondInventory -> {
                                isDecimalNumber = true
                                val mCount = getNonNull(mArticle.articlecountbox, false)
                                val mPackageCount =
                                    getNonNull(mArticle.articlecountpackage, false)
                                val inventory = calcArticleStore.getArticleInventory(mArticle, null)
                                var calculatedValue = 0.0
                                var boxCount = mCount
                                if (DB.isThreeUnitNew()) {
                                    boxCount *= mPackageCount
                                }
                                calculatedValue = inventory / boxCount

                                if (calculatedValue == calcArticleStore.getArticleInventory(
                                        mArticle,
                                        null
                                    )
                                ) {
                                    ArticleSearch.matchesSearch(
                                        "0.0",
                                        strQueryFarsi,
                                        isCombinationalSearch
                                    )
                                } else {
                                    ArticleSearch.matchesSearch(
                                        calculatedValue.toString(),
                                        strQueryFarsi,
                                        isCombinationalSearch
                                    )
                                }
                            }
                            // Min and max counts are truncated to whole numbers before matching.
                            strSearchType == articleTextMinNumber -> {
                                isDecimalNumber = true
                                ArticleSearch.matchesSearch(
                                    mArticle.mincount.toLong().toString(),
                                    strQueryFarsi,
                                    isCombinationalSearch
                                )
                            }
                            strSearchType == articleTextMaxNumber -> {
                                isDecimalNumber = true
                                ArticleSearch.matchesSearch(
                                    mArticle.maxcount.toLong().toString(),
                                    strQueryFarsi,
                                    isCombinationalSearch
                                )
                            }
                            // A custom attribute matches only when Settings gave it a name equal
                            // to the search type. Attributes are checked after all fixed labels,
                            // so a name equal to a fixed label is never reached here.
                            strSearchType == artTextTitle1 -> ArticleSearch.matchesSearch(
                                mArticle.atr1,
                                strQueryFarsi,
                                isCombinationalSearch
                            )
                            strSearchType == artTextTitle2 -> ArticleSearch.matchesSearch(
                                mArticle.atr2,
                                strQueryFarsi,
                                isCombinationalSearch
                            )
                            strSearchType == artTextTitle3 -> ArticleSearch.matchesSearch(
                                mArticle.atr3,
                                strQueryFarsi,
                                isCombinationalSearch
                            )
                            strSearchType == artTextTitle4 -> ArticleSearch.matchesSearch(
                                mArticle.atr4,
                                strQueryFarsi,
                                isCombinationalSearch
                            )
                            strSearchType == artTextTitle5 -> ArticleSearch.matchesSearch(
                                mArticle.atr5,
                                strQueryFarsi,
                                isCombinationalSearch
                            )
                            strSearchType == artTextTitle6 -> ArticleSearch.matchesSearch(
                                mArticle.atr6,
                                strQueryFarsi,
                                isCombinationalSearch
                            )
                            strSearchType == artTextTitle7 -> ArticleSearch.matchesSearch(
                                mArticle.atr7,
                                strQueryFarsi,
                                isCombinationalSearch
                            )
                            strSearchType == artTextTitle8 -> ArticleSearch.matchesSearch(
                                mArticle.atr8,
                                strQueryFarsi,
                                isCombinationalSearch
                            )
                            strSearchType == artTextTitle9 -> ArticleSearch.matchesSearch(
                                mArticle.atr9,
                                strQueryFarsi,
                                isCombinationalSearch
                            )
                            strSearchType == artTextTitle10 -> ArticleSearch.matchesSearch(
                                mArticle.atr10,
                                strQueryFarsi,
                                isCombinationalSearch
                            )
                            // Price types 2 to 10 match the formatted string from getPriceType,
                            // not the raw value. An article without that price type is matched
                            // against 0.
                            strSearchType == artPriceType2 -> ArticleSearch.matchesSearch(
                                getPriceType(
                                    determineArticlePrice.getPriceTypesList(mArticle),
                                    2
                                ), strQueryFarsi, isCombinationalSearch
                            )
                            strSearchType == artPriceType3 -> ArticleSearch.matchesSearch(
                                getPriceType(
                                    determineArticlePrice.getPriceTypesList(mArticle),
                                    3
                                ), strQueryFarsi, isCombinationalSearch
                            )
                            strSearchType == artPriceType4 -> ArticleSearch.matchesSearch(
                                getPriceType(
                                    determineArticlePrice.getPriceTypesList(mArticle),
                                    4
                                ), strQueryFarsi, isCombinationalSearch
                            )
                            strSearchType == artPriceType5 -> ArticleSearch.matchesSearch(
                                getPriceType(
                                    determineArticlePrice.getPriceTypesList(mArticle),
                                    5
                                ), strQueryFarsi, isCombinationalSearch
                            )
                            strSearchType == artPriceType6 -> ArticleSearch.matchesSearch(
                                getPriceType(
                                    determineArticlePrice.getPriceTypesList(mArticle),
                                    6
                                ), strQueryFarsi, isCombinationalSearch
                            )
                            strSearchType == artPriceType7 -> ArticleSearch.matchesSearch(
                                getPriceType(
                                    determineArticlePrice.getPriceTypesList(mArticle),
                                    7
                                ), strQueryFarsi, isCombinationalSearch
                            )
                            strSearchType == artPriceType8 -> ArticleSearch.matchesSearch(
                                getPriceType(
                                    determineArticlePrice.getPriceTypesList(mArticle),
                                    8
                                ), strQueryFarsi, isCombinationalSearch
                            )
                            strSearchType == artPriceType9 -> ArticleSearch.matchesSearch(
                                getPriceType(
                                    determineArticlePrice.getPriceTypesList(mArticle),
                                    9
                                ), strQueryFarsi, isCombinationalSearch
                            )
                            strSearchType == artPriceType10 -> ArticleSearch.matchesSearch(
                                getPriceType(
                                    determineArticlePrice.getPriceTypesList(mArticle),
                                    10
                                ), strQueryFarsi, isCombinationalSearch
                            )
                            else -> ArticleSearch.matchesSearch(
                                mArticle.title,
                                strQueryFarsi,
                                isCombinationalSearch
                            )
                        }
                    }.toMutableList()
                }

                val results = FilterResults()
                results.values = filterResults

                return results
            }

            /**
             * Null values keep the current rows. Otherwise the filtered list replaces
             * filterArticles, the caller learns whether anything was found, and the whole list is
             * redrawn.
             */
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                if (results?.values == null) return
                filterArticles = (results.values as MutableList<Article>)
                onAvailableResult(filterArticles.isNotEmpty())
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Stateless matching shared by every search type. Prices, inventories and counts arrive as
     * strings and are matched exactly like text.
     */
    object ArticleSearch {

        /**
         * تشخیص اینکه آیا عنوان محصول با عبارت جستجو شده مطابقت دارد یا خیر
         *
         * @param articleTitle عنوان کامل محصول
         * @param searchQuery عبارت جستجو شده
         * @param isCombinationalSearch روش جستجو (ترکیبی یا پشت سر هم)
         * @return true اگر محصول با جستجو مطابقت داشته باشد
         */
        fun matchesSearch(
            articleTitle: String?,
            searchQuery: String?,
            isCombinationalSearch: Boolean,
        ): Boolean {
            // A null or blank value, or a blank query, never matches. Articles with no value for
            // the searched property therefore drop out of the results.
            if (articleTitle.isNullOrBlank() || searchQuery.isNullOrBlank()) {
                return false
            }

            val normalizedTitle = normalizePersian(articleTitle)
            val normalizedQuery = normalizePersian(searchQuery)

            return if (isCombinationalSearch) {
                matchesCombinational(normalizedTitle, normalizedQuery)
            } else {
                matchesSequential(normalizedTitle, normalizedQuery)
            }
        }

        /**
         * نرمال‌سازی متن فارسی برای تطبیق بهتر
         */
        private fun normalizePersian(text: String): String {
            // Applied to both the value and the query. After trimming and collapsing whitespace
            // runs to one space, the splits in the matchers produce no empty words.
            return text
                .trim()
                .replace("\\s+".toRegex(), " ")
                // چند حرف که گاهی در تایپ اشتباه/تمیزسازی فرق دارند
                .replace("\u064a", "\u06cc")   // یای بد → یای فارسی
                .replace("\u0643", "\u06a9")   // کاف بد → کاف فارسی
                .lowercase()
        }

        /**
         * تطبیق ترکیبی (هر کلمه جایی در عنوان باشد)
         * مثال: "ترک چیز" در "چیز ترکیبی ترک" → مطابقت دارد
         */
        private fun matchesCombinational(normalizedTitle: String, normalizedQuery: String): Boolean {
            // Order and position are ignored, and one title word may satisfy several query words.
            // For example, the query ab b against the title xaby gives true.
            val titleWords = normalizedTitle.split(" ")
            val queryWords = normalizedQuery.split(" ")

            return queryWords.all { queryWord ->
                titleWords.any { titleWord ->
                    titleWord.contains(queryWord)
                }
            }
        }

        /**
         * تطبیق پشت سر هم (هر کلمه با ابتدای کلمه هم‌جایگاه در عنوان شروع شود)
         * مثال: "ترکیب" در "ترکیب کیم جی ترک" → مطابقت دارد
         */
        private fun matchesSequential(normalizedTitle: String, normalizedQuery: String): Boolean {
            // Query word i must be a prefix of title word i. The query to st matches the title
            // total stock but not stock total. Extra title words after the query are ignored.
            val titleWords = normalizedTitle.split(" ")
            val queryWords = normalizedQuery.split(" ")

            // اگر عبارت جستجو از عنوان بلندتر است، مطابقت ندارد
            if (queryWords.size > titleWords.size) {
                return false
            }

            // بررسی تطبیق پشت سر هم
            for (i in queryWords.indices) {
                // After the size check every index lies within titleWords, so the null branch is
                // not reached.
                val titleWord = titleWords.getOrNull(i) ?: return false
                if (!titleWord.startsWith(queryWords[i])) {
                    return false
                }
            }

            return true
        }
    }

    /**
     * Produces extra rows for articles that have custom codes, each row a clone of an article
     * loaded from the database for the current company. Every custom code is loaded first, and the
     * result is empty when there are none.
     */
    private fun getCustomCodeResults(holooCodes: List<String?>): List<Article> {
        val customCodes = getArticlesCustomCode()

        if (customCodes.isEmpty()) return emptyList()

        val result = mutableListOf<Article>()

        // Searching by code: keep custom codes that belong to a listed article and contain every
        // query word, then fetch those articles. The final map walks all custom codes, not just
        // the kept ones, and clones the fetched article for every code whose article was fetched,
        // storing the code in articlecustomcode.
        if (strSearchType == articleTextCode) {
            val customArticleCodes = customCodes.filter { customCode ->
                articleCodes.contains(customCode.articleid) && isFilterResult(customCode.customcode)
            }
            val articles = DB.articleDao.queryBuilder().where(
                ArticleDao.Properties.Code.`in`(customArticleCodes.map { it.articleid }),
                ArticleDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
            ).list()

            val customResult = customCodes.map { customCode ->
                articles.find { article -> article.code == customCode.articleid }?.clone()?.apply {
                    articlecustomcode = customCode.customcode
                }
            }

            result.addAll(
                customResult.filterNotNull().toMutableList()
            )
        } else {
            // Other search types: keep custom codes whose article is both listed and in
            // holooCodes, and fetch each distinct article once. Then that article's custom codes
            // are queried again, and one clone is added per code with the code written into
            // barCode. Code matching and the code slot then see the custom code.
            val articlesTemp = mutableListOf<Article>()
            val tempCusArticlesFilter = customCodes.filter { cusArticle ->
                articleCodes.contains(cusArticle.articleid) && holooCodes.contains(cusArticle.articleid)
            }

            val distinctArticleIds =
                tempCusArticlesFilter.distinctBy { it.articleid }.map { it.articleid }

            val articles = mutableListOf<Article>()
            DB.articleDao.queryBuilder().where(
                ArticleDao.Properties.Code.`in`(distinctArticleIds),
                ArticleDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
            )
                .list().apply {
                    articles.addAll(this)
                }

            articlesTemp.addAll(articles)
            // Runs one extra database query per fetched article.
            articlesTemp.indices.forEach { index ->
                val customCodeArticleList = DB.articleCustomCodesDao.queryBuilder()
                    .where(ArticleCustomCodesDao.Properties.Articleid.eq(articlesTemp[index].code))
                    .list()

                customCodeArticleList.forEach { cusCode ->
                    articlesTemp[index].clone().apply {
                        barCode = cusCode.customcode
                        result.add(this)
                    }
                }
            }
        }

        return result
    }

    /**
     * True only when the custom code contains every word of holooText, ignoring case under
     * Locale.ROOT. For example, code AB-12 with words ab and 12 counts 2 of 2 and passes. A null
     * code counts 0 and fails whenever there is at least one word.
     */
    private fun isFilterResult(customCode: String?): Boolean {
        var result = 0
        val size = holooText.size
        holooText.forEach { item ->
            if (customCode?.lowercase(Locale.ROOT)?.contains(item.lowercase(Locale.ROOT)) == true) {
                result += 1
            }
        }
        return result == size
    }

    /**
     * Reads the whole custom code table on every call, which means on every empty-query filter.
     */
    private fun getArticlesCustomCode(): List<ArticleCustomCodes> {
        return DB.articleCustomCodesDao.queryBuilder().list() ?: emptyList()
    }

    /**
     * Maps a slot's selected label to the text shown for this article, using the same label checks
     * as the filter so a slot shows the kind of value being searched. An empty selection gives
     * null, and an unmatched label gives the title. Only the code, unit and group branches fall
     * through to textTemp; every other branch returns directly.
     */
    private fun articleSelectedType(strValue: String?, article: Article): String? {
        if (strValue.isNullOrEmpty())
            return null

        var textTemp:String? = null
        isDecimalNumber = false
        if (strValue == articleTextCode) {
            textTemp = article.barCode
        } else if (strValue == articleTextUnit) {
            textTemp = article.unit?.title
        } else if (strValue == articleTextMainGroup) {
            textTemp = article.articleGroup?.mgrouptitle
        } else if (strValue == articleTextSubGroup) {
            textTemp = article.articleGroup?.title
        } else if (strValue == articleTextPrice) {
            // run is inline, so each return inside it exits articleSelectedType itself. The
            // method's result is therefore HIDE_FIELED or the whole-number price.
            return run {
                isDecimalNumber = true
                if (!hasPriceType1)
                    return HIDE_FIELED

                return if (showBuyPrice) {
                    article.defaultCost.toLong().toString()
                } else if (showSalePrice) {
                    article.defaultCostSale.toLong().toString()
                } else {
                    HIDE_FIELED
                }
            }
        } else if (strValue == articleCartonCode) {
            // A missing carton code becomes an empty string, which setToTextView hides.
            return article.cartonCode ?: ""
        } else if (strValue == articleTextDiscountPercent) {
            // Discount types other than line and percentage give null, which hides the slot.
            return when (DiscountType.getDiscountType(invoiceType = invoiceType)) {
                DiscountType.SATRI -> article.discountprice.toString()
                DiscountType.PERCENTAGE -> "%${article.discountpercent}"
                else -> null
            }
        } else if (strValue == articleTextInventory) {
            isDecimalNumber = true
            return calcArticleStore.getArticleInventory(article, null).toString()
        } else if (strValue == articleTextSecondInventory) {
            isDecimalNumber = true
            val mCount = getNonNull(article.articlecountbox, false)
            val mPackageCount = getNonNull(article.articlecountpackage, false)
            val inventory = calcArticleStore.getArticleInventory(article, null)
            // Same quotient as the second-inventory search, so slot text and search agree. A
            // quotient equal to the full inventory is shown as 0.0.
            val calculatedValue = inventory / if (DB.isThreeUnitNew()) mCount * mPackageCount else mCount

            return if (calculatedValue == calcArticleStore.getArticleInventory(article, null)) "0.0" else calculatedValue.toString()
        } else if (strValue == articleTextMinNumber) {
            isDecimalNumber = true
            return article.mincount.toLong().toString()
        } else if (strValue == articleTextMaxNumber) {
            isDecimalNumber = true
            return article.maxcount.toLong().toString()
        } else if (strValue == artTextTitle1) {
            return article.atr1
        } else if (strValue == artTextTitle2) {
            return article.atr2
        } else if (strValue == artTextTitle3) {
            return article.atr3
        } else if (strValue == artTextTitle4) {
            return article.atr4
        } else if (strValue == artTextTitle5) {
            return article.atr5
        } else if (strValue == artTextTitle6) {
            return article.atr6
        } else if (strValue == artTextTitle7) {
            return article.atr7
        } else if (strValue == artTextTitle8) {
            return article.atr8
        } else if (strValue == artTextTitle9) {
            return article.atr9
        } else if (strValue == artTextTitle10) {
            return article.atr10
        } else if (strValue == artPriceType2) {
            return getPriceType(determineArticlePrice.getPriceTypesList(article), 2)
        } else if (strValue == artPriceType3) {
            return getPriceType(determineArticlePrice.getPriceTypesList(article), 3)
        } else if (strValue == artPriceType4) {
            return getPriceType(determineArticlePrice.getPriceTypesList(article), 4)
        } else if (strValue == artPriceType5) {
            return getPriceType(determineArticlePrice.getPriceTypesList(article), 5)
        } else if (strValue == artPriceType6) {
            return getPriceType(determineArticlePrice.getPriceTypesList(article), 6)
        } else if (strValue == artPriceType7) {
            return getPriceType(determineArticlePrice.getPriceTypesList(article), 7)
        } else if (strValue == artPriceType8) {
            return getPriceType(determineArticlePrice.getPriceTypesList(article), 8)
        } else if (strValue == artPriceType9) {
            return getPriceType(determineArticlePrice.getPriceTypesList(article), 9)
        } else if (strValue == artPriceType10) {
            return getPriceType(determineArticlePrice.getPriceTypesList(article), 10)
        } else {
            //Default
            return article.title
        }
        return textTemp
    }

    /**
     * Finds the entry whose index equals the requested price type and formats its value with
     * UIUtils.toStringThousandPoint. An empty list, a missing index or an exception while
     * formatting all yield 0, so a price-type slot is shown even when the article lacks that type.
     */
    private fun getPriceType(priceTypes: List<DialogListItemModel>, index: Int): String {
        if (priceTypes.isEmpty()) return "0"
        var strPrice = "0"
        val mListType: DialogListItemModel? = priceTypes.find { priceType -> priceType.index == index }
        if (mListType != null) {
            try {
                strPrice = UIUtils.toStringThousandPoint(mListType.value.toString())
            } catch (ignored: Exception) {
            }
        }
        return strPrice
    }
    /**
     * Forwards the switch state to calcArticleStore, so only inventory values computed afterwards
     * change. Rows already bound keep their text until rebound, and the catalog merge made in init
     * is not redone.
     */
    fun settingSwitchResult(isActiveSwitch: Boolean){
        calcArticleStore.settingSwitchResult(isActiveSwitch)
    }

    /**
     * Returns the position of the first row with this code in the current filtered list, or 0 when
     * no row has it.
     */
    fun getScrollPosition(lastSelectedArticleCode: String): Int {
        return filterArticles.indexOfFirst { it.code == lastSelectedArticleCode }.takeIf { it >= 0 } ?: 0
    }

    /**
     * Returned in place of a price that must not be shown. setToTextView hides any slot whose text
     * equals it.
     */
    companion object {
        const val HIDE_FIELED = "HIDE_FIELED"
    }
}
