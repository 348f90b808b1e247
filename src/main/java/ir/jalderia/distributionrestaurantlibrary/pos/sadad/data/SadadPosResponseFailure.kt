/*
 * Carries a failed payment reply (code, status, message and an optional res_num) between Android
 * components by writing its four strings to a Parcel and reading them back in the same order
 * through the CREATOR companion.
 */
package ir.jalderia.distributionrestaurantlibrary.pos.sadad.data

import android.os.Parcel
import android.os.Parcelable

data class SadadPosResponseFailure(
        val responseCode : String,
        val status : String,
        val responseMessage : String,
        val res_num : String?
) : Parcelable {
    override fun toString(): String {
        return "SadadPosResponseFailure(responseCode=$responseCode, status=$status, responseMessage=$responseMessage, res_num=$res_num)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(responseCode)
        out.writeString(status)
        out.writeString(responseMessage)
        out.writeString(res_num)
    }

    companion object CREATOR : Parcelable.Creator<SadadPosResponseFailure> {

        override fun createFromParcel(parcel: Parcel): SadadPosResponseFailure {
            // Fields are read in exactly the order writeToParcel wrote them. The first three are
            // asserted non-null, so a parcel holding null in any of them throws here, while
            // res_num may come back null.
            return SadadPosResponseFailure(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SadadPosResponseFailure?> {
            return arrayOfNulls(size)
        }

    }

}
