/*
 * Runs a foreground service that repeatedly receives data through a list of Sync tasks chosen by
 * stored flags. onCreate restores those flags, the schedule settings and the user identity from
 * shared preferences, then setTimer schedules one TimeDisplayTimerTask, either after a period in
 * minutes or at a daily clock time. When it fires, the task moves to the main thread, cancels the
 * timer, builds the sync list and launches a backup and then each sync on an IO coroutine. The
 * first sync's end callback calls syncData, which works out the next time and calls setTimer
 * again. Schedule state lives in companion fields shared by every instance in the process.
 */
package ir.jalderia.distribution.design.synchronization.autoupdate

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import ir.jalderia.distribution.BuildConfig
import ir.jalderia.distribution.R
import ir.jalderia.distribution.design.synchronization.SynchronizationActivity
import ir.jalderia.distribution.utils.BackupUtils
import ir.jalderia.distribution.utils.Utils
import ir.jalderia.distributionrestaurantlibrary.Constant
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.sync.CustomerCheckSync
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.sync.CustomerDivisionSync
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.sync.CustomerGroupSync
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.sync.CustomerPictureSync
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.sync.CustomerSync
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.sync.MidManSync
import ir.jalderia.distributionrestaurantlibrary.sync.payment.data.AccountSync
import ir.jalderia.distributionrestaurantlibrary.sync.payment.data.BankSync
import ir.jalderia.distributionrestaurantlibrary.sync.payment.data.CostIncomeTitlesSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.DescriptionSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.MetricDeliveryTimeSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.MetricProductSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductArtClassSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductCustomCodeSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductGroupSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductPictureSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductPriceSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductSerialSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductSizeSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.ProductVarietySync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.UnitGroupSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.UnitSync
import ir.jalderia.distributionrestaurantlibrary.sync.product.data.sync.VarietySync
import ir.jalderia.distributionrestaurantlibrary.sync.setting.data.FactConfigSync
import ir.jalderia.distributionrestaurantlibrary.sync.setting.data.SettingSync
import ir.jalderia.distributionrestaurantlibrary.sync.survey.data.SurveyLabelsSync
import ir.jalderia.tncFramework.DevTool
import ir.jalderia.tncFramework.baseclass.GlobalClass

import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.logging.Level

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class FetchDataInRegularService : Service(){

    /**
     * Bound to the main looper, so the timer task's work is posted from the Timer thread onto the
     * main thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private var sharedPreferences : SharedPreferences? = null

    /**
     * Built in onCreate on Dispatchers.IO with a SupervisorJob, so one failing child coroutine
     * does not cancel its siblings or the scope. onDestroy cancels job, which stops any sync still
     * running.
     */
    private var scope: CoroutineScope? = null
    private var job: Job? = null

    /**
     * Any exception inside the try, such as a bad SelectTime or an unknown MainSubSys name, skips
     * setTimer, so nothing is scheduled for this instance.
     */
    override fun onCreate() {
        try {
            super.onCreate()

            job = SupervisorJob()
            scope = CoroutineScope(Dispatchers.IO + job!!)

            // Makes the service foreground before any preferences are read, so a later failure in
            // onCreate does not prevent it.
            startMyForeground()

            sharedPreferences = getSharedPreferences("TNCHolooPortableData", MODE_PRIVATE)
            if (sharedPreferences != null){
                articles = sharedPreferences!!.getBoolean("FetchArticles", false)
                settings = sharedPreferences!!.getBoolean("FetchSettings", false)
                parties = sharedPreferences!!.getBoolean("FetchParties", false)
                partyImages = sharedPreferences!!.getBoolean("FetchPartyImages", false)
                articleImages = sharedPreferences!!.getBoolean("FetchArticleImages", false)

                // Stored in minutes with a default of 15. For example, 15 gives 15*60*1000 =
                // 900,000 ms.
                val periodicNumber = sharedPreferences!!.getLong("PeriodicNumber","15".toLong())
                interval = periodicNumber*60*1000
                val selectTime = sharedPreferences!!.getString("SelectTime","12:50")
                // If FirstTime was never saved, the default is now, so the first periodic run
                // comes one interval after service creation. For example, 10:00:00 plus 900,000 ms
                // gives 10:15:00.
                val timestamp = sharedPreferences!!.getLong("FirstTime",Date().time)
                firstTime = Date(timestamp+interval)

                // Each value falls back to what GlobalClass already holds. This restores the
                // identity that onStartCommand saved, for the case where the process was restarted
                // and GlobalClass is empty.
                GlobalClass.MyUserDef.UserInterFaceKey = sharedPreferences!!.getString(USER_INTERFACE_KEY, GlobalClass.MyUserDef.UserInterFaceKey)
                GlobalClass.MyUserDef.catalogName = sharedPreferences!!.getString(CATALOG_NAME, GlobalClass.MyUserDef.catalogName)
                GlobalClass.MyUserDef.UserName = sharedPreferences!!.getString(USER_NAME, GlobalClass.MyUserDef.UserName)
                GlobalClass.MyUserDef.PassWord = sharedPreferences!!.getString(PASSWORD, GlobalClass.MyUserDef.PassWord)
                GlobalClass.MyUserDef.companyId = sharedPreferences!!.getLong(COMPANY_ID, GlobalClass.MyUserDef.companyId)

                val systemTmp = sharedPreferences!!.getString(MAIN_SUB_SYS, GlobalClass.SubSystems.sysHolooPortable.name)
                // valueOf throws on a name that is not a SubSystems constant, which lands in the
                // outer catch.
                GlobalClass.MyUserDef.mainSubSys = GlobalClass.SubSystems.valueOf(systemTmp!!)

                // "12:50" splits into ["12", "50"], giving hour 12 and minute 50. A value without
                // a colon makes list[1] throw.
                val list = selectTime!!.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                calendar = Calendar.getInstance(Locale.getDefault())
                calendar?.set(Calendar.HOUR_OF_DAY, list[0].toInt())
                calendar?.set(Calendar.MINUTE, list[1].toInt())
                calendar?.set(Calendar.SECOND, 0)

                DevTool.getInstance().logger.log(Level.INFO, "onCreate calendar: ${calendar?.time}")
                // Only "RbPeriodic" selects periodic mode in setTimer and syncData. The default
                // "RbHour" and any other value select daily mode.
                typeReceiveData = sharedPreferences!!.getString("TypeReceiveData","RbHour")
            }

            setTimer()
        } catch(ex: Exception) {
            DevTool.getInstance().logger.log(Level.INFO,"onCreate ${ex.message}")
        }
    }

    private fun startMyForeground() {
        // Notification channels exist only from API 26. On older versions the channel id given to
        // the builder is ignored.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
        {
            val NOTIFICATION_CHANNEL_ID = "fetch_data_channel_id"
            val channelName = getString(R.string.app_name)
            val channel = NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName , NotificationManager.IMPORTANCE_HIGH)
            channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }

        // Tapping the notification opens SynchronizationActivity in a fresh task, because
        // CLEAR_TASK clears any existing one.
        val intent = Intent(this, SynchronizationActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        val notBuilder = NotificationCompat.Builder(this, "fetch_data_channel_id")
        notBuilder.setOngoing(true)
        notBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        notBuilder.setContentTitle(getString(R.string.str_auto_fetch_data_service))
        notBuilder.setSmallIcon(R.drawable.vector_fetch_data_notification)
        notBuilder.setShowWhen(false)
        notBuilder.setColor(ContextCompat.getColor(this, R.color.color_holoo_notification))
        notBuilder.setContentIntent(pendingIntent)
        notBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        // Shows the ongoing notification under id 1928 while the service runs in the foreground.
        startForeground(1928, notBuilder.build())
    }

    /**
     * Runs after onCreate and writes the current GlobalClass identity into the same keys that
     * onCreate reads. A later re-creation of the service can then restore it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        DevTool.getInstance().logger.log(Level.INFO,"FetchDataInRegular-onStartCommand")
        try {
            // Fills in GlobalClass context and software settings only when they are missing, for
            // example after the process was restarted.
            if (GlobalClass.getContext() == null)
                GlobalClass.setContext(baseContext)
            if (GlobalClass.softwareSettings == null)
                GlobalClass.GetSoftwareSettings()

            val sharedPreferences = getSharedPreferences("TNCHolooPortableData", MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString(USER_INTERFACE_KEY, GlobalClass.MyUserDef.UserInterFaceKey)
            editor.putString(CATALOG_NAME, GlobalClass.MyUserDef.catalogName)
            editor.putString(USER_NAME, GlobalClass.MyUserDef.UserName)
            editor.putString(PASSWORD, GlobalClass.MyUserDef.PassWord)
            editor.putLong(COMPANY_ID, GlobalClass.MyUserDef.companyId)
            editor.putString(MAIN_SUB_SYS, GlobalClass.MyUserDef.mainSubSys.name)
            editor.apply()
        }catch (ex: Exception) {
            DevTool.getInstance().logger.log(Level.INFO,"onStartCommand    ${ex.message}")
        }
        // START_STICKY asks the system to recreate the service after killing it. That reruns
        // onCreate, which restores state and reschedules.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Cancels the coroutine scope and the shared timer before signalling the receiver, so no
     * scheduled task outlives this instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
        if (mTimer != null) {
            mTimer!!.cancel()
            mTimer = null
        }
        resetFetchDataService()
    }

    /**
     * Sends an explicit broadcast to FetchDataInRegularReceiver. This happens only when
     * Utils.isMyServiceRunning reports false and the IS_AUTO_UPDATE_CHECKED preference is true.
     */
    private fun resetFetchDataService(){
        val sharedPreferences = getSharedPreferences("TNCHolooPortableData", MODE_PRIVATE)
        if (!Utils.isMyServiceRunning(this, FetchDataInRegularService::class.java) && sharedPreferences.getBoolean("IS_AUTO_UPDATE_CHECKED", false)) {
            val intent = Intent()
            intent.setClass(this, FetchDataInRegularReceiver::class.java)
            sendBroadcast(intent)
        }
    }

    /**
     * A new Timer is created on every call. Both branches schedule only one TimerTask, and that
     * task cancels the timer when it runs, so one run is pending at a time.
     */
    private fun setTimer() {
        try {
            DevTool.getInstance().logger.log(Level.INFO, "setTimer")
            mTimer = Timer()
            val t = TimeDisplayTimerTask()

                DevTool.getInstance().logger.log(
                    Level.INFO,
                    "setTimer-typeReceiveData: $typeReceiveData     interval: $interval"
                )
                // For example, PeriodicNumber 0 makes interval 0, which fails the check, so the
                // daily branch runs even in periodic mode.
                if (typeReceiveData != null && typeReceiveData!! == "RbPeriodic" && interval >= 1 * 60  * 1000) { // interval must be at least one minute
                    DevTool.getInstance().logger.log(Level.INFO, "setTimer-scheduleAtFixedRate: firstTime= $firstTime, interval= $interval")
                    // schedule(task, Date, period) repeats with a fixed delay. The task cancels
                    // mTimer on its first run, so in practice it fires once and syncData sets the
                    // next time.
                    mTimer!!.schedule(t, firstTime, interval)
                } else {
                    if (calendar != null) {
                        // apply returns its receiver, so cal is the same Calendar object as
                        // calendar. Adding a day to cal also moves calendar forward.
                        val cal = calendar!!.apply {
                            time = calendar!!.time
                        }
                        // If today's chosen time has not passed yet, the run happens today. For
                        // example, at 12:40 with 12:50 selected, it runs at 12:50 today, and at
                        // 13:00 it runs at 12:50 tomorrow.
                        if (calendar!!.timeInMillis >= Date().time) {
                            DevTool.getInstance().logger.log(Level.INFO, "setTimer-schedule")
                            mTimer!!.schedule(t, calendar!!.time)
                            // The scheduled time in milliseconds is saved under SET_TIME in both
                            // daily cases. The periodic branch does not write it.
                            sharedPreferences!!.edit().putLong("SET_TIME", calendar!!.timeInMillis)
                                .apply()

                            DevTool.getInstance().logger.log(Level.INFO, "setTimer calendar: ${calendar!!.time}")
                        } else {
                            cal.add(Calendar.DATE, 1)
                            mTimer!!.schedule(t, cal.time)
                            sharedPreferences!!.edit().putLong("SET_TIME", cal.timeInMillis)
                                .apply()

                            DevTool.getInstance().logger.log(Level.INFO, "setTimer tmpCalendar: ${cal.time}")
                        }
                    }
                }
        } catch(ex: Exception) {
            DevTool.getInstance().logger.log(Level.INFO, "setTimer: ${ex.message}")
        }
    }

    /**
     * Runs on the Timer thread and only posts work to the main thread. The sync calls themselves
     * then run on the IO scope.
     */
    internal inner class TimeDisplayTimerTask : TimerTask() {
        override fun run() {
            // continue on the main thread
           mHandler.post(Runnable {
               val timerServi = this@FetchDataInRegularService
               // If the process lost its database handle, it is rebuilt with the sysHolooPortable
               // subsystem and BuildConfig.APP_NUMBER before any sync uses it.
               if (GlobalClass.TNCCData == null) {
                   GlobalClass.setContext(timerServi.baseContext)
                   GlobalClass.TNCCData = DB(GlobalClass.SubSystems.valueOf("sysHolooPortable"), BuildConfig.APP_NUMBER)
                   GlobalClass.TNCCData.initDB(timerServi.baseContext)
                   GlobalClass.GetSoftwareSettings()
               }

                // Cancelling here turns a repeating periodic schedule into a single run. The next
                // run comes only from syncData.
                try {
                    if (mTimer != null) {
                        mTimer!!.cancel()
                        mTimer = null
                    }
                } catch (e: Exception) { }

                // The order of additions is the order of receiving: settings, fact config, payment
                // data, products, product pictures, customers, then customer pictures, each group
                // depending on its flag.
                val listTaskSync = mutableListOf<Sync<*, *>>()
                if (settings) {
                    listTaskSync += SettingSync()
                    listTaskSync += SurveyLabelsSync()
                }

                listTaskSync += FactConfigSync()

                listTaskSync += BankSync()
                listTaskSync += AccountSync()
                listTaskSync += CostIncomeTitlesSync()

                if (articles) {
                    // Clears the stored article update error flag before a new article run, so it
                    // reflects only this run.
                    GlobalClass.sharedpreferences.edit()
                        .putBoolean(Constant.HAS_ARTICLE_UPDATE_ERROR,false).apply()
                    listTaskSync += ProductCustomCodeSync()
                    listTaskSync += MetricDeliveryTimeSync()
                    listTaskSync += MetricProductSync()
                    listTaskSync += UnitSync()
                    listTaskSync += ProductGroupSync()
                    listTaskSync += ProductSync()
                    listTaskSync += ProductSizeSync()
                    listTaskSync += ProductSerialSync()
                    listTaskSync += ProductArtClassSync()
                    listTaskSync += DescriptionSync()
                    listTaskSync += ProductVarietySync()
                    listTaskSync += ProductPriceSync()
                    listTaskSync += VarietySync()
                    listTaskSync += UnitGroupSync()
                }
                if (articleImages)
                    listTaskSync += ProductPictureSync()
                if (parties) {
                    listTaskSync += CustomerDivisionSync()
                    listTaskSync += MidManSync()
                    listTaskSync += CustomerSync()
                    listTaskSync += CustomerCheckSync()
                    listTaskSync += CustomerGroupSync()
                }
                if (partyImages)
                    listTaskSync += CustomerPictureSync()

                // The list is never empty, because FactConfigSync and the payment syncs are always
                // added. Only the first task gets the executeOnEnd that reschedules, so the next
                // timer can be set while later tasks are still receiving.
                listTaskSync[0].config(
                    Sync.SyncConfig(
                        executeOnEnd = {
                            this@FetchDataInRegularService.syncData()
                        }
                    )
                )
                // The backup finishes before the first receivePaged starts, and the tasks are then
                // called one after another in list order. If scope is null, nothing runs and no
                // reschedule happens.
                scope?.launch {
                    BackupUtils.backupToTree(this@FetchDataInRegularService, BackupUtils.BackupType.GET_DATA_AUTO)
                    listTaskSync.forEach {task->
                        task.receivePaged()
                    }
                }
            })
        }
    }

    /**
     * Called from the first sync's executeOnEnd. It sets the next run time, then calls setTimer,
     * which creates a fresh Timer.
     */
    internal fun syncData() {
        DevTool.getInstance().logger.log(Level.INFO, "syncData ")
        if (typeReceiveData != null && typeReceiveData!! == "RbPeriodic") {
            DevTool.getInstance().logger.log(Level.INFO, "syncData      $firstTime")
            // The next periodic run is counted from when the first task ends. For example, ending
            // at 10:03:00 with a 15-minute interval gives 10:18:00.
            firstTime = Date(Date().time + interval)
            DevTool.getInstance().logger.log(Level.INFO, "syncData      $firstTime")
        } else {
            DevTool.getInstance().logger.log(Level.INFO, "syncData      calendar: ${calendar!!.time}")
            // In daily mode the next time becomes today at the chosen SelectTime. For example,
            // completion at 12:53:20 gives 12:50:00 today, which setTimer sees as past, so the
            // next run is 12:50:00 tomorrow.
            val hour = calendar!!.get(Calendar.HOUR_OF_DAY)
            val minute = calendar!!.get(Calendar.MINUTE)
            // Moves calendar to the current date while keeping the selected hour and minute, which
            // drops any day added earlier by setTimer.
            calendar!!.timeInMillis = Calendar.getInstance(Locale.getDefault()).timeInMillis
            calendar!!.set(Calendar.HOUR_OF_DAY, hour)
            calendar!!.set(Calendar.MINUTE, minute)
            calendar!!.set(Calendar.SECOND, 0)

            DevTool.getInstance().logger.log(Level.INFO, "syncData      calendar: ${calendar!!.time}")
        }
        setTimer()
    }

    /**
     * Key names for the identity values that onStartCommand saves and onCreate restores.
     * FIRST_TIME names the same key that onCreate reads as the literal "FirstTime".
     */
    companion object {
        const val USER_NAME = "UserName"
        const val COMPANY_ID = "CompanyId"
        const val PASSWORD = "Password"
        const val CATALOG_NAME = "catalogName"
        const val USER_INTERFACE_KEY = "UserInterFaceKey"
        const val MAIN_SUB_SYS = "MainSubSys"
        const val FIRST_TIME = "FirstTime"

        /**
         * Flags that choose which sync groups TimeDisplayTimerTask adds. They are read from
         * preferences in onCreate.
         */
        private var articles : Boolean = false
        private var settings : Boolean = false
        private var parties : Boolean = false
        private var partyImages : Boolean = false
        private var articleImages : Boolean = false
        /**
         * Schedule state shared by setTimer, syncData and the timer task. Because it lives in the
         * companion, it outlives a single service instance within the process.
         */
        private var interval : Long = 0
        private var firstTime : Date? = null
        private var calendar : Calendar? = null
        private var typeReceiveData : String? = null
        /**
         * Holds the current Timer, so onDestroy and the timer task can cancel whichever one
         * setTimer created last.
         */
        private var mTimer: Timer? = null
    }
}
