/*
 * Holds one change-log entry that Gson fills from the snake_case JSON keys in the annotations;
 * every field except force is nullable.
 */
package ir.jalderia.distribution.design.versions.utils

import com.google.gson.annotations.SerializedName

data class Version(
    @SerializedName("version_name")
    val versionName: String?,
    @SerializedName("version_code")
    val versionCode: String?,
    @SerializedName("webservice_version")
    val webServiceVersion: String?,
    @SerializedName("changelog")
    val changelog: String?,
    @SerializedName("date")
    val date: Long?,
    @SerializedName("force")
    val force: Boolean = false
)
