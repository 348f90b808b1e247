package ir.jalderia.tncFramework.dataprovider

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import ir.jalderia.tncFramework.baseclass.GlobalClass
import org.robolectric.RuntimeEnvironment

/**
 * Opens a fresh database and joins the framework's DAOs to BaseDB the way the library's DB.initDB
 * does for the Holoo portable app (DB(sysHolooPortable, 3)): tables by DaoMaster.createAllTables,
 * DAOs from a new DaoSession.
 */
object FrameworkDb {
    fun open(context: Context, name: String = "tnc-test.db"): SQLiteDatabase {
        context.deleteDatabase(name)
        val db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null)
        DaoMaster.createAllTables(db, true)
        join(db)
        return db
    }

    fun join(db: SQLiteDatabase) {
        GlobalClass.setContext(RuntimeEnvironment.getApplication())
        GlobalClass.TNCCData = BaseDB(GlobalClass.SubSystems.sysHolooPortable, 3)
        BaseDB.db = db
        val session = DaoMaster(db).newSession()
        BaseDB.setADaoSession(session)
        BaseDB.usersDao = session.usersDao
        BaseDB.companyDao = session.companyDao
        BaseDB.tncSettingsDao = session.tncSettingsDao
        BaseDB.partyImagePathsDao = session.partyImagePathDao
        BaseDB.partyGroupDao = session.partyGroupDao
        BaseDB.partylevelDao = session.partylevelDao
        BaseDB.partyDao = session.partyDao
        BaseDB.middlemanDao = session.middlemanDao
        BaseDB.articleImagePathsDao = session.articleImagePathsDao
        GlobalClass.softwareSettings = Settings()
    }
}
