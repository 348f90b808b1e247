/*
 * Holds a downloaded file's id, name, size and path, and flags entries with no size or no id as
 * invalid.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.file.data

import ir.jalderia.distributionrestaurantlibrary.utils.toWindowsStandardFileName

data class FileInfoDto(
    val id: String,
    private val packName: String?=null,
    val fileSize: Long = 0L,
    val path: String?=null
) {
    /**
     * A null name gives an empty string.
     */
    val packNameNormalized: String get() = packName?.toWindowsStandardFileName() ?: ""
    val isNotValid: Boolean get() = fileSize <= 0L || id.isEmpty()
}
