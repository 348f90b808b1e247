/*
 * Holds the string keys for the customer, seller and header print options. Each key's value equals
 * its own constant name, so no two keys collide. The lists in OptionTypeKt pass these as
 * PrintOption.preferenceKey. Table column keys are not defined here; the table lists take them
 * from Constant.
 */
package ir.jalderia.distribution.print.setting.model

object OptionKeys {
    //#     Customer
    const val CUSTOMER_NAME_KEY = "CUSTOMER_NAME_KEY"
    const val CUSTOMER_STORE_NAME_KEY = "CUSTOMER_STORE_NAME_KEY"
    const val CUSTOMER_NATIONAL_ECONOMY_CODE_KEY = "CUSTOMER_NATIONAL_ECONOMY_CODE_KEY"
    const val CUSTOMER_ADDRESS_KEY = "CUSTOMER_ADDRESS_KEY"
    const val CUSTOMER_POSTAL_CODE_KEY = "CUSTOMER_POSTAL_CODE_KEY"
    const val CUSTOMER_PHONE_NUMBER_KEY = "CUSTOMER_PHONE_NUMBER_KEY"
    const val CUSTOMER_REMAIN_KEY = "CUSTOMER_REMAIN_KEY"
    /**
     * The customer keys end here, eight in all. Their order matches the entry order of
     * customerList.
     */
    const val CUSTOMER_REMAIN_WITHIN_FACTOR_KEY = "CUSTOMER_REMAIN_WITHIN_FACTOR_KEY"

    //#     Seller
    const val SELLER_NAME_KEY = "SELLER_NAME_KEY"
    const val SELLER_NATIONAL_ECONOMY_CODE_KEY = "SELLER_NATIONAL_ECONOMY_CODE_KEY"
    const val SELLER_ADDRESS_KEY = "SELLER_ADDRESS_KEY"
    const val SELLER_POSTAL_CODE_KEY = "SELLER_POSTAL_CODE_KEY"
    const val SELLER_PHONE_NUMBER_KEY = "SELLER_PHONE_NUMBER_KEY"

    //  Header
    const val HEADER_TITLE_KEY = "HEADER_TITLE_KEY"
    /**
     * The header keys match the six headerList entries one for one and in the same order.
     */
    const val HEADER_LOGO_KEY = "HEADER_LOGO_KEY"
    const val HEADER_COMPANY_NAME_KEY = "HEADER_COMPANY_NAME_KEY"
    const val HEADER_DATE_KEY = "HEADER_DATE_KEY"
    const val HEADER_TIME_KEY = "HEADER_TIME_KEY"
    const val HEADER_INVOICE_NUMBER_KEY = "HEADER_INVOICE_NUMBER_KEY"
}
