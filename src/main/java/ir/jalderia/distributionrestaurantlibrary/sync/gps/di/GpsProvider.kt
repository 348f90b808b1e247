package ir.jalderia.distributionrestaurantlibrary.sync.gps.di

import ir.jalderia.distributionrestaurantlibrary.sync.core.di.MainProvider
import ir.jalderia.distributionrestaurantlibrary.sync.gps.data.GpsApi

/**
 * Made on each access from the common Retrofit, so it follows the server setting.
 */
object GpsProvider {

    val api: GpsApi get() = MainProvider.provideCommonRetrofit().create(GpsApi::class.java)
}
