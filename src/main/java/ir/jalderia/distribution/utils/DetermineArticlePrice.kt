/*
 * Resolves article sell prices from ARTICLE_PRICE rows and, when the settings call for it, from
 * per-unit prices. The constructor reads the settings flags and the default price-type position
 * once, builds and fills a UnitPriceReader if needed, and loads every ArticlePrice row into
 * memory. Later per-article lookups scan that in-memory snapshot. Each price-type lookup rebuilds
 * the shared `priceTypes` field, and the value -1.0 stands for "no price found" throughout.
 * getPriceByPartyPriceType builds a fresh instance on every call, which loads the whole table
 * again.
 */
package ir.jalderia.distribution.utils

import android.content.Context

import ir.jalderia.distribution.R
import ir.jalderia.distributionrestaurantlibrary.DialogListItemModel
import ir.jalderia.distributionrestaurantlibrary.InvoiceTypeDeterminer
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticlePrice
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticlePriceDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.distributionrestaurantlibrary.utils.hasNoPriceType
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.Settings

/**
 * An instance keeps the settings and price rows from the moment it was built; create a new one to
 * see later changes.
 */
class DetermineArticlePrice {
    private val priceNoList: MutableList<Pair<String, Int>> = mutableListOf()
    /**
     * The default is -1 when the preference is unset, and getTypePrice treats any value of 0 or
     * below as "use the first type".
     */
    private val defaultPriceTypePosition: Int = GlobalClass.sharedpreferences.getInt(ConstantValues.ARTICLES_DEFAULT_PRICE_TYPE, -1)
    private val isKitPriceType: Boolean = Settings.isKitPriceType()
    private val isUseUnit: Boolean = Settings.isUseUnitEnabled()
    private val isUnitSellPrice: Boolean = Settings.isUnitSellPriceEnabled()
    private var unitReader: UnitPriceReader? = null
    private var priceTypes: MutableList<DialogListItemModel>? = null
    private var allArticlePrices = listOf<ArticlePrice>()

    /**
     * This block runs after the property initializers above it, so the settings flags are already
     * read; placing it before them would make initUnitPriceTypes see false for every flag.
     */
    init {
        initUnitPriceTypes()
        allArticlePrices = DB.articlePriceDao.queryBuilder().list()
    }

    /**
     * Only rows with attrId 0 and the same article code count. The method does a linear scan of
     * the snapshot on each call.
     */
    private fun getArticlePricesFromArticle(article: Article): List<ArticlePrice> {
        val result = mutableListOf<ArticlePrice>()
        for (articlePrice in allArticlePrices) {
            if (articlePrice.attrId == 0L && articlePrice.articleCode == article.code) {
                result.add(articlePrice)
            }
        }
        return result
    }

    fun getPriceToShowInCatalog(article: Article, hasPriceType: Boolean): DialogListItemModel{
        //this is useful for article which has selected price before
        if (article.selectedPriceType != null) return article.selectedPriceType

        var result: DialogListItemModel
        // The base price carries an empty title, and it is kept whenever no type price is found.
        var defaultCost = if(!hasPriceType) article.defaultCost else article.defaultCostSale
        result = DialogListItemModel("",defaultCost)
        if (hasPriceType) {
            val price = getTypePrice(article)
            if (price != -1.0) {
                // Looks up the list entry whose value equals the price, so the catalog shows that
                // type's title.
                result = getPriceTypeTitle(article, price)
            }
        }
        return result
    }

    /**
     * Matches by exact Double equality, and the first entry in list order wins. If nothing
     * matches, the result is an untitled item carrying the price.
     */
    private fun getPriceTypeTitle(article: Article, price: Double): DialogListItemModel {
        val list = getPriceTypesList(article)
        list.forEach {
            if (price == it.value)
                return it
        }
        return DialogListItemModel("", price)
    }

    fun getPriceByUnit(article: Article, unitId: Long, price: Double, invoiceType: InvoiceType): Double {
        val typePrice = getTypePrice(article, unitId)
        // The price from the price type replaces the given price only for invoice types that use
        // the sale price and only when a type price exists. Otherwise the caller's price comes
        // back unchanged.
        return if (InvoiceTypeDeterminer.isUsingSalePrice(invoiceType) && typePrice != -1.0) typePrice else price
    }

    private fun getTypePrice(article: Article, unitID: Long): Double {
        priceTypes = getArticlePriceTypes(article, unitID)?.toMutableList()
        // With a positive default position, only the type at that index counts. For example, with
        // position 2 and types at indices 1 and 3, the result is -1.0 with no fallback. Otherwise
        // the first entry is used, which is the lowest index when the list comes from
        // getArticlePrices.
        return if(defaultPriceTypePosition > 0){
            getDefaultPriceTypeValue(priceTypes)
        } else {
            if(priceTypes!!.isNotEmpty())
                priceTypes!![0].value
            else
                -1.0
        }
    }

    private fun getTypePrice(article: Article): Double {
        return getTypePrice(article, article.unitID)
    }

    private fun getDefaultPriceTypeValue(priceTypes: List<DialogListItemModel>?): Double {
        if(priceTypes == null || priceTypes.isEmpty())
            return -1.0
        for(type in priceTypes){
            if(type.index == defaultPriceTypePosition)
                return type.value
        }
        return -1.0
    }

    fun getPriceTypesList(dtlEntity: DtlEntity): List<DialogListItemModel>? {
        val article = dtlEntity.article
        return getArticlePriceTypes(article, dtlEntity.unitID)
    }

    fun getPriceTypesList(article: Article): List<DialogListItemModel> {
        return getArticlePriceTypes(article, article.unitID)!!
    }

    /**
     * The method returns an empty list whenever the kit price type is off, so getTypePrice then
     * yields -1.0.
     */
    private fun getArticlePriceTypes(article: Article, unitID: Long): List<DialogListItemModel>? {
        priceTypes = mutableListOf()
        if (!isKitPriceType)
            return priceTypes
        return if (isUseUnit && isUnitSellPrice) {
            // unitReader is non-null here because initUnitPriceTypes created it under the same
            // three flags, which never change after construction.
            priceTypes = unitReader!!.getUnitPricesForArticle(article, unitID).toMutableList()
            if (priceTypes!!.isEmpty())
                // If the unit has no prices, the method falls back to the article's own price
                // rows.
                getArticlePrices(article)
            else
                priceTypes!!
        } else
            getArticlePrices(article)
    }

    /**
     * Rows with a sell price of zero or less are skipped. The result is a new list sorted by
     * priceIndex in ascending order.
     */
    private fun getArticlePrices(article: Article): List<DialogListItemModel>? {
        getArticlePricesFromArticle(article).forEach {
            if (it.sellPrice > 0) {
                priceTypes?.add(DialogListItemModel(it.sellPriceTitle, it.sellPrice, it.priceIndex))
            }
        }
        return priceTypes?.sortedBy { it.index }
    }

    private fun initUnitPriceTypes() {
        if (!isKitPriceType) return
        if (isUseUnit && isUnitSellPrice) {
            unitReader = UnitPriceReader()
            unitReader!!.read()
        }
    }

    /**
     * The first non-empty result is cached in priceNoList together with labels from that first
     * context. An empty result is not cached, so the query runs again on the next call.
     */
    fun getAvailableTypeNames(context: Context): List<Pair<String, Int>>{
        if(priceNoList.isNotEmpty())
            return priceNoList

        // Returns each distinct price number that has a positive sell price and attribute 0 for
        // the current company.
        val typeNames = DB.db.rawQuery(" SELECT PRICE_INDEX FROM ARTICLE_PRICE WHERE SELL_PRICE > 0 AND ATTR_ID = 0 AND COMPANYID = ? GROUP BY PRICE_INDEX "
                , arrayOf(GlobalClass.MyUserDef.companyId.toString()))

        while(typeNames.moveToNext()){
            val no: Int = typeNames.getInt(0)
            priceNoList.add(Pair(context.getString(R.string.lblArticlePriceTypesTitleNumber, no), no))
        }
        typeNames.close()
        return priceNoList
    }

    /**
     * Queries the database directly rather than the snapshot, with no company or attribute
     * condition.
     */
    fun hasPriceType1(): Boolean {
        return DB.articlePriceDao.queryBuilder().where(ArticlePriceDao.Properties.PriceIndex.eq(1), ArticlePriceDao.Properties.SellPrice.gt(0.0)).count() > 0
    }

    /**
     * Returns the first row with that price number whatever its sell price, or null if there is
     * none.
     */
    fun getArticleTypePriceByPriceNumber(article: Article, priceNo: Int): DialogListItemModel? {
        getArticlePricesFromArticle(article).forEach {
            if (it.priceIndex == priceNo) {
                return DialogListItemModel(it.sellPriceTitle, it.sellPrice, priceNo)
            }
        }
        return null
    }
}

/**
 * The result is non-null only when the party has a price type, the article has a positive price
 * and the invoice is a sale type. A null party or party number gives price number -1.
 */
fun getPriceByPartyPriceType(article: Article, party : Party?, invoiceType :InvoiceType) : DialogListItemModel?{
    return if (!party.hasNoPriceType() && article.hasPriceTypes() && InvoiceTypeDeterminer.isSaleType(invoiceType)) DetermineArticlePrice().getArticleTypePriceByPriceNumber(article,party?.partypriceno?:-1)
    else null
}

/** True when the article has a sale price row above zero under some price number. */
private fun Article.hasPriceTypes(): Boolean = articlePrices.any { it.sellPrice > 0 }
