/*
 * Converts the two numeric codes on an invoice record, a fact-config id and a stock-influence id,
 * to and from the InvoiceType enum, and answers classification questions from that type. The
 * record-based overloads read both codes from a MainEntity and delegate, and every predicate works
 * from the resulting InvoiceType. getFactConfigId and getStockInfluence go the other way. For each
 * of the seven types other than NONE, passing their results back into getInvoiceType returns the
 * same type. No method keeps state, and only allowGift also reads Settings.
 */
package ir.jalderia.distributionrestaurantlibrary

import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.MainEntity
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Settings

object InvoiceTypeDeterminer {

    /**
     * The server codes equal declaration order, 0 to 5, but they are written out explicitly, so
     * reordering the constants does not change them. WASTE maps to InvoiceType.WASTAGE, and no
     * code exists for DELIVERY_ARTICLE.
     */
    enum class StockInfluence(val valueForDroidServer: Int) {
        ORDER_BUY(0),
        ORDER_SALE(1),
        BUY(2),
        SALE(3),
        WASTE(4),
        RETURN_FROM_SALE(5);
    }

    @JvmStatic
    fun getInvoiceType(factConfigId: Long, stockInfluenceId: Long): InvoiceType {
        // Exact pairs of ordinals are tried first, so a pair match wins even when stockInfluenceId
        // also equals a server code. Only after that is the id matched alone against
        // StockInfluence, ignoring factConfigId. For example, id 3 with an unmatched config gives
        // SALE, and id 9 gives NONE.
        return when {
            stockInfluenceId == GlobalClass.StockInfluence.stInc.ordinal.toLong() && factConfigId == GlobalClass.HolooFactConfigId.stNone.ordinal.toLong() -> InvoiceType.ORDER_BUY
            stockInfluenceId == GlobalClass.StockInfluence.stDec.ordinal.toLong() && factConfigId == GlobalClass.HolooFactConfigId.stNone.ordinal.toLong() -> InvoiceType.ORDER_SALE
            stockInfluenceId == GlobalClass.StockInfluence.stInc.ordinal.toLong() && factConfigId == GlobalClass.HolooFactConfigId.stBuy.ordinal.toLong() -> InvoiceType.BUY
            stockInfluenceId == GlobalClass.StockInfluence.stDec.ordinal.toLong() && factConfigId == GlobalClass.HolooFactConfigId.stSale.ordinal.toLong() -> InvoiceType.SALE
            stockInfluenceId == GlobalClass.StockInfluence.stInc.ordinal.toLong() && factConfigId == GlobalClass.HolooFactConfigId.stReturnSale.ordinal.toLong() -> InvoiceType.RETURN_FROM_SALE
            stockInfluenceId == GlobalClass.StockInfluence.stDec.ordinal.toLong() && factConfigId == GlobalClass.HolooFactConfigId.stWasteArt.ordinal.toLong() -> InvoiceType.WASTAGE
            stockInfluenceId == GlobalClass.StockInfluence.stInc.ordinal.toLong() && factConfigId == GlobalClass.HolooFactConfigId.stDeliveryArt.ordinal.toLong() -> InvoiceType.DELIVERY_ARTICLE
            stockInfluenceId == StockInfluence.ORDER_BUY.valueForDroidServer.toLong() -> InvoiceType.ORDER_BUY
            stockInfluenceId == StockInfluence.ORDER_SALE.valueForDroidServer.toLong() -> InvoiceType.ORDER_SALE
            stockInfluenceId == StockInfluence.BUY.valueForDroidServer.toLong() -> InvoiceType.BUY
            stockInfluenceId == StockInfluence.SALE.valueForDroidServer.toLong() -> InvoiceType.SALE
            stockInfluenceId == StockInfluence.WASTE.valueForDroidServer.toLong() -> InvoiceType.WASTAGE
            stockInfluenceId == StockInfluence.RETURN_FROM_SALE.valueForDroidServer.toLong() -> InvoiceType.RETURN_FROM_SALE
            else -> InvoiceType.NONE
        }
    }

    @JvmStatic
    fun getInvoiceType(mainEntity: MainEntity<*>): InvoiceType {
        val factConfigId = mainEntity.factconfigid

        // The stored influence is widened to Long so that it can be compared with the Long
        // ordinals in the overload.
        val stockInfluenceId = mainEntity.stockinfluence.toLong()

        return getInvoiceType(factConfigId, stockInfluenceId)
    }

    @JvmStatic
    fun getStockInfluence(invoiceType: InvoiceType?): Int {
        // -1 is returned for null, NONE and any type not listed below, and it never equals an enum
        // ordinal.
        var stockInfluence = -1
        when (invoiceType) {
            InvoiceType.ORDER_BUY, InvoiceType.BUY, InvoiceType.RETURN_FROM_SALE, InvoiceType.DELIVERY_ARTICLE -> stockInfluence =
                GlobalClass.StockInfluence.stInc.ordinal
            InvoiceType.ORDER_SALE, InvoiceType.SALE, InvoiceType.WASTAGE -> stockInfluence =
                GlobalClass.StockInfluence.stDec.ordinal
            else -> {
            }
        }

        return stockInfluence
    }

    @JvmStatic
    fun isOrder(mainEntity: MainEntity<*>): Boolean {
        val invoiceType = getInvoiceType(mainEntity)
        return isOrder(invoiceType)
    }

    @JvmStatic
    fun isOrder(invoiceType: InvoiceType): Boolean {
        return invoiceType == InvoiceType.ORDER_BUY || invoiceType == InvoiceType.ORDER_SALE
    }

    @JvmStatic
    fun isInvoice(mainEntity: MainEntity<*>): Boolean {
        val invoiceType = getInvoiceType(mainEntity)
        return isInvoice(invoiceType)
    }

    @JvmStatic
    fun isInvoice(invoiceType: InvoiceType): Boolean {
        // NONE counts as an invoice here, since it is neither an order nor DELIVERY_ARTICLE.
        return !isOrder(invoiceType) && invoiceType != InvoiceType.DELIVERY_ARTICLE
    }

    @JvmStatic
    fun isSaleType(invoiceType: InvoiceType?): Boolean {
        // This is true for ORDER_SALE, SALE and WASTAGE. A null type maps to -1 and gives false.
        return getStockInfluence(invoiceType) == GlobalClass.StockInfluence.stDec.ordinal
    }

    @JvmStatic
    fun isUsingSalePrice(invoiceType: InvoiceType): Boolean {
        // RETURN_FROM_SALE is priced at sale price even though getStockInfluence treats it as a
        // stock increase.
        return invoiceType == InvoiceType.SALE ||
                invoiceType == InvoiceType.RETURN_FROM_SALE ||
                invoiceType == InvoiceType.ORDER_SALE
    }

    @JvmStatic
    fun getFactConfigId(invoiceType: InvoiceType?): Long {
        when (invoiceType) {
            // Both order types share stNone. The pair lookup in getInvoiceType tells them apart by
            // stock influence alone.
            InvoiceType.ORDER_BUY, InvoiceType.ORDER_SALE -> return GlobalClass.HolooFactConfigId.stNone.ordinal.toLong()
            InvoiceType.BUY -> return GlobalClass.HolooFactConfigId.stBuy.ordinal.toLong()
            InvoiceType.RETURN_FROM_SALE -> return GlobalClass.HolooFactConfigId.stReturnSale.ordinal.toLong()
            InvoiceType.DELIVERY_ARTICLE -> return GlobalClass.HolooFactConfigId.stDeliveryArt.ordinal.toLong()
            InvoiceType.SALE -> return GlobalClass.HolooFactConfigId.stSale.ordinal.toLong()
            InvoiceType.WASTAGE -> return GlobalClass.HolooFactConfigId.stWasteArt.ordinal.toLong()
            else -> return (-1).toLong()
        }
    }

    @JvmStatic
    fun allowGift(invoiceType: InvoiceType): Boolean {
        // Both the global gift setting and a SALE or BUY type are needed, so orders and returns
        // never allow gifts.
        return Settings.isGift() && (
                invoiceType == InvoiceType.SALE ||
                invoiceType == InvoiceType.BUY)
    }

    @JvmStatic
    fun isCreditInvoice(typeOrdinal: Int): Boolean {
        // The argument must be an InvoiceType ordinal, not a StockInfluence server code or a
        // GlobalClass ordinal, because it is compared with InvoiceType ordinals.
        return typeOrdinal == InvoiceType.SALE.ordinal ||
                typeOrdinal == InvoiceType.ORDER_SALE.ordinal
    }
}
