/*
 * Downloads account headings from the payment API into the local ACCOUNT table for the current
 * company by overriding Sync hooks: doBeforeReceive shows a progress label and clears this
 * company's rows, startReceive fetches a page of HeadingDto, the mapper turns them into Account,
 * and saveEntities writes each batch.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.payment.data

import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Account
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.Sync
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.Mapper
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText
import ir.jalderia.distributionrestaurantlibrary.sync.payment.data.api.PaymentApi
import ir.jalderia.distributionrestaurantlibrary.sync.payment.data.response.HeadingDto
import ir.jalderia.distributionrestaurantlibrary.sync.payment.data.response.toAccount
import ir.jalderia.distributionrestaurantlibrary.sync.payment.di.PaymentProvider
import ir.jalderia.tncFramework.baseclass.GlobalClass

class AccountSync(
    callbackBuilder: CallbackBuilder? = null,
    private val api: PaymentApi = PaymentProvider.paymentApi
) : Sync<HeadingDto, Account>(callbackBuilder) {

    /**
     * A new Mapper object is built on each read of this property.
     */
    override val mapper: Mapper<HeadingDto, Account> get() {
        return object : Mapper<HeadingDto, Account> {
            override fun mapFromDto(it: HeadingDto): Account {
                return it.toAccount()
            }
        }
    }

    override suspend fun startReceive(page: Int?, itemsPerPage: Int?): BaseDto<HeadingDto> {
        return api.getHeadings(page, itemsPerPage)
    }

    /**
     * isFinalBatch is ignored, so every batch goes through the same insert-or-replace.
     */
    override suspend fun saveEntities(entityList: List<Account>, isFinalBatch: Boolean) {
        DB.accountDao.insertOrReplaceInTx(entityList)
    }

    override suspend fun doBeforeReceive() {
        super.doBeforeReceive()
        updateProgressText(UiText.StringResource(R.string.lblDownloadingAccount))
        DB.db.execSQL(" DELETE FROM ACCOUNT WHERE CompanyId = ${GlobalClass.MyUserDef.companyId}")
        // The autoincrement counter restarts only if no company's accounts remain. If another
        // company's rows are kept, the counter is left alone so new ids cannot clash with theirs.
        if (DB.accountDao.count() == 0L)
            DB.db.execSQL(" update sqlite_sequence set seq = 0 where name='ACCOUNT'")
    }
}
