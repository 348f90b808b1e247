/*
 * Dispatches payment-terminal requests one of two ways, chosen per call by connectionType: 0 sends
 * an Android Intent, opening an activity for sendTransaction, sendAdvRvs and balance or starting a
 * service by explicit component for the other requests, while any other value builds a JSONObject
 * with a RequestType key and sends its text through the given ClientWebSocket. None of the request
 * methods return a result; they only dispatch. The only mutable shared state is flashCamera, which
 * openFlash fills and closeFlash releases. printBitMap's intent path depends on saveFile
 * succeeding first, and its socket path relies on bitmapToPngHex and bytesToHex to turn an image
 * into text. JSON and IO failures are printed and swallowed, so callers see no error.
 */
package ir.elvilix.tncprinters.printer.commands.p1000

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.Camera
import android.os.Build
import android.os.Environment
import android.util.Log
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class Util {
    companion object {
        /**
         * From API 26 (O) a background app can't freely use startService, so
         * startForegroundService is used there and plain startService below it; every
         * service-bound request in this class goes through this helper.
         */
        private fun startMyService(context: Context, intent: Intent) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        // connectionType 0 talks to the local smartpos app through intents, anything else goes over the web socket
        fun sendTransaction(
            context: Context,
            companyName: String?,
            autoAdvRvs: String?,
            needPrint: String?,
            needCustomerPrint: String?,
            PaymentType: String,
            am: String?,
            sc: String?,
            id: String?,
            govId: String?,
            additionalData: String?,
            connectionType: Int,
            clientWebSocket: ClientWebSocket
        ) {
            // On the intent path, optional fields are added only when they pass their checks, so
            // an out-of-range value is silently left out of the intent rather than rejected.
            if (connectionType == 0) {
                val intent = Intent("com.pec.smartpos.cpsdk")
                intent.putExtra("transactionType", "Sale")
                intent.putExtra("AutoAdvRvs", autoAdvRvs)
                intent.putExtra("NeedPrint", needPrint)
                intent.putExtra("NeedCustomerPrint", needCustomerPrint)
                intent.putExtra("CompanyName", companyName)
                intent.putExtra("AM", am)

                // Both null and the empty string leave AdditionalData off the intent.
                if (additionalData != null && additionalData != "") {
                    intent.putExtra("AdditionalData", additionalData)
                }
                // SC is kept only with 3 to 9 characters; for example "12" or a 10-character code
                // is dropped without error.
                if (sc != null && sc.length >= 3 && sc.length <= 9) {
                    intent.putExtra("SC", sc)
                }
                // ID is accepted up to 30 characters, and that includes an empty string.
                if (id != null && id.length <= 30) {
                    intent.putExtra("ID", id)
                }
                // GovID must be exactly 30 characters; 29 or 31 leaves the extra off.
                if (govId != null && govId.length == 30) {
                    intent.putExtra("GovID", govId)
                }
                // Uppercasing uses the device's default locale, so letters follow that locale's
                // case rules, e.g. "sale" becomes "SALE".
                intent.putExtra("paymentType", PaymentType.uppercase(Locale.getDefault()))
                // The sale request opens an activity rather than starting a service, unlike most
                // other requests here.
                context.startActivity(intent)
            } else {
                // On the socket path SC, ID and GovID are always present as keys, holding "" when
                // the value is null or fails the same checks as the intent path; NeedPrint,
                // NeedCustomerPrint and AdditionalData are not put in the JSON.
                try {
                    val jsonObject = JSONObject()
                    // org.json removes the mapping when put is given a null value, so a null
                    // companyName, am or autoAdvRvs means that key is absent from the sent JSON.
                    jsonObject.put("CompanyName", companyName)
                    jsonObject.put("RequestType", "Sale")
                    jsonObject.put("paymentType", PaymentType.uppercase(Locale.getDefault()))
                    jsonObject.put("AM", am)
                    jsonObject.put("AutoAdvRvs", autoAdvRvs)
                    // For example sc = "12345" gives "SC":"12345", while sc = "12" gives "SC":"".
                    if (sc != null) {
                        if (sc.length >= 3 && sc.length <= 9) {
                            jsonObject.put("SC", sc)
                        } else {
                            jsonObject.put("SC", "")
                        }
                    } else {
                        jsonObject.put("SC", "")
                    }
                    if (id != null) {
                        if (id.length <= 30) {
                            jsonObject.put("ID", id)
                        } else {
                            jsonObject.put("ID", "")
                        }
                    } else {
                        jsonObject.put("ID", "")
                    }
                    // A govId of 29 characters is sent as "GovID":"" instead of being left out.
                    if (govId != null) {
                        if (govId.length == 30) {
                            jsonObject.put("GovID", govId)
                        } else {
                            jsonObject.put("GovID", "")
                        }
                    } else {
                        jsonObject.put("GovID", "")
                    }
                    Log.e("AAAAAAAAA", "****** jsonObject : $jsonObject")
                    // The socket receives the JSON as a single text message built by toString.
                    clientWebSocket.send(jsonObject.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * The caller's trxType becomes both the intent's transactionType and the JSON RequestType,
         * so this one method serves whatever type the receiver accepts.
         */
        fun sendAdvRvs(
            context: Context,
            companyName: String?,
            trxType: String?,
            needPrint: String?,
            needCustomerPrint: String?,
            connectionType: Int,
            clientWebSocket: ClientWebSocket
        ) {
            // The print flags go only into the intent; the JSON path carries just CompanyName and
            // RequestType.
            if (connectionType == 0) {
                val intent = Intent("com.pec.smartpos.cpsdk")
                intent.putExtra("transactionType", trxType)
                intent.putExtra("CompanyName", companyName)
                intent.putExtra("NeedPrint", needPrint)
                intent.putExtra("NeedCustomerPrint", needCustomerPrint)
                context.startActivity(intent)
            } else {
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("CompanyName", companyName)
                    jsonObject.put("RequestType", trxType)
                    Log.e("AAAAAAAAA", "****** jsonObject : $jsonObject")
                    clientWebSocket.send(jsonObject.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Balance enquiry with a fixed type "Balance"; it carries only the company and the
         * uppercased payment type.
         */
        fun balance(
            context: Context,
            companyName: String?,
            PaymentType: String,
            connectionType: Int,
            clientWebSocket: ClientWebSocket
        ) {
            if (connectionType == 0) {
                val intent = Intent("com.pec.smartpos.cpsdk")
                intent.putExtra("transactionType", "Balance")
                intent.putExtra("CompanyName", companyName)
                intent.putExtra("paymentType", PaymentType.uppercase(Locale.getDefault()))
                context.startActivity(intent)
            } else {
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("CompanyName", companyName)
                    jsonObject.put("RequestType", "Balance")
                    jsonObject.put("paymentType", PaymentType.uppercase(Locale.getDefault()))
                    Log.e("AAAAAAAAA", "****** jsonObject : $jsonObject")
                    clientWebSocket.send(jsonObject.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * The intent path hands the images over as files; the socket path sends one image inline
         * as hex text.
         */
        fun printBitMap(
            context: Context,
            companyName: String?,
            bitmapList: List<Bitmap>,
            connectionType: Int,
            clientWebSocket: ClientWebSocket
        ) {
            if (connectionType == 0) {
                // The intent carries only the count NumOfBitMap, not image data, so the files are
                // written first and the service is started only if saveFile returns true; an empty
                // list still starts it with NumOfBitMap 0.
                if (!Util.saveFile(bitmapList)) return
                // An explicit ComponentName targets one service by package and class name instead
                // of resolving an action.
                val intent = Intent()
                intent.component =
                    ComponentName("com.pec.smartpos", "com.pec.smartpos.cpsdk.PecService")
                intent.putExtra("CompanyName", companyName)
                intent.putExtra("printType", "receiptBitMap")
                intent.putExtra("NumOfBitMap", bitmapList.size)
                Util.startMyService(context, intent)
            } else {
                try {
                    // This path reads the image from the app's bundled asset header.jpg; use
                    // closes the stream once it is decoded.
                    val stream: InputStream = context.assets.open("header.jpg")
                    val bitmap = stream.use { BitmapFactory.decodeStream(it) }

                    val jsonObject = JSONObject()
                    jsonObject.put("CompanyName", companyName)
                    jsonObject.put("RequestType", "receiptBitMap")
                    // The PNG bytes are hex-encoded, so the string is twice as long as the
                    // compressed image, e.g. 10 000 PNG bytes become 20 000 characters.
                    jsonObject.put("byteString",bitmapToPngHex(bitmap))
                    Log.e("AAAAAAAAA", "****** jsonObject : $jsonObject")
                    clientWebSocket.send(jsonObject.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Asks for the last successful sale; the intent uses a string flag "true" under its own
         * extra key, not transactionType.
         */
        fun getLastTransactionSuccessful(
            context: Context,
            companyName: String?,
            connectionType: Int,
            clientWebSocket: ClientWebSocket
        ) {
            if (connectionType == 0) {
                val intent = Intent()
                intent.component =
                    ComponentName("com.pec.smartpos", "com.pec.smartpos.cpsdk.PecService")
                intent.putExtra("CompanyName", companyName)
                intent.putExtra("getLastSaleSuccessfulTrx", "true")
                Util.startMyService(context, intent)
            } else {
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("CompanyName", companyName)
                    jsonObject.put("RequestType", "getLastSaleSuccessfulTrx")
                    Log.e("AAAAAAAAA", "****** jsonObject : $jsonObject")
                    clientWebSocket.send(jsonObject.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Same shape as getLastTransactionSuccessful, but with the failed-sale key.
         */
        fun getLastTransactionFailed(
            context: Context,
            companyName: String?,
            connectionType: Int,
            clientWebSocket: ClientWebSocket
        ) {
            if (connectionType == 0) {
                val intent = Intent()
                intent.component =
                    ComponentName("com.pec.smartpos", "com.pec.smartpos.cpsdk.PecService")
                intent.putExtra("CompanyName", companyName)
                intent.putExtra("getLastSaleFailedTrx", "true")
                Util.startMyService(context, intent)
            } else {
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("CompanyName", companyName)
                    jsonObject.put("RequestType", "getLastSaleFailedTrx")
                    Log.e("AAAAAAAAA", "****** jsonObject : $jsonObject")
                    clientWebSocket.send(jsonObject.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * On the intent path the extra key and value are both "checkPaper".
         */
        fun checkPaper(
            context: Context,
            companyName: String?,
            connectionType: Int,
            clientWebSocket: ClientWebSocket
        ) {
            if (connectionType == 0) {
                val intent = Intent()
                intent.component =
                    ComponentName("com.pec.smartpos", "com.pec.smartpos.cpsdk.PecService")
                intent.putExtra("CompanyName", companyName)
                intent.putExtra("checkPaper", "checkPaper")
                Util.startMyService(context, intent)
            } else {
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("CompanyName", companyName)
                    jsonObject.put("RequestType", "checkPaper")
                    Log.e("AAAAAAAAA", "****** jsonObject : $jsonObject")
                    clientWebSocket.send(jsonObject.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * On the intent path the extra key and value are both "barCode".
         */
        fun readBarCode(
            context: Context,
            companyName: String?,
            connectionType: Int,
            clientWebSocket: ClientWebSocket
        ) {
            if (connectionType == 0) {
                val intent = Intent()
                intent.component =
                    ComponentName("com.pec.smartpos", "com.pec.smartpos.cpsdk.PecService")
                intent.putExtra("CompanyName", companyName)
                intent.putExtra("barCode", "barCode")
                Util.startMyService(context, intent)
            } else {
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("CompanyName", companyName)
                    jsonObject.put("RequestType", "barCode")

                    Log.e("AAAAAAAAA", "****** jsonObject : $jsonObject")
                    clientWebSocket.send(jsonObject.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Both paths send the list as its toString text, so the receiver gets "[a, b]" built from
         * each Mifare's own toString, not structured JSON.
         */
        fun readWriteMifareCard(
            context: Context,
            companyName: String?,
            mifareList: MutableList<Mifare>,
            connectionType: Int,
            clientWebSocket: ClientWebSocket
        ) {
            if (connectionType == 0) {
                val intent = Intent()
                intent.component =
                    ComponentName("com.pec.smartpos", "com.pec.smartpos.cpsdk.PecService")
                intent.putExtra("CompanyName", companyName)
                intent.putExtra("mifare", mifareList.toString())
                Util.startMyService(context, intent)
            } else {
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("CompanyName", companyName)
                    jsonObject.put("RequestType", "mifare")
                    jsonObject.put("mifareList", mifareList.toString())

                    Log.e("AAAAAAAAA", "****** jsonObject : $jsonObject")
                    clientWebSocket.send(jsonObject.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        fun getInfo(
            context: Context,
            companyName: String?,
            connectionType: Int,
            clientWebSocket: ClientWebSocket
        ) {
            // The intent key is getInfo while the value, and the JSON RequestType, are
            // getMerchantInfo.
            if (connectionType == 0) {
                val intent = Intent()
                intent.component =
                    ComponentName("com.pec.smartpos", "com.pec.smartpos.cpsdk.PecService")
                intent.putExtra("CompanyName", companyName)
                intent.putExtra("getInfo", "getMerchantInfo")
                Util.startMyService(context, intent)
            } else {
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("CompanyName", companyName)
                    jsonObject.put("RequestType", "getMerchantInfo")
                    Log.e("AAAAAAAAA", "****** jsonObject : $jsonObject")
                    clientWebSocket.send(jsonObject.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * On the intent path the extra key and value are both "getCardInfo".
         */
        fun getCardInfo(
            context: Context,
            companyName: String?,
            connectionType: Int,
            clientWebSocket: ClientWebSocket
        ) {
            if (connectionType == 0) {
                val intent = Intent()
                intent.component =
                    ComponentName("com.pec.smartpos", "com.pec.smartpos.cpsdk.PecService")
                intent.putExtra("CompanyName", companyName)
                intent.putExtra("getCardInfo", "getCardInfo")
                Util.startMyService(context, intent)
            } else {
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("CompanyName", companyName)
                    jsonObject.put("RequestType", "getCardInfo")
                    Log.e("AAAAAAAAA", "****** jsonObject : $jsonObject")
                    clientWebSocket.send(jsonObject.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Holds the camera opened by openFlash so closeFlash can release it; null before openFlash
         * and after closeFlash.
         */
        private var flashCamera: Camera? = null

        /**
         * Camera.open() takes the first back-facing camera and throws a RuntimeException if it is
         * unavailable or already held.
         */
        fun openFlash() {
            val camera = Camera.open()
            flashCamera = camera
            val params = camera.parameters
            // A preview size is set and the preview started before the torch is switched on.
            params.setPreviewSize(1280, 960)
            camera.parameters = params
            camera.startPreview()
            // Parameters are read again after startPreview, so only the flash mode changes on top
            // of the camera's current settings.
            val camParams = camera.parameters
            camParams.flashMode = Camera.Parameters.FLASH_MODE_TORCH
            camera.parameters = camParams
        }

        fun closeFlash() {
            // The camera kept by openFlash is released first, and this then opens its own
            // Camera instance.
            flashCamera?.release()
            flashCamera = null
            // The new instance goes through the same preview setup as openFlash before its flash
            // mode is set.
            val camera = Camera.open()
            val params = camera.parameters
            params.setPreviewSize(1280, 960)
            camera.parameters = params
            camera.startPreview()
            val camParams = camera.parameters
            camParams.flashMode = Camera.Parameters.FLASH_MODE_OFF
            camera.parameters = camParams
            // The camera is released right after the torch is turned off, so no camera is held
            // when closeFlash returns.
            camera.release()
        }

        /**
         * Writes each bitmap to the root of external storage as pic0.bmp, pic1.bmp and so on,
         * numbered by list position.
         */
        fun saveFile(bitmapList: List<Bitmap>?): Boolean {
            try {
                // An empty list returns before storage is touched. A null list throws here, and
                // the catch below returns false, as it does when a file can't be written.
                if (bitmapList!!.isEmpty()) return true
                // The directory is created if missing; the result of mkdirs is not checked, and a
                // failure shows up later as an exception caught below.
                val path: String = Environment.getExternalStorageDirectory().path
                val file = File(path)
                if (!file.exists()) {
                    file.mkdirs()
                }
                var picCount = 0
                for (bitmap: Bitmap? in bitmapList) {
                    // For three bitmaps this produces pic0.bmp, pic1.bmp and pic2.bmp, overwriting
                    // files from an earlier call.
                    val fileName = "$path/pic$picCount" + ".bmp"
                    var filePicture = File(fileName)
                    // An existing file with the same name is deleted first, so that index gets
                    // the new content.
                    if (!filePicture.exists() || filePicture.delete()) {
                        // If the file can't be created, or the old one can't be deleted, that
                        // position is skipped and the method still returns true.
                        val created = filePicture.createNewFile()
                        if (created) {
                            // The stream is closed by use; a null entry leaves an empty file, and
                            // PNG ignores the quality value of 90.
                            FileOutputStream(fileName).use { out ->
                                bitmap?.compress(Bitmap.CompressFormat.PNG, 90, out);
                                out.flush()
                            }
                        }
                    }
                    // The counter advances for every entry, skipped or not, so file names stay
                    // aligned with list positions.
                    picCount++
                }
                return true
            } catch (ex: Exception) {
                return false
            }
        }

        /**
         * Index 0 to 15 maps a four-bit value to its uppercase hex digit.
         */
        private val HEX_ARRAY = "0123456789ABCDEF".toCharArray()
        /**
         * PNG is lossless, so the quality of 100 has no effect; the whole compressed image is then
         * hex-encoded.
         */
        private fun bitmapToPngHex(bitmap: Bitmap): String? {
            val stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            return bytesToHex(stream.toByteArray())
        }


        /**
         * Each byte becomes two characters, high nibble first; null input gives null and an empty
         * array gives "".
         */
        private fun bytesToHex(bytes: ByteArray?): String? {
            var hexChars: CharArray? = null
            if (bytes != null) {
                hexChars = CharArray(bytes.size * 2)
                var j: Int
                for (i in bytes.indices) {
                    // Masking with 0xFF turns the signed byte into 0 to 255, e.g. byte -1 becomes
                    // 255 and yields "FF"; byte 0x3A gives 58, 58 ushr 4 = 3 for '3' and 58 and 15
                    // = 10 for 'A'.
                    j = bytes[i].toInt() and 0xFF
                    hexChars[i * 2] = HEX_ARRAY[j ushr 4]
                    hexChars[i * 2 + 1] = HEX_ARRAY[j and 0x0F]
                }
            }
            return if (hexChars != null) String(hexChars) else null
        }


        /**
         * Writes several Build fields to the log at error level; any exception is swallowed, so
         * this never fails the caller.
         */
        fun logBuildInfo(){
            try {
                Log.e("AAAAAA", "******* MANUFACTURER : " + Build.MANUFACTURER )
                Log.e("AAAAAA", "******* SERIAL : " + Build.SERIAL )
                Log.e("AAAAAA", "******* MODEL : " + Build.MODEL )
                Log.e("AAAAAA", "******* ID : " + Build.ID)
                Log.e("AAAAAA", "******* BOARD : " + Build.BOARD )
                Log.e("AAAAAA", "******* BRAND : " + Build.BRAND )
                Log.e("AAAAAA", "******* HARDWARE : " + Build.HARDWARE )
            }catch (e:Exception){

            }
        }
    }
}
