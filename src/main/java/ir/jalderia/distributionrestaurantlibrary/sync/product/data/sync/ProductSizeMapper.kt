/*
 * Turns a product size DTO into an ArticleSize entity through the toArticleSize extension, serving
 * as the mapper for the product size sync.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync

import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleSize
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.ProductSizeDto
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.response.toArticleSize

internal object ProductSizeMapper : Mapper<ProductSizeDto, ArticleSize> {
    override fun mapFromDto(it: ProductSizeDto): ArticleSize {
        return it.toArticleSize()
    }
}
