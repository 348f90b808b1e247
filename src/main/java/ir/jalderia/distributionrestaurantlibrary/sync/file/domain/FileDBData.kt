/*
 * Links a file id to its stored path.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.file.domain

data class FileDBData(
    val id:String,
    val path: String
){
    /**
     * Takes the text after the last underscore, so "P_7_301" gives "301"; an id with no underscore
     * is returned whole.
     */
    val entityCode get() = id.substring(id.lastIndexOf("_")+1)
}
