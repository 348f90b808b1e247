package ir.jalderia.distributionrestaurantlibrary.barcode_reader

import android.os.ServiceManager
import com.teldano.decodesdk.DecodeManager
import com.teldano.decodesdk.ResultListener
import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText

/**
 * Makes the reader of the device's built-in scanner, or null when the device has none.
 * The decoder service of the scanner is looked up by name; without it there is no reader.
 */
object BarcodeReaderFactory {
    private const val DECODER_SDK_SERVICE = "DecoderServiceSdk"
    private const val DECODER_SERVICE = "DecoderService"

    @JvmStatic
    fun makeBarcodeReader(
        messageCallback: (UiText) -> Unit,
        successCallback: (String) -> Unit
    ): BarcodeReader? {
        val hasDecoder = try {
            ServiceManager.getService(DECODER_SDK_SERVICE) != null &&
                    ServiceManager.getService(DECODER_SERVICE) != null
        } catch (e: Throwable) {
            false
        }
        return if (hasDecoder) DecoderServiceBarcodeReader(messageCallback, successCallback) else null
    }

    /**
     * Reader over the decoder service: every decoded text is handed to successCallback; a failed
     * registration is reported through messageCallback.
     */
    private class DecoderServiceBarcodeReader(
        private val messageCallback: (UiText) -> Unit,
        private val successCallback: (String) -> Unit
    ) : BarcodeReader {
        private val decodeManager = DecodeManager()
        private var registered = false

        private val resultListener = object : ResultListener {
            override fun onDecodeResult(data: String?, type: String?) {
                if (!data.isNullOrBlank()) successCallback(data.trim())
            }

            override fun onDecodeResults(data: MutableList<String>?, type: MutableList<String>?) {
            }
        }

        override fun register() {
            if (registered) return
            registered = try {
                decodeManager.addResultSuperListener(resultListener) != 0
            } catch (e: Exception) {
                false
            }
            if (!registered)
                messageCallback(UiText.StringResource(R.string.error_barcode_scan_was_not_successfull))
        }

        override fun unregister() {
            if (!registered) return
            registered = false
            try {
                decodeManager.removeResultSuperListener(resultListener)
            } catch (e: Exception) {
            }
        }
    }
}
