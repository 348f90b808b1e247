/*
 * Maps each kind of synced file to its folder name and extension, and keeps the image-path tables
 * in BaseDB in step with files on disk. DATA keeps the default hooks, so it writes no rows and its
 * deletion returns null. ARTICLE and PARTY override the hooks to add or remove rows.
 * deletePathFromDB returns the file when its row removal went ahead and null when it is refused.
 * insertPathToDB skips any path that is already stored.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.file.domain

import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.ArticleImagePaths
import ir.jalderia.tncFramework.dataprovider.ArticleImagePathsDao
import ir.jalderia.tncFramework.dataprovider.BaseDB
import ir.jalderia.tncFramework.dataprovider.PartyImagePath
import ir.jalderia.tncFramework.dataprovider.PartyImagePathDao

import java.io.File

enum class FileCategory(
    val categoryFolderName: String,
    val extension: String
) {
    DATA("Data", ".png"),
    ARTICLE("Article", ".png") {
        // Deletes every article row with this absolute path and returns the file even when no row
        // matched.
        override fun deletePathFromDB(existingFile: File): File? {
            BaseDB.articleImagePathsDao.queryBuilder()
                .where(ArticleImagePathsDao.Properties.Path.eq(existingFile.absolutePath))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities()
            return existingFile
        }

        override fun insertPathToDB(fileDBData: FileDBData) {
            if (BaseDB.articleImagePathsDao.findByPath(fileDBData.path) != null) return
            BaseDB.articleImagePathsDao.insert(
                ArticleImagePaths(
                    null,
                    fileDBData.entityCode,
                    fileDBData.path,
                    GlobalClass.MyUserDef.companyId
                )
            )
        }
    },
    PARTY("Party", ".jpg") {
        override fun deletePathFromDB(existingFile: File): File? {
            // Files whose names start with "A_" are removed only when their row exists and is
            // exported; otherwise the null result blocks the deletion.
            if (existingFile.name.startsWith("A_")) {
                val p = BaseDB.partyImagePathsDao.findByFilePath(existingFile.absolutePath)
                if (p != null && p.isexported) {
                    BaseDB.partyImagePathsDao.delete(p)
                    return existingFile
                }
                return null
            } else
                BaseDB.partyImagePathsDao.queryBuilder()
                    .where(
                        PartyImagePathDao.Properties.Path.eq(existingFile.absolutePath),
                        PartyImagePathDao.Properties.Isexported.eq(true)
                    )
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities()

            // For other names, only exported rows for the path are deleted, yet the file is
            // returned whether or not a row matched.
            return existingFile
        }

        override fun insertPathToDB(fileDBData: FileDBData) {
            // A path that is already recorded is not inserted again.
            if (BaseDB.partyImagePathsDao.findByFilePath(fileDBData.path) != null) return
            val partyCode = fileDBData.entityCode
            // An unknown party code ends the insert without adding a row.
            val party = BaseDB.partyDao.loadByCode(partyCode) ?: return
            // The first image stored for a party becomes its default, and later images do not.
            val isDefault = BaseDB.partyImagePathsDao.queryBuilder()
                .where(PartyImagePathDao.Properties.PartyCode.eq(party.code)).count() == 0L
            BaseDB.partyImagePathsDao.insert(
                PartyImagePath(
                    null,
                    partyCode,
                    fileDBData.id,
                    fileDBData.path,
                    isDefault,
                    true,
                    GlobalClass.MyUserDef.companyId,
                    1
                )
            )
        }
    };

    /**
     * Subclass may override to remove
     * the file path from DB
     *
     * @return null when the deletion is not allowed
     */
    open fun deletePathFromDB(existingFile: File): File? {
        // DATA uses this, so its deletions are always refused.
        return null
    }

    /**
     * Subclass may override to insert
     * the file path into DB
     */
    open fun insertPathToDB(fileDBData: FileDBData) {
    }
}
