/*
 * Lists the two article search modes, COMBINATIONAL and SEQUEMTIAL.
 */
package ir.jalderia.distribution.enums

enum class ArticleSearchType {
    COMBINATIONAL,
    SEQUEMTIAL
}
