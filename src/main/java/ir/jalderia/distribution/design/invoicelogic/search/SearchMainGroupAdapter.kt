/*
 * Shows a filterable, clickable list of main-group names in which each row highlights the current
 * search words. Filtering splits the query into converted words and keeps the names that contain
 * all of them. It also stores those words in holooText, so later binds highlight the same words
 * that selected the rows. publishResults swaps in the new filterMainGroups and redraws.
 * getItemCount and bind read only that list, so an adapter position always means a position among
 * the filtered rows.
 */
package ir.jalderia.distribution.design.invoicelogic.search

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.ItemSearchGroupBinding
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView
import ir.jalderia.tncFramework.Utils
import java.util.ArrayList
import java.util.Locale

class SearchMainGroupAdapter(
    context: Context,
    private val mainGroups: List<String>,
    private val onMainGroupSelected: (String) -> Unit
) : RecyclerView.Adapter<SearchMainGroupAdapter.SearchMainGroupViewHolder>(),
    Filterable {

    /**
     * These are the rows currently shown. At first it is the same list object as mainGroups, and
     * publishResults replaces it as a whole rather than editing it.
     */
    private var filterMainGroups: List<String>

    /**
     * Resolved once in init and reused by every highlight span.
     */
    private var highlightColor: Int

    // Search words converted to Holoo text; used both for filtering and highlighting
    private var holooText: MutableList<String>

    init {
        highlightColor = ContextCompat.getColor(context, R.color.color_highlight_item)
        holooText = mutableListOf()
        filterMainGroups = listOf()
        // Until a filter result is published, every main group is shown.
        filterMainGroups = mainGroups
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchMainGroupViewHolder {
        val binding = ItemSearchGroupBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SearchMainGroupViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SearchMainGroupViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return filterMainGroups.size
    }

    inner class SearchMainGroupViewHolder(private val binding: ItemSearchGroupBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val mainGroup = filterMainGroups[position]
            // Setting plain text first drops any spans left on a recycled view, so only the
            // current words end up highlighted.
            binding.txtGroupTitle.text = mainGroup
            // Each call rebuilds its SpannableString from the view's current text, which keeps the
            // spans from earlier words, so highlights for several words add up.
            holooText.forEach {
                setHighLightedText(binding.txtGroupTitle, it)
            }
            // The click reports the name captured at bind time, not a position looked up later.
            binding.root.setOnClickListener {
                onMainGroupSelected(mainGroup)
            }
        }

        // Marks every case-insensitive occurrence of textToHighlight with a background color
        private fun setHighLightedText(tv: TTextView, textToHighlight: String) {
            val tvt = tv.text.toString()
            // If there is no match at all, this first search skips the loop entirely.
            var ofe = tvt.indexOf(textToHighlight, 0, true)
            val wordToSpan: Spannable = SpannableString(tv.text)
            var ofs = 0
            while (ofs < tvt.length && ofe != -1) {
                ofe = tvt.indexOf(textToHighlight, ofs, true)
                if (ofe == -1)
                    break
                else {
                    wordToSpan.setSpan(
                        BackgroundColorSpan(highlightColor),
                        ofe,
                        ofe + textToHighlight.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    tv.setText(wordToSpan, TextView.BufferType.SPANNABLE)
                }
                // The next search starts one character after the last match, so overlapping
                // matches are all marked: "aaa" searched for "aa" gets spans at 0..2 and 1..3.
                ofs = ofe + 1
            }
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterList = ArrayList<String>()
                // The normalized query is split at every single space, and each piece is converted
                // on its own; the !! throws if a conversion returns null.
                val filterPattern = Utils.normalizeFasterNoNull(constraint.toString())
                val strings = filterPattern.split(" ".toRegex())
                val words = ArrayList<String>()
                strings.forEach {
                    val str = ir.jalderia.distributionrestaurantlibrary.utils.Utils.convertToHolooText(it)!!
                    words.add(str)
                }
                // The words are replaced here, before publishResults triggers the rebind, so the
                // new rows are highlighted with the new words.
                holooText = words

                // An empty query keeps every group in its original order.
                if (constraint!!.isNotEmpty())
                    mainGroups.forEach {
                        val isFilter = isFilterResult(holooText, it)
                        if (isFilter)
                            filterList.add(it)
                    }
                else
                    filterList.addAll(mainGroups)
                val filterResults = FilterResults()
                filterResults.values = filterList
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                if (filterResults == null || filterResults.values == null)
                    return

                // The whole list is swapped, so the full redraw from notifyDataSetChanged is used.
                filterMainGroups = filterResults.values as MutableList<String>
                notifyDataSetChanged()
            }
        }
    }

    // True when every search word occurs in mainGroup, ignoring case
    private fun isFilterResult(words: List<String>, mainGroup: String): Boolean {
        // A name matches only if every word is found. For the words ["ab","cd"], "xABcd" finds 2
        // of 2 and matches, while "ab" finds 1 of 2 and does not. An empty word list gives 0 == 0
        // and matches every name.
        val allWords = words.size
        var resultCounter = 0
        words.forEach {
            if (mainGroup.lowercase(Locale.ROOT).contains(it.lowercase(Locale.ROOT)))
                resultCounter++
        }
        return allWords == resultCounter
    }
}
