/*
 * The version list's screen state is a loading flag plus the versions to show.
 */
package ir.jalderia.distribution.design.versions.main

import ir.jalderia.distribution.design.versions.utils.Version

data class VersionState(
    val isLoading: Boolean,
    val versions: List<Version> = emptyList(),
) {
    companion object {
        /**
         * Starts out loading, with an empty list.
         */
        val initial = VersionState(isLoading = true)
    }
}
