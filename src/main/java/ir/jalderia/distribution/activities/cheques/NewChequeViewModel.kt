/*
 * Loads the current company's banks on an IO thread as soon as the ViewModel is built, and gives
 * the new-cheque screen its validation helpers. Load failures and the remaining-amount check
 * report string resource ids through message. Duplicate cheques are shown directly through
 * GlobalClass. getBankIndexById reads the loaded list, so it gives 0 until the bank query has
 * delivered.
 */
package ir.jalderia.distribution.activities.cheques

import android.annotation.SuppressLint
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import ir.jalderia.distribution.R
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Bank
import ir.jalderia.distributionrestaurantlibrary.dataprovider.BankDao
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Cheque
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateConverter
import ir.jalderia.distributionrestaurantlibrary.middleman.PersianDateModel
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Settings

import java.util.Date

class NewChequeViewModel : ViewModel() {
    private val banks = MutableLiveData<List<Bank>>()
    private val _message = MutableLiveData<Int>()

    val message: LiveData<Int>
        get() = _message

    val banksList: LiveData<List<Bank>>
        get() = banks

    init {
        retrieveBanks()
    }

    /** کوئری به جدول بانک‌ها **/
    @SuppressLint("CheckResult")
    private fun retrieveBanks() {
        // The query runs on an IO thread and the result arrives on the main thread; a failure
        // leaves banksList unchanged and posts errorFailedToFetchBanks instead.
        Observable.fromCallable {
            DB.bankDao.queryBuilder()
                .where(BankDao.Properties.Companyid.eq(GlobalClass.MyUserDef.companyId))
                .orderAsc(BankDao.Properties.Title).list()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { value: List<Bank> -> banks.postValue(value) },
                { msg ->
                    _message.postValue(R.string.errorFailedToFetchBanks)
                })
    }

    fun checkRequired(vararg views: View?): Boolean {
        var allValid = true
        for (v in views)
            if (v is TEditText) {
                // checkRequired is called before the && is evaluated, so every TEditText is
                // checked even after one fails; nulls and other views are skipped and count as
                // valid.
                val valid = v.checkRequired()
                allValid = allValid && valid
            }
        return allValid
    }

    fun onDateSelected(year: Int, monthOfYear: Int, dayOfMonth: Int): Date {
        // monthOfYear arrives zero-based, so 0 becomes Persian month 1 before conversion to a
        // Gregorian Date.
        return PersianDateConverter()
            .toGregorianDate(PersianDateModel(year, monthOfYear + 1, dayOfMonth))
    }

    fun isChequeUnique(
        currentBankID: Long,
        currentChequeNumber: String,
        currentChequeSayyadNo: String,
        currentCheque: Cheque?,
        allExistingCheques: List<Cheque>?,
    ): Boolean {
        // A cheque being edited is skipped by its own guid, so it never clashes with its stored
        // copy.
        val currentGuid = currentCheque?.guid ?: ""
        if (allExistingCheques != null) {
            for (i in allExistingCheques) {
                // A clash needs the same bank plus either the same number or the same non-empty
                // sayyadNo; e.g. bank 5, number "123" against another stored bank-5 cheque
                // numbered "123" returns false. A null list returns true.
                if (i.bankId == currentBankID && currentGuid != i.guid &&
                    (currentChequeNumber == i.number
                            || currentChequeSayyadNo.isNotEmpty() && currentChequeSayyadNo == i.sayyadNo)
                ) {
                    GlobalClass.showMessage(R.string.msgErDuplicatedChequeNo)
                    return false
                }
            }
        }
        return true
    }

    fun checkRemainAmountValidity(remainAmount: Double): Boolean {
        // Zero passes; a negative remainder sets message through setValue, so this must run on the
        // main thread.
        if (remainAmount < 0) {
            _message.value = R.string.msgNoMoreThanPrepayment
            return false
        }
        return true
    }

    fun getBankIndexById(bankId: Long?): Int {
        // A null bankId, an id not in the list, or banks not yet loaded all give index 0.
        return bankId?.let {
            val list = banksList.value.orEmpty()
            for (i in 0..<list.size) {
                if (list[i].id == bankId) {
                    return i
                }
            }
            0
        } ?: run { 0 }
    }

    private fun isNewCheck(): Boolean {
        return Settings.getBooleanValue("UseNewCheck")
    }
}
