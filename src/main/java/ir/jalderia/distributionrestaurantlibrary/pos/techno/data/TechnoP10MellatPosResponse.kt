/*
 * Groups thirteen values, all Strings except the Int applicationId, into one immutable record.
 */
package ir.jalderia.distributionrestaurantlibrary.pos.techno.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so a whole instance can be put into an Intent or Bundle
 * and read back.
 */
@Parcelize
data class TechnoP10MellatPosResponse(
    val BIN: String,
    val applicationId: Int,
    val dateOfTransaction: String,
    val maskedCardNumber: String,
    val referenceID: String,
    val resultCode: String,
    val retrievalReferencedNumber: String,
    val sessionId: String,
    val terminalID: String,
    val timeOfTransaction: String,
    val transactionAmount: String,
    val versionName: String,
    val resultDescription: String
) : Parcelable
