package ir.elvilix.tncprinters.printer.commands.p1000

/**
 * What the P1000 payment app sends back in its broadcast, one field per extra (see
 * P1000BroadcastReceiver). Every field is null until the receiver fills it.
 */
class Response {
    var compName: String? = null
    var ER: String? = null
    var MS: String? = null
    var TO: String? = null
    var SC: String? = null
    var BR: String? = null
    var CP: String? = null
    var PS: String? = null
    var MI: String? = null
    var RS: String? = null
    var GI: Array<String>? = null
    var TS: String? = null
    var TF: String? = null
    var GC: String? = null
    var _RRN: String? = null
    var SN: String? = null
    var DT: String? = null
    var trxType: String? = null
    var CN: String? = null
    var TN: String? = null
    var AM: String? = null
    var BL: String? = null
    var RB: String? = null

    /**
     * The fields that are set, as name=value pairs.
     */
    override fun toString(): String = listOf(
        "compName" to compName, "ER" to ER, "MS" to MS, "TO" to TO, "SC" to SC, "BR" to BR,
        "CP" to CP, "PS" to PS, "MI" to MI, "RS" to RS, "GI" to GI?.joinToString(","),
        "TS" to TS, "TF" to TF, "GC" to GC, "RRN" to _RRN, "SN" to SN, "DT" to DT,
        "trxType" to trxType, "CN" to CN, "TN" to TN, "AM" to AM, "BL" to BL, "RB" to RB
    ).filter { it.second != null }.joinToString(", ", "Response(", ")") { "${it.first}=${it.second}" }
}
