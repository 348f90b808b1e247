/*
 * Logs in through AuthApi with the company database name, username and Base64-encoded password,
 * and saves the returned token in the app's private preferences under a per-company key. It
 * reports the outcome as a DataState. fetchToken does the work as a suspend call, and refreshToken
 * wraps it for callers that are not in a coroutine. appPref supplies the preferences file that the
 * token is written to.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.core.util

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import ir.jalderia.distributionrestaurantlibrary.sync.auth.data.AuthApi
import ir.jalderia.distributionrestaurantlibrary.sync.auth.data.request.LoginRequest
import ir.jalderia.distributionrestaurantlibrary.sync.auth.data.request.UserInfo
import ir.jalderia.distributionrestaurantlibrary.sync.auth.data.response.LoginResponse
import ir.jalderia.tncFramework.HApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

object SessionManager {
    /**
     * Blocks the calling thread until fetchToken finishes, while the network call itself runs on
     * Dispatchers.IO.
     */
    @Throws(InterruptedException::class)
    fun refreshToken(
        api: AuthApi,
        companyName: String,
        username: String,
        password: String,
        companyId: Long
    ): DataState<LoginResponse> {
        return runBlocking(Dispatchers.IO) {
            return@runBlocking fetchToken(api, companyName, username, password, companyId)
        }
    }

    suspend fun fetchToken(
        api: AuthApi,
        companyName: String,
        username: String,
        password: String,
        companyId: Long
    ): DataState<LoginResponse> {
        return try {
            // companyName is sent as dbName, and the password goes as Base64 of its UTF-8 bytes.
            val response = api.login(
                LoginRequest(
                    userInfo = UserInfo(
                        dbName = companyName,
                        username = username,
                        password = password.encodeBase64()
                    )
                )
            )
            if (response.login.state) {
                response.login.also {
                    // The key embeds the company id, so each company keeps its own token:
                    // companyId 7 writes "jwt_token_7".
                    appPref().edit {
                        putString(
                            "jwt_token_$companyId",
                            it.token
                        )
                        apply()
                    }
                }
                DataState.Success(response)
            } else {
                // A rejected login with a server message returns that message together with the
                // response; without a message it returns a generic error and no response.
                response.login.error?.let {
                    DataState.Error(UiText.DynamicString(it), response)
                } ?: DataState.Error(UiText.unknownError())
            }
        } catch (ex: Throwable) {
            // Any Throwable from the call or from parsing becomes an unknown error, so callers get
            // a DataState and never an exception.
            DataState.Error(UiText.unknownError())
        }
    }

    fun appPref(): SharedPreferences =
        HApplication.appContext().getSharedPreferences("TNCHolooPortableData", Context.MODE_PRIVATE)
}
