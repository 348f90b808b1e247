/*
 * Bundles a party with marker state; imageId defaults to the party code, and logId and counter
 * default to -1.
 */
package ir.jalderia.distribution.livetracking.model

import ir.jalderia.tncFramework.dataprovider.Party

data class CommonMarker(
    val party: Party,
    val creationTime: Long,
    val imageId: String = party.code,
    val logId: Long = -1,
    val counter: Int = -1,
    val isOffline: Boolean = false,
    val isClicked: Boolean = false
)
