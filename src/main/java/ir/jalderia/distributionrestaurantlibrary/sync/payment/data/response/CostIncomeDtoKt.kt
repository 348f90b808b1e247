package ir.jalderia.distributionrestaurantlibrary.sync.payment.data.response

import ir.jalderia.distributionrestaurantlibrary.dataprovider.CostIncome
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB

fun CostIncomeDto.toCostIncome(): CostIncome {
	// Reuse the local id of an already stored row with the same code
	val id = (BaseDB.getIdByKeyField(DB.costIncomeDao, "code", code) as CostIncome?)?.id
	// id stays null when no stored row has this code. companyId is passed unconverted here, while
	// the bank and account mappings call toInt().
	return CostIncome(id, code, name, isCost, GlobalClass.MyUserDef.companyId)
}
