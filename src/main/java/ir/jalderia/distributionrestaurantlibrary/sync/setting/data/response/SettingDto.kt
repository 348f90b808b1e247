package ir.jalderia.distributionrestaurantlibrary.sync.setting.data.response

/**
 * One row of android/settings: a setting name and its value, stored as a TNC_SETTINGS item.
 */
data class SettingDto(
    val name: String?,
    val value: String?
)
