package ir.elvilix.tncprinters.printer.commands.p1000

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * One block of a Mifare card read or write on the P1000 terminal. toString gives the block as a
 * JSON object, so a list of blocks prints as a JSON array (Util.readWriteMifareCard sends it so),
 * and getMifare reads the terminal's answer in the same form. A return value of "0" means success.
 */
class Mifare(
    var block: Int = 0,
    var data: String? = null,
    var authRetVal: String? = null,
    var readRetVal: String? = null,
    var writeRetVal: String? = null
) {
    override fun toString(): String = JSONObject()
        .put("block", block)
        .putOpt("data", data)
        .putOpt("authRetVal", authRetVal)
        .putOpt("readRetVal", readRetVal)
        .putOpt("writeRetVal", writeRetVal)
        .toString()

    /**
     * The block and its data, for showing to the user.
     */
    fun toString2(): String = "block $block: ${data ?: ""}"

    companion object {
        /**
         * Null when the text is not a JSON array of blocks.
         */
        @JvmStatic
        fun getMifare(result: String): List<Mifare>? {
            return try {
                val array = JSONArray(result)
                (0 until array.length()).map { i ->
                    val item = array.getJSONObject(i)
                    Mifare(
                        item.optInt("block"),
                        item.optString("data").takeIf { item.has("data") },
                        item.optString("authRetVal").takeIf { item.has("authRetVal") },
                        item.optString("readRetVal").takeIf { item.has("readRetVal") },
                        item.optString("writeRetVal").takeIf { item.has("writeRetVal") }
                    )
                }
            } catch (e: JSONException) {
                null
            }
        }
    }
}
