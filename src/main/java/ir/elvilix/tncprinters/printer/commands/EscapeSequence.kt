/*
 * Maps a position number from 0 to 33 to a printer command string, made of a shared prefix
 * followed by a short suffix. Any other position returns an empty string, so an unknown selection
 * adds nothing to the printed output.
 */
package ir.elvilix.tncprinters.printer.commands

object EscapeSequence {
    /**
     * Decodes the two bytes as UTF-8 into the shared prefix. Because this is a var, reassigning it
     * changes every string that getString returns afterward.
     */
    var ESCAPE_CHARACTERS: String = byteArrayOf(0x1b, 0x7c).toString(charset = Charsets.UTF_8)

    fun getString(selectedPosition: Int): String {
        return when (selectedPosition) {
            // Suffixes come in numbered runs: positions 13–16 give "1C" to "4C", 17–24 give "1hC"
            // to "8hC", and 25–32 give "1vC" to "8vC". For example, position 20 gives the prefix
            // plus "4hC".
            0 -> ESCAPE_CHARACTERS + "N"
            1 -> ESCAPE_CHARACTERS + "aM"
            2 -> ESCAPE_CHARACTERS + "bM"
            3 -> ESCAPE_CHARACTERS + "cM"
            4 -> ESCAPE_CHARACTERS + "lA"
            5 -> ESCAPE_CHARACTERS + "cA"
            6 -> ESCAPE_CHARACTERS + "rA"
            7 -> ESCAPE_CHARACTERS + "bC"
            8 -> ESCAPE_CHARACTERS + "!bC"
            9 -> ESCAPE_CHARACTERS + "uC"
            10 -> ESCAPE_CHARACTERS + "!uC"
            11 -> ESCAPE_CHARACTERS + "rvC"
            12 -> ESCAPE_CHARACTERS + "!rvC"
            13 -> ESCAPE_CHARACTERS + "1C"
            14 -> ESCAPE_CHARACTERS + "2C"
            15 -> ESCAPE_CHARACTERS + "3C"
            16 -> ESCAPE_CHARACTERS + "4C"
            17 -> ESCAPE_CHARACTERS + "1hC"
            18 -> ESCAPE_CHARACTERS + "2hC"
            19 -> ESCAPE_CHARACTERS + "3hC"
            20 -> ESCAPE_CHARACTERS + "4hC"
            21 -> ESCAPE_CHARACTERS + "5hC"
            22 -> ESCAPE_CHARACTERS + "6hC"
            23 -> ESCAPE_CHARACTERS + "7hC"
            24 -> ESCAPE_CHARACTERS + "8hC"
            25 -> ESCAPE_CHARACTERS + "1vC"
            26 -> ESCAPE_CHARACTERS + "2vC"
            27 -> ESCAPE_CHARACTERS + "3vC"
            28 -> ESCAPE_CHARACTERS + "4vC"
            29 -> ESCAPE_CHARACTERS + "5vC"
            30 -> ESCAPE_CHARACTERS + "6vC"
            31 -> ESCAPE_CHARACTERS + "7vC"
            32 -> ESCAPE_CHARACTERS + "8vC"
            33 -> ESCAPE_CHARACTERS + "dM"
            else -> ""
        }
    }
}
