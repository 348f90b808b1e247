/*
 * Callback that hands an article chosen in search, with an optional group code, back to its
 * caller.
 */
package ir.jalderia.distribution.design.invoicelogic.search

import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import java.io.Serializable

interface OnSearchArticleSelectedListener : Serializable{
    fun onSearchArticleSelected(article: Article, articleGroupCode: String?)
}
