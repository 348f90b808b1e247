package ir.jalderia.distributionrestaurantlibrary.sync.order.di

import ir.jalderia.distributionrestaurantlibrary.sync.core.di.MainProvider
import ir.jalderia.distributionrestaurantlibrary.sync.order.data.OrderApi

/**
 * Made on each access from the common Retrofit, so it follows the server setting.
 */
object OrderApiProvider {
    val orderApi: OrderApi get() = MainProvider.provideCommonRetrofit().create(OrderApi::class.java)
}
