package ir.jalderia.distribution.design.invoicelogic.gallery

import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleGroup

/**
 * Holds an articleGroup together with a title
 * and the number of selected articles of that articleGroup.
 */
class GalleryGroup(
    val articleGroup: ArticleGroup,
    val title: String,
    var selectedArticlesCount: Double,
) {
    /**
     * Equality uses only the group id and the title. selectedArticlesCount is left out, so
     * changing the count keeps equality and hashCode the same.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null)
            return false
        if (javaClass != other.javaClass)
            return false
        if (this === other)
            return true
        return articleGroup.id == (other as GalleryGroup).articleGroup.id &&

                title == other.title
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, which matches equals treating two null ids as equal.
        var result = articleGroup.id.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }


}
