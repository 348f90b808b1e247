package ir.jalderia.distributionrestaurantlibrary.sync.survey.di

import ir.jalderia.distributionrestaurantlibrary.sync.core.di.MainProvider
import ir.jalderia.distributionrestaurantlibrary.sync.survey.data.api.SurveyLabelApi

/**
 * The api proxy is created once, on first access to this object, and then shared by all callers.
 */
object SurveyLabelProvider {
    val api: SurveyLabelApi =
        MainProvider.provideCommonRetrofit().create(SurveyLabelApi::class.java)
}
