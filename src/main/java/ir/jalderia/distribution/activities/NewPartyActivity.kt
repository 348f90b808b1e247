/*
 * Collects a party's details, its location, level, middleman, commission, accounting groups and
 * photos, and saves them through NewPartyViewModel, which is built for the party id passed in the
 * launching intent. onCreate wires up the observers, listeners and spinners. In edit mode it first
 * copies the view model's currentParty into the fields. Saving runs in order: checkHasErrors,
 * persistOrSend, then a server sync when online, then a duplicate check whose onSave callback
 * fills currentParty and fires InsertOrReplaceParty. The addOrEditPartyResult observer then
 * returns the party to the caller and finishes. Photos come from the camera or gallery through a
 * context menu, go into the view model, and return through LiveData to the slider and profile
 * picture.
 */
package ir.jalderia.distribution.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.StrictMode
import android.provider.MediaStore
import android.text.Editable
import android.text.InputType
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.ContextMenu
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.appbar.AppBarLayout
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import ir.elvilix.tmap.LocationPoint
import ir.elvilix.tmap.MapFragment
import ir.jalderia.distribution.R
import ir.jalderia.distribution.SpinnerAdapter
import ir.jalderia.distribution.activities.NewPartyViewModel.NewPartyEvent.GetMiddleMen
import ir.jalderia.distribution.activities.NewPartyViewModel.NewPartyEvent.GetPartyLevels
import ir.jalderia.distribution.activities.NewPartyViewModel.NewPartyEvent.InsertOrReplaceParty
import ir.jalderia.distribution.adapters.ImageSliderAdapter
import ir.jalderia.distribution.databinding.ActivityNewPartyBinding
import ir.jalderia.distribution.databinding.ItemPartyImageMenuBinding
import ir.jalderia.distribution.design.dialog.base.DialogBaseError
import ir.jalderia.distribution.design.invoicelogic.invoices.base.BaseToolbarActivity
import ir.jalderia.distribution.sync.DistServerConnectionError
import ir.jalderia.distribution.utils.TTextWatcher
import ir.jalderia.distributionrestaurantlibrary.design.utils.DensityUtils
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.permission_manager.Permission
import ir.jalderia.distributionrestaurantlibrary.permission_manager.PermissionManager
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.utils.UIUtils
import ir.jalderia.distributionrestaurantlibrary.utils.Utils
import ir.jalderia.distributionrestaurantlibrary.utils.ViewUtils
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.component.DrawablePosition
import ir.jalderia.tncFramework.dataprovider.Middleman
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.PartyGroup
import ir.jalderia.tncFramework.dataprovider.PartyImagePath
import ir.jalderia.tncFramework.dataprovider.Partylevel
import ir.jalderia.tncFramework.dataprovider.Settings
import java.io.File
import java.io.Serializable
import java.util.Date

/**
 * The binding type parameter is supplied by createBindingInstance, and members reach the inflated
 * views through binding.
 */
class NewPartyActivity : BaseToolbarActivity<ActivityNewPartyBinding>() {

    private lateinit var imageSliderAdapter: ImageSliderAdapter
    /**
     * Guards the percentage watcher against itself. Replacing the Editable's text inside
     * afterTextChanged fires the watcher again, and the nested call returns at once while this is
     * true.
     */
    private var editing = false
    // 1: delete only, 2: set as default only, 3: popup menu with both actions
    private var sliderMenuState = 0
    private lateinit var viewModel: NewPartyViewModel
    /**
     * Holds the fetched levels with a placeholder inserted at index 0, so spinner positions index
     * this list directly and position 0 means nothing chosen.
     */
    private var partyLevels: MutableList<Partylevel> = mutableListOf()
    /**
     * Same layout as partyLevels: a placeholder middleman sits at index 0, so index 0 maps to
     * midmanid -1 in fillPartyObject.
     */
    private var middlemanList: MutableList<Middleman> = mutableListOf()
    /**
     * Replaced in onCreate by the imgSelect string array. onContextItemSelected matches menu
     * titles against entry 0 (camera) and entry 1 (gallery), so the array needs at least two
     * entries.
     */
    private var menuItems: Array<String> = Array(2) { "" }
    /**
     * Created in a property initializer, so it exists during construction, before onCreate runs.
     */
    private val permissionManager = PermissionManager.from(this)

    override fun createBindingInstance() = ActivityNewPartyBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        menuItems = resources.getStringArray(R.array.imgSelect)
        imageSliderAdapter = ImageSliderAdapter(this)
        binding.sliderPartyImg.apply {
            setSliderAdapter(imageSliderAdapter)
            setIndicatorAnimation(IndicatorAnimationType.THIN_WORM)
        }

        // Falls back to -1 when the caller sent no id extra.
        val partyId = intent.getLongExtra(EXTRA_PARTY_ID, -1)
        // A factory is needed because the view model takes a constructor argument.
        // ViewModelProvider reuses an existing instance for this activity, so partyId only matters
        // when the first instance is created.
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = NewPartyViewModel(partyId) as T
        }
        viewModel = ViewModelProvider(this, factory)[NewPartyViewModel::class.java]

        // Observers go in before any view model event is fired or any field is filled, so no
        // LiveData emission from those steps is missed.
        handleObserve()

        setListeners()

        binding.partyName.requestFocus()

        // Runs before setSpinners, which hands partyGroupDebt and partyGroupCred to the group
        // spinner adapters.
        viewModel.fillPartyGroupLists()

        // Fields are filled before setUIElements attaches the checkbox listeners, so setting
        // isChecked here does not yet trigger setPartyState.
        if (!viewModel.isInsert()) {
            setupEditPartyLayout()
        }

        setSpinners()

        // In the branch where the party-type layout is hidden, the debtor box is checked before
        // its listener exists. That keeps the type check in checkHasErrors from failing for a
        // choice the user cannot make.
        setUIElements()

        val toolbarTitle: String = if (viewModel.isInsert()) {
            getString(R.string.partyEntryTitle)
        } else {
            getString(R.string.edit_party_info)
        }
        setToolbarTitle(toolbarTitle)

        binding.layoutImageToolbar.visibility = View.GONE
        // Shows the small image toolbar only when the app bar is fully collapsed. For example,
        // with a totalScrollRange of 300, an offset of -300 gives 300 + -300 = 0 and shows it, and
        // any later offset hides it again. isShow keeps every other offset from setting GONE over
        // and over.
        binding.appBarNewParty.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            var isShow = false
            var scrollRange = -1

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // The range is read once, on the first callback, and then reused.
                if (scrollRange == -1) scrollRange = appBarLayout.totalScrollRange

                if ((scrollRange + verticalOffset) == 0) {
                    isShow = true
                    binding.layoutImageToolbar.visibility = View.VISIBLE
                } else if (isShow) {
                    isShow = false
                    binding.layoutImageToolbar.visibility = View.GONE
                }
            }
        })
    }

    private fun handleObserve() {
        viewModel.livePartyImagePaths.observe(this) { partyImagePathList ->
            updateSlider(partyImagePathList)
        }
        viewModel.livePartyDefaultImagePath.observe(this) {
            // A missing default image becomes an empty path, which loadImageIntoImageView shows as
            // the placeholder with CENTER_INSIDE scaling.
            val imagePath = it?.path ?: ""
            loadImageIntoImageView(imagePath)
        }
        viewModel.addOrEditPartyResult.observe(this) {
            // A null or non-positive result counts as a failed save. The progress bar is hidden
            // and the activity stays open so the user can retry.
            if (it == null || it < 1) {
                Messages.showToast(this, "در ذخیره طرف\u200cحساب مشکلی رخ داده است.")
                UIUtils.setVisibleOrGone(binding.progressNewParty, false)
                return@observe
            }
            if (viewModel.isInsert()) {
                Messages.showToast(this, "طرف حساب به نام ${viewModel.currentParty.name} با موفقیت اضافه شد.")
            } else {
                Messages.showToast(this, "طرف حساب به نام ${viewModel.currentParty.name} با موفقیت ویرایش شد.")
            }
            UIUtils.setVisibleOrGone(binding.progressNewParty, false)
            // Runs only after a successful insert or replace. The saved party then goes back to
            // the caller as a Serializable under ADD_PARTY_KEY with RESULT_OK.
            viewModel.saveImage()
            val returnIntent = Intent()
            returnIntent.putExtra("ADD_PARTY_KEY", viewModel.currentParty as Serializable)
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        }
    }

    /**
     * An empty list becomes one empty-path page, so the slider still shows a placeholder. The menu
     * shows when the slider has more than one page, and delete applies when any stored image is
     * not exported. For example, two images with one unexported give state 3, two exported images
     * give 2, one unexported image gives 1, and no images give 0 with the button hidden.
     */
    private fun updateSlider(partyImagePathList: List<PartyImagePath>) {
        val imagePathList = if (partyImagePathList.isEmpty()) listOf("") else partyImagePathList.map { it.path }
        imageSliderAdapter.renewItems(imagePathList.toMutableList())

        val showMenu = imagePathList.size > 1
        var showDeleteItem = false
        for (partyImagePath in partyImagePathList) {
            if (!partyImagePath.isexported) {
                showDeleteItem = true
            }
        }

        binding.btnPartyImageMenu.visibility = View.VISIBLE
        if (showMenu && showDeleteItem) {
            sliderMenuState = 3
            binding.imgPartyImageMenu.setImageResource(R.drawable.ic_more_vertical)
        } else if (showMenu) {
            sliderMenuState = 2
            binding.imgPartyImageMenu.setImageResource(R.drawable.vector_camera)
        } else if (showDeleteItem) {
            sliderMenuState = 1
            binding.imgPartyImageMenu.setImageResource(R.drawable.vector_delete)
        } else {
            sliderMenuState = 0
            binding.btnPartyImageMenu.visibility = View.GONE
        }
    }


    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the activity is started.
     */
    private val requestMap = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onMapResult)

    /**
     * Only an OK result that carries data is used. The returned point is formatted into the
     * location field.
     */
    private fun onMapResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val latLngPoint = result.data!!.getParcelableExtra<LocationPoint>("RESULT_POINT")
            binding.partyLocationPoint.setText(viewModel.formatGPSPoint(latLngPoint))
            // The overwrite flag defaults to true when the map sends none. It is stored so the
            // next map launch in setListeners starts with the same choice, and the address field
            // is replaced only when it is true.
            val isOverwritten = result.data!!.getBooleanExtra("SAVE_ADDRESS_CHANGES", true)
            GlobalClass.sharedpreferences.edit().putBoolean("SAVE_ADDRESS_CHANGES", isOverwritten).apply()
            if (isOverwritten) {
                binding.partyAddress.setText(result.data!!.getStringExtra("RESULT_ADDRESS"))
            }
        }
    }

    /**
     * Reapplies the view model's default image and image list to the views, but only when a
     * non-empty default path exists; otherwise the views are left as they are.
     */
    override fun onResume() {
        super.onResume()
        val partyDefaultImagePath = viewModel.partyDefaultImagePath?.path
        if (partyDefaultImagePath.isNullOrEmpty()) {
            return
        }
        loadImageIntoImageView(viewModel.partyDefaultImagePath!!.path)
        updateSlider(viewModel.partyImagePaths)
    }


    private fun setUIElements() = with(binding) {
        // TYPE_NULL keeps the soft keyboard from opening, so the location text normally comes only
        // from the map result.
        partyLocationPoint.inputType = InputType.TYPE_NULL
        layoutPartyType.visibility = if (viewModel.allowCustomAccountingCodeForCustomer()) {
            View.VISIBLE
        } else {
            cbxDebtorGroup.isChecked = true
            View.GONE
        }
        // The name cannot be changed once the party exists.
        if (!viewModel.isInsert()) ViewUtils.setEnabled(partyName, false)
        if (!Settings.isChangeCommissionEnable()) {
            ViewUtils.setViewDarkWhite(partyPercentage)
            ViewUtils.setViewDarkWhite(partyPercentTitle)

            ViewUtils.setViewDarkWhite(layMiddlemanContent)
            ViewUtils.setViewDarkWhite(partyMidMan)
        }
        if (Settings.isMiddlemanCommissionHidden()) {
            partyPercentageContainer.visibility = View.GONE
            layMiddlemanContent.visibility = View.GONE
        }
        // Checking either type box removes the error border that checkHasErrors may have set. Any
        // change, checked or unchecked, recomputes which group spinners are enabled.
        val partyTypeChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            if (isChecked && binding.layoutPartyType.background != null) {
                binding.layoutPartyType.background = null
            }
            setPartyState()
        }
        cbxCreditorGroup.setOnCheckedChangeListener(partyTypeChangeListener)
        cbxDebtorGroup.setOnCheckedChangeListener(partyTypeChangeListener)
    }

    /**
     * Both group spinners show only when groups are available and custom accounting codes are
     * allowed. Each one is then hidden on its own when the matching extended code is allowed. This
     * is called once, from setSpinners.
     */
    private fun setBedBesVisibility() = with(binding) {
        if (viewModel.areGroupsAvailable() && viewModel.allowCustomAccountingCodeForCustomer()) {
            spBedGroup.visibility =
                if (viewModel.allowExtendedDebtorCode()) View.GONE else View.VISIBLE
            spBesGroup.visibility =
                if (viewModel.allowExtendedCreditorCode()) View.GONE else View.VISIBLE
        } else {
            spBedGroup.visibility = View.GONE
            spBesGroup.visibility = View.GONE
        }
    }

    /**
     * An exported party (isexported == true) locks the type boxes and the group spinners; a null
     * flag counts as not exported. Each group spinner is enabled only while its type box is
     * checked.
     */
    private fun setPartyState() = with(binding) {
        val currentParty = viewModel.currentParty
        val isPartyNotExported = currentParty?.isexported != true
        if (viewModel.areGroupsAvailable()) {
            ViewUtils.setEnabled(spBesGroup, isPartyNotExported && cbxCreditorGroup.isChecked)
            ViewUtils.setEnabled(spBedGroup, isPartyNotExported && cbxDebtorGroup.isChecked)
            ViewUtils.setEnabled(cbxCreditorGroup, isPartyNotExported)
            ViewUtils.setEnabled(cbxDebtorGroup, isPartyNotExported)
        } else if (viewModel.allowCustomAccountingCodeForCustomer()) {
            ViewUtils.setEnabled(cbxCreditorGroup, isPartyNotExported)
            ViewUtils.setEnabled(cbxDebtorGroup, isPartyNotExported)
        }
    }

    /**
     * Copies the stored party into the form for edit mode.
     */
    private fun setupEditPartyLayout() = with(viewModel) {
        val party = currentParty
        binding.apply {
            partyName.setText(party.name)
            partyNickName.setText(party.nickname)
            partyPhone.setText(party.tellno)
            partyMobile.setText(party.mobileno)
            partyAddress.setText(party.address)
            // The location text is written only when both coordinates exist.
            if (party.latitude != null && party.longitude != null) {
                partyLocationPoint.setText(
                    viewModel.formatGPSPoint(LocationPoint(party.latitude ?: 0.0, party.longitude ?: 0.0))
                )
            }

            // The commission is truncated, not rounded: 12.7 is shown as "12", and a null
            // commission leaves the field empty.
            partyPercentage.setText(party.midmanpoursant?.toInt()?.toString() ?: "")
            partyNationalId.setText(party.nationalcode)
            partyCity.setText(party.city)
            partyPostalCode.setText(party.postalcode)
            cbxDebtorGroup.isChecked = party.isDebtor ?: false
            cbxCreditorGroup.isChecked = party.isCreditor ?: false
        }
    }

    private fun setListeners() {
        // Validation runs first; nothing is sent or saved while any check fails.
        binding.partySave.setOnClickListener {
            if (checkHasErrors()) return@setOnClickListener
            persistOrSend()
        }
        binding.partyLocationPoint.setDrawableClickListener { type ->
            when (type) {
                // Only the left drawable opens the map; other drawable positions do nothing.
                DrawablePosition.LEFT -> {
                    val party = viewModel.currentParty
                    val isOverwritten = GlobalClass.sharedpreferences.getBoolean("SAVE_ADDRESS_CHANGES", true)
                    // The map is centred on the party's stored coordinates, not on the text
                    // currently in the location field. The address field text goes along only when
                    // the stored party already has an address.
                    if (party.longitude != null && party.latitude != null) {
                        val intent = MapActivity.getActivityIntent(
                            this,
                            null,
                            MapFragment.MapMode.CHOOSE_LOCATION,
                            LocationPoint(party.latitude!!, party.longitude!!),
                            null,
                            false,
                            null,
                            isOverwritten
                        )
                        if (party.address != null) {
                            intent.putExtra(
                                "ARG_DEFAULT_OR_START_ADDRESS",
                                binding.partyAddress.textNullSafe.trim()
                            )
                        }
                        requestMap.launch(intent)
                    } else {
                        requestMap.launch(
                            MapActivity.getActivityIntent(
                                this,
                                getString(R.string.choose_location),
                                MapFragment.MapMode.CHOOSE_LOCATION,
                                null,
                                null,
                                true,
                                party.name,
                                isOverwritten
                            )
                        )
                    }
                }
                else -> {
                }
            }
        }

        // One listener serves both the picture and the add button. Each view is also registered
        // for a context menu so that openContextMenu has a menu to show.
        val imageMenuClickListener = View.OnClickListener { view ->
            openContextMenu(view)
        }
        binding.profilePicture.setOnClickListener(imageMenuClickListener)
        registerForContextMenu(binding.profilePicture)

        binding.fabAddPersonImg.setOnClickListener(imageMenuClickListener)
        registerForContextMenu(binding.fabAddPersonImg)

        // Clamps the commission to 0..100. For example, "150" becomes "100" and "-5" becomes "0".
        // Text that does not parse counts as 0 and is left as typed, and empty text is ignored.
        binding.partyPercentage.addTextChangedListener(object : TTextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (editing) return
                if (s.isNullOrEmpty()) {
                    editing = false
                    return
                }
                editing = true
                val number = (s.toString()).toFloatOrNull() ?: 0.0f
                if (number > 100.0f) {
                    s.replace(0, s.length, "100")
                } else if (number < 0.0f) {
                    s.replace(0, s.length, "0")
                }
                editing = false
            }
        })
        binding.btnPartyImageMenu.setOnClickListener {
            // State 0 has no branch here; the button is hidden in that state.
            when (sliderMenuState) {
                1 -> deleteImage()

                2 -> setImageAsDefault()

                3 -> handlePopupMenu(it)
            }
        }
    }

    /**
     * Shows a popup with set-default and delete actions under the menu button. The last
     * constructor argument makes the window focusable, and each action dismisses the popup after
     * it runs.
     */
    private fun handlePopupMenu(view: View) {
        val popupItemBinding = ItemPartyImageMenuBinding.inflate(layoutInflater)
        val popupView: View = popupItemBinding.root

        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popupWindow.setBackgroundDrawable(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.bg_round_rectangle_white,
                null
            )
        )
        popupWindow.elevation = DensityUtils.dpToPx(10).toFloat()

        popupItemBinding.btnDefaultImage.apply {
            // Visibility here is based on the view model's stored image list, not on the slider's
            // page list.
            visibility = if (viewModel.partyImagePaths.size == 1) View.GONE else View.VISIBLE
            setOnClickListener {
                setImageAsDefault()
                popupWindow.dismiss()
            }
        }
        popupItemBinding.btnDeleteImage.setOnClickListener {
            deleteImage()
            popupWindow.dismiss()
        }
        popupWindow.showAsDropDown(view, 0, 0)
    }

    /**
     * Uses the path on the slider page currently on screen.
     */
    private fun setImageAsDefault() {
        val currentPagePosition = binding.sliderPartyImg.getCurrentPagePosition()
        val imagePath = imageSliderAdapter.getItem(currentPagePosition)
        viewModel.setPartyImageAsDefault(imagePath)
    }

    private fun deleteImage() {
        val currentPagePosition = binding.sliderPartyImg.getCurrentPagePosition()
        val imagePath = imageSliderAdapter.getItem(currentPagePosition)
        // Finds the last stored image whose path contains the slider path, ignoring case. An
        // exported image is not deleted; a warning is shown instead.
        val partyImagePath = viewModel.partyImagePaths.lastOrNull {
            it.path.contains(imagePath, true)
        }
        if (partyImagePath!!.isexported) {
            Messages.showMessage(binding.root, R.string.warning_image_is_exported)
            return
        }
        viewModel.deletePartyImage(imagePath)
    }

    private fun persistOrSend() {
        // Online, the party is checked against the server first. Offline, the duplicate check runs
        // straight away with hasResult set to true.
        if (Settings.isOnline()) syncAndSave() else checkDuplicateAndSaveEvent(true)
    }

    private fun syncAndSave() {
        // Only the normalized name is sent; the rest of the form is not read at this point.
        val newParty = Party().apply {
            name = viewModel.normalizeText(binding.partyName.textNullSafe)
        }

        // Connection errors go to DistServerConnectionError. When the sync finishes, its boolean
        // is passed on as hasResult for the duplicate check.
        val doOnCheckServerConnection: (UiText?) -> Unit = { res ->
            DistServerConnectionError.invoke(this, res)
        }
        val onCheckPartyCode: (Boolean) -> Unit = { isCodeExists ->
            checkDuplicateAndSaveEvent(isCodeExists)
        }
        viewModel.doEvent(
            NewPartyViewModel.NewPartyEvent.SyncParty(
                party = newParty,
                callbackBuilder = Sync.CallbackBuilder(
                    onError = doOnCheckServerConnection,
                    onFinish = onCheckPartyCode
                )
            )
        )
    }

    private fun checkDuplicateAndSaveEvent(hasResult: Boolean) {
        // The view model decides whether to call onSave or this duplicate message, based on
        // hasResult and the typed name.
        val onDuplicate: () -> Unit = {
            Messages.showMessage(binding.root, R.string.errorDuplicateParty)
        }
        viewModel.doEvent(
            NewPartyViewModel.NewPartyEvent.CheckDuplicateAndSave(
                hasResult = hasResult,
                typedInPartyName = binding.partyName.textNullSafe,
                onSave = ::onSave,
                showFinalMessage = onDuplicate
            )
        )
    }

    /**
     * fillPartyObject runs on whatever thread calls this callback. The progress bar and the insert
     * event are posted to the UI thread.
     */
    private fun onSave() {
        fillPartyObject()
        runOnUiThread {
            binding.progressNewParty.visibility = View.VISIBLE
            viewModel.doEvent(InsertOrReplaceParty)
        }
    }

    /**
     * Checks run in order: name, then accounting groups, then party type. The group check also
     * writes the chosen group codes into currentParty as a side effect, so it must run before
     * fillPartyObject.
     */
    private fun checkHasErrors(): Boolean = with(binding) {
        if (!partyName.checkRequired() || partyName.text == null) {
            true
        } else if (checkPartyGroupError()) {
            true
        } else if (!cbxCreditorGroup.isChecked && !cbxDebtorGroup.isChecked) {
            Messages.showMessage(binding.root, R.string.message_please_choose_party_type)
            binding.layoutPartyType.setBackgroundResource(R.drawable.ed_error_border)
            true
        } else {
            false
        }
    }

    /**
     * Writes the form into the view model's currentParty and returns that same object.
     */
    private fun fillPartyObject(): Party = with(binding) {
        val currentParty = viewModel.currentParty
        currentParty.name = Utils.convertToHolooText(partyName.textNullSafe)
        currentParty.nickname = Utils.convertToHolooText(partyNickName.textNullSafe)
        currentParty.userCode = GlobalClass.MyUserDef.UserCode
        currentParty.tellno = partyPhone.textNullSafe
        currentParty.mobileno = partyMobile.textNullSafe
        currentParty.address = Utils.convertToHolooText(partyAddress.textNullSafe)
        // The location text is parsed as "latitude:longitude". For example, "35.7:51.4" gives 35.7
        // and 51.4. Text without a colon clears both coordinates.
        if (partyLocationPoint.textNullSafe.isNotEmpty() &&
            partyLocationPoint.textNullSafe.contains(":")
        ) {
            val vector: List<String> = partyLocationPoint.textNullSafe.trim().split(":")
            currentParty.latitude = vector[0].toDouble()
            currentParty.longitude = vector[1].toDouble()
        } else {
            currentParty.latitude = null
            currentParty.longitude = null
        }
        // Position 0 is the placeholder, so choosing it leaves any previously stored level in
        // place.
        if (partyCategorize.selectedItemPosition != 0) {
            currentParty.partylevel = partyLevels[partyCategorize.selectedItemPosition]
            currentParty.levelid = partyLevels[partyCategorize.selectedItemPosition].id!!
        }

        // The placeholder position stores -1 as the middleman id and leaves the middleman object
        // untouched.
        currentParty.midmanid = if (partyMidMan.selectedItemPosition == 0) {
            -1L
        } else {
            currentParty.middleman = middlemanList[partyMidMan.selectedItemPosition]
            middlemanList[partyMidMan.selectedItemPosition].id
        }

        currentParty.midmanpoursant = partyPercentage.doubleValue

        currentParty.nationalcode = partyNationalId.textNullSafe
        currentParty.city = Utils.convertToHolooText(partyCity.textNullSafe)
        currentParty.postalcode = partyPostalCode.textNullSafe

        // A new party gets a null guid and the next party code from the view model, and is flagged
        // as inserted.
        if (viewModel.isInsert()) {
            currentParty.guid = null
            currentParty.code = viewModel.getNextPartyCode()
            currentParty.partycustomcode = currentParty.code
            currentParty.isinserted = true
        }
        // isEdit is true only when isrecived equals 1. Every save marks the party as not exported,
        // and the custom code always follows the code.
        currentParty.isEdit = currentParty.isrecived == 1
        currentParty.partycustomcode = currentParty.code
        currentParty.isexported = false
        currentParty.isbuyer = true
        currentParty.isseller = true

        currentParty.isCreditor = cbxCreditorGroup.isChecked
        currentParty.isDebtor = cbxDebtorGroup.isChecked

        // Balance, credit and accounting fields are reset to defaults only for a new party; an
        // edited party keeps its stored values.
        if (viewModel.isInsert()) {
            currentParty.lastname = ""
            currentParty.partypriceno = -1
            currentParty.cardeno = "0"
            currentParty.partyaccremainopen = 0.0
            currentParty.partyaccnatureopen = 0
            currentParty.partyaccnaturestropen = ""
            currentParty.partyaccremain = 0.0
            currentParty.partyaccnature = 0
            currentParty.partyaccnaturestr = ""
            currentParty.ismiddleman = false
            currentParty.partychremainopen = 0.0
            currentParty.partychremain = 0.0
            currentParty.partychreturn = 0.0
            currentParty.etebar = 0.0
            currentParty.factoutofetebar = false
            currentParty.sanadoutofetebar = false
            currentParty.moiencodebed = ""
            currentParty.moiencodebes = ""
            currentParty.discountPercent = 0.0
            currentParty.settlementDue = 0
        }
        currentParty.companyid = GlobalClass.MyUserDef.companyId.toInt()
        currentParty.actiondate = Date()
        // A new party is never blacklisted; an edited one keeps its current flag.
        currentParty.isblacklisted = !viewModel.isInsert() && currentParty.isblacklisted
        return currentParty
    }

    /**
     * Returns false at once when groups are unavailable. Otherwise it reports a missing code on
     * the debtor group first, then on the creditor group. It copies a selected group's code into
     * currentParty only when that spinner is visible and enabled and the code is not empty.
     */
    private fun checkPartyGroupError(): Boolean {
        if (!viewModel.areGroupsAvailable()) {
            return false
        }
        // An unselected spinner reports AdapterView.INVALID_POSITION. That gives null here
        // instead of an index lookup.
        val partyGroupBed = if (binding.spBedGroup.selectedItemPosition != AdapterView.INVALID_POSITION) {
            viewModel.partyGroupDebt[binding.spBedGroup.selectedItemPosition]
        } else {
            null
        }

        val partyGroupBes = if (binding.spBesGroup.selectedItemPosition != AdapterView.INVALID_POSITION) {
            viewModel.partyGroupCred[binding.spBesGroup.selectedItemPosition]
        } else {
            null
        }

        if (hasMandatoryDebtorTypeError(partyGroupBed)) {
            GlobalClass.showMessage(R.string.invalidBedBes)
            return true
        }

        if (hasMandatoryCreditorTypeError(partyGroupBes)) {
            GlobalClass.showMessage(R.string.invalidBedBes)
            return true
        }

        if (binding.spBedGroup.visibility == View.VISIBLE && binding.spBedGroup.isEnabled &&
            partyGroupBed != null && partyGroupBed.moiencodebed != ""
        ) {
            viewModel.currentParty.moiencodebed = partyGroupBed.moiencodebed
        }

        if (binding.spBesGroup.visibility == View.VISIBLE && binding.spBesGroup.isEnabled &&
            partyGroupBes != null && partyGroupBes.moiencodebes != ""
        ) {
            viewModel.currentParty.moiencodebes = partyGroupBes.moiencodebes
        }
        return false
    }

    /**
     * Flags an error only when extended creditor codes are not allowed, the spinner is visible,
     * the creditor box is checked, and the selected group has a null or empty creditor code. A
     * null selection passes.
     */
    private fun hasMandatoryCreditorTypeError(partyGroupBes: PartyGroup?): Boolean {
        return !viewModel.allowExtendedCreditorCode()
            && binding.spBesGroup.visibility == View.VISIBLE && binding.cbxCreditorGroup.isChecked
            && partyGroupBes != null && partyGroupBes.moiencodebes.isNullOrEmpty()
    }

    /**
     * The debtor mirror of hasMandatoryCreditorTypeError, using the debtor box, spinner and code.
     */
    private fun hasMandatoryDebtorTypeError(partyGroupBed: PartyGroup?): Boolean {
        return !viewModel.allowExtendedDebtorCode() &&
            binding.spBedGroup.visibility == View.VISIBLE && binding.cbxDebtorGroup.isChecked
            && partyGroupBed != null && partyGroupBed.moiencodebed.isNullOrEmpty()
    }

    /**
     * Each observer is registered before its fetch event is fired. When a list arrives, the
     * placeholder goes in at index 0, the adapter is replaced, and the stored selection is
     * restored. The group spinners are bound right away to the view model's lists, and then
     * enabled state, visibility and stored group selections are applied.
     */
    private fun setSpinners() {
        viewModel.partyLevels.observe(this) { fetchedPartyLevels ->
            partyLevels = fetchedPartyLevels.toMutableList()
            val partylevel = Partylevel()
            partylevel.title = getString(R.string.spinnerSelectItem)
            partyLevels.add(0, partylevel)
            binding.partyCategorize.adapter =
                SpinnerAdapter(this, partyLevels, SpinnerAdapter.EntityConverter<Partylevel> { it.title })
            selectCurrentPartyLevel()
        }
        viewModel.doEvent(GetPartyLevels)

        viewModel.middlemanList.observe(this) { fetchedMidManList ->
            middlemanList = fetchedMidManList.toMutableList()
            val middleman = Middleman()
            middleman.name = getString(R.string.spinnerSelectItem)
            middlemanList.add(0, middleman)
            binding.partyMidMan.adapter =
                SpinnerAdapter(this, middlemanList, SpinnerAdapter.EntityConverter<Middleman> { it.name })
            showDefaultMidManInSpinner()
        }
        viewModel.doEvent(GetMiddleMen)

        binding.spBedGroup.adapter =
            SpinnerAdapter(this, viewModel.partyGroupDebt, SpinnerAdapter.EntityConverter<PartyGroup> { it.name })
        binding.spBesGroup.adapter =
            SpinnerAdapter(this, viewModel.partyGroupCred, SpinnerAdapter.EntityConverter<PartyGroup> { it.name })
        setPartyState()
        setBedBesVisibility()
        selectMidManAndCategoryOnEdit()
    }

    /**
     * Selects the first middleman whose id equals the party's midmanid. A null id, or no match,
     * leaves the spinner's selection unchanged.
     */
    private fun showDefaultMidManInSpinner() {
        val currentMidManId = viewModel.currentParty.midmanid ?: return
        var index = -1
        for (i in middlemanList.indices) {
            if (middlemanList[i].id == currentMidManId) {
                index = i
                break
            }
        }
        if (index != -1) binding.partyMidMan.setSelection(index)
    }

    /**
     * A party with a null name is treated as having nothing to restore. Stored debtor and creditor
     * groups are selected only when party groups are enabled in settings.
     */
    private fun selectMidManAndCategoryOnEdit() {
        if (viewModel.currentParty.name == null) {
            return
        }
        if (Settings.isPartyGroupEnabled()) {
            selectCurrentBed()
            selectCurrentBes()
        }
    }

    /**
     * Restores the level only when levelid is positive and a level object is attached. It matches
     * on code and skips entries whose code is null.
     */
    private fun selectCurrentPartyLevel() {
        val party = viewModel.currentParty
        if (party.levelid <= 0) return
        val currentLevel = party.partylevel ?: return
        for (n in 0 until partyLevels.size) {
            if (partyLevels[n].code != null && partyLevels[n].code == currentLevel.code) {
                binding.partyCategorize.setSelection(n)
                break
            }
        }
    }

    /**
     * Selects the creditor group whose code matches the stored one. For an exported party it also
     * locks that spinner and the creditor box and forces the box checked.
     */
    private fun selectCurrentBes() {
        val party = viewModel.currentParty
        if (party.moiencodebes.isNullOrEmpty()) return
        for (n in viewModel.partyGroupCred.indices) {
            if (viewModel.partyGroupCred[n].moiencodebes == party.moiencodebes) {
                binding.spBesGroup.setSelection(n)
                if ((party.isexported != null) && (party.isexported == true)) {
                    ViewUtils.setEnabled(binding.spBesGroup, false)
                    ViewUtils.setEnabled(binding.cbxCreditorGroup, false)
                    binding.cbxCreditorGroup.isChecked = true
                }
                break
            }
        }
    }

    /**
     * The debtor mirror of selectCurrentBes, acting on the debtor group list, spinner and box.
     */
    private fun selectCurrentBed() {
        val party = viewModel.currentParty
        if (party.moiencodebed.isNullOrEmpty()) return
        for (n in viewModel.partyGroupDebt.indices) {
            if (viewModel.partyGroupDebt[n].moiencodebed == party.moiencodebed) {
                binding.spBedGroup.setSelection(n)
                if ((party.isexported != null) && (party.isexported == true)) {
                    ViewUtils.setEnabled(binding.spBedGroup, false)
                    ViewUtils.setEnabled(binding.cbxDebtorGroup, false)
                    binding.cbxDebtorGroup.isChecked = true
                }
                break
            }
        }
    }

    /**
     * The header is tinted with the accent colour. Each entry takes the clicked view's id as its
     * item id, and its title is what onContextItemSelected compares.
     */
    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)

        val title = SpannableString(getString(R.string.select_image))
        title.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorAccent)),
            0,
            title.length,
            0
        )
        menu.setHeaderTitle(title)
        for (i in menuItems.indices) {
            menu.add(Menu.NONE, v.id, Menu.NONE, menuItems[i])
        }
    }

    /**
     * The event is always reported as handled, even when the settings check fails and no image
     * action starts.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        if (!checkSoftwareSetting()) {
            return true
        }
        if (item.title == menuItems[0]) {
            getImageFromCamera()
        } else if (item.title == menuItems[1]) {
            getImageFromGallery()
        }
        return true
    }

    /**
     * Any exception while resolving the party root path shows an error dialog and returns false,
     * which stops image selection before a picker opens.
     */
    private fun checkSoftwareSetting(): Boolean {
        try {
            ir.jalderia.tncFramework.Utils.getRootPathOfEntity(Party::class.java)
        } catch (ed: Exception) {
            DialogBaseError.getInstance(
                null,
                resources.getString(R.string.no_root_dir)
            ).show(supportFragmentManager, "ErrorPartyPic")
            return false
        }
        return true
    }

    /**
     * Memory and disk caching are both off, so a file rewritten at the same path is read again.
     * The placeholder also covers load errors. An empty path is centred inside the view, while
     * real images are cropped to fill it.
     */
    private fun loadImageIntoImageView(imagePath: String) = binding.profilePicture.apply {
        Glide
            .with(context)
            .load(imagePath)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .placeholder(R.drawable.vector_person_image)
            .error(R.drawable.vector_person_image)
            .into(this)

        scaleType = if (imagePath.isEmpty()) {
            ImageView.ScaleType.CENTER_INSIDE
        } else {
            ImageView.ScaleType.CENTER_CROP
        }
    }

    private fun getImageFromCamera() {
        permissionManager
            .request(Permission.Camera)
            .rationaleTitle(getString(R.string.str_camera_permission_dialog_title))
            .rationaleMessage(getString(R.string.str_camera_permission_dialog_message))
            .checkPermission { isAllGranted ->
                if (isAllGranted) {
                    try {
                        // On a device with no camera feature, nothing is launched and no message
                        // is shown.
                        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                            // The view model's temp file must exist before the FileProvider URI is
                            // built from it, and the camera writes the full-size photo to that URI
                            // through EXTRA_OUTPUT.
                            viewModel.createTempFile()
                            val fileUri =
                                FileProvider.getUriForFile(
                                    this,
                                    "ir.jalderia.tncHolooOrder.provider",
                                    viewModel.tempFile!!
                                )

                            // Installs a VM policy built with no detections enabled, replacing
                            // whatever policy was active, just before the capture intent is
                            // launched.
                            val builder = StrictMode.VmPolicy.Builder()
                            StrictMode.setVmPolicy(builder.build())
                            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                            cameraResultLauncher.launch(Intent.createChooser(intent, "Take a picture..."))
                        }
                    } catch (ex: Exception) {
                        // Any failure while preparing the capture is logged and shown as a general
                        // error message.
                        GlobalClass.logException(ex)
                        GlobalClass.showMessage(R.string.erGlobalMsg)
                    }
                } else {
                    GlobalClass.showMessage(R.string.str_camera_permission_deny)
                }
            }
    }

    /**
     * Registered in a property initializer, like requestMap, so registration happens before the
     * activity starts.
     */
    private val cameraResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onCameraResult(it) }

    /**
     * A cancelled or failed capture is ignored. On success the view model adds the image from its
     * temp file.
     */
    private fun onCameraResult(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) return
        viewModel.addPartyImage()
    }

    private fun getImageFromGallery() {
        permissionManager
            .request(Permission.ReadExternalStorage)
            .rationaleTitle(getString(R.string.str_storage_permission_dialog_title))
            .rationaleMessage(getString(R.string.str_storage_permission_dialog_message))
            .checkPermission { isAllGranted ->
                if (isAllGranted) {
                    // Picks from the external images collection; the result arrives in
                    // onGalleryResult.
                    val photoPickerIntent = Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    )
                    galleryResultLauncher.launch(Intent.createChooser(photoPickerIntent, "انتخاب عکس..."))
                } else {
                    GlobalClass.showMessage(R.string.str_storage_permission_deny)
                }
            }
    }

    private val galleryResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onGalleryResult(it) }

    /**
     * Resolves the picked URI to a file path through the DATA column. Without a row, the column or
     * a path, it closes the cursor and returns without adding anything; a null cursor also adds
     * nothing.
     */
    private fun onGalleryResult(result: ActivityResult) {
        if (result.resultCode != RESULT_OK) {
            return
        }
        val data = result.data ?: return
        val uri = data.data ?: return
        val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = contentResolver.query(uri, filePathColumn, null, null, null)
        if (cursor != null) {
            val hasRow = cursor.moveToFirst()
            val columnIndex = cursor.getColumnIndex(filePathColumn[0])
            val picturePath = if (hasRow && columnIndex >= 0) cursor.getString(columnIndex) else null
            if (picturePath == null) {
                cursor.close()
                return
            }
            // The picked file is handed to createTempFile, and the cursor is closed before the
            // image is added.
            viewModel.createTempFile(File(picturePath))
            cursor.close()
            viewModel.addPartyImage()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        deleteTempFolder()
    }

    /**
     * Deletes only the entries directly inside the view model's temp directory. File.delete fails
     * on a non-empty subdirectory, so nested content is not removed. A missing directory, or an
     * unreadable listing, ends the method early.
     */
    private fun deleteTempFolder() {
        val tempDirectory = viewModel.tempDir
        if (!tempDirectory.exists()) {
            return
        }
        val files = tempDirectory.listFiles() ?: return
        for (file in files) {
            file.delete()
        }
    }

    companion object {
        private const val EXTRA_PARTY_ID = "EXTRA_PARTY_ID"

        @JvmStatic
        fun newIntent(context: Context, partyId: Long): Intent {
            return Intent(context, NewPartyActivity::class.java).apply {
                putExtra(EXTRA_PARTY_ID, partyId)
            }
        }
    }
}
