/*
 * Base class that moves data between local domain objects and server DTOs in both directions,
 * using the subclass's mapper and hooks. Sending takes a list of domains into a SendDataHolder,
 * lets doBeforeSend run first, maps the list to DTOs for startSend, then stores the response and
 * the returned client ids in the holder. Receiving passes pages from startReceive through
 * AutoPaging, maps each page and hands it to saveEntities. Both directions set currentStatus,
 * report through callbackBuilder and config.syncProgressListener, and end with an overridable hook
 * that runs executeOnEnd. Status entries are enum singletons, so a message set on one is seen by
 * every Sync instance.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.core.data

import android.util.Log
import ir.jalderia.distributionrestaurantlibrary.sync.core.domain.NotSentPartiesHolder
import ir.jalderia.distributionrestaurantlibrary.sync.core.domain.SyncProgressListener
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.AutoPaging
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.SyncConstants
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.sync.CustomerSync
import ir.jalderia.distributionrestaurantlibrary.sync.file.util.InvalidPictureException
import ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.sync.ResInvoiceSync
import ir.jalderia.tncFramework.R
import ir.jalderia.tncFramework.dataprovider.Party
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import retrofit2.HttpException
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.CancellationException

abstract class Sync<Dto, Domain>(
    var callbackBuilder: CallbackBuilder? = null,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : Serializable {

    /**
     * Converts in both directions: domains to DTOs for send, and each received DTO page to domains
     * for saveEntities.
     */
    protected abstract val mapper: Mapper<Dto, Domain>

    /**
     * Only this class writes the status; subclasses read it, for example through isCanceled.
     */
    protected var currentStatus: Status = Status.NOT_STARTED
        private set

    lateinit var sender: SendDataHolder
    /**
     * Page size that receivePaged passes to startReceive on every page.
     */
    internal val itemsPerPage = SyncConstants.DEFAULT_PAGE_SIZE

    var config: SyncConfig = SyncConfig()
        private set

    fun config(syncConfig: SyncConfig): Sync<Dto, Domain> {
        this.config = syncConfig
        return this
    }

    fun initSender(toSend: List<Domain>) {
        sender = SendDataHolder(toSend)
    }

    protected open suspend fun doBeforeSend(domains: List<Domain>): BaseDto<GenericResponse>? = null
    protected open suspend fun startSend(dtoList: List<Dto>): BaseDto<GenericResponse>? = null

    suspend fun send(
        domains: List<Domain> = listOf(),
        onEnd: (suspend () -> Unit)? = config.executeOnEnd
    ): BaseDto<GenericResponse>? {

        var response: BaseDto<GenericResponse>? = null

        // The holder is created on the first send and again whenever new domains are passed in.
        // A call without domains reuses the existing holder.
        if (this::sender.isInitialized.not() || domains.isNotEmpty())
            initSender(domains)

        val deleteAfterSend = config.deleteAfterSend

        callbackBuilder?.onConnect?.invoke()
        config.syncProgressListener?.onConnecting()

        try {
            currentStatus = Status.RUNNING

            val beforeSendResponse = doBeforeSend(sender.toSend)
            // Keeps the pre-send result only when parties are still not exported and that result
            // carries errors. For example, with one unexported party and a non-empty error list,
            // that result is returned and startSend is skipped. Otherwise response becomes null.
            response = beforeSendResponse.takeIf {
                sender.notSentPartiesHolder?.notExportedParties.isNullOrEmpty().not() &&
                        it?.error.isNullOrEmpty().not()
            } // for handling errors of exported parties

            if (response == null) // not executing startSend() method if problem happens in exporting parties
                response = startSend(mapper.mapToDtoList(sender.toSend))

            // A null response or one that is not successful counts as BROKEN.
            currentStatus = if (response?.isSuccess() == true) Status.COMPLETED else Status.BROKEN


            // Runs for BROKEN responses too, so sent ids and party handling follow whatever the
            // server returned.
            sender.consumeResponse(response)

        } catch (exp: CancellationException) {
            // Any failure clears deleteAfterSend on the shared config until this send finishes,
            // so the failed send keeps its data.
            config.deleteAfterSend = false
            Log.e("sendTo...", "canceled: $exp")
            currentStatus = Status.CANCELED
        } catch (exp: IOException) {
            config.deleteAfterSend = false
            Log.e("sendTo...", "io: $exp")
            currentStatus = Status.CONNECTION_TO_SERVER_ERROR
        } catch (exp: HttpException) {
            config.deleteAfterSend = false
            Log.e("sendTo...", "http: $exp")
            currentStatus = Status.BROKEN
        } catch (exp: Exception) {
            config.deleteAfterSend = false
            Log.e("sendTo...", "exception: $exp")
            // Any other exception, including those thrown by subclass hooks, is reported as a
            // network error.
            currentStatus = Status.CONNECTION_TO_NETWORK_ERROR
        } finally {
            Log.d("sendTo...", "currentState: $currentStatus")

            // In send, onError fires only for the two connection statuses, because RUNNING and
            // NOT_STARTED cannot be current here. BROKEN results reach the caller only through
            // onFinish(false).
            if (currentStatus.isServerError()) {
                callbackBuilder?.onError?.invoke(currentStatus.message)
            }

            // sent holds client ids from the response data. It is empty when the send failed
            // before consumeResponse, and it accumulates across sends that reuse the holder.
            doOnFinishSend(onEnd, sender.sent)
            // Restores the value captured before the try, undoing the temporary false set by a
            // failure.
            config.deleteAfterSend = deleteAfterSend
            callbackBuilder?.onFinish?.invoke(currentStatus == Status.COMPLETED)
            config.syncProgressListener?.onFinish()
        }
        return response
    }

    /**
     * Default only runs the caller's command. Overrides receive the accumulated sent client ids
     * and can act on them before onFinish fires.
     */
    protected open suspend fun doOnFinishSend(userEndCommand: (suspend () -> Unit)?, sentDomainIds: List<Long>) {
        userEndCommand?.invoke()
    }


    suspend fun receivePaged(onEnd: (suspend () -> Unit)? = config.executeOnEnd) {
        // AutoPaging supplies the page number, and each request asks for itemsPerPage items.
        receive(onEnd) { page: Int ->
            startReceive(page, itemsPerPage)
        }
    }

    /**
     * Any subclass that receives must override this. NotImplementedError is an Error, so none of
     * receive's catch blocks handles it, although its finally block still runs.
     */
    protected open suspend fun startReceive(page: Int? = null, itemsPerPage: Int? = null): BaseDto<Dto>? {
        throw NotImplementedError()
    }

    suspend fun receiveAll(onEnd: (suspend () -> Unit)? = config.executeOnEnd) {
        // The page number is ignored, so every call issues the same request with no paging
        // arguments.
        receive(onEnd) {
            startReceive()
        }
    }

    /**
     * Receives each mapped page. The flag is the AutoPaging first-page value.
     */
    protected open suspend fun saveEntities(entityList: List<Domain>, isFinalBatch: Boolean) {
    }

    protected open suspend fun doBeforeReceive() {
    }

    /**
     * Runs doBeforeReceive and then the paged fetch. Each failure type is mapped to a Status, and
     * some carry a UiText message that reaches onError.
     */
    private suspend fun receive(onEnd: (suspend () -> Unit)?, receiver: suspend (Int) -> BaseDto<Dto>?) {
        var errorMsg: UiText? = null
        callbackBuilder?.onConnect?.invoke()
        config.syncProgressListener?.onConnecting()
        try {
            currentStatus = Status.RUNNING
            doBeforeReceive()
            fetchAndSave(receiver)
            currentStatus = Status.COMPLETED

        } catch (exp: CancellationException) {
            Log.e("!!!", "canceled: $exp")
            // On the JVM, coroutine cancellation arrives as this exception type. It is reported
            // as CANCELED without onError and rethrown.
            currentStatus = Status.CANCELED
            throw exp
        } catch (exp: IOException) {
            Log.e("!!!", "io: $exp")
            currentStatus = Status.CONNECTION_TO_SERVER_ERROR
        } catch (exp: HttpException) {
            Log.e("!!!", "http: $exp")
            // HttpException maps to the network status here, while send maps it to BROKEN.
            currentStatus = Status.CONNECTION_TO_NETWORK_ERROR
        } catch (exp: InvalidPictureException) {
            val status = Status.BROKEN
            status.message = UiText.StringResource(R.string.receiveImageProblem)
            currentStatus = status
        } catch (exp: NullPointerException) {
            // A null value inside invoice syncing gets its own message; every other class gets the
            // generic exception text.
            errorMsg = if (this is ResInvoiceSync)
                UiText.StringResource(R.string.str_invoiceId_not_available)
            else
                UiText.StringResource(R.string.exception_msg)

            val status = Status.BROKEN
            status.message = errorMsg
            currentStatus = status
        } catch (exp: TncServerException) {
            exp.printStackTrace()
            Log.e("NEW_ERROR", "receive: $exp")
            val status = Status.BROKEN
            // A TncServerException with no message, for example one thrown for a null page, falls
            // back to a fixed text.
            status.message = UiText.DynamicString(exp.message ?: "خطا در دریافت اطلاعات")
            currentStatus = status


        } catch (exp: Exception) {
            Log.e("!!!", "exception: $exp")
            val status = Status.BROKEN
            // Clears any message left on the shared BROKEN entry by an earlier failure.
            status.message = null
            currentStatus = status
        } finally {
            Log.d("%%%", "currentState: $currentStatus")

            // Every outcome except COMPLETED and CANCELED reports an error, including BROKEN.
            if (currentStatus != Status.COMPLETED && currentStatus != Status.CANCELED)
                callbackBuilder?.onError?.invoke(currentStatus.message)

            callbackBuilder?.onFinish?.invoke(currentStatus == Status.COMPLETED)

            config.syncProgressListener?.onFinish()

            // Runs after onFinish, unlike send, which runs its end hook before onFinish.
            doOnFinishReceive(onEnd)
        }
    }

    protected open suspend fun doOnFinishReceive(userEndCommand: (suspend () -> Unit)?) {
        userEndCommand?.invoke()
    }

    private suspend fun fetchAndSave(receiver: suspend (Int) -> BaseDto<Dto>?) {
        // AutoPaging gets the page request and a handler that is called with each delivered page.
        // The handler throws on a null page or a non-empty error list, which stops receive with
        // BROKEN.
        AutoPaging({ page: Int -> fetchAndSaveRequest(page, receiver, this) }, { deliveredDtoList: BaseDto<Dto>?, isFirstPage: Boolean ->
            if (deliveredDtoList == null || !deliveredDtoList.error.isNullOrEmpty()) {
                // Only the first error's message is used. A null page gives a null message.
                val message = deliveredDtoList?.error?.get(0)?.message
                throw TncServerException(message)
            }
            // Total count is reported only when the server sends it, so a page without it leaves
            // the listener's total unchanged.
            deliveredDtoList.totalCount?.let {
                config.syncProgressListener?.onTotalCountDetermined(it)
            }
            Log.d("response", deliveredDtoList.data.toString())
            saveEntities(deliveredDtoList.mapToEntity(mapper = mapper), isFirstPage)
        }).doAutomatic(dispatcher)
    }

    protected fun updateProgressText(title: UiText) {
        config.syncProgressListener?.onTitleDetermined(title)
    }

    protected val isCanceled get() = currentStatus == Status.CANCELED


    /**
     * this function used when you need to get info for being showed in Snackbar-View at the end to inform user about something!
     */
    open fun snackBarInfoTitle(): UiText? {
        return null
    }

    /**
     * Needs sender to be initialized first, by send or initSender. A lateinit access before that
     * throws.
     */
    protected fun addToNotYetSentParties(party: Party) {
        sender.addToNotYetSentParties(party)
    }

    enum class Status : Serializable {
        NOT_STARTED,
        RUNNING, CANCELED, COMPLETED, BROKEN, CONNECTION_TO_SERVER_ERROR, CONNECTION_TO_NETWORK_ERROR;

        /**
         * Mutable and shared across all users of the same entry, so set it immediately before
         * assigning the status.
         */
        var message: UiText? = null

        /**
         * True for NOT_STARTED, RUNNING and both connection errors.
         */
        fun isServerError() = this != COMPLETED && this != CANCELED && this != BROKEN
    }


    /**
     * Holds the state of one send: the domains, the last response, parties that were not exported,
     * and the client ids the server accepted.
     */
    inner class SendDataHolder(
        val toSend: List<Domain> = mutableListOf()
    ) {

        internal var notSentPartiesHolder: NotSentPartiesHolder? = null

        var response: BaseDto<GenericResponse>? = null

        val sent: ArrayList<Long> = arrayListOf()

        /**
         * The party holder is created on first use, so it stays null when no party was ever added.
         */
        internal fun addToNotYetSentParties(party: Party) {
            if (notSentPartiesHolder == null)
                notSentPartiesHolder = NotSentPartiesHolder()
            notSentPartiesHolder!!.addToNotYetSentParties(party)
        }

        /**
         * Sends the pending parties through a new CustomerSync with default config. Returns null
         * when nothing was added.
         */
        suspend fun sendNotExportedCustomers(): BaseDto<GenericResponse>? {
            return notSentPartiesHolder?.notExportedParties?.let {
                CustomerSync().send(
                    it
                )
            }
        }


        fun consumeResponse(response: BaseDto<GenericResponse>?) {
            this.response = response

            fillSentList()
            notSentPartiesHolder?.handleParties(response)
        }

        /**
         * Appends clientId of each response item without clearing, so ids from earlier sends on
         * this holder remain.
         */
        private fun fillSentList() {
            response?.data?.let {
                sent.addAll(it.map { it.clientId })
            }
        }

    }

    /**
     * deleteAfterSend is a var because send lowers it to false for a failed send and then restores
     * it.
     */
    data class SyncConfig(
        val syncProgressListener: SyncProgressListener? = null,
        val queryParamsMap: Map<String, String> = HashMap(),
        var deleteAfterSend: Boolean = true,
        val executeOnEnd: (suspend () -> Unit)? = null
    ) : Serializable

    data class CallbackBuilder(
        val onConnect: () -> Unit = {},
        val onError: (UiText?) -> Unit = {},
        val onCancel: () -> Unit = {},
        val onFinish: (isSuccess: Boolean) -> Unit = {}
    ) : Serializable
}
