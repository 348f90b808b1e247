/*
 * Sends an invoice summary SMS to the invoice's party. It looks the party up by the invoice's
 * party ID, builds the text with buildMessage, cleans the party's mobile number, and passes both
 * to the injected SmsSender, whose result it returns.
 */
package ir.jalderia.distribution.design.invoicelogic.saveinvoice.saveorder

import android.util.Log

import ir.jalderia.distributionrestaurantlibrary.invoicelogic.MainEntity

import java.io.IOException

class SendMessageUseCase(
    private val partyRepository: PartyRepositoryImpl,
    private val smsSender: SmsSender
) {
    @Throws(IOException::class)
    suspend operator fun invoke(
        mainEntity: MainEntity<*>,
        totalPrice: Double,
        visitorDiscount: Double,
        totalDiscount: Double,
        showDetails: Boolean
    ): SmsResult {
        Log.d("SMS_DEBUG", "Starting SMS process for invoice: ${mainEntity.code}")
        
        val partyId = mainEntity.partyID

        val party = partyRepository.getPartyById(partyId)
        // A missing party ends the call with a Failed result before any message is built or sent.
        if (party == null) {
            Log.e("SMS_DEBUG", "Party not found for ID: $partyId")
            return SmsResult.Failed("Party not found")
        }

        val message = buildMessage(mainEntity, party, totalPrice, visitorDiscount, totalDiscount, showDetails)
        
        // Keep only digits and '+', and prefix '+' if it starts with 98 but has no +
        var phone = party.mobileno?.filter { it.isDigit() || it == '+' }.let {
            if (it != null && it.startsWith("98") && !it.startsWith("+")) "+$it" else it
        }

        // Null covers a missing mobile number. Blank covers a number with no digits or plus sign
        // left after filtering, for example "--".
        if (phone.isNullOrBlank()) {
            Log.e("SMS_DEBUG", "Invalid phone number: ${party.mobileno}")
            return SmsResult.Failed("Mobile number is empty or invalid")
        }

        Log.d("SMS_DEBUG", "Sending SMS to: $phone | Message: $message")
        return smsSender.send(phone, message)
    }
}
