/*
 * Maps a fetched heading to a local Account. It reuses the id of any stored account with the same
 * server id, or uses null if there is none.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.payment.data.response

import ir.jalderia.distributionrestaurantlibrary.dataprovider.Account
import ir.jalderia.distributionrestaurantlibrary.dataprovider.AccountDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB

fun HeadingDto.toAccount(): Account {
	// Reuse the local id of an already stored account with the same server id
	val id = (BaseDB.getIdByKeyField(DB.accountDao, AccountDao.Properties.ServerId.columnName, serverId.toString()) as Account?)?.id
	// A null bank code becomes "0" and a null account number becomes an empty string. The other
	// nullable fields pass through unchanged.
	return Account(
		id,
		null,
		customerCode,
		bankCode ?: "0",
		accountNo ?: "",
		branchNo,
		branchName,
		headingCode,
		headingName,
		isCheckingAccount,
		hasPos,
		shebaNo,
		cardNo,
		accOwnerName,
		bankCustomCode,
		active,
		headingType,
		serverId,
		chequeCoffer,
		GlobalClass.MyUserDef.companyId.toInt()
	)
}
