/*
 * Tracks parties queued for upload and applies the server's reply to them. Once parties are queued
 * with addToNotYetSentParties, handleParties marks each one whose code matches a success entry as
 * exported, may move its code and images to the server-generated code, and saves it. Each error
 * entry then takes the oldest remaining party and receives the names of all parties failed so far,
 * which are kept across calls.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.core.domain

import ir.jalderia.distributionrestaurantlibrary.sync.core.data.BaseDto
import ir.jalderia.distributionrestaurantlibrary.sync.core.data.GenericResponse
import ir.jalderia.distributionrestaurantlibrary.utils.toArrayList
import ir.jalderia.tncFramework.dataprovider.BaseDB
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.PartyImagePathDao
import java.io.File

internal class NotSentPartiesHolder {
    val notExportedParties: List<Party> get() = notYetSentParties
    private val notYetSentParties = ArrayList<Party>()
    private val errorParties = mutableListOf<Party>()
    private val sb = StringBuilder()

    fun handleParties(response: BaseDto<GenericResponse>?) {
        // Success entries are handled first, so matched parties leave the queue before the error
        // entries claim the remaining ones.
        val data = response?.data ?: listOf()
        data.forEach { msg ->
            setPartiesAsSent(msg)
        }
        val error = response?.error ?: listOf()
        error.forEach { err ->
            val notSentCustomerNames = lookForNotSentParties(err)
            notSentCustomerNames?.let {
                err.notSentCustomerNames = it
            }
        }
    }

    private fun lookForNotSentParties(err: SyncError?): String? {
        // Returns null when there is no error entry or no party is left, which leaves the entry's
        // existing names untouched.
        if (err == null || notYetSentParties.isEmpty()) return null
        val party = notYetSentParties.first()
        checkIfAlreadySent(party)
        notYetSentParties.remove(party)
        // Returns the whole accumulated text, not just this party's name: with A and B queued and
        // two errors, the first error gets "A ،" and the second gets "A ،B".
        return sb.toString()
    }

    private fun checkIfAlreadySent(party: Party) {
        if (party in errorParties) {
            return
        }
        errorParties.add(party)
        sb.append(party.name)
        // This is checked before the removal, so the separator is added only when another party
        // will still be queued after this one.
        if (notYetSentParties.size - 1 > 0) {
            sb.append(" ،")
        }
    }

    private fun setPartiesAsSent(msg: GenericResponse) {
        if (notYetSentParties.isEmpty()) return

        val updatingParties = mutableListOf<Party>()
        // Iterates over a copy because matching parties are removed from the queue inside the
        // loop.
        notYetSentParties.toArrayList().forEach { party ->
            if (party.code == msg.requestIdentifier) {
                notYetSentParties.remove(party)
                party.isinserted = false
                party.isexported = true

                setGeneratedCode(msg, party)

                updatingParties.add(party)
            }

        }
        BaseDB.partyDao.updateInTx(updatingParties)
    }

    private fun setGeneratedCode(msg: GenericResponse, party: Party) {
        msg.run {
            if (
                requestIdentifier != null
                && generatedCode != null
                && generatedCode != requestIdentifier
                && party.code != null
                && party.code == requestIdentifier
            ) {
                // Must run before the code is replaced, because the image lookup searches by the
                // party's old code.
                setGeneratedCodeToSentParty(this, party)

                party.code = msg.generatedCode
                party.partycustomcode = msg.generatedCode
            }
        }
    }

    // Moves the party's stored images over to the server-generated code; failures are ignored.
    private fun setGeneratedCodeToSentParty(msg: GenericResponse, party: Party) {
        try {
            val imagePaths = BaseDB.partyImagePathsDao.queryBuilder()
                .where(PartyImagePathDao.Properties.PartyCode.eq(party.code))
                .list()

            if (imagePaths.isNullOrEmpty()) {
                return
            }

            imagePaths.forEach { imagePath ->
                imagePath.partyCode = msg.generatedCode

                val oldFullNamePath = imagePath.path
                // Keeps everything up to and including the last underscore, so "/d/p_C1.jpg" with
                // generated code 900 becomes "/d/p_900.jpg". Without an underscore the prefix is
                // empty and the path becomes just "900.jpg".
                val extractedFirstPart = oldFullNamePath.substring(0, oldFullNamePath.lastIndexOf("_") + 1)
                val newFullNamePath = "${extractedFirstPart}${msg.generatedCode}.jpg"

                val oldFile = File(oldFullNamePath)
                val newFile = File(newFullNamePath)


                if (oldFile.exists()) {
                    oldFile.renameTo(newFile)
                }
                imagePath.path = newFullNamePath

                imagePath.fileName = newFile.name.dropLast(4)
            }
            BaseDB.partyImagePathsDao.updateInTx(imagePaths)
        } catch (e: Exception) {
        }
    }


    fun addToNotYetSentParties(party: Party) {
        notYetSentParties.add(party)
    }


}
