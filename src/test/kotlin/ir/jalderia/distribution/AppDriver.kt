package ir.jalderia.distribution

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ir.jalderia.distribution.design.dialog.ConnectToServerSettingDialog
import com.jaredrummler.materialspinner.MaterialSpinner
import ir.jalderia.distribution.utils.items
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.File

/**
 * Runs the program from its start for the app's tests, as a user does: the launcher, the login
 * screen pointed at the stand-in server through its connection settings, a user of the server's
 * seed, then the main screen. Each test gets a fresh process state and its own server.
 */
class AppDriver {
    val app = RuntimeEnvironment.getApplication()
    val server: StubServer = StubServer.start(0, "stubs/server/seed.json")
    lateinit var backupFolder: File

    init {
        // what a new process has: no database open, no preferences read, nobody logged in
        GlobalClass.TNCCData = null
        GlobalClass.sharedpreferences = null
        BaseDB.IsInit = false
        GlobalClass.MyUserDef.companyId = 0
        GlobalClass.MyUserDef.UserName = ""
        GlobalClass.MyUserDef.PassWord = ""
        GlobalClass.MyUserDef.UserCode = ""
        GlobalClass.MyUserDef.catalogName = ""
    }

    fun stop() = server.stop()

    /** The user's backup folder (the app asks for one before it logs in). */
    fun chooseBackupFolder() {
        backupFolder = TestDocumentsProvider.install(app)
    }

    /** Starts the program from the launcher with its permissions granted; gives the login screen. */
    fun start(): LoginActivity {
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val gate = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch)
            .setup().get()
        return open(gate, LoginActivity::class.java)
    }

    /** Enters the server's address in the login screen's connection settings and accepts. */
    fun connect(login: LoginActivity, port: Int = server.port()) {
        login.findViewById<View>(R.id.btnConnectingSettings).performClick()
        val dialog = fragment<ConnectToServerSettingDialog>(login, "ConnectToServerSetting")
        with(dialog.binding.layoutConnectServerData) {
            edServerIp.setText("127.0.0.1")
            edPortNo.setText(port.toString())
            edSecretKey.setText("key")
        }
        dialog.binding.btnAccept.performClick()
        waitFor { spinner(login, R.id.sp_select_company).items.isNotEmpty() }
    }

    /** Picks the company and user, types the password and presses enter. */
    fun enter(login: LoginActivity, catalog: String, user: String, password: String) {
        val company = BaseDB.companyDao.loadAll().first { it.catalogname == catalog }
        val companies = spinner(login, R.id.sp_select_company)
        pick(companies, companies.items.indexOf(company.title))
        val users = spinner(login, R.id.sp_user_name)
        users.selectedIndex = users.items.indexOf(user)
        login.findViewById<TEditText>(R.id.ed_password).setText(password)
        login.findViewById<View>(R.id.btn_enter).performClick()
        idle()
    }

    fun spinner(activity: Activity, id: Int): MaterialSpinner = activity.findViewById(id)

    /** Chooses an item as a tap in the spinner's list does (the list leaves out the chosen one). */
    fun pick(spinner: MaterialSpinner, index: Int) {
        if (index == spinner.selectedIndex) return
        val row = if (index > spinner.selectedIndex) index - 1 else index
        spinner.listView.performItemClick(null, row, row.toLong())
        idle()
    }

    /** From the start to the main screen, logged in as the given seed user. */
    fun loginFromStart(catalog: String = "AftabDB", user: String = "ali", password: String = "1111"): MainActivity {
        chooseBackupFolder()
        val login = start()
        connect(login)
        enter(login, catalog, user, password)
        return open(login, MainActivity::class.java)
    }

    /** Follows the activity that [from] started, which must be of class [type]. */
    fun <A : Activity> open(from: Activity, type: Class<A>): A {
        var next: Intent? = null
        waitFor { shadowOf(from).nextStartedActivity?.also { next = it } != null }
        check(next!!.component!!.className == type.name) { "started ${next!!.component} instead of $type" }
        return Robolectric.buildActivity(type, next).setup().get()
    }

    @Suppress("UNCHECKED_CAST")
    fun <F : Fragment> fragment(activity: FragmentActivity, tag: String): F {
        var f: Fragment? = null
        waitFor { activity.supportFragmentManager.findFragmentByTag(tag)?.also { f = it } != null }
        return f as F
    }

    /** Runs the main thread's pending work until the condition holds (server calls run on other threads). */
    fun waitFor(timeoutMillis: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
