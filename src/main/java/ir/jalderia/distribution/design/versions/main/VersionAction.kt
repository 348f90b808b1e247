/*
 * Navigation events that the version list's view model emits.
 */
package ir.jalderia.distribution.design.versions.main

sealed class VersionAction {
    data class ShowVersionDetails(val versionId: String) : VersionAction()
}
