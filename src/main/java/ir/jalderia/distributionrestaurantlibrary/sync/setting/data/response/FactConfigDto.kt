/*
 * Carries one fact config record from the server, later converted by toFactConfig.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.setting.data.response

data class FactConfigDto(
    val id: Long,
    val code: Int,
    val title: String,
    val stockInfluence: Int,
    val factConfigId: Int,
    val allowFinalSave: Boolean,
    val allowTmpSave: Boolean
)
