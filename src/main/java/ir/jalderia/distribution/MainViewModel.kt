package ir.jalderia.distribution

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.elvilix.tncprinters.GlobalSetting
import ir.jalderia.distribution.reports.ColumnSizeActivity
import ir.jalderia.distribution.reports.PrinterPreferences
import ir.jalderia.distribution.utils.ConstantValues
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.DataState
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Settings
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * State of the main screen: the guide flags, which cards are allowed, the change-log event and
 * the check of the company's backup id against the server.
 */
class MainViewModel(private val repo: MainRepo = MainRepo()) : ViewModel() {
    private val prefs get() = GlobalClass.sharedpreferences

    private val _showInvalidBackupError = MutableStateFlow(false)
    private val _showPasswordError = MutableStateFlow(false)
    private val updateEvents = Channel<Int>(Channel.BUFFERED)

    val showInvalidBackupError: StateFlow<Boolean> = _showInvalidBackupError
    val showPasswordError: StateFlow<Boolean> = _showPasswordError
    val showUpdateEvent = updateEvents.receiveAsFlow()

    val userName: String get() = GlobalClass.MyUserDef.UserName

    val prefsWarningDayStatus: Boolean
        get() = prefs.getBoolean("WARNING_DAY_OFFSET_STATUS_KEY", false)

    /**
     * Asks the server for the company's backup id. The first answer is kept for the company; a
     * later different one means this database was restored from another backup. A 401 (the
     * stored password no longer logs in) asks for a new login.
     */
    val backupId: Job
        get() = viewModelScope.launch {
            repo.getBackupIdFromServer().collect { result ->
                when (result) {
                    is DataState.Success -> {
                        val key = ConstantValues.COMPANY_BACKUP_ID
                        val serverId = result.data ?: return@collect
                        if (!prefs.contains(key)) prefs.edit().putInt(key, serverId).apply()
                        else if (prefs.getInt(key, serverId) != serverId) _showInvalidBackupError.value = true
                    }
                    is DataState.Error -> if (result.data == 401) _showPasswordError.value = true
                }
            }
        }

    fun preparePrinter() {
        GlobalSetting.initPrinter(PrinterPreferences(GlobalClass.sharedpreferences), ColumnSizeActivity::class.java)
    }

    /**
     * Announces the change log of a forced version while the version stored under LATEST_VERSION
     * (written by the change-log sheet) is older than it.
     */
    fun updateLatestVersionCode(versionCode: Int) {
        if (prefs.getInt(ConstantValues.LATEST_VERSION, 0) < versionCode)
            viewModelScope.launch { updateEvents.send(versionCode) }
    }

    private fun skipAll() = prefs.getBoolean("skipAllDistributionGuides", false)
            || prefs.getBoolean("skipPageMainDistributionGuides", false)

    fun shouldSkipGuids1(): Boolean = skipAll() || prefs.getBoolean("skipPageMainDistributionGuidesNo1", false)

    fun shouldSkipGuids2(): Boolean = skipAll() || prefs.getBoolean("skipPageMainDistributionGuidesNo2", false)

    fun saveSkipAllGuides() = prefs.edit().putBoolean("skipAllDistributionGuides", true).apply()

    fun saveSkipMainPageGuides() = prefs.edit().putBoolean("skipPageMainDistributionGuides", true).apply()

    fun saveSkipGuids1And2() = prefs.edit()
        .putBoolean("skipPageMainDistributionGuidesNo1", true)
        .putBoolean("skipPageMainDistributionGuidesNo2", true).apply()

    /** Receipts or payments are allowed and there are customers to settle with. */
    fun showFinances(): Boolean =
        DB.partyDao.queryBuilder().count() > 0 && (Settings.hasPayAccess() || Settings.hasReceiptAccess())

    fun receivedGoodsAreAllowed(): Boolean = Settings.isAllowReceiveArticleEnabled()

    /** True when the report screen has at least one report to offer. */
    fun shouldShowReportCard(): Boolean {
        val invoiceOrOrder = Settings.canSearchInvoice() && DB.factConfigDao.queryBuilder().count() > 0
        val visitor = Settings.isGpsAvailable() && Settings.isGpsAdmin()
        return invoiceOrOrder || visitor || Settings.isPartyCheckInfoAllowed() || Settings.isSendPartyAllowed()
                || Settings.isMoienReportAllowed() || showFinances()
    }
}
