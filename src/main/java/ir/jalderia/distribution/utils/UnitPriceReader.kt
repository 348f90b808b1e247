/*
 * Loads every positive unit price for the current user's company from the database and groups them
 * in memory so a dialog can list the prices of one article in one unit. The constructor runs the
 * query and keeps the cursor open. Calling read() fills the nested map of article number, then
 * unit number, then price rows, and closes the cursor. Lookups made before read() finds rows
 * return an empty list.
 */
package ir.jalderia.distribution.utils

import android.annotation.SuppressLint
import android.database.Cursor

import ir.jalderia.distributionrestaurantlibrary.DialogListItemModel
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.vwArticleUnitPrice
import ir.jalderia.tncFramework.baseclass.GlobalClass

class UnitPriceReader {

    /**
     * Maps article number to unit number to every price row for that pair, kept in cursor order.
     */
    private val allArticlesUnitPrices: MutableMap<Int, MutableMap<Int, MutableList<vwArticleUnitPrice>>> = HashMap()
    /**
     * Runs during construction, so the query executes as soon as the reader is created.
     */
    private val cursor = getAllUnits()

    /**
     * Must run before getUnitPricesForArticle for lookups to find anything. It closes the cursor
     * when it finishes.
     */
    fun read(){
        while (cursor.moveToNext())
            writeUnitsMap(cursor)
        cursor.close()
    }

    private fun writeUnitsMap(c: Cursor) {
        // Columns are read by position, so the view's column order must match indices 0 to 5.
        val articleNo = c.getInt(2)
        val unitNo = c.getInt(3)
        val unitPrice = vwArticleUnitPrice(
            c.getLong(0),
            c.getInt(1),
            articleNo,
            unitNo,
            c.getInt(4),
            c.getDouble(5)
        )

        // Appends to the list for an article and unit pair that is already known. Otherwise it
        // creates the inner map and list for a first-seen article.
        if (allArticlesUnitPrices.containsKey(articleNo)) {
            val articleUnitPrices = allArticlesUnitPrices[articleNo]!!
            articleUnitPrices.apply {
                val prices = if (this.containsKey(unitNo))
                    this[unitNo]!!
                else ArrayList()
                prices.add(unitPrice)
                this[unitNo] = prices
            }
        } else {
            val allUnitPrices: MutableMap<Int, MutableList<vwArticleUnitPrice>> = HashMap()
            val prices: MutableList<vwArticleUnitPrice> = ArrayList()
            prices.add(unitPrice)
            allUnitPrices[unitNo] = prices
            allArticlesUnitPrices[articleNo] = allUnitPrices
        }
    }

    @SuppressLint("Recycle")
    private fun getAllUnits(): Cursor {
        val query =
            " SELECT * FROM VW_ARTICLE_UNIT_PRICE WHERE  COMPANYID = ? AND PRICE > 0"
        return DB.db.rawQuery(query, arrayOf(GlobalClass.MyUserDef.companyId.toString()))
    }

    fun getUnitPricesForArticle(article: Article, unitId: Long): List<DialogListItemModel> {
        val priceList = ArrayList<DialogListItemModel>()
        // Returns an empty list when read() has not filled the map or the query returned no rows,
        // as well as for an unknown article or unit.
        if (allArticlesUnitPrices.isEmpty()) return priceList
        val articleId = article.id.toInt()
        val unitId = unitId.toInt()
        if (allArticlesUnitPrices.containsKey(articleId).not()) return priceList
        val articleUnitPrices = allArticlesUnitPrices[articleId]!!
        if (articleUnitPrices.containsKey(unitId).not()) return priceList
        val prices = articleUnitPrices[unitId]!!
        prices.forEach loop@{ price ->
            priceList.add(
                DialogListItemModel(
                    price.priceno.toString(),
                    price.price,
                    price.priceno ?: 0
                )
            )
        }
        return priceList
    }
}
