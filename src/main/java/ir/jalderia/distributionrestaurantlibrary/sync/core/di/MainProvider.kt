/*
 * Holds one cached Retrofit and one OkHttp client that is built once at object initialisation.
 * provideCommonRetrofit gets a builder from provideRetrofitBuilder, which takes the URL from
 * getBaseUrl and records it. The Retrofit is rebuilt only when that URL differs from the cached
 * one's. Each request is sent with the stored token, and when the body reports an invalid token,
 * the interceptor logs in again and retries once.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.core.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import ir.jalderia.distributionrestaurantlibrary.sync.auth.di.AuthProvider
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.DataState
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.SessionManager
import ir.jalderia.distributionrestaurantlibrary.utils.Utils
import ir.jalderia.tncFramework.baseclass.GlobalClass

import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object MainProvider {

    private var commonRetrofit: Retrofit? = null
    private const val TIMEOUT = 120000L

    private val gson: Gson = GsonBuilder().setLenient()
        .create()
    private val gsonConverterFactory: GsonConverterFactory = GsonConverterFactory.create(gson)
    /**
     * This builder is public and mutable, and init appends both interceptors to this same builder
     * before building okHttpClient.
     */
    val okHttpBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
        .connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
        .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
        .writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
    private val okHttpClient: OkHttpClient

    /**
     * The last URL recorded by provideRetrofitBuilder, which both cache checks compare against.
     */
    private var baseUrl = "http://localhost:5000/TncHoloo/api/"
    private var retrofitBuilder: Retrofit.Builder? = null

    fun provideCommonRetrofit(retrofitBuilder: Retrofit.Builder = provideRetrofitBuilder()): Retrofit {
        // Built again when the server setting has changed since the last one
        if (commonRetrofit == null || commonRetrofit!!.baseUrl().toString() != baseUrl) {
            commonRetrofit = retrofitBuilder.client(okHttpClient).build()
        }
        return commonRetrofit!!
    }

    fun provideRetrofitBuilder(baseUrl: String = getBaseUrl()): Retrofit.Builder {
        val builder = retrofitBuilder
        if (builder != null && baseUrl == this.baseUrl) {
            return builder
        }
        MainProvider.baseUrl = baseUrl
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(gsonConverterFactory)
            .also { retrofitBuilder = it }
    }

    fun getBaseUrl(): String {
        val settings = GlobalClass.softwareSettings
        val ip = settings.serverIp.takeIf { !it.isNullOrBlank() } ?: "localhost"
        val port = settings.portNo.takeIf { (it ?: 0) > 0 } ?: 8080
        return "http://$ip:$port/TncHoloo/api/"
    }

    init {
        okHttpClient = okHttpBuilder.addInterceptor { chain ->
            val sp = SessionManager.appPref()
            // The token is stored per company, so the preference key depends on the company id
            // read here.
            val companyId = sp.getLong("companyId", GlobalClass.MyUserDef.companyId)
            val token = sp.getString("jwt_token_$companyId", "Bearer dumy_token").orEmpty()
            val newRequest = chain.request().newBuilder().addHeader("Authorization", token).build()

            // This is the first attempt, and only its first 2048 bytes are peeked below, so an
            // invalid-token message past that point is not seen.
            var response = chain.proceed(newRequest)

            // When the server rejects the token, log in again and retry with the fresh one
            val responseBody = response.peekBody(2048).string()
            var newToken = ""
            var shouldIgnoreToken = false
            if (responseBody.contains("Invalid Token", true)) {
                val catalog = sp.getString("CatalogName", GlobalClass.MyUserDef.catalogName)
                    ?.trim()
                    .orEmpty()
                val username =
                    sp.getString("UserName", GlobalClass.MyUserDef.UserName)?.let { Utils.getEnglishText(it) }
                        .orEmpty()
                val password =
                    sp.getString("Password", GlobalClass.MyUserDef.PassWord)?.trim()
                        ?.let { Utils.getEnglishText(it) }
                        .orEmpty()

                // This is called inline inside the interceptor, so the request waits here for the
                // login result.
                val result =
                    SessionManager.refreshToken(
                        AuthProvider.provideAuthApi(),
                        catalog,
                        username,
                        password,
                        companyId
                    )
                if (result is DataState.Error) {
                    // Login error code 1 makes the response below be reported as 401 instead of
                    // being retried.
                    shouldIgnoreToken = result.data?.login?.errorCode == 1
                } else if (result is DataState.Success) {
                    newToken = result.data?.login?.token.orEmpty()
                }
            }


            if (newToken.isNotEmpty()) {
                response.close()
                // The retry is built from chain.request(), which is the untouched original, so the
                // stale header added earlier is not carried over; it runs once and its response is
                // returned as is.
                val newRequest =
                    chain.request().newBuilder().addHeader("Authorization", newToken).build()
                response = chain.proceed(newRequest)
            }else if (shouldIgnoreToken){
                // This keeps the original body and headers but changes the status code to 401.
                response = response.newBuilder().code(HttpURLConnection.HTTP_UNAUTHORIZED).build()
            }
            response
        }.addInterceptor(HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
            redactHeader("Authorization")
        }).build()
    }
}
