/*
 * Collects per-entity sync result lines and renders them as one localized text block. Each
 * SyncMessageContent formats its counts and name through a string resource, and SyncMessage keeps
 * the distinct contents and joins their rendered lines with newlines.
 */
package ir.jalderia.distributionrestaurantlibrary.entitysync.syncstrategy

import android.content.Context
import ir.jalderia.distributionrestaurantlibrary.R
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.UiText

class SyncMessage {

    data class SyncMessageContent(
        private val totalValue: Int,
        private val syncName: UiText,
        private val syncedValue: Int
    ) {
        fun make(context: Context): String {
            return context.getString(
                R.string.row_sync_message,
                totalValue,
                syncName.asString(context),
                syncedValue
            )
        }
    }

    /**
     * Insertion-ordered set, so adding an equal content (same three values) again still gives a
     * single line.
     */
    private val syncMessageContents: MutableSet<SyncMessageContent> = mutableSetOf()

    internal fun add(syncMessageContent: SyncMessageContent) {
        syncMessageContents.add(syncMessageContent)
    }

    fun make(context: Context): String {
        return syncMessageContents.joinToString(separator = "\n") { content -> content.make(context) }
    }

    fun isNotEmpty(): Boolean = syncMessageContents.isNotEmpty()
}
