package ir.jalderia.distributionrestaurantlibrary.dtos

import java.util.Date

class GPSDto {    var id: Long? =0
    var companyid: Int = 0
    var visitorCode: String = ""
    var customerCode: String = ""
    var counter: Int = 0
    var isExported: Boolean = false
    var inDateTime: Date = Date()
    /**
     * In-fields are non-null, while out-fields and addresses may be null, though out coordinates
     * default to 0.0.
     */
    var outDateTime: Date? = null
    var inLat: Double = 0.0
    var inLong: Double = 0.0
    var outLat: Double? = 0.0
    var outLong: Double? = 0.0
    var inAddress: String? = ""
    var outAddress: String? = ""
}
