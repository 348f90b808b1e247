/*
 * Parses a JSON search reply into a SearchResponseV1 that holds the "odata.count" total and one
 * SearchItemV1 for each element of the "value" array, kept in array order. Each element's string
 * fields are read directly, and its "Coordinate" object is built through
 * MapService.createCoordinateV1.
 */
package ir.zallenex.servicesdk.response

import ir.zallenex.servicesdk.MapService
import ir.zallenex.servicesdk.model.base.MapirResponse
import ir.zallenex.servicesdk.model.inner.CoordinateV1
import ir.zallenex.servicesdk.model.inner.SearchItemV1
import org.json.JSONArray
import org.json.JSONObject

class SearchResponseV1(
    val count: Int,
    val searchItems: List<SearchItemV1>
) : MapirResponse() {
    companion object {
        /**
         * Any exception yields null instead of a partial list: invalid JSON, a missing key, or a
         * null coordinate, which makes the !! throw.
         */
        fun createSearchResponseV1(data: String): SearchResponseV1? = try {
            val jsonObject = JSONObject(data)
            val dataJsonArray = JSONArray(jsonObject.get("value").toString())
            var searchItemList = mutableListOf<SearchItemV1>()

            var i = 0
            val l = dataJsonArray.length()
            // This guard keeps the do-while from reading index 0 of an empty array; with no items
            // the list stays empty and the count is still read.
            if (l > 0) {
                do {
                    val ii = i.plus(1)
                    val jo = JSONObject(dataJsonArray.get(i).toString())
                    var searchItem = SearchItemV1(
                        jo.getString("Province"),
                        jo.getString("City"),
                        jo.getString("Title"),
                        jo.getString("Address"),
                        jo.getString("Type"),
                        jo.getString("FClass"),
                        jo.getString("Text"),
                        MapService.createCoordinateV1(jo.get("Coordinate").toString())!!
                    )
                    searchItemList.add(searchItem)
                    i = ii
                } while (i < l)
            }
            // The count comes from "odata.count", not from the list size, so it can differ from
            // searchItems.size.
            SearchResponseV1(jsonObject.getInt("odata.count"), searchItemList)

        } catch (e: Exception) {
            null
        }
    }
}
