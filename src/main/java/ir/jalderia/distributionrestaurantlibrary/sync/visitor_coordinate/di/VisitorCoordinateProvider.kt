package ir.jalderia.distributionrestaurantlibrary.sync.visitor_coordinate.di

import ir.jalderia.distributionrestaurantlibrary.sync.core.di.MainProvider
import ir.jalderia.distributionrestaurantlibrary.sync.visitor_coordinate.data.VisitorCoordinateApi

internal object VisitorCoordinateProvider {
    /**
     * Made on each access from the common Retrofit, so it follows the server setting.
     */
    val api: VisitorCoordinateApi get() = MainProvider.provideCommonRetrofit().create(VisitorCoordinateApi::class.java)
}
