/*
 * Holds one survey label as the server sends it.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.survey.data.response

data class SurveyLabelDto(
    val id: Long, val labelName: String
)
