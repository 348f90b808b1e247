package ir.jalderia.distribution.prepayment

import ir.jalderia.distributionrestaurantlibrary.dataprovider.Account
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Cheque
import ir.jalderia.distributionrestaurantlibrary.dataprovider.CostIncome
import ir.jalderia.tncFramework.dataprovider.Party
import java.io.Serializable
import java.util.Date

/**
 * Serializing this object also serializes Party, Account, Cheque and CostIncome, so each value
 * stored here must be Serializable or writing throws.
 */
class PrepaymentObject : Serializable {
    var isPartyFinanceType: Boolean = true
    var party: Party? = null
    var costIncomeHeading: Account? = null
    var maxValue: Double = 0.0
    var settlementDate: Date? = null
    var settlementCode: String? = null
    var cashValue: Double = 0.0 // تسویه نقدی
    var discountValue: Double = 0.0 // تخفیف
    var electronicDepositValue: Double = 0.0 // تسویه شبکه ای
    /**
     * 10 is only the starting capacity; the list starts empty.
     */
    var arrCheques: List<Cheque> = ArrayList(10) // چکها
    var printCount = 1 // تعداد پرینت رسید تسویه حساب
    var invoiceId = -1L
    var receiptPrintEnabled = false
    var persistedSettlementId: Long? = null

    /**
     * CostIncome عملیات مالی مربوط به این سند
     */
    var costIncome: CostIncome? = null
    /**
     * True: پرداختی
     * False: دریافتی
     */
    var isPayout = false
    var typeChar: String? = null
}
