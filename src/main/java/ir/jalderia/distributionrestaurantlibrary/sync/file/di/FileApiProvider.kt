package ir.jalderia.distributionrestaurantlibrary.sync.file.di

import ir.jalderia.distributionrestaurantlibrary.sync.core.di.MainProvider
import ir.jalderia.distributionrestaurantlibrary.sync.file.data.FileApi

object FileApiProvider {
    /**
     * Created once, on first access to the object, and shared by all callers.
     */
    val fileApi: FileApi =
        MainProvider.provideCommonRetrofit().create(FileApi::class.java)
}
