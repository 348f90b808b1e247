/*
 * Sorts Android manifest permission strings into a closed set of named groups, each holding the
 * array of strings it stands for. The companion's from maps one permission string back to its
 * group.
 */
package ir.jalderia.distributionrestaurantlibrary.permission_manager

import android.Manifest

sealed class Permission(val permissions: Array<String>) {
    object Camera : Permission(arrayOf(Manifest.permission.CAMERA))
    object Location : Permission(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION))
    object WriteExternalStorage : Permission(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
    object ReadExternalStorage : Permission(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
    /**
     * Overlaps WriteExternalStorage and Location, so from never returns this group.
     */
    object MandatoryForFeatureOne : Permission(
        arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                .ACCESS_FINE_LOCATION,
        )
    )


    companion object {
        /**
         * Both location strings resolve to Location, and any unlisted string throws
         * IllegalArgumentException rather than returning null.
         */
        fun from(permission: String) = when (permission) {
            Manifest.permission.CAMERA -> Camera
            Manifest.permission.ACCESS_FINE_LOCATION -> Location
            Manifest.permission.ACCESS_COARSE_LOCATION -> Location
            Manifest.permission.READ_EXTERNAL_STORAGE -> ReadExternalStorage
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> WriteExternalStorage
            else -> throw IllegalArgumentException("Unknown permission: $permission")
        }
    }
}
