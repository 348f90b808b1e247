/*
 * Decides, from boolean Settings keys, whether tax applies to an invoice type and whether its levy
 * and scot parts are on. Only SALE, BUY and RETURN_FROM_SALE can carry tax; every other type
 * counts as tax inactive and gets false from both isLevyActive and isScotActive. SALE reads the _F
 * keys, while BUY and RETURN_FROM_SALE share the _K keys. The three isTaxInactive entry points all
 * end in getTaxInactive and differ only in where the invoice type comes from.
 */
package ir.jalderia.distributionrestaurantlibrary.utils

import ir.jalderia.distributionrestaurantlibrary.InvoiceTypeDeterminer
import ir.jalderia.distributionrestaurantlibrary.enums.InvoiceType
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.MainEntity
import ir.jalderia.tncFramework.dataprovider.Settings
import ir.jalderia.tncFramework.dataprovider.Settings.TaxKeys

import kotlin.jvm.JvmStatic

object TaxUtils {
    @JvmStatic
    fun <T : DtlEntity?> isTaxInactive(entity: MainEntity<T>): Boolean {
        // The entity's invoice type is resolved by InvoiceTypeDeterminer, so the entity and
        // InvoiceType overloads give the same answer for the same type.
        return getTaxInactive(
            InvoiceTypeDeterminer.getInvoiceType(
                entity
            )
        )
    }

    @JvmStatic
    fun isTaxInactive(invoiceType: InvoiceType): Boolean {
        return getTaxInactive(invoiceType)
    }

    @JvmStatic
    fun isRestaurantTaxInactive(): Boolean {
        // Fixed to SALE, so this always reads the _F keys.
        return getTaxInactive(InvoiceType.SALE)
    }

    //اگه دسترسی مالیات و عوارض غیرفعال باشه
    private fun getTaxInactive(invoiceType: InvoiceType): Boolean {
        val isSale = invoiceType === InvoiceType.SALE
        val isBuy = invoiceType === InvoiceType.BUY
        val isReturnFromSale = invoiceType === InvoiceType.RETURN_FROM_SALE
        // && binds tighter than ||, so any other type returns true before Settings is read. For
        // the three taxed types, the result is inactive only when both keys of the pair are false;
        // for example, SALE with IsVatFactureAvarez_F true and IsVatFactureMaliyat_F false gives
        // false. For every type this equals !(isLevyActive || isScotActive).
        return !isSale && !isBuy && !isReturnFromSale ||
            if (isSale) {
                !Settings.getBooleanValue(TaxKeys.IsVatFactureAvarez_F.name) && !Settings.getBooleanValue(
                    TaxKeys.IsVatFactureMaliyat_F.name
                )
            } else {
                !Settings.getBooleanValue(TaxKeys.IsVatFactureAvarez_K.name) && !Settings.getBooleanValue(
                    TaxKeys.IsVatFactureMaliyat_K.name
                )
            }
    }

    /**
     * TaxCalculator reads this once in its init, so a Settings change does not reach a calculator
     * that already exists.
     */
    fun isLevyActive(invoiceType: InvoiceType): Boolean {
        return when (invoiceType) {
            InvoiceType.BUY, InvoiceType.RETURN_FROM_SALE -> Settings.getBooleanValue(
                TaxKeys.IsVatFactureMaliyat_K.name
            )
            InvoiceType.SALE -> Settings.getBooleanValue(TaxKeys.IsVatFactureMaliyat_F.name)
            else -> false
        }
    }

    /**
     * Mirrors isLevyActive, but with the Avarez keys instead of the Maliyat keys.
     */
    fun isScotActive(invoiceType: InvoiceType): Boolean {
        return when (invoiceType) {
            InvoiceType.BUY, InvoiceType.RETURN_FROM_SALE -> Settings.getBooleanValue(
                TaxKeys.IsVatFactureAvarez_K.name
            )
            InvoiceType.SALE -> Settings.getBooleanValue(TaxKeys.IsVatFactureAvarez_F.name)
            else -> false
        }
    }
}
