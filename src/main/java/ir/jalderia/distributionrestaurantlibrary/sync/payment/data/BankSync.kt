/*
 * Replaces the current company's banks in the local BANK table with the list from the payment API,
 * using the same Sync hooks as the other payment syncs: doBeforeReceive clears rows and resets
 * ids, startReceive fetches, the mapper converts BankDto to Bank, and saveEntities stores the
 * batch.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.payment.data

import ir.jalderia.distributionrestaurantlibrary.dataprovider.Bank
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.payment.data.api.PaymentApi
import ir.jalderia.distributionrestaurantlibrary.sync.payment.data.response.BankDto
import ir.jalderia.distributionrestaurantlibrary.sync.payment.data.response.toBank
import ir.jalderia.distributionrestaurantlibrary.sync.payment.di.PaymentProvider
import ir.jalderia.tncFramework.baseclass.GlobalClass

class BankSync(
    callbackBuilder: CallbackBuilder?=null,
    private val api: PaymentApi = PaymentProvider.paymentApi,
): Sync<BankDto,Bank>(callbackBuilder) {
    override val mapper: Mapper<BankDto, Bank> get() {
        return object : Mapper<BankDto, Bank> {
            override fun mapFromDto(it: BankDto): Bank {
                return it.toBank()
            }
        }
    }

    /**
     * page and itemsPerPage are not forwarded because getBanks takes no paging arguments, so one
     * call returns whatever the server sends.
     */
    override suspend fun startReceive(page: Int?, itemsPerPage: Int?): BaseDto<BankDto> {
        return api.getBanks()
    }

    override suspend fun saveEntities(entityList: List<Bank>, isFinalBatch: Boolean) {
        DB.bankDao.insertOrReplaceInTx(entityList)
    }

    override suspend fun doBeforeReceive() {
        super.doBeforeReceive()
        DB.db.execSQL(" DELETE FROM BANK WHERE companyid = ${GlobalClass.MyUserDef.companyId}");
        // Unlike AccountSync, resetId is called without first checking whether any rows remain.
        DB.bankDao.resetId()
    }
}
