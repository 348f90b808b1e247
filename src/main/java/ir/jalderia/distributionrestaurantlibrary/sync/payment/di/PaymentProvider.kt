package ir.jalderia.distributionrestaurantlibrary.sync.payment.di

import ir.jalderia.distributionrestaurantlibrary.sync.core.di.MainProvider
import ir.jalderia.distributionrestaurantlibrary.sync.payment.data.api.PaymentApi

/**
 * Dependency Provider for the Payment Module.
 */
object PaymentProvider {
    /**
     * Provides the PaymentApi implementation.
     */
    val paymentApi: PaymentApi get() =
        MainProvider.provideCommonRetrofit().create(PaymentApi::class.java)
}
