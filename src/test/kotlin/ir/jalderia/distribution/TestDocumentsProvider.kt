/*
 * Serves a folder on disk as a document tree for the app's backup calls. install must run first:
 * it sets base, creates base/backup, registers the provider under AUTHORITY, grants the app read
 * and write on the tree uri and saves that uri under BACK_UP_DB. Document ids are paths relative
 * to base, so the root is "backup" and a child is "backup/name". query answers listings and single
 * lookups, call creates or deletes files, and every document uri handed out gets an append-mode
 * stream so the app's writes land in the real file.
 */
package ir.jalderia.distribution

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream

/**
 * Stand-in for the storage the user picks as the backup folder (the system's document provider):
 * a folder "backup" in a temporary directory, served through the document-tree calls the app
 * makes (list, create, delete and write).
 */
class TestDocumentsProvider : ContentProvider() {
    companion object {
        const val AUTHORITY = "ir.jalderia.test.documents"
        /**
         * Set only by install; any query or call made before it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var base: File

        /** Registers the provider, grants the app the folder and stores it as its backup folder. */
        fun install(context: Context): File {
            // The nanoTime suffix gives each install its own directory, so one test's backups
            // never show up in another's.
            base = File(System.getProperty("java.io.tmpdir"), "app1-docs-" + System.nanoTime())
            File(base, "backup").mkdirs()
            Robolectric.setupContentProvider(TestDocumentsProvider::class.java, AUTHORITY)
            // The tree's document id "backup" matches what docId returns for base/backup, so ids
            // from the tree and from files agree.
            val tree = DocumentsContract.buildTreeDocumentUri(AUTHORITY, "backup")
            context.contentResolver.takePersistableUriPermission(
                tree, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            context.getSharedPreferences("TNCHolooPortableData", Context.MODE_PRIVATE).edit()
                .putString("BACK_UP_DB", tree.toString()).commit()
            return File(base, "backup")
        }
    }

    private fun file(docId: String) = File(base, docId)
    /**
     * For example base/backup/db.zip gives "backup/db.zip", and file() turns that id back into the
     * same File.
     */
    private fun docId(file: File) = file.relativeTo(base).path

    /** A document's uri, whose writes (the app's only ones: new files and its appended log) go to the file. */
    private fun document(treeUri: Uri, file: File): Uri =
        DocumentsContract.buildDocumentUriUsingTree(treeUri, docId(file)).also {
            // append = true means opening the same document twice adds to it rather than
            // truncating it. A uri is writable only once it has come out of query or
            // createDocument.
            shadowOf(context!!.contentResolver).registerOutputStreamSupplier(it) { FileOutputStream(file, true) }
        }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val id = DocumentsContract.getDocumentId(uri)
        // A uri ending in "children" is a listing; listFiles returns null for a missing folder or
        // a plain file, which becomes an empty cursor. Any other uri looks up one document and
        // gives no row if the file is gone.
        val files = if (uri.lastPathSegment == "children") file(id).listFiles()?.toList().orEmpty()
        else listOf(file(id)).filter { it.exists() }
        files.forEach { document(uri, it) }
        val columns = projection ?: arrayOf(Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME)
        return MatrixCursor(columns).apply {
            // Values follow the column order of the projection; any column not handled here is
            // filled with null.
            for (f in files) addRow(columns.map { column ->
                when (column) {
                    Document.COLUMN_DOCUMENT_ID -> docId(f)
                    Document.COLUMN_DISPLAY_NAME -> f.name
                    Document.COLUMN_LAST_MODIFIED -> f.lastModified()
                    Document.COLUMN_SIZE -> f.length()
                    Document.COLUMN_MIME_TYPE -> if (f.isDirectory) Document.MIME_TYPE_DIR else "application/octet-stream"
                    // Zero flags means no document is marked as writable, deletable or renamable.
                    Document.COLUMN_FLAGS -> 0
                    else -> null
                }
            }.toTypedArray())
        }
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        // Both calls need EXTRA_URI; a call without extras, or without that uri, throws here.
        @Suppress("DEPRECATION") val uri = extras!!.getParcelable<Uri>(DocumentsContract.EXTRA_URI)!!
        return when (method) {
            "android:createDocument" -> {
                // The display name is used as given, with no extension added and no numbering for
                // duplicates; createNewFile keeps an existing file as it is.
                val f = File(file(DocumentsContract.getDocumentId(uri)), extras.getString(Document.COLUMN_DISPLAY_NAME)!!)
                if (extras.getString(Document.COLUMN_MIME_TYPE) == Document.MIME_TYPE_DIR) f.mkdirs() else f.createNewFile()
                Bundle().apply { putParcelable(DocumentsContract.EXTRA_URI, document(uri, f)) }
            }
            "android:deleteDocument" -> {
                // The result Bundle is empty whether or not File.delete succeeded.
                file(DocumentsContract.getDocumentId(uri)).delete()
                Bundle()
            }
            else -> null
        }
    }

    /**
     * Row-level insert, delete and update do nothing: they return null or report zero rows
     * changed.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
