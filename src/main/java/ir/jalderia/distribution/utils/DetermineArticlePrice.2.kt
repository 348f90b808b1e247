package ir.jalderia.distribution.utils

import ir.jalderia.distributionrestaurantlibrary.DialogListItemModel
import ir.jalderia.distributionrestaurantlibrary.InvoiceTypeDeterminer
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.utils.hasNoPriceType
import ir.jalderia.tncFramework.dataprovider.Party

/**
 * Returns null unless the party has a price type, the article has price types and the invoice is a
 * sale type. When party or its partypriceno is null, -1 is passed as the price number.
 */
fun Article.getPriceByPartyPriceType(party : Party?, invoiceType :InvoiceType) : DialogListItemModel?{
    return if (!hasNoPriceType(party) && hasPriceTypes() && InvoiceTypeDeterminer.isSaleType(invoiceType)) DetermineArticlePrice().getArticleTypePriceByPriceNumber(this,party?.partypriceno?:-1)
    else null
}
