/*
 * Converts a local LogLocation back into a VisitorLogDto for upload, turning its dates into
 * strings with toLongGregDateString. JvmName fixes the name of the generated class that Java
 * callers see.
 */
@file:JvmName("VisitorLogDtoKt")

package ir.jalderia.distributionrestaurantlibrary.sync.gps.data

import ir.jalderia.distributionrestaurantlibrary.dataprovider.LogLocation
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toLongGregDateString

/**
 * The id must be non-null or the !! throws a NullPointerException. The same id fills both id and
 * rmId.
 */
fun LogLocation.toVisitorLogDto(): VisitorLogDto {
    // Named arguments keep this mapping independent of constructor order, and a null exit time
    // stays null.
    return VisitorLogDto(
            id = this.id!!,
            rmId = this.id!!,
            companyId = companyid.toLong(),
            customerCode = customerCode,
            visitorCode = visitorCode,
            inDateTime = this.inDateTime.toLongGregDateString(),
            outDateTime = this.outDateTime?.toLongGregDateString(),
            inLat = this.inLat,
            outLat = this.outLat,
            inLong = this.inLong,
            outLong = this.outLong,
            inAddress = this.inAddress,
            outAddress = this.outAddress,
            labels = this.labels,
            comment = this.comment,
            userCodeInc = this.userCodeInc
    )
}
