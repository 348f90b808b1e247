/*
 * Holds a server reply's code, texts, flags and identifiers as a mutable Serializable data class
 * whose fields all default, so it can be built empty.
 */
package ir.jalderia.tncFramework.baseclass

import java.io.Serializable

data class MsgServerClass(
    var code: Int = 0,
    var caption: String? = null,
    var hint: String? = null,
    var isShowMessage: Boolean = false,
    var isSuccess: Boolean = false,
    var generateCode: String? = null,
    var requestIdentifier: String? = null,
    var fCode: String? = null,
    var imageName: String? = null
) : Serializable
