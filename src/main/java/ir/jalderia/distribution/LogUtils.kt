/*
 * Appends a crash report to a fixed-name text file inside a document tree whose URI is stored in
 * shared preferences under "BACK_UP_DB". saveLog returns silently if no tree URI is stored, or if
 * the file or output stream cannot be obtained. An Exception thrown while logging is printed to
 * standard error instead of propagating into the crash handler.
 */
package ir.jalderia.distribution

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import ir.jalderia.tncFramework.baseclass.GlobalClass
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LogUtils {
    fun saveLog(context: Context, thread: Thread, throwable: Throwable) {
        try {
            // The timestamp uses the device's default locale, and the formatter is created on each
            // call.
            val ts = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
            val threadName = thread.name
            val exName = throwable.javaClass.name
            val msg = throwable.message
            val treeUri = getBackupTreeUri() ?: return
            val dir = DocumentFile.fromTreeUri(context, treeUri)
            // An existing log file is reused, and a new one is created only when none is found.
            var file = dir?.findFile("holooExceptionLog.txt")
            if (file == null || !file.exists()) {
                file = dir?.createFile("text/plain", "holooExceptionLog.txt")
            }
            val uri = file?.uri ?: return
            // "wa" appends to the existing log instead of overwriting it
            val out = context.contentResolver.openOutputStream(uri, "wa") ?: return
            // The nested use blocks close the PrintWriter, the writer and the stream in turn,
            // which flushes the buffered text into the file.
            out.use { os ->
                OutputStreamWriter(os).use { ow ->
                    PrintWriter(ow).use { pw ->
                        pw.println("------ Exception at $ts")
                        pw.println("Thread: $threadName")
                        pw.println("Exception: $exName")
                        pw.println("Message: $msg")
                        pw.println("Stacktrace:")
                        // The full stack trace, including causes, goes through the same writer so
                        // it stays in one entry.
                        throwable.printStackTrace(pw)
                        pw.println("\n\n")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null when the preference is unset, and saveLog then writes nothing.
     */
    private fun getBackupTreeUri(): Uri? =
        GlobalClass.sharedpreferences.getString("BACK_UP_DB", null)?.let(Uri::parse)
}
