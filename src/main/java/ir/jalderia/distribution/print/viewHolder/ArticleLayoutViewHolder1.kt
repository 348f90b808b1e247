/*
 * Renders a print preview of an invoice's article table: a header whose columns are shown, hidden
 * and weighted by print options, and under it one inflated row per invoice detail, filled by
 * formatter callbacks. Each option key maps to a header label id and a row value id. updateView
 * applies an option to the header only. addIndices rebuilds the rows from layout defaults. Because
 * of that, fixRowVisibility must run after addIndices so the current options reach the new rows.
 * The preview view can be swapped at any time, and every method then acts on the new one.
 */
package ir.jalderia.distribution.print.viewHolder

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.view.children

import com.google.android.material.textview.MaterialTextView

import ir.jalderia.distribution.R
import ir.jalderia.distribution.print.setting.model.PrintOption
import ir.jalderia.distribution.reports.InvoiceReportFormatter.Companion.selectedIndexes
import ir.jalderia.distribution.reports.InvoiceReportFormatter.IOnBindValueFromInvoiceDtl
import ir.jalderia.distributionrestaurantlibrary.Constant
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import ir.jalderia.tncFramework.dataprovider.Settings

class ArticleLayoutViewHolder1(val inflater: LayoutInflater?, val view: View?): PrintOptionViewHolder {
    /**
     * Uses the given view, or inflates its own layout when none is given; with both inflater and
     * view null the preview stays null and every method silently does nothing.
     */
    private var printPreview: View? = view ?: inflater?.inflate(R.layout.print_layout_view_holder_1, null)

    /**
     * Each key lists two ids, a label and a value cell, and both are searched in whatever view is
     * being updated; an id not present there is simply skipped by the null-safe lookup.
     */
    val map: Map<String, List<Int>> = mapOf(
        Constant.ROW_KEY to listOf(R.id.tvPrintRow, R.id.tvPrintRowValue),
        Constant.ARTICLE_NAME_KEY to listOf(R.id.tvPrintName, R.id.tvPrintNameValue),
        Constant.ARTICLE_CODE_KEY to listOf(R.id.tvPrintArticleCode, R.id.tvPrintArticleCodeValue),
        Constant.ARTICLE_SUB_GROUP_KEY to listOf(R.id.tvPrintSubGroup, R.id.tvPrintSubGroupValueContainer),
        Constant.ARTICLE_COUNT_KEY to listOf(R.id.tvPrintCount, R.id.tvPrintCountValue),
        Constant.ARTICLE_PACKAGE_KEY to listOf(R.id.tvPrintPackage, R.id.tvPrintPackageValue),
        Constant.ARTICLE_BOX_KEY to listOf(R.id.tvPrintBox, R.id.tvPrintBoxValue),
        Constant.ARTICLE_UNIT_KEY to listOf(R.id.tvPrintUnit, R.id.tvPrintUnitValue),
        Constant.ARTICLE_DISCOUNT_KEY to listOf(R.id.tvPrintDiscount, R.id.tvPrintDiscountValue),
        Constant.ARTICLE_FEE_KEY to listOf(R.id.tvPrintFee, R.id.tvPrintFeeValue),
        Constant.ARTICLE_SUM_KEY to listOf(R.id.tvPrintTotalAmount, R.id.tvPrintTotalAmountValue))


    override fun setCurrentView(view: View){
        this.printPreview = view
    }

    override fun addToParentView(parent: FrameLayout) {
        printPreview?.let { parent.addView(it) }
    }

    /**
     * Options are applied in list order, so a later option with the same key overrides an earlier
     * one.
     */
    override fun initViews(optionList: List<PrintOption>) {
        optionList.forEach { updateView(it) }
    }

    override fun updateView(option: PrintOption) {
        // getValue throws NoSuchElementException for a key not in the map, so every option passed
        // here must carry one of the eleven keys above.
        map.getValue(option.preferenceKey).forEach {id ->
            printPreview?.findViewById<View>(id)?.let {
                it.visibility = if (option.isCheck) View.VISIBLE else View.GONE
                if (option.hasWeight) {
                    // The cast requires the column's parent to be a LinearLayout; writing the
                    // params back on the next lines makes the view request a new layout so the new
                    // weight takes effect.
                    val params = it.layoutParams as LinearLayout.LayoutParams
                    params.weight = option.weight.toFloat()
                    it.layoutParams = params
                }
            }
        }
    }


    /**
     * Clears the old rows, then inflates one row per entity; cell k takes its text from
     * methodPool[selectedIndexes[k]], e.g. selectedIndexes[4] = 7 fills the count cell from
     * methodPool[7]. The callback receives the zero-based position in the list. New rows ignore
     * the current options until fixRowVisibility runs.
     */
    override fun addIndices(list: List<DtlEntity>, methodPool: Array<IOnBindValueFromInvoiceDtl>) {
        printPreview?.findViewById<LinearLayout>(R.id.articles_container)?.let { articleContainer ->
            articleContainer.removeAllViews()
            list.forEachIndexed { index, dtlEntity ->
                val articleView = inflater?.inflate(R.layout.print_layout_view_holder_1_row, null)

                articleView?.findViewById<MaterialTextView>(R.id.tvPrintRowValue)?.let {
                    // selectedIndexes must be non-null and hold at least eleven entries, positions
                    // 0 to 10; otherwise the `!!` or the index access throws.
                    it.text = methodPool[selectedIndexes!![0]]?.getStringValues(dtlEntity, index)
                }
                articleView?.findViewById<MaterialTextView>(R.id.tvPrintNameValue)?.let {
                    it.text = methodPool[selectedIndexes!![1]]?.getStringValues(dtlEntity, index)
                }
                articleView?.findViewById<MaterialTextView>(R.id.tvPrintArticleCodeValue)?.let {
                    it.text = methodPool[selectedIndexes!![2]]?.getStringValues(dtlEntity, index)
                }
                articleView?.findViewById<MaterialTextView>(R.id.tvPrintSubGroupValue)?.let {
                    it.text = methodPool[selectedIndexes!![3]]?.getStringValues(dtlEntity, index)
                }

                articleView?.findViewById<MaterialTextView>(R.id.tvPrintCountValue)?.let {
                    it.text = methodPool[selectedIndexes!![4]]?.getStringValues(dtlEntity, index)
                }
                articleView?.findViewById<MaterialTextView>(R.id.tvPrintPackageValue)?.let {
                    it.text = methodPool[selectedIndexes!![5]]?.getStringValues(dtlEntity, index)
                }
                articleView?.findViewById<MaterialTextView>(R.id.tvPrintBoxValue)?.let {
                    it.text = methodPool[selectedIndexes!![6]]?.getStringValues(dtlEntity, index)
                }
                articleView?.findViewById<MaterialTextView>(R.id.tvPrintUnitValue)?.let {
                    it.text = methodPool[selectedIndexes!![7]]?.getStringValues(dtlEntity, index)
                }
                articleView?.findViewById<MaterialTextView>(R.id.tvPrintFeeValue)?.let {
                    it.text = methodPool[selectedIndexes!![8]]?.getStringValues(dtlEntity, index)
                }

                // The discount cell defaults to empty. When the linear discount setting is on, it
                // shows the formatted value only if takhfifsatrir is set. The percentage setting
                // is checked only when the linear one is off, and it prefixes "%", e.g. a
                // formatter result of "5" becomes "%5".
                articleView?.findViewById<MaterialTextView>(R.id.tvPrintDiscountValue)?.let {
                    var discountValue: String? = ""

                    if (Settings.isLinearDiscountEffected()) {
                        if (dtlEntity.takhfifsatrir != null) {
                            discountValue = methodPool[selectedIndexes!![9]]?.getStringValues(dtlEntity, index)
                        }
                    } else {
                        if (Settings.isPercentageDiscountAffected()) {
                            if (dtlEntity.darsadtakhfif != null) {
                                discountValue = "%" + methodPool[selectedIndexes!![9]]?.getStringValues(dtlEntity, index)
                            }
                        }
                    }
                    it.text = discountValue
                }

                articleView?.findViewById<MaterialTextView>(R.id.tvPrintTotalAmountValue)?.let {
                    it.text = methodPool[selectedIndexes!![10]]?.getStringValues(dtlEntity, index)
                }
                articleContainer.addView(articleView)
            }
        }
    }

    /**
     * Applies every option to every row with the same visibility and weight rules as updateView,
     * doing two id lookups per option per row.
     */
    override fun fixRowVisibility(optionList: List<PrintOption>) {
        printPreview?.findViewById<LinearLayout>(R.id.articles_container)?.let { articleContainer ->
            articleContainer.children.forEach { articleView ->
                optionList.forEach { option ->
                    map.getValue(option.preferenceKey).forEach { id ->
                        articleView.findViewById<View>(id)?.let {view ->
                            view.visibility = if (option.isCheck) View.VISIBLE else View.GONE
                            if (option.hasWeight) {
                                val params = view.layoutParams as LinearLayout.LayoutParams
                                params.weight = option.weight.toFloat()
                                view.layoutParams = params
                            }
                        }
                    }
                }
            }
        }
    }



}
