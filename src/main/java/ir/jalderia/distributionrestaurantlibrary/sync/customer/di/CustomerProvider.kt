package ir.jalderia.distributionrestaurantlibrary.sync.customer.di

import ir.jalderia.distributionrestaurantlibrary.sync.core.di.MainProvider
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.api.CustomerApi

object CustomerProvider {
    /**
     * Made on each access from the common Retrofit, so it follows the server setting.
     */
    val customerApi: CustomerApi get() =
        MainProvider.provideCommonRetrofit().create(CustomerApi::class.java)
}
