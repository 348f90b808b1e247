/*
 * Copies a server label's id and name into a local SurveyLabel.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.survey.data.response

import ir.jalderia.distributionrestaurantlibrary.dataprovider.SurveyLabel

fun SurveyLabelDto.toSurveyLabel() = SurveyLabel(
    id,
    labelName
)
