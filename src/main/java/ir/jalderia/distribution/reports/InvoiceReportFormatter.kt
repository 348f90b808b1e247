/*
 * Builds the printable text for one invoice or order. The constructor loads the header entity and
 * reads the report flags and column widths held in the companion. It then precomputes the header
 * and footer fields (payments, discount, tax, totals, party balance) as formatted strings. The
 * printer pulls table rows through getValues: the first call returns the column labels, and later
 * calls return the methodPool binders' output for each selected column. initReport must run with
 * the intended invoice type before construction, because the constructor and the binders read its
 * static flags, type and column indexes. startPrint passes the entity on to BitmapPrintActivity.
 */
package ir.jalderia.distribution.reports

import android.content.Intent
import ir.elvilix.tncprinters.GlobalSetting
import ir.elvilix.tncprinters.printer.handlers.ValueHolder
import ir.jalderia.distributionrestaurantlibrary.InvoiceTypeDeterminer
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Cheque
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Invoice
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.OrderDtl
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Orders
import ir.jalderia.distributionrestaurantlibrary.design.utils.DateUtils
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.MainEntity
import ir.jalderia.distributionrestaurantlibrary.utils.TaxUtils
import ir.jalderia.tncFramework.Utils.formatNumber
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.baseclass.SessionRepository
import ir.jalderia.tncFramework.dataprovider.BaseDB
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.Settings
import ir.jalderia.tncFramework.printer.IBaseReportProducer
import java.io.File
import java.io.Serializable
import java.util.Arrays

/**
 * The contents of entity are never read; only its runtime type picks which DAO loads
 * invoiceHeaderID.
 */
class InvoiceReportFormatter(invoiceHeaderID: Long, entity: MainEntity<*>?) : ValueHolder.IOnReadData<DtlEntity>, IBaseReportProducer {

    /**
     * Holds the entity loaded by ID or taken from the session fallback; if both fail it stays null
     * and most string fields stay null.
     */
    private var mInvoice: MainEntity<*>? = null

    /**
     * Holds one binder per report column, where array position is the column index used by
     * selectedIndexes and the reportCols preference. There are 12 entries, so every selected index
     * must lie in 0..11.
     */
    val methodPool: Array<IOnBindValueFromInvoiceDtl>

    var mInvDtl: List<DtlEntity>? = null
    /**
     * Counts calls to getValues, where 0 means the header row. It is never reset, so one instance
     * serves a single pass over the rows.
     */
    private var rowCounter: Int = 0

    var invNumber: String? = null
    var totalSum: String? = null
    var tableName: String? = null
    var partyStr: String? = null
    var party: Party?= null

    var history: String? = null
    var invoiceTime: String? = null
    var mobileno: String? = null
    var tellno: String? = null
    var remainPrice: String? = null
    var creditAmount: String? = null

    var depositPirceInCach: String? = null
    var depositPirceInElectronic: String? = null
    var depositePrice: String? = null

    var chequePrice: String? = null
    var cheques: List<Cheque>? = null


    var partyaccnaturestrtype: String? = null
    var partyaccnaturestring: String? = null

    var totalArticle: String? = null

    var user: String? = null
    var sumAmount: String? = null
    var sumDiscount: String? = null

    var length: Int = 0

    var description: String? = null
    var sumRemainPartyInvoice: String? = null

    /**
     * Starts at "0" so the invoice total below parses a number when the tax is absent or inactive.
     */
    var sumTax: String? = "0"

    val invoiceType: InvoiceType?
        get() = Companion.invoiceType

    val weights: FloatArray?
        get() = Companion.weights

    init {
        val settings = Settings()
        settings.loadSettingFromDB()
        val queryBuilder = DB.invoiceDao.queryBuilder()
        val endlessList = if (queryBuilder != null) {
            queryBuilder
                    .where(InvoiceDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId))
                    .where(InvoiceDao.Properties.Isexported.eq(0))
                    .list()
        } else null
        // entityHeaderID lives in the companion, so the levy filter and startPrint use the ID of
        // the most recently constructed formatter.
        entityHeaderID = invoiceHeaderID

        // An entity that is neither Invoice nor Orders leaves mInvoice null and falls through to
        // the session fallback.
        if (entity is Invoice) {
            mInvoice = DB.invoiceDao.load(invoiceHeaderID)
        } else if (entity is Orders) {
            mInvoice = DB.ordersDao.load(invoiceHeaderID)
        }
        if (mInvoice == null) {
            val obj = SessionRepository.getSession("invoice")["loseDataPrint"]
            if (obj is MainEntity<*>) {
                mInvoice = obj
            }
            // The session is cleared even when it held no MainEntity, so the fallback can be used
            // only once.
            SessionRepository.clearSession("invoice")

        }
        if (mInvoice != null)
            if (mInvoice!!.invoiceStrDate != null && hasHistoryName) {
                history = mInvoice!!.invoiceStrDate
                invoiceTime = mInvoice?.invoiceDate?.let { DateUtils.getShortTime(it) }
            }

        if (mInvoice != null && hasUser)
            user = mInvoice!!.owner

        if (hasPayment) {

            // Cash and electronic amounts prefer the depositPirce fields and fall back to
            // cashAmount and electronicAmount; each is formatted with 4 passed to formatNumber.
            creditAmount = if (mInvoice != null && mInvoice!!.creditAmount != null) formatNumber(mInvoice!!.creditAmount!!, 4) else null
            if (mInvoice != null && mInvoice!!.depositPirceInCach != null)
                depositPirceInCach = formatNumber(mInvoice!!.depositPirceInCach!!, 4)
            else
                if (mInvoice != null && mInvoice!!.cashAmount != null)
                    depositPirceInCach = formatNumber(mInvoice!!.cashAmount!!, 4)

            if (mInvoice != null && mInvoice!!.depositPirceInElectronic != null)
                depositPirceInElectronic = formatNumber(mInvoice!!.depositPirceInElectronic!!, 4)
            else
                if (mInvoice != null && mInvoice!!.electronicAmount != null)
                    depositPirceInElectronic = formatNumber(mInvoice!!.electronicAmount!!, 4)

            // A null mInvoice or a cheque with a null amount throws here. The catch logs it and
            // leaves chequePrice unset, although cheques may already hold the list.
            try {

                cheques = mInvoice!!.chequeList
                if (!cheques.isNullOrEmpty()) {
                    var sumChequePrice = 0.0
                    var index = 0
                    while (index < cheques!!.size) {
                        sumChequePrice += cheques!![index].amount!!
                        ++index
                    }
                    chequePrice = formatNumber(sumChequePrice, 4)
                }
            } catch (tw: Throwable) {
                tw.printStackTrace()
            }

        }


        if (mInvoice != null && mInvoice!!.party != null)
            if (hasPartyName!!){
                partyStr = mInvoice!!.party!!.fullName
                party=mInvoice!!.party
            }

        // For Holoo and Spad orders only, contact and balance fields come from a fresh party
        // lookup by partyID rather than from mInvoice.party; tellno is filled without checking any
        // flag.
        if (GlobalClass.isHolooOrder() || GlobalClass.isSpadOrder()) {

            if (mInvoice != null && DB.partyDao.loadByRowId(mInvoice!!.partyID) != null) {
                if (hasMobileNumber && !(DB.partyDao.loadByRowId(mInvoice!!.partyID)?.mobileno).isNullOrEmpty())
                    mobileno = DB.partyDao.loadByRowId(mInvoice!!.partyID)?.mobileno
                if (!(DB.partyDao.loadByRowId(mInvoice!!.partyID)?.tellno).isNullOrEmpty())
                    tellno = DB.partyDao.loadByRowId(mInvoice!!.partyID)?.tellno

                if (hasReminePrice) {
                    if (DB.partyDao.loadByRowId(mInvoice!!.partyID)?.partyaccremain != null)
                        remainPrice = formatNumber(DB.partyDao.loadByRowId(mInvoice!!.partyID)?.partyaccremain!!)
                }
                if (hasPartyaccnaturestr) {
                    if (DB.partyDao.loadByRowId(mInvoice!!.partyID)?.partyaccnaturestr != null)
                        partyaccnaturestrtype = DB.partyDao.loadByRowId(mInvoice!!.partyID)?.partyaccnaturestr
                }
            }
        }


        if (mInvoice != null)
            invNumber = mInvoice!!.code

        if (mInvoice != null && mInvoice!!.invoiceResTable != null )
            if (hasTableName!! )
                tableName = mInvoice!!.invoiceResTable!!.getTitle()


        if (mInvoice != null)
            mInvDtl = mInvoice!!.invoiceDtlList


        // Sums quantities in base units. With three units, a line with amount 3, secondamount 2
        // (package 12) and thirdamount 1 (box 4, package 12) counts 3 + 24 + 48 = 75. The extra
        // units count only when price is set and the count is positive.
        if (hasTotal)
            totalArticle = formatNumber(if (mInvDtl != null) {
                var valueAfterPackage = 0.0
                for (dtl in mInvDtl!!) {
                    if (DB.isThreeUnitNew()) {
                        var baseUnitAmount = if (dtl.amount != null) dtl.amount!! else 0.0
                        if (dtl.price != null && dtl.secondamount != null)
                            if (dtl.secondamount!! > 0 && dtl.article!!.articlecountpackage != null)
                                baseUnitAmount += dtl.secondamount!! * dtl.article!!.articlecountpackage!!
                        if (dtl.price != null && dtl.thirdamount != null)
                            if (dtl.thirdamount!! > 0 && dtl.article!!.articlecountbox != null && dtl.article!!.articlecountpackage != null)
                                baseUnitAmount += dtl.thirdamount!! * dtl.article!!.articlecountbox!! * dtl.article!!.articlecountpackage!!
                        valueAfterPackage += baseUnitAmount
                    } else valueAfterPackage += dtl.amount!!
                }

                valueAfterPackage
            } else 0.0)

        // Adds the local and server discounts, e.g. 30000 + 20000 = 50000. With the flag off or no
        // invoice, the result is an empty string, which the total below treats as 0.
        if (hasSumDiscount && mInvoice != null) {
            sumDiscount = formatNumber(
                    (if (mInvoice!!.discountprice != null) mInvoice!!.discountprice!! else 0.0)
                            + (if (mInvoice!!.serverdiscountprice != null) mInvoice!!.serverdiscountprice!!.toDouble() else 0.0), 4
            )
        } else {
            sumDiscount = ""
        }
        // The tax is shown only when taxSum exists and TaxUtils reports tax as active; otherwise
        // sumTax keeps "0".
        if (mInvoice != null && mInvoice!!.taxSum != null)
            if (!TaxUtils.isTaxInactive(mInvoice!!))
                sumTax = formatNumber(mInvoice!!.taxSum!!, 4)

        if (shouldShowDeposit())
            if (mInvoice != null && mInvoice!!.depositprice != null)
                depositePrice = formatNumber(mInvoice!!.depositprice!!, 4)


        // In the levy branch, each line is priced with the article's defaultcostsalelevy instead
        // of its own price, and only lines whose invoiceID equals entityHeaderID count. Both
        // totalSum and sumAmount get this figure, with no deposit, discount or tax adjustment.
        // mInvDtl must be non-null here.
        if (Settings.isArticleTaxEnabled()
                && settings.showPricePlusLevy) {
            val listSize = mInvDtl!!.size
            var sumFactorAndLevyPlusPrice = 0.0
            for (index in 0 until listSize) {
                val invoiceDtl = mInvDtl!![index]

                if (invoiceDtl.invoiceID == entityHeaderID) {
                    // Lines priced by box count their thirdamount; other lines count amount.
                    val amount: Double? = if (invoiceDtl.getIsUsingBoxPrice()) mInvDtl!![index].getThirdamount() else mInvDtl!![index].getAmount()
                    val price: Double = mInvDtl!![index].article!!.defaultcostsalelevy!!
                    sumFactorAndLevyPlusPrice += price * amount!! * ir.jalderia.distributionrestaurantlibrary.utils.Utils.calcCoefficient(invoiceDtl)
                }
            }
            totalSum = formatNumber(sumFactorAndLevyPlusPrice, 4)
            sumAmount = totalSum
        } else {


            // In three-unit mode, each line adds price × (amount + secondamount × package +
            // thirdamount × box × package) × coefficient. For example, price 1000, amount 3,
            // secondamount 2 with package 12 and coefficient 1 gives 1000 × 27 = 27000.
            val isThreeUnit = DB.isThreeUnitNew()
            val linesTotal = if (mInvDtl != null) {
                val listSize = mInvDtl!!.size
                var totalAll = 0.0
                for (index in 0 until listSize) {
                    val invoiceDtl = mInvDtl!![index]
                    if (isThreeUnit) {

                        var baseUnitAmount = 0.0
                        if (invoiceDtl.price != null && invoiceDtl.secondamount != null) {
                            if (invoiceDtl.secondamount!! > 0 && invoiceDtl.article!!.articlecountpackage != null)
                                baseUnitAmount += invoiceDtl.secondamount!! * invoiceDtl.article!!.articlecountpackage!!
                        }
                        if (invoiceDtl.price != null && invoiceDtl.thirdamount != null) {
                            if (invoiceDtl.thirdamount!! > 0 && invoiceDtl.article!!.articlecountbox != null && invoiceDtl.article!!.articlecountpackage != null)
                                baseUnitAmount += invoiceDtl.thirdamount!! * invoiceDtl.article!!.articlecountbox!! * mInvDtl!![index].article!!.articlecountpackage!!

                        }
                        if (mInvDtl!![index].amount != null)
                            baseUnitAmount += mInvDtl!![index].amount!!
                        totalAll += mInvDtl!![index].price!! * baseUnitAmount * ir.jalderia.distributionrestaurantlibrary.utils.Utils.calcCoefficient(invoiceDtl)
                    } else {
                        // Outside three-unit mode, a line whose chosen quantity is null adds
                        // nothing.
                        val amount: Double? = if (invoiceDtl.getIsUsingBoxPrice()) mInvDtl!![index].getThirdamount() else mInvDtl!![index].getAmount()

                        if (amount != null)
                            totalAll += mInvDtl!![index].price!! * amount * ir.jalderia.distributionrestaurantlibrary.utils.Utils.calcCoefficient(invoiceDtl)
                    }

                }
                totalAll
            } else 0.0
            sumAmount = formatNumber(linesTotal, 4)


            // For orders, totalSum adds price × coefficient per OrderDtl and ignores quantity;
            // mInvDtl must be non-null.
            if (mInvoice is Orders) {
                var sumAmount = 0.0
                val dtlListSize = mInvDtl!!.size
                var index = 0
                while (index < dtlListSize) {
                    val dtl = mInvDtl!![index]
                    if (dtl is OrderDtl) {
                        sumAmount += dtl.price!! * ir.jalderia.distributionrestaurantlibrary.utils.Utils.calcCoefficient(dtl)
                    }
                    ++index
                }
                totalSum = formatNumber(sumAmount, 4)
            } else {
                // Formatted strings are stripped of commas before they are parsed back. Example:
                // sumAmount 1000000, deposit 200000, discount 50000 and tax 90000 give 1000000 −
                // 250000 + 90000 = 840000.
                val payable = (if (!depositePrice.isNullOrEmpty()) depositePrice!!.replace(",", "").toDouble() else 0.0) + (if (!sumDiscount.isNullOrEmpty()) sumDiscount!!.replace(",", "").toDouble() else 0.0)
                val tax = if (!sumTax.isNullOrEmpty()) sumTax!!.replace(",", "").toDouble() else 0.0
                if (!sumAmount.isNullOrEmpty())
                    totalSum = formatNumber(sumAmount!!.replace(",", "").toDouble() - payable + tax, 4)
            }


        }


        // This stays 0.0 when partyaccnature is missing or the flag is off, so the block below
        // still formats a zero balance. Only wastage sets it to null.
        var remainPartyInvoice: Double? = 0.0
        val partyaccNature = mInvoice?.party?.partyaccnature
        if (partyaccNature != null && hasSumRemainPartyInvoice) {
            // invoiceType here is the companion value set by initReport, not one derived from
            // mInvoice.
            when (invoiceType) {

                InvoiceType.ORDER_BUY, InvoiceType.BUY, InvoiceType.RETURN_FROM_SALE -> {
                    // The balance is −partyaccnature × partyaccremain. For example, nature 1 and
                    // remain 500 give −500. The party row must exist with a non-null
                    // partyaccremain, or this throws.
                    remainPartyInvoice = (mInvoice!!.party!!.partyaccnature!! * -1).toDouble() * DB.partyDao.loadByRowId(mInvoice!!.partyID)?.partyaccremain!!
                    handleRemainValue(remainPartyInvoice)
                }

                InvoiceType.ORDER_SALE, InvoiceType.SALE -> {
                    remainPartyInvoice = (mInvoice!!.party!!.partyaccnature!! * -1).toDouble() * DB.partyDao.loadByRowId(mInvoice!!.partyID)?.partyaccremain!!
                    handleRemainValue(remainPartyInvoice)
                }

                // For wastage, the null skips the next block, so sumRemainPartyInvoice falls to
                // "0".
                InvoiceType.WASTAGE -> remainPartyInvoice = null
                else -> {

                    remainPartyInvoice = 0.0
                    handleRemainValue(remainPartyInvoice)
                }
            }
        }

        // Buy-side types add creditAmount and sale types subtract it. The absolute value gets بد
        // when the result is negative and بس otherwise. Example: a balance of −500 and credit 200
        // give "300 بد" for a buy and "700 بد" for a sale. Other types leave the field null.
        if (remainPartyInvoice != null && hasSumRemainPartyInvoice) {

            when (invoiceType) {
                InvoiceType.ORDER_BUY, InvoiceType.BUY, InvoiceType.RETURN_FROM_SALE -> {

                    sumRemainPartyInvoice = (formatNumber(Math.abs((remainPartyInvoice) + (if (mInvoice?.creditAmount != null) mInvoice?.creditAmount
                            ?: 0.0 else 0.0))) + " " + (if ((remainPartyInvoice) + (if (mInvoice?.creditAmount != null) mInvoice?.creditAmount
                            ?: 0.0 else 0.0) < 0) "بد" else "بس"))
                }

                InvoiceType.ORDER_SALE, InvoiceType.SALE -> {


                    sumRemainPartyInvoice = (formatNumber(Math.abs((remainPartyInvoice) - (if (mInvoice?.creditAmount != null) mInvoice?.creditAmount
                            ?: 0.0 else 0.0))) + " " + (if ((remainPartyInvoice) - (if (mInvoice?.creditAmount != null) mInvoice?.creditAmount
                            ?: 0.0 else 0.0) < 0) "بد" else "بس"))

                }
                // This is reached only when partyaccnature is null, since the balance then stays
                // 0.0 rather than null.
                InvoiceType.WASTAGE -> sumRemainPartyInvoice = "0"
                else -> {
                }
            }
        } else sumRemainPartyInvoice = "0"

        // totalSum is blanked last, so this overrides every total computed above.
        if (!hasRemainInvoice || invoiceType == InvoiceType.DELIVERY_ARTICLE) {
            totalSum = ""
        }
if(!mInvoice?.title.isNullOrEmpty())
        description = mInvoice!!.title
        // length covers every column in the report format, including zero-width ones, because
        // selectedIndexes is the identity over all columns.
        length = Companion.selectedIndexes!!.size
        // Binders by index: row number, article title (or artcode-arttitle), custom code, group
        // title, amount, second amount, third amount, unit title, and unit price (divided by
        // articlecountbox for box-priced lines). These are followed by discount, line total and
        // description.
        this.methodPool = arrayOf(IOnBindValueFromInvoiceDtl { dtl, rowNumber -> "" + (rowNumber + 1) }
                , IOnBindValueFromInvoiceDtl { dtl, _ ->
            if (dtl.article != null)
                dtl.article!!.title
            else

                dtl.artcode + "-" + dtl.arttitle
        }, IOnBindValueFromInvoiceDtl { dtl, _ -> if (dtl.article != null && dtl.article!!.articlecustomcode != null) dtl.article!!.articlecustomcode else "" }, IOnBindValueFromInvoiceDtl { dtl, _ ->
            (if (dtl.article != null && dtl.article!!.articleGroup != null) dtl.article!!.articleGroup!!.title else "")!!
        }

                , IOnBindValueFromInvoiceDtl { dtl, _ ->
            var number = if (dtl.amount != null) formatNumber(dtl.amount!!) else ""
            // Whole quantities print without a fraction; for example "3.0" becomes "3". Only the
            // amount column does this.
            if (number.endsWith(".0")) {
                number = number.substring(0, number.length - 2)
            }
            number
        }, IOnBindValueFromInvoiceDtl { dtl, _ -> if (dtl.secondamount != null) formatNumber(dtl.secondamount!!) else "" }, IOnBindValueFromInvoiceDtl { dtl, _ -> if (dtl.thirdamount != null) formatNumber(dtl.thirdamount!!) else "" }, IOnBindValueFromInvoiceDtl { dtl, _ -> if (dtl.unit != null && dtl.unit!!.title != null) dtl.unit!!.title else "" }, IOnBindValueFromInvoiceDtl { dtl, _ ->
            if (dtl.price == null) ""
            else formatNumber(if (dtl.getIsUsingBoxPrice()) dtl.price!! / dtl.article!!.articlecountbox!! else dtl.price!!, null)
        }, IOnBindValueFromInvoiceDtl { dtl, _ ->
            if (invoiceType == InvoiceType.DELIVERY_ARTICLE)
                "0"
            else if (Settings.getBooleanValue("DBPnlOrderPriceTakhfif"))
                // The per-row discount amount setting takes priority over the percent setting;
                // delivery documents and the case with neither setting print "0".
                if (dtl.takhfifsatrir != null) formatNumber(dtl.takhfifsatrir!!, null) else ""
            else if (Settings.getBooleanValue("DBPnlOrderDarsadTakhfif"))
                if (dtl.darsadtakhfif != null) formatNumber(dtl.darsadtakhfif!!, null) else ""
            else "0"
        }, IOnBindValueFromInvoiceDtl { dtl, _ ->
            if (dtl.price != null) {

                // The quantity is built the same way as in the base-unit totals above, so the line
                // total matches the invoice sum in three-unit mode.
                var amount: Double? = null
                if (DB.isThreeUnitNew()) {
                    var baseUnitAmount = if (dtl.amount != null) dtl.amount!! else 0.0


                    if (dtl.price != null && dtl.secondamount != null)
                        if (dtl.secondamount!! > 0 && dtl.article!!.articlecountpackage != null)
                            baseUnitAmount += dtl.secondamount!! * dtl.article!!.articlecountpackage!!
                    if (dtl.price != null && dtl.thirdamount != null)
                        if (dtl.thirdamount!! > 0 && dtl.article!!.articlecountbox != null && dtl.article!!.articlecountpackage != null)
                            baseUnitAmount += dtl.thirdamount!! * dtl.article!!.articlecountbox!! * dtl.article!!.articlecountpackage!!
                    amount = baseUnitAmount

                } else {
                    amount = if (dtl.getIsUsingBoxPrice()) dtl.getThirdamount() else dtl.getAmount()
                }
                // A null or zero quantity counts as 1. For example, price 5000 with amount 0 and
                // coefficient 1 prints 5000.
                formatNumber(dtl.price!! * (if (amount == null || amount == 0.0) 1.0 else amount) * ir.jalderia.distributionrestaurantlibrary.utils.Utils.calcCoefficient(dtl)
                        , 4)
            } else ""
        }, IOnBindValueFromInvoiceDtl { dtl, _ -> if (dtl.description != null) dtl.description else "" })
    }

    /**
     * A non-zero balance is formatted as an absolute value with a sign suffix, but only for buy
     * and sale types; RETURN_FROM_SALE and others leave partyaccnaturestring unchanged. A zero
     * balance is formatted plainly for any type.
     */
    private fun handleRemainValue(remainPartyInvoice: Double) {
        if (remainPartyInvoice != 0.0) {

            when (invoiceType) {

                InvoiceType.ORDER_BUY, InvoiceType.BUY -> partyaccnaturestring = (formatNumber(Math.abs(remainPartyInvoice)) + " " + (if (remainPartyInvoice < 0) "بد" else "بس"))

                InvoiceType.ORDER_SALE, InvoiceType.SALE -> partyaccnaturestring = (formatNumber(Math.abs(remainPartyInvoice)) + " " + (if (remainPartyInvoice < 0) "بد" else "بس"))
                else -> {
                }
            }
        } else
            partyaccnaturestring = formatNumber(remainPartyInvoice)


    }

    /**
     * The first call returns the labels from tblHeaders at each selected index; every later call
     * formats rowData through the selected binders. The result always has length entries.
     */
    override fun getValues(rowData: DtlEntity?, pointerCommander: Array<Boolean?>): Array<String?> {
        val stringValues = arrayOfNulls<String>(length)
        if (rowCounter == 0) {
            for (j in 0 until length)
                stringValues[j] = if (tblHeaders != null) tblHeaders!![Companion.selectedIndexes!![j]] else null
            // Only the header row sets the first flag of pointerCommander.
            pointerCommander[0] = true
        } else {
            for (j in 0 until length) {

                // rowCounter − 1 makes the first data row zero-based, so binder 0 prints it as 1.
                // rowData must be non-null for data rows.
                stringValues[j] = methodPool[Companion.selectedIndexes!![j]].getStringValues(rowData!!, rowCounter - 1)


            }
        }
        ++rowCounter
        return stringValues
    }


    /**
     * A print counter of 0 is raised to 1. The activity receives the header ID, the entity and the
     * count.
     */
    override fun startPrint(printCounter: Int) {
        var printCount = printCounter
        if (printCount == 0)
            printCount = 1
        val intent = Intent(GlobalClass.getLastShowActivity(), BitmapPrintActivity::class.java)
        intent.putExtra("entityHeaderID", entityHeaderID)
        // mInvoice must be Serializable or null; any other object makes this cast throw.
        intent.putExtra("mainentity", mInvoice as Serializable?)
        intent.putExtra("printCounter", printCount)

        GlobalClass.getLastShowActivity().startActivity(intent)
    }

    /**
     * Declared as a fun interface so methodPool can hold lambdas; rowNumber is zero-based.
     */
    fun interface IOnBindValueFromInvoiceDtl {
        fun getStringValues(dtl: DtlEntity, rowNumber: Int): String
    }

    /**
     * Unlike the invoiceType property, this derives the type from the loaded entity through
     * InvoiceTypeDeterminer, so deposits show only for buy or sale orders with the flag on.
     */
    private fun shouldShowDeposit(): Boolean {
        val invoiceType = if (mInvoice != null) InvoiceTypeDeterminer.getInvoiceType(mInvoice!!) else null
        return Companion.hasDeposit && (invoiceType == InvoiceType.ORDER_BUY || invoiceType == InvoiceType.ORDER_SALE)
    }

    /**
     * Returns true only for a non-empty path that points to an existing file.
     */
    fun hasImage(): Boolean {
        if (imagePath.isNullOrEmpty())
            return false
        return File(imagePath).exists()
    }

    /**
     * Holds report settings as static state shared by every instance; each initReport call
     * overwrites them for all later formatters.
     */
    companion object {
        var imagePath: String? = null
            private set
        var compName: String? = null
        /**
         * Declared nullable but set by initReport, which the companion init runs, so the !! reads
         * in the constructor find a value.
         */
        private var hasPartyName: Boolean? = null
        var hasHistoryName: Boolean = false
        private var hasTableName: Boolean? = null
        var hasPayment: Boolean = false
        var hasMobileNumber: Boolean = false
        var hasReminePrice: Boolean = false
        var hasPartyaccnaturestr: Boolean = false
        var hasTotal: Boolean = false
        var hasSumDiscount: Boolean = false
        var hasUser: Boolean = false
        var selectedIndexes: IntArray? = null
            private set
        var weights: FloatArray? = null
        private var tblHeaders: Array<String?>? = null
        var footer: String? = null
        private var invoiceType: InvoiceType? = null
        var hasRemainInvoice: Boolean = false
        var hasSumRemainPartyInvoice: Boolean = false
        var hasDeposit: Boolean = false
        /**
         * Holds −1 until a formatter is constructed.
         */
        private var entityHeaderID: Long = -1

        init {
            // Running this with NONE means the flags, headers and weights exist before any
            // explicit initReport call.
            initReport(InvoiceType.NONE)
        }

        @JvmStatic
        fun initReport(invoiceType: InvoiceType?) {
            // This must be assigned before fetchWeights runs, because the column merge reads it.
            Companion.invoiceType = invoiceType
            // The colsPercent array of this format is zeroed and refilled in place by
            // fetchWeights.
            val reportFormat = ColumnSizeActivity.getReportFormat()
            val settings = GlobalSetting.printerPreferences as PrinterPreferences
            imagePath = settings.reportImagePath
            compName = settings.reportCompName
            hasPartyName = settings.reportHasPartyName
            hasHistoryName = settings.reportHasHistory
            hasUser = settings.reportHasUser
            hasPayment = settings.reportHasPayment
            // Table names are enabled only when appNo is HO_INV_RESTAURANT.
            hasTableName = settings.reportHasTableName && BaseDB.appNo == GlobalClass.HO_INV_RESTAURANT
            hasMobileNumber = settings.reportHasMobileNumber
            hasReminePrice = settings.reportHasReminePrice
            hasPartyaccnaturestr = settings.reportHasPartyaccnaturestr
            hasTotal = settings.reportHasTotalArticle
            hasSumDiscount = settings.reportHasSumDiscount
            hasRemainInvoice = settings.reportHasRemainInvoice
            hasSumRemainPartyInvoice = settings.reportHasSumRemainPartyInvoice
            hasDeposit = settings.reportHasDeposit

            footer = settings.reportFooter
            fetchWeights(reportFormat!!.colsPercent)


            // Header labels are copied, and the literal text "null" is replaced with an empty
            // label.
            tblHeaders = arrayOfNulls(settings.reportHeaders.size)
            run {
                var index = 0
                val size = settings.reportHeaders.size
                while (index < size) {
                    tblHeaders!![index] = settings.reportHeaders[index]
                    if (tblHeaders!![index] == "null")
                        tblHeaders!![index] = ""
                    ++index
                }
            }

        }

        /**
         * Fills cols from the reportCols preference, optionally merges the discount column, then
         * publishes the identity column order and the widths as floats.
         */
        private fun fetchWeights(cols: IntArray) {
            Arrays.fill(cols, 0)
            // Entries are comma-separated "index:width" pairs, and trailing empty pieces are
            // dropped. A malformed pair or an index beyond cols throws.
            val lines = GlobalClass.sharedpreferences!!.getString("reportCols", "0:15,1:35,2:20,3:30,4:20,5:20,6:20,7:20,8:40,9:40,10:40,11:45")!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (line in lines) {
                val nums = line.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                cols[Integer.parseInt(nums[0])] = Integer.parseInt(nums[1])
            }

            val isTakhfif: Boolean = Settings.getBooleanValue("DBPnlOrderPriceTakhfif") || Settings.getBooleanValue("DBPnlOrderDarsadTakhfif")

            // The discount column (index 9) is folded into the first other visible column
            if (isTakhfif && invoiceType == InvoiceType.DELIVERY_ARTICLE) {

                // Example: cols[0] = 15 and cols[9] = 40 become cols[0] = 55 and cols[9] = 0.
                // Nothing changes when column 9 already has zero width.
                for (i in cols.indices) {
                    if (cols[i] > 0 && i != 9 && cols[9] > 0) {
                        cols[i] = cols[i] + cols[9]
                        cols[9] = 0
                        break
                    }
                }

            }
            // Every column is selected in order, including zero-width ones, so weights decide what
            // is actually visible.
            selectedIndexes = IntArray(cols.size)
            weights = FloatArray(cols.size)
            for (i in cols.indices) {
                weights!![i] = cols[i].toFloat()
                selectedIndexes!![i] = i
            }
        }
    }


}
