/*
 * Backs a screen that creates a new party or edits an existing one: it loads lookup data (party
 * groups, levels, middlemen), keeps an in-memory working list of image records, and writes the
 * party and its images to the database. Image methods never write to the database directly; they
 * edit copies of the list and push them to LiveData, and only saveImage moves staged files out of
 * tempDir and commits rows. addPartyImage reads tempFile with !!, so createTempFile must run
 * before it. Commands from the UI arrive through doEvent.
 */
package ir.jalderia.distribution.activities

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ir.elvilix.tmap.LocationPoint
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.sync.CustomerSync
import ir.jalderia.distributionrestaurantlibrary.utils.Utils as RestaurantUtils
import ir.jalderia.tncFramework.Utils
import ir.jalderia.tncFramework.baseclass.FileHandler
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB
import ir.jalderia.tncFramework.dataprovider.Middleman
import ir.jalderia.tncFramework.dataprovider.MiddlemanDao
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.PartyGroup
import ir.jalderia.tncFramework.dataprovider.PartyImagePath
import ir.jalderia.tncFramework.dataprovider.PartyImagePathDao
import ir.jalderia.tncFramework.dataprovider.Partylevel
import ir.jalderia.tncFramework.dataprovider.PartylevelDao
import ir.jalderia.tncFramework.dataprovider.Settings
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewPartyViewModel(private val partyId: Long) : ViewModel() {
    /**
     * A partyId of -1 selects insert mode; any other id is treated as an existing party.
     */
    fun isInsert() = partyId == -1L

    /**
     * Read-only views over the same mutable lists, filled only by fillPartyGroupLists.
     */
    private val _partyGroupDebt: MutableList<PartyGroup> = mutableListOf()
    val partyGroupDebt: List<PartyGroup> = _partyGroupDebt
    private val _partyGroupCred: MutableList<PartyGroup> = mutableListOf()
    val partyGroupCred: List<PartyGroup> = _partyGroupCred

    private val _partyLevels = MutableLiveData<MutableList<Partylevel>>()
    val partyLevels: LiveData<MutableList<Partylevel>> = _partyLevels

    private val _middlemanList = MutableLiveData<MutableList<Middleman>>()
    val middlemanList: LiveData<MutableList<Middleman>> = _middlemanList

    private val _livePartyImagePaths = MutableLiveData<List<PartyImagePath>>()
    val livePartyImagePaths: LiveData<List<PartyImagePath>> = _livePartyImagePaths
    /**
     * Falls back to an empty list while the LiveData holds nothing; callers copy this list before
     * changing it.
     */
    val partyImagePaths: List<PartyImagePath>
        get() = _livePartyImagePaths.value ?: mutableListOf()
    /**
     * Records removed by deletePartyImage whose file sits directly in originDir; saveImage deletes
     * their files and rows.
     */
    private var deletePartyImagePaths = mutableListOf<PartyImagePath>()

    private val _livePartyDefaultImagePath = MutableLiveData<PartyImagePath?>()
    val livePartyDefaultImagePath: LiveData<PartyImagePath?> = _livePartyDefaultImagePath
    val partyDefaultImagePath: PartyImagePath?
        get() = livePartyDefaultImagePath.value

    private val _addOrEditPartyResult = MutableLiveData<Long>()
    val addOrEditPartyResult: LiveData<Long> = _addOrEditPartyResult
    private val _showMessage = MutableLiveData<UiText>()
    val showMessage: LiveData<UiText> = _showMessage

    /**
     * Loaded once at construction; when no row matches partyId, as in insert mode, a blank Party
     * is used.
     */
    val currentParty = DB.partyDao.load(partyId) ?: Party()
    var tempFile: File? = null
        private set

    /**
     * Staging directory for new images; init creates it if it is missing.
     */
    val tempDir = File("${GlobalClass.softwareSettings.selectFileDialogPath}${File.separator}TEMP")
    /**
     * Stays null until the coroutine started in init has read the largest image id.
     */
    private var nextPartImageId: Long? = null
    private val originDir = Utils.getRootPathOfEntity(Party::class.java)
    private var partyImagesJob: Job? = null
    private var defaultImageJob: Job? = null

    init {
        if (!tempDir.exists()) tempDir.mkdirs()
        // In edit mode, each flow runs one query, emits once and sets its LiveData on
        // viewModelScope.
        if (!isInsert()) {
            partyImagesJob?.cancel()
            partyImagesJob = getPartyImages().distinctUntilChanged().onEach {
                _livePartyImagePaths.value = it
            }.launchIn(viewModelScope)
            defaultImageJob?.cancel()
            defaultImageJob = getDefaultPartyImage().distinctUntilChanged().onEach {
                _livePartyDefaultImagePath.value = it
            }.launchIn(viewModelScope)
        } else {
            // Insert mode starts with an empty list so observers receive a value at once.
            _livePartyImagePaths.value = mutableListOf()
        }
        viewModelScope.launch {
            nextPartImageId = getNextPartyImageId()
        }
    }

    /**
     * Newest first (descending Id); a null query result becomes an empty list.
     */
    private fun getPartyImages() = flow {
        val list = DB.partyImagePathsDao.queryBuilder().where(
            PartyImagePathDao.Properties.PartyCode.eq(currentParty.code)
        ).orderDesc(PartyImagePathDao.Properties.Id).list() ?: mutableListOf()
        emit(list)
    }

    /**
     * Emits the first row flagged as default for this party, or null when there is none.
     */
    private fun getDefaultPartyImage() = flow {
        val list = DB.partyImagePathsDao.queryBuilder().where(
            PartyImagePathDao.Properties.PartyCode.eq(currentParty.code),
            PartyImagePathDao.Properties.IsDefault.eq(true)
        ).list()
        emit(list.firstOrNull())
    }

    sealed class NewPartyEvent {
        class SyncParty(val party: Party, val callbackBuilder: Sync.CallbackBuilder) : NewPartyEvent()
        /**
         * hasResult decides what isDuplicate does on a name match: show the message, or delete the
         * matching row.
         */
        class CheckDuplicateAndSave(
            val hasResult: Boolean,
            val typedInPartyName: String,
            val onSave: () -> Unit,
            val showFinalMessage: () -> Unit
        ) : NewPartyEvent()
        object GetPartyLevels : NewPartyEvent()
        object GetMiddleMen : NewPartyEvent()
        object InsertOrReplaceParty : NewPartyEvent()
    }

    fun doEvent(event: NewPartyEvent) {
        when (event) {
            is NewPartyEvent.SyncParty -> viewModelScope.launch {
                CustomerSync.reloadCustomer(
                    event.party,
                    null,
                    event.callbackBuilder
                )
            }
            is NewPartyEvent.GetPartyLevels -> tryGetPartyLevels()
            is NewPartyEvent.GetMiddleMen -> tryGetMiddleMen()
            is NewPartyEvent.InsertOrReplaceParty -> viewModelScope.launch {
                // The value posted is whatever insertOrReplace returns for currentParty.
                _addOrEditPartyResult.value = finalizeInsertOrEdit()
            }
            is NewPartyEvent.CheckDuplicateAndSave -> checkDuplicateAndSave(event)
        }
    }

    /**
     * Only middlemen of the current user's company; postValue delivers the list to observers.
     */
    private fun tryGetMiddleMen() = viewModelScope.launch {
        _middlemanList.postValue(
            DB.middlemanDao.queryBuilder().where(
                MiddlemanDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
            ).build().list()
        )
    }

    /**
     * Runs on the IO dispatcher; levels of the current company, sorted by title.
     */
    private fun tryGetPartyLevels() = viewModelScope.launch(Dispatchers.IO) {
        _partyLevels.postValue(
            DB.partylevelDao.queryBuilder().where(
                PartylevelDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId)
            ).build().list().sortedBy { it.title }.toMutableList()
        )
    }

    /**
     * Lists are not cleared first, so each call appends again. A group with both codes non-empty
     * lands in both lists.
     */
    fun fillPartyGroupLists() {
        val partyGroups = getPartyGroups()
        // One shared placeholder with an empty name guarantees each list has at least one entry.
        val emptyPartyGroup = PartyGroup().apply {
            name = ""
        }
        for (i in partyGroups.indices) {
            partyGroups[i].moiencodebes?.let {
                if (it.isNotEmpty()) {
                    _partyGroupCred.add(partyGroups[i])
                }
            }
            partyGroups[i].moiencodebed?.let {
                if (it.isNotEmpty()) {
                    _partyGroupDebt.add(partyGroups[i])
                }
            }
        }
        if (_partyGroupCred.isEmpty()) {
            _partyGroupCred.add(emptyPartyGroup)
        }
        if (_partyGroupDebt.isEmpty()) {
            _partyGroupDebt.add(emptyPartyGroup)
        }
    }

    private fun getPartyGroups() = BaseDB.partyGroupDao.loadAll()
    fun areGroupsAvailable() = Settings.isPartyGroupEnabled()
    fun allowCustomAccountingCodeForCustomer() = Settings.isFreeCodeForCustomerEnabled()

    /**
     * Locale.US keeps the dot as decimal separator; e.g. 35.7, 51.4 gives "35.700000:51.400000",
     * and a null point gives "0.000000:0.000000".
     */
    fun formatGPSPoint(point: LocationPoint?) = String.format(Locale.US, "%f:%f",
        point?.latitude ?: 0.0,
        point?.longitude ?: 0.0
    )

    fun allowExtendedDebtorCode() = Settings.isBedCustomerMoienTafsiliEnabled()
    fun allowExtendedCreditorCode() = Settings.isBesCustomerMoienTafsiliEnabled()
    /**
     * The !! throws if the converter returns null.
     */
    fun normalizeText(text: String): String = RestaurantUtils.convertToHolooText(text)!!

    /**
     * Takes the larger of the stored max code plus one and the table's next code; e.g. max 130 and
     * next 120 give 131, which getNumStr formats with 5. toInt throws if the next code is not
     * numeric.
     */
    fun getNextPartyCode(): String {
        val nextTmCode = DB.getNextCode("Code", "Party").toInt()
        val partyMaxCode = getPartyMaxCode()
        return GlobalClass.getNumStr(maxOf((partyMaxCode + 1), nextTmCode), 5)
    }

    private fun getPartyMaxCode() = Settings.getPartyMaxCode()

    /**
     * The file name is "<nextPartImageId>_<partyCode>". Every call advances nextPartImageId.
     * With a file, copyTo does not overwrite an existing target.
     */
    fun createTempFile(file: File? = null) {
        // In insert mode the code is recomputed on each call, since the party has none yet.
        val partyCode = if (isInsert()) getNextPartyCode() else currentParty.code
        tempFile = File(tempDir, "${nextPartImageId}_$partyCode")
        // ?.plus leaves the id null if init has not loaded it yet.
        nextPartImageId = nextPartImageId?.plus(1)
        if (file != null) {
            file.copyTo(tempFile!!)
        }
    }

    /**
     * Requires tempFile from createTempFile. The new record is prepended, becomes the default, and
     * every older record loses its default flag.
     */
    fun addPartyImage() {
        val partyCode = if (isInsert()) getNextPartyCode() else currentParty.code
        // The stored name gets an "A_" prefix; the path still points into tempDir until saveImage
        // moves the file.
        val tempFileName = "A_${tempFile!!.name}"
        if (partyCode != null) {
            val newPartyImage = PartyImagePath(
                null,
                partyCode,
                tempFileName,
                tempFile!!.absolutePath,
                true,
                false,
                GlobalClass.MyUserDef.companyId,
                1
            )
            // The default LiveData is set before the list LiveData, so an observer of the default
            // may see the new image before it appears in the list.
            _livePartyDefaultImagePath.value = newPartyImage
            val list = partyImagePaths.toMutableList()
            for (i in list) {
                i.isDefault = false
            }
            list.add(0, newPartyImage)
            _livePartyImagePaths.value = list.toList()
        }
    }

    /**
     * Removes only the first record whose path matches. Images still in tempDir are dropped from
     * the list without being queued, so their files stay in tempDir.
     */
    fun deletePartyImage(path: String) {
        var newDefaultImage: PartyImagePath?
        val list = partyImagePaths.toMutableList()
        for (i in list.indices) {
            if (list[i].path == path) {
                File(path).parent?.let {
                    // originDir is compared with the parent path plus "/", so it is expected to
                    // end with a slash.
                    if ("$it/" == originDir) {
                        deletePartyImagePaths.add(list[i])
                    }
                }
                list.removeAt(i)
                break
            }
        }
        // The remaining default is kept; if none is left, the first remaining one becomes the default.
        if (list.isNotEmpty()) {
            // E.g. with [B, C(default)] left, C stays the default; with [B, C] and no default, B
            // becomes it.
            newDefaultImage = list.firstOrNull { it.isDefault } ?: list[0]
            newDefaultImage.isDefault = true
        } else {
            // With no images left there is no default.
            newDefaultImage = null
        }
        _livePartyDefaultImagePath.value = newDefaultImage
        _livePartyImagePaths.value = list.toList()
    }

    /**
     * Flags are changed on the shared records in place and the list LiveData is not reassigned. If
     * no path matches, the old default is cleared and the default LiveData keeps its old value.
     */
    fun setPartyImageAsDefault(currentPath: String) {
        for (image in partyImagePaths) { // First set previous default image to false
            if (image.isDefault) {
                image.isDefault = false
                break
            }
        }
        for (image in partyImagePaths) {
            if (image.path == currentPath) {
                image.isDefault = true
                _livePartyDefaultImagePath.value = image
                break
            }
        }
    }

    fun saveImage() {
        // Rows are deleted in a coroutine, but the files are deleted right away on the calling
        // thread.
        if (deletePartyImagePaths.isNotEmpty()) {
            viewModelScope.launch { deleteImagesFromDatabase() }
            deletePartyImagePaths.forEach {
                FileHandler.deleteFile(it.path)
            }
        }
        // With no images left, nothing is inserted.
        if (partyImagePaths.isEmpty()) return
        partyImagePaths.forEach { partyImagePath ->
            val currentFile = File(partyImagePath.path)
            // A failed move is ignored and that record keeps its tempDir path.
            try {
                // Move images still in the temp directory into the party image directory
                if (currentFile.parent == tempDir.absolutePath) {
                    val fileName = "A_${currentFile.name}"
                    // E.g. temp file "12_00131" becomes originDir + "A_12_00131.jpg".
                    val newFile = File("${originDir}${fileName}.jpg")
                    FileHandler.mvFile(currentFile, newFile, false, true)
                    partyImagePath.path = newFile.absolutePath
                }
            } catch (ex: Exception) { }
        }
        // The insert runs after the moves, so the stored paths are the final ones.
        viewModelScope.launch { saveImagesToDatabase() }
    }

    private suspend fun saveImagesToDatabase() = withContext(Dispatchers.IO) {
        // The list is newest first; reversing it inserts the oldest record first.
        DB.partyImagePathsDao.insertOrReplaceInTx(partyImagePaths.reversed())
    }

    private suspend fun deleteImagesFromDatabase() = withContext(Dispatchers.IO) {
        DB.partyImagePathsDao.deleteInTx(deletePartyImagePaths)
    }

    private suspend fun finalizeInsertOrEdit() = withContext(Dispatchers.IO) {
        DB.partyDao.insertOrReplace(currentParty)
    }

    private suspend fun getNextPartyImageId() = withContext(Dispatchers.IO) {
        val list = DB.partyImagePathsDao.queryBuilder()
            .orderDesc(PartyImagePathDao.Properties.Id)
            .limit(1).list()
        // Largest existing id plus one, or 1 when the table is empty.
        if (list.isNotEmpty()) 1 + list[0].id else 1L
    }

    private fun checkDuplicateAndSave(event: NewPartyEvent.CheckDuplicateAndSave) {
        // Only inserts are checked; edits always save.
        if (isInsert() && isDuplicate(event)) {
            return
        }
        event.onSave()
    }

    /**
     * Loads every party and compares converted names. On the first match, without a result the
     * matching party row is deleted and false is returned, which lets the caller save. With a
     * result the final message is shown and true stops the save.
     */
    private fun isDuplicate(event: NewPartyEvent.CheckDuplicateAndSave): Boolean {
        val allPartiesList = DB.partyDao.loadAll()
        allPartiesList.forEach {
            if (RestaurantUtils.convertToHolooText(it.name) == RestaurantUtils.convertToHolooText(event.typedInPartyName)) {
                if (!event.hasResult) {
                    DB.partyDao.deleteByKey(it.id)
                    return false
                }
                event.showFinalMessage()
                return true
            }
        }
        return false
    }
}
