/*
 * Turns a JSON search reply into an AutoCompleteSearchResponseV1. The factory reads the "value"
 * array and builds one SearchItemV1 per element, with its coordinate made by
 * MapService.createCoordinateV1. It then pairs that list with the "odata.count" integer. Any
 * exception while parsing gives a null result instead of being thrown.
 */
package ir.zallenex.servicesdk.response

import ir.zallenex.servicesdk.MapService
import ir.zallenex.servicesdk.model.base.MapirResponse
import ir.zallenex.servicesdk.model.inner.CoordinateV1
import ir.zallenex.servicesdk.model.inner.SearchItemV1
import org.json.JSONArray
import org.json.JSONObject

/**
 * An object that contains methods related to
 *          searching on search Service
 *
 * @constructor Create Auto complete search response v1
 */
class AutoCompleteSearchResponseV1 private constructor(
    /**
     * returns the count of items found from searching search service
     */
    val count: Int,
    /**
     * returns the list of items found from searching search service
     */
    val searchItems: List<SearchItemV1>
) : MapirResponse() {

    companion object {
        /**
         * This is the only way to build an instance, since the constructor is private; a null data
         * string fails the !! and ends in null.
         */
        fun createAutoCompleteSearchResponseV1(data: String?): AutoCompleteSearchResponseV1? {
            var autoCompleteSearchResponseV1: AutoCompleteSearchResponseV1? = null
            try {
                val mainData = JSONObject(data!!)
                // The "value" entry is stringified and reparsed as an array, so a non-array value
                // throws and gives null.
                val searchItems = mainData.get("value").toString()
                val searchItemsJsonArray = JSONArray(searchItems)
                val searchItemList = mutableListOf<SearchItemV1>()
                for (i in 0 until searchItemsJsonArray.length()) {
                    val searchItemString =
                        searchItemsJsonArray.get(i).toString()
                    val tempSearchItem = JSONObject(searchItemString)
                    // Each getString throws on a missing key, so one incomplete item discards the
                    // whole response rather than being skipped.
                    val tempProvince = tempSearchItem.getString("Province")
                    val tempCity = tempSearchItem.getString("City")
                    val tempTitle = tempSearchItem.getString("Title")
                    val tempAddress = tempSearchItem.getString("Address")
                    val tempType = tempSearchItem.getString("Type")
                    val tempFClass = tempSearchItem.getString("FClass")
                    val tempText = tempSearchItem.getString("Text")
                    // If createCoordinateV1 returns null, the !! throws, so the whole result
                    // becomes null.
                    val tempCoordinate: CoordinateV1 =
                        MapService.createCoordinateV1(tempSearchItem.get("Coordinate").toString())!!
                    searchItemList.add(
                        SearchItemV1(
                            tempProvince,
                            tempCity,
                            tempTitle,
                            tempAddress,
                            tempType,
                            tempFClass,
                            tempText,
                            tempCoordinate
                        )
                    )
                }
                // The count is read from "odata.count", not from the list size, so a reply with
                // count 25 and 10 items keeps both as given.
                autoCompleteSearchResponseV1 = AutoCompleteSearchResponseV1(
                    mainData.getInt("odata.count"),
                    searchItemList
                )
            } catch (exception: Exception) {
            }
            // This stays null if any step above threw.
            return autoCompleteSearchResponseV1
        }
    }
}
