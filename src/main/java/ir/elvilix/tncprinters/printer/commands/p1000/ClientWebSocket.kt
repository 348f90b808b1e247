/*
 * A WebSocket client that shows each connection event (open, message, close and error) as a long
 * Toast. Every callback posts its work to a Handler bound to the main looper, so each Toast is
 * created on the UI thread whichever thread invoked the callback.
 */
package ir.elvilix.tncprinters.printer.commands.p1000

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import java.net.URI
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake

class ClientWebSocket (private val context: Context, serverURI: URI) :
    WebSocketClient(serverURI) {

    private val handler = Handler(Looper.getMainLooper())

    override fun onOpen(serverHandshake: ServerHandshake) {
        handler.post {

        // Shows the handshake status message and numeric code on separate lines, for example
        // "Switching Protocols" then "101".
        Toast.makeText(
            context,
            serverHandshake.httpStatusMessage + " \n " + serverHandshake.httpStatus.toInt(),
            Toast.LENGTH_LONG
        )
            .show()
        }
    }

    override fun onMessage(s: String) {
        handler.post {
            Toast.makeText(context, s, Toast.LENGTH_LONG).show()
        }
    }

    override fun onClose(i: Int, closeReason: String, b: Boolean) {
        handler.post {
            Toast.makeText(context, closeReason, Toast.LENGTH_LONG).show()
        }
    }

    override fun onError(e: Exception) {
        handler.post {
            Toast.makeText(context, e.message, Toast.LENGTH_LONG).show()
        }
    }
}
