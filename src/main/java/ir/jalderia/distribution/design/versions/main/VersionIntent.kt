/*
 * User events that the version screen sends to its view model.
 */
package ir.jalderia.distribution.design.versions.main

sealed interface VersionIntent {
    data class VersionClicked(val versionId: String) : VersionIntent
}
