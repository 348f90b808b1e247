/*
 * Carries the gallery sort direction, the sort key and two boolean filters, existingArticles and
 * containingImage, as one serializable value.
 */
package ir.jalderia.distribution.design.invoicelogic.gallery

import java.io.Serializable

class GalleryFilteringModel(
    val isAscending: Boolean,
    val orderByType: FilterType,
    val existingArticles: Boolean,
    val containingImage: Boolean
):Serializable {
    enum class FilterType{
        TITLE,
        CODE,
        INVENTORY
    }

}
