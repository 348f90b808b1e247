/*
 * Converts a party image record to a FileInfoDto, leaving its size at 0.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.file.data

import ir.jalderia.tncFramework.dataprovider.PartyImagePath

fun PartyImagePath.toFileInfoDto(): FileInfoDto {
    return FileInfoDto(
        id.toString(),
        fileName,
        0,
        path
    )
}
