/*
 * Deletes settlements. It first removes each settlement's non-empty cheque list, then deletes all
 * settlement rows in one batch transaction.
 */
package ir.jalderia.distributionrestaurantlibrary.utils

import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Settlement

internal class SettlementRemover {
    fun delete(settlement: Settlement) = delete(listOf(settlement))

    fun delete(settlementList: List<Settlement>) {
        settlementList.forEach {
            if (!it.chequeList.isNullOrEmpty())
                DB.chequeDao.deleteInTx(it.chequeList)
        }
        DB.settlementDao.deleteInTx(settlementList)
    }
}
