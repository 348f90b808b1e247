package ir.jalderia.distributionrestaurantlibrary.sync.visitor_coordinate.di

import ir.jalderia.distributionrestaurantlibrary.sync.core.di.MainProvider
import ir.jalderia.distributionrestaurantlibrary.sync.visitor_coordinate.data.VisitorCoordinateApi

internal object VisitorCoordinateProvider {
    /**
     * Built once, on first access to this object, from the shared common Retrofit instance.
     */
    val api: VisitorCoordinateApi = MainProvider.provideCommonRetrofit().create(VisitorCoordinateApi::class.java)
}
