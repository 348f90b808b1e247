/*
 * Gives a fund, held as an Account, its sarfaslName as display text.
 */
package ir.jalderia.distribution.design.invoicelogic.saveinvoice

import ir.jalderia.distributionrestaurantlibrary.dataprovider.Account

internal object FundNameProvider : Function1<Account, String> {
    override fun invoke(fund: Account): String {
        return fund.sarfaslName
    }
}
