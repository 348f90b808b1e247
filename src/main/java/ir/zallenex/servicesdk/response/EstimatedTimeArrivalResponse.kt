package ir.zallenex.servicesdk.response

import ir.zallenex.servicesdk.model.base.MapirResponse
import ir.zallenex.servicesdk.model.inner.ETALeg
import org.json.JSONArray
import org.json.JSONObject

/**
 * An object that contains methods related to
 *             estimated time arrival of routing service
 *
 * @property distance The estimated distance
 * @property duration The estimated duration
 * @property legs The legs include estimated distance , estimated duration
 * @constructor Create Estimated time arrival response
 */
class EstimatedTimeArrivalResponse private constructor(
    /**
     * returns the estimated distance
     */
    val distance: Double,
    /**
     * returns the estimated duration
     */
    val duration: Double,
    /**
     * The legs include estimated distance , estimated duration
     */
    val legs: List<ETALeg>
) : MapirResponse() {

    companion object {
        /**
         * Parses a routing body into totals and per-leg values. Returns null when parsing fails,
         * including when any required field is missing.
         */
        fun createEstimatedTimeArrivalResponse(data: String?): EstimatedTimeArrivalResponse? {
            var estimatedTimeArrivalResponse: EstimatedTimeArrivalResponse? = null
            try {
                val mainData = JSONObject(data)
                val routes = mainData.get("routes").toString()
                // "routes" must be a single JSON object; an array here throws and yields null.
                val routesJson = JSONObject(routes)
                val legs = routesJson.get("legs").toString()
                val legsJsonArray = JSONArray(legs)
                val legList = mutableListOf<ETALeg>()
                for (i in 0 until legsJsonArray.length()) {
                    val leg =
                        legsJsonArray.get(i).toString()
                    val legInfo = JSONObject(leg)
                    // Only distance and duration are kept from each leg.
                    legList.add(
                        ETALeg(
                            legInfo.getDouble("distance"),
                            legInfo.getDouble("duration")
                        )
                    )
                }
                // Totals are read from the route object itself, not summed from the legs.
                estimatedTimeArrivalResponse = EstimatedTimeArrivalResponse(
                    routesJson.getDouble("distance"),
                    routesJson.getDouble("duration"),
                    legList
                )
            } catch (exception: Exception) {
            }
            return estimatedTimeArrivalResponse
        }
    }
}
