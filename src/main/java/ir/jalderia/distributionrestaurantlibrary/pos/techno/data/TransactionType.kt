/*
 * Defines two fixed transaction kinds, PURCHASE and PAYMENT, as enum constants.
 */
package ir.jalderia.distributionrestaurantlibrary.pos.techno.data

enum class TransactionType {
    PURCHASE,
    PAYMENT
}
