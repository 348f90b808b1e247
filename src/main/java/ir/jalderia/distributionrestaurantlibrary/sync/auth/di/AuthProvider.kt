/*
 * Lazily builds one AuthApi from a Retrofit builder and an OkHttp client, remembers the base URL
 * it was built for, and rebuilds it whenever a later call passes a different URL.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.auth.di

import ir.jalderia.distributionrestaurantlibrary.sync.auth.data.AuthApi
import ir.jalderia.distributionrestaurantlibrary.sync.core.di.MainProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object AuthProvider {

    private var url: String? = null
    private var authApi: AuthApi? = null

    fun provideAuthApi(
        baseUrl: String = MainProvider.getBaseUrl(),
        okHttpClientBuilder: OkHttpClient.Builder = MainProvider.okHttpBuilder,
        retrofitBuilder: Retrofit.Builder = MainProvider.provideRetrofitBuilder(baseUrl),
    ): AuthApi {

        if (authApi == null) {
            url = baseUrl
            authApi = retrofitBuilder
                .client(okHttpClientBuilder.build())
                .build().create(AuthApi::class.java)
        } else {
            // Calling with "a" and then "a" again reuses the cached API, while a later call with
            // "b" rebuilds it against "b".
            if (url != null && url != baseUrl) {
                url = baseUrl
                authApi = retrofitBuilder
                    .client(okHttpClientBuilder.build())
                    .build().create(AuthApi::class.java)
            }
        }

        // This cannot be null here, because the first branch always assigns it.
        return authApi!!
    }

}
