package ir.jalderia.distributionrestaurantlibrary.sync.file.di

import ir.jalderia.distributionrestaurantlibrary.sync.core.di.MainProvider
import ir.jalderia.distributionrestaurantlibrary.sync.file.data.FileApi

object FileApiProvider {
    /**
     * Made on each access from the common Retrofit, so it follows the server setting.
     */
    val fileApi: FileApi get() =
        MainProvider.provideCommonRetrofit().create(FileApi::class.java)
}
