package ir.jalderia.distribution.design.invoicelogic.saveinvoice.saveorder

import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.PartyDao

/**
 * Simple repository implementation to fetch party information.
 */
class PartyRepositoryImpl {
    
    /**
     * Fetches a party by its ID from the local database.
     */
    fun getPartyById(partyId: Long): Party? {
        // unique() gives null when no row matches, and the caller treats null as "party not
        // found". It throws if more than one row shares the id.
        return DB.partyDao.queryBuilder()
            .where(PartyDao.Properties.Id.eq(partyId))
            .unique()
    }

}
