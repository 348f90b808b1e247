/*
 * Sends one SMS through the platform SmsManager and suspends the caller until every part is
 * reported sent, a part fails, the wait times out or the coroutine is cancelled. send registers a
 * receiver under an action name made for that call. It attaches to each message part a broadcast
 * PendingIntent carrying the part's index, and counts distinct successful indices until they reach
 * the part count. Every outcome passes through a local finish that acts once: it drops the
 * timeout, unregisters the receiver and resumes with an SmsResult. getErrorMessage maps a failing
 * result code to the text of that result.
 */
package ir.jalderia.distribution.design.invoicelogic.saveinvoice.saveorder

import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.SmsManager
import android.util.Log
import ir.jalderia.tncFramework.HApplication
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Keeps no state between calls: each send builds its own receiver, counters and handler, so two
 * sends never share progress.
 */
class AndroidSmsSender : SmsSender {

    /**
     * Read from the application singleton on each access, so the receiver is registered on the
     * application context rather than on any screen.
     */
    private val context: Context
        get() = HApplication.getInstance().applicationContext

    override suspend fun send(
        phoneNumber: String,
        message: String
    ): SmsResult {
        return suspendCancellableCoroutine { continuation ->

            Log.d(TAG, "Starting SMS send. phone=$phoneNumber")

            // The millisecond clock is truncated to an Int, which may be negative. The value makes
            // this call's action name distinct, and it is also the base request code, so part i
            // gets request code requestCodeBase + i.
            val requestCodeBase = System.currentTimeMillis().toInt()
            val action = "ir.jalderia.distribution.SMS_SENT_$requestCodeBase"
            // lateinit because finish and unregisterReceiverSafely refer to the receiver before
            // the object below is created.
            lateinit var sentReceiver: BroadcastReceiver
            val mainHandler = Handler(Looper.getMainLooper())

            var receiverRegistered = false
            // isFinished makes finish, the receiver and the timeout ignore everything after the
            // first outcome.
            var isFinished = false
            // Starts at 1 and is replaced by the real part count before any part is sent.
            var totalParts = 1
            var sentParts = 0
            // Holds the indices already counted, so a repeated report for the same part does not
            // advance sentParts.
            val successfulParts = mutableSetOf<Int>()

            // Does nothing unless registration succeeded, and clears the flag afterwards, so
            // finish and the cancellation handler can both call it.
            fun unregisterReceiverSafely() {
                if (!receiverRegistered) return

                try {
                    context.unregisterReceiver(sentReceiver)
                    Log.d(TAG, "BroadcastReceiver unregistered")
                } catch (_: Exception) {
                    Log.d(TAG, "Receiver was already unregistered")
                }

                receiverRegistered = false
            }

            fun finish(result: SmsResult) {
                if (isFinished) return

                isFinished = true
                // The handler belongs to this call only, so clearing all its messages removes just
                // the pending timeout.
                mainHandler.removeCallbacksAndMessages(null)
                unregisterReceiverSafely()

                // Skips the resume when the coroutine was already cancelled; the cleanup above
                // still runs.
                if (continuation.isActive) {
                    Log.d(TAG, "SMS finished. result=$result")
                    continuation.resume(result)
                }
            }

            sentReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent?) {
                    if (isFinished) return

                    // This is the broadcast's result code, which the system sets when it fires the
                    // part's PendingIntent.
                    val resultCode = resultCode
                    // A missing intent or extra is counted as part 0.
                    val partIndex = intent?.getIntExtra(SMS_PART_INDEX, 0) ?: 0

                    Log.d(
                        TAG,
                        "SMS callback. resultCode=$resultCode, partIndex=$partIndex, partsCount=$totalParts"
                    )

                    when (resultCode) {
                        Activity.RESULT_OK -> {
                            // With 3 parts and reports 0, 0, 2, 1, sentParts goes 1, 1, 2, 3, and
                            // the send finishes only on the fourth report.
                            if (partIndex !in successfulParts) {
                                successfulParts += partIndex
                                sentParts++

                                Log.d(
                                    TAG,
                                    "SMS part sent successfully. part=$partIndex, completed=$sentParts/$totalParts"
                                )
                            }

                            if (sentParts >= totalParts) {
                                Log.d(TAG, "All SMS parts sent successfully")
                                finish(SmsResult.Sent)
                            }
                        }

                        else -> {
                            val error = getErrorMessage(resultCode)

                            Log.e(
                                TAG,
                                "SMS part failed. partIndex=$partIndex, resultCode=$resultCode, message=$error"
                            )

                            // One failing part fails the whole send; reports for the other parts
                            // then stop at the isFinished check.
                            finish(SmsResult.Failed(error))
                        }
                    }
                }
            }

            try {
                // The input checks run before the receiver is registered, so finish has nothing to
                // unregister here.
                if (phoneNumber.isBlank()) {
                    finish(SmsResult.Failed("شماره تلفن وارد نشده است."))
                    return@suspendCancellableCoroutine
                }

                if (message.isBlank()) {
                    finish(SmsResult.Failed("متن پیامک خالی است."))
                    return@suspendCancellableCoroutine
                }

                Log.d(TAG, "phone=$phoneNumber")
                Log.d(TAG, "messageLength=${message.length}")

                val intentFilter = IntentFilter(action)

                // RECEIVER_NOT_EXPORTED exists from API 33. The PendingIntents are sent under this
                // app's own identity, so the receiver still gets them.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(
                        sentReceiver,
                        intentFilter,
                        Context.RECEIVER_NOT_EXPORTED
                    )
                } else {
                    @Suppress("UnspecifiedRegisterReceiverFlag")
                    context.registerReceiver(sentReceiver, intentFilter)
                }

                // Set only after registerReceiver returns, so a failed registration is never
                // unregistered.
                receiverRegistered = true

                Log.d(TAG, "BroadcastReceiver registered")

                // Below Android S the deprecated default manager is used; from S on,
                // getSystemService is used, which can return null.
                val smsManager: SmsManager? =
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        @Suppress("DEPRECATION")
                        SmsManager.getDefault()
                    } else {
                        context.getSystemService(SmsManager::class.java)
                    }

                if (smsManager == null) {
                    finish(SmsResult.Failed("سرویس ارسال پیامک در دستگاه در دسترس نیست."))
                    return@suspendCancellableCoroutine
                }

                val messageParts = smsManager.divideMessage(message)
                // Must be set before the timeout is posted and before sending, because both the
                // delay and the completion check use it.
                totalParts = messageParts.size

                Log.d(TAG, "SMS divided. partsCount=$totalParts")

                val timeoutRunnable = object : Runnable {
                    override fun run() {
                        if (!isFinished) {
                            Log.e(
                                TAG,
                                "SMS timeout. completed=$sentParts/$totalParts"
                            )

                            finish(
                                SmsResult.Failed(
                                    "زمان انتظار برای نتیجه ارسال پیامک به پایان رسید."
                                )
                            )
                        }
                    }
                }

                // The timeout is posted before sending, so a send that never reports back still
                // resumes the caller. The parts go out one after another, each waiting for the
                // network's report, so the limit is a minute for each part.
                mainHandler.postDelayed(timeoutRunnable, SMS_TIMEOUT * totalParts)

                // FLAG_IMMUTABLE is required for apps targeting Android S and later; the intents
                // carry only fixed extras.
                val pendingIntentFlags =
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

                // Multipart sending is used only when divideMessage yields more than one part;
                // otherwise the original text goes out in a single sendTextMessage call.
                if (messageParts.size > 1) {
                    val sentIntents = ArrayList<PendingIntent>()

                    messageParts.indices.forEach { partIndex ->
                        val intent = Intent(action).apply {
                            putExtra(SMS_PART_INDEX, partIndex)
                        }

                        val pendingIntent = PendingIntent.getBroadcast(
                            context,
                            partIndex + requestCodeBase,
                            intent,
                            pendingIntentFlags
                        )

                        sentIntents.add(pendingIntent)
                    }

                    Log.d(TAG, "Sending multipart SMS. parts=${messageParts.size}")

                    smsManager.sendMultipartTextMessage(
                        phoneNumber,
                        null,
                        messageParts,
                        sentIntents,
                        null
                    )
                } else {
                    val intent = Intent(action).apply {
                        // Index 0 matches the receiver's default, so the single part fills the one
                        // slot in totalParts.
                        putExtra(SMS_PART_INDEX, 0)
                    }

                    val sentIntent = PendingIntent.getBroadcast(
                        context,
                        requestCodeBase,
                        intent,
                        pendingIntentFlags
                    )

                    Log.d(TAG, "Sending single-part SMS")

                    smsManager.sendTextMessage(
                        phoneNumber,
                        null,
                        message,
                        sentIntent,
                        null
                    )
                }

            } catch (security: SecurityException) {
                // SmsManager throws SecurityException when the SEND_SMS permission is not granted.
                Log.e(TAG, "SMS permission denied", security)
                finish(SmsResult.Failed("مجوز ارسال پیامک صادر نشده است."))
            } catch (argument: IllegalArgumentException) {
                Log.e(TAG, "Invalid SMS data", argument)
                finish(SmsResult.Failed("شماره تلفن یا اطلاعات پیامک نامعتبر است."))
            } catch (exception: Exception) {
                Log.e(TAG, "Unexpected SMS error", exception)
                finish(SmsResult.Failed("ارسال پیامک با خطای غیرمنتظره مواجه شد."))
            }

            // Reached only when the try block completes or throws; the early returns above have
            // already finished, so they need no cancellation hook.
            continuation.invokeOnCancellation {
                Log.d(TAG, "SMS coroutine cancelled")
                // Cancellation repeats finish's cleanup but does not resume, since the cancelled
                // coroutine is resumed with its cancellation.
                mainHandler.removeCallbacksAndMessages(null)
                unregisterReceiverSafely()
            }
        }
    }

    /**
     * Only called with codes other than Activity.RESULT_OK; any code not listed falls to the last
     * branch with its number.
     */
    private fun getErrorMessage(resultCode: Int): String {
        return when (resultCode) {
            SmsManager.RESULT_ERROR_GENERIC_FAILURE ->
                "ارسال پیامک با خطای عمومی مواجه شد."

            SmsManager.RESULT_ERROR_RADIO_OFF ->
                "آنتن تلفن همراه خاموش است. لطفاً حالت پرواز را بررسی کنید."

            SmsManager.RESULT_ERROR_NULL_PDU ->
                "اطلاعات پیامک نامعتبر است و امکان ارسال آن وجود ندارد."

            SmsManager.RESULT_ERROR_NO_SERVICE ->
                "سرویس شبکه در دسترس نیست. لطفاً آنتن تلفن همراه را بررسی کنید."

            32 ->
                "ارسال پیامک توسط شبکه یا تنظیمات امنیتی تلفن همراه رد شد."

            else ->
                "ارسال پیامک ناموفق بود. کد خطا: $resultCode"
        }
    }

    companion object {
        private const val TAG = "SMS_DEBUG"
        /**
         * The extra key shared by the part intents and the receiver that reads the index back.
         */
        private const val SMS_PART_INDEX = "SMS_PART_INDEX"
        /**
         * Applied per part, so a 3-part message waits up to 180,000 ms.
         */
        private const val SMS_TIMEOUT = 60_000L
    }
}
