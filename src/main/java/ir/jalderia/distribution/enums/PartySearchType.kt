/*
 * Lists the two party search modes, NORMAL and SPECIAL_WORD.
 */
package ir.jalderia.distribution.enums

enum class PartySearchType {
    NORMAL,
    SPECIAL_WORD
}
