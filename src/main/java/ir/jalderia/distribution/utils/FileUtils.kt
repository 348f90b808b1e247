/*
 * Writes a rendered PdfDocument to storage and returns a content Uri that other apps can open. On
 * Android 10 and up, the save to Downloads goes through MediaStore and never touches a file path.
 * On older versions, and always for the cache save, it writes a File directly and wraps it with
 * FileProvider.
 */
package ir.jalderia.distribution.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object FileUtils {
    @Throws(IOException::class)
    fun savePDFInDownloadsDirectory(pdf: PdfDocument, context: Context,fileName: String): Uri? {
        // On API 29 and up, insert creates the Downloads entry first; if insert returns null,
        // nothing is written and null is returned.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            val value = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            }
            val uri = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, value)
            if (uri != null) {
                context.contentResolver.openOutputStream(uri).use { pdf.writeTo(it) }
            }
            uri
        }else{
            val file = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                fileName
            )
            val outputStream = FileOutputStream(file)
            outputStream.use { pdf.writeTo(it) }
            // getUriForFile only works for paths listed in the provider's configuration for this
            // authority; for any other path it throws IllegalArgumentException.
            FileProvider.getUriForFile(context, "ir.jalderia.tncHolooOrder.provider", file)
        }

    }

    @Throws(IOException::class)
    fun savePDFInCacheDirectory(pdf: PdfDocument, context: Context): Uri? {
        val cachePath = File(context.cacheDir, "images")
        cachePath.mkdirs() // don't forget to make the directory
        // The name is fixed, so each call overwrites the previous share.pdf.
        val file = File(cachePath, "share.pdf")
        val outputStream = FileOutputStream(file)
        outputStream.use { pdf.writeTo(it) }
        return FileProvider.getUriForFile(context, "ir.jalderia.tncHolooOrder.provider", file)
    }
}
