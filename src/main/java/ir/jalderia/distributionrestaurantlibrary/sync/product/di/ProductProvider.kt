package ir.jalderia.distributionrestaurantlibrary.sync.product.di

import ir.jalderia.distributionrestaurantlibrary.sync.core.di.MainProvider
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.api.ProductApi

object ProductProvider {

    /**
     * Built once, on first access to ProductProvider, from the shared common Retrofit instance.
     */
    val productApi: ProductApi = MainProvider.provideCommonRetrofit().create(ProductApi::class.java)

}
