/*
 * Refreshes the current company's cost and income titles in COST_INCOME from the payment API
 * through the Sync hooks: doBeforeReceive sets the progress text, deletes this company's rows and
 * resets ids, startReceive fetches a page of CostIncomeDto, the mapper converts them to
 * CostIncome, and saveEntities writes each batch.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.payment.data

import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.dataprovider.CostIncome
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.payment.data.api.PaymentApi
import ir.jalderia.distributionrestaurantlibrary.sync.payment.data.response.CostIncomeDto
import ir.jalderia.distributionrestaurantlibrary.sync.payment.data.response.toCostIncome
import ir.jalderia.distributionrestaurantlibrary.sync.payment.di.PaymentProvider
import ir.jalderia.tncFramework.baseclass.GlobalClass

class CostIncomeTitlesSync(
    callbackBuilder: CallbackBuilder? = null,
    private val api: PaymentApi = PaymentProvider.paymentApi
) : Sync<CostIncomeDto, CostIncome>(callbackBuilder) {

    override val mapper: Mapper<CostIncomeDto, CostIncome> get() {
        return object : Mapper<CostIncomeDto, CostIncome> {
            override fun mapFromDto(it: CostIncomeDto): CostIncome {
                return it.toCostIncome()
            }
        }
    }

    /**
     * Both paging values are passed through unchanged and may be null.
     */
    override suspend fun startReceive(page: Int?, itemsPerPage: Int?): BaseDto<CostIncomeDto> {
        return api.getCostIncomeTitles(page, itemsPerPage)
    }

    /**
     * Rows whose key already exists are replaced within one transaction, and isFinalBatch is not
     * used.
     */
    override suspend fun saveEntities(entityList: List<CostIncome>, isFinalBatch: Boolean) {
        DB.costIncomeDao.insertOrReplaceInTx(entityList)
    }

    override suspend fun doBeforeReceive() {
        super.doBeforeReceive()
        updateProgressText(UiText.StringResource(R.string.lblDownloadingAccount))
        // The delete is limited to GlobalClass.MyUserDef.companyId, so titles belonging to other
        // companies stay in the table.
        DB.db.execSQL(" DELETE FROM COST_INCOME WHERE company_id = ${GlobalClass.MyUserDef.companyId}")
        DB.costIncomeDao.resetId()
    }
}
