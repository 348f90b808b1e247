/*
 * Wraps the list of change-log entries read from the JSON key changelogs.
 */
package ir.jalderia.distribution.design.versions.utils

import com.google.gson.annotations.SerializedName

data class VersionsDto(
    @SerializedName("changelogs")
    val changeLogs: List<Version>
)
