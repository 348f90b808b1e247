package ir.jalderia.distributionrestaurantlibrary.sync.payment.data.response

import ir.jalderia.distributionrestaurantlibrary.dataprovider.Bank
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB

fun BankDto.toBank(): Bank {
	// Reuse the local id of an already stored bank with the same code
	val id = (BaseDB.getIdByKeyField(DB.bankDao, "code", bankCode) as Bank?)?.id
	// id stays null when no stored bank has this code. The company id comes from the current user
	// definition.
	return Bank(
		id,
		null,
		bankCode,
		bankName,
		GlobalClass.MyUserDef.companyId.toInt(),
		1
	)
}
