/*
 * Carries a successful payment reply between Android components as a Parcelable. writeToParcel
 * writes the seven fields, the date as a long and the rest as strings, and CREATOR rebuilds the
 * object by reading them back in that same order.
 */
package ir.jalderia.distributionrestaurantlibrary.pos.sadad.data

import android.os.Parcel
import android.os.Parcelable

data class SadadPosResponseSuccess(
        val rrn: String,
        val date: Long,
        val trace: String,
        val message: String,
        val masked_pan: String,
        val amount: String,
        val res_num: String,
) :Parcelable {
    override fun toString(): String {
        return "SadadPosResponseSuccess(rrn=$rrn, date=$date, trace=$trace, message=$message, masked_pan=$masked_pan, amount=$amount, res_num=$res_num)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(rrn)
        out.writeLong(date)
        out.writeString(trace)
        out.writeString(message)
        out.writeString(masked_pan)
        out.writeString(amount)
        out.writeString(res_num)
    }

    companion object CREATOR : Parcelable.Creator<SadadPosResponseSuccess> {

        override fun createFromParcel(parcel: Parcel): SadadPosResponseSuccess {
            // A Parcel keeps no field names, so the read order must match writeToParcel exactly.
            // Every string is asserted non-null, so a null written for any of them makes this
            // throw.
            return SadadPosResponseSuccess(
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SadadPosResponseSuccess?> {
            return arrayOfNulls(size)
        }

    }
}
