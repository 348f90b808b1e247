/*
 * Carries a table reservation request that is sent as the body of the reserve call and can be
 * passed between Android components as a Parcelable. The parcel constructor must read the fields
 * in exactly the order writeToParcel writes them.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.res_table.data

import android.os.Parcel
import android.os.Parcelable
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Invoice

data class ReserveRequestDto(
    val title: String,
    val cCode: String?,
    val enterTime: String,
    val exitTime: String,
    val description: String,
    val tableId: String?,
    val isTakeaway: Boolean,
    val invoice: Invoice?
) : Parcelable {
    /**
     * Non-null string fields are read with !!, so a parcel holding null there throws; the boolean
     * is rebuilt from the 1/0 int and the invoice comes back through Java serialization.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readSerializable() as Invoice?
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(cCode)
        parcel.writeString(enterTime)
        parcel.writeString(exitTime)
        parcel.writeString(description)
        parcel.writeString(tableId)
        parcel.writeInt(if (isTakeaway) 1 else 0)
        parcel.writeSerializable(invoice)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this creator to rebuild instances from a parcel and to allocate typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<ReserveRequestDto> {
        override fun createFromParcel(parcel: Parcel): ReserveRequestDto {
            return ReserveRequestDto(parcel)
        }

        override fun newArray(size: Int): Array<ReserveRequestDto?> {
            return arrayOfNulls(size)
        }
    }
}
