package ir.jalderia.distribution

import android.Manifest
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.github.angads25.filepicker.view.FilePickerDialog
import ir.elvilix.tncprinters.GlobalSetting
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The settings screen: its three sections saved by "accept" and read back. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    private fun openSettings(main: MainActivity): SettingActivity {
        main.findViewById<View>(R.id.btn_setting).performClick()
        return driver.open(main, SettingActivity::class.java)
    }

    @Test
    fun acceptedSettingsAreStoredAndShownAgain() {
        val main = driver.loginFromStart()
        val settings = openSettings(main)
        settings.findViewById<EditText>(R.id.edPortNo).setText("9090")
        settings.findViewById<CompoundButton>(R.id.switchAutoSendData).isChecked = false
        settings.findViewById<CompoundButton>(R.id.switchInvoiceSettlementWarning).isChecked = true
        settings.findViewById<EditText>(R.id.edFooter).setText("سپاس از خرید شما")
        settings.findViewById<View>(R.id.btnAcceptSettings).performClick()
        driver.idle()
        assertTrue(settings.isFinishing)

        val stored = Settings().apply { loadSettingFromDB() }
        assertEquals(9090, stored.portNo)
        assertEquals("127.0.0.1", stored.serverIp)
        assertEquals(1, stored.transferType)
        assertFalse(Settings.isOnline())
        assertTrue(GlobalClass.sharedpreferences.getBoolean("WARNING_DAY_OFFSET_STATUS_KEY", false))
        GlobalSetting.printerPreferences.loadPreferences()
        assertEquals("سپاس از خرید شما", GlobalSetting.printerPreferences.reportFooter)

        val again = openSettings(main)
        assertEquals("9090", again.findViewById<EditText>(R.id.edPortNo).text.toString())
        assertFalse(again.findViewById<CompoundButton>(R.id.switchAutoSendData).isChecked)
        assertEquals("سپاس از خرید شما", again.findViewById<EditText>(R.id.edFooter).text.toString())
    }

    /** Auto receive turned off is kept off, also when its service is not running. */
    @Test
    fun autoReceiveTurnedOffStaysOff() {
        val main = driver.loginFromStart()
        GlobalClass.sharedpreferences.edit().putBoolean("IS_AUTO_UPDATE_CHECKED", true).commit()
        val settings = openSettings(main)
        settings.findViewById<CompoundButton>(R.id.switchAutoReceiveData).isChecked = false
        settings.findViewById<View>(R.id.btnAcceptSettings).performClick()
        driver.idle()

        assertFalse(openSettings(main).findViewById<CompoundButton>(R.id.switchAutoReceiveData).isChecked)
    }

    /** A save with "custom card size" off keeps the card height and one column stored before. */
    @Test
    fun aSaveWithCustomCardsOffKeepsTheStoredCardLayout() {
        val main = driver.loginFromStart()
        GlobalClass.sharedpreferences.edit().putInt("articleCardHeight", 300).putInt("catalogColCount", 1)
            .putBoolean("customArticleCardsEnabled", false).apply()
        val settings = openSettings(main)
        assertFalse(settings.findViewById<CompoundButton>(R.id.swCustomCards).isChecked)
        settings.findViewById<View>(R.id.btnAcceptSettings).performClick()
        driver.idle()
        assertTrue(settings.isFinishing)

        val again = openSettings(main)
        again.findViewById<CompoundButton>(R.id.swCustomCards).isChecked = true
        assertEquals("300", again.findViewById<EditText>(R.id.edtCatalogCardHeight).text.toString())
        assertTrue(again.findViewById<CompoundButton>(R.id.rbOneColumn).isChecked)
    }

    /** A port too long for a number stops the save and marks the port field instead of closing the screen. */
    @Test
    fun aTooLongPortStopsTheSaveAndIsMarked() {
        val main = driver.loginFromStart()
        val settings = openSettings(main)
        val port = settings.findViewById<EditText>(R.id.edPortNo)
        val before = Settings().apply { loadSettingFromDB() }.portNo
        port.setText("99999999999")
        settings.findViewById<View>(R.id.btnAcceptSettings).performClick()
        driver.idle()

        assertFalse(settings.isFinishing)
        assertEquals(settings.getString(R.string.str_port_error), port.error?.toString())
        assertEquals(before, Settings().apply { loadSettingFromDB() }.portNo)
    }

    /** The logo field's left icon opens the file picker; its right icon clears the stored logo on accept. */
    @Test
    fun theLogoFieldsIconsOpenThePickerAndClearTheLogo() {
        val main = driver.loginFromStart()
        GlobalSetting.printerPreferences.apply { reportImagePath = "/mnt/logo.png"; savePreferences() }
        val settings = openSettings(main)
        val logo = settings.findViewById<TextView>(R.id.edSelectLogo)
        assertEquals("/mnt/logo.png", logo.text.toString())

        driver.tapLeftIcon(logo)
        // the picker first asks to read the phone's storage; the user allows it and taps again
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(settings).lastRequestedPermission.requestedPermissions.single())
        shadowOf(driver.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        driver.tapLeftIcon(logo)
        val picker = ShadowDialog.getLatestDialog()
        assertTrue(picker is FilePickerDialog && picker.isShowing)
        picker.dismiss()

        driver.tapRightIcon(logo)
        assertEquals("", logo.text.toString())
        settings.findViewById<View>(R.id.btnAcceptSettings).performClick()
        driver.idle()
        GlobalSetting.printerPreferences.loadPreferences()
        assertEquals("", GlobalSetting.printerPreferences.reportImagePath)
    }

    /** The visitor's "send location to server" switch; the worker it schedules sends where the phone is. */
    @Test
    fun theLocationSwitchSchedulesTheWorkerThatSendsWhereTheVisitorIs() {
        // Android creates the manifest's startup provider (it starts WorkManager); Robolectric leaves that to the test
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ir.jalderia.tncHolooOrder.androidx-startup")
        val main = driver.fetchedHub()
        shadowOf(driver.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        driver.at(35.7, 51.4)
        val settings = openSettings(main)
        settings.findViewById<CompoundButton>(R.id.switchSendLocationToServer).isChecked = true
        settings.findViewById<View>(R.id.btnAcceptSettings).performClick()
        driver.idle()

        val work = WorkManager.getInstance(driver.app).getWorkInfosForUniqueWork("LocationWorker").get()
        assertFalse(work.single().state.isFinished)
        // the device's job scheduler starts it once a network is up and the battery not low
        (WorkManager.getInstance(driver.app) as WorkManagerImpl).startWork(work.single().id.toString())
        driver.waitFor { driver.getFromServer("android/visitor-log/visitor-coordinate").contains("35.7") }
    }
}
