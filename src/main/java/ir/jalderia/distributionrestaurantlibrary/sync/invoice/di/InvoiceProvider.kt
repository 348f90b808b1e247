package ir.jalderia.distributionrestaurantlibrary.sync.invoice.di

import ir.jalderia.distributionrestaurantlibrary.sync.core.di.MainProvider
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.api.InvoiceApi
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.api.ResInvoiceApi

/**
 * Both services are built once, on first access to this object, from MainProvider's common
 * Retrofit.
 */
object InvoiceProvider {
    val resInvoiceApi = MainProvider.provideCommonRetrofit().create(ResInvoiceApi::class.java)
    val invoiceApi = MainProvider.provideCommonRetrofit().create(InvoiceApi::class.java)
}
