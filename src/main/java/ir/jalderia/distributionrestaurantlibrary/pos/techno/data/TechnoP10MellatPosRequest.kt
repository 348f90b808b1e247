package ir.jalderia.distributionrestaurantlibrary.pos.techno.data

import android.os.Parcel
import android.os.Parcelable

/**
 * The data class represents a Mellat POS request.
 *
 * @property applicationId The application ID.
 * @property printPaymentDetails Whether to print the payment details.
 * @property saveDetail Whether to save the payment details.
 * @property sessionId The session ID.
 * @property totalAmount The total amount of the transaction.
 * @property transactionType The type of the transaction.
 * @property versionName The version name.
 */
@Suppress("unused")
data class TechnoP10MellatPosRequest(
    val applicationId: Int,
    val printPaymentDetails: Boolean,
    val saveDetail: Boolean,
    val sessionId: String,
    val totalAmount: String,
    val transactionType: TransactionType,
    val versionName: String
) : Parcelable {
    /**
     * Fields must be read in exactly the order writeToParcel writes them. Booleans travel as 1 or
     * 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        TransactionType.valueOf(parcel.readString()!!),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(applicationId)
        parcel.writeInt(if (printPaymentDetails) 1 else 0)
        parcel.writeInt(if (saveDetail) 1 else 0)
        parcel.writeString(sessionId)
        parcel.writeString(totalAmount)
        // The enum goes by name, so renaming a constant makes valueOf throw when reading an older
        // parcel.
        parcel.writeString(transactionType.name)
        parcel.writeString(versionName)
    }

    /**
     * No file descriptors are carried, so 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TechnoP10MellatPosRequest> {
        override fun createFromParcel(parcel: Parcel): TechnoP10MellatPosRequest {
            return TechnoP10MellatPosRequest(parcel)
        }

        override fun newArray(size: Int): Array<TechnoP10MellatPosRequest?> {
            return arrayOfNulls(size)
        }
    }
}
