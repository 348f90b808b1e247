/*
 * Holds a latitude and longitude with an optional title, and lets that point travel between
 * Android components as a Parcelable. The public constructors and the from helper build it
 * directly. CREATOR rebuilds it from a Parcel through the private constructor, which must read
 * fields in the same order that writeToParcel writes them.
 */
package ir.elvilix.tmap

import android.os.Parcel
import android.os.Parcelable

class LocationPoint : Parcelable {
    var title: String? = null
        set(title) {
            field = title
        }
    val latitude: Double
    val longitude: Double

    constructor(latitude: Double, longitude: Double) {
        this.latitude = latitude
        this.longitude = longitude
    }

    constructor(latitude: Double, longitude: Double, title: String?) {
        this.latitude = latitude
        this.longitude = longitude
        this.title = title
    }

    /**
     * Reads latitude, then longitude, then title; changing this order without also changing
     * writeToParcel would swap the coordinates or misread the string.
     */
    private constructor(parcel: Parcel) {
        this.latitude = parcel.readDouble()
        this.longitude = parcel.readDouble()
        this.title = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(this.latitude)
        parcel.writeDouble(this.longitude)
        parcel.writeString(this.title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Builds a point without a title, so title stays null.
         */
        fun from(latitude: Double, longitude: Double): LocationPoint = LocationPoint(latitude, longitude)

        @JvmField
        val CREATOR: Parcelable.Creator<LocationPoint> = object : Parcelable.Creator<LocationPoint> {
            override fun createFromParcel(parcel: Parcel): LocationPoint {
                return LocationPoint(parcel)
            }

            override fun newArray(size: Int): Array<LocationPoint?> {
                return arrayOfNulls(size)
            }
        }
    }
}
