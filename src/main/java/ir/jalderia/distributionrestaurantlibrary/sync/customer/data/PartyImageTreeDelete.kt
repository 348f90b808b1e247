/*
 * Prunes a directory tree of party image files. It deletes image files whose party code no longer
 * exists, together with their database path rows, and removes empty directories. The choice of
 * what to delete is made inside the listFiles filter, whose callbacks recurse into non-empty
 * subdirectories and clean the database first. deleteFiles then removes what was picked.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.customer.data

import ir.jalderia.tncFramework.dataprovider.BaseDB
import ir.jalderia.tncFramework.dataprovider.PartyImagePathDao

import java.io.File

object PartyImageTreeDelete {
    fun deletePathWithSubFiles(parentFile: File?) {
        if (parentFile == null) return
        // listFiles returns null when parentFile is not a readable directory, and then nothing is
        // deleted.
        val listFiles = parentFile.listFiles { dir: File?, name: String ->
            val filesInsideParent = File(dir, name)
            if (filesInsideParent.isDirectory) {
                findSubFoldersRecursively(filesInsideParent)
            } else if (filesInsideParent.isFile) {
                partyNotExists(name)
            } else {
                false
            }
        } ?: return
        deleteFiles(listFiles)
    }

    private fun findSubFoldersRecursively(filesInsideParent: File): Boolean {
        val size = filesInsideParent.list()?.size
        // Only an already empty directory is picked. A non-empty one is pruned recursively but
        // kept in this pass, even if it ends up empty.
        if (size != null && size == 0) {
            return true
        } else {
            deletePathWithSubFiles(filesInsideParent)
            return false
        }
    }

    private fun partyNotExists(name: String): Boolean {
        var partyCode = name
        // Example: "img_42.png" gives 42 and "42.png" gives 42, while "42" or ".png" keep the
        // whole name.
        if(name.lastIndexOf(".") > 0) {
            partyCode = if(name.lastIndexOf("_") > -1) {
                name.substring(name.lastIndexOf("_") + 1, name.lastIndexOf("."))
            } else {
                name.substring(0, name.lastIndexOf("."))
            }
        }

        // The database rows are removed before the file itself, as a side effect of the filter
        // deciding that the file will be deleted.
        val partyNotExists = BaseDB.partyDao.partyNotExists(partyCode)
        if(partyNotExists) {
            val partyImagePathList = BaseDB.partyImagePathsDao.queryBuilder().where(
                PartyImagePathDao.Properties.PartyCode.eq(partyCode)
            ).list()
            if(!partyImagePathList.isNullOrEmpty())
                BaseDB.partyImagePathsDao.deleteInTx(partyImagePathList)
        }
        return partyNotExists
    }

    private fun deleteFiles(fList: Array<File>) {
        for (subFile in fList) {
            if (subFile.isDirectory) {
                val listFiles = subFile.listFiles()
                for (selectedFile in listFiles!!) {
                    selectedFile.delete()
                }
            }
            subFile.delete()
        }
    }
}
