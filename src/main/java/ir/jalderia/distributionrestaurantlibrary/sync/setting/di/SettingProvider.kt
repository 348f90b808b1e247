package ir.jalderia.distributionrestaurantlibrary.sync.setting.di

import ir.jalderia.distributionrestaurantlibrary.sync.core.di.MainProvider
import ir.jalderia.distributionrestaurantlibrary.sync.setting.data.api.SettingApi

object SettingProvider {
    /**
     * Made on each access from the common Retrofit, so it follows the server setting.
     */
    val api: SettingApi get() =
        MainProvider.provideCommonRetrofit().create(SettingApi::class.java)
}
