/*
 * String key names for p1000 printer commands, shared as compile-time constants.
 */
package ir.elvilix.tncprinters.printer.commands.p1000

object PrintType {
    const val printType = "printType"
    const val receiptBitMap = "receiptBitMap"
    const val checkPaper = "checkPaper"
}
