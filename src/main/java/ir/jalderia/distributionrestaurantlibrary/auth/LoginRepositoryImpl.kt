/*
 * Implements LoginRepository over an AuthApi. login asks SessionManager for a token and, on
 * success, stores the credentials in the local users table. getCompanyData can sync companies from
 * the server first, then reads them from the local database. The api field is mutable so that
 * setNewUrl can rebuild it for another host; later login calls then use that host.
 */
package ir.jalderia.distributionrestaurantlibrary.auth

import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.sync.auth.data.AuthApi
import ir.jalderia.distributionrestaurantlibrary.sync.auth.data.response.CompanyDto
import ir.jalderia.distributionrestaurantlibrary.sync.auth.data.response.LoginResponse
import ir.jalderia.distributionrestaurantlibrary.sync.auth.di.AuthProvider
import ir.jalderia.distributionrestaurantlibrary.sync.auth.domain.LoginRepository
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.DataState
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.SessionManager
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.tncFramework.dataprovider.Company
import ir.jalderia.tncFramework.dataprovider.Users
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LoginRepositoryImpl(private var api:AuthApi=AuthProvider.provideAuthApi()):LoginRepository {
    override suspend fun login(
        companyId: Long,
        companyName: String,
        username: String,
        password: String
    ): DataState<LoginResponse> {
        return SessionManager.fetchToken(
            api,
            companyName, username, password, companyId
        ).also {
            // A failed login leaves the stored users unchanged, and the result is returned either
            // way because `also` passes it through.
            if (it.isSuccess()) {
                DB.usersDao.insertOrReplace(
                    Users(
                        null,
                        null,
                        companyId.toInt(),
                        username,
                        password
                    )
                )
            }
        }
    }

    override fun setNewUrl(hostUrl:String) {
        api=AuthProvider.provideAuthApi(hostUrl)
    }

    override fun getCompanyData(
        fetchFromServer: Boolean,
        sync: Sync<CompanyDto, Company>,
        onEnd: suspend () -> Unit
    ): Flow<DataState<List<Company>>> = flow {
        try {
            // When fetchFromServer is false, the sync is skipped and onEnd is not called here, so
            // only rows already stored are emitted.
            if (fetchFromServer) sync.receiveAll(onEnd)
            emit(DataState.Success(data = DB.companyDao.loadAll()))
        } catch (e: Throwable) {
            e.printStackTrace()
            emit(DataState.Error(UiText.unknownError()))
        }
    }
}
