package ir.jalderia.distributionrestaurantlibrary

import android.content.Context
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.SessionManager
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB
import ir.jalderia.tncFramework.dataprovider.Settings
import org.robolectric.RuntimeEnvironment

/** Opens the app's database and settings the way the first screen does, for company 1. */
object LibTestEnv {
    const val COMPANY_ID = 1L

    fun openDatabase() {
        val app = RuntimeEnvironment.getApplication()
        GlobalClass.setContext(app)
        GlobalClass.sharedpreferences = app.getSharedPreferences("TNCHolooPortableData", Context.MODE_PRIVATE)
        GlobalClass.MyUserDef.companyId = COMPANY_ID
        // Each test has a new database file, so the cached connection of an earlier test is dropped
        BaseDB.IsInit = false
        GlobalClass.TNCCData = DB(GlobalClass.SubSystems.sysHolooPortable, 3)
        GlobalClass.TNCCData.initDB(app)
        GlobalClass.softwareSettings = BaseDB.getSoftwareSettings()
    }

    fun setting(key: String, value: String) {
        Settings.setBooleanValue(key, value)
        GlobalClass.softwareSettings = BaseDB.getSoftwareSettings()
    }

    /** Points the server setting at this machine and stores the user the app logs in again with. */
    fun useServer(port: Int, catalog: String, user: String, password: String) {
        setting("Serverip", "127.0.0.1")
        setting("Portno", port.toString())
        SessionManager.appPref().edit()
            .putLong("companyId", COMPANY_ID)
            .putString("CatalogName", catalog)
            .putString("UserName", user)
            .putString("Password", password)
            .commit()
    }

    fun token(): String? = SessionManager.appPref().getString("jwt_token_$COMPANY_ID", null)
}
