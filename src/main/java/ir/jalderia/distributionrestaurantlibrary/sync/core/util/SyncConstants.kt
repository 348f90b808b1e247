/*
 * Holds the query parameter names, the default page size and the relative endpoint paths that the
 * sync layer's HTTP calls use. Every path is built at compile time from the private "android/"
 * prefix, so each constant is a relative path such as "android/customer" rather than a full URL.
 * The paths ending in {picId} carry a placeholder that must be filled in for each request. Most
 * sections nest sub-paths under a parent resource, for example "customer/pic-info" and
 * "customer/pic-info/upload".
 */
package ir.jalderia.distributionrestaurantlibrary.sync.core.util

object SyncConstants{
    /**
     * Query parameter names for paged requests; with DEFAULT_PAGE_SIZE a page asks for 200 items.
     */
    const val QUERY_NAME_ITEMS_PER_PAGE = "itemsPerPage"
    const val QUERY_NAME_PAGE = "page"
    const val DEFAULT_PAGE_SIZE = 200
    /**
     * Shared prefix of every endpoint below, so changing it moves all of them at once.
     */
    private const val URL_ANDROID = "android/"
    const val URL_COMPANY_BACKUP_ID = "${URL_ANDROID}settings/backupId"
    const val URL_COMPANIES = "${URL_ANDROID}companies"
    const val URL_CUSTOMER_PIC_INFO = "${URL_ANDROID}customer/pic-info"
    const val URL_CUSTOMER_PIC_INFO_UPLOAD = "${URL_ANDROID}customer/pic-info/upload"
    const val URL_PRODUCT_PIC_INFO = "${URL_ANDROID}product/pic-info"
    /**
     * {picId} stays literal in the path until it is replaced, e.g. picId 15 gives
     * "android/customer/pic-data/15".
     */
    const val URL_CUSTOMER_PIC_DATA = "${URL_ANDROID}customer/pic-data/{picId}"
    const val URL_PRODUCT_PIC_DATA = "${URL_ANDROID}product/pic-data/{picId}"
    // customer
    const val URL_CUSTOMER = "${URL_ANDROID}customer"
    const val URL_CUSTOMER_CHECK = "${URL_ANDROID}customer/check"
    const val URL_CUSTOMER_GROUP = "${URL_ANDROID}customer/group"
    const val URL_CUSTOMER_DIVISION = "${URL_ANDROID}customer/division"
    const val URL_BANK = "${URL_ANDROID}bank"
    const val URL_ART_CLASS = "${URL_ANDROID}artClass"
    const val URL_MOIEN_REPORT = "${URL_ANDROID}customer/moienReport"
    const val URL_MID_MAN = "${URL_ANDROID}customer/midMan"
    /**
     * Sits under "heading" rather than "customer", even though it appears in the customer block.
     */
    const val URL_COST_INCOME = "${URL_ANDROID}heading/cost-income"
    const val URL_SETTINGS = "${URL_ANDROID}settings"
    const val URL_FACT_CONFIG = "${URL_ANDROID}settings/factConfig"

    // product and group
    const val URL_PRODUCT = "${URL_ANDROID}product"
    const val URL_GROUP = "${URL_ANDROID}group"
    const val URL_VARIETY = "${URL_ANDROID}variety"
    const val URL_SIZE = "${URL_ANDROID}size"
    const val URL_PRODUCT_PRICES = "${URL_ANDROID}product/prices"
    const val URL_PRODUCT_CUSTOM_CODE = "${URL_ANDROID}product/customCode"
    const val URL_PRODUCT_VARIETY = "${URL_ANDROID}product/variety"

    // invoice
    const val URL_INVOICE = "${URL_ANDROID}invoice"
    const val URL_UNIT_GROUP = "${URL_ANDROID}unitGroup"
    const val URL_UNIT = "${URL_ANDROID}unit"
    const val URL_SERIAL = "${URL_ANDROID}serial"
    const val URL_DESCRIPTION = "${URL_ANDROID}description"

    /**
     * These three share the "visitor-log" parent, and the survey labels below do as well.
     */
    const val URL_CUSTOMERS_HAVE_INVOICE = "${URL_ANDROID}visitor-log/customers-have-invoice"
    const val URL_VISITOR_COORDINATE = "${URL_ANDROID}visitor-log/visitor-coordinate"
    const val URL_VISITOR_LOG = "${URL_ANDROID}visitor-log"
    const val URL_ORDER = "${URL_ANDROID}order"
    const val URL_HEADING = "${URL_ANDROID}heading"
    const val URL_SETTLEMENT = "${URL_ANDROID}settlement"
    const val URL_RES_INVOICE = "${URL_ANDROID}resInvoice"
    /**
     * Requests and messages are sub-paths of the restaurant invoice resource.
     */
    const val URL_RES_INVOICE_REQUEST = "${URL_ANDROID}resInvoice/request"
    const val URL_SEND_MESSAGE = "${URL_ANDROID}resInvoice/message"
    const val URL_CALC_INV_DISCOUNT = "${URL_ANDROID}invoice/calc-discount"
    const val URL_TABLES = "${URL_ANDROID}resTable"
    const val URL_VACANT_TABLES = "${URL_ANDROID}resTable/vacant"
    const val URL_SEND_ATTENDANCE = "${URL_ANDROID}resTable/presence"
    /**
     * Reserving with food goes through resInvoice, while reserving a table without food goes
     * through resTable.
     */
    const val URL_RESERVE = "${URL_ANDROID}resInvoice/reserve"
    const val URL_RESERVE_TABLE_WITHOUT_FOOD = "${URL_ANDROID}resTable/reserveTable"
    const val URL_SURVEY_LABELS = "${URL_ANDROID}visitor-log/labels"
    /**
     * Nested under product prices, so it differs from URL_PRODUCT_PRICES only by its last segment.
     */
    const val URL_LATEST_SALE_PRICE = "${URL_ANDROID}product/prices/lastSellPrice"
    const val URL_METRIC_DELIVERY_TIME = "${URL_ANDROID}product/deliveryTime"
    const val URL_METRIC_PRODUCT = "${URL_ANDROID}product/metric"
    const val URL_RES_FOOD_COMMENT = "${URL_ANDROID}resFoodComment"
}
