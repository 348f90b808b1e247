/*
 * Defines four row status constants that callers compare by name.
 */
package ir.jalderia.distribution.enums

enum class DtlRowStatus {
    NOT_SHOW_DEACTIVE_CHB,
    NOT_SHOW_ACTIVE_CHB,
    SHOW_CHB_ONE_ROW,
    NOT_SHOW_CHB_MORE_THAN_ONE_ROW
}
