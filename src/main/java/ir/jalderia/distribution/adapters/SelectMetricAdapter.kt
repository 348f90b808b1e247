/*
 * Lists metric articles with one selected row at a time, where the user sets a length that is
 * reported through the callback. Construction finds the article already stored on the invoice
 * detail and preselects its row with its sold length; with no match the first row is selected.
 * Tapping a row moves the selection and rebinds the old and new rows. Only the selected row gets a
 * text watcher, so typed or stepped lengths, capped at the article's remaining length, reach the
 * callback; the plus and minus buttons only change the text and rely on that watcher.
 */
package ir.jalderia.distribution.adapters

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.ItemMetricBinding
import ir.jalderia.distributionrestaurantlibrary.dataprovider.MetricArticle
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity

class SelectMetricAdapter(
    private val context: Context,
    private val dtlEntity: DtlEntity,
    private val metricArticles: List<MetricArticle>,
    val callback: (MetricArticle, Double) -> Unit
) : RecyclerView.Adapter<SelectMetricAdapter.SelectMetricViewHolder>() {

    /**
     * Position of the one expanded, editable row; it starts at 0, so the first row is selected
     * when nothing matches the stored article.
     */
    private var selectedItem: Int = 0
    /**
     * Row that matched the stored article; only this row may start from the stored sold length.
     */
    private var firstSelected: Int = 0
    /**
     * Length already sold for the stored article, or 0.0 when there is none.
     */
    private var metricArticleSoldLength = 0.0

    init {
        // A failing lookup of the stored article is treated as "no article selected"
        val storedArticle = try {
            dtlEntity.metricArticle
        } catch (error: Exception) {
            null
        }
        // If several articles share the stored type index, the last match wins.
        storedArticle?.also { selectedArticle ->
            metricArticles.forEachIndexed { index, metricArticle ->
                if (selectedArticle.invoiceCodeTypeIndex == metricArticle.invoiceCodeTypeIndex) {
                    selectedItem = index
                    firstSelected = index
                    metricArticleSoldLength =
                        dtlEntity.metricArticleSoldLength ?: 0.0
                }
            }
        }
    }

    inner class SelectMetricViewHolder(
        val binding: ItemMetricBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private var lengthWatcher: TextWatcher? = null

        init {
            binding.root.setOnClickListener { selectMetricItem() }
            binding.edtLengthAmount.setOnClickListener { selectMetricItem() }
            binding.btnDecreaseLength.setOnClickListener { inCreaseOrDecreaseLength(-1.0) }
            binding.btnIncreaseLength.setOnClickListener { inCreaseOrDecreaseLength(1.0) }
        }

        fun bind(position: Int) {
            // Holders are recycled, so the watcher from an earlier bind is removed first;
            // otherwise it would keep reporting lengths for the article it was bound to.
            lengthWatcher?.let { binding.edtLengthAmount.removeTextChangedListener(it) }
            lengthWatcher = null
            val metricArticle = metricArticles[position]
            val selected = position == selectedItem
            if (selected) {
                binding.root.isSelected = true
                binding.btnDecreaseLength.visibility = View.VISIBLE
                binding.btnIncreaseLength.visibility = View.VISIBLE

                // The stored length is shown only on the originally matched row. For example, with
                // stored row 2 sold at 3.5, row 2 shows 3.5 and row 0 shows its full remaining
                // length; reselecting row 2 shows 3.5 again.
                val startLength =
                    if (metricArticleSoldLength <= 0 || firstSelected != position)
                        metricArticle.remainLength ?: 0.0
                    else metricArticleSoldLength

                binding.edtLengthAmount.apply {
                    val watcher = object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,

                            before: Int,
                            count: Int
                        ) {
                        }

                        // Empty text is ignored, and so is text that does not parse as a number,
                        // such as a lone ".".
                        override fun afterTextChanged(s: Editable?) {
                            if (s.isNullOrEmpty().not()) {
                                val maxRemainLength = metricArticle.remainLength ?: 0.0
                                val newLength = s.toString().toDoubleOrNull() ?: return
                                // Input above the remaining length is replaced by that maximum,
                                // with the cursor moved to the end, and the maximum is reported
                                // instead.
                                if (newLength > maxRemainLength) {
                                    binding.edtLengthAmount.setText(maxRemainLength)
                                    binding.edtLengthAmount.setSelection(binding.edtLengthAmount.length())
                                    callback.invoke(metricArticle, maxRemainLength)
                                } else {
                                    callback.invoke(metricArticle, s.toString().toDouble())
                                }

                            }

                        }
                    }
                    // The watcher is attached before the starting length is set, so setting that
                    // text already reports the initial length through the callback.
                    addTextChangedListener(watcher)
                    lengthWatcher = watcher
                    isFocusable = true
                    requestFocus()
                    setText(startLength)
                    selectAll()
                }
                binding.txtRemainLength.setTextColor(Color.WHITE)

            } else {
                binding.apply {
                    root.isSelected = false
                    binding.btnDecreaseLength.visibility = View.GONE
                    binding.btnIncreaseLength.visibility = View.GONE
                    edtLengthAmount.apply {
                        // Unselected rows show zero and cannot take focus, so only the selected
                        // row is editable.
                        setText("0")
                        clearFocus()
                        isFocusable = false
                    }
                }
                binding.txtRemainLength.setTextColor(ContextCompat.getColor(context, R.color.color_text_guide))
            }
            binding.txtRemainLength.setText(metricArticle.remainLength)
        }

        /**
         * Steps the current text by one and clamps the result to between 0 and the remaining
         * length: 9.6 plus 1 becomes 10 when 10 remains. The new text goes through the row's
         * watcher, which reports it.
         */
        private fun inCreaseOrDecreaseLength(value: Double) {
            binding.edtLengthAmount.apply {
                var number = doubleValue
                number += value
                if (number < 0) number = 0.0

                val maxLength = metricArticles[absoluteAdapterPosition].remainLength ?: 0.0
                setText(if (number > maxLength) maxLength else number)
                setSelection(length())
            }
        }

        private fun selectMetricItem() {
            // Tapping the row that is already selected does nothing, so its typed length is not
            // reset by a rebind.
            if (selectedItem == absoluteAdapterPosition) return
            val oldSelectedItem = selectedItem
            selectedItem = absoluteAdapterPosition
            // Both rows are rebound: the old one collapses and loses its watcher, and the new one
            // expands with its starting length.
            notifyItemChanged(oldSelectedItem)
            notifyItemChanged(selectedItem)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectMetricViewHolder {
        return SelectMetricViewHolder(
            ItemMetricBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: SelectMetricViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount() = metricArticles.size

    /**
     * Each item's id is simply its position in the list.
     */
    override fun getItemId(position: Int) = position.toLong()
}
