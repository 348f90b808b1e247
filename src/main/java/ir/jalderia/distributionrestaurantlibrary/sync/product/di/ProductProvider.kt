package ir.jalderia.distributionrestaurantlibrary.sync.product.di

import ir.jalderia.distributionrestaurantlibrary.sync.core.di.MainProvider
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.api.ProductApi

object ProductProvider {

    /**
     * Made on each access from the common Retrofit, so it follows the server setting.
     */
    val productApi: ProductApi get() = MainProvider.provideCommonRetrofit().create(ProductApi::class.java)

}
