/*
 * Drives the launcher, the login screen and its dialogs through AppDriver, then checks what they
 * leave behind: the local users table, the preferences, the backup folder and the next started
 * activity. Some tests log in once, stop the server and call start() again. Because the driver's
 * init runs only once per test, the stored user, preferences and connection settings carry over,
 * so a login that still succeeds must come from local data. Errors are read from the
 * txtErrorMessage of dialog fragments found by their tag.
 */
package ir.jalderia.distribution

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import ir.jalderia.distribution.design.dialog.ConnectionTestDialog
import ir.jalderia.distribution.design.dialog.ConnectToServerSettingDialog
import ir.jalderia.distribution.design.dialog.DialogChangeLoginAttribute
import ir.jalderia.distribution.utils.TaskRunner
import ir.jalderia.distribution.utils.items
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB
import ir.jalderia.tncFramework.dataprovider.UsersDao
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The start of the program and the login screen, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.stop()

    /**
     * Empty when the user was never stored locally or has been removed.
     */
    private fun users(user: String) = BaseDB.usersDao.queryBuilder().where(UsersDao.Properties.Username.eq(user)).list()

    /**
     * driver.fragment waits for the tag, so a dialog that never shows fails here after the 30
     * second timeout.
     */
    private fun errorText(login: LoginActivity, tag: String): String {
        val dialog = driver.fragment<DialogFragment>(login, tag)
        return dialog.requireView().findViewById<TextView>(R.id.txtErrorMessage).text.toString()
    }

    @Test
    fun theGateAsksForItsPermissionsThenOpensTheLogin() {
        val launch = driver.app.packageManager.getLaunchIntentForPackage(driver.app.packageName)!!
        // Built directly with no permissions granted; until they are granted and the button is
        // pressed, it starts nothing.
        val gate = Robolectric.buildActivity(PortableInvPermissionActivity::class.java, launch).setup().get()
        assertNull(shadowOf(gate).nextStartedActivity)

        shadowOf(driver.app).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE,
            android.Manifest.permission.INTERNET, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        gate.findViewById<View>(ir.jalderia.tncFramework.R.id.btnGrantPermissions).performClick()

        assertEquals(LoginActivity::class.java.name, shadowOf(gate).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPermissionAskedOnTheWayToAScreenOpensItWithTheCallersRequestCode() {
        val login = driver.start()
        val next = android.content.Intent(login, LoginActivity::class.java)
        // The false answer means CAMERA is missing. The intent started by the call becomes the
        // PermissionActivity built below.
        assertFalse(ir.jalderia.tncFramework.Utils.checkPermissionGranted(login, android.Manifest.permission.CAMERA,
            "camera", arrayOf("to take a photo"), next, 7))
        val ask = Robolectric.buildActivity(ir.jalderia.tncFramework.PermissionActivity::class.java,
            shadowOf(login).nextStartedActivity).setup().get()
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        driver.idle()
        shadowOf(driver.app).grantPermissions(android.Manifest.permission.CAMERA)
        // The result is delivered by hand because Robolectric runs no system permission prompt.
        // CAMERA is granted both in the application shadow and in the results.
        ask.onRequestPermissionsResult(693, arrayOf(android.Manifest.permission.CAMERA),
            intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))

        // The target is opened for a result with the caller's code 7, not with the code of the
        // permission request.
        val started = shadowOf(ask).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, started.intent.component!!.className)
        assertEquals(7, started.requestCode)
    }

    @Test
    fun theLoginsBackgroundWorkLeavesTheScreenFreeAndAnswersOnTheMainThread() {
        val release = java.util.concurrent.CountDownLatch(1)
        var answeredOn: Thread? = null
        // The job blocks on the latch, and only the test thread releases it after executeAsync
        // returns. If executeAsync ran the job on the calling thread, the test would hang here.
        TaskRunner.executeAsync({ release.await(); true }, object : TaskRunner.Callback<Boolean> {
            override fun onComplete(result: Boolean) { answeredOn = Thread.currentThread() }
        })
        release.countDown() // only reached once the call has returned
        // waitFor runs the main looper, which lets the posted onComplete run. In Robolectric, the
        // test thread is the main thread.
        driver.waitFor { answeredOn != null }
        assertEquals(Thread.currentThread(), answeredOn)
    }

    @Test
    fun connectionSettingsAreStoredAndLoadTheCompaniesOfThatServer() {
        val login = driver.start()
        driver.connect(login)

        assertEquals("127.0.0.1", GlobalClass.softwareSettings.serverIp)
        assertEquals(driver.server.port(), GlobalClass.softwareSettings.portNo)
        // The companies and users are the server seed's, in its order.
        assertEquals(listOf("AftabDB", "NiloufarDB"), DB.companyDao.loadAll().map { it.catalogname })
        assertEquals(listOf("admin", "ali", "sara"), driver.spinner(login, R.id.sp_user_name).items)

        shadowOf(login).clickMenuItem(10) // the options menu's older settings screen stores what is typed too
        val legacy = driver.open(login, ir.jalderia.tncFramework.DEConnectSetting::class.java)
        legacy.findViewById<TextView>(R.id.edServerIp).text = "10.0.0.5"
        // No idle follows the click, so saving has to update the settings during the click itself.
        legacy.findViewById<View>(R.id.btnSave).performClick()
        assertEquals("10.0.0.5", GlobalClass.softwareSettings.serverIp)
    }

    @Test
    fun theConnectionTestReachesTheServer() {
        val login = driver.start()
        login.findViewById<View>(R.id.btnConnectingSettings).performClick()
        val settings = driver.fragment<ConnectToServerSettingDialog>(login, "ConnectToServerSetting")
        settings.binding.layoutConnectServerData.edServerIp.setText("127.0.0.1")
        settings.binding.layoutConnectServerData.edPortNo.setText(driver.server.port().toString())
        // Only the address and port are entered, and the dialog is not accepted; the test dialog
        // uses what has been typed.
        settings.binding.btnConnectionTest.performClick()

        val test = driver.fragment<ConnectionTestDialog>(login, "testingThePing")
        // Once the progress is hidden, the success layout must be showing and the failure layout
        // hidden.
        driver.waitFor { test.binding.pingProgress.visibility == View.GONE }
        assertEquals(View.VISIBLE, test.binding.pingOkLayout.root.visibility)
        assertEquals(View.GONE, test.binding.pingFailLayout.root.visibility)
    }

    @Test
    fun aNewUserLogsInAtTheServerAfterTheBackup() {
        driver.loginFromStart()

        assertTrue(driver.backupFolder.list()!!.any { it.endsWith("_holooBackup_login") })
        // The local table keeps the password as it was typed. The token is stored under the
        // company id, 1 here, with a "Bearer " prefix.
        assertEquals("1111", users("ali").single().password)
        assertTrue(GlobalClass.sharedpreferences.getString("jwt_token_1", "")!!.startsWith("Bearer "))
        assertEquals("AftabDB", GlobalClass.sharedpreferences.getString("CatalogName", null))
    }

    @Test
    fun theLoginBackupDropsBackupsOlderThanTenDays() {
        driver.chooseBackupFolder()
        // A login backup whose leading time is long past, beside a file that is no backup. The
        // login must delete only the old backup and write a new one.
        java.io.File(driver.backupFolder, "2020-01-01 10_00_00_holooBackup_login").writeText("old")
        java.io.File(driver.backupFolder, "notes.txt").writeText("not a backup")
        val login = driver.start()
        driver.connect(login)
        driver.enter(login, "AftabDB", "ali", "1111")
        // The folder is listed only after the main screen has started.
        driver.open(login, MainActivity::class.java)

        val names = driver.backupFolder.list()!!.toList()
        assertTrue(names.contains("notes.txt"))
        assertTrue(names.none { it.startsWith("2020-01-01") })
        assertTrue(names.any { it.endsWith("_holooBackup_login") })
    }

    @Test
    fun withoutABackupFolderNobodyLogsIn() {
        // With no chooseBackupFolder, driver.backupFolder stays unset and must not be read in this
        // test.
        val login = driver.start()
        driver.connect(login)
        driver.enter(login, "AftabDB", "ali", "1111")

        driver.fragment<BackupPermissionDialog>(login, "BACK_UP_DB")
        assertNull(shadowOf(login).nextStartedActivity)
        assertTrue(users("ali").isEmpty())
    }

    @Test
    fun aKnownUserLogsInFromTheLocalTableAndAWrongPasswordIsRefused() {
        driver.loginFromStart()
        // With the server stopped, the next login can only succeed from the local users table.
        // connect is not called again; the earlier stored settings stay in use.
        driver.stop()

        val again = driver.start()
        driver.enter(again, "AftabDB", "ali", "9999")
        // The local refusal comes in "LoginError", while the server's refusal in
        // theServerRefusesAnUnknownPair comes in "generalError".
        assertEquals(again.getString(R.string.invalid_credentials), errorText(again, "LoginError"))
        assertNull(shadowOf(again).nextStartedActivity)

        // The same screen still accepts the right password after a refusal.
        driver.enter(again, "AftabDB", "ali", "1111")
        driver.open(again, MainActivity::class.java)
    }

    @Test
    fun theServerRefusesAnUnknownPair() {
        // The folder is chosen first, so the refusal comes from the server and not from the backup
        // check.
        driver.chooseBackupFolder()
        val login = driver.start()
        driver.connect(login)
        driver.enter(login, "AftabDB", "ali", "9999")

        assertEquals("نام کاربری یا رمز عبور اشتباه است", errorText(login, "generalError"))
        assertNull(shadowOf(login).nextStartedActivity)
        assertTrue(users("ali").isEmpty())
    }

    @Test
    fun deletingTheCompanyDataBacksUpFirstThenEmptiesIt() {
        driver.loginFromStart()
        // Runs in the same process, so the stored user and the backup folder from the first login
        // are still there.
        val login = driver.start()
        login.findViewById<View>(R.id.btnDeleteData).performClick()
        val confirm = ShadowDialog.getLatestDialog() as DialogChangeLoginAttribute
        confirm.btnOk.performClick()

        // The delete writes its own backup first, with its own suffix, and then the local user is
        // gone.
        assertTrue(driver.backupFolder.list()!!.any { it.endsWith("_holooBackup_delete_company_info") })
        assertTrue(users("ali").isEmpty())
    }

    @Test
    fun aPasswordTheServerNoLongerTakesSendsTheUserBackToTheLogin() {
        // A lifetime of 0 makes the issued token already expired. Memorize-me is cleared before
        // entering.
        driver.server.setTokenLifetimeSeconds(0)
        driver.chooseBackupFolder()
        val login = driver.start()
        driver.connect(login)
        login.findViewById<android.widget.CheckBox>(R.id.chb_memorize_me).isChecked = false
        driver.enter(login, "AftabDB", "ali", "1111")
        val main = driver.open(login, MainActivity::class.java)

        val dialog = driver.fragment<DialogFragment>(main, "errorBackup")
        assertEquals(main.getString(R.string.wrong_password_error),
            dialog.requireView().findViewById<TextView>(R.id.txtErrorMessage).text.toString())
        // Confirming removes the stored user and starts the login screen, which open then checks.
        dialog.requireView().findViewById<View>(R.id.btn_error_confirm).performClick()

        assertTrue(users("ali").isEmpty())
        driver.open(main, LoginActivity::class.java)
    }

    @Test
    fun aDatabaseOfAnotherBackupIsReported() {
        // The first main screen is finished so that only the second one shows the dialog.
        driver.loginFromStart().finish()
        // the company's backup id as this database last saw it
        GlobalClass.sharedpreferences.edit().putInt("COMPANY_BACKUP_ID_AftabDB", 7).commit()

        val login = driver.start()
        // No connect here: the second start uses the connection settings stored by the first
        // login.
        driver.enter(login, "AftabDB", "ali", "1111")
        val main = driver.open(login, MainActivity::class.java)

        val dialog = driver.fragment<DialogFragment>(main, "errorBackup")
        assertTrue(dialog.requireView().findViewById<TextView>(R.id.txtErrorMessage).text.contains("پخش آفتاب"))
    }
}
