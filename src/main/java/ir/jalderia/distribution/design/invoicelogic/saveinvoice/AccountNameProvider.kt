/*
 * Turns an Account into its sarfaslName, as a plain Account-to-String function object.
 */
package ir.jalderia.distribution.design.invoicelogic.saveinvoice

import ir.jalderia.distributionrestaurantlibrary.dataprovider.Account

internal object AccountNameProvider : Function1<Account, String> {
    override fun invoke(account: Account): String {
        return account.sarfaslName
    }
}
