/*
 * Three-value marker naming a table: NONE, FACTURE or TmpFacture.
 */
package ir.jalderia.distributionrestaurantlibrary.enums

enum class TableName{
    NONE, FACTURE, TmpFacture
}
