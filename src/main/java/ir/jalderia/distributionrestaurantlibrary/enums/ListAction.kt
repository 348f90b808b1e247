/*
 * Three-value marker for a list action: VIEW, SELECT or VIEW_SINGLE.
 */
package ir.jalderia.distributionrestaurantlibrary.enums

enum class ListAction{
    VIEW, SELECT, VIEW_SINGLE
}
