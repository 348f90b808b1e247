/*
 * Holds an article's id, name and amount as an immutable value.
 */
package ir.jalderia.distribution.adapters

data class ExpireArticle(
    val id: Long,
    val name: String,
    val amount: Double
)
