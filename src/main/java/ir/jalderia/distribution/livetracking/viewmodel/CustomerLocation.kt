/*
 * Holds one latitude and longitude pair as plain double values.
 */
package ir.jalderia.distribution.livetracking.viewmodel

data class CustomerLocation(
    val lat: Double,
    val lon: Double
)
