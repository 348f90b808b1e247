/*
 * Short table summary that pairs the server code with the local row id.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.res_table.data.response

data class VacantTableDto(
    val id:String,
    val tableName:String,
    val chairCount:Int,
    val isBusy:Boolean,
    val localId:Long
)
