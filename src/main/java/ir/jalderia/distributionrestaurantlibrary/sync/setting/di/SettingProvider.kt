package ir.jalderia.distributionrestaurantlibrary.sync.setting.di

import ir.jalderia.distributionrestaurantlibrary.sync.core.di.MainProvider
import ir.jalderia.distributionrestaurantlibrary.sync.setting.data.api.SettingApi

object SettingProvider {
    /**
     * Built once, on first access to this object, from the shared common Retrofit instance.
     */
    val api: SettingApi =
        MainProvider.provideCommonRetrofit().create(SettingApi::class.java)
}
