/*
 * Holds shared string keys, flags and one mutable address, used as intent arguments and
 * stored-preference names. Most preference keys end in the current catalogName, so each catalog
 * keeps its own settings. ARTICLE_TITLES, BASE_INVOICE_FRAGMENT_STATE and the constants above them
 * are shared by all catalogs.
 */
package ir.jalderia.distributionrestaurantlibrary

import android.app.PendingIntent
import ir.jalderia.tncFramework.baseclass.GlobalClass

object Constant {
    const val ARG_VERSION_CODE="ARG_VERSION_CODE"
    const val ARG_VERSION_NAME="ARG_VERSION_NAME"

    const val EXTRA_OPEN_DETAILS="EXTRA_OPEN_DETAILS"
    const val EXTRA_VERSION_CODE="EXTRA_VERSION_CODE"

    const val KEY_JWT_TOKEN = "jwt_token"

    val ARTICLE_TITLES = "ARTICLE_TITLES"
    /**
     * FLAG_UPDATE_CURRENT makes an existing matching PendingIntent keep its identity but take the
     * extras of the new Intent.
     */
    const val PENDING_INTENT_FLAG =
        PendingIntent.FLAG_UPDATE_CURRENT
    const val ERA = -2209017600000
    const val DISMISSED_DIALOG_VERSION_CODE = "DISMISSED_DIALOG_VERSION"
    const val LATEST_VERSION = "LATEST_VERSION"
    const val THE_LATEST_APK_VERSION = "THE_LATEST_APK_VERSION"

    /**
     * Read once, when this object is first accessed. The keys below are built at that moment, so a
     * later change to catalogName does not change them while the process lives.
     */
    private val catalogName = GlobalClass.MyUserDef.catalogName
    val SELECTED_PARTY_IN_GPS_REPORT_SP = "SELECTED_PARTY_IN_GPS_REPORT_SP$catalogName"
    val CAN_ISSUE_INVOICE_BY_GPS_REPORT = "CAN_ISSUE_INVOICE_BY_GPS_REPORT$catalogName"
    val PRINT_HEADER_KEY = "PRINT_HEADER_KEY$catalogName"
    val PRINT_TABLE_KEY = "PRINT_TABLE_KEY$catalogName"
    val PRINT_CUSTOMER_KEY = "PRINT_CUSTOMER_KEY$catalogName"
    val PRINT_SELLER_KEY = "PRINT_SELLER_KEY$catalogName"
    val PRINT_PAYMENT_KEY = "PRINT_PAYMENT_KEY$catalogName"
    val ROW_KEY = "ROW_KEY$catalogName"
    val ARTICLE_NAME_KEY = "ARTICLE_NAME_KEY$catalogName"
    val ARTICLE_CODE_KEY = "ARTICLE_CODE_KEY$catalogName"
    val ARTICLE_SUB_GROUP_KEY = "ARTICLE_SUB_GROUP_KEY$catalogName"
    val ARTICLE_COUNT_KEY = "ARTICLE_COUNT_KEY$catalogName"
    val ARTICLE_PACKAGE_KEY = "ARTICLE_PACKAGE_KEY$catalogName"
    val ARTICLE_BOX_KEY = "ARTICLE_BOX_KEY$catalogName"
    val ARTICLE_UNIT_KEY = "ARTICLE_UNIT_KEY$catalogName"
    val ARTICLE_DISCOUNT_KEY = "ARTICLE_DISCOUNT_KEY$catalogName"
    val ARTICLE_FEE_KEY = "ARTICLE_FEE_KEY$catalogName"
    val ARTICLE_SUM_KEY = "ARTICLE_SUM_KEY$catalogName"
    val ARTICLE_DES_KEY = "ARTICLE_DES_KEY$catalogName"
    /**
     * These keys put an underscore before the catalog name and the keys above do not. With
     * catalogName "X", ROW_KEY becomes "ROW_KEYX", while this key becomes
     * "SWITCH_IS_ROUNDED_BOX_AMOUNT_X".
     */
    val SWITCH_IS_ROUNDED_BOX_AMOUNT = "SWITCH_IS_ROUNDED_BOX_AMOUNT_$catalogName"
    val SWITCH_SAVE_PRINT_IMAGE = "SWITCH_SAVE_PRINT_IMAGE_$catalogName"
    val METRIC_CONTROL_PREF = "METRIC_CONTROL_PREF_$catalogName"
    /**
     * The only mutable member; it stays null until some caller assigns it, so readers must handle
     * null.
     */
    var APP_SERVER_DOWNLOAD_ADDRESS: String? = null

    val HAS_ARTICLE_UPDATE_ERROR = "HAS_ARTICLE_UPDATE_ERROR$catalogName"

    val LAST_SIDE_GROUP = "LAST_SIDE_GROUP$catalogName"

    val SHOW_GUARANTEE_INFO = "SHOW_GUARANTEE_INFO$catalogName"

    val BASE_INVOICE_FRAGMENT_STATE = "BASE_INVOICE_FRAGMENT_STATE"

    val LAST_SELECTED_POS_SARFASL_CODE =
        "LAST_SELECTED_POS_SARFASL_CODE$catalogName"
}
