/*
 * Syncs survey labels into the local database by filling in the Sync hooks. It fetches label DTOs
 * from the API, maps each one through toSurveyLabel and writes the mapped entities with the survey
 * label DAO. The API defaults to the one from SurveyLabelProvider but can be passed in, for
 * example for tests. Before receiving, it runs the base preparation and then sets the progress
 * caption.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.survey.data

import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.SurveyLabel
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.survey.data.api.SurveyLabelApi
import ir.jalderia.distributionrestaurantlibrary.sync.survey.data.response.SurveyLabelDto
import ir.jalderia.distributionrestaurantlibrary.sync.survey.data.response.toSurveyLabel
import ir.jalderia.distributionrestaurantlibrary.sync.survey.di.SurveyLabelProvider
import ir.jalderia.tncFramework.R

class SurveyLabelsSync(
    callbackBuilder: Sync.CallbackBuilder?=null,
    private val api: SurveyLabelApi = SurveyLabelProvider.api,
) : Sync<SurveyLabelDto, SurveyLabel>(
    callbackBuilder
) {


    /**
     * This getter builds a new mapper object on every access.
     */
    override val mapper: Mapper<SurveyLabelDto, SurveyLabel>
        get() = object : Mapper<SurveyLabelDto, SurveyLabel> {

            override fun mapFromDto(it: SurveyLabelDto) = it.toSurveyLabel()
        }

    override suspend fun startReceive(
        page: Int?,
        itemsPerPage: Int?
    ): BaseDto<SurveyLabelDto> {
        // The requested page and itemsPerPage are ignored, so every call sends the same request
        // with no paging values.
        return api.getLabels(null, null)

    }

    override suspend fun saveEntities(
        entityList: List<SurveyLabel>,
        isFinalBatch: Boolean
    ) {
        // isFinalBatch is not used, and each batch is written in one transaction that replaces
        // rows with matching keys.
        DB.surveyLabelDao.insertOrReplaceInTx(entityList)
    }

override suspend fun doBeforeReceive(){

    super.doBeforeReceive()
    // The caption comes from the framework's R resources, not from this library's own resources.
    updateProgressText(UiText.StringResource(R.string.Setting_sync_cap))
}
}
