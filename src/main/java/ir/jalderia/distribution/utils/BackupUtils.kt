/*
 * Manages backups of the app's local database and of saved images inside a user-chosen Storage
 * Access Framework folder, whose tree URI is kept in shared preferences under "BACK_UP_DB". Every
 * public method reads that URI through getBackupTreeUri, so a folder must have been picked and
 * persisted before any of them can succeed. backupToTree copies the database into a new
 * timestamped document. Before copying, it skips automatic backups when a recent automatic one
 * exists, and on login it prunes old backups. isPersistedUriValid lets callers check folder access
 * beforehand, and getReadablePathFromTreeUri turns the same URI into a display string. Exceptions
 * are printed and turned into false, a fallback string or a silent return instead of being thrown.
 */
package ir.jalderia.distribution.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.provider.DocumentsContract
import android.util.Log
import androidx.core.net.toUri
import ir.jalderia.tncFramework.baseclass.GlobalClass
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object BackupUtils {

    /**
     * Each name, lowercased (GET_DATA_AUTO becomes "get_data_auto"), ends the backup file name.
     * LOGIN and GET_DATA_AUTO also change what backupToTree does before copying.
     */
    enum class BackupType {
        LOGIN,
        DELETE_COMPANY_INFO,
        GET_DATA,
        GET_DATA_AUTO,
        SEND_DATA,
    }

    /**
     * Returns null when no folder has been stored. isPersistedUriValid and backupToTree stop on
     * null, while the other methods pass the value straight into DocumentsContract calls inside
     * their try blocks.
     */
    private fun getBackupTreeUri(): Uri? {
        val uriString = GlobalClass.sharedpreferences.getString("BACK_UP_DB", null) ?: return null
        return uriString.toUri()
    }

    /* Checks that the persisted tree URI still has read/write permission and can be listed */
    fun isPersistedUriValid(context: Context): Boolean {

        val treeUri:Uri=getBackupTreeUri()?:return false

        return try {
            val permissions = context.contentResolver.persistedUriPermissions
            // Both grants are required, because backups create and delete documents in this
            // folder.
            val hasPermission = permissions.any {
                it.uri == treeUri && it.isReadPermission && it.isWritePermission
            }
            if (!hasPermission) return false

            // Listing the children checks that the provider can still reach the folder, beyond the
            // permission entry existing.
            val children = DocumentsContract.buildChildDocumentsUriUsingTree(
                treeUri,
                DocumentsContract.getTreeDocumentId(treeUri)
            )

            val cursor = context.contentResolver.query(
                children,
                arrayOf(DocumentsContract.Document.COLUMN_DISPLAY_NAME),
                null,
                null,
                null
            )

            // use closes the cursor. The result depends only on the cursor being non-null, so an
            // empty folder still counts as valid.
            cursor?.use {  } != null
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /* Copies the database file into the persisted backup folder */
    fun backupToTree(context: Context,backupType: BackupType): Boolean {
        return try {
            val treeUri=getBackupTreeUri()?:return false

            // An automatic backup is reported as successful without copying when an automatic
            // backup modified within the last two hours already exists.
            if (backupType == BackupType.GET_DATA_AUTO
                && hasRecentFileInPersistedFolder(context)
            ) {
                return true
            }

            // Pruning runs only for LOGIN backups, before the new file is created.
            if (backupType == BackupType.LOGIN) {
                deleteOldBackupsInPersistedFolder(context)
            }

            // getDatabasePath returns a path whether or not the file exists, so existence is
            // checked next.
            val dbPath = context.applicationContext.getDatabasePath("TNCHolooPortableData")

            val srcFile = File(dbPath.absolutePath)
            if (!srcFile.exists()) return false

            val dateFormat = SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
                Locale.getDefault()
            )

            /* The backup type is appended to the file name */
            val fileName = "${dateFormat.format(Date())}${"_"}holooBackup_${backupType.name.lowercase()}"

            val treeDocumentUri = DocumentsContract.buildDocumentUriUsingTree(
                treeUri,
                DocumentsContract.getTreeDocumentId(treeUri)
            )

            // If the provider returns no document URI, nothing is written and the backup reports
            // false.
            val destUri = DocumentsContract.createDocument(
                context.contentResolver,
                treeDocumentUri,
                "application/octet-stream",
                fileName
            ) ?: return false

            // Both streams are closed by use even if copyTo throws. The exception then reaches the
            // outer catch.
            context.contentResolver.openOutputStream(destUri)?.use { output ->
                srcFile.inputStream().use { input ->
                    input.copyTo(output)
                }
            }

            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

    }

    /**
     * Builds the text from the tree document id. "primary:Backups" gives "Internal
     * Storage/Backups", "1234-ABCD:Docs" gives "1234-ABCD/Docs", and an id without a colon is
     * returned unchanged. Only the first two colon-separated parts are used.
     */
    fun getReadablePathFromTreeUri(): String {
        val treeUri=getBackupTreeUri()

        return try {
            val docId = DocumentsContract.getTreeDocumentId(treeUri)
            val parts = docId.split(":")
            if (parts.size >= 2) {
                val storage = if (parts[0].equals("primary", true)) {
                    "Internal Storage"
                } else {
                    parts[0]
                }
                "$storage/${parts[1]}"
            } else docId
        } catch (e: Exception) {
            e.printStackTrace()
            // Falls back to the raw URI text when the id cannot be read.
            treeUri.toString()
        }
    }
    /**
     * Deletes backups older than ten days, judging age by the timestamp parsed from the file name
     * rather than by the provider's modification time.
     */
    private fun deleteOldBackupsInPersistedFolder(context: Context) {
        val treeUri=getBackupTreeUri()
        val fileFormat = SimpleDateFormat(
            "yyyy-MM-dd HH_mm_ss",
            Locale.getDefault()
        )

        val now = System.currentTimeMillis()
        // 10 × 24 × 60 × 60 × 1000 = 864,000,000 ms. The L suffix keeps the product in Long
        // arithmetic.
        val tenDaysAgo = now - 10L * 24 * 60 * 60 * 1000

        try {
            val childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(
                treeUri,
                DocumentsContract.getTreeDocumentId(treeUri)
            )

            val cursor = context.contentResolver.query(
                childrenUri,
                arrayOf(
                    DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                    DocumentsContract.Document.COLUMN_DISPLAY_NAME
                ),
                null,
                null,
                null
            )

            cursor?.use {
                val idIndex = it.getColumnIndex(DocumentsContract.Document.COLUMN_DOCUMENT_ID)
                val nameIndex = it.getColumnIndex(DocumentsContract.Document.COLUMN_DISPLAY_NAME)

                while (it.moveToNext()) {
                    val documentId = it.getString(idIndex)
                    val displayName = it.getString(nameIndex)

                    // Files without the backup marker in their name are never touched.
                    if (!displayName.contains("_holooBackup")) continue

                    // Everything before the marker is treated as the file's timestamp.
                    val datePart = displayName.substringBefore("_holooBackup")

                    // Each file has its own try, so a name that fails to parse or a failed delete
                    // does not stop the scan of the rest.
                    try {
                        val fileDate = fileFormat.parse(datePart) ?: continue

                        if (fileDate.time < tenDaysAgo) {
                            val documentUri =
                                DocumentsContract.buildDocumentUriUsingTree(
                                    treeUri,
                                    documentId
                                )

                            DocumentsContract.deleteDocument(
                                context.contentResolver,
                                documentUri
                            )

                            Log.d("Backup", "Deleted old file: $displayName")
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true only when an automatic backup was modified within the last two hours. Any
     * failure counts as "none found".
     */
    private fun hasRecentFileInPersistedFolder(context: Context): Boolean {
        val treeUri=getBackupTreeUri()

        val now = System.currentTimeMillis()
        // 2 × 60 × 60 × 1000 = 7,200,000 ms fits in Int before it is subtracted from the Long
        // time.
        val twoHoursAgo = now - 2 * 60 * 60 * 1000

        try {
            val childrenUri =
                DocumentsContract.buildChildDocumentsUriUsingTree(
                    treeUri,
                    DocumentsContract.getTreeDocumentId(treeUri)
                )

            val cursor = context.contentResolver.query(
                childrenUri,
                arrayOf(
                    DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                    DocumentsContract.Document.COLUMN_LAST_MODIFIED
                ),
                null,
                null,
                null
            )

            cursor?.use {
                val nameIndex =
                    it.getColumnIndex(DocumentsContract.Document.COLUMN_DISPLAY_NAME)
                val dateIndex =
                    it.getColumnIndex(DocumentsContract.Document.COLUMN_LAST_MODIFIED)

                while (it.moveToNext()) {
                    val fileName = it.getString(nameIndex)
                    val lastModified = it.getLong(dateIndex)

                    // A file matches when its name contains "get_data_auto" anywhere and the
                    // provider's last-modified time is inside the window.
                    if (
                        fileName.contains(BackupType.GET_DATA_AUTO.name.lowercase())
                        && lastModified >= twoHoursAgo
                    ) {
                        // Returning from inside use still closes the cursor.
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Writes the bitmap as a PNG into a child folder of the backup tree. A child whose display
     * name equals folderName is reused, and the folder is created otherwise.
     */
    fun saveBitmapToSafFolder(context: Context, bitmap: Bitmap, folderName: String = "Images") {
        val resolver = context.contentResolver

        try {
            val treeUri =getBackupTreeUri()
            val docId = DocumentsContract.getTreeDocumentId(treeUri)
            val treeDocUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, docId)

            // ------------------- Find the existing folder -------------------
            var folderUri = resolver.query(
                DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, docId),
                arrayOf(
                    DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                    DocumentsContract.Document.COLUMN_DISPLAY_NAME
                ),
                null, null, null
            )?.use { cursor ->
                val nameIndex = cursor.getColumnIndex(DocumentsContract.Document.COLUMN_DISPLAY_NAME)
                val idIndex = cursor.getColumnIndex(DocumentsContract.Document.COLUMN_DOCUMENT_ID)
                var foundUri: Uri? = null
                // The first child with a matching display name wins. Children of any type are
                // compared by name.
                while (cursor.moveToNext()) {
                    val name = cursor.getString(nameIndex)
                    if (name == folderName) {
                        foundUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, cursor.getString(idIndex))
                        break
                    }
                }
                foundUri
            }

            // ------------------- Create the folder if it does not exist -------------------
            if (folderUri == null) {
                // The directory MIME type makes the provider create a folder instead of a file.
                folderUri = DocumentsContract.createDocument(
                    resolver, treeDocUri, "vnd.android.document/directory", folderName
                )
            }

            // If the folder can be neither found nor created, the method returns without saving.
            if (folderUri == null) return

            // ------------------- Create the image file -------------------
            val timeStamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
            // The timestamp has one-second resolution and is the only varying part of the name.
            val fileName = "holoo_$timeStamp.png"

            val imageUri = DocumentsContract.createDocument(
                resolver,
                folderUri,
                "image/png",
                fileName
            )
            if (imageUri == null) {
                return
            }

            resolver.openOutputStream(imageUri)?.use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("SAF", "? Error saving bitmap: ${e.message}")
        }
    }


}
