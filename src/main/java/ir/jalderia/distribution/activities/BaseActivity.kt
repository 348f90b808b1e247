/*
 * Provides a base activity that loads saved user settings into GlobalClass and opens the database
 * on the first creation in a process, then watches for Home presses to offer a settlement report.
 * A Home press sets a flag, and the next onRestart consumes it and runs findOrderOrInvoice. That
 * method syncs invoices, counts local invoices in the settlement range and opens
 * InvoiceReportActivity when any match or the sync failed. Two collectFlow extensions collect a
 * Flow only while a lifecycle is at a given state.
 */
package ir.jalderia.distribution.activities

import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import ir.jalderia.distribution.BuildConfig
import ir.jalderia.distribution.GetInvoiceOrOrderBuilder
import ir.jalderia.distribution.enums.SendInvoiceStatus
import ir.jalderia.distribution.home_pressed_listener.HomeWatcher
import ir.jalderia.distribution.home_pressed_listener.OnHomePressedListener
import ir.jalderia.distributionrestaurantlibrary.Constant
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDao
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.sync.InvoiceSync
import ir.jalderia.tncFramework.baseclass.GlobalClass

import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Uses the runtime class, so each subclass gets its own name.
     */
    val TAG: String = javaClass.name
    /**
     * Set by the Home listener and consumed once in onRestart.
     */
    private var isHomeClicked = false
    private lateinit var homeWatcher: HomeWatcher
    /**
     * Reset at the start of each search and set by the sync error callback, so a failed sync still
     * opens the report.
     */
    var hasNetworkError = false
    override fun onCreate(savedInstanceState: Bundle?) {

        // Initialize GlobalClass
        if (GlobalClass.TNCCData == null) {
            GlobalClass.setContext(baseContext)

            if (GlobalClass.sharedpreferences == null) {
                GlobalClass.sharedpreferences =
                    getSharedPreferences("TNCHolooPortableData",
                        MODE_PRIVATE
                    )
                val pref = GlobalClass.sharedpreferences
                if (pref != null) {
                    // Each stored value falls back to the field's current value, so a missing key
                    // leaves that field unchanged.
                    GlobalClass.MyUserDef.UserInterFaceKey =
                        pref.getString("UserInterFaceKey",
                            GlobalClass.MyUserDef.UserInterFaceKey)
                    GlobalClass.MyUserDef.catalogName = pref.getString("CatalogName",
                        GlobalClass.MyUserDef.catalogName)
                    GlobalClass.MyUserDef.UserName = pref.getString("UserName",
                        GlobalClass.MyUserDef.UserName)
                    GlobalClass.MyUserDef.PassWord = pref.getString("Password",
                        GlobalClass.MyUserDef.PassWord)
                    GlobalClass.MyUserDef.companyId = pref.getLong("companyId",
                        GlobalClass.MyUserDef.companyId)
                    val subSys = pref.getString("MainSubSys",
                        GlobalClass.SubSystems.sysHolooPortable.name)
                    // valueOf throws if the stored name is not a SubSystems constant.
                    GlobalClass.MyUserDef.mainSubSys = GlobalClass.SubSystems.valueOf(subSys!!)
                    val sSerial = pref.getString("SoftwareSerial", "000000")
                    GlobalClass.MyUserDef.softwareSerial = sSerial!!
                }
            }

            GlobalClass.TNCCData = DB(GlobalClass.SubSystems.valueOf("sysHolooPortable"),
                BuildConfig.APP_NUMBER)
            GlobalClass.TNCCData.initDB(baseContext)

            GlobalClass.GetSoftwareSettings()
        }

        super.onCreate(savedInstanceState)

        homeWatcher = HomeWatcher(this)
        homeWatcher.setOnHomePressedListener(object : OnHomePressedListener {
            override fun onHomePressed() {
                val saredPreferences = GlobalClass.sharedpreferences
                // Example: with the warning enabled and the report last shown yesterday, the flag
                // is set; if it was shown earlier today, the flag is not set.
                if (saredPreferences.getBoolean("WARNING_DAY_OFFSET_STATUS_KEY", false)
                    && !DateUtils.isToday(saredPreferences.getLong("REPORT_SHOW_TIME",
                        Constant.ERA))) {
                    isHomeClicked = true
                }
            }

        })
        homeWatcher.startWatch()
    }

    override fun onRestart() {
        val saredPreferences = GlobalClass.sharedpreferences

        // Rechecks the setting in case it changed after the Home press.
        if (isHomeClicked && saredPreferences.getBoolean("WARNING_DAY_OFFSET_STATUS_KEY",
                false)) {
            isHomeClicked = false

            // The show time is stored before searching, so further Home presses today no longer
            // set the flag, even if the search finds nothing.
            saredPreferences.edit().putLong("REPORT_SHOW_TIME", Date().time).apply()

            findOrderOrInvoice(Date(), getDateBySettlementOffset())
        }

        super.onRestart()
    }

    override fun onDestroy() {
        homeWatcher.stopWatch()
        super.onDestroy()
    }

    /**
     * Returns now shifted by the stored day offset and keeps the time of day; an offset of 3 on
     * the 10th gives the 13th, and 0 or a missing key gives now.
     */
    protected fun getDateBySettlementOffset(): Date {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR,
            GlobalClass.sharedpreferences.getInt("WARNING_DAY_OFFSET_VALUE_KEY",
                0))
        return calendar.time
    }

    protected open fun findOrderOrInvoice(settlementDateFrom: Date?, settlementDateTo: Date?) {
        val syncInvoiceOrOrders = GetInvoiceOrOrderBuilder().createBuilder(
            isInvoicesGroupChecked = true,
            isBuyInvoiceChecked = true,
            isSaleInvoiceChecked = true,
            isWastageInvoiceChecked = true,
            isReturnFromSaleChecked = true,
            invoiceOrderStatus = SendInvoiceStatus.REPORT_NOT_SELECTED.ordinal,
            settlementDateFrom = settlementDateFrom,
            settlementDateTo = settlementDateTo)
        // A null builder result ends the search without syncing.
        syncInvoiceOrOrders ?: return

        lifecycleScope.launch {
            hasNetworkError = false
            val sync = InvoiceSync(Sync.CallbackBuilder(
                onError = { hasNetworkError = true })).config(
                Sync.SyncConfig(
                    queryParamsMap = syncInvoiceOrOrders
                )
            )
            // Runs once receiveAll completes and then checks the local invoice table.
            sync.receiveAll { // sync is completed:
                val invoiceDao = DB.invoiceDao
                val queryBuilder = invoiceDao.queryBuilder()

                // Each non-null bound adds a millisecond condition on SettlementDate; if both
                // bounds are null, every invoice is counted.
                settlementDateFrom?.let { queryBuilder.where(InvoiceDao.Properties.SettlementDate.ge(it.time)) }
                settlementDateTo?.let { queryBuilder.where(InvoiceDao.Properties.SettlementDate.le(it.time)) }

                if (queryBuilder.count() > 0L || hasNetworkError) {
                    val saredPreferences = GlobalClass.sharedpreferences
                    val editor = saredPreferences.edit()
                    editor.putLong("REPORT_SHOW_TIME", Date().time)
                    editor.apply()
                    editor.apply()

                    val intent = Intent(this@BaseActivity, InvoiceReportActivity::class.java)

                    // The report opens for an empty party list and a range from now to the offset
                    // date, not for the dates passed in.
                    intent.putExtra("REPORT_PARTY", ArrayList<String>())
                    intent.putExtra("REPORT_DATE_FROM", Date())
                    intent.putExtra("REPORT_DATE_TO", getDateBySettlementOffset())

                    startActivity(intent)
                }
            }
        }
    }
}

/**
 * Collects in lifecycleScope, starting when the activity reaches the given state (CREATED by
 * default), cancelling when it drops below that state and restarting when it returns.
 */
fun <T> AppCompatActivity.collectFlow(
    stateFlow: Flow<T>,
    lifecycle: Lifecycle.State = Lifecycle.State.CREATED,
    collect: (T) -> Unit
) {
    this.lifecycleScope.launch {
        this@collectFlow.repeatOnLifecycle(lifecycle) {
            stateFlow.collect { collect(it) }
        }
    }
}

/**
 * Uses viewLifecycleOwner, so it must be called while the fragment has a view; by default,
 * collection runs only while that view is RESUMED.
 */
fun <T> Fragment.collectFlow(
    stateFlow: Flow<T>,
    lifecycle: Lifecycle.State = Lifecycle.State.RESUMED,
    collect: (T) -> Unit
) {
    viewLifecycleOwner.lifecycleScope.launch {
        this@collectFlow.viewLifecycleOwner.repeatOnLifecycle(lifecycle) {
            stateFlow.collect { collect(it) }
        }
    }
}
