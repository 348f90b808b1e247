package ir.jalderia.distributionrestaurantlibrary.sync.invoice.di

import ir.jalderia.distributionrestaurantlibrary.sync.core.di.MainProvider
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.api.InvoiceApi
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.api.ResInvoiceApi

/**
 * Both services are made on each access from the common Retrofit, so they follow the server
 * setting.
 */
object InvoiceProvider {
    val resInvoiceApi get() = MainProvider.provideCommonRetrofit().create(ResInvoiceApi::class.java)
    val invoiceApi get() = MainProvider.provideCommonRetrofit().create(InvoiceApi::class.java)
}
