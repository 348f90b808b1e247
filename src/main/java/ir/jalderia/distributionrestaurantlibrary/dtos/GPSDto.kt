/*
 * Holds one GPS visit record. Entry time and coordinates are non-null, while the exit time, exit
 * coordinates, addresses and id are nullable.
 */
package ir.jalderia.distributionrestaurantlibrary.dtos

import java.util.Date

open class GPSDto {    open var id: Long? =0
    open var companyid: Int = 0
    open var visitorCode: String = ""
    open var customerCode: String = ""
    open var counter: Int = 0
    open var isExported: Boolean = false
    open var inDateTime: Date = Date()
    open var outDateTime: Date? = null
    open var inLat: Double = 0.0
    open var inLong: Double = 0.0
    open var outLat: Double? = 0.0
    open var outLong: Double? = 0.0
    open var inAddress: String? = ""
    open var outAddress: String? = ""
}
