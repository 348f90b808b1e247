/*
 * Shared contract for payment terminals: start a charge, then release it.
 */
package ir.jalderia.distributionrestaurantlibrary.pos

interface Posable {

    fun handleTransaction(amount:Double,invoiceId:String)

    fun close()
}
