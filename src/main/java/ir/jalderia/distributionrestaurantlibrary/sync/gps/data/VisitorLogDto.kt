/*
 * Holds one visitor log in its server shape and turns it into the local LogLocation entity. Id and
 * RMId are mapped through explicit serialized names. toLogLocation reuses a local id when the
 * database has one, parses timestamps that use slashes or dashes, and sets the exit time to null
 * when it is blank or a placeholder.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.gps.data

import com.google.gson.annotations.SerializedName
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.LogLocation
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toLongOrZero
import ir.jalderia.distributionrestaurantlibrary.utils.asNullSafe
import java.text.SimpleDateFormat
import java.util.Locale

data class VisitorLogDto(
    @SerializedName("Id")
    val id: Long,
    @SerializedName("RMId")
    val rmId: Long,
    val visitorCode: String?,
    val companyId: Long,
    val customerCode: String,
    val inDateTime: String,
    val outDateTime: String?,
    val inLat: Double,
    val outLat: Double?,
    val inLong: Double,
    val outLong: Double?,
    val inAddress: String?,
    val outAddress: String?,
    val labels: String?,
    val comment: String?,
    val userCodeInc: String?
) {
    fun toLogLocation(): LogLocation {
        // Asks DB for a LogLocation keyed by rmId. If none is found, rmId itself becomes the local
        // id.
        val id = (DB.getIdByKeyField(DB.logLocationDao, "id", rmId.toString()) as LogLocation?)?.id ?: rmId.toLongOrZero()
        // Slashes become dashes so the single pattern below can parse either separator style.
        val inDateTime = inDateTime.replace("/","-")

        val outDateTime = outDateTime.asNullSafe().replace("/","-")

        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        // An entry time that doesn't match the pattern makes parse throw a ParseException.
        val inDate = format.parse(inDateTime)!!
        // "1899-12-30 00:00:00" stands for an unset exit time
        val outDate = if (outDateTime.isEmpty() || outDateTime == "1899-12-30 00:00:00") null else format.parse(outDateTime)

        // These arguments are positional, so their order must follow LogLocation's parameter
        // order.
        return LogLocation(
            id,
            companyId.toInt(),
            customerCode,
            this.visitorCode ?: "",
            inDate,
            outDate,
            inLat,
            outLat,
            inLong,
            outLong,
            inAddress.asNullSafe(),
            outAddress.asNullSafe(),
            false,
            labels,
            comment,
            userCodeInc
        )
    }
}
