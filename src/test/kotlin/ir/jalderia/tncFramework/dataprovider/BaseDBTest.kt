/*
 * Checks that an older database keeps its rows after the framework's tables and columns are added,
 * and that BaseDB's lookups filter by the current company. The first test builds an old USERS
 * table and applies the same steps the open helper's upgrade uses. It then checks that a new
 * column can be written and that CheckUserValidate answers from the upgraded row. The second test
 * opens a fresh database through FrameworkDb.
 */
package ir.jalderia.tncFramework.dataprovider

import android.content.Context
import ir.jalderia.tncFramework.HApplication
import ir.jalderia.tncFramework.baseclass.GlobalClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Opening the framework's tables and upgrading an older database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HApplication::class)
class BaseDBTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun upgradeAddsTheMissingColumnsAndKeepsTheRows() {
        // Deleting first means a file left by an earlier run cannot already hold the new columns.
        context.deleteDatabase("old.db")
        val db = context.openOrCreateDatabase("old.db", Context.MODE_PRIVATE, null)
        // The old table has only four columns and no password column, so the later password update
        // depends on the upgrade adding it.
        db.execSQL("CREATE TABLE USERS (_id INTEGER PRIMARY KEY AUTOINCREMENT, GUID TEXT, COMPANYID INTEGER, USERNAME TEXT)")
        db.execSQL("INSERT INTO USERS (COMPANYID, USERNAME) VALUES (1, 'ali')")

        // what the open helper's upgrade does: the missing tables, then the missing columns
        DaoMaster.createAllTables(db, true)
        FrameworkDb.join(db)
        // The DAOs must be joined before this, since updateSchemaTable is given BaseDB.usersDao.
        BaseDB.updateSchemaTable(BaseDB.usersDao)

        val kept = BaseDB.usersDao.loadAll().single()
        assertEquals("ali", kept.username)
        kept.password = "1234"
        BaseDB.usersDao.update(kept)
        // The count stays at 1, so update changed the kept row rather than adding one.
        assertEquals(1L, BaseDB.getRecCount(UsersDao.TABLENAME))

        GlobalClass.MyUserDef.companyId = 1
        GlobalClass.MyUserDef.UserName = "ali"
        GlobalClass.MyUserDef.PassWord = "1234"
        var notified: Boolean? = null
        // A matching user returns true and passes true to the callback; a wrong password returns
        // false and passes false.
        assertTrue(BaseDB.CheckUserValidate { notified = it })
        assertEquals(true, notified)

        GlobalClass.MyUserDef.PassWord = "0000"
        assertFalse(BaseDB.CheckUserValidate { notified = it })
        assertEquals(false, notified)

        GlobalClass.MyUserDef.companyId = 2
        // With no user row for company 2 the result is null.
        assertNull(BaseDB.CheckUserValidate { notified = it })
    }

    @Test
    fun keyFieldLookupIsLimitedToTheCurrentCompany() {
        FrameworkDb.open(context)
        // Both rows share code "7"; with companyId 2 the lookup must return "retail", the row
        // built with 2, and not the "wholesale" row inserted first.
        BaseDB.partylevelDao.insert(Partylevel(null, null, 1, "7", "wholesale", 1))
        BaseDB.partylevelDao.insert(Partylevel(null, null, 2, "7", "retail", 1))

        GlobalClass.MyUserDef.companyId = 2
        assertEquals("retail", BaseDB.getIdByKeyField(BaseDB.partylevelDao, "code", "7").title)
    }
}
