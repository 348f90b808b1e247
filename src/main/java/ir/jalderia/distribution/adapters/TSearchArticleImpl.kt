/*
 * Drives the article search in TSearchView. It supplies the article list with a header entry in
 * front, decides which article field a query is matched against, and filters each article by that
 * field. The chosen field is stored as its display label in shared preferences under
 * ARTICLE_SELECTION. It is also kept as an index from 0 to 6, where 0 is the title and 1–6 are the
 * property labels 2–7 read from preferences. onSearchTypeClickListener advances that index,
 * skipping labels that notShowArticleForSearch rejects, saves the new label and posts a hint;
 * lookupFilter then reads the chosen field through articleSelectedType.
 */
package ir.jalderia.distribution.adapters

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ir.jalderia.distribution.R
import ir.jalderia.distribution.design.customviews.TSearchView
import ir.jalderia.distribution.utils.ConstantValues
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.enums.DiscountType
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.tncFramework.baseclass.GlobalClass.sharedpreferences
import ir.jalderia.tncFramework.dataprovider.Settings

/**
 * articles is a var because the constructor value is replaced by a copy with the header entry in
 * front.
 */
class TSearchArticleImpl(private val activity: FragmentActivity, private var articles : List<Article>?) : TSearchView.OnArticleAdapterResult {
    /**
     * Changes only through onArticleSelected and may hold null when null is passed.
     */
    private val _selectedArticle = MutableLiveData<Article?>()
    val selectedArticle : LiveData<Article?> = _selectedArticle
    /**
     * Holds no value until the first call to onSearchTypeClickListener.
     */
    private var _articleSelectionFullStr = MutableLiveData<String?>()
    val articleSelectionFullStr : LiveData<String?> = _articleSelectionFullStr

    private val articleTextTitle = activity.getString(R.string.str_article_title)
    private val articleTextCode = activity.getString(R.string.str_article_code)
    private val articleTextMainGroup = activity.getString(R.string.str_article_main_group)
    private val articleTextSubGroup = activity.getString(R.string.str_article_sub_group)
    /**
     * Built from the second unit name in Settings, falling back to a fixed literal when that is
     * null; articleSelectedType compares the selection against this label.
     */
    private val articleCartonCode: String = activity.getString(R.string.str_carton_code, Settings.getSecondUnitName() ?: "کارتن")
    /**
     * Each property label is null when unset; notShowArticleForSearch treats null as hidden, so
     * unset properties are skipped when cycling.
     */
    private val articleProperty2 = sharedpreferences.getString(ConstantValues.ARTICLE_PROPERTY_VALUE2, null)
    private val articleProperty3 = sharedpreferences.getString(ConstantValues.ARTICLE_PROPERTY_VALUE3, null)
    private val articleProperty4 = sharedpreferences.getString(ConstantValues.ARTICLE_PROPERTY_VALUE4, null)
    private val articleProperty5 = sharedpreferences.getString(ConstantValues.ARTICLE_PROPERTY_VALUE5, null)
    private val articleProperty6 = sharedpreferences.getString(ConstantValues.ARTICLE_PROPERTY_VALUE6, null)
    private val articleProperty7 = sharedpreferences.getString(ConstantValues.ARTICLE_PROPERTY_VALUE7, null)

    /**
     * These two fields must stay below the property fields, because getArticleSelection reads them
     * and Kotlin runs initializers in declaration order.
     */
    private var strArticleSelection = sharedpreferences.getString(ConstantValues.ARTICLE_SELECTION, articleTextTitle)
    private var articleSelection: Int = getArticleSelection(strArticleSelection)

    /**
     * Inverse of getArticleSelection; any index outside 1..6 gives the title label.
     */
    private fun articleSelectionType(articleSelection: Int): String? =
        when(articleSelection) {
            1 -> articleProperty2
            2 -> articleProperty3
            3 -> articleProperty4
            4 -> articleProperty5
            5 -> articleProperty6
            6 -> articleProperty7
            else -> articleTextTitle
        }

    /**
     * The first matching property wins, so equal property labels resolve to the lower index. Any
     * other label, such as the title or code label, gives 0, so a saved code label makes the next
     * click try index 1.
     */
    private fun getArticleSelection(strArticleSelection: String?): Int {
        return when (strArticleSelection){
            articleProperty2 -> 1
            articleProperty3 -> 2
            articleProperty4 -> 3
            articleProperty5 -> 4
            articleProperty6 -> 5
            articleProperty7 -> 6
            else -> 0
        }
    }

    /**
     * Runs after the field initializers above, so getList already sees the header-prefixed list.
     */
    init {
        addHeaderToArticleList()
    }

    /**
     * Puts a sentinel article titled ARTICLE_HEADER_LIST at position 0, followed by the input in
     * order. Null or empty input still yields a one-element list, so the list has one more entry
     * than the input.
     */
    private fun addHeaderToArticleList() {
        val temp = Article().apply {
            title = "ARTICLE_HEADER_LIST"
        }
        var result = mutableListOf<Article>()
        result.add(0, temp)
        if (!articles.isNullOrEmpty())
            result.addAll(articles!!)
        articles = result
    }

    override fun getList(): List<Article>? = articles

    /**
     * True only when the current label equals the code label, which articleSelectedType maps to
     * barCode.
     */
    override fun isCustomCodeSelected(): Boolean {
        return strArticleSelection == articleTextCode
    }

    /**
     * An article matches only when every query word occurs in the selected field, ignoring case.
     * For example, with field "Green Tea" the query "tea gr" counts 2 of 2 and matches, while "tea
     * milk" counts 1 of 2 and fails. A null field value rejects the article.
     */
    override fun lookupFilter(searchWord: String?, article: Article): Boolean {
        var result = 0
        val filter = articleSelectedType(strArticleSelection, article) ?: return false
        // searchWord must not be null. Splitting on single spaces turns double spaces into empty
        // words, which every field contains; trailing empties are dropped, so an empty query
        // leaves no words and 0 == 0 matches every article.
        val searchWords = searchWord!!.split(Regex(" ")).dropLastWhile { it.isEmpty() }.toTypedArray()

        searchWords.forEach {
            if (filter.lowercase().contains(it.lowercase()))
                result++
        }

        return result == searchWords.size
    }

    override fun onArticleSelected(item: Article?){
        _selectedArticle.value = item
    }

    /**
     * Tries at most seven labels, one full cycle of indexes 0–6, and keeps the first that
     * notShowArticleForSearch accepts.
     */
    override fun onSearchTypeClickListener() {
        // Move to the next search field, skipping fields that cannot be searched
        for (i in 0..6) {
            articleSelection++
            if (articleSelection > 6)
                articleSelection = 0
            strArticleSelection = articleSelectionType(articleSelection)

            // If all seven labels are rejected, the loop ends back on the index it started from.
            if (!notShowArticleForSearch(strArticleSelection))
                break
        }
        val editor = sharedpreferences.edit()
        editor.putString(ConstantValues.ARTICLE_SELECTION, strArticleSelection)
        editor.apply()

        editor.apply()
        // Posts the hint text built from the new label for observers of articleSelectionFullStr.
        _articleSelectionFullStr.value = activity.getString(R.string.str_lookup_article_hint, strArticleSelection)
    }

    /**
     * A null or empty label gives null, which makes lookupFilter reject every article. Labels
     * other than the five listed return a fixed placeholder text, so queries are matched against
     * that text instead of any article value. A missing carton code becomes "", which matches only
     * a query with no words.
     */
    override fun articleSelectedType(strValue: String?, article: Article):String? {
        return if (strValue.isNullOrEmpty())
            null
        else when (strValue) {
            articleTextTitle -> article.title
            articleTextCode -> article.barCode
            articleTextMainGroup -> article.articleGroup?.mgrouptitle
            articleTextSubGroup -> article.articleGroup?.title
            articleCartonCode -> article.cartonCode ?: ""
            else -> "HIDE_FIELED"
        }
    }

    /**
     * All labels are rebuilt from resources and Settings on each call. The result is true for null
     * or empty input, the unit, price, sale discount percent, both inventory, min and max labels,
     * attributes 1–10, and price type titles 2–10.
     */
    override fun notShowArticleForSearch(articleSelection: String?) : Boolean{
        val unit = activity.getString(R.string.str_article_unit)
        val priceTitle = activity.getString(R.string.str_article_price)
        val discountPercent = activity.getString(R.string.str_article_discount_percent, DiscountType.getDiscountType(InvoiceType.SALE).label)
        val inventory = activity.getString(R.string.str_article_inventory)
        val articleSecondInventory = activity.getString(R.string.str_article_second_inventory)
        val articleMin = activity.getString(R.string.str_article_min_number)
        val articleMax = activity.getString(R.string.str_article_max_number)
        val articleAttr1 = Settings.getArticleAttribute(1)
        val articleAttr2 = Settings.getArticleAttribute(2)
        val articleAttr3 = Settings.getArticleAttribute(3)
        val articleAttr4 = Settings.getArticleAttribute(4)
        val articleAttr5 = Settings.getArticleAttribute(5)
        val articleAttr6 = Settings.getArticleAttribute(6)
        val articleAttr7 = Settings.getArticleAttribute(7)
        val articleAttr8 = Settings.getArticleAttribute(8)
        val articleAttr9 = Settings.getArticleAttribute(9)
        val articleAttr10 = Settings.getArticleAttribute(10)
        val priceTypeConfig2 = activity.getString(R.string.lblArticlePriceTypesTitleNumber, 2)
        val priceTypeConfig3 = activity.getString(R.string.lblArticlePriceTypesTitleNumber, 3)
        val priceTypeConfig4 = activity.getString(R.string.lblArticlePriceTypesTitleNumber, 4)
        val priceTypeConfig5 = activity.getString(R.string.lblArticlePriceTypesTitleNumber, 5)
        val priceTypeConfig6 = activity.getString(R.string.lblArticlePriceTypesTitleNumber, 6)
        val priceTypeConfig7 = activity.getString(R.string.lblArticlePriceTypesTitleNumber, 7)
        val priceTypeConfig8 = activity.getString(R.string.lblArticlePriceTypesTitleNumber, 8)
        val priceTypeConfig9 = activity.getString(R.string.lblArticlePriceTypesTitleNumber, 9)
        val priceTypeConfig10 = activity.getString(R.string.lblArticlePriceTypesTitleNumber, 10)

        return articleSelection == null || articleSelection.isEmpty() || articleSelection == unit
                || articleSelection == priceTitle || articleSelection == discountPercent || articleSelection == inventory
                || articleSelection == articleSecondInventory || articleSelection == articleMin || articleSelection == articleMax
                || articleSelection == articleAttr1
                || articleSelection == articleAttr2
                || articleSelection == articleAttr3
                || articleSelection == articleAttr4
                || articleSelection == articleAttr5
                || articleSelection == articleAttr6
                || articleSelection == articleAttr7
                || articleSelection == articleAttr8
                || articleSelection == articleAttr9
                || articleSelection == articleAttr10
                || articleSelection == priceTypeConfig2
                || articleSelection == priceTypeConfig3
                || articleSelection == priceTypeConfig4
                || articleSelection == priceTypeConfig5
                || articleSelection == priceTypeConfig6
                || articleSelection == priceTypeConfig7
                || articleSelection == priceTypeConfig8
                || articleSelection == priceTypeConfig9
                || articleSelection == priceTypeConfig10

    }
}
