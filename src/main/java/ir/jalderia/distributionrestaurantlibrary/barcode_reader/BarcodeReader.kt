package ir.jalderia.distributionrestaurantlibrary.barcode_reader

/**
 * A hardware barcode reader built into the device. A screen registers it while it is in the
 * foreground and unregisters it when it leaves.
 */
interface BarcodeReader {
    fun register()
    fun unregister()
}
