/*
 * Runs a background check for a newer app build and, when one exists, passes its download address
 * to the subclass. run asks a SOAP service for a reference string and, after a timeout, repeats
 * the request once on a second server. showUpdateDialogIfAvailable then hashes that string and
 * posts an XML parameter document with the hash. It decrypts the reply using the hash as key,
 * parses the release row and saves the version number. The shared envelope, the current transport
 * and the isTimeOut flag carry state from one call to the next, so the order of calls inside run
 * matters.
 */
package ir.jalderia.distributionrestaurantlibrary

import android.util.Base64
import android.util.Log
import android.util.Xml
import ir.jalderia.tncFramework.DevTool
import ir.jalderia.tncFramework.baseclass.DeviceInfo
import ir.jalderia.tncFramework.baseclass.GlobalClass
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.StringWriter
import java.math.BigInteger
import java.net.SocketTimeoutException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.logging.Level
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import javax.xml.transform.TransformerConfigurationException
import javax.xml.transform.TransformerException
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult
import org.ksoap2.SoapEnvelope
import org.ksoap2.SoapFault
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapPrimitive
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

internal abstract class RootExistUpdate : Runnable {

    /**
     * Read once, at construction. It is sent as both SelfVersion and SoftVer and is also the
     * baseline for isNewerVersion.
     */
    private val currentAppVersion = DeviceInfo.getApkVrName()
    /**
     * Version attribute of the last parsed row with its dots removed, so "3.1.2" becomes "312". It
     * keeps its value across runs of the same instance.
     */
    private var theLatestApkVrNameAttr: String? = null

    private var address: String? = null
    /**
     * Only parse assigns this, and only when the server version is newer. Otherwise it keeps its
     * earlier value.
     */
    private var forceUpdate = false
    /**
     * Every call reuses this one envelope, and sendAndReceiveRequest replaces its outgoing object
     * each time.
     */
    private val envelope: SoapSerializationEnvelope
    /**
     * Declared var so run can switch to the second server. Later calls in
     * showUpdateDialogIfAvailable use whichever transport is current.
     */
    private  var httpTransport: HttpTransportSE
    /**
     * Only a SocketTimeoutException sets this. Any other failure leaves it false, so run does not
     * retry.
     */
    private  var isTimeOut = false
    private  var serial: String? = null

    init {
        envelope = SoapSerializationEnvelope(SoapEnvelope.VER11)
        httpTransport = HttpTransportSE(URL1, TIMEOUT)
    }

    override fun run() {

        serial = GlobalClass.MyUserDef.softwareSerial

        // A missing serial or the all-zero one skips the whole check before any network call.
        if (serial == null || serial == "000000")
            return


        val request = SoapObject(NAMESPACE, METHOD_NAME1)
        request.addProperty("TerminalId", 2500)

        // Null means the call failed or the response was not a primitive.
        val soapPrimitive = sendAndReceiveRequest(request, httpTransport, METHOD_NAME1)
        if (soapPrimitive != null)
            showUpdateDialogIfAvailable(soapPrimitive)
        else {
            // Retry once against the backup server after a timeout
            if (isTimeOut) {
                isTimeOut = false
                httpTransport = HttpTransportSE(URL2, TIMEOUT)
                val soapPrimitive2 = sendAndReceiveRequest(request, httpTransport, METHOD_NAME1)
                if (soapPrimitive2 != null)
                    showUpdateDialogIfAvailable(soapPrimitive2)
            }
        }
    }


    private fun showUpdateDialogIfAvailable(soapPrimitive: SoapPrimitive) {
        // The same derived key is sent as ReferenceId and later used to decrypt the reply.
        val md5 = md5(soapPrimitive.toString())


        val docFactory = DocumentBuilderFactory.newInstance()
        val docBuilder = docFactory.newDocumentBuilder()
        val document = docBuilder.newDocument()
        document.xmlStandalone = true
        val rootElement = document.createElement("xml")
        document.appendChild(rootElement)
        val firstParam = document.createElement("param")
        rootElement.appendChild(firstParam)
        createAttribute(document, firstParam!!, "Type", "String")
        createAttribute(document, firstParam, "Name", "SelfVersion")
        createAttribute(document, firstParam, "Value", currentAppVersion)

        val secondParam = document.createElement("param")
        rootElement.appendChild(secondParam)
        createAttribute(document, secondParam!!, "Type", "String")
        createAttribute(document, secondParam, "Name", "Serial")
        createAttribute(document, secondParam, "Value", serial!!)

        val threeParam = document.createElement("param")
        rootElement.appendChild(threeParam)
        createAttribute(document, threeParam!!, "Type", "String")
        createAttribute(document, threeParam, "Name", "SoftCode")
        // When neither mode applies, the SoftCode param is written without a Value attribute.
        if (GlobalClass.isHolooOrder())
            createAttribute(document, threeParam, "Value", DISTRIBUTION_SOFT_CODE)
        else if (GlobalClass.isHolooResturant())
            createAttribute(document, threeParam, "Value", RESTAURANT_SOFT_CODE)

        val fourParam = document.createElement("param")
        rootElement.appendChild(fourParam)
        createAttribute(document, fourParam!!, "Type", "Double")
        createAttribute(document, fourParam, "Name", "SoftVer")
        // SoftVer is declared Double but carries the same version string as SelfVersion.
        createAttribute(document, fourParam, "Value", currentAppVersion)

        val fiveParam = document.createElement("param")
        rootElement.appendChild(fiveParam)
        createAttribute(document, fiveParam!!, "Type", "String")
        createAttribute(document, fiveParam, "Name", "GarantyDate")
        createAttribute(document, fiveParam, "Value", "")

        val info = TransformerFactory.newInstance().newTransformer()
        val source = DOMSource(document)
        val stringWriter = StringWriter()
        val result = StreamResult(stringWriter)
        // Serialises the DOM into stringWriter as one XML string with five param elements under
        // the xml root.
        info.transform(source, result)

        Log.v("TAG1", "stringWriter: $stringWriter")

        val request = SoapObject(NAMESPACE, METHOD_NAME2)
        request.addProperty("ReferenceId", md5)
        request.addProperty("params", stringWriter.toString())


        // This uses the field, so after a fallback in run the second server receives this request
        // too.
        val soapPrimitive2 = sendAndReceiveRequest(request, httpTransport, METHOD_NAME2)
        if (soapPrimitive2 != null) {
            val decrypt = decrypt(soapPrimitive2.toString(), md5)
            Log.v("TAG1", "decrypt: $decrypt")

            // decrypt returns null whenever any base64 or XOR step fails, and then nothing further
            // happens.
            if (!decrypt.isNullOrEmpty()) {
                val `in` = decrypt.toByteArray()

                val stream = ByteArrayInputStream(`in`)
                // As a side effect, parse sets theLatestApkVrNameAttr and forceUpdate. It returns
                // "" when there is no update.
                address = parse(stream)
                Constant.APP_SERVER_DOWNLOAD_ADDRESS = address
                // Stops here when no version was read or the dot-stripped version is not an
                // integer.
                val theLatestApkVrName = theLatestApkVrNameAttr?.toIntOrNull() ?: return

                val sharedpreferences = GlobalClass.sharedpreferences
                with(sharedpreferences!!.edit()) {
                    // Stored as the dot-stripped integer, for example 312 for "3.1.2".
                    putInt("THE_LATEST_APK_VERSION", theLatestApkVrName)
                    apply()
                    apply()
                }

                // This is also reached with an empty address when a version was read but is not
                // newer. In that case forceUpdate keeps its earlier value.
                showDownloadDialog(address!!, theLatestApkVrName, forceUpdate)
            }
        }
    }


    private fun sendAndReceiveRequest(request: SoapObject, httpTransport: HttpTransportSE, methodName: String): SoapPrimitive? {
        envelope.setOutputSoapObject(request)


        try {
            // The SOAP action is built from the method name. The envelope's response is then read
            // from the same shared envelope.
            httpTransport.call("http://WebService//$methodName", envelope as SoapEnvelope)
            val result = envelope.response

            if (result is SoapPrimitive)
                return result

        } catch (e: XmlPullParserException) {
            Log.v("TAG1", "XmlPullParserException: " + e.message)
        } catch (soapFault: SoapFault) {
            Log.v("TAG1", "soapFault: " + soapFault.message)
        } catch (e: NoSuchAlgorithmException) {
            Log.v("TAG1", "NoSuchAlgorithmException: " + e.message)
        } catch (e: SocketTimeoutException) {
            isTimeOut = true
            Log.v("TAG1", "SocketTimeoutException: " + e.message)
        } catch (e: TransformerConfigurationException) {
            Log.v("TAG1", "TransformerConfigurationException: " + e.message)
        } catch (e: TransformerException) {
            Log.v("TAG1", "TransformerException: " + e.message)
        } catch (e: ParserConfigurationException) {
            Log.v("TAG1", "ParserConfigurationException: " + e.message)
        } catch (e: InterruptedException) {
            Log.v("TAG1", "InterruptedException: " + e.message)
        } catch (e: IOException) {
            Log.v("TAG1", "IOException: " + e.message)
        }

        return null

    }


    @Throws(NoSuchAlgorithmException::class)
    private fun md5(input: String): String {
        val salt = "REFERENCE_SALT_PLACEHOLDER#${input}$"

        val md = MessageDigest.getInstance("MD5")
        // Signum 1 treats the digest as positive, so the hex string never has a minus sign.
        return BigInteger(1, md.digest(salt.toByteArray())).toString(16)
    }


    private fun createAttribute(doc: Document, element: Element, name: String, value: String) {
        val attr = doc.createAttribute(name)
        attr.value = value
        element.setAttributeNode(attr)
    }


    // Response is base64, XORed with the salted key, then base64 again
    private fun decrypt(txt: String, key: String): String? {

        // The key is wrapped in a fixed prefix and a trailing "$" before it is XORed.
        val salt = "RESPONSE_SALT_PLACEHOLDER#${key}$"

        val iv = base64decode(txt)
        return base64decode(xorMessage(iv, salt))
    }

    private fun base64decode(text: String?): String? {
        var str: String? = null

        try {
            // Any exception, including one from a null input or invalid base64, makes this return
            // null.
            val text1 = Base64.decode(text, Base64.DEFAULT)
            str = String(text1, Charset.forName("UTF-8"))
        } catch (e: Exception) {
            DevTool.getInstance().logger.log(Level.SEVERE, "IOException: " + e.message)
        }
        return str
    }

    private fun xorMessage(message: String?, key: String?): String? {
        var result: String? = null

        if (message != null && key != null) {
            try {
                val keyChar = key.toCharArray()
                val mesChar = message.toCharArray()
                val outChar = CharArray(mesChar.size)


                for (i in mesChar.indices) {
                    // The key repeats cyclically. With a 5-char key, message index 7 uses key
                    // index 2. XOR is applied to char codes, so applying the same key twice
                    // restores the input.
                    outChar[i] = (mesChar[i].code xor keyChar[i % keyChar.size].code).toChar()
                }
                result = String(outChar)
            } catch (e: Exception) {
                DevTool.getInstance().logger.log(Level.SEVERE, "Exception: " + e.message)

            }

        }
        return result
    }


    @Throws(IOException::class)
    private fun parse(`in`: InputStream): String {
        try {
            val parser = Xml.newPullParser()

            // Namespace processing is off, so tag names are compared as plain strings.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            parser.setInput(`in`, null)


            parser.nextTag()
            // The first event after the prolog must be a start tag. The root's own name is
            // accepted whatever it is.
            parser.require(XmlPullParser.START_TAG, parser.namespace, parser.name)

            var flag = false
            // The loop ends at the root's end tag. Children other than ROWDATA are skipped by
            // counting their depth.
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.eventType != XmlPullParser.START_TAG) {
                    continue
                }
                if (parser.name == "ROWDATA") {
                    // Moves two events forward, expecting to land on the first row element inside
                    // ROWDATA after a whitespace text event. That element's attributes are then
                    // read by index.
                    parser.next()
                    parser.next()

                    // A false value in attribute 0 means no release information, and parse returns
                    // "".
                    flag = java.lang.Boolean.parseBoolean(parser.getAttributeValue(0))
                    if (!flag)
                        return ""

                    theLatestApkVrNameAttr = parser.getAttributeValue(3).replace(".", "")
                    // A non-numeric version part throws NumberFormatException, which is caught
                    // below and gives "". By then theLatestApkVrNameAttr is already set.
                    if (isNewerVersion(parser.getAttributeValue(3), currentAppVersion)) {

                        // Attribute 13 holds the force flag and attribute 2 the download address.
                        forceUpdate = java.lang.Boolean.parseBoolean(parser.getAttributeValue(13))
                        return parser.getAttributeValue(2)
                    }
                    return ""
                } else {
                    // Skip the whole subtree of an unknown tag
                    var depth = 1
                    check(parser.eventType == XmlPullParser.START_TAG) { "Check failed." }
                    while (depth != 0) {
                        when (parser.next()) {
                            XmlPullParser.END_TAG -> depth--
                            XmlPullParser.START_TAG -> depth++
                        }
                    }
                }
            }
            return ""
        } catch (e: XmlPullParserException) {
            DevTool.getInstance().logger.log(Level.SEVERE, "XmlPullParserException: " + e.message)
        } catch (e: IOException) {
            DevTool.getInstance().logger.log(Level.SEVERE, "IOException: " + e.message)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        } finally {
            // The stream is closed on every path, including a normal return.
            `in`.close()
        }
        return ""
    }


    /**
     * Compares part by part as integers, and a missing part counts as 0. "2.10" against "2.9" is
     * true, "1.2" against "1.2.0" is false, and equal versions are false.
     */
    private fun isNewerVersion(latest: String, current: String): Boolean {
        val a = latest.split(".").map { it.trim().toInt() }
        val b = current.split(".").map { it.trim().toInt() }
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) return x > y
        }
        return false
    }

    /**
     * Called on the thread that runs run, after the version has been saved to preferences.
     */
    abstract fun showDownloadDialog(address: String, theLatestApkVrName: Int, forceUpdate: Boolean)

    companion object {

        private const val NAMESPACE = "http://WebService/"
        private const val URL1 = "http://server.vendor.example:3670/SmartHelp/SmartHelp?wsdl"
        private const val URL2 = "http://service.vendor.example:8080/SmartHelp/SmartHelp?wsdl"
        private const val METHOD_NAME1 = "GetReferenceId"
        private const val METHOD_NAME2 = "GetSoftInfo"
        // Milliseconds, passed to each transport.
        private const val TIMEOUT = 30000
        private const val RESTAURANT_SOFT_CODE = "104"
        private const val DISTRIBUTION_SOFT_CODE = "103"
    }
}
