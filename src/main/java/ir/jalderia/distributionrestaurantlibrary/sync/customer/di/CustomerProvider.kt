package ir.jalderia.distributionrestaurantlibrary.sync.customer.di

import ir.jalderia.distributionrestaurantlibrary.sync.core.di.MainProvider
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.api.CustomerApi

object CustomerProvider {
    /**
     * Created once, on first access to the object, and shared by all callers.
     */
    val customerApi: CustomerApi =
        MainProvider.provideCommonRetrofit().create(CustomerApi::class.java)
}
