/*
 * Checks how Settings reads and writes rows in TNCSETTINGS for each company. Before each test a
 * fresh database is opened through FrameworkDb and companyId is set to 1. The tests then switch
 * GlobalClass.MyUserDef.companyId to see which values follow the company and which are shared. A
 * Settings instance keeps what it last loaded, while the static helpers return rows inserted
 * straight through the DAO.
 */
package ir.jalderia.tncFramework.dataprovider

import ir.jalderia.tncFramework.HApplication
import ir.jalderia.tncFramework.baseclass.GlobalClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Settings kept in TNCSETTINGS, as the login, settings and sync screens read and write them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HApplication::class)
class SettingsTest {
    @Before
    fun openDb() {
        FrameworkDb.open(RuntimeEnvironment.getApplication())
        GlobalClass.MyUserDef.companyId = 1
    }

    @Test
    fun serverAddressIsSharedByCompaniesOtherSettingsAreNot() {
        val settings = Settings()
        // The values are assigned between setting updateAble to true and back to false, as the
        // other tests do before a write.
        settings.updateAble = true
        settings.serverIp = "127.0.0.1"
        settings.portNo = 8080
        settings.confirmExit = true
        settings.updateAble = false
        // One write of the server address leaves exactly one Serverip row.
        assertEquals(1L, BaseDB.tncSettingsDao.queryBuilder()
            .where(TNCSettingsDao.Properties.Itemname.eq("Serverip")).count())

        GlobalClass.MyUserDef.companyId = 2
        val other = Settings()
        // A Settings loaded for company 2 gets the server address and port written under company
        // 1, but not confirmExit.
        other.loadSettingFromDB()
        assertEquals("127.0.0.1", other.serverIp)
        assertEquals(8080, other.portNo)
        assertFalse(other.confirmExit)

        GlobalClass.MyUserDef.companyId = 1
        other.loadSettingFromDB()
        // Reloading under company 1 brings confirmExit back, so that flag is stored for each
        // company.
        assertTrue(other.confirmExit)
    }

    @Test
    fun gettersServeTheLoadedValuesUntilTheNextLoad() {
        val settings = Settings()
        settings.loadSettingFromDB()
        // With nothing stored, the port loads as 5000.
        assertEquals(5000, settings.portNo)

        // A second instance writes 6000. The first keeps serving 5000 until it calls
        // loadSettingFromDB again.
        Settings().apply { updateAble = true; portNo = 6000 }
        assertEquals(5000, settings.portNo)
        settings.loadSettingFromDB()
        assertEquals(6000, settings.portNo)
    }

    @Test
    fun serverFlagsAreReadPerCompany() {
        BaseDB.tncSettingsDao.insert(TNCSettings(null, null, "IsGetGps", "1", 1))
        // Both "1" and "true" read as on for the GPS flags, while "2" reads as off for
        // allowAddParty.
        BaseDB.tncSettingsDao.insert(TNCSettings(null, null, "IsadminGps", "true", 1))
        BaseDB.tncSettingsDao.insert(TNCSettings(null, null, "allowAddParty", "2", 1))
        assertTrue(Settings.isGpsAvailable())
        assertTrue(Settings.isGpsAdmin())
        assertFalse(Settings.allowAddParty())

        // Writing "1" through setBooleanValue turns allowAddParty on.
        Settings.setBooleanValue("allowAddParty", "1")
        assertTrue(Settings.allowAddParty())

        GlobalClass.MyUserDef.companyId = 2
        assertFalse(Settings.isGpsAvailable())
        // For a company with no row, getValue returns null and isGpsAvailable returns false.
        assertNull(Settings.getValue("IsadminGps"))
    }
}
