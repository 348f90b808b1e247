/*
 * Holds fixed key strings, sentinel numbers and per-catalog keys in one object;
 * ARTICLES_DEFAULT_PRICE_TYPE, for one, is read as a SharedPreferences key by
 * DetermineArticlePrice. The `const val` entries are compile-time strings and numbers, copied into
 * each call site. The plain `val` entries are getters that rebuild their string on every access
 * from `GlobalClass.MyUserDef.catalogName`, so each catalog gets its own set of keys. The result
 * depends on whatever catalogName holds at the moment of reading. Changing any string here changes
 * the key it names, so values stored under the old string are no longer reached through it.
 */
package ir.jalderia.distribution.utils

import ir.jalderia.tncFramework.baseclass.GlobalClass

/*
*
*  put some of global constant values here
* */
object ConstantValues {
    const val ARG_VERSION_CODE = "ARG_VERSION_CODE"
    const val EXTRA_OPEN_DETAILS = "EXTRA_OPEN_DETAILS"
    const val EXTRA_VERSION_CODE = "EXTRA_VERSION_CODE"
    const val IS_AUTO_UPDATE_CHECKED = "IS_AUTO_UPDATE_CHECKED"
    const val NOT_SHOW_DIALOG_APK_VERSION = "NOT_SHOW_DIALOG_APK_VERSION"
    const val LATEST_VERSION = "LATEST_VERSION"
    const val REPAIR_ARTICLE_PROPERTY_VALUES = "REPAIR_ARTICLE_PROPERTY_VALUES"
    const val IS_PARTY_FINANCE_TYPE = "IS_PARTY_FINANCE_TYPE"

    const val REPORT_ACCOUNT_LIST_KEY = "REPORT_ACCOUNT_LIST_KEY"
    const val REPORT_DATE_FROM = "REPORT_DATE_FROM"
    const val REPORT_DATE_TO = "REPORT_DATE_TO"
    const val REPORT_DELIVERY_DATE_FROM = "REPORT_DELIVERY_DATE_FROM"
    const val REPORT_DELIVERY_DATE_TO = "REPORT_DELIVERY_DATE_TO"
    const val REPORT_CHEQUE_DATE_FROM_KEY = "REPORT_CHEQUE_DATE_FROM_KEY"
    const val REPORT_CHEQUE_DATE_UNTIL_KEY = "REPORT_CHEQUE_DATE_UNTIL_KEY"

    const val REPORT_PARTY_LIST_KEY = "REPORT_PARTY_LIST_KEY"
    const val REPORT_ONLY_FINAL_INVOICES = "REPORT_ONLY_FINAL_INVOICES"
    /**
     * The stored key is the value "REPORT_PARTY", not the constant's name; renaming the constant
     * is harmless, but changing the value is not.
     */
    const val REPORT_SELECTED_PARTIES = "REPORT_PARTY"
    const val REPORT_SELECTED_ARTICLES = "REPORT_ARTICLE"
    const val REPORT_BUY = "REPORT_BUY"
    const val REPORT_SALE = "REPORT_SALE"
    const val REPORT_RETURN_OF_SALE = "REPORT_RETURN_OF_SALE"
    const val REPORT_WASTAGE = "REPORT_WASTAGE"
    const val REPORT_SETTING_CB = "REPORT_SETTING_CB"
    const val REPORT_FINANCIAL_IS_PAYMENT = "REPORT_FINANCIAL_IS_PAYMENT"
    const val REPORT_FINANCIAL_IS_RECEIPT = "REPORT_FINANCIAL_IS_RECEIPT"
    const val REPORT_IS_CHEQUE_COLLECTED_KEY = "REPORT_IS_CHEQUE_COLLECTED_KEY"
    const val REPORT_DETECT_IS_GENERAL = "REPORT_DETECT_IS_GENERAL"
    const val REPORT_INVOICE_NUMBER_FROM = "REPORT_INVOICE_NUMBER_FROM"
    const val REPORT_INVOICE_NUMBER_TO = "REPORT_INVOICE_NUMBER_TO"
    const val REPORT_USER_CODE = "REPORT_USER_CODE"

    /**
     * The string value is "REPORT_SHOW_TIME", which differs from the constant's name.
     */
    const val LATEST_REPORT_SHOW_TIME = "REPORT_SHOW_TIME"

    /**
     * The two row-number sentinels are negative and differ from each other, so a comparison can
     * tell them apart.
     */
    const val GIFT_ROW_NUMBER = -2
    const val WITHOUT_ROW_NUMBER = -1

    const val STR_ALL_VALUE = "\u0647\u0645\u0647"
    const val ARTICLE_HEADER_LIST = "ARTICLE_HEADER_LIST"
    const val ARTICLE_MAIN_GROUP_COUNT = "ARTICLE_MAIN_GROUP_COUNT"
    const val ARTICLE_MAIN_GROUP_VALUE = "ARTICLE_MAIN_GROUP_VALUE"
    const val ARTICLE_DISPLAY_TYPE_IN_CATALOG = "ARTICLE_DISPLAY_TYPE_IN_CATALOG"

    const val INVOICE_ID = "INVOICE_ID"
    const val INVOICE_IS_OPEN_KEY = "INVOICE_IS_OPEN_KEY"
    const val OFFLINE_DECREASE_ARTICLE_STORE = "OFFLINE_DECREASE_ARTICLE_STORE"

    const val ARTICLES_DEFAULT_PRICE_TYPE = "ARTICLES_DEFAULT_PRICE_TYPE"

    const val DISPLAY_INVOICE_CUSTOM_CODE_KEY = "DISPLAY_INVOICE_CUSTOM_CODE_KEY"
    const val IS_SEND_GPS_ENABLED = "IS_SEND_GPS_ENABLED"
    const val SET_TIME = "SET_TIME"
    const val ORDER_ID = "ORDER_ID"
    const val CHANGE_RB_PARTY_SEARCH_TYPE_KEY = "CHANGE_RB_PARTY_SEARCH_TYPE_KEY"
    const val WARNING_DAY_OFFSET_VALUE_KEY="WARNING_DAY_OFFSET_VALUE_KEY"
    const val WARNING_DAY_OFFSET_STATUS_KEY="WARNING_DAY_OFFSET_STATUS_KEY"
    const val CHANGE_SWITCH_CUSTOM_CARD_SIZE_KEY="CHANGE_SWITCH_CUSTOM_CARD_SIZE_KEY"
    const val CHANGE_SWITCH_OFFLINE_ARTICLE_STORE_KEY="CHANGE_SWITCH_OFFLINE_ARTICLE_STORE_KEY"
    const val CHANGE_SWITCH_METRIC_CONTROL_KEY="CHANGE_SWITCH_METRIC_CONTROL_KEY"
    const val CHANGE_SWITCH_NOT_SHOW_INVENTORY_PRICE="CHANGE_SWITCH_NOT_SHOW_INVENTORY_PRICE"
    const val CHANGE_SWITCH_CHOOSE_AMOUNT_AFTER_SCAN="CHANGE_SWITCH_CHOOSE_AMOUNT_AFTER_SCAN"

    const val ALL_ARTICLE_GROUP_CODE = "00000000"

    const val SHOW_HELP_FOR_ROUTE_ON_OTHER_APPS="SHOW_HELP_FOR_ROUTE_ON_OTHER_APPS"

    const val ADD_PARTY_REQUEST_CODE = 43543
    const val ADD_PARTY_KEY = "ADD_PARTY_KEY"
    const val PARTY_HEADER_LIST = "PARTY_HEADER_LIST"
    /**
     * These two Long ids, -10 and -11, are kept distinct so that each marks its own case.
     */
    const val ALL_SUB_GROUP_ARTICLE_ID = -10L
    const val SELECTED_NOT_ALL_MAIN_GROUP_SUB_GROUP_ID = -11L
    const val NEAR_CUSTOMER_NOTIFICATION_ID = 1002

    /**
     * This is a getter with no backing field, so every key below reads the current catalogName
     * again on each access rather than caching it.
     */
    private val catalogName
        get() = GlobalClass.MyUserDef.catalogName
    /**
     * The key is the catalog name plus an underscore and a suffix: for catalog "A" it is
     * "A_ARTICLE_PROPERTY_VALUE7". The same prefix form holds down to PARTY_PROPERTY_VALUE2.
     */
    val ARTICLE_PROPERTY_VALUE7
        get() =  catalogName + "_ARTICLE_PROPERTY_VALUE7"
    val ARTICLE_PROPERTY_VALUE6
        get() =  catalogName + "_ARTICLE_PROPERTY_VALUE6"
    val ARTICLE_PROPERTY_VALUE5
        get() =  catalogName + "_ARTICLE_PROPERTY_VALUE5"
    val ARTICLE_PROPERTY_VALUE4
        get() =  catalogName + "_ARTICLE_PROPERTY_VALUE4"
    val ARTICLE_PROPERTY_VALUE3
        get() =  catalogName + "_ARTICLE_PROPERTY_VALUE3"
    val ARTICLE_PROPERTY_VALUE2
        get() =  catalogName + "_ARTICLE_PROPERTY_VALUE2"
    val PARTY_PROPERTY_VALUE5
        get() =  catalogName + "_PARTY_PROPERTY_VALUE5"
    val PARTY_PROPERTY_VALUE4
        get() =  catalogName + "_PARTY_PROPERTY_VALUE4"
    val PARTY_PROPERTY_VALUE3
        get() =  catalogName + "_PARTY_PROPERTY_VALUE3"
    val PARTY_PROPERTY_VALUE2
        get() =  catalogName + "_PARTY_PROPERTY_VALUE2"

    /**
     * From here on, the catalog name is appended as a suffix instead: for catalog "A" this key is
     * "COMPANY_BACKUP_ID_A".
     */
    val COMPANY_BACKUP_ID
        get() = "COMPANY_BACKUP_ID_" + catalogName

    val SWITCH_SEND_VISITOR_LOCATION_TO_SERVER
        get() = "SWITCH_SEND_VISITOR_LOCATION_TO_SERVER_" + catalogName

    val ARTICLE_SELECTION
        get() = "ARTICLE_SELECTION_" + catalogName
    val PARTY_SELECTION
        get() = "PARTY_SELECTION_" + catalogName


    /**
     * No separator comes before catalogName, so for catalog "A" the key is
     * "SWITCH_CHOOSE_AMOUNT_AFTER_SCANA". It also differs from the const
     * CHANGE_SWITCH_CHOOSE_AMOUNT_AFTER_SCAN. Adding an underscore would change the stored key.
     */
    val SWITCH_CHOOSE_AMOUNT_AFTER_SCAN
        get() = "SWITCH_CHOOSE_AMOUNT_AFTER_SCAN" + catalogName

    /**
     * This key also joins catalogName with no separator, giving
     * "SWITCH_NOT_SHOW_INVENTORY_PRICE_PREFA" for catalog "A".
     */
    val SWITCH_NOT_SHOW_INVENTORY_PRICE_PREF
        get() = "SWITCH_NOT_SHOW_INVENTORY_PRICE_PREF" + catalogName

    val DEFAULT_PARTY_CODE_PREF
        get() = "DEFAULT_PARTY_CODE_PREF_"+catalogName

    val DEFAULT_PARTY_SWITCH_STATUS_PREF
        get() = "DEFAULT_PARTY_SWITCH_STATUS_PREF_"+catalogName

    val SETTLE_IS_EXPAND_PREF
        get() = "SETTLE_IS_EXPAND_PREF_"+catalogName

    /**
     * Unlike PARTY_SEARCH_TYPE_PREF below, there is no underscore before catalogName here, so the
     * two keys follow different forms.
     */
    val ARTICLE_SEARCH_TYPE_PREF
        get() = "ARTICLE_SEARCH_TYPE_PREF"+catalogName

    val PARTY_SEARCH_TYPE_PREF
        get() =  "PARTY_SEARCH_TYPE_PREF_" + catalogName
}
