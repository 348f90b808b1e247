/*
 * Turns a synced price record into the local ArticlePrice entity. It first looks up a stored row
 * whose SERVER_ID matches this record's id, so the rebuilt entity carries that local id. It then
 * copies the prices and limits, and takes the company id from the current user's settings.
 */
@file:JvmName("ProductPriceDtoKt")

package ir.jalderia.distributionrestaurantlibrary.sync.product.data.response

import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticlePrice
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.tncFramework.baseclass.GlobalClass

fun ProductPriceDto.toArticlePrice(): ArticlePrice {
    // Keep the local row id when this server record was stored before
    val old = DB.getIdByKeyField(DB.articlePriceDao, "SERVER_ID", this.id.toString()) as ArticlePrice?
    return ArticlePrice(
        old?.id,
        id,
        varietyId,
        productCode,
        priceIndex,
        if (caption.isNullOrBlank()) {
            // A null or blank caption is replaced by the lblArticlePriceTypesTitle text formatted
            // with the slot index, so priceIndex 3 passes "3".
            GlobalClass.getContext().getString(R.string.lblArticlePriceTypesTitle, priceIndex.toString())
        } else {
            // Any caption with visible text is kept exactly as sent.
            caption
        },
        price,
        buyPrice,
        minPrice,
        maxPrice,
        discountAmount,
        discountPercent,
        1,
        GlobalClass.MyUserDef.companyId
    )
}
