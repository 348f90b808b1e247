/*
 * Shows a searchable party list in which position 0 is always drawn as a header row and every
 * other position as a party row. The Filter gets the full list from onPartyAdapterResult and keeps
 * the entries its lookupFilter matches, plus the entry named "PARTY_HEADER_LIST". publishResults
 * then swaps in the new list and redraws every row. Four shared-preference values, read into
 * companion fields each time an adapter is built, choose which extra property lines a party row
 * shows. The callback supplies each line's text and icon, and a row click is passed to both
 * onItemClick and onPartySelected.
 */
package ir.jalderia.distribution.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import ir.jalderia.distribution.databinding.ItemHeaderPartyBinding
import ir.jalderia.distribution.databinding.ItemSearchPartyBinding
import ir.jalderia.distribution.design.customviews.TSearchView
import ir.jalderia.distribution.utils.ConstantValues
import ir.jalderia.tncFramework.Utils
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.Settings

class PartySearchAdapter(
    private val context: Context,
    private val hideNewPartyButton: Boolean,
    private val onPartyAdapterResult: TSearchView.OnPartyAdapterResult,
    private val onItemClick: (party: Party) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * The two view-type ids only need to differ from each other; getItemViewType returns them and
     * onCreateViewHolder and onBindViewHolder branch on them.
     */
    companion object {
        private const val ITEM_HEADER = 7868
        private const val ITEM_CONTENT = 2423

        /**
         * The selection keys and visibility flags live in the companion, so every adapter instance
         * shares them, and the most recent initPartySearchAdapter call decides what all instances
         * show.
         */
        private var strPartySelection2: String? = null
        private var strPartySelection3: String? = null
        private var strPartySelection4: String? = null
        private var strPartySelection5: String? = null
        private var isVisibility2 = false
        private var isVisibility3 = false
        private var isVisibility4 = false
        private var isVisibility5 = false

        /**
         * Reloads the four keys from shared preferences; a key that is unset or empty turns its
         * flag false, and that property line is then hidden on every row. Existing adapters are
         * not notified, so rows already drawn keep their old layout until they are bound again.
         */
        fun initPartySearchAdapter() {

            strPartySelection2 = GlobalClass.sharedpreferences.getString(ConstantValues.PARTY_PROPERTY_VALUE2, null)
            strPartySelection3 = GlobalClass.sharedpreferences.getString(ConstantValues.PARTY_PROPERTY_VALUE3, null)
            strPartySelection4 = GlobalClass.sharedpreferences.getString(ConstantValues.PARTY_PROPERTY_VALUE4, null)
            strPartySelection5 = GlobalClass.sharedpreferences.getString(ConstantValues.PARTY_PROPERTY_VALUE5, null)
            isVisibility2 = !(strPartySelection2.isNullOrEmpty())
            isVisibility3 = !(strPartySelection3.isNullOrEmpty())
            isVisibility4 = !(strPartySelection4.isNullOrEmpty())
            isVisibility5 = !(strPartySelection5.isNullOrEmpty())

        }

    }

    /**
     * Stays empty until the filter first publishes results, so the list shows nothing, not even
     * the header, before filtering runs.
     */
    private var suggestions: List<Party> = emptyList()

    /**
     * Running this on construction means each new adapter picks up the current preference values.
     */
    init {
        initPartySearchAdapter()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if (viewType == ITEM_HEADER) {
            val headerBinding = ItemHeaderPartyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            PartySearchHeaderVH(headerBinding)
        } else {
            val contentBinding = ItemSearchPartyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            PartySearchContentVH(contentBinding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because the holder was created for the same view type that
        // getItemViewType returns here for this position.
        if (getItemViewType(position) == ITEM_HEADER) {
            (holder as PartySearchHeaderVH).bind(position)

        } else {
            (holder as PartySearchContentVH).bind(position)
        }
    }

    override fun getItemCount(): Int {

        return suggestions.size
    }

    inner class PartySearchHeaderVH(rootView: ItemHeaderPartyBinding) :
        RecyclerView.ViewHolder(rootView.root) {

        private val headerBinding: ItemHeaderPartyBinding

        init {
            headerBinding = rootView
        }

        /**
         * True when none of the four extra properties is configured, so rows show only the name
         * and switching the search type has nothing to offer.
         */
        private fun isOnlyPartyName(): Boolean {

            return (strPartySelection2.isNullOrEmpty()
                    && strPartySelection3.isNullOrEmpty()
                    && strPartySelection4.isNullOrEmpty()
                    && strPartySelection5.isNullOrEmpty())
        }

        fun bind(position: Int) {
            val sanadoutofetebar = suggestions[position].sanadoutofetebar
            val isOnlyPartyName = isOnlyPartyName()
            // The add button is hidden if any of the three conditions holds. For example, with
            // sanadoutofetebar false, hideNewPartyButton false and allowAddParty() true, the
            // result is false and the button is shown.
            val hideBtnAddParty = ((sanadoutofetebar || hideNewPartyButton)
                    || (!Settings.allowAddParty()))

            // With nothing to offer (no add button and no search-type choice), the whole header is
            // collapsed rather than left as an empty bar.
            if (hideBtnAddParty && isOnlyPartyName) {
                headerBinding.linearItemHeaderPartyMain.visibility = View.GONE

            } else {
                headerBinding.linearItemHeaderPartyMain.visibility = View.VISIBLE

                if (hideBtnAddParty) {
                    headerBinding.btnItemHeaderPartyAddParty.visibility = View.GONE

                } else {
                    headerBinding.btnItemHeaderPartyAddParty.visibility = View.VISIBLE
                    headerBinding.btnItemHeaderPartyAddParty
                        .setOnClickListener {
                            onPartyAdapterResult.onAddPartyClickListener()
                        }
                }

                if (isOnlyPartyName) {
                    headerBinding.btnItemHeaderPartySearchType.visibility = View.GONE

                } else {
                    headerBinding.btnItemHeaderPartySearchType.visibility = View.VISIBLE
                    headerBinding.btnItemHeaderPartySearchType
                        .setOnClickListener {
                            onPartyAdapterResult.onSearchTypeClickListener()

                        }
                }
            }
        }
    }

    inner class PartySearchContentVH(rootView: ItemSearchPartyBinding) :
        RecyclerView.ViewHolder(rootView.root) {

        private val contentBinding: ItemSearchPartyBinding

        init {
            contentBinding = rootView
        }

        /**
         * Hides the line when its property is disabled or when the callback returns empty text.
         * Otherwise it shows the text with data.second, converted to an int, as the drawable at
         * the end side; a 0 leaves that side without a drawable.
         */
        private fun setDataToTextView(
            isVisible: Boolean,
            strPartySelection: String?,
            txtItemParty: AppCompatTextView,
            party: Party,
        ) {

            // Visibility is set on every path because holders are recycled, and an earlier bind
            // may have left this view visible.
            if (!isVisible) {
                txtItemParty.visibility = View.GONE
                return
            }

            val data =
                onPartyAdapterResult.partySelectedType(strPartySelection, party)

            if (data.first.isNullOrEmpty()) {
                txtItemParty.visibility = View.GONE
                return
            }

            txtItemParty.visibility = View.VISIBLE
            txtItemParty.text = data.first
            txtItemParty.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                data.second.toInt(),
                0,
            )
        }

        fun bind(position: Int) {
            val party = suggestions[position]

            // The first line always shows the name, whatever the property settings.
            contentBinding.txtItemPartyProperty1.text = party.name

            setDataToTextView(
                isVisibility2,
                strPartySelection2,
                contentBinding.txtItemPartyProperty2,
                party,
            )

            setDataToTextView(
                isVisibility3,
                strPartySelection3,
                contentBinding.txtItemPartyProperty3,
                party,
            )

            setDataToTextView(
                isVisibility4,
                strPartySelection4,
                contentBinding.txtItemPartyProperty4,
                party,
            )

            setDataToTextView(
                isVisibility5,
                strPartySelection5,
                contentBinding.txtItemPartyProperty5,
                party,
            )

            // onItemClick runs before onPartySelected, both with the party captured at bind time.
            contentBinding.root.setOnClickListener {
                onItemClick(party)
                onPartyAdapterResult.onPartySelected(party)
            }

        }
    }

    override fun getFilter(): Filter {

        return object : Filter() {
            override fun convertResultToString(resultValue: Any): CharSequence = (resultValue as Party).name

            /**
             * A null constraint yields an empty result, so even the header disappears. An empty
             * constraint copies the whole list, and any other text is normalized by
             * Utils.normalizeFasterNoNull before each party is tested with lookupFilter.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {

                val suggestionList = ArrayList<Party>()

                constraint?.let {
                    val partyList = onPartyAdapterResult.getList()

                    if (it.isNotEmpty()) {
                        val str = Utils.normalizeFasterNoNull(it.toString())
                        partyList?.forEach { party: Party ->

                            // The header placeholder entry is always kept in the results
                            if (
                                onPartyAdapterResult.lookupFilter(
                                        str,
                                        party,
                                )
                                || party.name == "PARTY_HEADER_LIST"
                            ) {
                                // Matches keep the order of getList(), and position 0 is drawn as
                                // the header whatever it holds. The placeholder therefore has to
                                // be first in that list to end up as the header.
                                suggestionList.add(party)
                            }
                        }
                    } else {
                        suggestionList.addAll(
                            partyList ?: emptyList(),
                        )
                    }
                }

                val filterResults = FilterResults()
                filterResults.values = suggestionList

                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {

                // A null result leaves the current list in place; otherwise the whole list is
                // replaced and every row is redrawn.
                suggestions = (results?.values ?: return) as List<Party>
                notifyDataSetChanged()
            }
        }
    }

    /**
     * The header is chosen by position alone, not by the entry's name.
     */
    override fun getItemViewType(position: Int): Int {

        return if (position == 0)
            ITEM_HEADER
        else
            ITEM_CONTENT
    }
}
