package ir.jalderia.distributionrestaurantlibrary.sync.order.di

import ir.jalderia.distributionrestaurantlibrary.sync.core.di.MainProvider
import ir.jalderia.distributionrestaurantlibrary.sync.order.data.OrderApi

/**
 * Initialised on first access to this object; every caller then shares this one OrderApi built
 * from the common Retrofit instance.
 */
object OrderApiProvider {
    val orderApi: OrderApi = MainProvider.provideCommonRetrofit().create(OrderApi::class.java)
}
