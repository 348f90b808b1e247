/*
 * Carries a visitor coordinate in the server's shape and converts it to the local
 * VisitorCoordinate.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.visitor_coordinate.data

import ir.jalderia.distributionrestaurantlibrary.dataprovider.VisitorCoordinate
import ir.jalderia.distributionrestaurantlibrary.utils.asNullSafe
import ir.jalderia.tncFramework.baseclass.GlobalClass
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Slashes in dateTime become dashes to fit the pattern, and text that still does not match makes
 * parse throw ParseException. The company id is read from GlobalClass at conversion, not from the
 * server.
 */
data class VisitorCoordinateDto(
    val id: Long = 0,
    val userCode: String,
    val dateTime: String,
    val lat: Double?,
    val long: Double?,
    val isActive: Boolean?=null,
    val userCodeInc: String?
) {
    // A converted coordinate is always stored as inactive
    fun toVisitorCoordinate() = VisitorCoordinate(
        id,
        userCode,
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(
            dateTime.asNullSafe().replace("/", "-")
        ),
        lat,
        long,
        false,
        GlobalClass.MyUserDef.companyId,
        userCodeInc
    )
}
