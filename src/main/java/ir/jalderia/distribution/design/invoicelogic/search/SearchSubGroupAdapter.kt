/*
 * Shows a filterable, clickable list of ArticleGroup items by title, highlighting the current
 * search words in each row. The filter turns the query into converted words and keeps the groups
 * whose title contains all of them. It stores those words in holooText, so the rows bound
 * afterwards highlight the words that selected them. publishResults installs the new
 * filterSubGroups and redraws. Item count, binding and click callbacks all index that filtered
 * list, never subGroups directly.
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
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleGroup
import ir.jalderia.tncFramework.Utils
import java.util.ArrayList
import java.util.Locale

class SearchSubGroupAdapter(
    context: Context,
    private val subGroups: List<ArticleGroup>,
    private val onSubGroupSelected: (ArticleGroup) -> Unit
) : RecyclerView.Adapter<SearchSubGroupAdapter.SearchSubGroupViewHolder>(), Filterable {

    // Search words converted to Holoo text; used both for filtering and highlighting
    private var holooText: MutableList<String>

    /**
     * These are the groups currently displayed. At first it refers to the same list object as
     * subGroups, and each published filter result replaces it whole.
     */
    private var filterSubGroups: List<ArticleGroup>

    private var highlightColor: Int

    init {
        holooText = mutableListOf()
        filterSubGroups = listOf()
        highlightColor = ContextCompat.getColor(context, R.color.color_highlight_item)
        // With no filter applied yet, every sub group is listed.
        filterSubGroups = subGroups
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchSubGroupViewHolder {
        val binding = ItemSearchGroupBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SearchSubGroupViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SearchSubGroupViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return filterSubGroups.size
    }

    inner class SearchSubGroupViewHolder(private val binding: ItemSearchGroupBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val subGroup = filterSubGroups[position]
            // Assigning the plain title clears spans a recycled row may still carry, so stale
            // highlights never survive a rebind.
            binding.txtGroupTitle.text = subGroup.title
            // Each word's pass starts from the text already on the view, keeping earlier words'
            // spans, so all the words end up highlighted together.
            holooText.forEach {
                setHighLightedText(binding.txtGroupTitle, it)
            }
            // The captured ArticleGroup is what the callback receives, independent of later list
            // changes.
            binding.root.setOnClickListener {
                onSubGroupSelected(subGroup)
            }
        }

        // Marks every case-insensitive occurrence of textToHighlight with a background color
        private fun setHighLightedText(tv: TTextView, textToHighlight: String) {
            val tvt = tv.text.toString()
            // When the word does not occur at all, this initial lookup keeps the loop from
            // running.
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
                // Advancing one past the match start also catches overlaps: "abab" with "bab" is
                // found at 1, and then the search resumes at 2.
                ofs = ofe + 1
            }
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterList = ArrayList<ArticleGroup>()
                // After normalizing, the query is split on each single space, and every piece goes
                // through the text conversion; the !! throws if that conversion yields null.
                val filterPattern = Utils.normalizeFasterNoNull(constraint.toString())
                val strings = filterPattern.split(" ".toRegex())
                val words = ArrayList<String>()
                strings.forEach {
                    val str = ir.jalderia.distributionrestaurantlibrary.utils.Utils.convertToHolooText(it)!!
                    words.add(str)
                }
                // The words are assigned during filtering, ahead of publishResults, so the rebind
                // that follows highlights the new words.
                holooText = words

                // An empty query returns all sub groups unchanged in order.
                if (constraint!!.isNotEmpty())
                    subGroups.forEach {
                        val isFilter = isFilterResult(holooText, it.title)
                        if (isFilter)
                            filterList.add(it)
                    }
                else
                    filterList.addAll(subGroups)
                val filterResults = FilterResults()
                filterResults.values = filterList
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                if (filterResults == null || filterResults.values == null)
                    return

                // The result list wholly replaces the shown list, hence the full
                // notifyDataSetChanged rather than per-item notifications.
                filterSubGroups = filterResults.values as MutableList<ArticleGroup>
                notifyDataSetChanged()
            }
        }
    }

    // True when every search word occurs in subGroup, ignoring case
    private fun isFilterResult(words: List<String>, subGroup: String): Boolean {
        // A title passes only when the number of words found equals the number of words. For
        // ["ke","ab"], "Kebab" finds both and passes, while "Kelp" finds one and fails. An empty
        // word list passes every title.
        val allWords = words.size
        var resultCounter = 0
        words.forEach {
            if (subGroup.lowercase(Locale.ROOT).contains(it.lowercase(Locale.ROOT)))
                resultCounter++
        }
        return allWords == resultCounter
    }
}
