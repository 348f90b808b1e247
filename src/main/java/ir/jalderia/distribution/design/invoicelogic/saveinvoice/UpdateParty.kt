/*
 * Reloads customers through CustomerSync, picking the overload by how many parties are given.
 */
package ir.jalderia.distribution.design.invoicelogic.saveinvoice

import ir.jalderia.distributionrestaurantlibrary.sync.customer.data.sync.CustomerSync
import ir.jalderia.tncFramework.dataprovider.Party

internal suspend fun BaseSaveInvoiceActivityVm<*, *>.updateParty(parties: List<Party>) {
    // Exactly one party uses the overload that also takes this view model's callbackBuilder; an
    // empty list or several parties use the list overload.
    if (parties.size == 1)
        CustomerSync.reloadCustomer(parties[0], {}, callbackBuilder)
    else
        CustomerSync.reloadCustomer(parties) {}
}
