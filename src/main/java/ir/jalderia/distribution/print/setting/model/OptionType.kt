/*
 * Names the four print sections: header, customer, seller and table.
 */
package ir.jalderia.distribution.print.setting.model

enum class OptionType {
    Header, Customer, Seller, Table
}
