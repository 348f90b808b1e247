/*
 * Holds the backupId value returned by the backup id endpoint.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.setting.data.response

data class CompanyBackupDto(val backupId: Int)
