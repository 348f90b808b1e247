/*
 * Defines the default option lists that the view option enums in this package hand out: one each
 * for seller, customer and header, and two for the table layouts. The seller, customer and header
 * lists take their keys from OptionKeys, mark every entry checked and carry a value string. The
 * table lists take their keys from Constant and instead set column weight flags. The JvmName
 * annotation lets Java callers reach these top-level vals through the OptionTypeKt class instead
 * of the default OptionTypeKtKt.
 */
@file:JvmName("OptionTypeKt")

package ir.jalderia.distribution.print.setting.model

import ir.jalderia.distribution.R
import ir.jalderia.distribution.print.setting.model.OptionKeys.CUSTOMER_ADDRESS_KEY
import ir.jalderia.distribution.print.setting.model.OptionKeys.CUSTOMER_NAME_KEY
import ir.jalderia.distribution.print.setting.model.OptionKeys.CUSTOMER_NATIONAL_ECONOMY_CODE_KEY
import ir.jalderia.distribution.print.setting.model.OptionKeys.CUSTOMER_PHONE_NUMBER_KEY
import ir.jalderia.distribution.print.setting.model.OptionKeys.CUSTOMER_POSTAL_CODE_KEY
import ir.jalderia.distribution.print.setting.model.OptionKeys.CUSTOMER_REMAIN_KEY
import ir.jalderia.distribution.print.setting.model.OptionKeys.CUSTOMER_REMAIN_WITHIN_FACTOR_KEY
import ir.jalderia.distribution.print.setting.model.OptionKeys.CUSTOMER_STORE_NAME_KEY
import ir.jalderia.distribution.print.setting.model.OptionKeys.HEADER_COMPANY_NAME_KEY
import ir.jalderia.distribution.print.setting.model.OptionKeys.HEADER_DATE_KEY
import ir.jalderia.distribution.print.setting.model.OptionKeys.HEADER_INVOICE_NUMBER_KEY
import ir.jalderia.distribution.print.setting.model.OptionKeys.HEADER_LOGO_KEY
import ir.jalderia.distribution.print.setting.model.OptionKeys.HEADER_TIME_KEY
import ir.jalderia.distribution.print.setting.model.OptionKeys.HEADER_TITLE_KEY
import ir.jalderia.distribution.print.setting.model.OptionKeys.SELLER_ADDRESS_KEY
import ir.jalderia.distribution.print.setting.model.OptionKeys.SELLER_NAME_KEY
import ir.jalderia.distribution.print.setting.model.OptionKeys.SELLER_NATIONAL_ECONOMY_CODE_KEY
import ir.jalderia.distribution.print.setting.model.OptionKeys.SELLER_PHONE_NUMBER_KEY
import ir.jalderia.distribution.print.setting.model.OptionKeys.SELLER_POSTAL_CODE_KEY
import ir.jalderia.distributionrestaurantlibrary.Constant

/**
 * Holds five seller entries, used by both SellerViewOption entries. None sets hasWeight, so each
 * keeps hasWeight false, weight 1 and preferenceValue true. The list is built once, so every enum
 * entry that names it gets the same read-only List.
 */
val sellerList =
    listOf(
        PrintOption(R.string.store_name, preferenceKey = SELLER_NAME_KEY , isCheck = true , value = "مریم نادری"),
        PrintOption(R.string.national_code_economy, preferenceKey = SELLER_NATIONAL_ECONOMY_CODE_KEY, isCheck = true , value = "007005689"),
        PrintOption(R.string.address, preferenceKey = SELLER_ADDRESS_KEY, isCheck = true , value = "خیابان نمونه، کوچه یکم، پلاک 10"),
        PrintOption(R.string.postal_code, preferenceKey = SELLER_POSTAL_CODE_KEY,isCheck = true, value = "1234567890"),
        PrintOption(R.string.phone_number, preferenceKey = SELLER_PHONE_NUMBER_KEY, isCheck = true, value = "09123456789"),
    )
/**
 * Holds eight customer entries, one per customer key in OptionKeys and in the same order, all
 * checked. This one list backs all six CustomerViewOption entries, so changing an entry here
 * changes every customer layout.
 */
val customerList =
    listOf(
        PrintOption(R.string.name, preferenceKey = CUSTOMER_NAME_KEY , isCheck = true , value = "مریم نادری"),
        PrintOption(R.string.store_name, preferenceKey = CUSTOMER_STORE_NAME_KEY, isCheck = true , value = "فروشگاه نمونه"),
        PrintOption(R.string.national_code_economy, preferenceKey = CUSTOMER_NATIONAL_ECONOMY_CODE_KEY, isCheck = true , value = "007005689"),
        PrintOption(R.string.address, preferenceKey = CUSTOMER_ADDRESS_KEY, isCheck = true , value = "خیابان نمونه، کوچه یکم، پلاک 10"),
        PrintOption(R.string.postal_code, preferenceKey = CUSTOMER_POSTAL_CODE_KEY,isCheck = true, value= "1234567890"),
        PrintOption(R.string.phone_number, preferenceKey = CUSTOMER_PHONE_NUMBER_KEY, isCheck = true, value = "09123456789"),
        PrintOption((R.string.txtRemain),  preferenceKey = CUSTOMER_REMAIN_KEY ,isCheck = true, value = "1124000"),
        PrintOption((R.string.remainWithinFactorWithoutColon), preferenceKey = CUSTOMER_REMAIN_WITHIN_FACTOR_KEY, isCheck = true , value= "104000"),
    )
/**
 * Holds six header entries that back all eight HeaderViewOption entries. Like the seller and
 * customer lists, each entry is checked and leaves the weight fields at their defaults, and the
 * order follows the header keys in OptionKeys.
 */
val headerList =
    listOf(
        PrintOption(R.string.title, preferenceKey = HEADER_TITLE_KEY , isCheck = true , value = "مریم نادری"),
        PrintOption(R.string.lbl_logo, preferenceKey = HEADER_LOGO_KEY, isCheck = true , value = ""),
        PrintOption(R.string.str_company_title, preferenceKey = HEADER_COMPANY_NAME_KEY, isCheck = true , value = "فروشگاه نمونه"),
        PrintOption(R.string.str_date_title, preferenceKey = HEADER_DATE_KEY,isCheck = true, value = "1404/05/01"),
        PrintOption(R.string.time, preferenceKey = HEADER_TIME_KEY, isCheck = true, value = "00:00"),
        PrintOption(R.string.lblInvoiceNumber,  preferenceKey = HEADER_INVOICE_NUMBER_KEY ,isCheck = true, value = "1234567890")
    )

/**
 * Holds twelve columns for TableViewOption.PrintLayout. Every entry is unchecked, has hasWeight
 * true and sets weight to 0 instead of the default 1. preferenceValue is false for the code, sub
 * group, package, box, unit and discount columns. It is also false for the description column. It
 * stays true for row, name, count, fee and sum, so five columns start with it set. No entry here
 * sets a value string, isHidden or forceEnable, and each key appears once.
 */
val tablePrintLayoutOption = listOf(
    PrintOption(
        title = R.string.row,
        preferenceKey = Constant.ROW_KEY,
        isCheck = false,
        hasWeight = true,
        weight = 0
    ),
    PrintOption(
        title = R.string.capArticleName,
        preferenceKey = Constant.ARTICLE_NAME_KEY,
        isCheck = false,
        hasWeight = true,
        weight = 0
    ),
    PrintOption(
        title = R.string.str_article_code,
        preferenceKey = Constant.ARTICLE_CODE_KEY,
        isCheck = false,
        hasWeight = true,
        weight = 0,
        preferenceValue = false,
    ),
    PrintOption(
        title = R.string.str_article_sub_group,
        preferenceKey = Constant.ARTICLE_SUB_GROUP_KEY,
        isCheck = false,
        hasWeight = true,
        weight = 0,
        preferenceValue = false,
    ),
    PrintOption(
        title = R.string.label_count,
        preferenceKey = Constant.ARTICLE_COUNT_KEY,
        isCheck = false,
        hasWeight = true,
        weight = 0,
    ),
    PrintOption(
        title = R.string.InvoiceDtlThirdAmount_cap,
        preferenceKey = Constant.ARTICLE_PACKAGE_KEY,
        isCheck = false,
        hasWeight = true,
        weight = 0,
        preferenceValue = false,
    ),
    PrintOption(
        title = R.string.InvoiceDtlSecondAmount_cap,
        preferenceKey = Constant.ARTICLE_BOX_KEY,
        isCheck = false,
        hasWeight = true,
        weight = 0,
        preferenceValue = false,
    ),
    PrintOption(
        title = R.string.unit,
        preferenceKey = Constant.ARTICLE_UNIT_KEY,
        isCheck = false,
        hasWeight = true,
        weight = 0,
        preferenceValue = false,
    ),
    PrintOption(
        title = R.string.lblFee,
        preferenceKey = Constant.ARTICLE_FEE_KEY,
        isCheck = false,
        hasWeight = true,
        weight = 0
    ),
    PrintOption(
        title = R.string.label_discount,
        preferenceKey = Constant.ARTICLE_DISCOUNT_KEY,
        isCheck = false,
        hasWeight = true,
        weight = 0,
        preferenceValue = false,
    ),
    PrintOption(
        title = R.string.total,
        preferenceKey = Constant.ARTICLE_SUM_KEY,
        isCheck = false,
        hasWeight = true,
        weight = 0
    ),
    PrintOption(
        title = R.string.label_description,
        preferenceKey = Constant.ARTICLE_DES_KEY,
        isCheck = false,
        hasWeight = true,
        weight = 0,
        preferenceValue = false,
    ),
)
/**
 * Holds eleven columns for TableViewOption.ViewHolder1. Unlike tablePrintLayoutOption, it has no
 * description column, lists box before package and leaves weight at its default of 1. Row, name
 * and sub group have hasWeight false; the rest have it true. Only the code and fee columns are
 * unchecked. preferenceValue is false for code, sub group, box, package, unit and discount, and
 * true for row, name, count, fee and sum.
 */
val tableViewHolder1Option = listOf(
    PrintOption(
        title = R.string.row,
        preferenceKey = Constant.ROW_KEY,
        isCheck = true,
        hasWeight = false
    ),
    PrintOption(
        title = R.string.capArticleName,
        preferenceKey = Constant.ARTICLE_NAME_KEY,
        isCheck = true,
        hasWeight = false
    ),
    PrintOption(
        title = R.string.str_article_code,
        preferenceKey = Constant.ARTICLE_CODE_KEY,
        isCheck = false,
        hasWeight = true,
        preferenceValue = false,
    ),
    PrintOption(
        title = R.string.str_article_sub_group,
        preferenceKey = Constant.ARTICLE_SUB_GROUP_KEY,
        isCheck = true,
        hasWeight = false,
        preferenceValue = false,
    ),
    PrintOption(
        title = R.string.label_count,
        preferenceKey = Constant.ARTICLE_COUNT_KEY,
        isCheck = true,
        hasWeight = true
    ),
    PrintOption(
        title = R.string.InvoiceDtlSecondAmount_cap,
        preferenceKey = Constant.ARTICLE_BOX_KEY,
        isCheck = true,
        hasWeight = true,
        preferenceValue = false,
    ),
    PrintOption(
        title = R.string.InvoiceDtlThirdAmount_cap,
        preferenceKey = Constant.ARTICLE_PACKAGE_KEY,
        isCheck = true,
        hasWeight = true,
        preferenceValue = false,
    ),
    PrintOption(
        title = R.string.unit,
        preferenceKey = Constant.ARTICLE_UNIT_KEY,
        isCheck = true,
        hasWeight = true,
        preferenceValue = false,
    ),
    PrintOption(
        title = R.string.label_discount,
        preferenceKey = Constant.ARTICLE_DISCOUNT_KEY,
        isCheck = true,
        hasWeight = true,
        preferenceValue = false,
    ),
    PrintOption(
        title = R.string.lblFee,
        preferenceKey = Constant.ARTICLE_FEE_KEY,
        isCheck = false,
        hasWeight = true,
    ),
    PrintOption(
        title = R.string.total,
        preferenceKey = Constant.ARTICLE_SUM_KEY,
        isCheck = true,
        hasWeight = true,
    ),
)
