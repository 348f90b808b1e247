/*
 * Builds a GpsReport from a GPSDto by copying its customer, visitor, check-in and check-out times,
 * coordinates, addresses and export flag; it leaves the first field null and takes the company id
 * from GlobalClass.MyUserDef.
 */
package ir.jalderia.distributionrestaurantlibrary.utils

import ir.jalderia.distributionrestaurantlibrary.dataprovider.GpsReport
import ir.jalderia.distributionrestaurantlibrary.dtos.GPSDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.tncFramework.baseclass.GlobalClass

internal class GPSDtoToReportMapper : Mapper<GPSDto, GpsReport> {
    /**
     * The DTO's fields are passed by position in this order: both latitudes first, then both
     * longitudes.
     */
    override fun mapFromDto(entity: GPSDto) = GpsReport(
        null,
        GlobalClass.MyUserDef.companyId.toInt(),
        entity.customerCode,
        entity.visitorCode,
        entity.inDateTime,
        entity.outDateTime,
        entity.inLat,
        entity.outLat,
        entity.inLong,
        entity.outLong,
        entity.inAddress,
        entity.outAddress,
        entity.isExported
    )
}
