/*
 * OkHttp interceptor that sends each request to the scheme and host of a base URL that can be
 * changed, while keeping the request's own path, query and port. setHost swaps the target at
 * runtime. If the string cannot be parsed, host becomes null and requests then pass through
 * unchanged.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.core.util

import java.io.IOException
import java.net.URISyntaxException

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

@Deprecated("For the purpose of our project this class is unnecessary. " +
        "can be deleted later.")
class UrlInterceptor : Interceptor {
    private var host: HttpUrl? =
        "http://localhost:8080/TncHoloo/api/".toHttpUrlOrNull()

    fun setHost(hostUrl: String) {
        host = hostUrl.toHttpUrlOrNull()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        host?.let { newBaseUrl ->
            var newUrl: HttpUrl? = null
            try {
                // Only the scheme and host are copied; the port and path segments of the base URL
                // are not applied.
                newUrl = request.url.newBuilder()
                    .scheme(newBaseUrl.scheme)
                    .host(newBaseUrl.toUrl().toURI().host).build()
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            }
            val newRequest = request.newBuilder().url(newUrl!!).build()
            return chain.proceed(newRequest)
        }
        return chain.proceed(request)
    }

}
