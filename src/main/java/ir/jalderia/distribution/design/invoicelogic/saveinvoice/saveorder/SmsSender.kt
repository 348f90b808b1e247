package ir.jalderia.distribution.design.invoicelogic.saveinvoice.saveorder

/**
 * Implementations report the outcome as an SmsResult, which the use case returns as is.
 */
interface SmsSender {
    /**
     * Sends an SMS message.
     * Returns [SmsResult] to indicate the outcome.
     */
    suspend fun send(phoneNumber: String, message: String): SmsResult
}
