/*
 * Synchronises customer records (Party rows) with the server in both directions, using a generic
 * Sync base that maps between CustomerDto and Party. A receive optionally resets the company's
 * IsRecived flags, stores each page with insert-or-replace, and on finish deletes the party image
 * folder and prunes parties that are still unreceived but already exported. A send registers new
 * parties as not yet sent and posts them as DTOs. After a send, the sent parties are marked
 * received and their unexported images are uploaded through CustomerPictureSync. Companion helpers
 * build instances preset to send one party or to reload a filtered list.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.customer.data.sync

import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.GenericResponse
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.PartyImageTreeDelete
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.api.CustomerApi
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.response.CustomerDto
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.response.toCustomerDto
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.response.toParty
import ir.jalderia.distributionrestaurantlibrary.sync.customer.di.CustomerProvider
import ir.jalderia.distributionrestaurantlibrary.sync.customer.setParamsFromPartyList
import ir.jalderia.distributionrestaurantlibrary.sync.file.data.toFileInfoDto
import ir.jalderia.distributionrestaurantlibrary.sync.file.domain.FileCategory
import ir.jalderia.distributionrestaurantlibrary.sync.file.domain.SyncedFilesSaver
import ir.jalderia.tncFramework.R
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.PartyDao
import ir.jalderia.tncFramework.dataprovider.PartyImagePathDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class CustomerSync(
  callbackBuilder: Sync.CallbackBuilder? = null,
  dispatcher: CoroutineDispatcher = Dispatchers.IO,
  private val api: CustomerApi = CustomerProvider.customerApi
) :
  Sync<CustomerDto, Party>(callbackBuilder, dispatcher) {

  /**
   * The code and name filters come from config.queryParamsMap; a missing key yields null and is
   * passed to getCustomers as is.
   */
  override suspend fun startReceive(page: Int?, itemsPerPage: Int?) =
    api.getCustomers(
      page,
      itemsPerPage,
      config.queryParamsMap[PARAM_KEY_CODE],
      config.queryParamsMap[PARAM_KEY_NAME]
    )

  /**
   * Each batch is written in one transaction with insert-or-replace, so a customer received again
   * overwrites its existing row.
   */
  override suspend fun saveEntities(entityList: List<Party>, isFinalBatch: Boolean) {
    DB.partyDao.insertOrReplaceInTx(entityList)
  }

  override suspend fun doBeforeReceive() {
    super.doBeforeReceive()
    // اگر مشتری بخشی ریکوست کردیم، هیچکدوم از مشتری هارو به عنوان ریسیونشده علامت نمیزنیم
    if (config.queryParamsMap.isEmpty())
      BaseDB.db.execSQL(
        """UPDATE PARTY SET IsRecived = 0
                | WHERE CompanyId=${GlobalClass.MyUserDef.companyId}""".trimMargin()
      )
    updateProgressText(UiText.StringResource(R.string.party_sync_cap))
  }

  override val mapper = object : Mapper<CustomerDto, Party> {

    override fun mapFromDto(entity: CustomerDto): Party = entity.toParty()

    override fun mapToDto(domainModel: Party): CustomerDto = domainModel.toCustomerDto()
  }

  override suspend fun doBeforeSend(domains: List<Party>): BaseDto<GenericResponse>? {
    super.doBeforeSend(domains)

    // مشتری های جدید را به فهرست مشتریان ارسال نشده اضافه میکنیم
    domains.forEach {
      // Only parties whose isNew is true are registered through addToNotYetSentParties; edited
      // existing parties are still sent but not registered.
      if (it.isNew) addToNotYetSentParties(it)
    }
    updateProgressText(UiText.StringResource(R.string.partySendSync_cap))
    return null
  }

  override suspend fun startSend(dtoList: List<CustomerDto>) =
    api.postCustomers(dtoList)


  /**
   * پس از اتمام دریافت مشتری ها، در صورت لغو نشدن عملیات
   * پوشه تصاویر مشتری ها را پاک میکند.
   */
  override suspend fun doOnFinishReceive(userEndCommand: (suspend () -> Unit)?) {
    super.doOnFinishReceive(userEndCommand)
    // The image folder is only removed when the receive was not cancelled, so a cancelled sync
    // keeps the existing pictures.
    if (!isCanceled) {
      // حذف پوشه تصاویر مشتریان به همراه زیرشاخه ها
      PartyImageTreeDelete.deletePathWithSubFiles(
        SyncedFilesSaver.getFileDir(null, FileCategory.PARTY)
      )
    }
    // This runs after the folder deletion on every path; alwaysDoOnFinish checks cancellation and
    // status itself.
    alwaysDoOnFinish()
  }

  /**
   * پس از اتمام ارسال مشتری ها، تصاویر مشتریان ارسال شده را نیز ارسال میکند.
   */
  override suspend fun doOnFinishSend(
    userEndCommand: (suspend () -> Unit)?,
    sentDomainIds: List<Long>
  ) {
    super.doOnFinishSend(userEndCommand, sentDomainIds)
    // This order means the prune of unreceived, exported parties runs before sendPictures marks
    // the just-sent parties as received.
    alwaysDoOnFinish()
    sendPictures(sentDomainIds)
  }

  /**
   * مشتریان ارسال شده را دریافت شده علامت میزند
   * و تصاویر ارسال نشده آنها را ارسال میکند.
   */
  private suspend fun sendPictures(sentDomainIds: List<Long>) {
    // Sent ids are reloaded from the database. For example, with ids [5, 9] where only 5 exists,
    // one party is marked and only its images are considered.
    val partyWithNewNumbers = BaseDB.partyDao.queryBuilder()
      .where(PartyDao.Properties.Id.`in`(sentDomainIds))
      .list()
    // If none of the sent ids match a stored party, nothing is updated and no picture upload
    // starts.
    if (partyWithNewNumbers.isEmpty()) return
    partyWithNewNumbers.forEach {
      it.isrecived = 1
    }
    BaseDB.partyDao.updateInTx(partyWithNewNumbers)

    // Image rows are linked by party code, not id, so the codes of the reloaded parties select the
    // images.
    val partyCodes =
      partyWithNewNumbers.map { party -> party.apply { isrecived = 1 }.code }
    val imagesToSend =
      DB.partyImagePathsDao.queryBuilder()
        .where(
          PartyImagePathDao.Properties.PartyCode.`in`(partyCodes),
          PartyImagePathDao.Properties.Isexported.eq(false)
        ).list()
    // When every image of these parties is already exported, no CustomerPictureSync is created.
    if (imagesToSend.isEmpty()) return

    CustomerPictureSync().send(imagesToSend.map { it.toFileInfoDto() })
  }

  private fun alwaysDoOnFinish() {
    // اگر عملیات لغو نشد و با موفقیت انجام شد
    // مشتری هایی که دریافت نشدند و قبلا ارسال شده بودند را حذف میکنیم
    if (!isCanceled && currentStatus == Sync.Status.COMPLETED)
      // The prune applies only to a non-cancelled sync with COMPLETED status. It deletes all
      // parties with Isrecived 0 and Isexported 1, without detaching entities already loaded in
      // the greenDAO session.
      BaseDB.partyDao
        .queryBuilder()
        .where(
          PartyDao.Properties.Isrecived.eq(0),
          PartyDao.Properties.Isexported.eq(1)
        ).buildDelete().executeDeleteWithoutDetachingEntities()
  }

  override fun snackBarInfoTitle(): UiText? =
    UiText.StringResource(R.string.lbInvParty_cap)

  companion object {
    // These are the queryParamsMap keys that startReceive reads as the code and name filters.
    const val PARAM_KEY_CODE = "code"
    const val PARAM_KEY_NAME = "name"
    // Returns a sync preloaded with the single party and with userEndCommand as executeOnEnd; the
    // caller still has to start it.
    fun getSendPartySync(
      selectedParty: Party,
      userEndCommand: (suspend () -> Unit)
    ): CustomerSync = CustomerSync().apply {
      initSender(listOf(selectedParty))
      config(Sync.SyncConfig(executeOnEnd = userEndCommand))
    }

    suspend fun reloadCustomer(
      party: Party?,
      userEndCommand: (suspend () -> Unit)? = null,
      callbackBuilder: Sync.CallbackBuilder?
    ) {
      // A null party does nothing, and no sync is created.
      party?.let {
        reloadCustomer(arrayListOf(party), callbackBuilder, userEndCommand)
      }
    }

    suspend fun reloadCustomer(
      parties: List<Party>?,
      callbackBuilder: Sync.CallbackBuilder? = null,
      userEndCommand: (suspend () -> Unit)? = null,
    ) {
      // A null or empty list returns before any sync exists; otherwise the filter params are taken
      // from the list and receiveAll runs the receive.
      if (parties.isNullOrEmpty()) return
      CustomerSync(callbackBuilder).apply {
        setParamsFromPartyList(parties)
      }.receiveAll(userEndCommand)
    }
  }

}
