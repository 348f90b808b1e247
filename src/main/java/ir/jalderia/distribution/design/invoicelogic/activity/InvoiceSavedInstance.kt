/*
 * Holds the selected party and the entity id and name as one Serializable value.
 */
package ir.jalderia.distribution.design.invoicelogic.activity

import ir.jalderia.tncFramework.dataprovider.Party
import java.io.Serializable

data class InvoiceSavedInstance(
    val selectedParty: Party?,
    val entityId: Long,
    val entity: String,
) : Serializable
