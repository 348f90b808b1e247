/*
 * Lists report setting kinds, each with a fixed summary suffix, e.g. FINANCIAL has _A and
 * ORDER_DETAIL has _H.
 */
package ir.jalderia.distribution.enums

enum class ReportSettingType(val summary: String) {
    FINANCIAL("_A"),
    PARTY("_B"),
    CHEQUE("_C"),
    ORDER("_D"),
    INVOICE("_E"),
    MOEIN("_F"),
    INVOICE_DETAIL("_G"),
    ORDER_DETAIL("_H");

    fun getValue(ordinal: Int): SettlementType {
        return SettlementType.entries.toTypedArray()[ordinal]
    }
}
