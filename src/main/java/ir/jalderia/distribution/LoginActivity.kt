/*
 * Runs the login screen: it fills a company spinner from stored companies and a user spinner from
 * the selected company's comma-separated user names, and restores earlier choices from saved
 * instance state or shared preferences. Pressing Enter checks the input and takes a backup through
 * BackupUtils, asking for folder permission first if needed. login() then compares the choice with
 * the stored Users row and either continues or offers to wipe the company's data. goToMainActivity
 * sends a Login event to LoginViewModel, and its callback writes GlobalClass.MyUserDef and the
 * preferences, then starts MainActivity. companyList and userCodes are kept parallel to the
 * spinner items and are read by spinner selectedIndex, and isBtnEnterClicked blocks a second login
 * attempt while one is running.
 */
package ir.jalderia.distribution

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import de.greenrobot.dao.DaoException
import ir.jalderia.distribution.activities.ContactUsActivity
import ir.jalderia.distribution.autoUpdate.ExistUpdate
import ir.jalderia.distribution.databinding.ActivityLoginBinding
import ir.jalderia.distribution.design.dialog.ConnectToServerSettingDialog
import ir.jalderia.distribution.design.dialog.DialogChangeLoginAttribute
import ir.jalderia.distribution.design.dialog.ExitDialog
import ir.jalderia.distribution.design.dialog.ServerConnectionErrorDialog
import ir.jalderia.distribution.design.dialog.base.DialogBaseError
import ir.jalderia.distribution.design.synchronization.autoupdate.FetchDataInRegularService
import ir.jalderia.distribution.utils.BackupUtils
import ir.jalderia.distribution.utils.ConstantValues
import ir.jalderia.distribution.utils.TaskRunner
import ir.jalderia.distribution.utils.checkRequired
import ir.jalderia.distribution.utils.items
import ir.jalderia.distribution.utils.resetRequiredColor
import ir.jalderia.distribution.utils.setRequired
import ir.jalderia.distribution.utils.Utils.getInvoiceNumberPrefKey
import ir.jalderia.distributionrestaurantlibrary.auth.LoginEvents
import ir.jalderia.distributionrestaurantlibrary.auth.LoginViewModel
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.GpsReportDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.LogLocationDao
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiEvent
import ir.jalderia.distributionrestaurantlibrary.utils.Utils.toEnglishNumbers
import ir.jalderia.tncFramework.DEConnectSetting
import ir.jalderia.tncFramework.DialogType
import ir.jalderia.tncFramework.SimpleMainActivity
import ir.jalderia.tncFramework.Utils
import ir.jalderia.tncFramework.baseclass.DeviceInfo
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.component.DrawablePosition
import ir.jalderia.tncFramework.dataprovider.BaseDB
import ir.jalderia.tncFramework.dataprovider.Company
import ir.jalderia.tncFramework.dataprovider.UsersDao
import ir.jalderia.tncFramework.entitysync.OnLoginResultListener
import java.util.concurrent.atomic.AtomicBoolean
import uk.co.deanwild.materialshowcaseview.GuideMaterialShowcase
import uk.co.deanwild.materialshowcaseview.IShowcaseListener
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView

/**
 * Implements GuideMaterialShowcase so the showcase built in displayGuide can call back showcase,
 * showcasePageGuides and showcaseGuideNo, and each of these stores a skip flag in shared
 * preferences.
 */
class LoginActivity : SimpleMainActivity(), GuideMaterialShowcase
{
    companion object
    {
        const val OPEN_CONNECT_TO_SERVER_SETTING = "openConnectToServerSetting"
    }
    
    // Inflated in initParam, and every handler here reads its views through it, so no code may
    // touch it before initParam has run.
    private lateinit var binding: ActivityLoginBinding
    private lateinit var viewModel: LoginViewModel
    
    // Holds the companies in the same order as the titles placed in spSelectCompany, so the
    // spinner's selectedIndex indexes this list directly in getSelectedCompany. It stays null
    // until setLoginData first runs.
    private var companyList: List<Company>? = null
    // Parsed from the selected company's userCodes and kept parallel to the names in spUserName,
    // so getSelectedUserCode reads it by the user spinner's index. Null or empty makes
    // onClickLogin show the user-code error instead of logging in.
    private var userCodes: List<String>? = null
    // Set to true while the password watcher's body runs and back to false afterwards, so a nested
    // afterTextChanged call during that time skips the body.
    private var editable = false
    // Set to true when a login attempt starts. While it is true, Enter only re-runs the
    // required-field checks. Every failure path, every error dialog and the end of login() reset
    // it to false.
    private var isBtnEnterClicked = false
    
    // Restored from the saved Bundle and used once: setLoginData and setUserName read these and
    // then set them back to null, so later refreshes fall back to preferences.
    private var saveInstanceCompany: String? = null
    private var saveInstanceUserName: String? = null
    
    override fun onCreate(savedInstanceState: Bundle?)
    {
        //------------------------    Add system db as parameter to init user db        -------------
        setSysDB(DB(GlobalClass.SubSystems.sysHolooPortable, BuildConfig.APP_NUMBER))
        window.setBackgroundDrawableResource(android.R.color.transparent)
        // setSysDB runs before the superclass onCreate, while binding is first read only after
        // that call returns.
        super.onCreate(savedInstanceState)
        
        // The ViewModel is obtained before observations() registers its observers and before any
        // LoginEvents are dispatched.
        viewModel = ViewModelProvider(this)[LoginViewModel::class.java]
        
        observations()
        
        // Must run before setLoginData below, which uses these values to reselect the company and
        // user shown before a configuration change.
        if (savedInstanceState != null)
        {
            saveInstanceCompany = savedInstanceState.getString("SaveCompany")
            saveInstanceUserName = savedInstanceState.getString("SaveUserName")
        }
        
        acurActivityMode = GlobalClass.ActivityShowMode.aMainMode
        
        binding.contact.setOnClickListener {
            
            onContactUsClick()
        }
        
        // Runs on a background task, so the table check and any rebuild may finish after the
        // screen is already shown.
        dropOldTables()
        
        // The default argument loads every company from BaseDB.companyDao at call time.
        setLoginData()
        
        // The update check runs on its own plain thread, and only when a network connection is
        // reported.
        if (Utils.isConnectedToTheInternet(this))
            Thread(ExistUpdate(this)).start()
        
        displayGuide()
        
        // The global exception handler is installed here only when a persisted backup folder is
        // valid; login() installs it again in every case.
        if (BackupUtils.isPersistedUriValid(this))
        {
            Thread.setDefaultUncaughtExceptionHandler(
                GlobalExceptionHandler.getInstance(applicationContext))
        }
    }
    
    // Copies six string values from literal ARTICLE_PROPERTY_VALUE2..7 keys into the keys named by
    // the matching ConstantValues constants, then sets REPAIR_ARTICLE_PROPERTY_VALUES. Once that
    // flag is stored, later calls do nothing. It runs from saveDataAndGoToMain after a successful
    // login. A missing source value is passed as null, which Editor.putString treats as removing
    // the target key.
    private fun repairSharedPrefs()
    {
        if (!GlobalClass.sharedpreferences.getBoolean("REPAIR_ARTICLE_PROPERTY_VALUES",
                                                      false))
        {
            val ed = GlobalClass.sharedpreferences.edit()
            var value = GlobalClass.sharedpreferences.getString("ARTICLE_PROPERTY_VALUE2",
                                                                null)
            ed.putString(ConstantValues.ARTICLE_PROPERTY_VALUE2, value)
            value = GlobalClass.sharedpreferences.getString("ARTICLE_PROPERTY_VALUE3",
                                                            null)
            ed.putString(ConstantValues.ARTICLE_PROPERTY_VALUE3, value)
            value = GlobalClass.sharedpreferences.getString("ARTICLE_PROPERTY_VALUE4",
                                                            null)
            ed.putString(ConstantValues.ARTICLE_PROPERTY_VALUE4, value)
            value = GlobalClass.sharedpreferences.getString("ARTICLE_PROPERTY_VALUE5",
                                                            null)
            ed.putString(ConstantValues.ARTICLE_PROPERTY_VALUE5, value)
            value = GlobalClass.sharedpreferences.getString("ARTICLE_PROPERTY_VALUE6",
                                                            null)
            ed.putString(ConstantValues.ARTICLE_PROPERTY_VALUE6, value)
            value = GlobalClass.sharedpreferences.getString("ARTICLE_PROPERTY_VALUE7",
                                                            null)
            ed.putString(ConstantValues.ARTICLE_PROPERTY_VALUE7, value)
            ed.putBoolean("REPAIR_ARTICLE_PROPERTY_VALUES", true)
            ed.apply()
            ed.apply()
        }
    }
    
    // Subscribes to the two LiveData streams of LoginViewModel for the life of this activity.
    private fun observations()
    {
        viewModel.loginState.observe(this) { state ->
            if (state == null) return@observe
            
            // A non-null companyList in the state replaces the spinner contents through
            // setLoginData, for example after a RefreshCompanyData event; a null list leaves the
            // spinners as they are.
            state.companyList?.let {
                setLoginData(it)
            }
            binding.prgLogin.visibility = if (state.loading) View.VISIBLE else View.GONE
        }
        viewModel.uiEvent.observe(this) { state ->
            if (state == null) return@observe
            when (state)
            {
                is UiEvent.ShowDialog ->
                {
                    // Every dialog event ends the current attempt, so Enter becomes usable again.
                    isBtnEnterClicked = false
                    // SERVER_ERROR gets the dedicated connection dialog. Any other type goes to
                    // DialogBaseError with title and message resolved against this context and the
                    // code passed as text. Other UiEvent kinds are ignored.
                    if (state.type == DialogType.SERVER_ERROR)
                        ServerConnectionErrorDialog(null)
                            .show(supportFragmentManager, "serverError")
                    else
                        DialogBaseError.getInstance(state.title?.asString(this),
                                                    state.message.asString(this),
                                                    state.code?.toString(),
                                                    state.type)
                            .show(supportFragmentManager,
                                  "generalError")
                }
            
                else -> Unit
            }
        }
    }
    
    // Shows the one-step guide pointing at the connection-settings button unless one of three skip
    // flags is set. The third flag is the one showcaseGuideNo writes for guide number 1.
    private fun displayGuide()
    {
        if (!GlobalClass.sharedpreferences.getBoolean("skipAllDistributionGuides",
                                                      false)
            && !GlobalClass.sharedpreferences.getBoolean("skipPageLoginDistributionGuides",
                                                         false)
            && !GlobalClass.sharedpreferences.getBoolean("skipPageLoginDistributionGuidesNo1",
                                                         false))
        {
            val showcaseBuilder = MaterialShowcaseView.Builder(this)
            // setGuide(this) connects the showcase's skip actions to the three callbacks at the
            // end of this class. The empty listener means showing or dismissing the guide has no
            // other effect.
            showcaseBuilder.setTarget(binding.btnConnectingSettings)
                .setTitleText(R.string.str_home_title_guide1)
                .setContentText(R.string.str_home_guide1)
                .setSkipPageGuidesText("بستن راهنما")
                .setSkipText("غیر فعالسازی راهنماها")
                .singleUse("2").withRectangleShape()
                .setMaskColour(ContextCompat.getColor(this, R.color.background_color_guides_))
                .setListener(object : IShowcaseListener {
                    override fun onShowcaseDisplayed(showcaseView: MaterialShowcaseView) {}
                    override fun onShowcaseDismissed(showcaseView: MaterialShowcaseView) {}
                })
                .show().setGuide(this)
        }
        
    }
    
    // On a background task, reads the LOG_LOCATION schema. If it has a START_DATE_TIME or PARENT
    // column, it drops and recreates both the LOG_LOCATION and GpsReport tables, discarding their
    // rows.
    private fun dropOldTables()
    {
        TaskRunner.executeAsync(
            {
                try
                {
                    var needDeleteTable = false
                    // In SQLite's table_info result, column 1 holds the column name, so each row
                    // checked here is one column of LOG_LOCATION.
                    val c = DB.db.rawQuery("pragma table_info('LOG_LOCATION')", arrayOf())
                    while (c.moveToNext())
                    {
                        val columnName = c.getString(1)
                        
                        if (columnName != null)
                        {
                            if (columnName.equals("START_DATE_TIME", ignoreCase = true) || columnName
                                                        .equals("PARENT", ignoreCase = true))
                            {
                                needDeleteTable = true
                                // One matching column is enough, so the scan stops at the first
                                // hit.
                                break
                            }
                        }
                    }
                    c.close()
                    if (needDeleteTable)
                    {
                        // Both tables are dropped and recreated together; the true flag on each
                        // call is passed to the DAO as it stands.
                        LogLocationDao.dropTable(DB.db, true)
                        GpsReportDao.dropTable(DB.db, true)
                        LogLocationDao.createTable(DB.db, true)
                        GpsReportDao.createTable(DB.db, true)
                    }
                    true
                } catch (e: Exception)
                {
                    // Any failure is turned into false, and the callback below ignores the result,
                    // so a failed check leaves the tables unchanged and shows nothing to the user.
                    false
                }
            },
            object : TaskRunner.Callback<Any>
            {
                override fun onComplete(result: Any) {}
            })
        
    }
    
    private fun onContactUsClick()
    {
        val intent = Intent(this, ContactUsActivity::class.java)
        startActivity(intent)
    }
    // Inflates the view binding and sets it as the content view; every other method depends on
    // this having run first.
    override fun initParam()
    {
        super.initParam()
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
    @SuppressLint("ClickableViewAccessibility")
    override fun setComponents()
    {
        binding.tvVersion.text = resources.getString(R.string.version_number,
                                                     DeviceInfo.getApkVrName())
        
        // The remember-me box defaults to checked when no earlier login has stored RememberUser.
        binding.chbMemorizeMe.isChecked = GlobalClass.sharedpreferences.getBoolean("RememberUser",
                                                                                   true)
        
        // The serial is kept in MyUserDef and written back to the same key in saveDataAndGoToMain.
        GlobalClass.MyUserDef.softwareSerial = GlobalClass.sharedpreferences.getString("SoftwareSerial",
                                                                                       "000000")
        
        val ctx = this
        // showPassword is the icon shown while the text is visible, and hidePassword is the icon
        // shown while it is masked; the toggle below swaps between them.
        val showPassword = AppCompatResources.getDrawable(ctx, R.drawable.ic_visibility_off)
        val hidePassword = AppCompatResources.getDrawable(ctx, R.drawable.ic_visibility)
        // hidden password input: text with auto-correct and password variation
        val passwordInput = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_AUTO_CORRECT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        
        // Posted so it runs after the first layout pass, when spSelectCompany has a measured
        // height for handleEdPasswordText to copy.
        binding.edPassword.post { handleEdPasswordText() }
        
        // This value is non-empty only if the last successful login had remember-me checked.
        binding.edPassword.setText(GlobalClass.sharedpreferences.getString("Password",
                                                                           ""))
        
        // Only the left drawable is handled. Clicking it toggles between plain text with the
        // showPassword icon and passwordInput with the hidePassword icon.
        binding.edPassword.setDrawableClickListener { drawablePosition ->
            with(binding.edPassword) {
                // Any tap on an icon clears the required-field highlight when the field has a
                // hint.
                if (hint != null && hint.isNotEmpty()) resetRequiredColors()
                
                when (drawablePosition)
                {
                    DrawablePosition.LEFT ->
                    {
                        // compoundDrawables[0] is the left drawable, so it is compared with
                        // showPassword to find the current mode. For example, a masked field
                        // showing hidePassword switches to plain text showing showPassword.
                        if (showPassword != compoundDrawables[0])
                        {
                            setCompoundDrawablesWithIntrinsicBounds(showPassword, null, null, null)
                            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_AUTO_CORRECT
                        } else
                        {
                            setCompoundDrawablesWithIntrinsicBounds(
                                hidePassword, null, null, null)
                            inputType = passwordInput
                        }
                        // Re-applied after each input-type switch so the style, height, padding
                        // and gravity stay as handleEdPasswordText sets them.
                        handleEdPasswordText()
                        
                        // The cursor is moved to the end after a 175 ms delay, once the input-type
                        // change has been applied.
                        postDelayed({ setSelection(text!!.length) }, 175)
                        return@setDrawableClickListener
                    }
                    else ->
                    {
                        return@setDrawableClickListener
                    }
                }
            }
        }
        
        val passIsEmpty = GlobalClass.sharedpreferences.getString("Password",
                                                        "")!!.isEmpty()
        // A remembered password starts with no toggle icon; the watcher below puts one back once
        // the field has been cleared.
        if (!passIsEmpty) binding.edPassword.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        
        // Set inside the watcher when the text becomes empty; it is only read immediately after
        // being set.
        val isEmpty = AtomicBoolean(false)
        binding.edPassword.addTextChangedListener(object : TextWatcher
                                                  {
                                                      override fun beforeTextChanged(
                                                          s: CharSequence?,
                                                          start: Int,
                                                          count: Int,
                                                          after: Int
                                                      ) {
                                                      }
                                                      
                                                      override fun onTextChanged(
                                                          s: CharSequence?,
                                                          start: Int,
                                                          before: Int,
                                                          count: Int
                                                      ) {
                                                      }
                                                      
                                                      // When the field empties and a password had been
                                                      // loaded from preferences, this restores the left
                                                      // icon that matches the current input type. For
                                                      // example, a user deletes a remembered password
                                                      // while the field is masked, and hidePassword
                                                      // reappears.
                                                      override fun afterTextChanged(s: Editable?)
                                                      {
                                                          if (!editable)
                                                          {
                                                              editable = true
                                                              when (s.isNullOrEmpty())
                                                              {
                                                                  true ->
                                                                  {
                                                                      isEmpty.set(true)
                                                                      if (isEmpty.get() && !passIsEmpty)
                                                                      {
                                                                          binding.edPassword.setCompoundDrawablesWithIntrinsicBounds(
                                                                              if (binding.edPassword.inputType == passwordInput) hidePassword else showPassword,
                                                                              null,
                                                                              null,
                                                                              null)
                                                                      }
                                                                  }
                                                                  false ->
                                                                  {
                                                                  }
                                                              }
                                                              editable = false
                                                          }
                                                      }
                                                  })
        
        // Both spinners are marked required so checkRequired in onClickLogin can highlight them
        // when they are empty.
        binding.spUserName.setRequired(true)
        binding.spSelectCompany.setRequired(true)
        binding.spSelectCompany.setOnItemSelectedListener { _, position, _, _ ->
            GlobalClass.MyUserDef.catalogName = companyList!![position].catalogname
            setUserName(companyList!![position])
            binding.spUserName.selectedIndex = 0
        }
        
        // The delete-data button appears only for the four listed subsystems; for all others it is
        // hidden.
        when (GlobalClass.MyUserDef.mainSubSys)
        {
            GlobalClass.SubSystems.sysHolooDashBord, GlobalClass.SubSystems.sysSpadDashBord, GlobalClass.SubSystems.sysSpadPortable, GlobalClass.SubSystems.sysHolooPortable ->
                binding.btnDeleteData.visibility = View.VISIBLE
            else -> binding.btnDeleteData.visibility =
                View.GONE
        }
        
        // Goes through the backup-permission check before any deletion dialog.
        binding.btnDeleteData.setOnClickListener { onClickDeleteCompanyData(binding, it) }
        
        binding.btnLoadData.setOnClickListener { setCompanyUser() }
        
        binding.btnEnter.setOnClickListener { onClickLogin(binding) }
        
        // The superclass's settings handler, replaced here to open DEConnectSetting; menu item 10
        // calls it.
        onclick_Setting =
            View.OnClickListener {
                val newIntent = Intent(this,
                                       DEConnectSetting::class.java)
                startActivity(newIntent)
            }
        
        binding.btnConnectingSettings.setOnClickListener {
            
            val settingDialog = ConnectToServerSettingDialog.getInstance()
            // The dialog cannot be cancelled, so the close listener below is the only way out of
            // it.
            settingDialog.isCancelable = false
            settingDialog.show(supportFragmentManager,
                               "ConnectToServerSetting")
            // Once the server settings close, the ViewModel is told the IP changed, company data
            // is reloaded, and the remembered company, user and password are cleared.
            settingDialog.setOnCloseListener {
                viewModel.doEvent(LoginEvents.ChangeIp)
                setCompanyUser()
                deletePrefsOnConnectServerAcceptClicked()
            }
        }
        super.setComponents()
    }
    
    // Checks the input, then takes a login backup before calling login(). Without a valid backup
    // folder, BackupPermissionDialog asks first, and its success and failure callbacks continue
    // the flow or reset the attempt.
    private fun onClickLogin(binding: ActivityLoginBinding)
    {
        // An empty spinner, an empty password or an attempt already running only re-runs the
        // required checks, which highlight the missing fields.
        if (binding.spSelectCompany.items.isEmpty()
            || binding.spUserName.items.isEmpty()
            || binding.edPassword.text!!.isEmpty()
            || isBtnEnterClicked
        ) {
            binding.spSelectCompany.checkRequired()
            binding.spUserName.checkRequired()
            binding.edPassword.checkRequired()
        } else if (userCodes?.isEmpty() != false)
        {
            userCodeErrorMessage()
        } else
        {
            // Set before the backup so that repeated taps while the dialog or backup is running do
            // not start a second login.
            isBtnEnterClicked = true
            
            if (!BackupUtils.isPersistedUriValid(this))
            {
                BackupPermissionDialog(
                    {
                        if (BackupUtils.backupToTree(this, BackupUtils.BackupType.LOGIN))
                        {
                            login()
                        } else
                        {
                            // A failed backup ends the attempt without logging in.
                            isBtnEnterClicked = false
                            GlobalClass.showMessage(R.string.error_on_get_backup)
                        }
                    },
                    {
                        isBtnEnterClicked = false
                        GlobalClass.showMessage(R.string.backupPermissionError)
                    }).show(supportFragmentManager, "BACK_UP_DB")
            } else
            {
                if (BackupUtils.backupToTree(this, BackupUtils.BackupType.LOGIN))
                {
                    login()
                } else
                {
                    isBtnEnterClicked = false
                    GlobalClass.showMessage(R.string.error_on_get_backup)
                }
            }
        }
    }
    
    // Decides whether the selected user can continue directly or must first clear the selected
    // company's data, based on the single Users row stored for that company.
    private fun login()
    {
        Thread.setDefaultUncaughtExceptionHandler(
            GlobalExceptionHandler.getInstance(applicationContext))
        val curCompany = getSelectedCompany()
        try
        {
            // greenDAO's unique() throws DaoException when more than one row matches; that case is
            // handled by the catch below.
            val curUserDef = BaseDB.usersDao.queryBuilder()
                .where(UsersDao.Properties.Companyid.eq(curCompany.id)).unique()
            
            when
            {
                // Continues directly when no user is stored, when the company has no id, when the
                // remembered companyId differs from the selection, or when the stored username
                // matches. For example, if company 5 was last used by user u1 and user u2 now
                // selects company 5, the else branch asks to clear its data.
                curUserDef == null || curCompany.id == null || GlobalClass.sharedpreferences.getLong(
                    "companyId", 0
                ) != curCompany.id || getSelectedUsername() == curUserDef.username ->
                {
                    goToMainActivity()
                    // The flag is reset as soon as the call returns; a failed check in
                    // goToMainActivity also resets it.
                    isBtnEnterClicked = false
                }
    
                else ->
                {
                    changeLoginAttribute(curCompany, this, curUserDef.username)
                    isBtnEnterClicked = false
                }
            }
            
        } catch (e: DaoException)
        {
            isBtnEnterClicked = false
            // After a lookup failure the company list is refreshed from the server instead of
            // logging in.
            setCompanyUser()
        }
    }
    
    // Same permission gate as login. If permission is refused, only a message is shown and nothing
    // is deleted.
    private fun onClickDeleteCompanyData(binding: ActivityLoginBinding, v: View)
    {
        if (!BackupUtils.isPersistedUriValid(this))
        {
            BackupPermissionDialog(
                {
                    deleteCompanyData(binding, v)
                },
                {
                    GlobalClass.showMessage(R.string.backupPermissionError)
                }).show(supportFragmentManager, "BACK_UP_DB")
        }
        else
        {
            deleteCompanyData(binding, v)
        }
    }
    
    // Asks for confirmation and then deletes the selected company's local data. The deletion
    // happens only after a DELETE_COMPANY_INFO backup succeeds.
    private fun deleteCompanyData(binding: ActivityLoginBinding, v: View)
    {
        if (binding.spSelectCompany.items.isNotEmpty())
        {
            
            val curCompany = getSelectedCompany()
            // The id is captured before the dialog opens; the !! throws if the selected company
            // has none.
            val companyId = curCompany.id!!
            
            val deleteDialog = DialogChangeLoginAttribute(v.context,
                                                          String.format(resources.getString(R.string.msgDeleteCompany),
                                                                        curCompany.title))
            
            deleteDialog.show()
            deleteDialog.btnNo.setOnClickListener { deleteDialog.dismiss() }
            deleteDialog.btnOk.setOnClickListener {
                
                if (BackupUtils.backupToTree(this, BackupUtils.BackupType.DELETE_COMPANY_INFO))
                {
                    // Besides the company data, the stored backup id is removed and the regular
                    // fetch service is stopped.
                    GlobalClass.TNCCData.DeleteCurCompanyData(companyId)
                    GlobalClass.sharedpreferences.edit()
                        .remove(ConstantValues.COMPANY_BACKUP_ID).apply()
                    stopServiceReceiver()
                    
                    // The spinner titles are rebuilt from the in-memory companyList, the first
                    // company is selected, and its users are loaded.
                    if (companyList!!.isNotEmpty())
                    {
                        val list = ArrayList<String>()
                        for (i in companyList!!.indices)
                        {
                            list.add(companyList!![i].title)
                        }
                        
                        binding.spSelectCompany.setItems(list)
                        if (list.size > 0)
                        {
                            binding.spSelectCompany.selectedIndex = 0
                        }
                        setUserName(companyList!![0])
                    } else
                    {
                        binding.spSelectCompany.setItems<String>()
                        binding.spUserName.setItems<String>()
                        userCodes = ArrayList()
                    }
                    
                    // The password and all required-field highlights are cleared so the screen
                    // starts fresh after deletion.
                    binding.edPassword.setText("")
                    deleteDialog.dismiss()
                    binding.edPassword.resetRequiredColors()
                    binding.spSelectCompany.resetRequiredColor()
                    binding.spUserName.resetRequiredColor()
                } else
                {
                    GlobalClass.showMessage(R.string.error_on_get_backup)
                }
            }
        } else
        {
            // With no companies, only a message is shown, and the highlights are cleared so the
            // empty fields are not flagged.
            Messages.showMessage(binding.root, R.string.noCompanyForDelete)
            binding.edPassword.resetRequiredColors()
            binding.spSelectCompany.resetRequiredColor()
            binding.spUserName.resetRequiredColor()
        }
    }
    
    // Forgets the remembered login in both preferences and MyUserDef. The next setLoginData
    // therefore reads companyId as 0 and selects the first company.
    private fun deletePrefsOnConnectServerAcceptClicked()
    {
        val ed = GlobalClass.sharedpreferences.edit()
        ed.remove("companyId")
        ed.remove("UserName")
        ed.remove("Password")
        ed.apply()
        ed.apply()
        GlobalClass.MyUserDef.companyId = 0
        GlobalClass.MyUserDef.UserCode = ""
        GlobalClass.MyUserDef.UserName = ""
        GlobalClass.MyUserDef.PassWord = ""
        GlobalClass.MyUserDef.catalogName = ""
        
        
    }
    
    // Removes the auto-update scheduling keys and the per-invoice-type number keys, then stops the
    // regular fetch service. changeLoginAttribute calls it when a different user takes over a
    // company.
    private fun deleteAutoUpdatePrefs()
    {
        val ed = GlobalClass.sharedpreferences.edit()
        ed.remove(ConstantValues.SWITCH_SEND_VISITOR_LOCATION_TO_SERVER)
        ed.remove("IS_AUTO_UPDATE_CHECKED")
        ed.remove("SET_TIME")
        ed.remove("SelectTime")
        ed.remove("TypeReceiveData")
        ed.remove("FetchArticles")
        ed.remove("FetchSettings")
        ed.remove("FetchParties")
        ed.remove("FetchArticleImages")
        ed.remove("Periodic")
        ed.remove("PeriodicNumber")
        ed.remove("RbHour")
        ed.remove("RbPeriodic")
        // Each invoice type's number key comes from getInvoiceNumberPrefKey with that type's
        // ordinal, so all seven listed types are cleared.
        ed.remove(
            getInvoiceNumberPrefKey(InvoiceType.ORDER_BUY.ordinal))
        ed.remove(
            getInvoiceNumberPrefKey(InvoiceType.ORDER_SALE.ordinal))
        ed.remove(getInvoiceNumberPrefKey(InvoiceType.BUY.ordinal))
        ed.remove(
            getInvoiceNumberPrefKey(InvoiceType.SALE.ordinal))
        ed.remove(
            getInvoiceNumberPrefKey(InvoiceType.RETURN_FROM_SALE.ordinal))
        ed.remove(getInvoiceNumberPrefKey(InvoiceType.WASTAGE.ordinal))
        ed.remove(
            getInvoiceNumberPrefKey(InvoiceType.DELIVERY_ARTICLE.ordinal))
        ed.apply()
        ed.apply()
        
        stopServiceReceiver()
        
    }
    
    // Shows a confirmation built from msgDeleteCompany formatted with the current stored username.
    // On OK, it wipes that company's data and the stored users, then continues the login as the
    // newly selected user.
    private fun changeLoginAttribute(
        curCompany: Company,
        context: Context,
        currentUsername: String
    )
    {
        val attribute = DialogChangeLoginAttribute(
            context,
            String.format(resources.getString(R.string.msgDeleteCompany),
                          currentUsername)
        )
        attribute.show()
        attribute.btnNo.setOnClickListener { attribute.dismiss() }
        attribute.btnOk.setOnClickListener {
            // Starts as the generic exception message and is switched to the success message only
            // if the deletion completes without throwing.
            var messageRes = R.string.exception_msg
            try
            {
                GlobalClass.TNCCData.DeleteCurCompanyData(
                    curCompany.id!!)
                messageRes = R.string.clearComnany_info_msg
            } catch (e: Exception)
            {
                GlobalClass.logException(e)
            } finally
            {
                GlobalClass.showMessage(resources.getString(messageRes),
                                        android.widget.Toast.LENGTH_LONG)
                val listUserDef = BaseDB.usersDao.loadAll()
                if (listUserDef != null && listUserDef.isNotEmpty())
                {
                    BaseDB.usersDao.deleteAll()
                }
                deleteAutoUpdatePrefs()
                attribute.dismiss()
                goToMainActivity()
            }
        }
    }
    
    // Sends a Login event with the selected company id and catalog, and with the username and
    // trimmed password passed through toEnglishNumbers, falling back to empty strings. onLogIn
    // travels inside the event.
    private fun checkUserLogin(onLogIn: OnLoginResultListener)
    {
        viewModel.doEvent(LoginEvents.Login(getSelectedCompany().id!!,
                                            getSelectedCompany().catalogname,
                                            getSelectedUsername().toEnglishNumbers() ?: "",
                                            binding.edPassword.text.toString()
                                                .trim().toEnglishNumbers() ?: "", onLogIn))
        // Runs right after the event is dispatched, without waiting for onLogIn.
        refreshSettings()
    }
    
    private fun refreshSettings()
    {
        GlobalClass.softwareSettings.loadSettingFromDB()
    }
    
    override fun onCreatePanelMenu(
        featureId: Int,
        menu: Menu
    ): Boolean
    {
        // Item ids 10 and 11 are matched in onMenuItemSelected.
        menu.add(0, 10, 10, getString(R.string.setting_Title))
        menu.add(0, 11, 11, getString(R.string.clearCompanyTitle))
        return true
    }
    
    override fun onMenuItemSelected(
        featureId: Int,
        item: MenuItem
    ): Boolean
    {
        return when (item.itemId)
        {
            10 ->
            {
                if (onclick_Setting != null)
                {
                    // The settings handler is invoked with a null view, which the lambda in
                    // setComponents never reads.
                    onclick_Setting!!.onClick(null)
                }
                return true
            }
            
            11 ->
            {
                // performClick runs the delete button's listener even when the button is hidden,
                // so this path always goes through onClickDeleteCompanyData.
                binding.btnDeleteData.performClick()
                return true
            }
            else -> super.onMenuItemSelected(featureId, item)
        }
    }
    
    override fun onSaveInstanceState(outState: Bundle)
    {
        // Titles are saved only when the spinners have items, because getSelectedCompany and
        // getSelectedUsername index into those lists.
        if (binding.spSelectCompany.items.isNotEmpty()) outState.putString("SaveCompany",
                                                                           getSelectedCompany().title)
        if (binding.spUserName.items.isNotEmpty()) outState.putString("SaveUserName",
                                                                      getSelectedUsername())
        super.onSaveInstanceState(outState)
    }
    
    override fun onBackPressed()
    {
        // With fragments on the back stack, Back only makes the contact view visible again;
        // otherwise an exit dialog with an empty callback is shown.
        if (supportFragmentManager.backStackEntryCount > 0) binding.contact.visibility =
            View.VISIBLE
        else
        {
            val dialog = ExitDialog.getInstance(ExitDialog.ExitType.IS_EXIT_APP) {
            
            }
            dialog.show(supportFragmentManager, "ExitDialog")
        }
    }
    
    // Asks the ViewModel to refresh company data, and the callback reloads the spinners from the
    // database.
    private fun setCompanyUser()
    {
        viewModel.doEvent(LoginEvents.RefreshCompanyData {
            setLoginData()
        })
    }
    
    // Fills the company spinner and picks the selection. With no remembered companyId, the first
    // company is chosen. With one, the choice is, in order: the saved-instance title, the only
    // company, the remembered company, or the first company when the database holds exactly one.
    // If none apply, both spinners are emptied.
    private fun setLoginData(companies: List<Company>? = BaseDB.companyDao.loadAll())
    {
        companyList = companies
        if (companyList != null && companyList!!.isNotEmpty())
        {
            val list = ArrayList<String>()
            for (i in companyList!!.indices)
            {
                list.add(companyList!![i].title)
            }
            binding.spSelectCompany.setItems(list)
            
            val companyId = GlobalClass.sharedpreferences.getLong("companyId",
                                                                  0)
            // no company remembered from a previous login
            if (companyId <= 0)
            {
                binding.spSelectCompany.selectedIndex = 0
                setUserName(companyList!![0])
            } else
            {
                // If the saved title matches no company, nothing is selected here, and the value
                // is still cleared so it is used only once.
                if (saveInstanceCompany != null)
                {
                    for (i in companyList!!.indices)
                    {
                        if (companyList!![i].title == saveInstanceCompany)
                        {
                            binding.spSelectCompany.selectedIndex =
                                getCompanySpinnerIndex(
                                    list, saveInstanceCompany!!)
                            setUserName(companyList!![i])
                            break
                        }
                    }
                    saveInstanceCompany = null
                } else
                {
                    if (companyList!!.size == 1)
                    {
                        binding.spSelectCompany.selectedIndex = 0
                        setUserName(companyList!![0])
                        GlobalClass.MyUserDef.catalogName =
                            companyList!![0].catalogname
                    } else
                    {
                        // Example: the remembered id is 7 and three companies are listed. If
                        // company 7 no longer exists, load returns null and the count is 3, so
                        // both spinners are cleared.
                        var cur = BaseDB.companyDao.load(companyId)
                        
                        // The count is read from the database, which can differ from a companies
                        // list that came from the ViewModel.
                        if (cur == null && BaseDB.companyDao.queryBuilder().count() == 1L)
                        {
                            cur = companyList!![0]
                        }
                        if (cur != null)
                        {
                            GlobalClass.MyUserDef.catalogName = cur.catalogname
                            binding.spSelectCompany.selectedIndex = getCompanySpinnerIndex(
                                list, cur.title)
                            setUserName(cur)
                        }
                        else
                        {
                            binding.spSelectCompany.setItems<String>()
                            binding.spUserName.setItems<String>()
                            userCodes = ArrayList()
                        }
                    }
                }
            }
        } else
        {
            // A null or empty list clears both spinners and the codes, which blocks login in
            // onClickLogin.
            binding.spSelectCompany.setItems<String>()
            binding.spUserName.setItems<String>()
            userCodes = ArrayList()
        }
    }
    
    // Returns the position of the first title equal to selectedCompany, or 0 when none matches.
    private fun getCompanySpinnerIndex(
        list: List<String>,
        selectedCompany: String
    ): Int
    {
        var index = 0
        for (i in list.indices)
        {
            if (list[i] == selectedCompany)
            {
                index = i
                break
            }
        }
        return index
    }
    
    // Returns the position of the first matching user name, or -1 when the spinner is empty or has
    // no match. setUserName calls it only after checking that the name exists.
    private fun getUsernameSpinnerIndex(selectedUsername: String?): Int
    {
        var index = -1
        if (binding.spUserName.items.isNotEmpty())
        {
            for (i in binding.spUserName.items!!.indices)
            {
                if (selectedUsername == binding.spUserName.items!![i])
                {
                    index = i
                    break
                }
            }
        }
        return index
    }
    
    // Despite its name, this first checks the credentials. On failure it shows invalid_credentials
    // and ends the attempt; on success it saves the session and opens MainActivity.
    private fun goToMainActivity()
    {
        checkUserLogin { value ->
            if (!value)
            {
                DialogBaseError.getInstance("1",
                                            getString(R.string.invalid_credentials)
                ).show(supportFragmentManager, "LoginError")
                isBtnEnterClicked = false
                return@checkUserLogin
            }
            saveDataAndGoToMain()
        }
    }
    
    // Copies the selection into GlobalClass.MyUserDef, stores the session in preferences, and
    // replaces this screen with MainActivity. When isNewUser is true, it also sends a SaveUser
    // event.
    private fun saveDataAndGoToMain(isNewUser: Boolean = false)
    {
        GlobalClass.MyUserDef.UserCode = getSelectedUserCode()
        GlobalClass.MyUserDef.PassWord = binding.edPassword.text.toString()
        GlobalClass.MyUserDef.UserName = getSelectedUsername()
        GlobalClass.MyUserDef.companyId = getSelectedCompany().id!!
        GlobalClass.MyUserDef.catalogName =
            getSelectedCompany().catalogname
        GlobalClass.MyUserDef.UserInterFaceKey =
            GlobalClass.softwareSettings.userInterfaceKey
        
        if (isNewUser)
            viewModel.doEvent(LoginEvents.SaveUser(GlobalClass.MyUserDef.companyId,
                                                   GlobalClass.MyUserDef.UserName,
                                                   GlobalClass.MyUserDef.PassWord))
        
        val ed = GlobalClass.sharedpreferences.edit()
        ed.putString("SoftwareSerial",
                     GlobalClass.MyUserDef.softwareSerial)
        ed.putString("CatalogName",
                     GlobalClass.MyUserDef.catalogName)
        // companyId is always stored, so the next visit to this screen preselects this company in
        // setLoginData.
        ed.putLong("companyId",
                   GlobalClass.MyUserDef.companyId)
        // Unchecked remember-me stores empty credentials. The next onCreate then finds the
        // password empty and keeps the toggle icon.
        if (binding.chbMemorizeMe.isChecked)
        {
            ed.putString("UserName",
                         GlobalClass.MyUserDef.UserName)
            ed.putString("Password",
                         GlobalClass.MyUserDef.PassWord)
            ed.putBoolean("RememberUser", true)
        } else
        {
            ed.putString("UserName", "")
            ed.putString("Password", "")
            ed.putBoolean("RememberUser", false)
        }
        
        ed.apply()
        ed.apply()
        // Runs after every successful login, but it does its work only once, guarded by its own
        // flag.
        repairSharedPrefs()
        val newIntent = Intent(MyCurActivity,
                               MainActivity::class.java)
        startActivity(newIntent)
        // The result carries this activity's launching intent back to whichever activity started
        // it.
        setResult(Activity.RESULT_OK, intent)
        refreshSettings()
        finish()
    }
    
    // Loads the company's comma-separated user names into the spinner and its user codes into
    // userCodes, which must line up by position. For example, names "a,b" with codes "1,2" give
    // code "2" when b is selected.
    private fun setUserName(company: Company)
    {
        // A company with no user names clears the user spinner and the codes.
        if (company.usernames.isEmpty()) {
            binding.spUserName.setItems<String>()
            userCodes = ArrayList()
            return
        }
        
        val userNames = company.usernames.split(",")
        binding.spUserName.setItems(userNames)
        
        try
        {
            this.userCodes = company.userCodes.split(",")
        } catch (e: NullPointerException)
        {
            this.userCodes = ArrayList()
            userCodeErrorMessage()
        }
        
        // The saved-instance name takes priority and is used once; otherwise the name remembered
        // in preferences is used.
        val savedUsername = if (saveInstanceUserName != null)
        {
            saveInstanceUserName!!.also { saveInstanceUserName = null }
        } else
        {
            GlobalClass.sharedpreferences.getString("UserName",
                                                    "")
        }
        
        // The name is selected only when it exists in this company's list; otherwise the spinner
        // keeps its default selection.
        if (userNames.contains(savedUsername))
            binding.spUserName.selectedIndex =
                getUsernameSpinnerIndex(savedUsername)
    }
    
    private fun userCodeErrorMessage()
    {
        Toast.makeText(
            this, getString(R.string.str_user_code_error), android.widget.Toast.LENGTH_SHORT)
            .show()
    }
    
    // Styles the password field to match the spinners: PrimaryText appearance through the overload
    // the running API level supports, the company spinner's height, fixed padding, and
    // right-aligned, vertically centred text.
    private fun handleEdPasswordText()
    {
        val verticalPadding = resources.getDimensionPixelSize(R.dimen._5sdp)
        val paddingEnd = resources.getDimensionPixelSize(R.dimen._9sdp)
        val paddingStart = resources.getDimensionPixelSize(R.dimen._6sdp)
        
        val edPassword = binding.edPassword
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            edPassword.setTextAppearance(R.style.PrimaryText)
        else
            @Suppress("DEPRECATION") edPassword.setTextAppearance(this, R.style.PrimaryText)
        
        // Copies a measured height, so it needs the spinner to be laid out, which is why
        // setComponents posts this call.
        edPassword.height = binding.spSelectCompany.height
        edPassword.setPadding(paddingStart, verticalPadding, paddingEnd, verticalPadding)
        edPassword.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
    }
    
    // Stops FetchDataInRegularService after company data is deleted or the auto-update preferences
    // are cleared.
    private fun stopServiceReceiver()
    {
        stopService(Intent(this, FetchDataInRegularService::class.java))
    }
    
    // Throws if companyList is null or the index is out of range; callers check the spinner items
    // first.
    private fun getSelectedCompany(): Company =
        companyList!![binding.spSelectCompany.selectedIndex]
    
    private fun getSelectedUsername(): String =
        binding.spUserName.items!![binding.spUserName.selectedIndex]
    
    // Relies on userCodes being as long as the user name list; onClickLogin refuses to continue
    // when it is null or empty.
    private fun getSelectedUserCode(): String =
        userCodes!![binding.spUserName.selectedIndex]
    
    // Called from the showcase to turn off all distribution guides; displayGuide checks this flag
    // first.
    override fun showcase()
    {
        GlobalClass.sharedpreferences.edit()
            .putBoolean("skipAllDistributionGuides", true).apply()
    }
    
    // Turns off every guide on this login page.
    override fun showcasePageGuides()
    {
        GlobalClass.sharedpreferences.edit()
            .putBoolean("skipPageLoginDistributionGuides", true).apply()
    }
    
    // Turns off the next numbered guide and advances the counter. For example, with the counter at
    // 0, skipPageLoginDistributionGuidesNo1 is stored as true and the counter becomes 1; that is
    // the flag displayGuide checks.
    override fun showcaseGuideNo()
    {
        GlobalClass.sharedpreferences.edit()
            .putBoolean("skipPageLoginDistributionGuidesNo" + (GlobalClass.sharedpreferences.getInt(
                "GuidesNoDistributionPageLogin",
                0) + 1), true).apply()
        GlobalClass.sharedpreferences.edit()
            .putInt("GuidesNoDistributionPageLogin",
                    (GlobalClass.sharedpreferences.getInt("GuidesNoDistributionPageLogin",
                                                          0) + 1)).apply()
        
    }
}
