/*
 * Converts a local coordinate into the upload form.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.visitor_coordinate.data

import ir.jalderia.distributionrestaurantlibrary.dataprovider.VisitorCoordinate
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toLongGregDateString

/**
 * The date is written as text by toLongGregDateString, and isActive is passed through unchanged.
 */
fun VisitorCoordinate.toVisitorCoordinateDto() = VisitorCoordinateDto(
    id = id,
    userCode = userCode,
    dateTime = coordinateDate.toLongGregDateString(),
    lat = latitude,
    long = longitude,
    isActive,
    userCodeInc = userCodeInc
)
