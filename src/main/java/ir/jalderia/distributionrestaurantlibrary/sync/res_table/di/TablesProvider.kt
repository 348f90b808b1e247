package ir.jalderia.distributionrestaurantlibrary.sync.res_table.di

import ir.jalderia.distributionrestaurantlibrary.sync.core.di.MainProvider
import ir.jalderia.distributionrestaurantlibrary.sync.res_table.data.TablesApi

/**
 * Made on each access from the common Retrofit, so it follows the server setting.
 */
object TablesProvider {
    val tablesApi: TablesApi get() =
        MainProvider.provideCommonRetrofit().create(TablesApi::class.java)
}
