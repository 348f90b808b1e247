package ir.jalderia.distributionrestaurantlibrary.sync.res_table.di

import ir.jalderia.distributionrestaurantlibrary.sync.core.di.MainProvider
import ir.jalderia.distributionrestaurantlibrary.sync.res_table.data.TablesApi

/**
 * Created once on first access and shared by every caller.
 */
object TablesProvider {
    val tablesApi: TablesApi =
        MainProvider.provideCommonRetrofit().create(TablesApi::class.java)
}
