package ir.jalderia.distributionrestaurantlibrary.sync.file.domain

import ir.jalderia.distributionrestaurantlibrary.sync.core.domain.SyncProgressListener
import ir.jalderia.distributionrestaurantlibrary.sync.file.data.FileInfoDto
import ir.jalderia.distributionrestaurantlibrary.sync.file.util.InvalidPictureException
import ir.jalderia.tncFramework.baseclass.GlobalClass
import okhttp3.ResponseBody
import java.io.File

/**
 * Downloads the files a pic-info list names into the category's folder and records each path in
 * the database through the category. A file whose name is already on disk is replaced only when
 * the category approves deleting the old one (a local picture that is not yet sent stays).
 */
class SyncedFilesSaver(
    private val listener: SyncProgressListener?,
    private val category: FileCategory,
    private val fetch: suspend (fileId: String) -> ResponseBody
) {

    suspend fun save(fileInfos: List<FileInfoDto>) {
        val dir = getFileDir(null, category)
        val validInfos = fileInfos.filterNot { it.isNotValid }
        listener?.onTotalCountDetermined(validInfos.size)
        validInfos.forEachIndexed { index, info ->
            val name = info.packNameNormalized.ifEmpty { info.id }.removeSuffix(category.extension)
            val file = File(dir, name + category.extension)
            if (!file.exists() || category.deletePathFromDB(file)?.delete() == true) {
                val bytes = fetch(info.id).use { it.bytes() }
                if (bytes.isEmpty()) throw InvalidPictureException(name)
                file.writeBytes(bytes)
            }
            category.insertPathToDB(FileDBData(name, file.absolutePath))
            listener?.onProgress(index + 1)
        }
    }

    companion object {
        /**
         * The category's folder under [rootPath] (default: the app's file path setting), made when
         * missing.
         */
        @JvmStatic
        fun getFileDir(rootPath: String?, category: FileCategory): File {
            val root = rootPath ?: GlobalClass.softwareSettings.selectFileDialogPath
            return File(root, category.categoryFolderName).also { if (!it.exists()) it.mkdirs() }
        }
    }
}
