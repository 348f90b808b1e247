package ir.jalderia.distribution

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/**
 * The requests the app sends to the server, read from its HTTP log as they go out: method, path
 * under the API root ("android/invoice") and the JSON body; only calls to the server on [port]
 * count (a finished test's late calls to its own server are left out).
 */
class ServerCalls(private val port: Int) {
    class Call(val method: String, val path: String, var body: String = "", var sent: Boolean = false)

    val calls = mutableListOf<Call>()
    /** The call each thread is logging (calls on other threads log their lines in between). */
    private val open = mutableMapOf<Long, Call>()
    private val logger = Logger.getLogger(OkHttpClient::class.java.name)
    private val handler = object : Handler() {
        override fun publish(record: LogRecord) = synchronized(calls) {
            val message = record.message ?: return
            val start = Regex("^--> (\\w+) http://127.0.0.1:$port/TncHoloo/api/([^?]+)").find(message)
            val thread = record.longThreadID
            when {
                start != null -> open[thread] = Call(start.groupValues[1], start.groupValues[2]).also { calls += it }
                message.startsWith("--> END") -> open.remove(thread)?.sent = true
                message.startsWith("[") || message.startsWith("{") -> open[thread]?.body = message
            }
        }
        override fun flush() {}
        override fun close() {}
    }

    init {
        logger.addHandler(handler)
    }

    fun stop() = logger.removeHandler(handler)

    /** The JSON list sent by the last POST to [path]. */
    fun lastPosted(path: String): JsonArray = synchronized(calls) {
        JsonParser.parseString(calls.last { it.method == "POST" && it.path == path && it.sent }.body).asJsonArray
    }

    /** Whether a POST to [path] has gone out, body and all. */
    fun posted(path: String) = synchronized(calls) { calls.any { it.method == "POST" && it.path == path && it.sent } }
}
