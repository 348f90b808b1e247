/*
 * Toggles the columns of an invoice item-table preview inflated from print_layout. Each
 * PrintOption key maps through map to a header-label and value TextView pair. initViews and
 * updateView set both views to VISIBLE or GONE from isCheck and never change their text. Item data
 * is not bound here, since addIndices does nothing.
 */
package ir.jalderia.distribution.print.viewHolder

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.google.android.material.textview.MaterialTextView

import ir.jalderia.distribution.R
import ir.jalderia.distribution.print.setting.model.PrintOption
import ir.jalderia.distribution.reports.InvoiceReportFormatter
import ir.jalderia.distributionrestaurantlibrary.Constant
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity

class PrintLayoutViewHolder(inflater: LayoutInflater) : PrintOptionViewHolder {

    private var printPreview: View

    init {
        // The root of print_layout must be a LinearLayout, or this cast throws ClassCastException
        // during construction.
        printPreview = inflater.inflate(R.layout.print_layout, null) as LinearLayout
    }

    override fun setCurrentView(view: View) {
        this.printPreview = view
    }

    override fun addToParentView(parent: FrameLayout) {
        parent.addView(printPreview)
    }

    override fun addIndices(
        list: List<DtlEntity>,
        methodPool: Array<InvoiceReportFormatter.IOnBindValueFromInvoiceDtl>
    ) {
    }

    override fun initViews(optionList: List<PrintOption>) {
        optionList.forEach {
            updateView(it)
        }
    }

    override fun updateView(option: PrintOption) {
        // Precondition: the key must be one of the twelve in map, because getValue throws
        // NoSuchElementException otherwise. Both ids must also resolve to a MaterialTextView in
        // the current view, because casting null or another type throws. Example: ARTICLE_FEE_KEY
        // with isCheck false hides tvPrintFee and tvPrintFeeValue.
        map.getValue(option.preferenceKey).forEach {
            (printPreview.findViewById(it) as MaterialTextView).visibility =
                    if (option.isCheck) View.VISIBLE else View.GONE
        }
    }

    /**
     * This property is initialized after the init block runs, so code reached from init must not
     * use updateView.
     */
    val map = mapOf(
            Constant.ROW_KEY to listOf(
                    R.id.tvPrintRow,
                    R.id.tvPrintRowValue
            ),
            Constant.ARTICLE_NAME_KEY to listOf(
                    R.id.tvPrintName,
                    R.id.tvPrintNameValue
            ),
            Constant.ARTICLE_CODE_KEY to listOf(
                    R.id.tvPrintArticleCode,
                    R.id.tvPrintArticleCodeValue
            ),
            Constant.ARTICLE_SUB_GROUP_KEY to listOf(
                    R.id.tvPrintSubGroup,
                    R.id.tvPrintSubGroupValue
            ),
            Constant.ARTICLE_COUNT_KEY to listOf(
                    R.id.tvPrintCount,
                    R.id.tvPrintCountValue
            ),
            Constant.ARTICLE_PACKAGE_KEY to listOf(
                    R.id.tvPrintPackage,
                    R.id.tvPrintPackageValue
            ),
            Constant.ARTICLE_BOX_KEY to listOf(
                    R.id.tvPrintBox,
                    R.id.tvPrintBoxValue
            ),
            Constant.ARTICLE_UNIT_KEY to listOf(
                    R.id.tvPrintUnit,
                    R.id.tvPrintUnitValue
            ),
            Constant.ARTICLE_DISCOUNT_KEY to listOf(
                    R.id.tvPrintDiscount,
                    R.id.tvPrintDiscountValue
            ),
            Constant.ARTICLE_FEE_KEY to listOf(
                    R.id.tvPrintFee,
                    R.id.tvPrintFeeValue
            ),
            Constant.ARTICLE_SUM_KEY to listOf(
                    R.id.tvPrintTotalAmount,
                    R.id.tvPrintTotalAmountValue
            ),
            Constant.ARTICLE_DES_KEY to listOf(
                    R.id.tvPrintDescription,
                    R.id.tvPrintDescriptionValue
            )
    )
}
