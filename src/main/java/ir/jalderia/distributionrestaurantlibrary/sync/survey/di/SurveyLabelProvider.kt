package ir.jalderia.distributionrestaurantlibrary.sync.survey.di

import ir.jalderia.distributionrestaurantlibrary.sync.core.di.MainProvider
import ir.jalderia.distributionrestaurantlibrary.sync.survey.data.api.SurveyLabelApi

/**
 * Made on each access from the common Retrofit, so it follows the server setting.
 */
object SurveyLabelProvider {
    val api: SurveyLabelApi get() =
        MainProvider.provideCommonRetrofit().create(SurveyLabelApi::class.java)
}
