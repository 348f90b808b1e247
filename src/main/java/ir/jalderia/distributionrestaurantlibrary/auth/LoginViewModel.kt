/*
 * Backs a login screen by turning LoginEvents into work and publishing a LoginStates snapshot plus
 * one-off UiEvents through LiveData. A login request first checks the local users table, and the
 * repository is called only when that company has no stored row with the username. Company data is
 * collected from a repository flow and written into the state's company list. Login and company
 * loading each keep their own Job, so a new request of one kind cancels the one still running.
 */
package ir.jalderia.distributionrestaurantlibrary.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.sync.auth.data.CompanySync
import ir.jalderia.distributionrestaurantlibrary.sync.auth.domain.LoginRepository
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.DataState
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiEvent
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.tncFramework.DialogType
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB
import ir.jalderia.tncFramework.dataprovider.Company
import ir.jalderia.tncFramework.dataprovider.Users
import ir.jalderia.tncFramework.dataprovider.UsersDao

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

class LoginViewModel(
    private val repo: LoginRepository = LoginRepositoryImpl()
) : ViewModel() {

    private var companyListJob: Job? = null
    private var loginJob: Job? = null
    /**
     * Starts with a non-null LoginStates, so readers never see null before the first event.
     */
    private val _loginState = MutableLiveData(LoginStates())
    private val _uiEvent = MutableLiveData<UiEvent>()

    val loginState: LiveData<LoginStates>
        get() = _loginState

    val uiEvent: LiveData<UiEvent>
        get() = _uiEvent

    fun doEvent(event: LoginEvents) {
        when (event) {
            is LoginEvents.Login -> {
                // shouldLoginToServer may already have called onLogin; doLogin runs only when it
                // returns true.
                if (shouldLoginToServer(event))
                    doLogin(event)
            }

            is LoginEvents.SaveUser -> {
                saveUserToDB(event)
            }

            is LoginEvents.RefreshCompanyData -> {
                getCompany(onEnd = event.onEnd)
            }

            LoginEvents.ChangeIp -> {
                repo.setNewUrl("http://${GlobalClass.softwareSettings.serverIp}:${GlobalClass.softwareSettings.portNo}/TncHoloo/api/")
            }
        }
    }

    private fun doLogin(event: LoginEvents.Login) {
        val companyId = event.companyId
        val companyName = event.companyName
        val username = event.username
        val password = event.password
        val onLogin = event.onLogin
        // Cancels a login still in flight so that only the latest request updates state or fires
        // onLogin.
        loginJob?.cancel()
        loginJob = viewModelScope.launch {
            _loginState.value = LoginStates(loading = true)
            when (val loginResult = repo.login(companyId, companyName, username, password)) {
                is DataState.Error -> {
                    val loginResponse = loginResult.data
                    if (loginResponse != null) {
                        _loginState.value = LoginStates(loading = false)
                        _uiEvent.value = UiEvent.ShowDialog(
                            message = UiText.DynamicString(loginResponse.login.error ?: ""),
                            code = loginResponse.login.errorCode
                        )
                        return@launch
                    } else {
                        // Without reply data, a server-error dialog appears only when uiText is
                        // set. Otherwise only the loading flag is cleared, and onLogin is not
                        // called in either error case.
                        if (loginResult.uiText != null) {
                            _uiEvent.value =
                                UiEvent.ShowDialog(
                                    type = DialogType.SERVER_ERROR
                                )
                        }
                    }
                }

                is DataState.Success -> {
                    onLogin.onResult(true)
                }
            }
            _loginState.value = LoginStates(loading = false)
        }
    }

    private fun saveUserToDB(event: LoginEvents.SaveUser) {
        // Runs on the IO dispatcher. deleteAll runs before the insert, so the table afterwards
        // holds just this one user.
        viewModelScope.launch(Dispatchers.IO) {
            DB.usersDao.deleteAll()
            DB.usersDao.insertOrReplace(
                Users(null, null, event.companyId.toInt(), event.username, event.password)
            )
        }
    }

    private fun getCompany(fetchFromServer: Boolean = true, onEnd: () -> Unit) {
        companyListJob?.cancel()
        companyListJob = viewModelScope.launch {
            _loginState.value = LoginStates(loading = true)
            // onEnd is passed through to the repository, and each emission of the flow is handled
            // in order.
            repo.getCompanyData(fetchFromServer, CompanySync(), onEnd = { onEnd() })
                .collect { result ->
                    when (result) {
                        is DataState.Error -> {
                            _uiEvent.value = UiEvent.ShowDialog(
                                message = result.uiText ?: UiText.unknownError(),
                                type = DialogType.SERVER_ERROR
                            )
                        }

                        is DataState.Success -> {
                            // Copies the current state, keeping loading true, and takes data with
                            // !!, so a Success is expected to carry a list.
                            _loginState.value = loginState.value?.copy(companyList = result.data!!)
                        }
                    }
                }
            // Builds a fresh LoginStates with only loading false, replacing the whole previous
            // state object.
            _loginState.value = LoginStates(loading = false)
        }
    }

    // Answers locally when the user is already stored; only unknown usernames go to the server.
    private fun shouldLoginToServer(event: LoginEvents.Login): Boolean {
        val companyId = event.companyId
        val username = event.username
        val password = event.password
        val onLogin = event.onLogin
        // Counts rows matching username, password and company together. For example, a stored user
        // "ali" with password "1" matches a login of ali/1, which reports success at once.
        val userIsExist = BaseDB.usersDao
            .queryBuilder()
            .where(
                UsersDao.Properties.Username.eq(username),
                UsersDao.Properties.Password.eq(password),
                UsersDao.Properties.Companyid.eq(companyId)
            )
            .count() > 0
        if (userIsExist) {
            onLogin.onResult(true)
            return false
        }

        // Here the username matches within the company but the password does not. For example, a
        // login of ali/2 against a stored ali/1 reports false without contacting the server.
        val userSameUsernameAlreadyExist = BaseDB.usersDao
            .queryBuilder()
            .where(
                UsersDao.Properties.Username.eq(username),
                UsersDao.Properties.Companyid.eq(companyId)
            )
            .count() > 0
        if (userSameUsernameAlreadyExist) {
            onLogin.onResult(false)
            return false
        }

        return true
    }

    /**
     * Immutable snapshot of the screen. companyList stays null until a Success result has been
     * copied in.
     */
    data class LoginStates(
        val loading: Boolean = false,
        val companyList: List<Company>? = null
    )
}
