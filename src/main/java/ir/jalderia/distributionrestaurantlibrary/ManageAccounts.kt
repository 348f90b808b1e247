/*
 * Reads active accounts and cost/income titles from the local database, exposing each query as a
 * Flow that emits exactly one list. No query runs until the flow is collected, and every
 * collection runs it again. Where a query returns null, an empty list is emitted instead.
 */
package ir.jalderia.distributionrestaurantlibrary

import ir.jalderia.distributionrestaurantlibrary.dataprovider.Account
import ir.jalderia.distributionrestaurantlibrary.dataprovider.AccountDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.CostIncome
import ir.jalderia.distributionrestaurantlibrary.dataprovider.CostIncomeDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ManageAccounts {
    // Sarfasl type 3 marks fund accounts, type 4 marks POS accounts.
    fun fetchFunds(forCheques: Boolean = false): Flow<List<Account>> {
        return flow {
            val qb = DB.accountDao.queryBuilder().where(
                AccountDao.Properties.IsActive.eq(1),
                AccountDao.Properties.SarfaslType.eq(3)
            )
            if (forCheques) {
                // A second where call narrows the fund query further, so with forCheques true only
                // funds also flagged as cheque coffers are returned.
                qb.where(AccountDao.Properties.ChequeCoffer.eq(1))
            }

            val accounts = qb.build().list() ?: arrayListOf()
            emit(accounts)
        }
    }

    fun fetchAccounts(): Flow<List<Account>> {
        return flow {
            val accounts = DB.accountDao.queryBuilder().where(
                AccountDao.Properties.IsActive.eq(1),
                AccountDao.Properties.HasPos.eq(1),
                AccountDao.Properties.SarfaslType.eq(4)
            ).build().list() ?: arrayListOf()

            emit(accounts)
        }
    }

    fun fetchCostAndIncomeHeadings(): Flow<List<Account>> {
        return flow {
            val accounts = DB.accountDao.queryBuilder().where(
                AccountDao.Properties.IsActive.eq(1),
                AccountDao.Properties.SarfaslType.notEq(3),
                AccountDao.Properties.SarfaslType.notEq(4)
            ).build().list() ?: arrayListOf()

            emit(accounts)
        }
    }

    fun fetchCostAndIncomeTitles(isReceive: Boolean): Flow<List<CostIncome>> {
        return flow {
            val titles = DB.costIncomeDao.queryBuilder()
                .where(CostIncomeDao.Properties.IsCost.eq(!isReceive))
                .build().list() ?: arrayListOf()
            emit(titles)
        }
    }
}
