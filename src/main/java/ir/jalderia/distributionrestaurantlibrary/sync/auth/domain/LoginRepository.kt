/*
 * Sets the contract for signing in against a host and loading company records. Results come back
 * wrapped in DataState, and company data is streamed as a Flow fed through a Sync that converts
 * CompanyDto into Company.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.auth.domain

import ir.jalderia.distributionrestaurantlibrary.sync.auth.data.response.CompanyDto
import ir.jalderia.distributionrestaurantlibrary.sync.auth.data.response.LoginResponse
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.DataState
import ir.jalderia.tncFramework.dataprovider.Company
import kotlinx.coroutines.flow.Flow

interface LoginRepository {
    fun setNewUrl(hostUrl: String)

    suspend fun login(
        companyId: Long,
        companyName: String,
        username: String,
        password: String
    ): DataState<LoginResponse>

    fun getCompanyData(
        fetchFromServer: Boolean,
        sync: Sync<CompanyDto, Company>,
        onEnd: suspend () -> Unit,
    ): Flow<DataState<List<Company>>>
}
