/*
 * Describes one sync failure and builds a display message from it: the message, a newline, then a
 * localized line naming the customers that were not sent.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.core.domain

import android.content.Context
import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.utils.asNullSafe

data class SyncError(
    val errorCode: String,
    val message : String,
    var notSentCustomerNames: String? =null,
    val additionalInfo: Map<String,Any>?,
    val entityId: String  = ""

    ){
    fun getNotSentCustomerErrorMessage(context: Context): String {
        // When notSentCustomerNames is null, orEmpty drops the customer line but keeps the
        // newline.
        return (message.asNullSafe() +"\n " +notSentCustomerNames?.let {
            context.getString(R.string.erroredPartyMessage, it)
        }.orEmpty())
    }
}
