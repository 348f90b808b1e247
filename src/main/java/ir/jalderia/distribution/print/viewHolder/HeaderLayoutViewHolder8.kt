/*
 * Fills a fixed invoice-header preview from PrintOption settings, using the supplied view or else
 * an inflated print_header_8. initViews pushes each option through updateView. updateView picks
 * widgets by the option's preferenceKey, shows or hides them by isCheck and copies the option's
 * value into the text fields. Single options can be re-applied at any time, and setCurrentView
 * redirects all later lookups to another view.
 */
package ir.jalderia.distribution.print.viewHolder

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.google.android.material.textview.MaterialTextView

import ir.jalderia.distribution.R
import ir.jalderia.distribution.print.setting.model.PrintOption
import ir.jalderia.distribution.reports.InvoiceReportFormatter
import ir.jalderia.distributionrestaurantlibrary.invoicelogic.DtlEntity
import ir.jalderia.distributionrestaurantlibrary.utils.showOrGone
import ir.jalderia.tncFramework.Utils

class HeaderLayoutViewHolder8(val inflater: LayoutInflater, val view: View?) : PrintOptionViewHolder {

    private val optionList = ArrayList<PrintOption>()
    /**
     * When no view is given, print_header_8 is inflated with no parent, so it joins a hierarchy
     * only through addToParentView.
     */
    private var printPreview: View? = view ?: inflater.inflate(R.layout.print_header_8, null)

    override fun setCurrentView(view: View) {
        this.printPreview = view
    }

    override fun addToParentView(parent: FrameLayout) {
        printPreview?.let { parent.addView(it) }
    }

    override fun addIndices(
        list: List<DtlEntity>,
        methodPool: Array<InvoiceReportFormatter.IOnBindValueFromInvoiceDtl>
    ) {
    }

    override fun initViews(optionList: List<PrintOption>) {
        this.optionList.addAll(optionList)
        optionList.forEach {
            updateView(it)
        }
    }

    /**
     * Keys not listed in this when are ignored. Divider views next to a text field follow the same
     * isCheck flag, so a field and its separator appear or vanish together.
     */
    override fun updateView(option: PrintOption) {
        when (option.preferenceKey) {
            "HEADER_TITLE_KEY" -> {
                printPreview?.findViewById<MaterialTextView>(R.id.tvTitleHeader)?.let {
                    it.showOrGone(option.isCheck)
                    it.text = option.value
                }
                printPreview?.findViewById<View>(R.id.viewTitleHeader)?.let {
                    it.showOrGone(option.isCheck)
                }
            }
            "HEADER_COMPANY_NAME_KEY" -> {
                printPreview?.findViewById<MaterialTextView>(R.id.tvCompanyNameHeader)?.let {
                    it.showOrGone(option.isCheck)
                    it.text = option.value
                }
            }
            "HEADER_LOGO_KEY" -> {
                // Logo trace: isCheck false hides both logo and logoText. isCheck true with a
                // non-empty InvoiceReportFormatter.imagePath loads that file into the logo and
                // hides logoText. isCheck true with a null or empty path leaves logoText visible
                // in place of an image.
                printPreview?.findViewById<AppCompatImageView>(R.id.logo)?.let { view ->
                    view.showOrGone(option.isCheck)
                    printPreview?.findViewById<View>(R.id.logoText)?.let {
                        it.showOrGone(option.isCheck)
                    }
                    if (option.isCheck) {
                        InvoiceReportFormatter.imagePath?.let {
                            if (it.isNotEmpty()) {
                                view.setImageBitmap(Utils.loadImageFileBySize(InvoiceReportFormatter.imagePath))
                                printPreview?.findViewById<View>(R.id.logoText)?.let {
                                    it.showOrGone(false)
                                }
                            }
                        }
                    }
                }
            }
            "HEADER_DATE_KEY" -> {
                printPreview?.findViewById<MaterialTextView>(R.id.tvDateHeader)?.let {
                    it.showOrGone(option.isCheck)
                    it.text = (option.value)
                }
                printPreview?.findViewById<View>(R.id.viewTimeHeader)?.let {
                    it.showOrGone(option.isCheck)
                }
            }

            "HEADER_TIME_KEY" -> {
                printPreview?.findViewById<MaterialTextView>(R.id.tvTimeHeader)?.let {
                    it.showOrGone(option.isCheck)
                    it.text = (option.value)
                }
                printPreview?.findViewById<View>(R.id.viewTimeHeader)?.let {
                    it.showOrGone(option.isCheck)
                }
            }
            "HEADER_INVOICE_NUMBER_KEY" -> {
                printPreview?.findViewById<MaterialTextView>(R.id.tvInvoiceNumberHeader)?.let {
                    it.showOrGone(option.isCheck)
                    it.text = (option.value)
                }
                // The invoice-number label and its divider share the visibility of the value field
                // above, so all three toggle as one.
                printPreview?.findViewById<View>(R.id.tvInvoiceNumber)?.let {
                    it.showOrGone(option.isCheck)
                }
                printPreview?.findViewById<View>(R.id.viewInvoiceNumber)?.let {
                    it.showOrGone(option.isCheck)
                }
            }
        }
    }

    override fun fixRowVisibility(optionList: List<PrintOption>) {
    }

    /**
     * Writes into txtTitle of the current preview; if that id is not present in the view, the safe
     * calls make this do nothing.
     */
    fun updateTitle(title: String) {
        printPreview
                ?.findViewById<TextView>(R.id.txtTitle)
                ?.text = title
    }
}
