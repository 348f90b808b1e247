package ir.jalderia.distributionrestaurantlibrary.sync.gps.di

import ir.jalderia.distributionrestaurantlibrary.sync.core.di.MainProvider
import ir.jalderia.distributionrestaurantlibrary.sync.gps.data.GpsApi

/**
 * Built once on first access and shared by every caller.
 */
object GpsProvider {

    val api: GpsApi = MainProvider.provideCommonRetrofit().create(GpsApi::class.java)
}
